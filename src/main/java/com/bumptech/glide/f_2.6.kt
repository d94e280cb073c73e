package com.bumptech.glide

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.icu.util.IslamicCalendar
import android.widget.RemoteViews
import com.google.android.gms.internal.ads.c_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.ui.home.LessonPathUtils
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2MediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2SmallAppWidgetProvider
import core.HomeUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import text.TextFormatter
import util.StringUtils

abstract class f_2 {

    companion object {

    @JvmStatic
    fun updateMediumWidget(context: Context)
    {

        todayPrayerTimes = ArrayList()
        val today = Calendar.getInstance()
        todayPrayerTimes = calculatePrayerTimes(context,today)

        yesterdayTimes = ArrayList()
        // The same Calendar is shifted back a day, so this must run after today's times are
        // calculated.
        today.add(Calendar.DAY_OF_MONTH,-1)
        yesterdayTimes = calculatePrayerTimes(context,today)

        // true when yesterday's last prayer time lies in the afternoon or evening
        var isAmPregnant = false
        isNextPrayer = true

        val today2 = Calendar.getInstance()

        val prefs: SharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit();
        when (prefs.getInt("time_format",0))
        {
            0->
            {
                // With the 12-hour format, any time not containing "AM" counts as afternoon or
                // evening. The match is case-sensitive, since ignoreCase is false.
                isAmPregnant = !yesterdayTimes[6].contains("AM",false)


            }

            else ->
            {
                // With the 24-hour format, the string is parsed as "HH:mm" with Locale.US and the
                // hour decides. For example, "13:05" gives hour 13, so isAmPregnant is true.
                val sdf = SimpleDateFormat("HH:mm",Locale.US)
                try
                {
                    val date = sdf.parse(yesterdayTimes[6])
                    val cal = Calendar.getInstance()
                    cal.time = date
                    val hour: Int = cal.get(Calendar.HOUR_OF_DAY)
                    isAmPregnant = hour >= 12
                }

                catch (e: ParseException)
                {
                    // A ParseException is not swallowed. It is passed to c_2.wrapException and the
                    // result is thrown, so the widget update stops here.
                    throw c_2.wrapException(e, e)
                }
            }
        }

        if(isAmPregnant)
        {
            var prayerName = Triple(-1,"","")
            for(index in 0..6)
            {
                if(today2.timeInMillis < parsePrayerTime(todayPrayerTimes[index],today2,context).timeInMillis)
                {
                    prayerName = Triple(index,"","")
                    break
                }
            }

            // A prayer stays "now" for up to an hour after it starts, but not past the halfway point to the next one
            when(prayerName.first) {
                -1 -> {
                    val addOneDay = Calendar.getInstance()
                    addOneDay.add(Calendar.DAY_OF_MONTH,1)
                    // After today's last prayer the next one is tomorrow's first, so tomorrow's
                    // index-0 time is placed on tomorrow's date.
                    val latterHalfStart2 = parsePrayerTime(tomorrowTimes[0],addOneDay,context).timeInMillis
                    val latterHalfEnd2 = parsePrayerTime(todayPrayerTimes[6],today2,context).timeInMillis
                    val middle2 = latterHalfEnd2 + (latterHalfStart2 - latterHalfEnd2)/2

                    // 3600000 ms is one hour. A prayer counts as "now" until both limits have
                    // passed, whichever comes first. For example, prayers at 19:00 and 20:20 give
                    // a middle of 19:40, which ends "now" before the 20:00 hour limit.
                    if(today2.timeInMillis <= (latterHalfEnd2 + 3600000) && today2.timeInMillis <= middle2 )
                    {
                        isNextPrayer = false
                        currentPrayerIndex = 6
                        val tomorrowMidnight = Calendar.getInstance()
                        tomorrowMidnight.set(tomorrowMidnight.get(Calendar.YEAR),tomorrowMidnight.get(Calendar.MONTH),tomorrowMidnight.get(Calendar.DAY_OF_MONTH),0,0)
                        val abovePg = (tomorrowMidnight.timeInMillis - today2.timeInMillis)
                    }

                    else
                    {
                        isNextPrayer = true
                        // 7 means every prayer of today has passed. Neither the display when nor
                        // the label logic has a branch for 7, so the main name and time views are
                        // not set in this update.
                        currentPrayerIndex = 7
                        val tomorrowMidnight = Calendar.getInstance()
                        tomorrowMidnight.set(tomorrowMidnight.get(Calendar.YEAR), tomorrowMidnight.get(Calendar.MONTH), tomorrowMidnight.get(Calendar.DAY_OF_MONTH), 0, 0)

                    }
                }
                0->
                {
                    val latterHalfStart = parsePrayerTime(todayPrayerTimes[0],today2,context).timeInMillis

                    val yesterday = Calendar.getInstance()
                    yesterday.add(Calendar.DAY_OF_MONTH,-1)
                    // Here yesterday's index-6 time is in the afternoon or evening, so it is
                    // placed on yesterday's date. The midpoint to today's first prayer then spans
                    // midnight.
                    val latterHalfEnd =
                        parsePrayerTime(yesterdayTimes[6], yesterday,context).timeInMillis

                    val middle = latterHalfEnd + (latterHalfStart-latterHalfEnd)/2

                    if(today2.timeInMillis <= (latterHalfEnd + 3600000) && today2.timeInMillis <= middle )
                    {

                        isNextPrayer = false
                        // -6 stands for yesterday's index-6 prayer. The display reads
                        // prayerNamesIn7[6] and yesterdayTimes[6] for it.
                        currentPrayerIndex = -6

                    }

                    else
                    {
                        isNextPrayer = true
                        currentPrayerIndex = 0

                    }
                }
                in 1..7 ->
                {
                    val latterHalfStart = parsePrayerTime(todayPrayerTimes[prayerName.first],today2,context).timeInMillis

                    // prayerName.first is at least 1 in this branch, so first-1 is always a valid
                    // index for the prayer that started last.
                    val latterHalfEnd = parsePrayerTime(todayPrayerTimes[prayerName.first-1], today2,context).timeInMillis

                    val middle = latterHalfEnd + (latterHalfStart-latterHalfEnd)/2
                    if(today2.timeInMillis <= (latterHalfEnd + 3600000) && today2.timeInMillis <= middle)
                    {
                        isNextPrayer = false
                        currentPrayerIndex = prayerName.first-1

                    }

                    else
                    {
                        isNextPrayer = true
                        currentPrayerIndex = prayerName.first


                    }
                }

            }

        }
        else{
            // -6 while yesterday's last prayer has not started yet, else the next of today's first six prayers (-1 when all have passed)
            var nextFirstHalf : Triple<Int,String,String> = Triple(-6,"","")

            // In this branch yesterday's index-6 time is in the AM, so it is placed on today's
            // date. -6 then means that clock time has not been reached yet today.
            if(today2.timeInMillis >= parsePrayerTime(yesterdayTimes[6],today2,context).timeInMillis)
            {
                nextFirstHalf = Triple(-1,"","")
                // Only indices 0 to 5 are searched, because index 6 falls after midnight in this
                // branch and is handled through tomorrow's date.
                for(index in 0..5)
                {
                    if(today2.timeInMillis < parsePrayerTime(todayPrayerTimes[index],today2,context).timeInMillis)
                    {
                        nextFirstHalf = Triple(index,"","")

                        break
                    }
                }

            }
            when( nextFirstHalf.first)
            {
                -6 ->
                {
                    isNextPrayer = true
                    currentPrayerIndex = -6

                }

                -1 ->
                {
                    val addDay = Calendar.getInstance()
                    addDay.add(Calendar.DAY_OF_MONTH,1)
                    // Today's index-6 time is in the AM in this branch, so it is placed on
                    // tomorrow's date as the next prayer after index 5.
                    val nextPrayerStart = parsePrayerTime(todayPrayerTimes[6],addDay,context).timeInMillis

                    val startOfIsha = parsePrayerTime(todayPrayerTimes[5],today2,context).timeInMillis
                    val middle2 = startOfIsha + (nextPrayerStart - startOfIsha)/2

                    if(today2.timeInMillis <= (startOfIsha + 3600000) && today2.timeInMillis <= middle2 )
                    {
                        isNextPrayer = false
                        currentPrayerIndex = 5
                        val tomorrowMidnight = Calendar.getInstance()
                        tomorrowMidnight.set(tomorrowMidnight.get(Calendar.YEAR),tomorrowMidnight.get(Calendar.MONTH),tomorrowMidnight.get(Calendar.DAY_OF_MONTH),0,0)

                    }
                    else
                    {
                        isNextPrayer =  true
                        currentPrayerIndex = 6
                        val tomorrowMidnight = Calendar.getInstance()
                        tomorrowMidnight.set(tomorrowMidnight.get(Calendar.YEAR), tomorrowMidnight.get(Calendar.MONTH), tomorrowMidnight.get(Calendar.DAY_OF_MONTH), 0, 0)

                    }
                }
                in 0..6 ->
                {
                    val latterHalfStart = parsePrayerTime(todayPrayerTimes[nextFirstHalf.first],today2,context).timeInMillis
                    var startOfCurrentPrayer =0L

                    if(nextFirstHalf.first ==0)
                    {
                        // Yesterday's index-6 time falls after midnight here, so it is parsed on
                        // today's date as the start of the prayer before index 0.
                        startOfCurrentPrayer = parsePrayerTime(yesterdayTimes[6],today2,context).timeInMillis
                    }
                    else
                    {
                        startOfCurrentPrayer = parsePrayerTime(todayPrayerTimes[nextFirstHalf.first-1],today2,context).timeInMillis
                    }
                    val middle2 = startOfCurrentPrayer + (latterHalfStart - startOfCurrentPrayer)/2

                    if(today2.timeInMillis <= (startOfCurrentPrayer + 3600000) && today2.timeInMillis <= middle2)
                    {
                        isNextPrayer = false
                        if(nextFirstHalf.first ==0)
                        {
                            // Before today's first prayer, the running prayer is yesterday's index
                            // 6, which is encoded as -6.
                            currentPrayerIndex = -6
                        }
                        else
                        {
                            currentPrayerIndex = nextFirstHalf.first-1
                        }

                    }
                    else
                    {

                        isNextPrayer = true
                        currentPrayerIndex = nextFirstHalf.first
                    }
                }

            }
        }
        // R.array._7_prayer_names must hold at least seven entries, because indices 0 to 6 are
        // read below.
        val prayerNamesIn7 = ArrayList<String>(c_2.getStringArray(context, R.array._7_prayer_names))

        val views =
            RemoteViews(context.packageName, R.layout.prayer_timings_style_2_medium_appwidget_layout);

        // Locale.US keeps the weekday abbreviation in English whatever the device locale is.
        val sdfDay = SimpleDateFormat("EEE",Locale.US)
        val calGregorian = Calendar.getInstance()
        // Dates earlier than the one built from 622,6,16 are clamped to it before the
        // IslamicCalendar conversion. clear() also drops the time of day.
        val cal2 = StringUtils.createCalendar(622,6,16)
        if (calGregorian.before(cal2)) {
            calGregorian.clear()
            calGregorian.set(cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH), cal2.get(Calendar.DAY_OF_MONTH))
        }

        val day = sdfDay.format(Date(calGregorian.timeInMillis))
        val calHijri = IslamicCalendar()
        calHijri.setTime(calGregorian.getTime())
        val dateToday =  StringBuilder()
            .append(day)
            .append(", ")
            .append(calHijri.get(Calendar.DAY_OF_MONTH))
            .append(" ")
        views.setTextViewText(
            R.id.tv_date,
            TextFormatter.joinDate(dateToday, HomeUtils.MONTH_NAMES[calHijri.get(Calendar.MONTH)], " ", calHijri, 1)
        )

        if (isNextPrayer) {
            views.setTextViewText(
                R.id.tv_next_now,
                context.getString(R.string.next_prayer)
            );

        } else {
            views.setTextViewText(
                R.id.tv_next_now,
                context.getString(R.string.now_prayer)
            );

        }

        // Only -6 and 0 to 6 set the main name and time. Any other index leaves those views as
        // they were.
        when (currentPrayerIndex) {
            -6 -> {
                views.setTextViewText(
                    R.id.tv_prayer_name_main,
                    prayerNamesIn7[6]
                )
                views.setTextViewText(
                    R.id.tv_prayer_time_main,
                    yesterdayTimes[6]
                )
            }

            0, 1, 2, 3, 4, 5, 6 ->
            {

                views.setTextViewText(
                    R.id.tv_prayer_name_main,
                    prayerNamesIn7[currentPrayerIndex]
                )
                views.setTextViewText(
                    R.id.tv_prayer_time_main,
                    todayPrayerTimes[currentPrayerIndex]

                )
            }
        }

        val gson = Gson()
        // city_details is JSON, and a missing key yields null. Without a parsed CityModel the
        // location reads as unavailable.
        val json = prefs.getString("city_details", null)
        val country: CityModel? = c_2.parseJson(CityModel::class.java, gson, json) as CityModel?
        if (country != null)
        {
            val stringBuilder: StringBuilder = StringBuilder()
            val cityName = country.getCityName()
            // A missing city name falls back to the unknown-city string. The country is appended
            // only when a country name is present.
            if (cityName == null) {
                stringBuilder.append(context.getString(R.string.unknown_city))
            } else {
                stringBuilder.append(cityName)
            }
            val countryName = country.getCountryName()
            if (countryName != null) {
                LessonPathUtils.appendCountryName(stringBuilder, ", ", country)
            }
            views.setTextViewText(R.id.tv_location, stringBuilder.toString());
        } else {
            views.setTextViewText(R.id.tv_location, context.getString(R.string.location_unavailable));
        }


        views.setTextViewText(
                    R.id.tv_prayer1_time,
                    todayPrayerTimes[0]
                )
        views.setTextViewText(
                    R.id.tv_prayer2_time,
                    todayPrayerTimes[1]
                )
        views.setTextViewText(
                    R.id.tv_prayer3_time,
                    todayPrayerTimes[2]
                )
        views.setTextViewText(
                    R.id.tv_prayer4_time,
                    todayPrayerTimes[3]
                )
        views.setTextViewText(
                    R.id.tv_prayer5_time,
                    todayPrayerTimes[4]
                )
        views.setTextViewText(
                    R.id.tv_prayer6_time,
                    todayPrayerTimes[5]
                )

        val appWidgetIds = StringUtils.getAppWidgetIds(context, PrayerTimingsStyle2MediumAppWidgetProvider::class.java, AppWidgetManager.getInstance(context))
        val manager = AppWidgetManager.getInstance(context)

        // partiallyUpdateAppWidget merges these views into the current widget state. Views not set
        // here keep their earlier text.
        manager.partiallyUpdateAppWidget(appWidgetIds, views);

    }

