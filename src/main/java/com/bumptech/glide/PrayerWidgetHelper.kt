/*
 * Rebuilds the large style-2 prayer-timings widget from the seven prayer times of yesterday, today
 * and tomorrow. updateWidget4 loads the three lists into the top-level variables below. It then
 * works out which of today's times is next and whether the time before it still counts as current,
 * and stores these in currentPrayerIndex2 and isNextPrayer. That pair drives every later step:
 * text sizes, the now and next rows, row colours and the countdown. Texts, theme and alarm icons
 * come from AppSharedPreferences, and the result goes out as one partial update to the widget ids
 * found for PrayerTimingsStyle2LargeAppWidgetProvider.
 */
package com.bumptech.glide

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.icu.util.IslamicCalendar
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import app.clicks.AppUtils
import core.HomeUtils
import app.util.WidgetUtils
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.appendCountryName
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2LargeAppWidgetProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Returns nothing. Its results are the writes to the top-level variables and the widget update.
 * The variables are written before any view is built, so they hold the new values even if a later
 * step throws.
 */
fun updateWidget4(context: Context) {
    todayPrayerTimes = arrayListOf<Any?>()
    // dayCal is moved in place: first today, then +1 for tomorrow, then -2 to land on yesterday.
    // The three loads must stay in this order, or the offsets must change with them.
    val dayCal = Calendar.getInstance()
    todayPrayerTimes = f_2.t(context, dayCal)
    tomorrowTimes = arrayListOf<Any?>()
    dayCal.add(Calendar.DATE, 1)
    tomorrowTimes = f_2.t(context, dayCal)
    yesterdayTimes = arrayListOf<Any?>()
    dayCal.add(Calendar.DATE, -2)
    yesterdayTimes = f_2.t(context, dayCal)
    // Reset before the branches below. The -6 path keeps it true, and every other path sets it
    // again.
    isNextPrayer = true
    val currentTimeCal = Calendar.getInstance()
    // These settings supply the time format, theme, city details and alarm settings used further
    // down.
    val localSettings = AppSharedPreferences(context, 0)
    // isLastDayPm says whether yesterday's seventh time falls at or after noon. When it does not,
    // the else branch further down places that time on today's date and treats it as possibly
    // still ahead.
    val isLastDayPm: Boolean = if (localSettings.getTimeFormat() == 0) {
        // With time format 0 the string is judged only by whether it contains "AM". Any string
        // without that marker counts as PM.
        !(yesterdayTimes[6] as String).contains("AM")
    } else {
        try {
            // Other formats are read as 24-hour HH:mm. "13:10" gives hour 13 and so true, while
            // "00:40" gives false.
            val date = SimpleDateFormat("HH:mm", Locale.US).parse(yesterdayTimes[6] as String)
            val dateCal = Calendar.getInstance()
            dateCal.time = date
            dateCal[Calendar.HOUR_OF_DAY] >= 12
        } catch (e: ParseException) {
            // A time string that does not parse stops the whole update here: whatever c_2.m
            // returns for the exception is thrown.
            throw com.google.android.gms.internal.ads.c_2.m(e, e)
        }
    }
    // A prayer counts as passed once an hour has gone by since it began or the halfway point to the next one is reached
    if (isLastDayPm) {
        // Finds the first of today's seven times still ahead of now, each parsed onto today's
        // date. It is null once all seven are past.
        val index = (0..6).firstOrNull {
            currentTimeCal.timeInMillis < (todayPrayerTimes[it] as String).parsePrayerTime(
                currentTimeCal,
                context
            ).timeInMillis
        }
        // All seven of today's times are behind. The current one is today's seventh, and the next
        // is tomorrow's first, parsed onto tomorrow's date.
        if (index == null) {
            val tomorrowTimeCal = Calendar.getInstance()
            tomorrowTimeCal.add(Calendar.DATE, 1)
            val timeForNextPrayer = (tomorrowTimes[0] as String).parsePrayerTime(tomorrowTimeCal, context).timeInMillis
            val timeCurrentPrayer = (todayPrayerTimes[6] as String).parsePrayerTime(currentTimeCal, context).timeInMillis
            // Midpoint of the gap, written as start plus half the span. Example: current 21:00 and
            // next 04:30 tomorrow give a span of 7h30m, so middle is 00:45.
            val middle = (timeCurrentPrayer + ((timeForNextPrayer - timeCurrentPrayer) / 2))
            currentPrayerIndex2 = 7
            // With the times above, at 21:40 neither an hour has passed nor the 00:45 midpoint, so
            // isNextPrayer becomes false. After 22:00 the hour test makes it true.
            if (currentTimeCal.timeInMillis > (timeCurrentPrayer + (60 * 1000 * 60)) || currentTimeCal.time > Date(middle)
            ) {
                isNextPrayer = true
                val currentDate = Calendar.getInstance()
                currentDate.set(
                    currentDate.get(Calendar.YEAR),
                    currentDate.get(Calendar.MONTH),
                    currentDate.get(Calendar.DATE),
                    0, 0
                )
            } else {
                isNextPrayer = false
                val currentDate = Calendar.getInstance()
                currentDate.set(
                    currentDate.get(Calendar.YEAR),
                    currentDate.get(Calendar.MONTH),
                    currentDate.get(Calendar.DATE),
                    0, 0
                )
            }
        } else {
            // index is the next time, and the current one is the time just before it. For index 0
            // that is yesterday's seventh time on yesterday's date.
            val timeForNextPrayer = (todayPrayerTimes[index] as String).parsePrayerTime(currentTimeCal, context).timeInMillis
            val timeCurrentPrayer =
                if (index == 0) {
                    val yesterdayCalendar = Calendar.getInstance()
                    yesterdayCalendar.add(Calendar.DATE, -1)
                    (yesterdayTimes[6] as String).parsePrayerTime(yesterdayCalendar, context).timeInMillis
                } else {
                    (todayPrayerTimes[index - 1] as String).parsePrayerTime(currentTimeCal, context).timeInMillis
                }
            currentPrayerIndex2 = index
            // Example: current 12:30 and next 15:45 give middle 14:07:30. At 13:00 both tests fail
            // and isNextPrayer is false; at 13:40 the hour test makes it true.
            val middle = (timeCurrentPrayer + ((timeForNextPrayer - timeCurrentPrayer) / 2))
            isNextPrayer = currentTimeCal.timeInMillis > (timeCurrentPrayer + (60 * 1000 * 60)) || currentTimeCal.time > Date(middle)
        }
    } else {
        // In this branch yesterday's seventh time is put on today's date.
        val lastPrayerTimeOfYesterday =
            (yesterdayTimes[6] as String).parsePrayerTime(currentTimeCal, context).timeInMillis
        // Only indices 0 to 5 are searched, because this branch reads today's seventh time on
        // tomorrow's date (below). -6 marks that now is still before yesterday's seventh time.
        val index =
            if (currentTimeCal.timeInMillis >= lastPrayerTimeOfYesterday) {
                (0..5).firstOrNull {
                    currentTimeCal.timeInMillis < (todayPrayerTimes[it] as String).parsePrayerTime(
                        currentTimeCal,
                        context
                    ).timeInMillis
                }
            } else {
                -6
            }
        // Before yesterday's late time, that time is the next one. No midpoint test is made, so
        // the next row is always shown large.
        if (index == -6) {
            isNextPrayer = true
            currentPrayerIndex2 = -6
        } else if (index == null) {
            val tomorrowTimeCal = Calendar.getInstance()
            tomorrowTimeCal.add(Calendar.DATE, 1)
            val timeForNextPrayer = (todayPrayerTimes[6] as String).parsePrayerTime(tomorrowTimeCal, context).timeInMillis
            val timeCurrentPrayer = (todayPrayerTimes[5] as String).parsePrayerTime(currentTimeCal, context).timeInMillis
            val middle = (timeCurrentPrayer + ((timeForNextPrayer - timeCurrentPrayer) / 2))
            currentPrayerIndex2 = 6
            isNextPrayer = currentTimeCal.timeInMillis > (timeCurrentPrayer + (60 * 1000 * 60)) || currentTimeCal.time > Date(middle)
        } else {
            // For index 0 the current time is yesterday's seventh time on today's date, matching
            // where it was placed at the start of this branch.
            val timeForNextPrayer = (todayPrayerTimes[index] as String).parsePrayerTime(currentTimeCal, context).timeInMillis
            val timeCurrentPrayer =
                if (index == 0) {
                    (yesterdayTimes[6] as String).parsePrayerTime(currentTimeCal, context).timeInMillis
                } else {
                    (todayPrayerTimes[index - 1] as String).parsePrayerTime(currentTimeCal, context).timeInMillis
                }
            val middle = (timeCurrentPrayer + ((timeForNextPrayer - timeCurrentPrayer) / 2))
            currentPrayerIndex2 = index
            isNextPrayer = currentTimeCal.timeInMillis > (timeCurrentPrayer + (60 * 1000 * 60)) || currentTimeCal.time > Date(middle)
        }
    }

    val nowCal = Calendar.getInstance()
    nowCal.set(Calendar.SECOND, 0)
    nowCal.add(Calendar.MINUTE, 1)

    // Prayer names from R.array._7_prayer_names, read by the same indices 0 to 6 as the time
    // lists.
    val prayers = ArrayList(com.google.android.gms.internal.ads.c_2.t(context, R.array._7_prayer_names))

    val views = RemoteViews(
        context.packageName,
        R.layout.prayer_timings_style_2_large_appwidget_layout
    )
    // Theme colours are strings handed to Color.parseColor, which throws IllegalArgumentException
    // for a string it cannot read.
    val currentTheme = localSettings.getPrayerTimingsStyle2LargeWidgetTheme()
    val dateFormat = SimpleDateFormat("EEE", Locale.US)
    // greg is both the date shown and the reference moment for the countdown further down.
    val greg = Calendar.getInstance()
    val beginningCal = WidgetUtils.createCalendar(622, 6, 16)
    // A clock earlier than the calendar from WidgetUtils.createCalendar(622, 6, 16) is moved up to
    // that day. clear() drops the time of day, so greg then sits at its midnight.
    if (greg.before(beginningCal)) {
        greg.clear()
        greg.set(
            beginningCal[Calendar.YEAR], beginningCal[Calendar.MONTH],
            beginningCal[Calendar.DAY_OF_MONTH]
        )
    }
    // Weekday as a short US-English name, such as "Fri".
    val day = dateFormat.format(Date(greg.timeInMillis))
    // The Hijri day and month come from an ICU IslamicCalendar set to the same instant. Its month
    // number indexes HomeUtils.MONTH_NAMES.
    val cal = IslamicCalendar()
    cal.time = (greg.time)
    views.setTextViewText(
        R.id.tv_date,
        WidgetUtils.buildDateText(
            StringBuilder().append(day).append(", ").append(cal[Calendar.DAY_OF_MONTH]).append(" "),
            HomeUtils.MONTH_NAMES[cal[Calendar.MONTH]], " ", cal, 1
        )
    )
    // When no city details are stored, the location falls back to the location_unavailable string.
    val prefs = localSettings.getCityDetails()
    if (prefs != null) {
        val cityName = StringBuilder()
        // A missing city name shows unknown_city. The country is appended after ", " only when it
        // is present.
        if (prefs.cityName == null) {
            cityName.append(context.getString(R.string.unknown_city))
        } else {
            cityName.append(prefs.cityName)
        }
        if (prefs.countryName != null) {
            cityName.appendCountryName(", ", prefs)
        }
        views.setTextViewText(R.id.tv_location, cityName.toString())
    } else {
        views.setTextViewText(R.id.tv_location, context.getString(R.string.location_unavailable))
    }

    // While the previous prayer still counts as current, the now row is drawn large and the
    // countdown small. Otherwise the next row and the countdown are enlarged. The two vertical
    // lines swap visibility along with the sizes.
    if (!isNextPrayer) {
        views.setTextViewTextSize(R.id.tv_now, TypedValue.COMPLEX_UNIT_SP, 13f)
        views.setTextViewTextSize(R.id.tv_prayer_now, TypedValue.COMPLEX_UNIT_SP, 23f)
        views.setViewVisibility(R.id.view_vertical_line_main, View.GONE)
        views.setTextViewTextSize(R.id.tv_next, TypedValue.COMPLEX_UNIT_SP, 11f)
        views.setTextViewTextSize(R.id.tv_prayer_next, TypedValue.COMPLEX_UNIT_SP, 16f)
        views.setTextViewTextSize(R.id.tv_time_left, TypedValue.COMPLEX_UNIT_SP, 12f)
        views.setViewVisibility(R.id.view_vertical_line, View.VISIBLE)
    } else {
        views.setTextViewTextSize(R.id.tv_now, TypedValue.COMPLEX_UNIT_SP, 11f)
        views.setTextViewTextSize(R.id.tv_prayer_now, TypedValue.COMPLEX_UNIT_SP, 16f)
        views.setViewVisibility(R.id.view_vertical_line_main, View.VISIBLE)
        views.setTextViewTextSize(R.id.tv_next, TypedValue.COMPLEX_UNIT_SP, 13f)
        views.setTextViewTextSize(R.id.tv_prayer_next, TypedValue.COMPLEX_UNIT_SP, 23f)
        views.setTextViewTextSize(R.id.tv_time_left, TypedValue.COMPLEX_UNIT_SP, 18f)
        views.setViewVisibility(R.id.view_vertical_line, View.GONE)
    }
    // Both rows start as the error text. Every value the code above assigns to currentPrayerIndex2
    // (-6 and 0 to 7) has a branch below that replaces them.
    var firstRow = context.getString(R.string.error)
    var secondRow = context.getString(R.string.error)
    // For index i the first row shows prayer i-1 with its time and the second row prayer i, the
    // one still ahead; cases 0, -6 and 7 borrow from yesterday's or tomorrow's lists. Colours
    // follow the same split: rows of earlier prayers take hintColor and later ones textColor. The
    // row of the prayer that just began keeps textColor only while isNextPrayer is false. Case 0
    // differs, as noted there.
    when (currentPrayerIndex2) {
        -6 -> {
            // Each call colours one row and passes the colour on to the next
            views.setTextColor(
                R.id.tv_prayer6_time,
                AppUtils.setTextColorPair(
                    views, R.id.tv_prayer5_time,
                    AppUtils.setTextColorPair(
                        views, R.id.tv_prayer4_time,
                        AppUtils.setTextColorPair(
                            views, R.id.tv_prayer3_time,
                            AppUtils.setTextColorPair(
                                views, R.id.tv_prayer2_time,
                                AppUtils.applyColorToViews(
                                    currentTheme, views, R.id.tv_prayer1_name,
                                    R.id.tv_prayer1_time, R.id.tv_prayer2_name
                                ),
                                currentTheme, R.id.tv_prayer3_name
                            ),
                            currentTheme, R.id.tv_prayer4_name
                        ),
                        currentTheme, R.id.tv_prayer5_name
                    ),
                    currentTheme, R.id.tv_prayer6_name
                )
            )

            // Both rows come from yesterday's list: its sixth time as now and its seventh, still
            // ahead, as next.
            firstRow = (prayers[5] as String) + " " +
                yesterdayTimes[5]
            secondRow = (prayers[6] as String) + " " +
                yesterdayTimes[6]
        }

        0 -> {
            // Now is yesterday's seventh time and next is today's first.
            firstRow = (prayers[6] as String) + " " +
                yesterdayTimes[6]
            secondRow = (prayers[0] as String) + " " +
                todayPrayerTimes[0]
            // All six rows are dimmed first. Only when isNextPrayer is true are they set back to
            // textColor.
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer1_name, currentTheme.hintColor, R.id.tv_prayer1_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer2_name, currentTheme.hintColor, R.id.tv_prayer2_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer3_name, currentTheme.hintColor, R.id.tv_prayer3_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer4_name, currentTheme.hintColor, R.id.tv_prayer4_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer5_name, currentTheme.hintColor, R.id.tv_prayer5_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer6_name, currentTheme.hintColor, R.id.tv_prayer6_time
            )
            if (isNextPrayer) {
                WidgetUtils.setTextColorPair(
                    currentTheme.textColor,
                    views, R.id.tv_prayer1_name, currentTheme.textColor, R.id.tv_prayer1_time
                )
                WidgetUtils.setTextColorPair(
                    currentTheme.textColor,
                    views, R.id.tv_prayer2_name, currentTheme.textColor, R.id.tv_prayer2_time
                )
                WidgetUtils.setTextColorPair(
                    currentTheme.textColor,
                    views, R.id.tv_prayer3_name, currentTheme.textColor, R.id.tv_prayer3_time
                )
                WidgetUtils.setTextColorPair(
                    currentTheme.textColor,
                    views, R.id.tv_prayer4_name, currentTheme.textColor, R.id.tv_prayer4_time
                )
                WidgetUtils.setTextColorPair(
                    currentTheme.textColor,
                    views, R.id.tv_prayer5_name, currentTheme.textColor, R.id.tv_prayer5_time
                )
                views.setTextColor(
                    R.id.tv_prayer6_name,
                    Color.parseColor(currentTheme.textColor)
                )
                views.setTextColor(
                    R.id.tv_prayer6_time,
                    Color.parseColor(currentTheme.textColor)
                )
            }
        }

        1 -> {
            firstRow = (prayers[0] as String) + " " +
                todayPrayerTimes[0]
            secondRow = (prayers[1] as String) + " " +
                todayPrayerTimes[1]
            // Row 1 holds the prayer that just began, and rows 2 to 6 are all ahead.
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer2_name, currentTheme.textColor, R.id.tv_prayer2_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer3_name, currentTheme.textColor, R.id.tv_prayer3_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer4_name, currentTheme.textColor, R.id.tv_prayer4_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer5_name, currentTheme.textColor, R.id.tv_prayer5_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer6_name, currentTheme.textColor, R.id.tv_prayer6_time
            )
            if (!isNextPrayer) {
                WidgetUtils.setTextColorPair(
                    currentTheme.textColor,
                    views, R.id.tv_prayer1_name, currentTheme.textColor, R.id.tv_prayer1_time
                )
            } else {
                views.setTextColor(
                    R.id.tv_prayer1_name,
                    Color.parseColor(currentTheme.hintColor)
                )
                views.setTextColor(
                    R.id.tv_prayer1_time,
                    Color.parseColor(currentTheme.hintColor)
                )
            }
        }

        2 -> {
            firstRow = (prayers[1] as String) + " " +
                todayPrayerTimes[1]
            secondRow = (prayers[2] as String) + " " +
                todayPrayerTimes[2]
            // Row 1 is behind, row 2 is the prayer that just began, and rows 3 to 6 are ahead.
            views.setTextColor(
                R.id.tv_prayer1_name,
                Color.parseColor(currentTheme.hintColor)
            )
            // Each of these calls joins one row's time view with the next row's name view. Here
            // row 1's time gets hintColor and row 3's name gets textColor.
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer1_time, currentTheme.textColor, R.id.tv_prayer3_name
            )
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer3_time, currentTheme.textColor, R.id.tv_prayer4_name
            )
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer4_time, currentTheme.textColor, R.id.tv_prayer5_name
            )
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer5_time, currentTheme.textColor, R.id.tv_prayer6_name
            )
            views.setTextColor(
                R.id.tv_prayer6_time,
                Color.parseColor(currentTheme.textColor)
            )
            if (!isNextPrayer) {
                WidgetUtils.setTextColorPair(
                    currentTheme.textColor,
                    views, R.id.tv_prayer2_name, currentTheme.textColor, R.id.tv_prayer2_time
                )
            } else {
                views.setTextColor(
                    R.id.tv_prayer2_name,
                    Color.parseColor(currentTheme.hintColor)
                )
                views.setTextColor(
                    R.id.tv_prayer2_time,
                    Color.parseColor(currentTheme.hintColor)
                )
            }
        }

        3 -> {
            firstRow = (prayers[2] as String) + " " +
                todayPrayerTimes[2]
            secondRow = (prayers[3] as String) + " " +
                todayPrayerTimes[3]
            // Rows 1 and 2 are behind, row 3 just began, and rows 4 to 6 are ahead.
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer1_name, currentTheme.hintColor, R.id.tv_prayer1_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer2_name, currentTheme.hintColor, R.id.tv_prayer2_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer4_name, currentTheme.textColor, R.id.tv_prayer4_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer5_name, currentTheme.textColor, R.id.tv_prayer5_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer6_name, currentTheme.textColor, R.id.tv_prayer6_time
            )
            if (!isNextPrayer) {
                WidgetUtils.setTextColorPair(
                    currentTheme.textColor,
                    views,
                    R.id.tv_prayer3_name,
                    currentTheme.textColor,
                    R.id.tv_prayer3_time
                )
            } else {
                WidgetUtils.setTextColorPair(
                    currentTheme.hintColor,
                    views,
                    R.id.tv_prayer3_name,
                    currentTheme.hintColor,
                    R.id.tv_prayer3_time
                )
            }
        }

        4 -> {
            firstRow = (prayers[3] as String) + " " +
                todayPrayerTimes[3]
            secondRow = (prayers[4] as String) + " " +
                todayPrayerTimes[4]
            // Rows 1 to 3 are behind, row 4 just began, and rows 5 and 6 are ahead.
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer1_name, currentTheme.hintColor, R.id.tv_prayer1_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer2_name, currentTheme.hintColor, R.id.tv_prayer2_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer3_name, currentTheme.hintColor, R.id.tv_prayer3_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer5_name, currentTheme.textColor, R.id.tv_prayer5_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer6_name, currentTheme.textColor, R.id.tv_prayer6_time
            )
            if (!isNextPrayer) {
                WidgetUtils.setTextColorPair(
                    currentTheme.textColor,
                    views, R.id.tv_prayer4_name, currentTheme.textColor, R.id.tv_prayer4_time
                )
            } else {
                WidgetUtils.setTextColorPair(
                    currentTheme.hintColor,
                    views, R.id.tv_prayer4_name, currentTheme.hintColor, R.id.tv_prayer4_time
                )
            }
        }

        5 -> {
            firstRow = (prayers[4] as String) + " " +
                todayPrayerTimes[4]
            secondRow = (prayers[5] as String) + " " +
                todayPrayerTimes[5]
            // Rows 1 to 4 are behind, row 5 just began, and row 6 is ahead.
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer1_name, currentTheme.hintColor, R.id.tv_prayer1_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer2_name, currentTheme.hintColor, R.id.tv_prayer2_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer3_name, currentTheme.hintColor, R.id.tv_prayer3_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer4_name, currentTheme.hintColor, R.id.tv_prayer4_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.textColor,
                views, R.id.tv_prayer6_name, currentTheme.textColor, R.id.tv_prayer6_time
            )
            if (!isNextPrayer) {
                WidgetUtils.setTextColorPair(
                    currentTheme.textColor,
                    views, R.id.tv_prayer5_name, currentTheme.textColor, R.id.tv_prayer5_time
                )
            } else {
                WidgetUtils.setTextColorPair(
                    currentTheme.hintColor,
                    views, R.id.tv_prayer5_name, currentTheme.hintColor, R.id.tv_prayer5_time
                )
            }
        }

        6 -> {
            firstRow = (prayers[5] as String) + " " +
                todayPrayerTimes[5]
            secondRow = (prayers[6] as String) + " " +
                todayPrayerTimes[6]
            // Rows 1 to 5 are behind and row 6 just began. Row 7 gets no colour in this case or
            // any other.
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer1_name, currentTheme.hintColor, R.id.tv_prayer1_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer2_name, currentTheme.hintColor, R.id.tv_prayer2_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer3_name, currentTheme.hintColor, R.id.tv_prayer3_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer4_name, currentTheme.hintColor, R.id.tv_prayer4_time
            )
            WidgetUtils.setTextColorPair(
                currentTheme.hintColor,
                views, R.id.tv_prayer5_name, currentTheme.hintColor, R.id.tv_prayer5_time
            )
            if (!isNextPrayer) {
                views.setTextColor(
                    R.id.tv_prayer6_name,
                    Color.parseColor(currentTheme.textColor)
                )
                views.setTextColor(
                    R.id.tv_prayer6_time,
                    Color.parseColor(currentTheme.textColor)
                )
            } else {
                WidgetUtils.setTextColorPair(
                    currentTheme.hintColor,
                    views, R.id.tv_prayer6_name, currentTheme.hintColor, R.id.tv_prayer6_time
                )
            }
        }

        // 7: all seven of today's prayers are over, so the last is now and tomorrow's first is
        // next, and rows 1 to 6 are dimmed.
        7 -> {
            firstRow = (prayers[6] as String) + " " + todayPrayerTimes[6]
            // The next time comes from tomorrowTimes, since today's list has none left.
            secondRow = (prayers[0] as String) + " " + tomorrowTimes[0]
            val passed = currentTheme.hintColor
            WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer1_name, passed, R.id.tv_prayer1_time)
            WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer2_name, passed, R.id.tv_prayer2_time)
            WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer3_name, passed, R.id.tv_prayer3_time)
            WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer4_name, passed, R.id.tv_prayer4_time)
            WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer5_name, passed, R.id.tv_prayer5_time)
            WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer6_name, passed, R.id.tv_prayer6_time)
        }
    }
    views.setTextViewText(R.id.tv_prayer_now, firstRow)
    views.setTextViewText(R.id.tv_prayer_next, secondRow)
    // The seven row times always show today's list, whatever the case above; rows 1 to 7 take
    // indices 0 to 6.
    views.setTextViewText(R.id.tv_prayer1_time, todayPrayerTimes[0] as CharSequence)
    views.setTextViewText(R.id.tv_prayer2_time, todayPrayerTimes[1] as CharSequence)
    views.setTextViewText(R.id.tv_prayer3_time, todayPrayerTimes[2] as CharSequence)
    views.setTextViewText(R.id.tv_prayer4_time, todayPrayerTimes[3] as CharSequence)
    views.setTextViewText(R.id.tv_prayer5_time, todayPrayerTimes[4] as CharSequence)
    views.setTextViewText(R.id.tv_prayer6_time, todayPrayerTimes[5] as CharSequence)
    views.setTextViewText(R.id.tv_prayer7_time, todayPrayerTimes[6] as CharSequence)

    // Milliseconds from greg until the upcoming prayer. For -6 it is yesterday's seventh time
    // dated today, for 6 it is today's seventh time dated tomorrow, and for 7 tomorrow's first.
    val finalCurrentTime = when (currentPrayerIndex2) {
        -6 -> {
            // Parsed onto greg's date, so the result lies later on the same day as greg.
            val currentPrayerTime =
                (yesterdayTimes[6] as String).parsePrayerTime(greg, context).timeInMillis
            currentPrayerTime - greg.timeInMillis
        }

        6, 7 -> {
            // A fresh calendar moved one day ahead supplies the date the time is parsed onto;
            // greg's clamp does not apply to it.
            val recurringCalendar = Calendar.getInstance()
            recurringCalendar.add(Calendar.DATE, 1)
            val currentPrayerTime =
                ((if (currentPrayerIndex2 == 7) tomorrowTimes[0] else todayPrayerTimes[6]) as String).parsePrayerTime(recurringCalendar, context).timeInMillis
            currentPrayerTime - greg.timeInMillis
        }

        else -> {
            // For 0 to 5 the upcoming time is today's entry at the same index, parsed onto greg's
            // date.
            val currentPrayerTime =
                (todayPrayerTimes[currentPrayerIndex2] as String).parsePrayerTime(greg, context).timeInMillis
            currentPrayerTime - greg.timeInMillis
        }
    }
    // Whole minutes and hours of the gap; integer division drops the seconds. Example: 7,530,000
    // ms is 125 minutes, giving minutes 5 and hours 2, shown as "- 02:05". The % 24 wraps a gap of
    // a day or more.
    val minutes = ((finalCurrentTime / (1000 * 60)) % 60).toInt()
    val hours = ((finalCurrentTime / (1000 * 60 * 60)) % 24).toInt()
    // Both parts are zero-padded to two digits, and the hours carry a leading "- ".
    val hrs = if (hours < 10) {
        "- 0$hours"
    } else {
        "- $hours"
    }
    val remainingTime = if (minutes < 10) {
        hrs + ":0$minutes"
    } else {
        "$hrs:$minutes"
    }
    views.setTextViewText(R.id.tv_time_left, remainingTime)

    // Alarm settings are read at indices 1 to 7 for rows 1 to 7, so the list must hold at least
    // eight entries; index 0 is not read here.
    val prayerAlarmsList = localSettings.getPrayerAlarmSettings()

    // For each row, a disabled alarm gives ic_no_notification, sound 0 the silent icon, 1 or 2
    // ic_alarm, and any other value the adhan icon.
    if (!prayerAlarmsList[1].isAlarmEnabled) {
        views.setImageViewResource(R.id.iv_prayer1_alarm, R.drawable.ic_no_notification)
    } else {
        if (prayerAlarmsList[1].alarmSoundSelection == 0) {
            views.setImageViewResource(R.id.iv_prayer1_alarm, R.drawable.ic_alarm_silent)
        } else if (prayerAlarmsList[1].alarmSoundSelection == 1 ||
            prayerAlarmsList[1].alarmSoundSelection == 2
        ) {
            views.setImageViewResource(R.id.iv_prayer1_alarm, R.drawable.ic_alarm)
        } else {
            views.setImageViewResource(R.id.iv_prayer1_alarm, R.drawable.ic_alarm_adhan)
        }
    }
    // Row 2 uses entry 2 under the same rules.
    if (!prayerAlarmsList[2].isAlarmEnabled) {
        views.setImageViewResource(R.id.iv_prayer2_alarm, R.drawable.ic_no_notification)
    } else {
        if (prayerAlarmsList[2].alarmSoundSelection == 0) {
            views.setImageViewResource(R.id.iv_prayer2_alarm, R.drawable.ic_alarm_silent)
        } else if (prayerAlarmsList[2].alarmSoundSelection == 1 ||
            prayerAlarmsList[2].alarmSoundSelection == 2
        ) {
            views.setImageViewResource(R.id.iv_prayer2_alarm, R.drawable.ic_alarm)
        } else {
            views.setImageViewResource(R.id.iv_prayer2_alarm, R.drawable.ic_alarm_adhan)
        }
    }
    // Row 3 uses entry 3 under the same rules.
    if (!prayerAlarmsList[3].isAlarmEnabled) {
        views.setImageViewResource(R.id.iv_prayer3_alarm, R.drawable.ic_no_notification)
    } else {
        if (prayerAlarmsList[3].alarmSoundSelection == 0) {
            views.setImageViewResource(R.id.iv_prayer3_alarm, R.drawable.ic_alarm_silent)
        } else if (prayerAlarmsList[3].alarmSoundSelection == 1 ||
            prayerAlarmsList[3].alarmSoundSelection == 2
        ) {
            views.setImageViewResource(R.id.iv_prayer3_alarm, R.drawable.ic_alarm)
        } else {
            views.setImageViewResource(R.id.iv_prayer3_alarm, R.drawable.ic_alarm_adhan)
        }
    }
    // Row 4 uses entry 4 under the same rules.
    if (!prayerAlarmsList[4].isAlarmEnabled) {
        views.setImageViewResource(R.id.iv_prayer4_alarm, R.drawable.ic_no_notification)
    } else {
        if (prayerAlarmsList[4].alarmSoundSelection == 0) {
            views.setImageViewResource(R.id.iv_prayer4_alarm, R.drawable.ic_alarm_silent)
        } else if (prayerAlarmsList[4].alarmSoundSelection == 1 ||
            prayerAlarmsList[4].alarmSoundSelection == 2
        ) {
            views.setImageViewResource(R.id.iv_prayer4_alarm, R.drawable.ic_alarm)
        } else {
            views.setImageViewResource(R.id.iv_prayer4_alarm, R.drawable.ic_alarm_adhan)
        }
    }
    // Row 5 uses entry 5 under the same rules.
    if (!prayerAlarmsList[5].isAlarmEnabled) {
        views.setImageViewResource(R.id.iv_prayer5_alarm, R.drawable.ic_no_notification)
    } else {
        if (prayerAlarmsList[5].alarmSoundSelection == 0) {
            views.setImageViewResource(R.id.iv_prayer5_alarm, R.drawable.ic_alarm_silent)
        } else if (prayerAlarmsList[5].alarmSoundSelection == 1 ||
            prayerAlarmsList[5].alarmSoundSelection == 2
        ) {
            views.setImageViewResource(R.id.iv_prayer5_alarm, R.drawable.ic_alarm)
        } else {
            views.setImageViewResource(R.id.iv_prayer5_alarm, R.drawable.ic_alarm_adhan)
        }
    }
    // Row 6 uses entry 6 under the same rules.
    if (!prayerAlarmsList[6].isAlarmEnabled) {
        views.setImageViewResource(R.id.iv_prayer6_alarm, R.drawable.ic_no_notification)
    } else {
        if (prayerAlarmsList[6].alarmSoundSelection == 0) {
            views.setImageViewResource(R.id.iv_prayer6_alarm, R.drawable.ic_alarm_silent)
        } else if (prayerAlarmsList[6].alarmSoundSelection == 1 ||
            prayerAlarmsList[6].alarmSoundSelection == 2
        ) {
            views.setImageViewResource(R.id.iv_prayer6_alarm, R.drawable.ic_alarm)
        } else {
            views.setImageViewResource(R.id.iv_prayer6_alarm, R.drawable.ic_alarm_adhan)
        }
    }
    // Row 7 uses entry 7, the last one read.
    if (!prayerAlarmsList[7].isAlarmEnabled) {
        views.setImageViewResource(R.id.iv_prayer7_alarm, R.drawable.ic_no_notification)
    } else {
        if (prayerAlarmsList[7].alarmSoundSelection == 0) {
            views.setImageViewResource(R.id.iv_prayer7_alarm, R.drawable.ic_alarm_silent)
        } else if (prayerAlarmsList[7].alarmSoundSelection == 1 ||
            prayerAlarmsList[7].alarmSoundSelection == 2
        ) {
            views.setImageViewResource(R.id.iv_prayer7_alarm, R.drawable.ic_alarm)
        } else {
            views.setImageViewResource(R.id.iv_prayer7_alarm, R.drawable.ic_alarm_adhan)
        }
    }
    // Ids of the placed widgets of the style-2 large provider.
    val widgetIds = WidgetUtils.getAppWidgetIds(
        context, PrayerTimingsStyle2LargeAppWidgetProvider::class.java,
        AppWidgetManager.getInstance(context)
    )
    // partiallyUpdateAppWidget merges only the actions recorded in views into each widget's
    // current layout. A view not touched here, such as row 7's text colour, keeps what it already
    // shows.
    AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetIds, views)
    }

