package app.util

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.widget.RemoteViews
import java.util.Calendar

/** Helpers shared by the home screen widgets' update routines. */
object WidgetUtils {

    /** Ids of every placed widget of the given provider class. */
    @JvmStatic
    fun getAppWidgetIds(context: Context, provider: Class<*>, manager: AppWidgetManager): IntArray =
        manager.getAppWidgetIds(ComponentName(context, provider))

    /** A calendar at midnight of the given date; month counts from 0. */
    @JvmStatic
    fun createCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, day)
        return calendar
    }

    /** Colours two texts of the widget, each with its own colour string. */
    @JvmStatic
    fun setTextColorPair(firstColor: String, views: RemoteViews, firstId: Int, secondColor: String, secondId: Int) {
        views.setTextColor(firstId, Color.parseColor(firstColor))
        views.setTextColor(secondId, Color.parseColor(secondColor))
    }

    /** Tints the image through the named RemoteViews method and returns the text colour to use on it. */
    @JvmStatic
    fun applyColorFilter(textColor: String, views: RemoteViews, imageId: Int, method: String, filterColor: String): Int {
        views.setInt(imageId, method, Color.parseColor(filterColor))
        return Color.parseColor(textColor)
    }

    /** Ends a date line: the month name, the separator and the calendar's field (1 is the year). */
    @JvmStatic
    fun buildDateText(line: StringBuilder, monthName: String, separator: String, calendar: android.icu.util.Calendar, field: Int): String =
        line.append(monthName).append(separator).append(calendar.get(field)).toString()

    @JvmStatic
    fun formatHourText(prefix: String, hours: Int): String = prefix + hours

    @JvmStatic
    fun formatTimeLeft(minutes: Int, hoursText: String, separator: String): String = hoursText + separator + minutes
}
