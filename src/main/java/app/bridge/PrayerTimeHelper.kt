package app.bridge

import android.content.Context
import com.bumptech.glide.f_2
import java.util.Calendar

/**
 * Turns a prayer time as the calculator gives it (in the stored 12 or 24 hour format) into the
 * Calendar of that time on a given date.
 */
class PrayerTimeHelper(private val context: Context, private val kind: Int) {

    fun getRightTimingCalendar(day: Int, month: Int, year: Int, time: String): Calendar {
        val date = Calendar.getInstance()
        date.set(year, month, day)
        return f_2.L(time, date, context)
    }
}
