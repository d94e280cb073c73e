/*
 * Rebuilds every prayer reminder alarm from scratch each time the work runs. It first cancels the
 * alarms whose request codes were stored in settings and clears that stored list. Then, if city
 * details exist and any reminder is enabled, it computes prayer times for yesterday, today and
 * tomorrow, and schedules each main alarm and pre-alarm that is not already past. Each scheduled
 * alarm gets a fresh request code counting up from 1, and the whole list is written back under
 * "reminders_code" so the next run can cancel exactly those alarms.
 */
package com.selsavel.android.muslimandquranpro.alarms.prayer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.bridge.TaggedDelegate
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.receivers.RemindersReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prayer.PrayerTimesRepository
import app.quran.ui.ItemHolder
import app.notifications.PrayerChannelManager
import utils.NetworkUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.AM
import java.util.Calendar.AM_PM
import java.util.Calendar.DATE
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Locale

class SetPrayerAlarmsWorker(
    appContext: Context, params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Runs on the IO dispatcher. No path here returns failure or retry.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Bundles the context, settings and alarm manager into one holder, because the
        // scheduleAlarm calls below are made on this holder.
        val item = ItemHolder().apply {
            first = applicationContext
            second = AppSharedPreferences(applicationContext, 0)
            third = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }

        val settingsPref = item.second as AppSharedPreferences
        val existingAlarms = settingsPref.getRemindersCode()
        val spEditor = settingsPref.editor

        // Cancelling needs a PendingIntent that matches the one used when scheduling: the same
        // receiver intent and the same request code. The stored codes are what make the old alarms
        // removable.
        existingAlarms?.forEach { requestCode ->
            val intent = Intent(applicationContext, RemindersReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            (item.third as AlarmManager).cancel(pendingIntent)
        }
        // The stored list is emptied before scheduling, so that nothing stale is left to cancel
        // next time when there is no city or no enabled reminder.
        spEditor.putString("reminders_code", Gson().toJson(ArrayList<Int>()))
        spEditor.apply()

        // Without saved city details the worker stops here, with all earlier alarms cancelled.
        settingsPref.getCityDetails()?.let { cityDetails ->
            val timingsSettings = settingsPref.getPrayerTimingsSettingsDetails()
            val reminders = settingsPref.getPrayerAlarmSettings()
            val ptCal = NetworkUtils.createPrayerCalculator(timingsSettings!!, settingsPref)

            // Scheduling happens only if at least one reminder has its main alarm or pre-alarm
            // enabled. Otherwise the stored code list stays empty.
            if (reminders!!.any { it.isAlarmEnabled || it.isPreAlarmEnabled }) {
                // Request codes start at 1 and rise by one for each alarm actually scheduled,
                // across yesterday's Isha and both days.
                var alarmId = 1
                val now = getInstance()
                val remindersCode = mutableListOf<Int>()

                val yesterdayAlarm = getInstance().apply {
                    add(DATE, -1)
                }

                val yesterdayTimes = ptCal.getPrayerTimes(
                    yesterdayAlarm, cityDetails.latitude, cityDetails.longitude,
                    cityDetails.timeZone, PrayerTimesRepository.loadVerifiedTimes(applicationContext, yesterdayAlarm)
                )
                // Index 6 of the raw list lines up with reminder 7, because the per-day lists
                // below gain an extra entry at the front.
                val yesterdayIshaTime = yesterdayTimes[6]
                val yesterdayIsha = TaggedDelegate(applicationContext, 5).buildCalendar(
                    yesterdayAlarm.get(DATE),
                    yesterdayAlarm.get(MONTH),
                    yesterdayAlarm.get(YEAR), yesterdayIshaTime
                )

                // An Isha time in the AM falls after midnight, so it belongs to the following day.
                // For example, yesterday's Isha at 00:30 becomes today at 00:30, which may still
                // be ahead of now.
                if (yesterdayIsha.get(AM_PM) == AM) {
                    yesterdayIsha.add(DATE, 1)
                }

                val reminderInfoIsha = reminders[7]
                // Yesterday's Isha is scheduled only when that shifted time is not yet past. It
                // uses index 7, with type 0 for the main alarm and type 1 for the pre-alarm.
                if (yesterdayIsha.before(now).not()) {
                    if (reminderInfoIsha.isAlarmEnabled) {
                        item.scheduleAlarm(
                            yesterdayIsha.timeInMillis, 7, 0, alarmId, false
                        )
                        remindersCode.add(alarmId)
                        alarmId++
                    }
                    if (reminderInfoIsha.isPreAlarmEnabled) {
                        // The pre-alarm is offset by the minutes for the chosen index and is
                        // checked against now separately, since the offset can move it into the
                        // past.
                        val yesterdayPreAlarm = yesterdayIsha.clone() as Calendar
                        yesterdayPreAlarm.add(
                            MINUTE,
                            PrayerChannelManager.adjustmentMinutes(reminderInfoIsha.preAlarmTimeIndex)
                        )
                        if (yesterdayPreAlarm.before(now).not()) {
                            item.scheduleAlarm(
                                yesterdayPreAlarm.timeInMillis, 7, 1, alarmId, false
                            )
                            remindersCode.add(alarmId)
                            alarmId++
                        }
                    }
                }

                // Highest-index enabled reminder and which of its two alarms rings later
                var lastAlarm: LastAlarm? = null

                // return@repeat only ends the current pass, so later enabled indices overwrite
                // earlier ones and lastAlarm ends as the highest enabled index.
                repeat(8) {
                    reminders.getOrNull(it)?.let { reminderInfo ->
                        if (reminderInfo.isAlarmEnabled || reminderInfo.isPreAlarmEnabled) {
                            lastAlarm = when {
                                reminderInfo.isAlarmEnabled && reminderInfo.isPreAlarmEnabled.not() -> {
                                    LastAlarm(it, 0)
                                }

                                reminderInfo.isAlarmEnabled.not() && reminderInfo.isPreAlarmEnabled -> {
                                    LastAlarm(it, 1)
                                }

                                else -> {
                                    // With both alarms on, a positive offset puts the pre-alarm
                                    // after the main alarm, so the pre-alarm is the later one
                                    // (type 1). Otherwise the main alarm (type 0) is the later
                                    // one.
                                    if (PrayerChannelManager.adjustmentMinutes(reminderInfo.preAlarmTimeIndex) > 0) {
                                        LastAlarm(it, 1)
                                    } else {
                                        LastAlarm(it, 0)
                                    }
                                }
                            }
                            return@repeat
                        }
                    }
                }

                // Day 0 is today and day 1 is tomorrow, so alarms are scheduled two days ahead.
                for (day in 0..1) {
                    val cal = getInstance().apply {
                        add(DATE, day)
                    }

                    var ptList = ptCal.getPrayerTimes(
                        cal, cityDetails.latitude, cityDetails.longitude,
                        cityDetails.timeZone, PrayerTimesRepository.loadVerifiedTimes(applicationContext, cal)
                    ).toMutableList()

                    // Time format 0 is the 12-hour clock
                    val simpleDateFormat = if (settingsPref.getTimeFormat() == 0) {
                        SimpleDateFormat("hh:mm a", Locale.US)
                    } else {
                        SimpleDateFormat("HH:mm", Locale.US)
                    }

                    try {
                        val fajrTimeCalendar = getInstance()
                        // The Fajr string is parsed with the format chosen from the time-format
                        // setting and moved earlier by imsakTime / 60 minutes (600 gives 10
                        // minutes). It is then inserted at index 0, which shifts every prayer up
                        // one so the indices match the reminder list.
                        fajrTimeCalendar.time = simpleDateFormat.parse(ptList[0])
                        fajrTimeCalendar.add(MINUTE, -(timingsSettings.imsakTime / 60))
                        ptList.add(0, simpleDateFormat.format(fajrTimeCalendar.time))
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                    // Index 0, the derived entry, is handled only when imsak is enabled. Otherwise
                    // the loop starts at 1.
                    for (i in if (timingsSettings.isImsakEnabled) 0 until ptList.size else 1 until ptList.size) {
                        reminders[i].apply {
                            if (isAlarmEnabled || isPreAlarmEnabled) {
                                val time = ptList[i]
                                // Builds a calendar on this pass's date from the time string. Only
                                // Isha (index 7) gets the after-midnight shift to the next day.
                                val calendar = TaggedDelegate(applicationContext, 5).buildCalendar(
                                    cal.get(DATE),
                                    cal.get(MONTH),
                                    cal.get(YEAR), time
                                )

                                if (i == 7) {
                                    if (calendar.get(AM_PM) == AM) {
                                        calendar.add(DATE, 1)
                                    }
                                }

                                // Times that are already past are skipped. The pre-alarm check
                                // below re-tests its own offset time.
                                if (calendar.before(now).not()) {
                                    if (isAlarmEnabled) {
                                        // The flag is true only on tomorrow's pass, for the alarm
                                        // that lastAlarm picked as the final one. Every other call
                                        // passes false.
                                        val scheduleNext =
                                            day == 1
                                                    && lastAlarm != null
                                                    && lastAlarm!!.index == i
                                                    && lastAlarm!!.type == 0

                                        item.scheduleAlarm(
                                            calendar.timeInMillis, i, 0, alarmId, scheduleNext
                                        )
                                        remindersCode.add(alarmId)
                                        alarmId++
                                    }
                                    if (isPreAlarmEnabled) {
                                        val scheduleNext =
                                            day == 1
                                                    && lastAlarm != null
                                                    && lastAlarm!!.index == i
                                                    && lastAlarm!!.type == 1
                                        val calendar2 = calendar.clone() as Calendar
                                        calendar2.add(MINUTE, PrayerChannelManager.adjustmentMinutes(preAlarmTimeIndex))
                                        if (calendar2.before(now).not()) {
                                            item.scheduleAlarm(
                                                calendar2.timeInMillis,
                                                i, 1, alarmId, scheduleNext
                                            )
                                            remindersCode.add(alarmId)
                                            alarmId++
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Saves exactly the request codes scheduled in this run, which the next run reads
                // back and cancels first.
                spEditor.putString("reminders_code", Gson().toJson(remindersCode))
                spEditor.apply()
            }
        }

        return@withContext Result.success()
    }
}
