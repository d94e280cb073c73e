/*
 * Rebuilds the daily-verse reminder alarms as a background coroutine job. It first cancels every
 * alarm whose request code was cached in shared preferences and resets that cache to an empty
 * list. Then, if daily verses are enabled and city details exist, it schedules up to seven exact
 * alarms, one per day starting today, at the configured hour and minute. Each alarm carries the
 * surah and verse chosen by the day offset from a configured start date. The codes actually
 * scheduled are saved back so the next run can cancel them.
 */
package com.selsavel.android.muslimandquranpro.alarms.dailyVerse

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import com.google.android.gms.internal.ads.c_2
import com.google.gson.Gson

import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.receivers.DailyVerseRemindersReceiver

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetDailyVerseAlarmsWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.Default) {
        val context = applicationContext
        val sharedPreferences = AppSharedPreferences(context, 0)
        val editor = sharedPreferences.editor
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val cachedAlarms = sharedPreferences.getDailyVerseRemindersCode()
        if (cachedAlarms != null) {
            for (requestCode in cachedAlarms) {
                // This intent has no extras, but PendingIntent matching ignores extras, so it
                // still matches the alarms scheduled below with the same request code.
                val pendingIntent = PendingIntent.getBroadcast(context, requestCode, Intent(context, DailyVerseRemindersReceiver::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                alarmManager.cancel(pendingIntent)
            }
        }

        // Clearing the cache before scheduling means a run with daily verses disabled leaves no
        // stale codes behind.
        val alarmList = ArrayList<String>()
        editor.putString(
            "daily_verse_reminders_code",
            Gson().toJson(alarmList)
        ).apply()

        val currentDailyVerseModel = sharedPreferences.getQuranSettings()
        if (currentDailyVerseModel.isDailyVerse && sharedPreferences.getCityDetails() != null) {
            val calendarToday = Calendar.getInstance()
            val uniqueAlarmRequestCode = ArrayList<String>()
            val startDate = Calendar.getInstance()
            startDate.clear()
            startDate.set(
                context.resources.getInteger(R.integer.daily_verse_year),
                context.resources.getInteger(R.integer.daily_verse_month) - 1, // 0-based index
                context.resources.getInteger(R.integer.daily_verse_date)
            ) // This Calendar is used to calculate the difference between the start date and current date.
            // Codes rise only when an alarm is scheduled, so skipped days leave no gaps in the
            // sequence.
            var requestIdCounter = 81

            for (i in 0..6) {
                val alarmDate = Calendar.getInstance()
                alarmDate.add(Calendar.DATE, i)
                alarmDate[Calendar.HOUR_OF_DAY] = currentDailyVerseModel.dailyVerseHour
                alarmDate[Calendar.MINUTE] = currentDailyVerseModel.dailyVerseMinute
                alarmDate[Calendar.SECOND] = 0

                // Only today's alarm can be in the past. If today's time has already passed, that
                // alarm is skipped and at most six alarms are set.
                if (alarmDate.before(calendarToday)) continue

                // Whole days between the alarm and the start date, truncated; for example, an
                // alarm 10 days and 5 hours after the start gives 10.
                var dayOfYear = TimeUnit.DAYS.convert(
                    abs(alarmDate.timeInMillis - startDate.timeInMillis),
                    TimeUnit.MILLISECONDS
                ).toInt()

                // Wraps the offset so it stays inside the index range of the daily verse arrays;
                // for example, 6240 becomes 4.
                if (dayOfYear >= 6236) dayOfYear %= 6236
                val surahNo = context.resources.getIntArray(R.array.daily_quran_surah_no)[dayOfYear]
                val verseNo = context.resources.getIntArray(R.array.daily_quran_verse_no)[dayOfYear]
                // Only the alarm six days ahead carries reschedule as true; the earlier alarms
                // pass false.
                val isReschedule = i == 6
                val alarmTimeInMillis = alarmDate.timeInMillis

                val intent = c_2.f(
                    context,
                    DailyVerseRemindersReceiver::class.java,
                    "verseNo", verseNo
                ).apply {
                    putExtra("surahNo", surahNo)
                    putExtra("requestCode", requestIdCounter)
                    putExtra("reschedule", isReschedule)
                }

                val pendingIntent =
                    PendingIntent.getBroadcast(context, requestIdCounter, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

                // Exact wake-up alarms fire at the wall-clock time set above, even while the
                // device is idle.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    alarmTimeInMillis,
                    pendingIntent
                )
                Log.d("DailyVerseAlarm", "Scheduled alarm: $requestIdCounter")
                uniqueAlarmRequestCode.add(requestIdCounter.toString())
                requestIdCounter++
            }
            editor.putString(
                "daily_verse_reminders_code",
                Gson().toJson(uniqueAlarmRequestCode)
            ).apply()
        }
        Result.success()
    }
}
