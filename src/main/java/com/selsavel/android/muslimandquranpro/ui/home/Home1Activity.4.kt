package com.selsavel.android.muslimandquranpro.ui.home

import android.graphics.Bitmap
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import app.bridge.ActivityBinding
import app.bridge.TaggedDelegate
import clock.ClockListener
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import app.core.PrayerTimesCalculator
import layout.HomeActivityBinding
import app.prayer.PrayerTimesRepository
import app.subscription.ResultCallback
import app.ui.BooleanCallback
import java.util.Calendar
import java.util.Date

class Home1Activity : AppCompatActivity(), ClockListener, BooleanCallback, PrayerActionListener,
    IndexCallback, DataUpdateListener, HomeCallbacks, ResultCallback, PrayerCardCallback {
    /**
     * binding.target is cast to HomeActivityBinding in every branch of updatePrayerTimes, so it
     * must be one.
     */
    lateinit var binding: ActivityBinding
    lateinit var preferences: AppSharedPreferences

    lateinit var prayerDate: Date
    lateinit var prayerTime: Date
    lateinit var gregorianCalendar: Calendar
    lateinit var skyDayItems: ArrayList<String>
    lateinit var skyNightItems: ArrayList<String>
    lateinit var dayStartTime: Calendar
    lateinit var dayEndTime: Calendar
    var skyCountDown: CountDownTimer? = null
    var displayCount = 0
    var currentPrayerIndex = 0
    /**
     * -1 until updatePrayerTimes picks the next entry; afterwards it is an index from 0 to 6 into
     * the seven daily entries.
     */
    var currentSkyIndex: Int = -1

    var prayerId = 0
    var cachedCardBitmap: Bitmap? = null
    lateinit var calendar: Calendar
    lateinit var today: Calendar
    lateinit var cardAdapter: HomeAdapter2
    var fraction: Float = 0.0f


    /**
     * Picks the interval among the seven daily entries that contains now, using yesterday's,
     * today's and tomorrow's times. It then sets the status text, restarts the countdown, and
     * hands the card adapter a now/next pair followed by the remaining entries. today, binding and
     * cardAdapter must be initialized first, since reading a lateinit field before that throws.
     */
    fun updatePrayerTimes() {

        checkPrayerTimesChanged()

        // Reset before selection. Every path below sets it to an index from 0 to 6.
        currentSkyIndex = -1

        var isHasToday = false
        var isHasToday2 = false
        var isLastAfterMidnight = false
        var isHasTomorrow = false
        var isLastWasLate = false
        // New Date objects are created on each call, so references taken earlier keep the previous
        // values. Every path below sets both through .time.
        prayerTime = Date()
        prayerDate = Date()


        preferences = AppSharedPreferences(this, 0)
        val cityDetails = preferences.cityDetails
        val prayerSettings = preferences.prayerTimingsSettingsDetails
        val calculator = PrayerTimesCalculator()
        val calculationMethod: CalculationMethod
        // Index 1 builds its method through a separate path. Any other index is looked up
        // directly, so calMethodIndex must be within the range of that list.
        if (prayerSettings.calMethodIndex == 1) {
            calculationMethod = c_2.j(1) as CalculationMethod
            c_2.y(prayerSettings, calculationMethod)
        } else {
            calculationMethod = c_2.r().get(prayerSettings.calMethodIndex) as CalculationMethod
        }
        calculator.prayerSettings = calculationMethod
        calculator.timeFormat = preferences.isTimeFormat
        calculator.highLatitudeMethod = prayerSettings.highLatitudeMethod
        calculator.asrSchool = prayerSettings.asarCalculationIndex
        calculator.adjustmentMode = c_2.d(prayerSettings, calculator)
        // Now is read once, so every comparison in this call uses the same instant.
        val date2 = Calendar.getInstance()
        // today is shifted in place: back one day here, forward at 126 and 338, and back again at
        // 374, so it ends on the date it had on entry. A new shift must be balanced by another, or
        // each later call drifts by a day.
        today.add(Calendar.DATE, -1)

        // These are yesterday's times. Indexes up to 6 are read below, so each list returned here
        // needs at least seven entries.
        val stringArray = calculator.getPrayerTimes(
            today, cityDetails.latitude, cityDetails.longitude, cityDetails.timeZone, PrayerTimesRepository.loadVerifiedTimes(this,today)
        )
        val findTime = TaggedDelegate(this, 5)

        // Months are passed straight from Calendar.get, so buildCalendar receives 0-based months.
        val calendar2 = findTime.buildCalendar(
            today.get(Calendar.DATE),
            today.get(Calendar.MONTH),
            today.get(Calendar.YEAR),
            stringArray[6]
        )

        // An AM time for yesterday's entry 6 lies after midnight, so it moves onto today's date.
        // Example: 00:40 on yesterday's date becomes 00:40 today and is then compared with now
        // below.
        if (calendar2.get(Calendar.AM_PM) == 0) {
            calendar2.add(Calendar.DATE, 1)
        }

        currentPrayerIndex = 0
        // calendar holds the start of the chosen interval and gregorianCalendar its end. Every
        // path below overwrites both.
        calendar = Calendar.getInstance()
        calendar.clear()
        gregorianCalendar = Calendar.getInstance()
        gregorianCalendar.clear()

        // Yesterday's last prayer falls after midnight and has not been reached yet
        if (calendar2.get(Calendar.AM_PM) == 0 && date2.before(calendar2)) {
            currentSkyIndex = 6
            prayerId = 4
            val calendar3 = findTime.buildCalendar(
                today.get(Calendar.DATE),
                today.get(Calendar.MONTH),
                today.get(Calendar.YEAR),
                stringArray[5]
            )
            prayerTime.time = calendar3.timeInMillis
            prayerDate.time = today.timeInMillis
            currentPrayerIndex = 5
            gregorianCalendar.timeInMillis = calendar2.timeInMillis
            calendar = findTime.buildCalendar(
                today.get(Calendar.DATE),
                today.get(Calendar.MONTH),
                today.get(Calendar.YEAR),
                stringArray[5]
            )
            isLastWasLate = true
        }
        today.add(Calendar.DATE, 1)
        skyDayItems =
            calculator.getPrayerTimes(
                today,
                cityDetails.latitude,
                cityDetails.longitude,
                cityDetails.timeZone,
                PrayerTimesRepository.loadVerifiedTimes(this, today)
            )

        // A match sets isHasToday and stops further matches, so the first entry in index order
        // still ahead of now wins. When isLastWasLate is set, the scan does nothing.
        for (i2 in 0 until skyDayItems.size) {
            if (!isLastWasLate && !isHasToday) {
                val findTime22 = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyDayItems[i2]
                )
                // Entry 6 is tested before the plain before() check because it may fall after
                // midnight. Built on today's date, 00:40 would look already past at 22:00,
                // although it is still ahead tonight.
                if (i2 == 6) {
                    // The last prayer is either still ahead this evening or falls after midnight
                    if (findTime22.get(Calendar.AM_PM) == 1 && date2.before(findTime22)) {
                        currentSkyIndex = i2
                        prayerId = 4
                        currentPrayerIndex = 5
                        gregorianCalendar = findTime.buildCalendar(
                            today.get(Calendar.DATE),
                            today.get(Calendar.MONTH),
                            today.get(Calendar.YEAR),
                            skyDayItems[i2]
                        )
                        calendar = findTime.buildCalendar(
                            today.get(Calendar.DATE),
                            today.get(Calendar.MONTH),
                            today.get(Calendar.YEAR),
                            skyDayItems[5]
                        )
                        isHasToday2 = true
                    } else if (findTime22.get(Calendar.AM_PM) == 0) {
                        findTime22.add(Calendar.DATE, 1)
                        if (date2.before(findTime22)) {
                            currentSkyIndex = i2
                            prayerId = 4
                            currentPrayerIndex = 5
                            gregorianCalendar = findTime.buildCalendar(
                                today.get(Calendar.DATE),
                                today.get(Calendar.MONTH),
                                today.get(Calendar.YEAR),
                                skyDayItems[i2]
                            )
                            gregorianCalendar.add(Calendar.DATE, 1)
                            calendar = findTime.buildCalendar(
                                today.get(Calendar.DATE),
                                today.get(Calendar.MONTH),
                                today.get(Calendar.YEAR),
                                skyDayItems[5]
                            )
                            isLastAfterMidnight = true
                        }
                    }
                    // Runs for entry 6 whether or not either case above matched.
                    val calendar6 = findTime.buildCalendar(
                        date2.get(Calendar.DATE),
                        date2.get(Calendar.MONTH),
                        date2.get(Calendar.YEAR),
                        skyDayItems[5]
                    )
                    prayerTime.time = calendar6.timeInMillis
                    prayerDate.time = today.timeInMillis
                } else if (date2.before(findTime22)) {
                    if (i2 == 0) {
                        isHasToday = true
                        currentSkyIndex = i2
                        // currentPrayerIndex is always one step behind currentSkyIndex around the
                        // seven entries, that is (currentSkyIndex + 6) % 7. So entry 0 maps to 6,
                        // entry 1 to 0, and entry 6 to 5.
                        currentPrayerIndex = 6
                        gregorianCalendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[0]
                        )
                        calendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            stringArray[6]
                        )
                        // Yesterday's entry 6 is built on today's date. A PM time such as 21:30
                        // moves back to yesterday, while an AM time such as 00:40 already lies
                        // earlier today.
                        if (calendar.get(Calendar.AM_PM) == 1) {
                            calendar.add(Calendar.DATE, -1)
                        }
                        prayerId = 4
                        val findTime3 = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[5]
                        )
                        prayerTime.time = findTime3.timeInMillis
                    } else if (i2 == 1 || i2 == 2) {
                        currentSkyIndex = i2
                        if (i2 == 1) {
                            currentPrayerIndex = 0
                            gregorianCalendar = findTime.buildCalendar(
                                date2.get(Calendar.DATE),
                                date2.get(Calendar.MONTH),
                                date2.get(Calendar.YEAR),
                                skyDayItems[1]
                            )
                            calendar = findTime.buildCalendar(
                                date2.get(Calendar.DATE),
                                date2.get(Calendar.MONTH),
                                date2.get(Calendar.YEAR),
                                skyDayItems[0]
                            )
                        } else {
                            currentPrayerIndex = 1
                            gregorianCalendar = findTime.buildCalendar(
                                date2.get(Calendar.DATE),
                                date2.get(Calendar.MONTH),
                                date2.get(Calendar.YEAR),
                                skyDayItems[2]
                            )
                            calendar = findTime.buildCalendar(
                                date2.get(Calendar.DATE),
                                date2.get(Calendar.MONTH),
                                date2.get(Calendar.YEAR),
                                skyDayItems[1]
                            )
                        }
                        prayerId = 0
                        val findTime4 = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[0]
                        )
                        prayerTime.time = findTime4.timeInMillis
                        isHasToday = true
                    } else if (i2 == 3) {
                        isHasToday = true
                        currentSkyIndex = i2
                        currentPrayerIndex = 2
                        gregorianCalendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[3]
                        )
                        calendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[2]
                        )
                        prayerId = 1
                        val findTime5 = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[2]
                        )
                        prayerTime.time = findTime5.timeInMillis
                    } else if (i2 == 4) {
                        isHasToday = true
                        currentSkyIndex = i2
                        currentPrayerIndex = 3
                        gregorianCalendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[4]
                        )
                        calendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[3]
                        )
                        prayerId = 2
                        val findTime6 = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[3]
                        )
                        prayerTime.time = findTime6.timeInMillis
                    } else if (i2 == 5) {
                        isHasToday = true
                        currentSkyIndex = i2
                        currentPrayerIndex = 4
                        gregorianCalendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[5]
                        )
                        calendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[4]
                        )
                        prayerId = 3
                        val findTime7 = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[4]
                        )
                        prayerTime.time = findTime7.timeInMillis
                    }
                    prayerDate.time = today.timeInMillis
                }
            }
        }
        today.add(Calendar.DATE, 1)
        skyNightItems =
            calculator.getPrayerTimes(
                today,
                cityDetails.latitude,
                cityDetails.longitude,
                cityDetails.timeZone,
                PrayerTimesRepository.loadVerifiedTimes(this, today)
            )
        // Every prayer of today has passed: the next one is tomorrow's first
        if (!isLastWasLate && !isHasToday && !isHasToday2 && !isLastAfterMidnight) {
            isHasTomorrow = true
            currentPrayerIndex = 6
            gregorianCalendar = findTime.buildCalendar(
                today.get(Calendar.DATE),
                today.get(Calendar.MONTH),
                today.get(Calendar.YEAR),
                skyNightItems[0]
            )
            calendar = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyDayItems[6]
            )
            currentSkyIndex = 0
            prayerId = 4
            val calendar7 = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyDayItems[5]
            )
            prayerTime.time = calendar7.timeInMillis
            prayerDate.time = date2.timeInMillis
        }
        today.add(Calendar.DATE, -1)
        // Cancel before the branches below. Each branch assigns a new skyCountDown, so only one
        // countdown runs at a time. Exactly one of the five flags is true at this point. The scan
        // sets at most one of isHasToday, isHasToday2 and isLastAfterMidnight, and does nothing
        // when isLastWasLate is set. isHasTomorrow covers every other case. So some branch always
        // sets dayStartTime, dayEndTime and skyCountDown.
        val countDownTimer = skyCountDown
        countDownTimer?.cancel()
        // In each case below the previous prayer counts as "now" during its first hour,
        // as long as at least half of the interval to the next prayer remains
        if (isLastWasLate) {
            // Here currentSkyIndex is 6. The interval runs from yesterday's entry 5, moved back to
            // yesterday's date, to yesterday's entry 6, which lies after midnight on today's date.
            dayStartTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                stringArray[currentSkyIndex - 1]
            )
            dayStartTime.add(Calendar.DATE, -1)
            dayEndTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                stringArray[currentSkyIndex]
            )
            val timeInMillis = dayEndTime.timeInMillis - dayStartTime.timeInMillis
            val timeInMillis2 = dayEndTime.timeInMillis - date2.timeInMillis
            val j = timeInMillis / 2
            // Example: the previous entry is at 12:00 and the next at 15:00, so the interval is
            // 10,800,000 ms and j is 5,400,000. At 12:40, 2,400,000 ms have passed and 8,400,000
            // remain, so the status reads "now". If the next entry were at 13:30 instead, j is
            // 2,700,000. At 12:50 only 2,400,000 remain, so it reads "next" even though the first
            // hour has not run out.
            if (date2.timeInMillis - dayStartTime.timeInMillis < 3600000 && timeInMillis2 >= j) {
                (binding.target as HomeActivityBinding).statusText.text = getString(R.string.now)
                showPrayerTimes(
                    resources.getStringArray(
                        R.array._7_prayer_names
                    )[currentSkyIndex - 1], stringArray[currentSkyIndex - 1],
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                )
                displayCount = currentSkyIndex - 1
                // The last constructor argument differs per branch: 0 here, 1 and 2 for the two
                // cases of isHasToday, and 3, 4 and 5 for the branches after it. The same value
                // goes to EndsInCountdownTimer and NextCountDownTimer within a branch.
                skyCountDown = EndsInCountdownTimer(this, timeInMillis2, j, 0).start()
            } else {
                (binding.target as HomeActivityBinding).statusText.text = getString(R.string.next)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                    stringArray[currentSkyIndex],
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                )
                displayCount = currentSkyIndex
                skyCountDown = NextCountDownTimer(this, timeInMillis2, 0).start()
            }
            val virtualList = ArrayList<DateItem>()
            val alarmItemCreator5 = DateItem(
                getString(R.string.now),
                resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1],
                stringArray[currentSkyIndex - 1], dayStartTime
            )
            virtualList.add(alarmItemCreator5)
            val alarmItemCreator6 = DateItem(
                getString(R.string.next),
                resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                stringArray[currentSkyIndex], dayEndTime
            )
            virtualList.add(alarmItemCreator6)
            var prayerName = ""

            for (i4 in 0 until skyDayItems.size) {
                val findTime26 = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyDayItems[i4]
                )
                // Now is past midnight while yesterday's entry 6 is still pending, so all seven of
                // today's entries carry the tomorrow label.
                prayerName = getString(R.string.tomorrow)
                virtualList.add(
                    DateItem(
                        prayerName,
                        resources.getStringArray(R.array._7_prayer_names)[i4],
                        skyDayItems[i4], findTime26
                    )
                )
            }
            // The last argument is the index of the "now" entry within the array passed just
            // before it; here that is yesterday's entry 5.
            cardAdapter.setPrayerTimes(
                "${
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                } ${stringArray[currentSkyIndex - 1]}",
                dayEndTime.timeInMillis,
                virtualList,
                stringArray,
                5
            )
        } else if (isHasToday) {
            if (currentSkyIndex == 0) {
                // Entry 0 is next, so the interval starts at yesterday's last entry, read from
                // stringArray.
                dayStartTime = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    stringArray[6]
                )
                if (dayStartTime.get(Calendar.AM_PM) == 1) {
                    dayStartTime.add(Calendar.DATE, -1)
                }
                dayEndTime = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyDayItems[currentSkyIndex]
                )
                val timeInMillis = dayEndTime.timeInMillis - dayStartTime.timeInMillis
                val timeInMillis2 = dayEndTime.timeInMillis - date2.timeInMillis
                val j2 = timeInMillis / 2
                if (date2.timeInMillis - dayStartTime.timeInMillis < 3600000 && timeInMillis2 >= j2) {
                    (binding.target as HomeActivityBinding).statusText.text = getString(R.string.now)
                    showPrayerTimes(
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        stringArray[6],
                        resources.getStringArray(R.array._7_prayer_names)[5]
                    )

                    displayCount = 6
                    skyCountDown = EndsInCountdownTimer(
                        this,
                        timeInMillis2,
                        j2,
                        1
                    ).start()
                } else {
                    (binding.target as HomeActivityBinding).statusText.text = getString(R.string.next)
                    showPrayerTimes(
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                        skyDayItems[currentSkyIndex],
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex]
                    )
                    displayCount = currentSkyIndex

                    skyCountDown = NextCountDownTimer(this, timeInMillis2, 1).start()
                }
                val virtualList = ArrayList<DateItem>()
                val alarmItemCreator10 = DateItem(
                    getString(R.string.now),
                    resources.getStringArray(R.array._7_prayer_names)[6],
                    stringArray[6], dayStartTime
                )
                virtualList.add(alarmItemCreator10)
                val alarmItemCreator11 = DateItem(
                    getString(R.string.next),
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                    skyDayItems[currentSkyIndex], dayEndTime
                )
                virtualList.add(alarmItemCreator11)

                var prayerName = ""
                // Only entries after the next one are listed, because the next entry already fills
                // the second slot.
                for (i5 in currentSkyIndex + 1 until skyDayItems.size) {
                    val findTime34 = findTime.buildCalendar(
                        date2.get(Calendar.DATE),
                        date2.get(Calendar.MONTH),
                        date2.get(Calendar.YEAR),
                        skyDayItems[i5]
                    )
                    // Entries below index 4 get the later today label; entries 4 to 6 get later
                    // tonight.
                    if (i5 < 4) {
                        prayerName = getString(R.string.later_today)
                    } else if (i5 >= 4) {
                        prayerName = getString(R.string.later_tonight)
                    }

                    if (i5 == 6 && date2.get(Calendar.AM_PM) == 0) {
                        findTime34.add(Calendar.DATE, 1)
                    }
                    virtualList.add(
                        DateItem(
                            prayerName,
                            resources.getStringArray(R.array._7_prayer_names)[i5],
                            skyDayItems[i5], findTime34
                        )
                    )
                }

                val i6 = 0
                // Tomorrow's entries are built on today's date and then moved forward one day.
                for (i7 in i6 until skyNightItems.size) {
                    val findTime35 = findTime.buildCalendar(
                        date2.get(Calendar.DATE),
                        date2.get(Calendar.MONTH),
                        date2.get(Calendar.YEAR),
                        skyNightItems[i7]
                    )
                    findTime35.add(Calendar.DATE, 1)
                    prayerName = getString(R.string.tomorrow)

                    if (i7 == 6 && date2.get(Calendar.AM_PM) == 0) {
                        findTime35.add(Calendar.DATE, 1)
                    }
                    virtualList.add(
                        DateItem(
                            prayerName,
                            resources.getStringArray(R.array._7_prayer_names)[i7],
                            skyDayItems[i7], findTime35
                        )
                    )
                }
                cardAdapter.setPrayerTimes(
                    "${resources.getStringArray(R.array._7_prayer_names)[6]} ${stringArray[6]}",
                    dayEndTime.timeInMillis,
                    virtualList,
                    stringArray,
                    6
                )
            } else {
                // isHasToday is set only for entries 0 to 5, and entry 0 is handled above. So
                // currentSkyIndex is 1 to 5 here, and currentSkyIndex - 1 is a valid index.
                dayStartTime = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyDayItems[currentSkyIndex - 1]
                )
                dayEndTime = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyDayItems[currentSkyIndex]
                )
                if (currentSkyIndex == 6 && dayEndTime.get(Calendar.AM_PM) == 0) {
                    dayEndTime.add(Calendar.DATE, 1)
                }
                val timeInMillis = dayEndTime.timeInMillis - dayStartTime.timeInMillis
                val timeInMillis2 = dayEndTime.timeInMillis - date2.timeInMillis
                val j2 = timeInMillis / 2
                if (date2.timeInMillis - dayStartTime.timeInMillis < 3600000 && timeInMillis2 >= j2) {

                    // When the previous entry is 1, the third argument carries the name two places
                    // back. Example: currentSkyIndex 2 passes the name of entry 0.
                    val pNow = if (currentSkyIndex - 1 != 6 && currentSkyIndex - 1 != 1) {
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                    } else {
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 2]
                    }

                    displayCount = currentSkyIndex - 1
                    (binding.target as HomeActivityBinding).statusText.text = getString(R.string.now)
                    showPrayerTimes(
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1],
                        skyDayItems[currentSkyIndex - 1], pNow
                    )

                    skyCountDown = EndsInCountdownTimer(
                        this,
                        timeInMillis2,
                        j2,
                        2
                    ).start()
                } else {

                    // For currentSkyIndex 1 the third argument carries the name of entry 0 rather
                    // than entry 1.
                    val pNext =
                        if (currentSkyIndex != 6 && currentSkyIndex != 1) {
                            resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex]
                        } else {
                            resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                        }
                    (binding.target as HomeActivityBinding).statusText.text = getString(R.string.next)
                    showPrayerTimes(
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                        skyDayItems[currentSkyIndex],
                        pNext
                    )
                    displayCount = currentSkyIndex
                    skyCountDown = NextCountDownTimer(
                        this,
                        timeInMillis2,
                        2
                    ).start()
                }

                val virtualList = ArrayList<DateItem>()
                val alarmItemCreator16 = DateItem(
                    getString(R.string.now),
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1],
                    skyDayItems[currentSkyIndex - 1], dayStartTime
                )
                virtualList.add(
                    alarmItemCreator16
                )
                val alarmItemCreator17 = DateItem(
                    getString(R.string.next),
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                    skyDayItems[currentSkyIndex], dayEndTime
                )
                virtualList.add(alarmItemCreator17)

                var prayerName = ""

                for (i9 in currentSkyIndex + 1 until skyDayItems.size) {
                    val findTime41 = findTime.buildCalendar(
                        date2.get(Calendar.DATE),
                        date2.get(Calendar.MONTH),
                        date2.get(Calendar.YEAR),
                        skyDayItems[i9]
                    )
                    if (i9 < 4) {
                        prayerName = getString(R.string.later_today)

                    } else if (i9 >= 4) {
                        prayerName = getString(R.string.later_tonight)
                    }
                    // An AM entry 6 of today lies after midnight, so it moves onto tomorrow's
                    // date.
                    if (i9 == 6 && findTime41.get(Calendar.AM_PM) == 0) {
                        findTime41.add(Calendar.DATE, 1)
                    }

                    virtualList.add(
                        DateItem(
                            prayerName,
                            resources.getStringArray(R.array._7_prayer_names)[i9],
                            skyDayItems[i9], findTime41
                        )
                    )
                }
                val i10 = 0
                for (i11 in i10 until skyNightItems.size) {
                    val findTime42 = findTime.buildCalendar(
                        date2.get(Calendar.DATE),
                        date2.get(Calendar.MONTH),
                        date2.get(Calendar.YEAR),
                        skyNightItems[i11]
                    )
                    findTime42.add(Calendar.DATE, 1)
                    prayerName = getString(R.string.tomorrow)
                    // An AM entry 6 on tomorrow's list lies after midnight, so it moves to the day
                    // after tomorrow. Example: 00:40 becomes 00:40 two days after the date of now.
                    if (i11 == 6 && findTime42.get(Calendar.AM_PM) == 0) {
                        findTime42.add(Calendar.DATE, 1)
                    }
                    virtualList.add(
                        DateItem(
                            prayerName,
                            resources.getStringArray(R.array._7_prayer_names)[i11],
                            skyDayItems[i11], findTime42
                        )
                    )
                }


                cardAdapter.setPrayerTimes(
                    "${
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                    } ${skyDayItems[currentSkyIndex - 1]}",
                    dayEndTime.timeInMillis,
                    virtualList,
                    skyDayItems,
                    currentSkyIndex - 1
                )
            }
        } else if (isHasToday2) {
            // Entry 6 is PM here, so both ends of the interval, today's entries 5 and 6, lie on
            // today's date.
            dayStartTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyDayItems[5]
            )
            dayEndTime = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyDayItems[currentSkyIndex]
                )

            val timeInMillis = dayEndTime.timeInMillis - dayStartTime.timeInMillis
            val timeInMillis2 = dayEndTime.timeInMillis - date2.timeInMillis
            val j2 = timeInMillis / 2
            if (date2.timeInMillis - dayStartTime.timeInMillis < 3600000 && timeInMillis2 >= j2) {
                (binding.target as HomeActivityBinding).statusText.text = getString(R.string.now)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[6], skyDayItems[currentSkyIndex],
                    resources.getStringArray(R.array._7_prayer_names)[5]
                )
                displayCount = currentSkyIndex - 1
                skyCountDown = EndsInCountdownTimer(
                    this,
                    timeInMillis2,
                    j2, 3
                ).start()
            } else {
                (binding.target as HomeActivityBinding).statusText.text = getString(R.string.next)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                    skyDayItems[currentSkyIndex],
                    resources.getStringArray(R.array._7_prayer_names)[5]
                )
                displayCount = currentSkyIndex
                skyCountDown = NextCountDownTimer(this, timeInMillis2, 3).start()
            }


            val virtualList = ArrayList<DateItem>()
            val alarmItemCreator20 = DateItem(
                getString(R.string.now),
                resources.getStringArray(R.array._7_prayer_names)[5],
                skyDayItems[5], dayStartTime
            )
            virtualList.add(alarmItemCreator20)
            val alarmItemCreator21 = DateItem(
                getString(R.string.next),
                resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                skyDayItems[currentSkyIndex], dayEndTime
            )
            virtualList.add(alarmItemCreator21)

            var prayerName = ""
            for (i12 in 0 until skyNightItems.size) {
                val findTime48 = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyNightItems[i12]
                )
                findTime48.add(Calendar.DATE, 1)
                if (i12 == 6 && date2.get(Calendar.AM_PM) == 0) {
                    findTime48.add(Calendar.DATE, 1)
                }

                prayerName = getString(R.string.tomorrow)
                virtualList.add(
                    DateItem(
                        prayerName,
                        resources.getStringArray(R.array._7_prayer_names)[i12],
                        skyNightItems[i12], findTime48
                    )
                )
            }

            cardAdapter.setPrayerTimes(
                "${resources.getStringArray(R.array._7_prayer_names)[6]} ${skyDayItems[6]}",
                dayEndTime.timeInMillis,
                virtualList,
                stringArray,
                6
            )
        } else if (isLastAfterMidnight) {
            dayStartTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyDayItems[currentSkyIndex - 1]
            )
            dayEndTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyDayItems[currentSkyIndex]
            )
            // Entry 6 is AM here, so the end moves to tomorrow. Example: entry 5 at 20:00 and
            // entry 6 at 00:40 give an interval of 16,800,000 ms and a j of 8,400,000.
            dayEndTime.add(Calendar.DATE, 1)
            val timeInMillis = dayEndTime.timeInMillis - dayStartTime.timeInMillis
            val timeInMillis2 = dayEndTime.timeInMillis - date2.timeInMillis
            val j2 = timeInMillis / 2
            if (date2.timeInMillis - dayStartTime.timeInMillis < 3600000 && timeInMillis2 >= j2) {
                val pNow = resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]

                (binding.target as HomeActivityBinding).statusText.text = getString(R.string.now)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1],
                    skyDayItems[currentSkyIndex - 1], pNow
                )
                displayCount = currentSkyIndex - 1

                skyCountDown = EndsInCountdownTimer(
                    this,
                    timeInMillis2,
                    j2,
                    4
                ).start()
            } else {
                (binding.target as HomeActivityBinding).statusText.text = getString(R.string.next)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                    skyDayItems[currentSkyIndex],
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                )
                displayCount = currentSkyIndex
                skyCountDown = NextCountDownTimer(this, timeInMillis2, 4).start()
            }

            val virtualList = ArrayList<DateItem>()
            val alarmItemCreator24 = DateItem(
                getString(R.string.now),
                resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1],
                skyDayItems[currentSkyIndex - 1], dayStartTime
            )
            virtualList.add(alarmItemCreator24)
            val alarmItemCreator25 = DateItem(
                getString(R.string.next),
                resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                skyDayItems[currentSkyIndex], dayEndTime
            )
            virtualList.add(alarmItemCreator25)

            var prayerName = ""

            val i15 = 0
            for (i16 in i15 until skyNightItems.size) {
                val findTime56 = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyNightItems[i16]
                )
                findTime56.add(Calendar.DATE, 1)
                prayerName = getString(R.string.tomorrow)

                if (i16 == 6 && findTime56.get(Calendar.AM_PM) == 0) {
                    findTime56.add(Calendar.DATE, 1)
                }
                virtualList.add(
                    DateItem(
                        prayerName,
                        resources.getStringArray(R.array._7_prayer_names)[i16],
                        skyDayItems[i16], findTime56
                    )
                )
            }
            cardAdapter.setPrayerTimes(
                "${
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                } ${skyDayItems[currentSkyIndex - 1]}",
                dayEndTime.timeInMillis,
                virtualList,
                skyDayItems,
                currentSkyIndex - 1
            )
        } else if (isHasTomorrow) {
            dayStartTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyDayItems[6]
            )
            // Today's entry 6 starts the interval. If it is an AM time, it is placed on tomorrow's
            // date.
            if (dayStartTime.get(Calendar.AM_PM) == 0) {
                dayStartTime.add(Calendar.DATE, 1)
            }
            dayEndTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyNightItems[currentSkyIndex]
            )
            // Tomorrow's entry 0 is built on today's date and moved one day. Example: entry 6 at
            // 21:30 and tomorrow's entry 0 at 04:50 give 26,400,000 ms and a j of 13,200,000.
            dayEndTime.add(Calendar.DATE, 1)
            val timeInMillis = dayEndTime.timeInMillis - dayStartTime.timeInMillis
            val timeInMillis2 = dayEndTime.timeInMillis - date2.timeInMillis
            val j2 = timeInMillis / 2
            if (date2.timeInMillis - dayStartTime.timeInMillis < 3600000 && timeInMillis2 >= j2) {
                (binding.target as HomeActivityBinding).statusText.text = getString(R.string.now)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[6],
                    skyDayItems[6],
                    resources.getStringArray(R.array._7_prayer_names)[5]
                )
                displayCount = 6
                skyCountDown = EndsInCountdownTimer(
                    this,
                    timeInMillis2,
                    j2,
                    5
                ).start()
            } else {
                (binding.target as HomeActivityBinding).statusText.text = getString(R.string.next)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                    skyNightItems[currentSkyIndex],
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex]
                )
                displayCount = currentSkyIndex
                skyCountDown = NextCountDownTimer(this, timeInMillis2, 5).start()
            }

            val virtualList = ArrayList<DateItem>()
            val alarmItemCreator28 = DateItem(
                getString(R.string.now),
                resources.getStringArray(R.array._7_prayer_names)[6],
                skyDayItems[6], dayStartTime
            )
            virtualList.add(alarmItemCreator28)
            val alarmItemCreator29 = DateItem(
                getString(R.string.next),
                resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                skyNightItems[currentSkyIndex], dayEndTime
            )
            virtualList.add(alarmItemCreator29)

            var prayerName = ""
            // Tomorrow's entry 0 already fills the "next" slot, so the list continues from entry
            // 1.
            for (i17 in currentSkyIndex + 1 until skyNightItems.size) {
                val findTime60 = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyNightItems[i17]
                )
                findTime60.add(Calendar.DATE, 1)
                prayerName = getString(R.string.tomorrow)

                if (i17 == 6 && findTime60.get(Calendar.AM_PM) == 0) {
                    findTime60.add(Calendar.DATE, 1)
                }
                virtualList.add(
                    DateItem(
                        prayerName,
                        resources.getStringArray(R.array._7_prayer_names)[i17],
                        skyDayItems[i17], findTime60
                    )
                )
            }
            cardAdapter.setPrayerTimes(
                "${resources.getStringArray(R.array._7_prayer_names)[6]} ${skyDayItems[6]}",
                dayEndTime.timeInMillis,
                virtualList,
                skyDayItems,
                6
            )
        }
        // Runs after currentSkyIndex and the countdown have their values for this call.
        refreshSkyBackground()
    }
}
