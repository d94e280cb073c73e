/*
 * When the boot-completed broadcast arrives, queues four one-time WorkManager jobs: prayer,
 * CalviVel, individual CalviVel and daily-verse alarm setup. Each job is enqueued under its own
 * unique name with REPLACE, so a second boot broadcast does not add duplicates. The four jobs are
 * independent unique works with no ordering between them, so they may run in any order.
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

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        // An intent with any other action, or with no action, is ignored and nothing is queued.
        if (intent.action != null && intent.action.equals("android.intent.action.BOOT_COMPLETED")) {
            // Set the alarm here.

            Log.d("BootReceiver", "Boot received: ${intent.action}")

            // Only the prayer job is enqueued through a WorkManager obtained from the
            // device-protected storage context. The other three jobs use the plain context.
            val storageContext = context.createDeviceProtectedStorageContext()
            val workManager = WorkManager.getInstance(storageContext)
            val workRequest = OneTimeWorkRequest.Builder(SetPrayerAlarmsWorker::class.java).build()

            // With REPLACE, a SetAllPrayerAlarms job that is still pending from an earlier
            // broadcast is cancelled, and this request takes its place.
            workManager.enqueueUniqueWork(
                "SetAllPrayerAlarms",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )

            val workCalviVelRequest = OneTimeWorkRequest.Builder(SetCalviVelAlarmsWorker::class.java).build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "SetCalviVelAlarms",
                ExistingWorkPolicy.REPLACE,
                workCalviVelRequest
            )

            val workCalviVelIndividualRequest = OneTimeWorkRequest.Builder(SetCalviVelIndividualAlarmsWorker::class.java)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "SetCalviVelIndividualAlarms",
                ExistingWorkPolicy.REPLACE,
                workCalviVelIndividualRequest
            )

            val workDailyVerseRequest = OneTimeWorkRequest.Builder(SetDailyVerseAlarmsWorker::class.java).build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "SetDailyVerseAlarms",
                ExistingWorkPolicy.REPLACE,
                workDailyVerseRequest
            )

        }
    }
}