    @JvmStatic
    fun updateSmallWidget(context: Context)
    {
        val views =
            RemoteViews(context.packageName, R.layout.prayer_timings_style_2_small_appwidget_layout);
        // The names are kept in the companion field, so they stay available after this call.
        prayerNames = ArrayList(c_2.getStringArray(context, R.array._7_prayer_names))

        todayPrayerTimes = ArrayList()
        val today = Calendar.getInstance()
        todayPrayerTimes = calculatePrayerTimes(context,today)

        tomorrowTimes = ArrayList()
        // The same Calendar is moved forward one day, then back two, so yesterday ends up one day
        // before today. Reordering these steps shifts the dates.
        today.add(Calendar.DAY_OF_MONTH,1)
        tomorrowTimes = calculatePrayerTimes(context,today)

        yesterdayTimes = ArrayList()
        today.add(Calendar.DAY_OF_MONTH,-2)
        yesterdayTimes = calculatePrayerTimes(context,today)

        // true when yesterday's last prayer time lies in the afternoon or evening
        var isAmPregnant = false
        isNextPrayer = true

        val today2 = Calendar.getInstance()
        when (c_2.getIntPreference(context, "Muslim&QuranProData", 0, 0, "time_format")) {
            0 ->
            {
                isAmPregnant = !yesterdayTimes[6].contains("AM",false)
            }

            else ->
            {
                val sdf = SimpleDateFormat("HH:mm", Locale.US)
                try
                {
                    val date = sdf.parse(yesterdayTimes[6])
                    val cal = Calendar.getInstance()
                    cal.time = date
                    val hour: Int = cal.get(Calendar.HOUR_OF_DAY)
                    isAmPregnant = hour >= 12
                }

                catch (e: ParseException)
                {
                    throw c_2.wrapException(e, e)
                }
            }
        }

        if(isAmPregnant)
        {
            var prayerName = Triple(-1,"","")
            // The first of today's seven times still ahead of now wins. -1 means all of them have
            // passed.
            for(index in 0..6)
            {
                if(today2.timeInMillis < parsePrayerTime(todayPrayerTimes[index],today2,context).timeInMillis)
                {
                    prayerName = Triple(index,"","")
                    break
                }
            }

            // A prayer stays "now" for up to an hour after it starts, but not past the halfway point to the next one
            when(prayerName.first) {
                -1 -> {
                    val addOneDay = Calendar.getInstance()
                    addOneDay.add(Calendar.DAY_OF_MONTH,1)
                    val latterHalfStart2 = parsePrayerTime(tomorrowTimes[0],addOneDay,context).timeInMillis
                    val latterHalfEnd2 = parsePrayerTime(todayPrayerTimes[6],today2,context).timeInMillis
                    val middle2 = latterHalfEnd2 + (latterHalfStart2 - latterHalfEnd2)/2

                    if(today2.timeInMillis <= (latterHalfEnd2 + 3600000) && today2.timeInMillis <= middle2 )
                    {
                        isNextPrayer = false
                        currentPrayerIndex = 6


                    }

                    else
                    {
                        isNextPrayer = true
                        currentPrayerIndex = 7

                        val tomorrowMidnight = Calendar.getInstance()
                        tomorrowMidnight.set(tomorrowMidnight.get(Calendar.YEAR), tomorrowMidnight.get(Calendar.MONTH), tomorrowMidnight.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
                        tomorrowMidnight.add(Calendar.DAY_OF_MONTH, 1)
                    }
                }
                0->
                {
                    val latterHalfStart = parsePrayerTime(todayPrayerTimes[0],today2,context).timeInMillis
                    val yesterday = Calendar.getInstance()
                    yesterday.add(Calendar.DAY_OF_MONTH,-1)
                    val latterHalfEnd = parsePrayerTime(yesterdayTimes[6], yesterday,context).timeInMillis
                    val middle = latterHalfEnd + (latterHalfStart-latterHalfEnd)/2

                    if(today2.timeInMillis <= (latterHalfEnd + 3600000) && today2.timeInMillis <= middle )
                    {
                        isNextPrayer = false
                        currentPrayerIndex = -6 // yesterday's last prayer


                    }

                    else
                    {
                        isNextPrayer = true
                        currentPrayerIndex = 0
                    }
                }
                in 1..7 ->
                {
                    val latterHalfStart = parsePrayerTime(todayPrayerTimes[prayerName.first],today2,context).timeInMillis
                    val latterHalfEnd = parsePrayerTime(todayPrayerTimes[prayerName.first-1], today2,context).timeInMillis
                    val middle = latterHalfEnd + (latterHalfStart-latterHalfEnd)/2

                    if(today2.timeInMillis <= (latterHalfEnd + 3600000) && today2.timeInMillis <= middle)
                    {

                        isNextPrayer = false
                        currentPrayerIndex = prayerName.first-1

                    }

                    else
                    {
                        isNextPrayer = true
                        currentPrayerIndex = prayerName.first
                    }


                }

            }

        }
        else{
            // -6 while yesterday's last prayer has not started yet, else the next of today's first six prayers (-1 when all have passed)
            var nextFirstHalf : Triple<Int,String,String> = Triple(-6,"","")

            if(today2.timeInMillis >= parsePrayerTime(yesterdayTimes[6],today2,context).timeInMillis)
            {
                nextFirstHalf = Triple(-1,"","")
                for(index in 0..5)
                {
                    if(today2.timeInMillis < parsePrayerTime(todayPrayerTimes[index],today2,context).timeInMillis)
                    {
                        nextFirstHalf = Triple(index,"","")

                        break
                    }
                }

            }
            when( nextFirstHalf.first)
            {
                -6 ->
                {
                    isNextPrayer = true
                    currentPrayerIndex = -6

                }

                -1 ->
                {
                    val addDay = Calendar.getInstance()
                    addDay.add(Calendar.DAY_OF_MONTH,1)
                    val nextPrayerStart = parsePrayerTime(todayPrayerTimes[6],addDay,context).timeInMillis

                    val startOfIsha = parsePrayerTime(todayPrayerTimes[5],today2,context).timeInMillis
                    val middle2 = startOfIsha + (nextPrayerStart - startOfIsha)/2

                    if(today2.timeInMillis <= (startOfIsha + 3600000) && today2.timeInMillis <= middle2 )
                    {
                        isNextPrayer = false
                        currentPrayerIndex = 5
                    }
                    else
                    {
                        isNextPrayer =  true
                        currentPrayerIndex = 6

                        val tomorrowMidnight = Calendar.getInstance()
                        tomorrowMidnight.set(tomorrowMidnight.get(Calendar.YEAR), tomorrowMidnight.get(Calendar.MONTH), tomorrowMidnight.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
                        tomorrowMidnight.add(Calendar.DAY_OF_MONTH, 1)
                    }
                }
                in 0..6 ->
                {
                    val latterHalfStart = parsePrayerTime(todayPrayerTimes[nextFirstHalf.first],today2,context).timeInMillis
                    var startOfCurrentPrayer = 0L


                    if(nextFirstHalf.first ==0)
                    {
                        startOfCurrentPrayer = parsePrayerTime(yesterdayTimes[6],today2,context).timeInMillis
                    }
                    else
                    {
                        startOfCurrentPrayer = parsePrayerTime(todayPrayerTimes[nextFirstHalf.first-1],today2,context).timeInMillis
                    }
                    val middle2 = startOfCurrentPrayer + (latterHalfStart - startOfCurrentPrayer)/2


                    if(today2.timeInMillis <= (startOfCurrentPrayer + 3600000) && today2.timeInMillis <= middle2)
                    {
                        isNextPrayer = false
                        if(nextFirstHalf.first ==0)
                        {
                            currentPrayerIndex = -6
                        }
                        else
                        {
                            currentPrayerIndex = nextFirstHalf.first-1
                        }
                    }


                    else
                    {

                        isNextPrayer = true

                        currentPrayerIndex = nextFirstHalf.first

                    }
                }

            }



        }

// When isNextPrayer is true, the main line shows the upcoming prayer and the secondary line shows
// the one before it. Otherwise the main line shows the running prayer and the secondary line shows
// the next one.
when(currentPrayerIndex){
    -6->
    {

        c_2.setTimeText(c_2.startPrayerNameText(views,
            R.id.tv_prayer_name_main,
            prayerNames[6],
            "@"),
            yesterdayTimes[6],
            views,
            R.id.tv_prayer_time_main)

        // Before yesterday's index-6 prayer, the secondary line shows yesterday's index 5 as the
        // one before it.
        if (isNextPrayer)
        {
            c_2.setTimeText(
                StringBuilder().append(prayerNames[5]).append(
                    "@"
                ),
                yesterdayTimes[5],
                views,
                R.id.tv_prayer_name_time_secondary
            )
        }

        else
        {
            c_2.setTimeText(
                StringBuilder().append(prayerNames[0]).append("@"),todayPrayerTimes[0],views, R.id.tv_prayer_name_time_secondary)
        }

    }

    0->
    {
        c_2.setTimeText(c_2.startPrayerNameText(views,
            R.id.tv_prayer_name_main,
            prayerNames[0],
            "@"),
            todayPrayerTimes[0],
            views,
            R.id.tv_prayer_time_main)

        // Index 0 as the next prayer is preceded by yesterday's index-6 prayer.
        if (isNextPrayer)
        {
            c_2.setTimeText(StringBuilder().append(prayerNames[6]).append("@"),yesterdayTimes[6],views, R.id.tv_prayer_name_time_secondary)
        }
        else
        {
            c_2.setTimeText(StringBuilder().append(prayerNames[1]).append("@"),todayPrayerTimes[1],views, R.id.tv_prayer_name_time_secondary)
        }
    }

    in 1..5->
    {
        c_2.setTimeText(c_2.startPrayerNameText(views,
            R.id.tv_prayer_name_main,
            prayerNames[currentPrayerIndex],
            "@"),
            todayPrayerTimes[currentPrayerIndex],
            views,
            R.id.tv_prayer_time_main)


        if (isNextPrayer)
        {
            c_2.setTimeText(
                StringBuilder().append(prayerNames[currentPrayerIndex-1]).append(
                    "@"
                ),
                todayPrayerTimes[currentPrayerIndex-1],
                views,
                R.id.tv_prayer_name_time_secondary
            )
        }
        else
        {
            c_2.setTimeText(StringBuilder().append(prayerNames[currentPrayerIndex+1]).append("@"),todayPrayerTimes[currentPrayerIndex+1],views, R.id.tv_prayer_name_time_secondary)

        }
    }
    6 -> {
        c_2.setTimeText(c_2.startPrayerNameText(views,
            R.id.tv_prayer_name_main,
            prayerNames[currentPrayerIndex],
            "@"),
            todayPrayerTimes[currentPrayerIndex],
            views,
            R.id.tv_prayer_time_main)

        if (isNextPrayer)
        {
            c_2.setTimeText(
                StringBuilder().append(prayerNames[currentPrayerIndex-1]).append(
                    "@"
                ),
                todayPrayerTimes[currentPrayerIndex-1],
                views,
                R.id.tv_prayer_name_time_secondary
            )
        }
        else
        {
            // After today's index-6 prayer, the next one is tomorrow's first.
            c_2.setTimeText(StringBuilder().append(prayerNames[0]).append("@"),tomorrowTimes[0],views, R.id.tv_prayer_name_time_secondary)

        }
    }
}

        // The two labels are always opposite, matching which line holds the running prayer.
        if(isNextPrayer)
        {
            views.setTextViewText(R.id.tv_next_now_main,context.getString(R.string.next_prayer))
            views.setTextViewText(R.id.tv_next_now_secondary,context.getString( R.string.now_prayer))

        }
        else{
            views.setTextViewText(R.id.tv_next_now_main,context.getString( R.string.now_prayer))
            views.setTextViewText(R.id.tv_next_now_secondary,context.getString(R.string.next_prayer))
        }

        val appWidgetIds = StringUtils.getAppWidgetIds(context, PrayerTimingsStyle2SmallAppWidgetProvider::class.java, AppWidgetManager.getInstance(context))
        val manager = AppWidgetManager.getInstance(context)

        manager.partiallyUpdateAppWidget(appWidgetIds, views);


    }
    /**
     * These lists hold seven time strings per day, indices 0 to 6, formatted according to the
     * time_format preference.
     */
    lateinit var todayPrayerTimes : ArrayList<String>
    lateinit var yesterdayTimes : ArrayList<String>
    /**
     * Assigned only in updateSmallWidget. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tomorrowTimes : ArrayList<String>
    lateinit var prayerNames : ArrayList<String>
    /**
     * -6 means yesterday's index-6 prayer, 0 to 6 mean today's prayers, and 7 means all of today's
     * have passed.
     */
    @JvmField var currentPrayerIndex : Int = 0
    /**
     * True when currentPrayerIndex is the upcoming prayer, false when it is the running one.
     */
    @JvmField var isNextPrayer : Boolean = false
    @JvmField var cachedFlag: Boolean? = null

    @JvmField var currentPrayerIndex2 : Int = 0
    }
}
