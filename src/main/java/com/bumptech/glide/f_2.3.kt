package com.bumptech.glide

import android.appwidget.AppWidgetManager
import android.content.Context
import android.icu.util.IslamicCalendar
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import com.google.android.gms.internal.ads.c_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1LargeAppWidgetProvider
import format.RecyclerViewUtils
import hijri.HijriMonths
import text.StringUtils
import utils.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Refreshes the large prayer-times home screen widget: it works out the current and
// next prayer from the stored timetables and fills in the widget's texts, styles and time left.
abstract class f_2 {

    companion object {

        @JvmField
        var a: Boolean? = null

        // Prayer times of today, tomorrow and yesterday
        lateinit var b: ArrayList<String>
        lateinit var c: ArrayList<String>
        lateinit var d: ArrayList<String>

        // Prayer names
        lateinit var e: ArrayList<String>

        // Whether the next prayer is emphasised instead of the current one
        @JvmField
        var g = false

        // Index of the upcoming prayer; -6 while yesterday's last prayer is still ahead
        @JvmField
        var h = 0

        /**
         * Rebuilds every large prayer-times widget in one pass. Each call recomputes b, c, d, e, g
         * and h before reading them, so values left from an earlier call are never used.
         */
        @JvmStatic
        fun T(context: Context) {

            //Get prayer names
            e = ArrayList(c_2.t(context, R.array._7_prayer_names))

            //Calculate today prayer times
            b = ArrayList()
            // One Calendar is moved in place: +1 gives tomorrow, then -2 from there gives
            // yesterday. Reordering or dropping a step hands the wrong day to the following call.
            val date = Calendar.getInstance()
            b = t(context, date)

            //Calculate tomorrow prayer times
            c = ArrayList()
            date.add(Calendar.DATE, 1)
            c = t(context, date)

            //Calculate yesterday prayer times
            d = ArrayList()
            date.add(Calendar.DATE, -2)
            d = t(context, date)

            g = true

            //Determine current and next prayer
            val now = Calendar.getInstance()
            var next: Calendar
            var now2: Calendar
            val next2: Calendar
            var prayerIndex: Int
            //prayerIndex: -6 yesterday's last prayer still ahead, -1 all of today's prayers passed

            val settings = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
            settings.edit()

            val isPM: Boolean
            // Yesterday's last time decides how the day is split. With "time_format" 0 the strings
            // carry AM/PM, and anything without "AM" counts as afternoon. Otherwise they are
            // parsed as 24-hour "HH:mm", and hour 12 or later counts as afternoon. An afternoon
            // time falls before midnight; a morning one falls after it and can still be ahead of
            // now.
            isPM = if (settings.getInt("time_format", 0) == 0) {
                !d[6].contains("AM")
            } else {
                val adf = SimpleDateFormat("HH:mm", Locale.US)
                try {
                    val date2 = adf.parse(d[6])
                    val cal = Calendar.getInstance()
                    cal.time = date2
                    cal[Calendar.HOUR_OF_DAY] >= 12
                } catch (e: ParseException) {
                    // A time that doesn't match "HH:mm" aborts the whole refresh by throwing, so
                    // no widget is updated.
                    throw c_2.m(e, e)
                }

            }
            if (isPM) {
                prayerIndex = 0
                while (true) {
                    // All seven of today's entries have passed.
                    if (prayerIndex >= 7) {
                        prayerIndex = -1
                        break
                    }
                    now2 = L(b[prayerIndex], now, context)
                    // The comparison is strict, so a prayer whose time equals now counts as
                    // passed.
                    if (now.timeInMillis < now2.timeInMillis)
                        break
                    prayerIndex++
                }
                if (prayerIndex == -1) {
                    //now > Today Isha, get tomorrow Fajr time as next
                    next = Calendar.getInstance()
                    next.add(Calendar.DATE, 1)
                    next2 = L(c[0], next, context)
                    now2 = L(b[5], now, context)
                    val diff = next2.timeInMillis - now2.timeInMillis
                    val hourInMilli: Long = 60 * 60 * 1000
                    val nextIn20Minut = now2.timeInMillis + diff / 2
                    h = 7
                    g = now.timeInMillis > now2.timeInMillis + hourInMilli || now.timeInMillis > nextIn20Minut
                } else {
                    next2 = L(b[prayerIndex], now, context)
                    if (prayerIndex == 0) {
                        // The first prayer's predecessor is yesterday's last one, passed with
                        // yesterday's date, so the gap spans midnight: 21:00 yesterday to 04:00
                        // today gives 7 h and a midpoint of 00:30.
                        now2 = Calendar.getInstance()
                        now2.add(Calendar.DATE, -1)
                        now2 = L(d[6], now2, context)
                    } else
                        now2 = L(b[prayerIndex - 1], now, context)
                    val diff = next2.timeInMillis - now2.timeInMillis
                    val hourInMilli: Long = 60 * 60 * 1000
                    val nextIn20Minut = now2.timeInMillis + diff / 2
                    h = prayerIndex
                    isNextAfterHalfway@ run {
                        // g turns true at whichever comes first: one hour after the previous
                        // prayer, or the midpoint between the previous and next prayers. With
                        // previous 12:00 and next 15:00 the midpoint is 13:30, so g flips at
                        // 13:00. With previous 05:00 and next 06:00 it flips at the 05:30
                        // midpoint.
                        g = now.timeInMillis > now2.timeInMillis + hourInMilli || now.timeInMillis > nextIn20Minut /*half of the time between current and next prayer*/
                    }
                }
            } else {
                // In this branch yesterday's last time lies after midnight, so it is passed with
                // today's date. If now is still before it, that prayer is the upcoming one, the -6
                // case applies, and today's list is not scanned.
                if (now.timeInMillis >= L(d[6], now, context).timeInMillis) {
                    prayerIndex = 0
                    while (true) {
                        // Only the first six entries are scanned, because the seventh also lies
                        // after midnight and is looked up with tomorrow's date once all six have
                        // passed.
                        if (prayerIndex >= 6) {
                            prayerIndex = -1
                            break
                        }
                        now2 = L(b[prayerIndex], now, context)
                        if (now.timeInMillis < now2.timeInMillis)
                            break
                        prayerIndex++
                    }
                } else
                    prayerIndex = -6
                if (prayerIndex == -6) {
                    //now < today Fajr, get today Fajr time as next
                    g = true
                    h = -6/*Yesterday isha to today Fajr*/
                } else if (prayerIndex == -1) {
                    //now > Today Isha, get tomorrow Fajr time as next
                    next = Calendar.getInstance()
                    next.add(Calendar.DATE, 1)
                    // Today's seventh entry is after midnight, so it is paired with tomorrow's
                    // date, and the gap is measured from entry 5.
                    next2 = L(b[6], next, context)
                    now2 = L(b[5], now, context)
                    val diff = next2.timeInMillis - now2.timeInMillis
                    val hourInMilli: Long = 60 * 60 * 1000
                    val nextIn20Minut = now2.timeInMillis + diff / 2
                    h = 6/*Today isha to Tomorrow fajr*/
                    g = now.timeInMillis > now2.timeInMillis + hourInMilli || now.timeInMillis > nextIn20Minut
                } else {
                    next2 = L(b[prayerIndex], now, context)
                    if (prayerIndex == 0)//time now(i.e 00:20) still yesterday Isha Time
                        // Here yesterday's last time falls after midnight and has already passed,
                        // so it is taken with today's date, e.g. 00:20 today.
                        now2 = L(d[6], now, context)
                    else
                        now2 = L(b[prayerIndex - 1], now, context)
                    val diff = next2.timeInMillis - now2.timeInMillis
                    val hourInMilli: Long = 60 * 60 * 1000
                    val nextIn20Minut = now2.timeInMillis + diff / 2
                    h = prayerIndex
                    g = now.timeInMillis > now2.timeInMillis + hourInMilli || now.timeInMillis > nextIn20Minut /*half of the time between current and next prayer*/
                }
            }

            val date2 = Calendar.getInstance()
            date2[Calendar.SECOND] = 0
            date2.add(Calendar.MINUTE, 1)

            //Get new view and calendar
            val view = RemoteViews(context.packageName, R.layout.prayer_timings_style_1_large_appwidget_layout)
            // Locale.US keeps the day abbreviation in English, e.g. "Fri", whatever the device
            // language.
            val sdf = SimpleDateFormat("EEE", Locale.US)
            val calendar = Calendar.getInstance()
            val islamicCalendarCreationDate = AppUtils.createCalendar(622, 6, 16)
            //set calendar to islamic calendar if before creation date of islamic calendar
            if (calendar.before(islamicCalendarCreationDate)) {
                // clear() also wipes the time of day, so the clamped calendar is midnight of that
                // date. This calendar supplies both the date shown and the "now" of the countdown.
                calendar.clear()
                // The month is read back from the calendar created above, so whatever month
                // numbering AppUtils.createCalendar uses carries over unchanged.
                calendar[islamicCalendarCreationDate[Calendar.YEAR], islamicCalendarCreationDate[Calendar.MONTH]] =
                    islamicCalendarCreationDate[Calendar.DAY_OF_MONTH]
            }
            val dayName = sdf.format(Date(calendar.timeInMillis))

            // ICU's IslamicCalendar counts months from 0, so its MONTH indexes
            // HijriMonths.MONTH_NAMES directly. android.icu.util.IslamicCalendar needs API level
            // 24 or later.
            val fajrCalendar = IslamicCalendar()
            fajrCalendar.time = calendar.time

            //Display hijri date on widget
            var sb = StringBuilder().append(dayName).append(", ").append(fajrCalendar[IslamicCalendar.DAY_OF_MONTH]).append(" ")

            view.setTextViewText(
                R.id.tv_date, StringUtils.buildDateText(
                    sb,
                    HijriMonths.MONTH_NAMES[fajrCalendar[IslamicCalendar.MONTH]],
                    " ", fajrCalendar, 1
                )
            )

            // A null result shows location_unavailable instead of a city.
            val o = c_2.l(CityModel::class.java, Gson(), settings.getString("city_details", null)) as CityModel?
            if (o != null) {
                sb = StringBuilder()

                // A stored city without a name shows unknown_city. The country is appended only
                // when countryName is set.
                if (o.cityName == null) sb.append(context.getString(R.string.unknown_city))
                else sb.append(o.cityName)

                if (o.countryName != null) {
                    HomeUtils.appendCountryName(sb, ", ", o)
                }

                view.setTextViewText(R.id.tv_location, sb.toString())
            } else view.setTextViewText(R.id.tv_location, context.getString(R.string.location_unavailable))

            //Emphasise either the current or the next prayer on widget
            if (!g) {
                // When g is false the current prayer stays large (23 sp) and the next one small.
                // When g is true they swap and the time left grows to 18 sp. The two vertical
                // lines are shown alternately.
                view.setTextViewTextSize(R.id.tv_now, TypedValue.COMPLEX_UNIT_SP, 13f)
                view.setTextViewTextSize(R.id.tv_prayer_now, TypedValue.COMPLEX_UNIT_SP, 23f)
                view.setViewVisibility(R.id.view_vertical_line_main, View.GONE)

                view.setTextViewTextSize(R.id.tv_next, TypedValue.COMPLEX_UNIT_SP, 11f)
                view.setTextViewTextSize(R.id.tv_prayer_next, TypedValue.COMPLEX_UNIT_SP, 16f)
                view.setTextViewTextSize(R.id.tv_time_left, TypedValue.COMPLEX_UNIT_SP, 12f)
                view.setViewVisibility(R.id.view_vertical_line, View.VISIBLE)
            } else {
                view.setTextViewTextSize(R.id.tv_now, TypedValue.COMPLEX_UNIT_SP, 11f)
                view.setTextViewTextSize(R.id.tv_prayer_now, TypedValue.COMPLEX_UNIT_SP, 16f)
                view.setViewVisibility(R.id.view_vertical_line_main, View.VISIBLE)

                view.setTextViewTextSize(R.id.tv_next, TypedValue.COMPLEX_UNIT_SP, 13f)
                view.setTextViewTextSize(R.id.tv_prayer_next, TypedValue.COMPLEX_UNIT_SP, 23f)
                view.setTextViewTextSize(R.id.tv_time_left, TypedValue.COMPLEX_UNIT_SP, 18f)
                view.setViewVisibility(R.id.view_vertical_line, View.GONE)
            }

            //Determine main and next prayer text
            var mainPrayerText = context.getString(R.string.error)
            var nextPrayerText = context.getString(R.string.error)
            // Each case puts the previous prayer in the main text, the upcoming one in the next
            // text, and the entries that follow in six slots. A value with no case leaves both
            // texts as the error string and sets no slot, so those slot views keep whatever they
            // showed before.
            when (h) {
                -6 -> {
                    // Before yesterday's last prayer, main is yesterday's entry 5 and next is
                    // yesterday's entry 6. The slots list today's entries 0 to 5, all labelled
                    // today.
                    mainPrayerText = e[5] + " " + d[5]
                    nextPrayerText = e[6] + " " + d[6]

                    view.setTextViewText(R.id.tv_prayer1_name, e[0])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[0])
                    view.setTextViewText(R.id.tv_prayer2_name, e[1])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer2_time, b[1])
                    view.setTextViewText(R.id.tv_prayer3_name, e[2])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer3_time, b[2])
                    view.setTextViewText(R.id.tv_prayer4_name, e[3])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer4_time, b[3])
                    view.setTextViewText(R.id.tv_prayer5_name, e[4])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer5_time, b[4])
                    view.setTextViewText(R.id.tv_prayer6_name, e[5])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer6_time, b[5])
                }
                0 -> {
                    // Between yesterday's last prayer and today's first, main comes from
                    // yesterday's list, and the slots hold the rest of today, entries 1 to 6.
                    mainPrayerText = e[6] + " " + d[6]
                    nextPrayerText = e[0] + " " + b[0]

                    view.setTextViewText(R.id.tv_prayer1_name, e[1])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[1])
                    view.setTextViewText(R.id.tv_prayer2_name, e[2])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer2_time, b[2])
                    view.setTextViewText(R.id.tv_prayer3_name, e[3])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer3_time, b[3])
                    view.setTextViewText(R.id.tv_prayer4_name, e[4])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer4_time, b[4])
                    view.setTextViewText(R.id.tv_prayer5_name, e[5])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer5_time, b[5])
                    view.setTextViewText(R.id.tv_prayer6_name, e[6])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer6_time, b[6])
                }
                1 -> {
                    // For h = k from 1 to 6 the pattern is: main k-1, next k, slots k+1 onward,
                    // wrapping into tomorrow's list after index 6. With k = 3: main b[2], next
                    // b[3], slots b[4], b[5], b[6], c[0], c[1], c[2].
                    mainPrayerText = e[0] + " " + b[0]
                    nextPrayerText = e[1] + " " + b[1]

                    view.setTextViewText(R.id.tv_prayer1_name, e[2])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[2])
                    view.setTextViewText(R.id.tv_prayer2_name, e[3])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer2_time, b[3])
                    view.setTextViewText(R.id.tv_prayer3_name, e[4])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer3_time, b[4])
                    view.setTextViewText(R.id.tv_prayer4_name, e[5])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer4_time, b[5])
                    view.setTextViewText(R.id.tv_prayer5_name, e[6])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer5_time, b[6])
                    view.setTextViewText(R.id.tv_prayer6_name, e[0])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer6_time, c[0])
                }
                2 -> {
                    mainPrayerText = e[1] + " " + b[1]
                    nextPrayerText = e[2] + " " + b[2]

                    view.setTextViewText(R.id.tv_prayer1_name, e[3])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[3])
                    view.setTextViewText(R.id.tv_prayer2_name, e[4])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer2_time, b[4])
                    view.setTextViewText(R.id.tv_prayer3_name, e[5])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer3_time, b[5])
                    view.setTextViewText(R.id.tv_prayer4_name, e[6])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer4_time, b[6])
                    view.setTextViewText(R.id.tv_prayer5_name, e[0])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer5_time, c[0])
                    view.setTextViewText(R.id.tv_prayer6_name, e[1])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer6_time, c[1])
                }
                3 -> {
                    mainPrayerText = e[2] + " " + b[2]
                    nextPrayerText = e[3] + " " + b[3]

                    view.setTextViewText(R.id.tv_prayer1_name, e[4])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[4])
                    view.setTextViewText(R.id.tv_prayer2_name, e[5])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer2_time, b[5])
                    view.setTextViewText(R.id.tv_prayer3_name, e[6])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer3_time, b[6])
                    view.setTextViewText(R.id.tv_prayer4_name, e[0])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer4_time, c[0])
                    view.setTextViewText(R.id.tv_prayer5_name, e[1])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer5_time, c[1])
                    view.setTextViewText(R.id.tv_prayer6_name, e[2])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer6_time, c[2])
                }
                4 -> {
                    mainPrayerText = e[3] + " " + b[3]
                    nextPrayerText = e[4] + " " + b[4]

                    view.setTextViewText(R.id.tv_prayer1_name, e[5])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[5])
                    view.setTextViewText(R.id.tv_prayer2_name, e[6])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer2_time, b[6])
                    view.setTextViewText(R.id.tv_prayer3_name, e[0])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer3_time, c[0])
                    view.setTextViewText(R.id.tv_prayer4_name, e[1])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer4_time, c[1])
                    view.setTextViewText(R.id.tv_prayer5_name, e[2])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer5_time, c[2])
                    view.setTextViewText(R.id.tv_prayer6_name, e[3])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer6_time, c[3])
                }
                5 -> {
                    mainPrayerText = e[4] + " " + b[4]
                    nextPrayerText = e[5] + " " + b[5]

                    view.setTextViewText(R.id.tv_prayer1_name, e[6])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.ironsource.adqualitysdk.sdk.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[6])
                    view.setTextViewText(R.id.tv_prayer2_name, e[0])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer2_time, c[0])
                    view.setTextViewText(R.id.tv_prayer3_name, e[1])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer3_time, c[1])
                    view.setTextViewText(R.id.tv_prayer4_name, e[2])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer4_time, c[2])
                    view.setTextViewText(R.id.tv_prayer5_name, e[3])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer5_time, c[3])
                    view.setTextViewText(R.id.tv_prayer6_name, e[4])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer6_time, c[4])
                }
                6 -> {
                    mainPrayerText = e[5] + " " + b[5]
                    nextPrayerText = e[6] + " " + b[6]

                    view.setTextViewText(R.id.tv_prayer1_name, e[0])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer1_time, c[0])
                    view.setTextViewText(R.id.tv_prayer2_name, e[1])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer2_time, c[1])
                    view.setTextViewText(R.id.tv_prayer3_name, e[2])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer3_time, c[2])
                    view.setTextViewText(R.id.tv_prayer4_name, e[3])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer4_time, c[3])
                    view.setTextViewText(R.id.tv_prayer5_name, e[4])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer5_time, c[4])
                    view.setTextViewText(R.id.tv_prayer6_name, e[5])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer6_time, c[5])
                }
            }

            view.setTextViewText(R.id.tv_prayer_now, mainPrayerText)
            view.setTextViewText(R.id.tv_prayer_next, nextPrayerText)

            //Set countdown text to time remaining
            val currentIndex = h
            // The countdown targets the same entry shown as next. For -6 that is yesterday's last
            // time with today's date, e.g. a 00:30 target at 00:10 gives 20 minutes. It measures
            // from calendar, which is also the value clamped above.
            val timeLeft: Long = if (currentIndex == -6) {
                L(d[6], calendar, context).timeInMillis - calendar.timeInMillis
            } else if (currentIndex == -1) {
                val tomorrow = Calendar.getInstance()
                tomorrow.add(Calendar.DATE, 1)
                L(b[6], tomorrow, context).timeInMillis - calendar.timeInMillis
            } else {
                L(b[currentIndex], calendar, context).timeInMillis - calendar.timeInMillis
            }
            // Integer division drops the seconds and %24 drops whole days: 5,430,000 ms (1 h 30
            // min 30 s) gives hours 1 and minutes 30.
            val minutes = (timeLeft / (60 * 1000) % 60).toInt()
            val hours = (timeLeft / (60 * 60 * 1000) % 24).toInt()
            var remainingHoursTxt = ""

            // Values under 10 get their leading zero from the prefix rather than from the number.
            // For example, 1 h 5 min passes "- 0" with 1 and ":0" with 5.
            if (hours < 10) {
                remainingHoursTxt = RecyclerViewUtils.formatHourText("- 0", hours)
            } else {
                remainingHoursTxt = RecyclerViewUtils.formatHourText("- ", hours)
            }

            view.setTextViewText(
                R.id.tv_time_left, if (minutes < 10) {
                    RecyclerViewUtils.formatTimeLeft(minutes, remainingHoursTxt, ":0")
                } else {
                    RecyclerViewUtils.formatTimeLeft(minutes, remainingHoursTxt, ":")
                }
            )

            //Update widget
            val widgetIds = AppUtils.getAppWidgetIds(
                context,
                PrayerTimingsStyle1LargeAppWidgetProvider::class.java,
                AppWidgetManager.getInstance(context)
            )

            // A partial update applies only what was set on this RemoteViews; views not touched
            // here keep their previous state. Every widget of this provider receives the same
            // content.
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetIds, view)
        }
    }

}
