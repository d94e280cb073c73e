/*
 * Routes a dialog button press to one action chosen only by type. The actions are deleting the
 * selected greeting templates, opening a location settings screen, closing or cancelling an
 * editing activity, dismissing a bottom sheet, or opening a calendar. Neither the dialog nor the
 * button index i is read, so every button wired to one instance does the same thing. The three
 * location types pick a settings screen by comparing the dialog's heading text with string
 * resources, ignoring case.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity
import com.selsavel.android.muslimandquranpro.ui.fenlato.AddFenlaToActivity
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.AddMoodDuaNoteActivity
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationActivity
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsSettingFragment
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelReminderDialog
import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity
import com.selsavel.android.muslimandquranpro.ui.zakat.EditZakatActivity
import com.selsavel.android.muslimandquranpro.ui.zakat.EditZakatBottomSheet
import app.dao.impl.ItemSearchBinding as TemplateDaoImpl
import app.dispatch.ActionDispatcher as LocationSheetCallback
import app.dispatch.Dispatcher as LocationActivityCallback
import org.joda.time.DateTime
import app.quran.ui.MultiAdapter as PrayerSettingsCallback
import keyboard.KeyboardUtils
import java.util.Calendar

/**
 * Button handler shared by many dialogs. The type picks both the action and the class that target
 * is cast to, so a mismatched pair throws ClassCastException. Type 4, the Vungle native ad
 * presenter's dialog (the ad SDK's internals, which nothing in the app creates), is left out.
 */
class DialogClickListener(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (type){
            0->{
                val fragment = (target as GreetingCardTemplatesSheet)
                val viewModel = fragment.templateViewModel
                // With a null selection one placeholder is still added and bound to NULL, so the
                // delete runs but matches no row, because id = NULL is never true in SQL.
                val selectedIds = fragment.greetingTemplateAdapter.selectedIds
                val dao = viewModel.repository.templateDao as TemplateDaoImpl
                // Delete the selected templates with one "in (...)" query
                val builder = StringBuilder()
                // For selectedIds [4, 9], this builds "delete from Template where id in (?,?)" and
                // binds 4 to parameter 1 and 9 to parameter 2.
                builder.append("delete from Template where id in (")
                androidx.room.util.appendPlaceholders(builder, selectedIds?.size ?: 1)
                val sql = builder.append(")").toString()
                // The false and true flags ask Room for a writable connection and run the block
                // inside a transaction.
                androidx.room.util.performBlocking(dao.db, false, true) { connection ->
                    val statement = connection.prepare(sql)
                    try {
                        // SQLite parameter indexes start at 1, not 0.
                        var index = 1
                        if (selectedIds == null) {
                            statement.bindNull(index)
                        } else {
                            for (id in selectedIds) {
                                // Each id is cast to Number, so a non-numeric entry throws
                                // ClassCastException before step runs.
                                statement.bindLong(index, (id as Number).toLong())
                                index++
                            }
                        }
                        // step executes the delete. The finally block closes the statement even
                        // when binding throws.
                        statement.step()
                    } finally {
                        statement.close()
                    }
                }
            }
            1-> {
                // The target is a wrapper whose target field holds the settings fragment.
                val fragment = (target as PrayerSettingsCallback).target as PrayerTimingsSettingFragment
                if (fragment.dialogTitle.text.toString().equals(fragment.getString(R.string.turn_on_device_location), ignoreCase = true)) {
                    // Request code 1005 marks the return from the system location settings, so the
                    // result can be matched when it comes back.
                    fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1005)
                    return
                }
                if (fragment.dialogTitle.text.toString().equals(fragment.getString(R.string.enable_your_location), ignoreCase = true)) {
                    // This branch opens this app's details screen, addressed by a package: URI,
                    // under request code 1007. A title that matches neither string does nothing.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", fragment.activity.packageName, null)
                    intent.data = uri
                    fragment.startActivityForResult(intent, 1007)
                    return
                }
            }
            2->{
                (target as EditZakatActivity).apply {
                    finish()
                }
            }
            3->{
                val fragment = (target as EditZakatBottomSheet)
                // The keyboard is hidden using the sheet's view and activity before dismissing.
                // dialog!! throws if the sheet has no dialog.
                KeyboardUtils.hideKeyboard(fragment.view, fragment.activity, true)
                fragment.dialog!!.dismiss()
            }
            5->{
                (target as AddMoodDuaNoteActivity).apply {
                    // An empty Intent with RESULT_CANCELED reports a cancel to the caller. Types 9
                    // and 10 and the else branch finish their activities the same way.
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }
            }
            6->{
                // This is the same two-way heading check as type 1, but it reads the activity's
                // headingText and uses the activity's own package name.
                val fragment = (target as LocationActivityCallback).target as LocationActivity
                if (fragment.headingText.text.toString().equals(fragment.getString(R.string.turn_on_device_location), ignoreCase = true)) {
                    fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1005)
                    return
                }
                if (fragment.headingText.text.toString().equals(fragment.getString(R.string.enable_your_location), ignoreCase = true)) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", fragment.packageName, null)
                    intent.data = uri
                    fragment.startActivityForResult(intent, 1007)
                    return
                }
            }
            7->{
                // This is the same check again, for the location bottom sheet, and the package
                // name comes from hostActivity.
                val fragment = (target as LocationSheetCallback).target as LocationBottomSheet
                if (fragment.alertHeading.text.toString().equals(fragment.getString(R.string.turn_on_device_location), ignoreCase = true)) {
                    fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1005)
                    return
                }
                if (fragment.alertHeading.text.toString().equals(fragment.getString(R.string.enable_your_location), ignoreCase = true)) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", fragment.hostActivity.packageName, null)
                    intent.data = uri
                    fragment.startActivityForResult(intent, 1007)
                    return
                }
            }
            8->{
                (target as CalviVelReminderDialog).apply {
                    // The month screen starts in a new task and receives the current time as a
                    // Joda DateTime under "details". The reminder dialog then finishes.
                    startActivity(Intent(this, CalviVelCalendarMonthActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("details", DateTime(Calendar.getInstance().timeInMillis))
                    })
                    finish()
                }
            }
            9->{
                (target as AddQuranNoteActivity).apply {
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }
            }
            10->{
                (target as AddHadithNoteActivity).apply {
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }
            }
            else->{
                (target as AddFenlaToActivity).apply {
                    // Every type above 10 lands here, so target must be an AddFenlaToActivity.
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }
            }
        }
    }
}
