package com.selsavel.android.muslimandquranpro.ui.home

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.icu.util.IslamicCalendar
import android.location.LocationManager
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.bridge.ActivityBinding
import app.bridge.TaggedDelegate
import app.ui.BooleanCallback
import clock.ClockListener
import databinding.ActivityHome4Binding
import events.CalendarViewModel
import holders.PrayerTimeSettingHolder
import network.NetworkUtils
import app.subscription.ResultCallback
import audio.AudioFileUtils
import recycler.RecyclerViewUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.RoundedOutlineProvider
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

class Home4Activity : AppCompatActivity(), ClockListener, IndexListener, BooleanCallback,
    PrayerActionListener,
    DataUpdateListener, PrayerCardCallback, HomeCallbacks, ResultCallback {

    companion object {
        /**
         * Shared by every instance; onResult sets it after a successful purchase result.
         */
        var iapEnabled: Boolean = false
    }

    lateinit var binding: ActivityBinding

    lateinit var adapter: HomeAdapter2
    lateinit var prefs: AppSharedPreferences
    lateinit var eventRepository: CalendarViewModel
    lateinit var cardOrder: ArrayList<Int>
    lateinit var todayPrayerTimes: ArrayList<Any>

    var backgroundType = 0
    lateinit var dayStartTime: Calendar
    lateinit var dayEndTime: Calendar
    lateinit var currentPrayerStart: Calendar
    lateinit var islamicEvent: Event

    lateinit var currentDate: Calendar
    lateinit var islamicDate: IslamicCalendar

    /**
     * All three run on the main thread. Each handler is cleared with
     * removeCallbacksAndMessages(null), so keeping them separate stops one clear from cancelling
     * another's tasks.
     */
    val dayChangeHandler = Handler(Looper.getMainLooper())
    val backgroundHandler = Handler(Looper.getMainLooper())
    val clickHandler = Handler(Looper.getMainLooper())
    val prayerCheckTask = Home4LayoutRunnable(this, 3)
    val mosqueSwitchTask = Home4LayoutRunnable(this, 5)

    val greetingCardController = RoundedOutlineProvider(this, 4)
    var subtitleOffsetX = 0f
    var largeTitleOffsetX = 0f
    var subtitleOffsetY = 0f
    var largeTitleOffsetY = 0f
    lateinit var dataHolder: HomeLocationCallback
    var currentPrayerIndex = 0
    lateinit var calendar: Calendar
    fun setupIslamicDateEvent() {
        val islamicCal = HomeUtils.createIslamicCalendar()
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The time of day stays as created,
        // and the year and month are copied before the day.
        islamicCal.set(islamicDate.get(1), islamicDate.get(2), islamicDate.get(5))
        val gregorianCal = Calendar.getInstance()
        // clear() zeroes the time fields, so the Gregorian date sits at midnight.
        gregorianCal.clear()
        gregorianCal.set(currentDate.get(1), currentDate.get(2), currentDate.get(5))

        islamicEvent = Event()
        var eventMessage: String? = null

        // Built in the same Islamic year as islamicCal, so the difference is negative once month 8
        // day 1 has passed.
        val ramadanStart = HomeUtils.createIslamicCalendar()
        ramadanStart.set(1, islamicCal.get(1))
        ramadanStart.set(2, 8)
        ramadanStart.set(5, 1)
        val daysToRamadan = TimeUnit.DAYS.convert(
            ramadanStart.timeInMillis - islamicCal.timeInMillis,
            TimeUnit.MILLISECONDS
        ).toInt()

        // The first matching branch wins, so the countdown branch shadows any later month-7 branch
        // within 2 to 13 days of ramadanStart. "Tomorrow" branches move both calendars one day
        // ahead, so the lookup and the displayed dates name the event day, not today.
        when {
            // Days are truncated toward zero. The "> 1" bound leaves the last day before
            // ramadanStart, where the count is 1, to the next branch. Example: day 20 of a 30-day
            // month 7 gives 11 days, so this branch fires.
            islamicCal.get(2) == 7 && daysToRamadan < 14 && daysToRamadan > 1 -> {
                gregorianCal.add(5, daysToRamadan)
                islamicCal.add(5, daysToRamadan)
                eventMessage = getString(R.string.days_left_in, daysToRamadan)
                islamicEvent.setItemType(5)
            }

            islamicCal.get(2) == 7 && islamicCal.get(5) == islamicCal.getActualMaximum(5) -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(5)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 1 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(5)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == islamicCal.getActualMaximum(5) -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(0)
            }

            islamicCal.get(2) == 9 && islamicCal.get(5) == 1 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(0)
            }

            islamicCal.get(2) == 11 && islamicCal.get(5) == 10 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(0)
            }

            islamicCal.get(2) == 2 && islamicCal.get(5) == 11 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(0)
            }

            islamicCal.get(2) == 2 && islamicCal.get(5) == 12 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(0)
            }

            islamicCal.get(2) == 11 && islamicCal.get(5) == islamicCal.getActualMaximum(5) -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(0)
            }

            islamicCal.get(2) == 0 && islamicCal.get(5) == 1 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(0)
            }

            islamicCal.get(2) == 6 && islamicCal.get(5) == 26 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(1)
            }

            islamicCal.get(2) == 6 && islamicCal.get(5) == 27 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(1)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 26 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(1)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 27 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(1)
            }

            islamicCal.get(2) == 7 && islamicCal.get(5) == 14 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(1)
            }

            islamicCal.get(2) == 7 && islamicCal.get(5) == 15 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(1)
            }

            islamicCal.get(2) == 0 && islamicCal.get(5) == 9 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(2)
            }

            islamicCal.get(2) == 0 && islamicCal.get(5) == 10 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(2)
            }

            islamicCal.get(2) == 11 && islamicCal.get(5) == 7 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(3)
            }

            islamicCal.get(2) == 11 && islamicCal.get(5) == 8 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(3)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 16 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(4)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 17 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(4)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 19 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(4)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 20 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(4)
            }

            islamicCal.get(2) == 11 && islamicCal.get(5) == 9 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(6)
            }
        }

        // Islamic months are zero-based here, so the lookup passes month + 1; setMonth below
        // subtracts 1 again to keep the event zero-based.
        val dbEvent = eventRepository.findEvent(islamicCal.get(5), islamicCal.get(2) + 1)
        // With no matching branch or no stored event, item type 3 is removed rather than left
        // showing stale data.
        if (eventMessage != null && dbEvent != null) {
            islamicEvent.setPreTitle(eventMessage)
            islamicEvent.setTitle(dbEvent.getTitle())
            islamicEvent.setDay(dbEvent.getDay())
            islamicEvent.setMonth(dbEvent.getMonth() - 1)
            islamicEvent.setLink(dbEvent.getLink())
            islamicEvent.setYear(islamicCal.get(1))
            islamicEvent.setGregorianDate(gregorianCal.get(5))
            islamicEvent.setGregorianMonth(gregorianCal.get(2))
            islamicEvent.setGregorianYear(gregorianCal.get(1))
            // DAY_OF_WEEK runs 1..7, so this stores 0..6.
            islamicEvent.setDayOfWeek(islamicCal.get(7) - 1)
            adapter.setIslamicEvent(this.islamicEvent)
        } else {
            adapter.removeItemType(3)
        }
    }
    override fun onSurahSelected(index: Int) {

        // Cancels any earlier pending background switch so only one is ever queued on
        // clickHandler.
        clickHandler.removeCallbacksAndMessages(null)
        val cardSettings = prefs.getPrayerCardSettings()
        when (index) {
            0 -> {
                backgroundType = 0
                applyBackgroundType(0)
                applyThemeColors(0)
                // Passes one less than the stored gradient index.
                applyPrayerCardGradient(cardSettings.getGradientIndex() - 1)
            }

            1 -> {
                backgroundType = 1
                applyBackgroundType(1)
                applyThemeColors(1)
                loadMosqueImage()
            }

            2 -> {
                // Today's wall-clock time moved onto currentDate's day, so comparisons work when
                // currentDate is not today.
                val now = Calendar.getInstance()
                now.set(
                    currentDate.get(1),
                    currentDate.get(2),
                    currentDate.get(5),
                    now.get(11),
                    now.get(12),
                    now.get(13)
                )
                // Sky images show for the first hour after currentPrayerStart and the last hour
                // before calendar; in between the mosque shows. A pending mosqueSwitchTask re-runs
                // the switch at the next boundary. Example: prayer began 20 min ago, so the switch
                // is posted for 40 min later.
                if (cardSettings.isSwitchBetweenMosqueAndSky()) {
                    if (now.timeInMillis - currentPrayerStart.timeInMillis <= 3600000) {
                        backgroundType = 2
                        clickHandler.postDelayed(
                            mosqueSwitchTask,
                            3600000 - (now.timeInMillis - currentPrayerStart.timeInMillis)
                        )
                    } else if ((calendar.timeInMillis - now.timeInMillis) <= 3600000) {
                        backgroundType = 2
                    } else {
                        backgroundType = 1
                        // Switch back to the sky one hour before the next prayer
                        clickHandler.postDelayed(
                            mosqueSwitchTask,
                            (calendar.timeInMillis - now.timeInMillis) - 3600000
                        )
                    }
                } else {
                    backgroundType = 2
                }

                if (backgroundType == 2) {
                    val prayerInterval =
                        (dayEndTime.timeInMillis - dayStartTime.timeInMillis) / 1000L
                    val imageCount = when (currentPrayerIndex) {
                        0 -> 4
                        1 -> 5
                        2 -> 9
                        3 -> 4
                        4 -> 6
                        else -> 2
                    }

                    val secondsPerImage = prayerInterval / imageCount


                    val imageIndex: Int = com.google.android.gms.internal.ads.c_2.e(
                        dayStartTime,
                        now.timeInMillis,
                        1000L,
                        secondsPerImage
                    ).toInt()
                    try {
                        val stream = assets.open("skyConditions/images/${getCurrentPrayerKey()}_$imageIndex.png")
                        val bitmap = BitmapFactory.decodeStream(stream)
                        setBackgroundImage(bitmap)
                        stream.close()
                    } catch (e: IOException) {
                    }
                    applyBackgroundType(2)
                    applyThemeColors(2)
                    return
                }

                if (backgroundType == 1) {
                    applyBackgroundType(1)
                    applyThemeColors(1)
                    loadMosqueImage()
                }
            }
        }
    }
    fun refreshPrayerTimes() {
        dayChangeHandler.removeCallbacksAndMessages(null)
        // Field 7 is DAY_OF_WEEK; 6 is Calendar.FRIDAY, so the section is shown only on Fridays.
        if (currentDate[7] != 6) {
            adapter.removeItemType(2)
        } else {
            // 0 means no Friday has been stored yet.
            if (prefs.getFridayDate() == 0L) {
                val fridayDate = Calendar.getInstance()
                fridayDate.clear()
                fridayDate[currentDate[1], currentDate[2]] = currentDate[5]
                prefs.setFridayDate(fridayDate.getTimeInMillis())
                prefs.initFridayTasks()
            }

            val savedFridayDate = Calendar.getInstance()
            savedFridayDate.clear()
            savedFridayDate.setTimeInMillis(prefs.getFridayDate())

            val currentDateCalendar = Calendar.getInstance()
            currentDateCalendar.clear()
            currentDateCalendar[currentDate[1], currentDate[2]] = currentDate[5]

            // A stored Friday other than today means a new Friday, so the tasks are reset once for
            // it.
            if (currentDateCalendar.after(savedFridayDate) || currentDateCalendar.before(
                    savedFridayDate
                )
            ) {
                prefs.setFridayDate(currentDateCalendar.getTimeInMillis())
                prefs.initFridayTasks()
            }

            val calendarBuilder = TaggedDelegate(this, 5)
            val startTime = calendarBuilder.buildCalendar(
                currentDate[5],
                currentDate[2],
                currentDate[1],
                todayPrayerTimes[1] as String
            )
            // The window opens 60 min after prayer time 1 and closes at prayer time 4.
            startTime.add(Calendar.MINUTE, 60)

            val endTime = calendarBuilder.buildCalendar(
                currentDate[5],
                currentDate[2],
                currentDate[1],
                todayPrayerTimes[4] as String
            )

            val currentTime = Calendar.getInstance()
            // Each state posts a check at its next boundary only, so the section appears at start
            // and is removed at end without polling. dayChangeHandler was cleared above, so
            // repeated calls never stack checks.
            when {
                currentTime.before(startTime) -> {
                    dayChangeHandler.postDelayed(
                        prayerCheckTask,
                        startTime.timeInMillis - currentTime.timeInMillis
                    )
                    adapter.removeItemType(2)
                }

                currentTime.after(endTime) -> {
                    adapter.removeItemType(2)
                }

                else -> {
                    dayChangeHandler.postDelayed(
                        prayerCheckTask,
                        endTime.timeInMillis - currentTime.timeInMillis
                    )
                    adapter.refreshSectionTwo()
                }
            }
        }
    }

    override fun onResult() {
        (binding.viewBinding as ActivityHome4Binding).premiumBanner.visibility = View.GONE
        adapter.refreshCustomizeCard()
        iapEnabled = true
    }
    fun fadeHeader(offset: Float) {
        // 6.67 is about 1/0.15, so alpha reaches 0 at offset 0.15. Example: offset 0.075 gives
        // about 0.5.
        if (offset <= 0.15) {
            (binding.viewBinding as ActivityHome4Binding).headerBackground.alpha = 1.0f - offset * 6.67f
        } else {
            (binding.viewBinding as ActivityHome4Binding).headerBackground.alpha = 0.0f
        }
    }
    fun fadeTitleViews(offset: Float) {
        // Alpha reaches 0 at offset 0.1; past that the views are made GONE, and they are restored
        // before fading back in.
        if (offset <= 0.1) {
            if ((binding.viewBinding as ActivityHome4Binding).headerTitle.visibility == View.GONE) {
                (binding.viewBinding as ActivityHome4Binding).headerTitle.visibility = View.VISIBLE
            }
            if ((binding.viewBinding as ActivityHome4Binding).headerSubtitle.visibility == View.GONE) {
                (binding.viewBinding as ActivityHome4Binding).headerSubtitle.visibility = View.VISIBLE
            }
            (binding.viewBinding as ActivityHome4Binding).headerTitle.alpha = 1.0f - offset * 10f
            (binding.viewBinding as ActivityHome4Binding).headerSubtitle.alpha = 1.0f - offset * 10f
        } else {
            (binding.viewBinding as ActivityHome4Binding).headerTitle.visibility = View.GONE
            (binding.viewBinding as ActivityHome4Binding).headerSubtitle.visibility = View.GONE
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocation() {
        val locationManager = getSystemService("location") as LocationManager
        // Without GPS, or without permission, the place card (id 9) is updated only when it is in
        // cardOrder.
        if (!locationManager.isProviderEnabled("gps")) {
            if (cardOrder.contains(9)) {
                adapter.setIslamicPlace(false, false, null)
            }
        } else if (NetworkUtils.hasLocationPermission(this)) {
            val fusedLocationClient: FusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(this)
            val locationRequest = LocationRequest.Builder(100L)
            // Assigned before the lastLocation request is issued.
            this.dataHolder = HomeLocationCallback(this, fusedLocationClient, 2)
            fusedLocationClient.lastLocation
                .addOnSuccessListener(
                    this,
                    PrayerTimeSettingHolder(this, fusedLocationClient, locationRequest, 10)
                )
        } else if (cardOrder.contains(9)) {
            adapter.setIslamicPlace(true, false, null)
        }
    }
    override fun onIslamicDateToggled(isToggled: Boolean) {
        // Always refreshes for the current moment, not currentDate.
        refreshForDate(Calendar.getInstance(), isToggled)
    }

    fun loadMosqueImage() {
        val savedIndex = prefs.getMosqueIndex()
        val mosqueList = prefs.getMosqueImages() as ArrayList<Int>
        // A non-negative index picks a downloaded image from MosqueImages; -2 and every other
        // negative value fall back to bundled assets.
        if (savedIndex > -1) {
            val mosque = AudioFileUtils.getMosque(this, mosqueList[savedIndex])
            setBackgroundImage(
                BitmapFactory.decodeFile(
                    File(
                        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path,
                        "MosqueImages/" + mosque.calculationMethod
                    ).path
                )
            )
        } else {
            try {
                val mosque: PrayerDetail
                if (savedIndex == -2) {
                    mosque = AudioFileUtils.getMosque(this, 1)
                } else {
                    mosque = AudioFileUtils.getMosque(this, 28)
                }
                val stream = assets.open("mosques/" + mosque.calculationMethod)
                setBackgroundImage(BitmapFactory.decodeStream(stream))
                stream.close()
            } catch (e: IOException) {
            }
        }
    }
    fun fadeGreetingText(offset: Float) {
        // 20 × 0.05 = 1, matching the threshold where alpha is forced to 0.
        if (offset <= 0.05) {
            RecyclerViewUtils.fadeView(
                offset,
                20.0f,
                1.0f,
                (binding.viewBinding as ActivityHome4Binding).greetingText
            )
        } else {
            (binding.viewBinding as ActivityHome4Binding).greetingText.alpha = 0.0f
        }
    }


    /**
     * Linear in offset. At 0 the title and subtitle are 32 sp; at 1 the title is 27 sp and the
     * subtitle 16 sp, with translations at their full stored offsets.
     */
    fun applyTitleCollapse(offset: Float) {
        (binding.viewBinding as ActivityHome4Binding).largeTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            32.0f - 5.0f * offset
        )
        (binding.viewBinding as ActivityHome4Binding).subtitleText.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            32.0f - 16.0f * offset
        )
        (binding.viewBinding as ActivityHome4Binding).largeTitle.setTranslationY(largeTitleOffsetY * offset)
        (binding.viewBinding as ActivityHome4Binding).largeTitle.setTranslationX(largeTitleOffsetX * offset)
        (binding.viewBinding as ActivityHome4Binding).subtitleText.setTranslationY(subtitleOffsetY * offset)
        (binding.viewBinding as ActivityHome4Binding).subtitleText.setTranslationX(subtitleOffsetX * offset)
    }
}
