package com.bumptech.glide

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import appwidgets.WidgetUtils
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2ExtraSmallPortraitAppWidgetProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class f_2 {

    companion object {

        @JvmField
        var todayPrayerTimes: ArrayList<String> = ArrayList()
        @JvmField
        var tomorrowTimes: ArrayList<String> = ArrayList()
        @JvmField
        var yesterdayTimes: ArrayList<String> = ArrayList()
        @JvmField
        var prayerNames: ArrayList<String> = ArrayList()
        @JvmField
        var isNextPrayer = false
        /**
         * Takes the values -6, 0 to 6 or 7. These companion fields are overwritten on every update
         * and shared by everyone who reads them.
         */
        @JvmField
        var currentPrayerIndex = 0

        /**
         * Refreshes the prayer-times home-screen widget: loads the times for yesterday, today
         * and tomorrow, works out which prayer is current or next, and sets the labels on the views.
         */
        @JvmStatic
        fun updateWidget3(context: Context) {
            // 1. Initialize Views
            val remoteViews = RemoteViews(
                context.packageName,
                R.layout.prayer_timings_style_2_extra_small_portrait_appwidget_layout
            )

            // 2. Setup Data (Names and Times)
            prayerNames = ArrayList(c_2.getStringArray(context, com.selsavel.android.muslimandquranpro.R.array._7_prayer_names))
            todayPrayerTimes = ArrayList()
            val todayCalendar = Calendar.getInstance()
            todayPrayerTimes = calculatePrayerTimes(context, todayCalendar)

            tomorrowTimes = ArrayList()
            // The same Calendar is moved forward one day and then back two, so the call below gets
            // yesterday's date; reordering or dropping either add changes which day each list
            // holds.
            todayCalendar.add(Calendar.DATE, 1)
            tomorrowTimes = calculatePrayerTimes(context, todayCalendar)

            yesterdayTimes = ArrayList()
            todayCalendar.add(Calendar.DATE, -2)
            yesterdayTimes = calculatePrayerTimes(context, todayCalendar)

            // 3. Logic for Current/Next Prayer
            isNextPrayer = true
            val currentTime = Calendar.getInstance()
            val is24HourTime = c_2.getIntPreference(
                context,
                "Muslim&QuranProData",
                0,
                0,
                "time_format"
            ) != 0

            var isAfterMaghrib = false
            // The time_format preference decides the text format. In 12-hour mode the AM/PM marker
            // alone sets the flag; in 24-hour mode an hour of 12 or later sets it.
            if (!is24HourTime) {
                isAfterMaghrib = !yesterdayTimes[6].contains("AM")
            } else {
                val sdf24 = SimpleDateFormat("HH:mm", Locale.US)
                try {
                    val maghribTime = sdf24.parse(yesterdayTimes[6])
                    val maghribCal = Calendar.getInstance().apply { time = maghribTime }
                    isAfterMaghrib = maghribCal.get(Calendar.HOUR_OF_DAY) >= 12
                } catch (e: ParseException) {
                    // A time that cannot be parsed ends the update here, so no views are pushed.
                    throw c_2.wrapParseError(e, e)
                }
            }

            if (isAfterMaghrib) {
                // The index of the first of today's seven times still ahead; -1 means all of them
                // have passed.
                var index = (0..6).indexOfFirst { currentTime.timeInMillis < parsePrayerTime(todayPrayerTimes[it], currentTime, context).timeInMillis }
                if (index == -1) {
                    val tomorrowCal = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
                    val tomorrowFajr = parsePrayerTime(tomorrowTimes[0], tomorrowCal, context).timeInMillis
                    val maghribTime = parsePrayerTime(todayPrayerTimes[6], currentTime, context).timeInMillis
                    // Halfway point between this evening's index-6 time and tomorrow's first time.
                    // For example, 18:00 and 04:00 the next day span 10 hours, so the middle is
                    // 23:00.
                    val mid = maghribTime + ((tomorrowFajr - maghribTime) / 2)
                    // The current prayer stays "now" until one hour after it starts or halfway to
                    // the next one, whichever comes first. For example, with 12:00 and 15:00 the
                    // halfway point is 13:30 but the hour ends at 13:00, so from 13:00 the widget
                    // shows 15:00 as next.
                    if (currentTime.timeInMillis > maghribTime + 60 * 60 * 1000L || currentTime.timeInMillis > mid) {
                        isNextPrayer = true; currentPrayerIndex = 7
                        Calendar.getInstance().apply { set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH),0,0,0); add(Calendar.DATE, 1) }
                    } else {
                        isNextPrayer = false; currentPrayerIndex = 6
                    }
                } else {
                    val nextTime = parsePrayerTime(todayPrayerTimes[index], currentTime, context).timeInMillis
                    // Before the first time of the day, the previous prayer is yesterday's index-6
                    // entry, so it is parsed against yesterday's date.
                    val prevTime = if (index == 0) parsePrayerTime(yesterdayTimes[6], Calendar.getInstance().apply{add(Calendar.DATE,-1)}, context).timeInMillis else parsePrayerTime(todayPrayerTimes[index-1], currentTime, context).timeInMillis
                    val mid = prevTime + ((nextTime - prevTime) / 2)
                    if (currentTime.timeInMillis > prevTime + 60 * 60 * 1000L || currentTime.timeInMillis > mid) {
                        isNextPrayer = true; currentPrayerIndex = index
                    } else {
                        // -6 stands for yesterday's index-6 entry; the when block below reads
                        // yesterdayTimes[6] for it.
                        isNextPrayer = false; currentPrayerIndex = if (index == 0) -6 else index - 1
                    }
                }
            } else {
                // If now is earlier than yesterday's index-6 time parsed on today's date, the
                // index is set to -6 and today's list is not searched.
                val index = if (currentTime.timeInMillis >= parsePrayerTime(yesterdayTimes[6], currentTime, context).timeInMillis) {
                    (0..5).indexOfFirst { currentTime.timeInMillis < parsePrayerTime(todayPrayerTimes[it], currentTime, context).timeInMillis }
                } else -6
                if (index == -6) { isNextPrayer = true; currentPrayerIndex = -6 }
                else if (index == -1) {
                    val tomorrowCal = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
                    val tomorrowFajr = parsePrayerTime(todayPrayerTimes[6], tomorrowCal, context).timeInMillis
                    val ishaTime = parsePrayerTime(todayPrayerTimes[5], currentTime, context).timeInMillis
                    val mid = ishaTime + ((tomorrowFajr - ishaTime) / 2)
                    if (currentTime.timeInMillis > ishaTime + 60 * 60 * 1000L || currentTime.timeInMillis > mid) {
                        isNextPrayer = true; currentPrayerIndex = 6
                        Calendar.getInstance().apply { set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH),0,0,0); add(Calendar.DATE, 1) }
                    } else {
                        isNextPrayer = false; currentPrayerIndex = 5
                    }
                } else {
                    val nextTime = parsePrayerTime(todayPrayerTimes[index], currentTime, context).timeInMillis
                    val prevTime = if (index == 0) parsePrayerTime(yesterdayTimes[6], currentTime, context).timeInMillis else parsePrayerTime(todayPrayerTimes[index-1], currentTime, context).timeInMillis
                    val mid = prevTime + ((nextTime - prevTime) / 2)
                    if (currentTime.timeInMillis > prevTime + 60 * 60 * 1000L || currentTime.timeInMillis > mid) {
                        isNextPrayer = true; currentPrayerIndex = index
                    } else {
                        isNextPrayer = false; currentPrayerIndex = if (index == 0) -6 else index - 1
                    }
                }
            }
            // 4. Set Widget Text Content
            val contentIntent = PendingIntent.getActivity(
                context, 161031,
                Intent(context, PrayerTimingsActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            remoteViews.setOnClickPendingIntent(com.ironsource.adqualitysdk.sdk.R.id.content, contentIntent)

            // Handle text setting
            when (currentPrayerIndex) {
                -6 -> { // Yesterday's last prayer
                    val text = c_2.buildPrayerLabel(remoteViews, R.id.tv_prayer_name_main, prayerNames[6], """@""")
                    c_2.setPrayerText(text, yesterdayTimes[6], remoteViews, R.id.tv_prayer_time_main)

                    if (isNextPrayer) c_2.setPrayerText(StringBuilder(prayerNames[5] + """@"""), yesterdayTimes[5], remoteViews, R.id.tv_prayer_name_time_secondary)
                    else c_2.setPrayerText(StringBuilder(prayerNames[0] + """@"""), todayPrayerTimes[0], remoteViews, R.id.tv_prayer_name_time_secondary)
                }
                0 -> { // First prayer of the day
                    val text = c_2.buildPrayerLabel(remoteViews, R.id.tv_prayer_name_main, prayerNames[0], """@""")
                    c_2.setPrayerText(text, todayPrayerTimes[0], remoteViews, R.id.tv_prayer_time_main)

                    // When the first prayer is next, the prayer before it is yesterday's index-6
                    // entry.
                    if (isNextPrayer) c_2.setPrayerText(StringBuilder(prayerNames[6] + """@"""), yesterdayTimes[6], remoteViews, R.id.tv_prayer_name_time_secondary)
                    else c_2.setPrayerText(StringBuilder(prayerNames[1] + """@"""), todayPrayerTimes[1], remoteViews, R.id.tv_prayer_name_time_secondary)
                }
                in 1..5 -> { // Middle prayers
                    val text = c_2.buildPrayerLabel(remoteViews, R.id.tv_prayer_name_main, prayerNames[currentPrayerIndex], """@""")
                    c_2.setPrayerText(text, todayPrayerTimes[currentPrayerIndex], remoteViews, R.id.tv_prayer_time_main)

                    // This branch only runs for indices 1 to 5, so both neighbours are valid
                    // indices. The secondary line shows the previous prayer when the main line is
                    // "next", and the following prayer otherwise.
                    if (isNextPrayer) c_2.setPrayerText(StringBuilder(prayerNames[currentPrayerIndex - 1] + """@"""), todayPrayerTimes[currentPrayerIndex - 1], remoteViews, R.id.tv_prayer_name_time_secondary)
                    else c_2.setPrayerText(StringBuilder(prayerNames[currentPrayerIndex + 1] + """@"""), todayPrayerTimes[currentPrayerIndex + 1], remoteViews, R.id.tv_prayer_name_time_secondary)
                }
                6 -> { // Last prayer of the day
                    val text = c_2.buildPrayerLabel(remoteViews, R.id.tv_prayer_name_main, prayerNames[currentPrayerIndex], """@""")
                    c_2.setPrayerText(text, todayPrayerTimes[currentPrayerIndex], remoteViews, R.id.tv_prayer_time_main)

                    if (isNextPrayer) c_2.setPrayerText(StringBuilder(prayerNames[currentPrayerIndex - 1] + """@"""), todayPrayerTimes[currentPrayerIndex - 1], remoteViews, R.id.tv_prayer_name_time_secondary)
                    else c_2.setPrayerText(StringBuilder(prayerNames[0] + """@"""), tomorrowTimes[0], remoteViews, R.id.tv_prayer_name_time_secondary)
                }
            }

            // Label for "NEXT" vs "NOW"
            if (isNextPrayer) {
                remoteViews.setTextViewText(R.id.tv_next_now_main, context.getString(com.selsavel.android.muslimandquranpro.R.string.next_prayer))
                remoteViews.setTextViewText(R.id.tv_next_now_secondary, context.getString(com.selsavel.android.muslimandquranpro.R.string.now_prayer))
            } else {
                remoteViews.setTextViewText(R.id.tv_next_now_main, context.getString(com.selsavel.android.muslimandquranpro.R.string.now_prayer))
                remoteViews.setTextViewText(R.id.tv_next_now_secondary, context.getString(com.selsavel.android.muslimandquranpro.R.string.next_prayer))
            }

            // 5. Update the Widget
            val appWidgetIds = WidgetUtils.widgetIds(context, PrayerTimingsStyle2ExtraSmallPortraitAppWidgetProvider::class.java, AppWidgetManager.getInstance(context))
            // A partial update merges these texts and the click action into each widget's current
            // views instead of replacing the layout.
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, remoteViews)
        }
    }
}
