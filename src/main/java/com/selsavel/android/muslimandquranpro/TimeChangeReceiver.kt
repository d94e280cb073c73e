/*
 * Reacts to any broadcast it receives by logging the action and enqueuing four one-time workers
 * that rebuild the prayer, CalviVel, CalviVelIndividual and daily verse alarms.
 */
package com.selsavel.android.muslimandquranpro

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.selsavel.android.muslimandquranpro.alarms.dailyVerse.SetDailyVerseAlarmsWorker
import com.selsavel.android.muslimandquranpro.alarms.prayer.SetPrayerAlarmsWorker
import com.selsavel.android.muslimandquranpro.alarms.calviVel.SetCalviVelAlarmsWorker
import com.selsavel.android.muslimandquranpro.alarms.calviVelIndividual.SetCalviVelIndividualAlarmsWorker

class TimeChangeReceiver : BroadcastReceiver() {

    /**
     * Each worker runs as unique work under a fixed name with REPLACE, so a burst of broadcasts
     * cancels pending runs and leaves one run per alarm type instead of duplicates. The intent
     * action is only logged and never checked, so every broadcast delivered here triggers all four
     * reschedules.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Log the detected time change
        Log.d("TimeChangeReceiver", "Time change detected: ${intent.action}")

        // Trigger the full reschedule of all prayer alarms
        WorkManager.getInstance(context).enqueueUniqueWork(
            "SetAllPrayerAlarms",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(SetPrayerAlarmsWorker::class.java).build()
        )

        // Trigger the full reschedule of CalviVel alarms
        WorkManager.getInstance(context).enqueueUniqueWork(
            "SetCalviVelAlarms",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(SetCalviVelAlarmsWorker::class.java).build()
        )

        // Trigger the full reschedule of CalviVelIndividual alarms
        WorkManager.getInstance(context).enqueueUniqueWork(
            "SetCalviVelIndividualAlarms",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(SetCalviVelIndividualAlarmsWorker::class.java).build()
        )

        // Trigger the full reschedule of Daily Verse alarms
        WorkManager.getInstance(context).enqueueUniqueWork(
            "SetDailyVerseAlarms",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(SetDailyVerseAlarmsWorker::class.java).build()
        )
    }
}
