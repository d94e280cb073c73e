/*
 * Reschedules a daily reminder as a background WorkManager job. It first cancels the broadcast
 * alarms for previously stored request codes and stores an empty list. Then, if reminding is on
 * and city details exist, it sets one exact wake-up alarm per day for the next seven days at the
 * configured hour and minute. The request codes it uses are saved as a JSON list so the next run
 * can cancel them, and only the final day's alarm carries a true reschedule flag for the receiver.
 */
package com.selsavel.android.muslimandquranpro.alarms.calviVel

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.internal.ads.c_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.receivers.CalviVelRemindersReceiver
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetCalviVelAlarmsWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        val context = applicationContext
        val preferences = AppSharedPreferences(context, 0)
        val editor = preferences.editor

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // delete previous alarms
        preferences.getCalviVelRemindersCode()?.forEach { code ->

            alarmManager.cancel(
                PendingIntent.getBroadcast(
                    context,
                    code.toInt(),
                    Intent(context, CalviVelRemindersReceiver::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }

        // The list is emptied right after cancelling, so it stays reset even when the early return
        // below schedules nothing new.
        editor.putString(
            "prayer_log_reminders_code",
            Gson().toJson(ArrayList<String>())
        )
        editor.apply()

        val settings = preferences.getCalviVelSettings()
        // With reminders off or no city saved, the job ends here, with earlier alarms already
        // cancelled and the stored list empty.
        if (!settings.isRemindMe || preferences.getCityDetails() == null) {
            return@withContext Result.success()
        }

        val now = Calendar.getInstance()
        val codes = ArrayList<String>()
        var requestCode = 51

        repeat(7) { dayOffset ->

            val alarmTime = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, dayOffset)
                set(Calendar.HOUR_OF_DAY, settings.remindMeHour)
                set(Calendar.MINUTE, settings.remindMeMinute)
                set(Calendar.SECOND, 0)
            }

            // Only today can already be past; skipping it does not use up a request code, so at
            // 21:00 with a 20:00 reminder the six remaining days get codes 51 to 56.
            if (alarmTime.before(now)) return@repeat

            // Offset 6 is at least five days ahead, so it is never skipped and is always the alarm
            // flagged for rescheduling.
            val isLast = dayOffset == 6

            val alarmMillis = alarmTime.timeInMillis

            val intent = c_2.f(
                context,
                CalviVelRemindersReceiver::class.java,
                "requestCode",
                requestCode
            )

            intent.putExtra("reschedule", isLast)

            // FLAG_UPDATE_CURRENT with the same request code replaces any pending intent still
            // held for that code.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                alarmMillis,
                pendingIntent
            )

            Log.d("CalviVelAlarm","Scheduled $requestCode last=$isLast")

            // Codes are recorded only for alarms actually set, so the next run cancels exactly
            // these.
            codes.add(requestCode.toString())
            requestCode++
        }

        // Written under the same key that was cleared above, replacing the empty list.
        editor.putString(
            "prayer_log_reminders_code",
            Gson().toJson(codes)
        )
        editor.apply()

        Result.success()
    }
}
