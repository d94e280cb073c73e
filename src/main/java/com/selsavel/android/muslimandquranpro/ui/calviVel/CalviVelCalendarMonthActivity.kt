/*
 * Shows a month calendar for tracking prayers: a horizontal pager with one page per Gregorian
 * month, a strip of day cells for the shown month, and a panel for the chosen day with its prayer
 * times, Hijri date and how many prayers were logged. onCreate builds the month list and every
 * adapter, opens the month passed in the "details" extra, fills its day strip with
 * updateCalendarGrid and then fills the panel with updateDateDisplay. Tapped days reach showDate,
 * which runs the same panel refresh. The panel refresh depends on shared fields:
 * countLoggedPrayers loads prayerLogs, which the status read then uses, and the adapters must
 * exist before either method runs. computeSheetPeekHeight sizes the bottom sheet from the header's
 * position on screen and the number of grid rows.
 */
package com.selsavel.android.muslimandquranpro.ui.calviVel

import android.icu.util.IslamicCalendar
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.IntPair
import app.clicks.MixedContentAdapter
import core.HomeUtils
import app.core.PrayerTimesCalculator
import app.dispatch.Dispatcher
import app.prayer.PrayerTimesRepository
import app.calvivel.ui.CalendarDayAdapter
import app.calvivel.ui.CalendarMonthClickListener
import app.calvivel.ui.DayRecord
import calvivel.CalviVelCalendarListener
import app.tasks.DispatchRunnable
import com.google.android.gms.internal.ads.c_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.databinding.ActivityCalviVelCalendarMonthBinding
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesAdapter2
import com.selsavel.android.muslimandquranpro.ui.prayer.CalendarPageChangeListener
import com.selsavel.android.muslimandquranpro.ui.ramadan.CalendarEventHandler
import com.selsavel.android.muslimandquranpro.ui.ramadan.CalendarPagerAdapter
import org.joda.time.DateTime
import viewmodel.PrayerScheduler
import app.media.DimensionUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Locale

class CalviVelCalendarMonthActivity : AppCompatActivity(), CalviVelCalendarListener, CalendarEventHandler {
    lateinit var binding : ActivityCalviVelCalendarMonthBinding

    /**
     * The chosen day at midnight, since updateDateDisplay clears the calendar before setting year,
     * month and day. It stays null until the first refresh.
     */
    @JvmField
    var selectedDate:Calendar ?= null

    lateinit var prayerNames : ArrayList<String>

    /**
     * The log status of the prayer at selectedPrayerIndex, taken from prayerLogs after each
     * refresh.
     */
    @JvmField
    var selectedStatus : Int = 0

    lateinit var bottomSheet: BottomSheetBehavior<ConstraintLayout>

    lateinit var prayerTimes : ArrayList<String>

    /**
     * Indexes prayerNames, prayerTimes and prayerLogs alike. Each date refresh sets it back to 0.
     */
    @JvmField
    var selectedPrayerIndex : Int = 0

    lateinit var prayerTabAdapter : IslamicPlacesAdapter2
    lateinit var prayerDetailAdapter : MixedContentAdapter

    lateinit var calendarDaysAdapter : CalendarDayAdapter

    lateinit var events : ArrayList<Event>

    lateinit var viewModel : PrayerScheduler

    @JvmField
    var months=ArrayList<IntPair>()

    @JvmField
    var initialMonthPage : Int = 0

    /**
     * The logs of the most recent day passed to countLoggedPrayers. updateDateDisplay reads
     * entries from this list after calling it.
     */
    lateinit var prayerLogs : ArrayList<DayRecord>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalviVelCalendarMonthBinding.inflate(layoutInflater)
        setContentView(binding.root)


        viewModel = ViewModelProvider(this).get(PrayerScheduler::class.java)