/**
 * Index of the next upcoming time in todayPrayerTimes, as set by updateWidget4. It is 0 to 6, 7
 * when all of today's times are past, or -6 when yesterday's seventh time is still ahead on
 * today's date.
 */
var currentPrayerIndex2: Int = 0
/**
 * True once the previous time no longer counts as current under the rule in updateWidget4, and
 * always true for -6. When true, the next row and the countdown are drawn large.
 */
var isNextPrayer: Boolean = false
var cachedFlag: Boolean? = null
/**
 * Loaded by updateWidget4 on each call. Elements are read as time strings at indices 0 to 6, so
 * each list must hold seven. Reading one before the first call throws
 * UninitializedPropertyAccessException.
 */
lateinit var todayPrayerTimes: ArrayList<*>
/**
 * Tomorrow's times; only index 0 is read, for case 7.
 */
lateinit var tomorrowTimes: ArrayList<*>
/**
 * Yesterday's times; indices 5 and 6 are read, for cases -6 and 0 and for the first time of today.
 */
lateinit var yesterdayTimes: ArrayList<*>
lateinit var prayerNames: ArrayList<*>

// A time string of today's lists on the given day, read as f_2.L reads it.
private fun String.parsePrayerTime(day: Calendar, context: Context): Calendar = f_2.L(this, day, context)
