/*
 * Bundles many unrelated callback interfaces into one object that acts on whatever it holds in
 * target. Each callback casts target to the type it expects, so an instance must only reach
 * callers that match how it was built. The kind is fixed at construction. Besides the
 * constructors, only the purchases callback reads it, to pick a widget provider. For the qibla
 * compass, onSensorTypeChanged first stores an accuracy on the home activity, and onHeadingChanged
 * later reads it to decide whether to show the bearing.
 */
package app.quran.ui

import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.media3.common.text.Cue
import androidx.media3.extractor.text.Subtitle

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.youtube.player.YouTubePlayerView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.DialogClickListener
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsSettingFragment
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithLastReadExtraSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.islamicGallery.IslamicGallerySmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanTimetableLargeAppWidgetProvider

import app.calvivel.ui.DataChangeListener
import app.core.OrientationListener
import app.ui.binding.HomeBinding as ActivityHome2Binding
import location.CompletionListener
import core.HomeUtils
import location.LocationPermissionListener
import widgetupdate.WidgetUpdateTask

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class MultiAdapter : OrientationListener, CompletionListener, DataChangeListener,
    LocationPermissionListener, PurchasesResponseListener, Subtitle,
    io.reactivex.rxjava3.functions.Consumer<Any> {
    /**
     * Read-only after construction; exposed as a plain field for Java callers.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable and untyped: each callback casts it, so the wrong object here surfaces as a
     * ClassCastException only when that callback fires.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The kind selects the target. 14 leaves it null, 21 gets a list, and every other kind gets a
     * new androidx.lifecycle.MutableLiveData.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> return
            21 -> target = ArrayList<Any>()
            else -> target = androidx.lifecycle.MutableLiveData<Any?>()
        }
    }

    /**
     * The layout argument is not stored; only the player view becomes the target, under kind 12.
     */
    constructor(layout: ConstraintLayout, playerView: YouTubePlayerView) {
        this.kind = 12
        this.target = playerView
    }

    /**
     * Builds a cached-style pool with no core threads, an unbounded maximum and a 60-second idle
     * timeout. The SynchronousQueue holds no tasks, so each submission goes to an idle thread or
     * starts a new one from the factory.
     */
    constructor(factory: java.util.concurrent.ThreadFactory) {
        this.kind = 23
        this.target = ThreadPoolExecutor(
            0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            SynchronousQueue(),
            factory
        )
    }

    /**
     * Retrofit counts only 2xx responses as successful. Any other response leaves the flag unset,
     * so nothing here records a failed send. The target must be an AppSharedPreferences whose
     * editorOrSubject is a SharedPreferences.Editor.
     */
    override fun accept(call: Any) {
        val response = call as retrofit2.Response<*>
        if (response.isSuccessful) {
            val editor = (target as AppSharedPreferences).editorOrSubject as SharedPreferences.Editor
            editor.putBoolean("is_referrer_send_to_server", true)
            // apply writes to disk asynchronously and does not report failure.
            editor.apply()
        }
    }

    /**
     * Serves the same cue list at every non-negative time, which expects a list target such as the
     * one kind 21 creates. Negative times get no cues.
     */
    override fun getCues(timeUs: Long): List<Cue> = run {
        if (timeUs >= 0) {
            return target as List<Cue>
        } else {
            return Collections.emptyList()
        }
    }

    /**
     * The only event sits at time 0. Any index other than 0 makes checkArgument throw
     * IllegalArgumentException.
     */
    override fun getEventTime(i: Int): Long {
        com.google.common.base.Preconditions.checkArgument(i == 0)
        return 0
    }

    override fun getEventTimeCount() = 1

    /**
     * Before time 0 the next event is index 0. From time 0 on, -1 tells the player there is no
     * later event.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        if (timeUs < 0L) {
            return 0
        }
        return -1
    }

    /**
     * The bearing is head + 360 - qiblaDirection, wrapped once if above 180. Example: qibla 100
     * and heading 30 give 290, which wraps to -70, so the text shows "Qibla -70°" and the pointer
     * rotates by 70.
     */
    override fun onHeadingChanged(head: Float) {
        val activity = target as Home2Activity
        var finalHead: Float = (activity.qiblaDirection - 360.0f - head) * -1.0f
        if (finalHead > 180.0f) {
            finalHead += -360.0f
        }
        // Accuracy 2 or 3 shows the bearing, 0 or 1 shows N/A, and any other value leaves the view
        // unchanged.
        val accuracy = activity.compassAccuracy
        if (accuracy != 0 && accuracy != 1) {
            if (accuracy != 2 && accuracy != 3) {
                return
            }
            (activity.bindingHolder.binding as ActivityHome2Binding).qiblaText.setText("Qibla " + Math.round(finalHead) + "\u00b0")
            (activity.bindingHolder.binding as ActivityHome2Binding).qiblaPointer.rotation = -finalHead
            return
        }
        (activity.bindingHolder.binding as ActivityHome2Binding).qiblaText.setText("Qibla N/A")
    }

    /**
     * The target must be a Home1Activity; the result is the same whether called directly or
     * through onDataChanged.
     */
    override fun onComplete() {
        val activity = target as Home1Activity
        activity.onDataUpdated()
    }

    /** The prayer log sheet's change callback (kind 7): the home screen reloads its cards. */
    override fun onDataChanged() = onComplete()

    /**
     * Turns automatic location off in the preferences and unchecks the switch first. It then asks
     * again for both fine and coarse location under request code 1004.
     */
    override fun onPermissionDenied() {
        val fragment = target as PrayerTimingsSettingFragment
        fragment.prefsHelper.setAutoLocation(false)
        fragment.binding.switchLocation.isChecked = false
        fragment.requestPermissions(
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            ), 1004
        )
    }

    /**
     * The switch is unchecked even when the alert is already showing and no new dialog is built.
     */
    override fun onPermissionDeniedPermanently() {
        val fragment = target as PrayerTimingsSettingFragment
        fragment.binding.switchLocation.isChecked = false
        val dialog: Dialog? = fragment.locationDialog
        // An alert asking to enable the location is already on screen.
        if (dialog != null && dialog.isShowing
            && fragment.dialogTitle.text.toString().equals(fragment.getString(R.string.enable_your_location), ignoreCase = true)) {
            return
        }
        val view: View = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_location_alert, null)
        val builder = AlertDialog.Builder(fragment.activity, R.style.QuranNoteTitleAlertDialogTheme)
        builder.setView(view)
        // Stores the new title view on the fragment so the guard above can read it on the next
        // call.
        fragment.dialogTitle = view.findViewById<TextView>(R.id.tv_heading)
        fragment.dialogTitle.setText(fragment.getString(R.string.enable_your_location))
        view.findViewById<TextView>(R.id.tv_message)!!
            .setText(fragment.getString(R.string.enable_location_permission_desc))
        // The button listener gets this adapter and the value 1.
        builder.setPositiveButton(R.string.open_settings, DialogClickListener(this, 1))
        val created = builder.create()
        // Stored on the fragment before showing, so a repeat call sees it as showing.
        fragment.locationDialog = created
        // The window is read after create, once the dialog has one, and given a rounded background
        // before show.
        created.window!!.setBackgroundDrawable(ContextCompat.getDrawable(fragment.activity, R.drawable.dialog_bg_12_corners))
        created.show()
    }

    /**
     * The "finding your location" popup goes up before the request, and the fragment keeps it in
     * popupWindow.
     */
    override fun onPermissionGranted() {
        val fragment = target as PrayerTimingsSettingFragment
        val activity = fragment.activity
        val view = fragment.view
        fragment.popupWindow = HomeUtils.showAlertPopup(activity, fragment.getString(R.string.we_are_finding_your_current_location), view)
        fragment.locationHelper.requestLastLocation()
    }

    /**
     * The kind picks the widget provider. 11, 13 and 16 use a WidgetUpdateTask, and any other kind
     * uses one for the Ramadan timetable. An empty purchase list leaves the widget as it was, and
     * billingResult is not read.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        when (kind) {
            11 -> {
                if (!purchases.isEmpty()) {
                    val task = target as WidgetUpdateTask
                    DailyDuasLargeAppWidgetProvider.updateWidget(task.provider as DailyDuasLargeAppWidgetProvider, task.context as Context,
                        task.appWidgetManager as AppWidgetManager, task.widgetId)
                }
                return
            }
            13 -> {
                if (!purchases.isEmpty()) {
                    val task = target as WidgetUpdateTask
                    HadithLastReadExtraSmallAppWidgetProvider.updateWidget(task.provider as HadithLastReadExtraSmallAppWidgetProvider,
                        task.context as Context, task.appWidgetManager as AppWidgetManager, task.widgetId)
                }
                return
            }
            16 -> {
                if (!purchases.isEmpty()) {
                    val task = target as WidgetUpdateTask
                    (task.provider as IslamicGallerySmallAppWidgetProvider).updateWidget(task.context as Context,
                        task.appWidgetManager as AppWidgetManager, task.widgetId)
                }
                return
            }
            else -> {
                if (!purchases.isEmpty()) {
                    val task = target as WidgetUpdateTask
                    RamadanTimetableLargeAppWidgetProvider.updateWidget(task.provider as RamadanTimetableLargeAppWidgetProvider,
                        task.context as Context, task.appWidgetManager as AppWidgetManager, task.widgetId)
                }
                return
            }
        }
    }

    /**
     * Only accuracy values 2 and 3 are copied as they are. Values other than 0 to 3 leave the
     * stored accuracy unchanged.
     */
    override fun onSensorTypeChanged(accuracy: Int) {
        val activity = target as Home2Activity
        if (accuracy != 0) {
            if (accuracy != 1) {
                if (accuracy != 2) {
                    if (accuracy != 3) {
                        return
                    }
                    activity.compassAccuracy = 3
                    return
                }
                activity.compassAccuracy = 2
                return
            }
        } else {
            activity.compassAccuracy = 0
        }
        activity.compassAccuracy = 1
    }

    companion object {
        @JvmField
        var instance: MultiAdapter? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): MultiAdapter {
            if (instance == null) {
                instance = MultiAdapter(0)
            }
            return instance!!
        }
    }
}