        binding.rvPrayers.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvEntry.layoutManager = LinearLayoutManager(this)
        val recyclerView =
            binding.rvCalendar
        recyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL, false
        )
        prayerNames = ArrayList(
            Arrays.asList(
                *this.resources.getStringArray(R.array._5_prayer_names)
            )
        )


        prayerTabAdapter = IslamicPlacesAdapter2(this, this)
        binding.rvPrayers.adapter = prayerTabAdapter

        prayerDetailAdapter = MixedContentAdapter(this, this)
        binding.rvEntry.adapter = prayerDetailAdapter

        binding.actionBack.setOnClickListener(CalendarMonthClickListener(this, 0))
        binding.actionLegend.setOnClickListener(CalendarMonthClickListener(this, 1))
        binding.actionStats.setOnClickListener(CalendarMonthClickListener(this, 2))
        binding.previous.setOnClickListener(
            CalendarMonthClickListener(this, 3)
        )

        binding.next.setOnClickListener(CalendarMonthClickListener(this, 4))

        this.bottomSheet = BottomSheetBehavior.from(binding.bottomLayout)

        val intent = getIntent()

        // A Joda DateTime whose monthOfYear is 1-based, so every use below subtracts 1 to match
        // java.util.Calendar's 0-based months.
        val details = intent.getSerializableExtra("details") as DateTime

        months.clear()

        initialMonthPage = 0

        // one pager page per month, starting at year 622
        var year: Int=622
        var month: Int=0
        val toYear: Calendar = Calendar.getInstance()
        // Field 1 is Calendar.YEAR, so the loop runs 12 times the current year plus 1500.
        toYear.add(1, 1500)
        for (i in 0 until 12 * (toYear.get(Calendar.YEAR))) {


            val monthPair=IntPair()
            monthPair.second=month
            monthPair.first=year

            months.add(monthPair)
            // Page i holds (year-622)*12+month. For example, March 2024 gives month 2 and page
            // 1402*12+2 = 16826.
            if(year==details.year && month==details.monthOfYear-1)
                initialMonthPage=i
            month++
            if(month> Calendar.DECEMBER){
                month=Calendar.JANUARY
                year++
            }
        }


        val adapter = CalendarPagerAdapter(this, this, months)
        binding.viewPagerCalendar.adapter = adapter
        binding.viewPagerCalendar.currentItem = initialMonthPage
        // Keeps one month page on each side of the current one.
        binding.viewPagerCalendar.offscreenPageLimit = 1

        calendarDaysAdapter =
            CalendarDayAdapter(this, true)
        recyclerView.adapter = calendarDaysAdapter
        // Must be set after the adapter exists and before updateCalendarGrid, which notifies this
        // adapter.
        calendarDaysAdapter.cellAdapter = Dispatcher(this, 16)

        updateCalendarGrid(details.year, details.monthOfYear-1,true)

        val today=Calendar.getInstance()

        // The panel opens on today's date when the passed month is the current month, and on the
        // 1st otherwise.
        if(today.get(Calendar.YEAR)==details.year && today.get(Calendar.MONTH)==details.monthOfYear-1) {

            updateDateDisplay(details.year, details.monthOfYear-1, today.get(Calendar.DAY_OF_MONTH))
        }
        else{
            updateDateDisplay(details.year, details.monthOfYear-1,1)
        }


        binding.viewPagerCalendar.addOnPageChangeListener(
            CalendarPageChangeListener(this,3)
        )

        // Posting defers this work until after onCreate returns, when the header view has been
        // laid out and has a size.
        binding.header.post(
            DispatchRunnable(
                this,
                false,
                details,
                8
            )
        )

    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    /**
     * Returns the pixels left below the header, its padding, the grid and the footer. There are 6
     * rows when avail is 7 and the month has more than 29 days, 4 rows when avail is 0 and the
     * month has 28 days, and 5 rows otherwise. For example, with a 2000 px screen, a density of 2,
     * the header at y=200 and 100 px tall, and 6 rows: 2000-200-100-76-624-31 = 969.
     */
    override fun computeSheetPeekHeight(avail: Int, calendar: Calendar): Int {
        val resources = this.getResources()
        val displayMetrics = resources.getDisplayMetrics()

        val location = IntArray(2)
        binding.header.getLocationOnScreen(location)

        val headerPadding: Float = DimensionUtils.dpToPx(this, 38.0f)
        val cellHeight: Float = DimensionUtils.dpToPx(this, 52.0f)
        val footerPadding: Float = DimensionUtils.dpToPx(this, 15.5f)

        val rows: Float =
            if (avail == 7 && calendar.getActualMaximum(Calendar.DAY_OF_MONTH) > 29) 6.0f
            else if (avail == 0 && calendar.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) 4.0f
            else 5.0f

        val calendarHeight: Float = cellHeight * rows
        val peekHeight: Float = displayMetrics.heightPixels - location[1] - binding.header.height - headerPadding - calendarHeight - footerPadding

        return Math.round(peekHeight)
    }

    /**
     * Clearing first gives midnight of the requested day, so the log lookup matches only that
     * date. The call also replaces the prayerLogs field as a side effect.
     */
    fun countLoggedPrayers(day: Int, month: Int, year: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.YEAR, year)

        prayerLogs = viewModel!!.getPrayerLogs(calendar)

        var count = 0
        for (i in prayerLogs.indices) {
            // Status 6 (no row) and 4 ("Not logged", the start's default rows) are not counted.
            if (prayerLogs[i].status != 6 && prayerLogs[i].status != 4) {
                count++
            }
        }
        return count
    }

    /**
     * Builds one Event per day of the month. Each Event's dayOfWeek wraps from Saturday (7) back
     * to Sunday (1), starting from the weekday of the 1st. Today's cell index is day-1 (the 15th
     * gives 14) when the month is the current one, and 0 otherwise. That index is applied only
     * when triggerSelect is true.
     */
    fun updateCalendarGrid(year: Int, month: Int, triggerSelect: Boolean) {
        events = ArrayList<Event>()

        val calendar = Calendar.getInstance()
        // The calendar is not cleared, so it keeps the current time of day. Only the date fields
        // are used.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        var dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        val today = Calendar.getInstance()
        var selectedPosition = 0

        for (day in 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            val event = Event()
            event.day = day
            event.month = month
            event.year = year
            event.setBackgroundColor(-1)

            event.dayOfWeek = dayOfWeek

            events.add(event)

            if (today.get(Calendar.YEAR) == year &&
                today.get(Calendar.MONTH) == month &&
                today.get(Calendar.DAY_OF_MONTH) == day
            ) {
                selectedPosition += day - 1
            }

            dayOfWeek++
            if (dayOfWeek > Calendar.SATURDAY) dayOfWeek = Calendar.SUNDAY
        }

        calendarDaysAdapter.events = events
        calendarDaysAdapter.selectedDate = Calendar.getInstance()
        calendarDaysAdapter.recordProvider = viewModel    // pass the log provider

        calendarDaysAdapter.notifyDataSetChanged()

        if (triggerSelect) {
            calendarDaysAdapter.selectedPosition = selectedPosition
        }
    }

    /** A day tapped in the month grid (TaggedAdapter) is shown as updateDateDisplay shows it. */
    fun showDate(year: Int, month: Int, day: Int) = updateDateDisplay(year, month, day)

    /**
     * Recomputes everything the panel shows for one day. It uses the saved city and prayer
     * settings, so getCityDetails must return a value. The `!!` throws if no city was saved.
     */
    fun updateDateDisplay(year: Int, month: Int, day: Int) {
        selectedDate = Calendar.getInstance()
        selectedDate!!.clear()
        selectedDate!!.set(Calendar.YEAR, year)
        selectedDate!!.set(Calendar.MONTH, month)
        selectedDate!!.set(Calendar.DATE, day)

        val appSharedPreferences =
            AppSharedPreferences(this,MODE_PRIVATE)
        val cityModel = appSharedPreferences.getCityDetails()!!
        val prayerTimeSettingsModel =
            appSharedPreferences.getPrayerTimingsSettingsDetails()

        val prayerTimesCalculator = PrayerTimesCalculator()

        val calculationMethod: CalculationMethod?

        if (prayerTimeSettingsModel.calMethodIndex == 1) {
            calculationMethod =
                c_2.j(1) as (CalculationMethod)
            c_2.y(prayerTimeSettingsModel, calculationMethod)
        } else {
            calculationMethod =
                c_2.r().get(prayerTimeSettingsModel.calMethodIndex) as (CalculationMethod)
        }

        prayerTimesCalculator.prayerSettings = calculationMethod
        prayerTimesCalculator.timeFormat = appSharedPreferences.getTimeFormat()
        prayerTimesCalculator.highLatitudeMethod = prayerTimeSettingsModel.highLatitudeMethod
        prayerTimesCalculator.asrSchool = prayerTimeSettingsModel.asarCalculationIndex
        prayerTimesCalculator.adjustmentMode = c_2.d(prayerTimeSettingsModel,prayerTimesCalculator)
        prayerTimes = prayerTimesCalculator.getPrayerTimes(
            selectedDate,
            cityModel.latitude,
            cityModel.longitude,
            cityModel.timeZone,
            PrayerTimesRepository.loadVerifiedTimes(this,selectedDate)
        )

        // The first call drops the element at index 1. The size is then read after that removal,
        // so the second call drops the original last element. What remains is read with the same
        // index as prayerNames.
        prayerTimes!!.removeAt(1)
        prayerTimes!!.removeAt(prayerTimes!!.size-1)


        // The Hijri date is shifted by the user's day adjustment, which may be negative, before
        // its fields are read.
        val adjCalendar = IslamicCalendar()
        adjCalendar.setTime(selectedDate!!.time)
        adjCalendar.add(
            Calendar.DATE,
            appSharedPreferences.getIslamicDateAdjustment()
        )
        // The java.util.Calendar constants share values with the ICU fields. The Hijri MONTH is
        // 0-based and indexes MONTH_NAMES directly.
        binding!!.tvIslamicDate.text = adjCalendar.get(Calendar.DAY_OF_MONTH).toString() + " " + HomeUtils.MONTH_NAMES.get(adjCalendar.get(Calendar.MONTH)) + " " + adjCalendar.get(Calendar.YEAR)
        val monthYear = SimpleDateFormat(
            "MMMM yyyy",
            Locale(appSharedPreferences.getAppLanguage())
        ).format(selectedDate!!.time)
        binding!!.tvDate.text = monthYear

        val fullDate = SimpleDateFormat(
            "EEEE, dd MMMM yyyy",
            Locale(appSharedPreferences.getAppLanguage())
        ).format(selectedDate!!.time)

        binding!!.tvTitle.text = fullDate

        // Must run before the status read below, because it loads prayerLogs for this day. A count
        // of 0 and a count of 5 each get their own message. Any count in between is formatted into
        // the plural message.
        val logged = countLoggedPrayers(day, month, year)
        if (logged == 0) {
            binding!!.tvCount.text = getString(R.string.no_prayer_log)
        } else if (logged == 5) {
            binding!!.tvCount.text = getString(R.string.all_prayer_logged)
        } else {
            binding!!.tvCount.text = getString(R.string._prayers_logged, logged)
        }

        // Every date change resets the panel to the first prayer, so the question, time and status
        // all refer to index 0.
        selectedPrayerIndex = 0
        binding!!.tvOffer.text =getString(R.string.did_you_offer_prayer, prayerNames!!.get(selectedPrayerIndex))
        binding!!.tvTime.text=prayerTimes!!.get(selectedPrayerIndex)
        prayerTabAdapter!!.notifyDataSetChanged()

        selectedStatus = prayerLogs!!.get(selectedPrayerIndex).status
        prayerDetailAdapter.notifyDataSetChanged()

    }

}
