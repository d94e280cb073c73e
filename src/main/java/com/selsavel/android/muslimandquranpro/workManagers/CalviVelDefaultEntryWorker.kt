/*
 * Walks the calendar one day at a time, from midnight of the prayer log's install day through
 * today, and fills in the log for each day. For each day it takes the prayer time strings from
 * PrayerTimesSource and parses each with a pattern chosen from the user's time format. It then
 * checks the CalviVel table for that day and prayer, and inserts a row if none is there. The
 * current time is read once at the start, and every comparison and stamp uses that single value.
 */
package com.selsavel.android.muslimandquranpro.workManagers

import android.content.Context
import androidx.room.util.performBlocking
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.calviVel.CalviVelDatabase
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import converter.DateConverter
import prayer.PrayerTimesSource
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Gives every prayer of every day since the prayer log was installed a row in the log, with status 4
 * (the log sheet's "Not logged" option) and not logged by the user, so that the log's updates find
 * the prayer's row. Prayers whose time has not come and prayers that have a row are left alone.
 */
class CalviVelDefaultEntryWorker(
    appContext: Context,
    params: WorkerParameters
) : Worker(appContext, params) {

    override fun doWork(): Result {
        val context = applicationContext
        val preferences = AppSharedPreferences(context, 0)
        // Without saved city details there is nothing to compute times from, so the run ends as a
        // success and WorkManager does not retry it.
        if (preferences.getCityDetails() == null) return Result.success()
        val names = context.resources.getStringArray(R.array._5_prayer_names)
        val source = PrayerTimesSource(context)
        // The time strings from the source must parse with this pattern: format 0 uses 12-hour
        // text with AM/PM, any other value uses 24-hour text. A string that does not match throws
        // ParseException, and that prayer is skipped.
        val formatter = SimpleDateFormat(
            if (preferences.getTimeFormat() == 0) "hh:mm a" else "HH:mm", Locale.getDefault()
        )
        // Captured once, so the loop's end and every lastUpdated value refer to the same instant.
        val now = Calendar.getInstance()
        val day = Calendar.getInstance().apply {
            // If no install time is saved, it defaults to now, so only today is walked. Truncating
            // to midnight gives every prayer of a day the same prayerDate; for example, an install
            // at 14:30 starts the walk at 00:00 that day.
            timeInMillis = preferences.preferences.getLong("prayer_log_install_time", now.timeInMillis)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val database = CalviVelDatabase.getInstance(context)
        // Today is included, because its midnight is never after now.
        while (!day.after(now)) {
            // The day's times run fajr, sunrise, dhuhr, asr, maghrib, isha; sunrise is no prayer.
            val times = source.getPrayerTimes(context, day).filterIndexed { i, _ -> i != 1 }.take(names.size)
            // The prayer ID is the position after sunrise is removed, so the source's third time
            // (dhuhr) becomes prayer ID 1.
            times.forEachIndexed { prayerId, text ->
                val prayerTime = try {
                    // The parsed value carries only hour and minute, so just those two are copied
                    // onto the day being walked.
                    val parsed = Calendar.getInstance().apply { time = formatter.parse(text)!! }
                    (day.clone() as Calendar).apply {
                        set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY))
                        set(Calendar.MINUTE, parsed.get(Calendar.MINUTE))
                    }
                } catch (e: ParseException) {
                    // Only this prayer is skipped; the day's other prayers still go on.
                    return@forEachIndexed
                }
                // Prayers later today get no row yet, and a later run adds them once their time
                // has passed.
                if (prayerTime.after(now)) return@forEachIndexed
                performBlocking(database, false, true) { connection ->
                    val dayStamp = DateConverter.toTimestamp(day.time)!!
                    val exists = connection.prepare(
                        "SELECT COUNT(*) FROM CalviVel WHERE prayerDate = ? AND prayerId = ?"
                    ).use { statement ->
                        statement.bindLong(1, dayStamp)
                        statement.bindLong(2, prayerId.toLong())
                        // COUNT(*) always yields exactly one row, so step() succeeds and the count
                        // decides.
                        statement.step() && statement.getLong(0) > 0
                    }
                    // Existing rows, including ones the user logged, are never overwritten, so
                    // repeated runs add no duplicates.
                    if (!exists) {
                        connection.prepare(
                            "INSERT INTO CalviVel (prayerId, prayerName, prayerDate, prayerTime, prayerStatus, lastUpdated, isUserLogged, isSyncedWithCloud) VALUES (?, ?, ?, ?, 4, ?, 0, 0)"
                        ).use { statement ->
                            statement.bindLong(1, prayerId.toLong())
                            statement.bindText(2, names[prayerId])
                            statement.bindLong(3, dayStamp)
                            statement.bindLong(4, prayerTime.timeInMillis)
                            statement.bindLong(5, now.timeInMillis)
                            statement.step()
                        }
                    }
                }
            }
            // Calendar.add rolls over month and year ends.
            day.add(Calendar.DATE, 1)
        }
        return Result.success()
    }
}
