/*
 * Sets individual prayer-slot reminder alarms for today and tomorrow as a background WorkManager
 * job. It first cancels broadcasts for previously stored request codes and stores an empty list.
 * Then, if any slot is enabled and city details exist, it computes each day's prayer times from
 * the saved timing settings and location. Each enabled slot whose shifted time is still ahead gets
 * an exact wake-up alarm. The request codes are collected and saved as JSON so the next run can
 * cancel them.
 */
package com.selsavel.android.muslimandquranpro.alarms.calviVelIndividual

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.bridge.TaggedDelegate
import utils.NetworkUtils
import app.prayer.PrayerTimesRepository
import com.google.android.gms.internal.ads.c_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.receivers.CalviVelIndividualRemindersReceiver
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetCalviVelIndividualAlarmsWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        val applicationContext = applicationContext

        val preferences = AppSharedPreferences(applicationContext, 0)
        val editor = preferences.editor

        val alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // delete old alarms
        preferences.getCalviVelIndividualRemindersCode()?.forEach { code ->

            alarmManager.cancel(
                PendingIntent.getBroadcast(
                    applicationContext,
                    code.toInt(),
                    Intent(applicationContext, CalviVelIndividualRemindersReceiver::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }

        // The reset happens before the settings check, so turning every slot off still leaves no
        // alarms and an empty list.
        editor.putString(
            "prayer_log_individual_reminders_code",
            Gson().toJson(ArrayList<String>())
        )
        editor.apply()

        val settings = preferences.getCalviVelSettings()

        if (settings.individualReminders.any { it }) {

            // Without a saved city the job succeeds, having only cancelled the old alarms.
            val cityDetails = preferences.getCityDetails() ?: return@withContext Result.success()

            // Each alarm fires this many minutes after its prayer time, so a 13:10 time triggers
            // at 13:40.
            val offsetMinutes = 30

            val timing = preferences.getPrayerTimingsSettingsDetails()
            val taggedDelegate = TaggedDelegate(applicationContext, 5)

            val calculator = NetworkUtils.createCalculator(
                timing,
                preferences
            )

            val now = Calendar.getInstance()

            val codes = ArrayList<String>()

            var requestCode = 61

            // Day 0 is today and day 1 is tomorrow, and only the date parts of each calendar are
            // used below.
            for (day in 0..1) {

                val date = Calendar.getInstance()
                date.add(Calendar.DATE, day)

                val times = calculator.getPrayerTimes(
                    date,
                    cityDetails.latitude,
                    cityDetails.longitude,
                    cityDetails.timeZone,
                    PrayerTimesRepository.loadVerifiedTimes(applicationContext, date)
                ).toMutableList()

                // drop the second and the last entry
                times.removeAt(1)
                // After index 1 and the last entry are removed, position i in times lines up with
                // individualReminders[i], so slot 1 is the third entry returned by the calculator.
                times.removeAt(times.lastIndex)

                val year = date.get(Calendar.YEAR)
                val month = date.get(Calendar.MONTH)
                val dayOfMonth = date.get(Calendar.DATE)

                for (i in times.indices) {

                    if (!settings.individualReminders[i]) continue

                    val time = taggedDelegate.buildCalendar(dayOfMonth, month, year, times[i])

                    // Cloned so that time keeps the unshifted prayer time, which is sent as the
                    // time extra, while the copy takes the offset.
                    val offsetTime = time.clone() as Calendar
                    offsetTime.add(Calendar.MINUTE, offsetMinutes)

                    // Past slots are skipped before a code is taken, so the codes stay consecutive
                    // from 61.
                    if (offsetTime.before(now)) continue

                    // Only the last enabled slot of tomorrow asks the receiver to reschedule.
                    val isLastAlarm = (day == 1 && (i + 1 until times.size).none { settings.individualReminders[it] })

                    val triggerAt = offsetTime.timeInMillis

                    val intent = c_2.f(
                        applicationContext,
                        CalviVelIndividualRemindersReceiver::class.java,
                        "prayer_id",
                        i
                    )

                    intent.putExtra("type",2)
                    intent.putExtra("time",time.timeInMillis)
                    intent.putExtra("requestCode",requestCode)
                    // isLastAlarm is true only for tomorrow's final enabled slot; with slots 0 and
                    // 2 enabled among five, tomorrow's slot 2 sends true and every other alarm
                    // sends false.
                    intent.putExtra("reschedule",isLastAlarm)

                    // Pending intents are told apart by request code, not by extras, so each alarm
                    // needs its own code.
                    val pendingIntent = PendingIntent.getBroadcast(
                        applicationContext,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerAt,
                        pendingIntent
                    )

                    Log.d("CalviVelIndividual","Alarm $requestCode last=$isLastAlarm")

                    // Collected codes let the next run cancel exactly the alarms set here, with at
                    // most two per enabled slot.
                    codes.add(requestCode.toString())

                    requestCode++
                }
            }

            // This is written only inside the enabled branch; otherwise the empty list stored
            // earlier stays.
            editor.putString(
                "prayer_log_individual_reminders_code",
                Gson().toJson(codes)
            )

            editor.apply()
        }

        Result.success()
    }
}
