/*
 * Handles the confirm and cancel taps of a reminder-time bottom sheet. Action 0 switches the
 * chosen reminder on, using the hour and minute from the sheet's pickers, and any other action
 * switches it off. The `isDailyVerse` argument picks between the Quran daily-verse settings and
 * the calvi-vel settings in AppSharedPreferences. After the settings are written back, a one-time
 * worker is enqueued under a fixed unique name, and the sheet's listener is notified before the
 * sheet is dismissed.
 */
package com.selsavel.android.muslimandquranpro

import android.os.Bundle
import android.view.View
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.selsavel.android.muslimandquranpro.alarms.dailyVerse.SetDailyVerseAlarmsWorker
import com.selsavel.android.muslimandquranpro.alarms.calviVel.SetCalviVelAlarmsWorker
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences

/**
 * The sheet supplies the pickers, the application context and the completion listener, and a click
 * reads all three from it.
 */
class ReminderClickListener(
    val bottomSheetFragment: TimeBottomSheet, val arguments: Bundle?,
    val appSharedPreferences: AppSharedPreferences, val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {

                val arguments = arguments

                // A null bundle, or one without the key, reads as false, so both cases fall into
                // the calvi-vel branch.
                if (arguments != null && arguments.getBoolean("isDailyVerse")) {

                    val quranSettings = appSharedPreferences.getQuranSettings()

                    quranSettings.setDailyVerse(true)
                    quranSettings.setDailyVerseHour(bottomSheetFragment.binding.hourPicker.value)
                    quranSettings.setDailyVerseMinute(bottomSheetFragment.binding.minutePicker.value)

                    // Settings are read, changed and written back as one object, so the write has
                    // to come after all three setters.
                    appSharedPreferences.setQuranSettings(quranSettings)
                } else {
                    val prayerSettings = appSharedPreferences.getCalviVelSettings()
                    prayerSettings.setRemindMe(true)
                    prayerSettings.setRemindMeHour(bottomSheetFragment.binding.hourPicker.value)
                    prayerSettings.setRemindMeMinute(bottomSheetFragment.binding.minutePicker.value)

                    appSharedPreferences.setCalviVelSettings(prayerSettings)

                    val work = WorkManagerImpl
                        .getInstance(bottomSheetFragment.appContext)

                    val workRequest =
                        OneTimeWorkRequest.Builder(SetCalviVelAlarmsWorker::class.java)
                            .build()

                    // ExistingWorkPolicy.REPLACE cancels any pending request with the same name,
                    // so repeated taps leave only the newest scheduling job.
                    work.enqueueUniqueWork(
                        "SetCalviVelAlarms", ExistingWorkPolicy.REPLACE, workRequest
                    )
                }

                // This is reached from both branches above, so the daily-verse scheduling job is
                // enqueued whichever setting was saved.
                val work = WorkManagerImpl
                    .getInstance(bottomSheetFragment.appContext)

                val workRequest =
                    OneTimeWorkRequest.Builder(SetDailyVerseAlarmsWorker::class.java)
                        .build()

                work.enqueueUniqueWork(
                    "SetDailyVerseAlarms", ExistingWorkPolicy.REPLACE, workRequest
                )

                // This notifies the sheet's listener and then closes the sheet; the off path ends
                // with the same two calls.
                bottomSheetFragment.listener.notifyDone()
                bottomSheetFragment.dismiss()
            }

            else -> {

                val arguments = arguments

                if (arguments != null && arguments.getBoolean("isDailyVerse")) {

                    val quranSettings = appSharedPreferences.getQuranSettings()
                    // Only the on/off flag is cleared, and the stored hour and minute stay in
                    // preferences.
                    quranSettings.setDailyVerse(false)

                    appSharedPreferences.setQuranSettings(quranSettings)


                    val work = WorkManagerImpl
                        .getInstance(bottomSheetFragment.appContext)

                    val workRequest =
                        OneTimeWorkRequest.Builder(SetDailyVerseAlarmsWorker::class.java)
                            .build()

                    // The off path enqueues the worker too, under the same unique name, so it
                    // replaces any pending daily-verse scheduling job.
                    work.enqueueUniqueWork(
                        "SetDailyVerseAlarms", ExistingWorkPolicy.REPLACE, workRequest
                    )

                } else {
                    val prayerSettings = appSharedPreferences.getCalviVelSettings()
                    prayerSettings.setRemindMe(false)
                    appSharedPreferences.setCalviVelSettings(prayerSettings)


                    val work = WorkManagerImpl
                        .getInstance(bottomSheetFragment.appContext)

                    val workRequest =
                        OneTimeWorkRequest.Builder(SetCalviVelAlarmsWorker::class.java)
                            .build()

                    work.enqueueUniqueWork(
                        "SetCalviVelAlarms", ExistingWorkPolicy.REPLACE, workRequest
                    )
                }


                bottomSheetFragment.listener.notifyDone()
                bottomSheetFragment.dismiss()

            }
        }
    }
}
