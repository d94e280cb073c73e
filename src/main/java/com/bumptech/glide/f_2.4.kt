package com.bumptech.glide

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.icu.util.IslamicCalendar
import android.widget.RemoteViews
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils as UiHomeUtils
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1MediumAppWidgetProvider
import helpers.WidgetUtils
import hijri.HijriMonths
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import util.StringUtils

/**
 * Shared widget state. b, c and d hold the time strings for today, tomorrow and yesterday, each
 * indexed 0..6 like the names in e. f_3 is the highlighted prayer index. g selects the "next"
 * label over the "now" label. b, c, d and e are lateinit, so reading them before U runs throws.
 */
abstract class f_2 {

    companion object {
        @JvmField
        var a: Boolean? = null
        lateinit var b: ArrayList<String>
        lateinit var c: ArrayList<String>
        lateinit var d: ArrayList<String>
        lateinit var e: ArrayList<String>
        @JvmField
        var f_3 = 0
        @JvmField
        var g = false
        @JvmField
        var h = 0

        /**
         * Rebuilds the three time lists and works out which prayer to highlight. It then fills the
         * medium style-1 prayer widget and pushes it to every instance of that provider.
         */
        @JvmStatic
        fun U(ctx: Context) {
            // Get prayer names.
            e = ArrayList(c_2.t(ctx, R.array._7_prayer_names))

            // Calculate prayer times of today.
            b = ArrayList()
            val currentCalendar = Calendar.getInstance()
            b = t(ctx, currentCalendar)

            // Calculate prayer times of tomorrow.
            c = ArrayList()
            currentCalendar.add(Calendar.DATE, +1)
            c = t(ctx, currentCalendar)

            // Calculate prayer times of day before.
            d = ArrayList()
            // -2 because the calendar was already moved forward one day for tomorrow. Reordering
            // these adds changes which day each list holds.
            currentCalendar.add(Calendar.DATE, -2)
            d = t(ctx, currentCalendar)

            // Default is the "next prayer" label. Each branch below overwrites it together with
            // f_3.
            g = true

            // A fresh instance is needed, because currentCalendar now points at yesterday.
            val nowCalendar = Calendar.getInstance()
            val pref = AppSharedPreferences(ctx, 0)

            // Whether yesterday's last prayer time falls at or after noon.
            val lastPrayerAfterNoon: Boolean
            // timeFormat 0 gives strings with an AM/PM marker, so "no AM" means noon or later.
            // Other formats are parsed as 24-hour "HH:mm". Locale.US keeps the parse independent
            // of the device locale.
            if (pref.timeFormat == 0) {
                lastPrayerAfterNoon = !d[6].contains("AM")
            } else {
                val format: DateFormat = SimpleDateFormat("HH:mm", Locale.US)
                lastPrayerAfterNoon = try {
                    val date = format.parse(d[6])
                    val lastPrayerCalendar = Calendar.getInstance()
                    lastPrayerCalendar.time = date
                    lastPrayerCalendar.get(Calendar.HOUR_OF_DAY) >= 12
                } catch (ex: ParseException) {
                    // A malformed time string stops the whole update here, before any view is
                    // built.
                    throw c_2.m(ex, ex)
                }
            }

            // A prayer stays "now" for up to an hour after its time, but not past the midpoint
            // to the next prayer; -6 stands for yesterday's last prayer.
            if (lastPrayerAfterNoon) {
                var index = 0
                while (true) {
                    if (index >= 7) {
                        index = -1
                        break
                    }
                    if (nowCalendar.timeInMillis < L(b[index], nowCalendar, ctx).timeInMillis) {
                        break
                    }
                    index++
                }

                // Every prayer of today has passed. The gap then runs from b[6] today to
                // tomorrow's first prayer c[0], so the midpoint can fall after midnight.
                if (index == -1) {
                    val tomorrowCalendar = Calendar.getInstance()
                    tomorrowCalendar.add(Calendar.DATE, 1)
                    val nextTime = L(c[0], tomorrowCalendar, ctx).timeInMillis
                    val prevTime = L(b[6], nowCalendar, ctx).timeInMillis
                    val midPoint = prevTime + (nextTime - prevTime) / 2L
                    if (nowCalendar.timeInMillis <= prevTime + 3600000L &&
                        nowCalendar.timeInMillis <= midPoint
                    ) {
                        g = false
                        f_3 = 6
                        val midnightCalendar = Calendar.getInstance()
                        midnightCalendar.set(
                            midnightCalendar.get(Calendar.YEAR),
                            midnightCalendar.get(Calendar.MONTH),
                            midnightCalendar.get(Calendar.DATE),
                            0, 0, 0
                        )
                        midnightCalendar.add(Calendar.DATE, 1)
                    } else {
                        g = true
                        // 7 has no branch in the colour switch below. It leaves the main text as
                        // the error string and the list colours unchanged.
                        f_3 = 7
                        val midnightCalendar = Calendar.getInstance()
                        midnightCalendar.set(
                            midnightCalendar.get(Calendar.YEAR),
                            midnightCalendar.get(Calendar.MONTH),
                            midnightCalendar.get(Calendar.DATE),
                            0, 0, 0
                        )
                        midnightCalendar.add(Calendar.DATE, 1)
                    }
                } else {
                    val nextTime = L(b[index], nowCalendar, ctx).timeInMillis
                    // For the first prayer of the day, the previous one is yesterday's last prayer
                    // d[6], passed with today's date.
                    val prevTime = if (index == 0) {
                        L(d[6], nowCalendar, ctx).timeInMillis
                    } else {
                        L(b[index - 1], nowCalendar, ctx).timeInMillis
                    }
                    val midPoint = prevTime + (nextTime - prevTime) / 2L
                    if (nowCalendar.timeInMillis <= prevTime + 3600000L &&
                        nowCalendar.timeInMillis <= midPoint
                    ) {
                        g = false
                        if (index == 0) {
                            // -6 marks yesterday's last prayer (d[6], name e[6]) as the current
                            // one, rather than a slot in today's list.
                            f_3 = -6
                        } else {
                            f_3 = index - 1
                        }
                    } else {
                        g = true
                        f_3 = index
                    }
                }
            } else {
                // Yesterday's last prayer is before noon here, so it falls after midnight. It is
                // checked against today's date first. Until that moment passes, it is still the
                // prayer to show (index -6).
                var index: Int
                if (nowCalendar.timeInMillis >= L(d[6], nowCalendar, ctx).timeInMillis) {
                    index = 0
                    while (true) {
                        // Only b[0]..b[5] are scanned in this branch. b[6] is handled by the -1
                        // case, where it is passed with tomorrow's date.
                        if (index >= 6) {
                            index = -1
                            break
                        }
                        if (nowCalendar.timeInMillis < L(b[index], nowCalendar, ctx).timeInMillis) {
                            break
                        }
                        index++
                    }
                } else {
                    // Now is still earlier than yesterday's last prayer, so that prayer keeps the
                    // label "next prayer".
                    index = -6
                }

                if (index == -6) {
                    g = true
                    f_3 = -6
                } else if (index == -1) {
                    val tomorrowCalendar = Calendar.getInstance()
                    tomorrowCalendar.add(Calendar.DATE, 1)
                    val nextTime = L(b[6], tomorrowCalendar, ctx).timeInMillis
                    val prevTime = L(b[5], nowCalendar, ctx).timeInMillis
                    val midPoint = prevTime + (nextTime - prevTime) / 2L
                    if (nowCalendar.timeInMillis <= prevTime + 3600000L &&
                        nowCalendar.timeInMillis <= midPoint
                    ) {
                        g = false
                        f_3 = 5
                    } else {
                        g = true
                        f_3 = 6
                    }
                } else {
                    val nextTime = L(b[index], nowCalendar, ctx).timeInMillis
                    val prevTime = if (index == 0) {
                        L(d[6], nowCalendar, ctx).timeInMillis
                    } else {
                        L(b[index - 1], nowCalendar, ctx).timeInMillis
                    }
                    val midPoint = prevTime + (nextTime - prevTime) / 2L
                    if (nowCalendar.timeInMillis <= prevTime + 3600000L &&
                        nowCalendar.timeInMillis <= midPoint
                    ) {
                        g = false
                        if (index == 0) {
                            f_3 = -6
                        } else {
                            f_3 = index - 1
                        }
                    } else {
                        g = true
                        f_3 = index
                    }
                }
            }

            // Construct the RemoteViews object.
            val views =
                RemoteViews(ctx.packageName, R.layout.prayer_timings_style_1_medium_appwidget_layout)
            val colors = pref.themeColors

            // Set the date of prayer times.
            val dateFormat: DateFormat = SimpleDateFormat("EEE", Locale.US)
            val cal = Calendar.getInstance()
            // Dates earlier than this epoch are replaced by it before the Hijri date is formatted.
            val minDate = WidgetUtils.createIslamicEpoch(622, 6, 16)
            if (cal.before(minDate)) {
                cal.clear()
                cal.set(minDate[Calendar.YEAR], minDate[Calendar.MONTH], minDate[Calendar.DATE])
            }
            val gregorian = dateFormat.format(Date(cal.timeInMillis))
            val hijriCalendar = IslamicCalendar()
            hijriCalendar.time = cal.time
            val hijri =
                StringUtils.formatHijriDate(
                    StringBuilder()
                        .append(gregorian)
                        .append(", ")
                        .append(hijriCalendar.get(Calendar.DAY_OF_MONTH))
                        .append(" "),
                    HijriMonths.MONTH_NAMES[hijriCalendar.get(Calendar.MONTH)], " ",
                    hijriCalendar,
                    1
                )
            views.setTextViewText(R.id.tv_date, hijri)

            // g true labels the main line "next prayer". False labels it "now".
            if (g) {
                views.setTextViewText(
                    R.id.tv_next_now,
                    ctx.getString(R.string.next_prayer)
                )
            } else {
                views.setTextViewText(R.id.tv_next_now, ctx.getString(R.string.now))
            }

            // This error text stays only when f_3 matches none of the cases below.
            var mainPrayer = ctx.getString(R.string.error)

            // List rows map to b[0], b[2], b[3], b[4], b[5] and b[6]; b[1] has no row. Rows before
            // the current prayer get the passed colour and the rest the upcoming colour. Row 6 is
            // never recoloured here.
            when (f_3) {
                -6 -> {
                    mainPrayer = e[6] + " @" + d[6]
                    val upcoming = colors.upcomingColor
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer1_name, upcoming, R.id.tv_prayer1_time)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer2_name, upcoming, R.id.tv_prayer2_time)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer3_name, upcoming, R.id.tv_prayer3_time)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer4_name, upcoming, R.id.tv_prayer4_time)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer5_name, upcoming, R.id.tv_prayer5_time)
                }
                0 -> {
                    mainPrayer = e[0] + " @" + b[0]
                    val upcoming = colors.upcomingColor
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer1_name, upcoming, R.id.tv_prayer1_time)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer2_name, upcoming, R.id.tv_prayer2_time)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer3_name, upcoming, R.id.tv_prayer3_time)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer4_name, upcoming, R.id.tv_prayer4_time)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer5_name, upcoming, R.id.tv_prayer5_time)
                }
                // b[1] has no row of its own, so only row 1 (b[0]) counts as passed. This matches
                // case 2.
                1 -> {
                    mainPrayer = e[1] + " @" + b[1]
                    val passed = colors.passedColor
                    val upcoming = colors.upcomingColor
                    views.setTextColor(R.id.tv_prayer1_name, Color.parseColor(passed))
                    WidgetUtils.setTextColors(colors.passedColor, views, R.id.tv_prayer1_time, upcoming, R.id.tv_prayer2_name)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer2_time, upcoming, R.id.tv_prayer3_name)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer3_time, upcoming, R.id.tv_prayer4_name)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer4_time, upcoming, R.id.tv_prayer5_name)
                    views.setTextColor(R.id.tv_prayer5_time, Color.parseColor(upcoming))
                }
                2 -> {
                    mainPrayer = e[2] + " @" + b[2]
                    val passed = colors.passedColor
                    val upcoming = colors.upcomingColor
                    views.setTextColor(R.id.tv_prayer1_name, Color.parseColor(passed))
                    WidgetUtils.setTextColors(colors.passedColor, views, R.id.tv_prayer1_time, upcoming, R.id.tv_prayer2_name)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer2_time, upcoming, R.id.tv_prayer3_name)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer3_time, upcoming, R.id.tv_prayer4_name)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer4_time, upcoming, R.id.tv_prayer5_name)
                    views.setTextColor(R.id.tv_prayer5_time, Color.parseColor(upcoming))
                }
                3 -> {
                    mainPrayer = e[3] + " @" + b[3]
                    val passed = colors.passedColor
                    val upcoming = colors.upcomingColor
                    views.setTextColor(R.id.tv_prayer1_name, Color.parseColor(passed))
                    views.setTextColor(R.id.tv_prayer1_time, Color.parseColor(colors.passedColor))
                    views.setTextColor(R.id.tv_prayer2_name, Color.parseColor(colors.passedColor))
                    WidgetUtils.setTextColors(colors.passedColor, views, R.id.tv_prayer2_time, upcoming, R.id.tv_prayer3_name)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer3_time, upcoming, R.id.tv_prayer4_name)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer4_time, upcoming, R.id.tv_prayer5_name)
                    views.setTextColor(R.id.tv_prayer5_time, Color.parseColor(upcoming))
                }
                4 -> {
                    mainPrayer = e[4] + " @" + b[4]
                    val passed = colors.passedColor
                    val upcoming = colors.upcomingColor
                    val passed2 = colors.passedColor
                    WidgetUtils.setTextColors(passed, views, R.id.tv_prayer1_name, passed2, R.id.tv_prayer1_time)
                    WidgetUtils.setTextColors(passed2, views, R.id.tv_prayer2_name, passed2, R.id.tv_prayer2_time)
                    WidgetUtils.setTextColors(passed2, views, R.id.tv_prayer3_name, passed2, R.id.tv_prayer3_time)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer4_name, upcoming, R.id.tv_prayer4_time)
                    WidgetUtils.setTextColors(upcoming, views, R.id.tv_prayer5_name, upcoming, R.id.tv_prayer5_time)
                }
                // Rows 1-4 are passed and row 5 (b[5]) is still upcoming.
                5 -> {
                    mainPrayer = e[5] + " @" + b[5]
                    val passed = colors.passedColor
                    WidgetUtils.setTextColors(passed, views, R.id.tv_prayer1_name, passed, R.id.tv_prayer1_time)
                    WidgetUtils.setTextColors(passed, views, R.id.tv_prayer2_name, passed, R.id.tv_prayer2_time)
                    WidgetUtils.setTextColors(passed, views, R.id.tv_prayer3_name, passed, R.id.tv_prayer3_time)
                    WidgetUtils.setTextColors(passed, views, R.id.tv_prayer4_name, passed, R.id.tv_prayer4_time)
                    views.setTextColor(R.id.tv_prayer5_name, Color.parseColor(colors.upcomingColor))
                    views.setTextColor(R.id.tv_prayer5_time, Color.parseColor(colors.upcomingColor))
                }
                // Rows 1-5 are all passed. The current prayer b[6] is the unrecoloured row 6.
                6 -> {
                    mainPrayer = e[6] + " @" + b[6]
                    val passed = colors.passedColor
                    WidgetUtils.setTextColors(passed, views, R.id.tv_prayer1_name, passed, R.id.tv_prayer1_time)
                    WidgetUtils.setTextColors(passed, views, R.id.tv_prayer2_name, passed, R.id.tv_prayer2_time)
                    WidgetUtils.setTextColors(passed, views, R.id.tv_prayer3_name, passed, R.id.tv_prayer3_time)
                    WidgetUtils.setTextColors(passed, views, R.id.tv_prayer4_name, passed, R.id.tv_prayer4_time)
                    WidgetUtils.setTextColors(passed, views, R.id.tv_prayer5_name, passed, R.id.tv_prayer5_time)
                }
                else -> {
                }
            }

            views.setTextViewText(R.id.tv_prayer_main, mainPrayer)

            val cityModel = pref.cityDetails
            // With no city details the widget shows "location unavailable". A missing city name
            // falls back to "unknown city". The country is appended only when present.
            if (cityModel != null) {
                val cityName = StringBuilder()
                if (cityModel.cityName == null) {
                    cityName.append(ctx.getString(R.string.unknown_city))
                } else {
                    cityName.append(cityModel.cityName)
                }

                if (cityModel.countryName != null) {
                    UiHomeUtils.appendCountryName(cityName, ", ", cityModel)
                }

                views.setTextViewText(R.id.tv_location, cityName.toString())
            } else {
                views.setTextViewText(
                    R.id.tv_location,
                    ctx.getString(R.string.location_unavailable)
                )
            }

            // Update prayer list.
            views.setTextViewText(R.id.tv_prayer1_time, b[0].replace(' ', '\n'))
            views.setTextViewText(R.id.tv_prayer2_time, b[2].replace(' ', '\n'))
            views.setTextViewText(R.id.tv_prayer3_time, b[3].replace(' ', '\n'))
            views.setTextViewText(R.id.tv_prayer4_time, b[4].replace(' ', '\n'))
            views.setTextViewText(R.id.tv_prayer5_time, b[5].replace(' ', '\n'))
            views.setTextViewText(R.id.tv_prayer6_time, b[6].replace(' ', '\n'))

            // Set prayer alarm icons.
            val prayerAlarms = pref.prayerAlarmSettings

            // The icon rules are: disabled shows no notification, sound 0 is silent, sound 1 or 2
            // is a plain alarm, and any other value is adhan.
            if (!prayerAlarms[1].isAlarmEnabled) {
                views.setImageViewResource(R.id.iv_prayer1_alarm, R.drawable.ic_no_notification)
            } else if (prayerAlarms[1].alarmSoundSelection == 0) {
                views.setImageViewResource(R.id.iv_prayer1_alarm, R.drawable.ic_alarm_silent)
            } else if (prayerAlarms[1].alarmSoundSelection == 1
                || prayerAlarms[1].alarmSoundSelection == 2
            ) {
                views.setImageViewResource(R.id.iv_prayer1_alarm, R.drawable.ic_alarm)
            } else {
                views.setImageViewResource(R.id.iv_prayer1_alarm, R.drawable.ic_alarm_adhan)
            }

            if (!prayerAlarms[3].isAlarmEnabled) {
                views.setImageViewResource(R.id.iv_prayer2_alarm, R.drawable.ic_no_notification)
            } else if (prayerAlarms[3].alarmSoundSelection == 0) {
                views.setImageViewResource(R.id.iv_prayer2_alarm, R.drawable.ic_alarm_silent)
            } else if (prayerAlarms[3].alarmSoundSelection == 1
                || prayerAlarms[3].alarmSoundSelection == 2
            ) {
                views.setImageViewResource(R.id.iv_prayer2_alarm, R.drawable.ic_alarm)
            } else {
                views.setImageViewResource(R.id.iv_prayer2_alarm, R.drawable.ic_alarm_adhan)
            }

            if (!prayerAlarms[4].isAlarmEnabled) {
                views.setImageViewResource(R.id.iv_prayer3_alarm, R.drawable.ic_no_notification)
            } else if (prayerAlarms[4].alarmSoundSelection == 0) {
                views.setImageViewResource(R.id.iv_prayer3_alarm, R.drawable.ic_alarm_silent)
            } else if (prayerAlarms[4].alarmSoundSelection == 1
                || prayerAlarms[4].alarmSoundSelection == 2
            ) {
                views.setImageViewResource(R.id.iv_prayer3_alarm, R.drawable.ic_alarm)
            } else {
                views.setImageViewResource(R.id.iv_prayer3_alarm, R.drawable.ic_alarm_adhan)
            }

            if (!prayerAlarms[5].isAlarmEnabled) {
                views.setImageViewResource(R.id.iv_prayer4_alarm, R.drawable.ic_no_notification)
            } else if (prayerAlarms[5].alarmSoundSelection == 0) {
                views.setImageViewResource(R.id.iv_prayer4_alarm, R.drawable.ic_alarm_silent)
            } else if (prayerAlarms[5].alarmSoundSelection == 1
                || prayerAlarms[5].alarmSoundSelection == 2
            ) {
                views.setImageViewResource(R.id.iv_prayer4_alarm, R.drawable.ic_alarm)
            } else {
                views.setImageViewResource(R.id.iv_prayer4_alarm, R.drawable.ic_alarm_adhan)
            }

            if (!prayerAlarms[6].isAlarmEnabled) {
                views.setImageViewResource(R.id.iv_prayer5_alarm, R.drawable.ic_no_notification)
            } else if (prayerAlarms[6].alarmSoundSelection == 0) {
                views.setImageViewResource(R.id.iv_prayer5_alarm, R.drawable.ic_alarm_silent)
            } else if (prayerAlarms[6].alarmSoundSelection == 1
                || prayerAlarms[6].alarmSoundSelection == 2
            ) {
                views.setImageViewResource(R.id.iv_prayer5_alarm, R.drawable.ic_alarm)
            } else {
                views.setImageViewResource(R.id.iv_prayer5_alarm, R.drawable.ic_alarm_adhan)
            }

            if (!prayerAlarms[7].isAlarmEnabled) {
                views.setImageViewResource(R.id.iv_prayer6_alarm, R.drawable.ic_no_notification)
            } else if (prayerAlarms[7].alarmSoundSelection == 0) {
                views.setImageViewResource(R.id.iv_prayer6_alarm, R.drawable.ic_alarm_silent)
            } else if (prayerAlarms[7].alarmSoundSelection == 1
                || prayerAlarms[7].alarmSoundSelection == 2
            ) {
                views.setImageViewResource(R.id.iv_prayer6_alarm, R.drawable.ic_alarm)
            } else {
                views.setImageViewResource(R.id.iv_prayer6_alarm, R.drawable.ic_alarm_adhan)
            }

            // Update the widget view.
            val widgetIds =
                WidgetUtils.getAppWidgetIds(
                    ctx, PrayerTimingsStyle1MediumAppWidgetProvider::class.java,
                    AppWidgetManager.getInstance(ctx)
                )
            // This is a partial update, so it merges into the current layout. Views not set in
            // this call keep their previous text, colour or image.
            AppWidgetManager.getInstance(ctx).partiallyUpdateAppWidget(widgetIds, views)
        }
    }

}
