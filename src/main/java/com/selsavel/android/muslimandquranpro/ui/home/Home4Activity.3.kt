package com.selsavel.android.muslimandquranpro.ui.home

import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import audio.AdhanPlayer
import app.bridge.ActivityBinding
import app.bridge.TaggedDelegate
import clock.ClockListener
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import app.core.PrayerTimesCalculator
import databinding.HomeActivityBinding
import app.subscription.ResultCallback
import timing.PrayerTimeOffsets
import app.ui.BooleanCallback
import java.util.Calendar
import java.util.Date

/**
 * Home screen that works out which of the seven daily prayer times is current and which is next,
 * and drives a countdown and a list of upcoming times from that. Each day's times are held as
 * seven strings, indexed 0 to 6; index 6 can fall after midnight and is then given the following
 * calendar date.
 */
class Home4Activity : AppCompatActivity(), ClockListener, IndexListener, BooleanCallback,
    PrayerActionListener, DataUpdateListener, PrayerCardCallback, HomeCallbacks, ResultCallback
{
    lateinit var binding: ActivityBinding
    lateinit var adapter: HomeAdapter2

    lateinit var adhanPlayer: AdhanPlayer
    // Index of the time whose window contains now. For lastIndex 1 to 6 it is lastIndex - 1; for
    // lastIndex 0 it wraps back to 6.
    var currentPrayerIndex: Int = 0
    var countDownTimer: CountDownTimer? = null
    // Index of the next upcoming time in the relevant day's list. It is -1 only before a run has
    // decided; every path through updatePrayerTimes leaves it between 0 and 6.
    var lastIndex = -1
    // Index of the entry shown in the status row. It is lastIndex - 1 when the current window is
    // labelled "now", and usually lastIndex when it is labelled "next".
    var dayOffset = 0
    lateinit var currentDay: Date
    lateinit var nextPrayerTime: Date
    lateinit var prefs: AppSharedPreferences
    // Seven time strings for today, read by index 0 to 6 throughout; a shorter list would throw at
    // the fixed indices 5 and 6.
    lateinit var todayPrayerTimes: ArrayList<String>
    lateinit var tomorrowPrayerTimes: ArrayList<String>
    lateinit var currentDate: Calendar
    // Start of the window that contains now. `calendar` holds the end of that window, which is
    // also the next upcoming time.
    lateinit var currentPrayerStart: Calendar
    lateinit var calendar: Calendar
    // dayStartTime and dayEndTime bound the current window. They are cleared (epoch) at the start
    // of a run and replaced by whichever case matches.
    lateinit var dayStartTime: Calendar
    lateinit var dayEndTime: Calendar
    // lastIndex maps to this as 0→4, 1→0, 2→0, 3→1, 4→2, 5→3, 6→4, so indices 1 and 2 share 0, and
    // indices 0 and 6 share 4.
    var prayerId = 0
    var cardHidden = false

    /**
     * Works out the current and next prayer from yesterday's, today's and tomorrow's times,
     * starts the countdown and hands the prayer rows to the adapter.
     */
    fun updatePrayerTimes() {
            checkPrayerTimeRefresh()
            // Reset so a value from an earlier run cannot decide which branch runs below.
            lastIndex = -1
            // Fresh objects, because later steps overwrite `.time` on them and must not change a
            // Date kept from a previous run.
            nextPrayerTime = Date()
            currentDay = Date()
            prefs = AppSharedPreferences(this, 0)
            val city: CityModel = prefs.getCityDetails()
            val timings = prefs.getPrayerTimingsSettingsDetails()
            val prayerTimesCalc = PrayerTimesCalculator()
            // Index 1 takes its method object from c_2.j(1) and passes it through c_2.y with the
            // saved timings. Every other index is used exactly as looked up from c_2.r().
            prayerTimesCalc.prayerSettings =
                if (timings.calMethodIndex == 1) (c_2.j(1) as CalculationMethod).also { c_2.y(timings, it) }
                else c_2.r().get(timings.calMethodIndex) as CalculationMethod
            prayerTimesCalc.timeFormat = prefs.getTimeFormat()
            prayerTimesCalc.highLatitudeMethod = timings.highLatitudeMethod
            prayerTimesCalc.asrSchool = timings.asarCalculationIndex
            prayerTimesCalc.adjustmentMode = c_2.d(timings, prayerTimesCalc)

            val now = Calendar.getInstance()
            // currentDate must already be initialised to today. It is moved to yesterday here,
            // then +1, +1 and -1 below, so it ends on the day it started. Each getPrayerTimes call
            // reads it at the shifted day, so these shifts must stay balanced and in this order.
            currentDate.add(Calendar.DATE, -1)
            var dayPassed = false
            val yesterdayPrayerTimes: ArrayList<String> = prayerTimesCalc.getPrayerTimes(
                currentDate, city.latitude, city.longitude, city.timeZone, PrayerTimeOffsets.load(
                    this, currentDate
                )
            )
            val tag = TaggedDelegate(this, 5)
            // Yesterday's last time, built on yesterday's date.
            val ishaB = tag.buildCalendar(
                currentDate[Calendar.DATE], currentDate[Calendar.MONTH],
                currentDate[Calendar.YEAR], yesterdayPrayerTimes[6]
            )
            // An AM value for index 6 lies after midnight, so it belongs to the next calendar day,
            // which is today.
            if (ishaB[Calendar.AM_PM] == Calendar.AM) {
                ishaB.add(Calendar.DATE, 1)
            }
            currentPrayerIndex = 0
            dayStartTime = Calendar.getInstance()
            dayStartTime.clear()
            dayEndTime = Calendar.getInstance()
            dayEndTime.clear()

            // Now is after midnight but before yesterday's last time, so yesterday's window from
            // index 5 to index 6 is still open. Today's list is then skipped entirely through
            // dayPassed.
            if (ishaB[Calendar.AM_PM] == Calendar.AM && now.before(ishaB)) {
                lastIndex = 6
                prayerId = 4
                val calendar3: Calendar = tag.buildCalendar(
                    currentDate[Calendar.DATE],
                    currentDate[Calendar.MONTH],
                    currentDate[Calendar.YEAR],
                    yesterdayPrayerTimes[5]
                )
                currentPrayerIndex = 5
                nextPrayerTime.time = calendar3.timeInMillis
                currentDay.time = currentDate.timeInMillis
                dayPassed = true
                // dayEndTime keeps its cleared instance and only takes the millis. dayStartTime is
                // replaced on the next line.
                dayEndTime.timeInMillis = ishaB.timeInMillis
                dayStartTime = tag.buildCalendar(
                    currentDate[Calendar.DATE],
                    currentDate[Calendar.MONTH],
                    currentDate[Calendar.YEAR],
                    yesterdayPrayerTimes[5]
                )
            }
            // Back to today for today's list.
            currentDate.add(Calendar.DATE, 1)
            todayPrayerTimes = prayerTimesCalc.getPrayerTimes( currentDate,
                city.latitude, city.longitude, city.timeZone, PrayerTimeOffsets.load(this,
                    currentDate)
            )
            // tDay1 means a time between indices 0 and 5 is still ahead today. tDay2 means index 6
            // is ahead this evening (PM). tDay3 means index 6 falls after midnight and is still
            // ahead. At most one of these, or dayPassed, ends up true.
            var tDay1 = false
            var tDay2 = false
            var tDay3 = false
            // Finds the first of today's times that is later than now.
            for (i in todayPrayerTimes.indices) {
                // Acts as a break: once a case is chosen, the remaining indices are ignored.
                if (dayPassed || tDay1) continue
                val calendar0 = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], todayPrayerTimes[i]
                )
                // Check for last prayer of the day
                if (i == 6) {
                    // Index 6 is still ahead on today's date, so the open window runs from today's
                    // index 5 to index 6.
                    if (calendar0[Calendar.AM_PM] == Calendar.PM && now.before(calendar0)) {
                        lastIndex = i
                        prayerId = 4
                        currentPrayerIndex = 5
                        dayEndTime = tag.buildCalendar(
                            currentDate[Calendar.DATE],
                            currentDate[Calendar.MONTH],
                            currentDate[Calendar.YEAR],
                            todayPrayerTimes[i]
                        )
                        dayStartTime = tag.buildCalendar(
                            currentDate[Calendar.DATE],
                            currentDate[Calendar.MONTH],
                            currentDate[Calendar.YEAR],
                            todayPrayerTimes[5]
                        )
                        tDay2 = true
                    } else if (calendar0[Calendar.AM_PM] == Calendar.AM) {
                        calendar0.add(Calendar.DATE, 1)
                        if (now.before(calendar0)) {
                            lastIndex = i
                            prayerId = 4
                            currentPrayerIndex = 5
                            dayEndTime = tag.buildCalendar(
                                currentDate[Calendar.DATE],
                                currentDate[Calendar.MONTH],
                                currentDate[Calendar.YEAR],
                                todayPrayerTimes[i]
                            )
                            dayEndTime.add(Calendar.DATE, 1)
                            dayStartTime = tag.buildCalendar(
                                currentDate[Calendar.DATE],
                                currentDate[Calendar.MONTH],
                                currentDate[Calendar.YEAR],
                                todayPrayerTimes[5]
                            )
                            tDay3 = true
                        }
                    }
                    val calendar1 = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[5]
                    )
                    nextPrayerTime.time = calendar1.timeInMillis
                    currentDay.time = currentDate.timeInMillis
                    // Index 6 never reaches the generic check below. When neither condition
                    // matched, nothing is flagged and the fallback after the loop handles it.
                    continue
                }
                // Indices 0 to 5 only. The first one later than now fixes lastIndex, and the
                // window runs from the previous index to this one.
                if (now.before(calendar0)) {
                    // Now is before today's first time, so the open window began at yesterday's
                    // index 6.
                    if (i == 0) {
                        lastIndex = i
                        currentPrayerIndex = 6
                        dayEndTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[0]
                        )
                        dayStartTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], yesterdayPrayerTimes[6]
                        )
                        // A PM value for yesterday's index 6 was on yesterday's date, so it moves
                        // back a day. An AM value already lies this morning and stays.
                        if (dayStartTime[Calendar.AM_PM] == Calendar.PM) {
                            dayStartTime.add(Calendar.DATE, -1)
                        }
                        prayerId = 4
                        val calendar1 = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[5]
                        )
                        nextPrayerTime.time = calendar1.timeInMillis
                        tDay1 = true
                    } else if (i == 1 || i == 2) {
                        lastIndex = i
                        if (i == 1) {
                            currentPrayerIndex = 0
                            dayEndTime = tag.buildCalendar(
                                now[Calendar.DATE],
                                now[Calendar.MONTH],
                                now[Calendar.YEAR],
                                todayPrayerTimes[1]
                            )
                            dayStartTime = tag.buildCalendar(
                                now[Calendar.DATE],
                                now[Calendar.MONTH],
                                now[Calendar.YEAR],
                                todayPrayerTimes[0]
                            )
                        } else {
                            currentPrayerIndex = 1
                            dayEndTime = tag.buildCalendar(
                                now[Calendar.DATE],
                                now[Calendar.MONTH],
                                now[Calendar.YEAR],
                                todayPrayerTimes[2]
                            )
                            dayStartTime = tag.buildCalendar(
                                now[Calendar.DATE],
                                now[Calendar.MONTH],
                                now[Calendar.YEAR],
                                todayPrayerTimes[1]
                            )
                        }
                        prayerId = 0
                        val calendar1 = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[0]
                        )
                        nextPrayerTime.time = calendar1.timeInMillis
                        tDay1 = true
                    } else if (i == 3) {
                        lastIndex = i
                        currentPrayerIndex = 2
                        dayEndTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[3]
                        )
                        dayStartTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[2]
                        )
                        prayerId = 1
                        val calendar1 = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[2]
                        )
                        nextPrayerTime.time = calendar1.timeInMillis
                        tDay1 = true
                    } else if (i == 4) {
                        lastIndex = i
                        currentPrayerIndex = 3
                        dayEndTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[4]
                        )
                        dayStartTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[3]
                        )
                        prayerId = 2
                        val calendar1 = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[3]
                        )
                        nextPrayerTime.time = calendar1.timeInMillis
                        tDay1 = true
                    } else if (i == 5) {
                        lastIndex = i
                        currentPrayerIndex = 4
                        dayEndTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[5]
                        )
                        dayStartTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[4]
                        )
                        prayerId = 3
                        val calendar1 = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[4]
                        )
                        nextPrayerTime.time = calendar1.timeInMillis
                        tDay1 = true
                    }
                    currentDay.time = currentDate.timeInMillis
                }
            }
            // Tomorrow, needed for the time after today's last one.
            currentDate.add(Calendar.DATE, 1)
            tomorrowPrayerTimes = prayerTimesCalc.getPrayerTimes(
                currentDate, city.latitude, city.longitude, city.timeZone, PrayerTimeOffsets.load(
                    this, currentDate
                )
            )

            var useTomorrow = false
            // No case matched, so now is past today's last time and the next time is tomorrow's
            // index 0.
            if (!dayPassed && !tDay1 && !tDay2 && !tDay3) {
                lastIndex = 0
                currentPrayerIndex = 6
                dayEndTime = tag.buildCalendar(
                    currentDate[Calendar.DATE],
                    currentDate[Calendar.MONTH],
                    currentDate[Calendar.YEAR],
                    tomorrowPrayerTimes[0]
                )
                dayStartTime = tag.buildCalendar(
                    now[Calendar.DATE],
                    now[Calendar.MONTH],
                    now[Calendar.YEAR],
                    todayPrayerTimes[6]
                )
                prayerId = 4
                val ishaToday = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], todayPrayerTimes[5]
                )
                nextPrayerTime.time = ishaToday.timeInMillis
                currentDay.time = now.timeInMillis
                useTomorrow = true
            }
            // Restores currentDate to the day it held on entry.
            currentDate.add(Calendar.DATE, -1)
            // The previous countdown is cancelled before a new one is assigned, so two timers
            // never update the same views.
            if (countDownTimer != null) {
                countDownTimer?.cancel()
            }

            // Six mutually exclusive cases follow. Each one sets the window start
            // (currentPrayerStart) and end (`calendar`), picks the status text and timer, and
            // builds the list for the adapter. The last timer argument, 0 to 5, identifies which
            // case built it.
            if (dayPassed) {
                // lastIndex is 6 here, so this reads yesterday's index 5.
                currentPrayerStart = tag.buildCalendar(
                    now[Calendar.DATE],
                    now[Calendar.MONTH],
                    now[Calendar.YEAR],
                    yesterdayPrayerTimes[lastIndex - 1]
                )
                // Yesterday's index 5 lies on yesterday's date.
                currentPrayerStart.add(Calendar.DATE, -1)
                // Yesterday's index 6, which is AM here, so today's date is already correct.
                calendar = tag.buildCalendar(
                    now[Calendar.DATE],
                    now[Calendar.MONTH],
                    now[Calendar.YEAR],
                    yesterdayPrayerTimes[lastIndex]
                )
                val prayerDuration = calendar.timeInMillis - currentPrayerStart.timeInMillis
                val remainingTime = calendar.timeInMillis - now.timeInMillis
                val minimumMinutes = prayerDuration / 2
                // A window counts as "now" when less than an hour (3,600,000 ms) has passed since
                // it began and at least half of it is still left. minimumMinutes holds
                // milliseconds. Example: a window from 12:00 to 15:30 lasts 12,600,000 ms, so half
                // is 6,300,000 ms (1 h 45 min). At 12:40, 40 min have passed and 2 h 50 min
                // remain, so it is "now". At 13:10, 70 min have passed, so it is "next".
                val minimumPercentageCriteria = (now.timeInMillis - currentPrayerStart.timeInMillis) < 3600000L && remainingTime >= minimumMinutes
                if (minimumPercentageCriteria) {
                    (binding.viewBinding as HomeActivityBinding).statusLabel.setText(getString(R.string.now))
                    showPrayerInfo(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1],
                        yesterdayPrayerTimes[lastIndex - 1],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1]
                    )
                    dayOffset = lastIndex - 1
                    // The "now" timer also takes the half-window length.
                    countDownTimer = Home4CountdownTimer(this,
                        remainingTime,
                        minimumMinutes,
                        0
                    )
                    countDownTimer?.start()
                } else {
                    (binding.viewBinding as HomeActivityBinding).statusLabel.setText(getString(R.string.next))
                    showPrayerInfo(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        yesterdayPrayerTimes[lastIndex],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1]
                    )
                    dayOffset = lastIndex
                    countDownTimer = PrayerStartCountdownTimer(this,
                        remainingTime,
                        0
                    )
                    countDownTimer?.start()
                }
                // The first two entries are always the current window ("now") and the next time
                // ("next"). The rest follow in time order.
                val dates: ArrayList<DateItem> = ArrayList()

                //adding previous day remaining prayer
                dates.add(
                    DateItem(
                        getString(R.string.now),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1],
                        yesterdayPrayerTimes[lastIndex - 1],
                        currentPrayerStart
                    )
                )
                //adding next prayer of previous day
                dates.add(
                    DateItem(
                        getString(R.string.next),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        yesterdayPrayerTimes[lastIndex],
                        calendar
                    )
                )

                for (i in todayPrayerTimes.indices) {
                    val calendar = tag.buildCalendar(
                        now[Calendar.DATE],
                        now[Calendar.MONTH],
                        now[Calendar.YEAR],
                        todayPrayerTimes[i]
                    )
                    dates.add(
                        DateItem(
                            getString(R.string.tomorrow),
                            resources.getStringArray(R.array._7_prayer_names)[i],
                            todayPrayerTimes[i], calendar
                        )
                    )
                }
                // The header shows the current window's name and time. The end of the window is
                // passed in millis, together with the day list and the index the header refers to.
                adapter.setPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1] + " " + yesterdayPrayerTimes[lastIndex - 1],
                    calendar.timeInMillis,
                    dates,
                    yesterdayPrayerTimes,
                    5
                )
            } else if (tDay1 && lastIndex == 0) {
                // The window before today's first time opened at yesterday's index 6.
                currentPrayerStart =
                    tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], yesterdayPrayerTimes[6]
                    )
                if (currentPrayerStart[Calendar.AM_PM] == Calendar.PM) {
                    currentPrayerStart.add(Calendar.DATE, -1)
                }
                calendar = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], todayPrayerTimes[lastIndex]
                )
                val prayerDuration = calendar.timeInMillis - currentPrayerStart.timeInMillis
                val remainingTime = calendar.timeInMillis - now.timeInMillis
                val minimumMinutes = prayerDuration / 2
                val minimumPercentageCriteria = (now.timeInMillis - currentPrayerStart.timeInMillis) < 3600000L && remainingTime >= minimumMinutes
                if (minimumPercentageCriteria) {
                    (binding.viewBinding as HomeActivityBinding).statusLabel.setText(getString(R.string.now))
                    showPrayerInfo(
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        yesterdayPrayerTimes[6],
                        resources.getStringArray(R.array._7_prayer_names)[5]
                    )
                    dayOffset = 6
                    countDownTimer = Home4CountdownTimer(this,
                        remainingTime,
                        minimumMinutes,
                        1
                    )
                    countDownTimer?.start()
                } else {
                    (binding.viewBinding as HomeActivityBinding).statusLabel.setText(getString(R.string.next))
                    showPrayerInfo(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex]
                    )
                    dayOffset = lastIndex
                    countDownTimer = PrayerStartCountdownTimer(this,
                        remainingTime,
                        1
                    )
                    countDownTimer?.start()
                }
                var dates: ArrayList<DateItem> = ArrayList()
                //adding previous day remaining prayer
                dates.add(
                    DateItem(
                        getString(R.string.now),
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        yesterdayPrayerTimes[6],
                        currentPrayerStart
                    )
                )
                //adding next prayer
                dates.add(
                    DateItem(
                        getString(R.string.next),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        calendar
                    )
                )
                // The rest of today after the next time. Indices below 4 are labelled "later
                // today" and the others "later tonight".
                for (x in lastIndex + 1 until todayPrayerTimes.size) {
                    val timeFromString: Calendar = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[x]
                    )
                    val label = if (x < 4) getString(R.string.later_today) else getString(
                        R.string.later_tonight
                    )
                    if (x == 6 && now[Calendar.AM_PM] == Calendar.AM) {
                        timeFromString.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            label, resources.getStringArray(R.array._7_prayer_names)[x],
                            todayPrayerTimes[x], timeFromString
                        )
                    )
                }
                var timeStringTomorrow: Calendar
                // All of tomorrow's times are moved forward one day from now's date.
                for (i in tomorrowPrayerTimes.indices) {
                    timeStringTomorrow = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], tomorrowPrayerTimes[i]
                    )
                    timeStringTomorrow.add(Calendar.DATE, 1)
                    if (i == 6 && now[Calendar.AM_PM] == Calendar.AM) {
                        timeStringTomorrow.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            getString(R.string.tomorrow),
                            resources.getStringArray(R.array._7_prayer_names)[i],
                            todayPrayerTimes[i], timeStringTomorrow
                        )
                    )
                }

                adapter.setPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[6] + " " + yesterdayPrayerTimes[6],
                    calendar.timeInMillis,
                    dates,
                    yesterdayPrayerTimes,
                    6
                )
            } else if (tDay1 && lastIndex != 0) {
                // lastIndex is 1 to 5 here, so the window runs from the previous index to
                // lastIndex, both on today's date.
                currentPrayerStart =
                    tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[lastIndex - 1]
                    )
                calendar = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], todayPrayerTimes[lastIndex]
                )
                if (lastIndex == 6) {
                    if (calendar[Calendar.AM_PM] == Calendar.AM) {
                        calendar.add(Calendar.DATE, 1)
                    }
                }
                val prayerDuration = calendar.timeInMillis - currentPrayerStart.timeInMillis
                val remainingTime = calendar.timeInMillis - now.timeInMillis
                val minimumMinutes = prayerDuration / 2
                val minimumPercentageCriteria = (now.timeInMillis - currentPrayerStart.timeInMillis) < 3600000L && remainingTime >= minimumMinutes
                if (minimumPercentageCriteria) {
                    // When the window starts at index 1, the name one slot earlier is used
                    // instead, so index 1's name is never passed as the third argument.
                    val prayerName =
                        if (lastIndex - 1 == 6 || lastIndex - 1 == 1) resources.getStringArray(R.array._7_prayer_names)[lastIndex - 2]
                        else resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1]
                    dayOffset = lastIndex - 1
                    (binding.viewBinding as HomeActivityBinding).statusLabel.setText(getString(R.string.now))
                    showPrayerInfo(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1],
                        todayPrayerTimes[lastIndex - 1],
                        prayerName
                    )
                    countDownTimer = Home4CountdownTimer(this,
                        remainingTime,
                        minimumMinutes,
                        2
                    )
                    countDownTimer?.start()
                } else {
                    // Likewise, a next time at index 1 uses the name at index 0.
                    val prayerName =
                        if (lastIndex == 6 || lastIndex == 1) resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1]
                        else resources.getStringArray(R.array._7_prayer_names)[lastIndex]
                    (binding.viewBinding as HomeActivityBinding).statusLabel.setText(getString(R.string.next))
                    showPrayerInfo(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        prayerName
                    )
                    dayOffset = lastIndex
                    countDownTimer = PrayerStartCountdownTimer(this,
                        remainingTime,
                        2
                    )
                    countDownTimer?.start()
                }
                var dates: ArrayList<DateItem> = ArrayList()
                //adding current prayer
                dates.add(
                    DateItem(
                        getString(R.string.now),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1],
                        todayPrayerTimes[lastIndex - 1],
                        currentPrayerStart
                    )
                )
                //adding next prayer
                dates.add(
                    DateItem(
                        getString(R.string.next),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        calendar
                    )
                )
                // Remaining times today. An AM index 6 lies after midnight and moves to tomorrow.
                for (x in lastIndex + 1 until todayPrayerTimes.size) {
                    val timeFromString: Calendar = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[x]
                    )
                    val label = if (x < 4) getString(R.string.later_today) else getString(
                        R.string.later_tonight
                    )
                    if (x == 6 && timeFromString[Calendar.AM_PM] == Calendar.AM) {
                        timeFromString.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            label, resources.getStringArray(R.array._7_prayer_names)[x],
                            todayPrayerTimes[x], timeFromString
                        )
                    )
                }
                // Tomorrow's times are dated tomorrow, and an AM index 6 moves one day further.
                for (x in tomorrowPrayerTimes.indices) {
                    val timeFromString: Calendar = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], tomorrowPrayerTimes[x]
                    )
                    timeFromString.add(Calendar.DATE, 1)
                    if (x == 6 && timeFromString[Calendar.AM_PM] == Calendar.AM) {
                        timeFromString.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            getString(R.string.tomorrow),
                            resources.getStringArray(R.array._7_prayer_names)[x],
                            todayPrayerTimes[x], timeFromString
                        )
                    )
                }

                adapter.setPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1] + " " + todayPrayerTimes[lastIndex - 1],
                    calendar.timeInMillis,
                    dates,
                    todayPrayerTimes,
                    lastIndex - 1
                )
            } else if (tDay2) {
                // Index 6 is ahead this evening, so the window started at today's index 5.
                currentPrayerStart =
                    tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[5]
                    )
                calendar = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], todayPrayerTimes[lastIndex]
                )
                val prayerDuration = calendar.timeInMillis - currentPrayerStart.timeInMillis
                val remainingTime = calendar.timeInMillis - now.timeInMillis
                val minimumMinutes = prayerDuration / 2
                val minimumPercentageCriteria = (now.timeInMillis - currentPrayerStart.timeInMillis) < 3600000L && remainingTime >= minimumMinutes
                if (minimumPercentageCriteria) {
                    (binding.viewBinding as HomeActivityBinding).statusLabel.setText(getString(R.string.now))
                    showPrayerInfo(
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        yesterdayPrayerTimes[6],
                        resources.getStringArray(R.array._7_prayer_names)[5]
                    )
                    dayOffset = lastIndex - 1
                    countDownTimer = Home4CountdownTimer(this,
                        remainingTime,
                        minimumMinutes,
                        3
                    )
                    countDownTimer?.start()
                } else {
                    (binding.viewBinding as HomeActivityBinding).statusLabel.setText(getString(R.string.next))
                    showPrayerInfo(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex]
                    )
                    dayOffset = lastIndex
                    countDownTimer = PrayerStartCountdownTimer(this,
                        remainingTime,
                        3
                    )
                    countDownTimer?.start()
                }
                var dates: ArrayList<DateItem> = ArrayList()

                //adding current prayer
                dates.add(
                    DateItem(
                        getString(R.string.now),
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        todayPrayerTimes[6],
                        currentPrayerStart
                    )
                )
                //adding next prayer
                dates.add(
                    DateItem(
                        getString(R.string.next),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        tomorrowPrayerTimes[lastIndex],
                        calendar
                    )
                )
                // lastIndex is 6 here, so with a seven-entry list this range starts past the last
                // index.
                for (x in lastIndex + 1 until tomorrowPrayerTimes.size) {
                    val timeFromString: Calendar = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], tomorrowPrayerTimes[x]
                    )
                    if (x == 6 && now[Calendar.AM_PM] == Calendar.AM) {
                        timeFromString.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            getString(R.string.tomorrow),
                            resources.getStringArray(R.array._7_prayer_names)[x],
                            tomorrowPrayerTimes[x], timeFromString
                        )
                    )
                }

                adapter.setPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[6] + " " + yesterdayPrayerTimes[6],
                    calendar.timeInMillis,
                    dates,
                    yesterdayPrayerTimes,
                    6
                )
            } else if (tDay3) {
                // The window starts at today's index 5 and ends at index 6, which falls after
                // midnight.
                currentPrayerStart =
                    tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[lastIndex - 1]
                    )
                calendar = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], todayPrayerTimes[lastIndex]
                )
                // Index 6 was AM, so it lies on tomorrow's date, as in the scan above.
                calendar.add(Calendar.DATE, 1)
                val prayerDuration = calendar.timeInMillis - currentPrayerStart.timeInMillis
                val remainingTime = calendar.timeInMillis - now.timeInMillis
                val minimumMinutes = prayerDuration / 2
                val minimumPercentageCriteria = (now.timeInMillis - currentPrayerStart.timeInMillis) < 3600000L && remainingTime >= minimumMinutes
                if (minimumPercentageCriteria) {
                    (binding.viewBinding as HomeActivityBinding).statusLabel.setText(getString(R.string.now))
                    showPrayerInfo(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1],
                        todayPrayerTimes[lastIndex - 1],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1]
                    )
                    dayOffset = lastIndex - 1
                    countDownTimer = Home4CountdownTimer(this,
                        remainingTime,
                        minimumMinutes,
                        4
                    )
                    countDownTimer?.start()
                } else {
                    (binding.viewBinding as HomeActivityBinding).statusLabel.setText(getString(R.string.next))
                    showPrayerInfo(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1]
                    )
                    dayOffset = lastIndex
                    countDownTimer = PrayerStartCountdownTimer(this,
                        remainingTime,
                        4
                    )
                    countDownTimer?.start()
                }
                var dates: ArrayList<DateItem> = ArrayList()

                //adding current prayer
                dates.add(
                    DateItem(
                        getString(R.string.now),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1],
                        todayPrayerTimes[lastIndex - 1],
                        currentPrayerStart
                    )
                )
                //adding next prayer
                dates.add(
                    DateItem(
                        getString(R.string.next),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        calendar
                    )
                )
                for (x in tomorrowPrayerTimes.indices) {
                    val timeFromString: Calendar = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], tomorrowPrayerTimes[x]
                    )
                    timeFromString.add(Calendar.DATE, 1)
                    if (x == 6 && timeFromString[Calendar.AM_PM] == Calendar.AM) {
                        timeFromString.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            getString(R.string.tomorrow),
                            resources.getStringArray(R.array._7_prayer_names)[x],
                            todayPrayerTimes[x], timeFromString
                        )
                    )
                }

                adapter.setPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1] + " " + todayPrayerTimes[lastIndex - 1],
                    calendar.timeInMillis,
                    dates,
                    todayPrayerTimes,
                    lastIndex - 1
                )
            } else if (useTomorrow) {
                var x: Int
                // Now is past today's last time, so the window opened at today's index 6.
                currentPrayerStart =
                    tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[6]
                    )
                // An AM index 6 lies after midnight, on the next calendar day.
                if (currentPrayerStart[Calendar.AM_PM] == Calendar.AM) {
                    currentPrayerStart.add(Calendar.DATE, 1)
                }
                // lastIndex is 0 here: the window ends at tomorrow's first time.
                calendar = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], tomorrowPrayerTimes[lastIndex]
                )
                // Tomorrow's times are built on now's date, so one day is added.
                calendar.add(Calendar.DATE, 1)
                val prayerDuration = calendar.timeInMillis - currentPrayerStart.timeInMillis
                val remainingTime = calendar.timeInMillis - now.timeInMillis
                val minimumMinutes = prayerDuration / 2
                val minimumPercentageCriteria = (now.timeInMillis - currentPrayerStart.timeInMillis) < 3600000L && remainingTime >= minimumMinutes
                if (minimumPercentageCriteria) {
                    (binding.viewBinding as HomeActivityBinding).statusLabel.setText(getString(R.string.now))
                    showPrayerInfo(
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        todayPrayerTimes[6],
                        resources.getStringArray(R.array._7_prayer_names)[5]
                    )
                    dayOffset = 6
                    countDownTimer = Home4CountdownTimer(this,
                        remainingTime,
                        minimumMinutes,
                        5
                    )
                    countDownTimer?.start()
                } else {
                    (binding.viewBinding as HomeActivityBinding).statusLabel.setText(getString(R.string.next))
                    showPrayerInfo(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        tomorrowPrayerTimes[lastIndex],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex]
                    )
                    dayOffset = lastIndex
                    countDownTimer = PrayerStartCountdownTimer(this,
                        remainingTime,
                        5
                    )
                    countDownTimer?.start()
                }
                var dates: ArrayList<DateItem> = ArrayList()

                //adding current prayer
                dates.add(
                    DateItem(
                        getString(R.string.now),
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        todayPrayerTimes[6],
                        currentPrayerStart
                    )
                )
                //adding next prayer
                dates.add(
                    DateItem(
                        getString(R.string.next),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        tomorrowPrayerTimes[lastIndex],
                        calendar
                    )
                )
                // The remaining times of tomorrow, after index 0.
                x = lastIndex + 1
                while (x < tomorrowPrayerTimes.size) {
                    val timeFromString: Calendar = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], tomorrowPrayerTimes[x]
                    )
                    timeFromString.add(Calendar.DATE, 1)
                    if (x == 6 && timeFromString[Calendar.AM_PM] == Calendar.AM) {
                        timeFromString.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            getString(R.string.tomorrow),
                            resources.getStringArray(R.array._7_prayer_names)[x],
                            todayPrayerTimes[x], timeFromString
                        )
                    )
                    x++
                }

                adapter.setPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[6] + " " + todayPrayerTimes[6],
                    calendar.timeInMillis,
                    dates,
                    todayPrayerTimes,
                    6
                )
            }
            refreshSkyCard()
        }

}
