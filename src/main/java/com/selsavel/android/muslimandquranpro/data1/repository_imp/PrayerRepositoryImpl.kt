package com.selsavel.android.muslimandquranpro.data1.repository_imp

import android.content.Context
import app.local.SessionManager
import prayer.PrayerTimesSource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Prayer time computation and lookup.
 */
class PrayerRepositoryImpl(
    val session: SessionManager,
    val prayerFileUtil: PrayerTimesSource,
    val context: Context
) {

    /** Parses [timeStr] in the user's time format and puts its hour and minute on a copy of [base]. */
    private fun parseTimeToCalendar(base: Calendar, timeStr: String): Calendar {
        // A stored time_format of 0 selects 12-hour text with an AM/PM marker; any other value
        // selects 24-hour text.
        val formatter = if (session.preferences.getInt("time_format", 0) == 0)
            java.text.SimpleDateFormat("hh:mm a", Locale.getDefault())
        else
            java.text.SimpleDateFormat("HH:mm", Locale.getDefault())

        // Text that does not match the selected pattern throws ParseException out of this call.
        val time = formatter.parse(timeStr)!!
        val parsed = Calendar.getInstance()
        parsed.time = time
        // Only hour and minute are taken from the text, and seconds and millis are zeroed. For
        // example, "05:30 PM" on the base day gives 17:30:00.000 of that day.
        return (base.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, parsed.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /** Reads today's prayer times and turns them into calendars, off the main thread. */
    suspend fun calculatePrayerState() = withContext(Dispatchers.IO) {
        // One calendar serves as both the lookup day and the date base, so every result falls on
        // that same day.
        val today = Calendar.getInstance()
        prayerFileUtil.getPrayerTimes(context, today).map { parseTimeToCalendar(today, it) }
    }
}
