/*
 * Shows prayer-log statistics for a date range, as a grouped summary list plus a bar chart and a
 * line chart of per-day values. onCreate binds the views and configures both charts. It then sets
 * the range to end today and start 13 or 30 days earlier, and calls updateSummary, updateBarChart
 * and bindChartListeners in that order. updateSummary walks the range day by day through the view
 * model, refilling barEntries, lineEntries and the list adapter, so it must run before either
 * chart is rebuilt. onDateChanged moves one end of the range, clamps the span and redraws, while
 * dispatchTouchEvent reports taps that land outside the active chart.
 */
package com.selsavel.android.muslimandquranpro.ui.calviVel

import app.dispatch.ActionDispatcher
import app.ui.PrayerStatsAdapter
import android.graphics.Color
import android.graphics.Rect
import android.icu.util.IslamicCalendar
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import core.HomeUtils
import callbacks.CallbackDispatcher
import app.clicks.ClickDispatcher
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selsavel.android.muslimandquranpro.DateChangeListener
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.tajweed.UiTaskRunnable
import app.ui.binding.FastingCardBinding
import g2.VerticalListLayout
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.bridge.ViewFinder as l_2
import kotlin.math.abs
import ads.AdListener2
import app.calvivel.ui.BarColorDataSet
import app.calvivel.ui.BarGraphMarkerView
import app.calvivel.ui.DateAxisFormatter
import app.calvivel.ui.ExpandableChildItem
import app.calvivel.ui.ExpandableGroupItem
import app.calvivel.ui.LabelAxisFormatter
import app.calvivel.ui.CalviVelCallback
import app.calvivel.ui.StatsClickListener
import viewmodel.PrayerScheduler

/**
 * Receives chart gestures, value selections and picked dates; bindChartListeners decides which of
 * the two charts reports to it.
 */
class CalviVelStatsActivity : AppCompatActivity(), OnChartGestureListener, OnChartValueSelectedListener, DateChangeListener {
    /**
     * Passed to the bar chart's a(...) in onCreate and in onDateChanged, just before each
     * bar-chart rebuild; the line-chart path never uses it.
     */
    val chartMaxWidth = 850

    lateinit var binding: FastingCardBinding
    lateinit var viewModel: PrayerScheduler
    @JvmField
    var isBarChartMode = false
    /**
     * The bar data set gets all six colours; updateLineChart picks one per point by the day's
     * value: 2, 3, 4, 5, 6, or anything else.
     */
    val barColors = intArrayOf(
        Color.parseColor("#f69595"),
        Color.parseColor("#a8d6ee"),
        Color.parseColor("#eaa6ce"),
        Color.parseColor("#f3d67b"),
        Color.parseColor("#febda5"),
        Color.parseColor("#a5da9f")
    )
    /**
     * Rebuilt at the end of every updateSummary from that run's per-day values.
     */
    lateinit var adapter: BarGraphMarkerView
    lateinit var preferences: AppSharedPreferences
    lateinit var barXAxis: XAxis
    lateinit var lineXAxis: XAxis
    /**
     * Both range ends hold only year, month and day (time fields cleared), so their millisecond
     * difference is a whole number of days and both ends are counted inclusively.
     */
    lateinit var dateFrom: Calendar
    lateinit var dateTill: Calendar
    /**
     * Tells onDateChanged which end of the range a picked date replaces: true moves dateFrom,
     * false moves dateTill.
     */
    @JvmField
    var isDateFromChanging = false

    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Set by k to the touch's y when the touch hits a bar entry, otherwise null.
     */
    var touchY: Float? = null
    /**
     * dispatchTouchEvent tests each ACTION_DOWN against this view's bounds; bindChartListeners
     * points it at whichever chart is active.
     */
    var touchedView: View? = null
    /**
     * Invoked from dispatchTouchEvent when a touch starts outside touchedView; bindChartListeners
     * resets it together with touchedView.
     */
    var chartGestureCallback: CalviVelCallback? = null

    /**
     * Both lists are replaced, not cleared, on every updateSummary, with one entry per day and x
     * equal to the day's index from dateFrom.
     */
    var barEntries = ArrayList<BarEntry>()
    var lineEntries = ArrayList<Entry>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_prayer_log_stats, null, false)
        // Every required view is looked up in turn; missingId holds the id of the one being looked up
        var missingId = R.id.action_back
        // The lookup block returns null at the first view it can't find. The elvis below then
        // throws with the resource name of missingId, which was set just before that lookup; for
        // example, a layout without chart2 fails naming chart2.
        binding = run lookup@{
            val actionBack = l_2.g(R.id.action_back, view) as ImageButton? ?: return@lookup null
            missingId = R.id.action_legend
            val actionLegend = l_2.g(R.id.action_legend, view) as ImageButton? ?: return@lookup null
            missingId = R.id.action_share
            // Views that are looked up but not kept (share, layoutCharts, title, toolbar, tv_from,
            // tv_till) must still exist, or onCreate throws.
            l_2.g(R.id.action_share, view) as ImageButton? ?: return@lookup null
            missingId = R.id.bottom_layout
            val bottomLayout = l_2.g(R.id.bottom_layout, view) as ConstraintLayout? ?: return@lookup null
            missingId = R.id.chart1
            val chart1 = l_2.g(R.id.chart1, view) as RoundedBarChart? ?: return@lookup null
            missingId = R.id.chart2
            val chart2 = l_2.g(R.id.chart2, view) as LineChart? ?: return@lookup null
            missingId = R.id.drag
            val drag: View = l_2.g(R.id.drag, view) ?: return@lookup null
            missingId = R.id.layout_chart
            val layoutChart = l_2.g(R.id.layout_chart, view) as LinearLayout? ?: return@lookup null
            missingId = R.id.layoutCharts
            l_2.g(R.id.layoutCharts, view) as ConstraintLayout? ?: return@lookup null
            missingId = R.id.layout_date_from
            val layoutDateFrom = l_2.g(R.id.layout_date_from, view) as RelativeLayout? ?: return@lookup null
            missingId = R.id.layout_date_holder
            val layoutDateHolder = l_2.g(R.id.layout_date_holder, view) as LinearLayout? ?: return@lookup null
            missingId = R.id.layout_date_till
            val layoutDateTill = l_2.g(R.id.layout_date_till, view) as RelativeLayout? ?: return@lookup null
            missingId = R.id.rvPrayers
            val rvPrayers = l_2.g(R.id.rvPrayers, view) as RecyclerView? ?: return@lookup null
            missingId = R.id.shadow
            val shadow: View = l_2.g(R.id.shadow, view) ?: return@lookup null
            missingId = R.id.title
            l_2.g(R.id.title, view) as TextView? ?: return@lookup null
            missingId = R.id.toolbar
            l_2.g(R.id.toolbar, view) as Toolbar? ?: return@lookup null
            missingId = R.id.tv_chart
            val tvChart = l_2.g(R.id.tv_chart, view) as TextView? ?: return@lookup null
            missingId = R.id.tv_date_from
            val tvDateFrom = l_2.g(R.id.tv_date_from, view) as TextView? ?: return@lookup null
            missingId = R.id.tv_date_till
            val tvDateTill = l_2.g(R.id.tv_date_till, view) as TextView? ?: return@lookup null
            missingId = R.id.tv_from
            l_2.g(R.id.tv_from, view) as TextView? ?: return@lookup null
            missingId = R.id.tv_hijri_date_from
            val tvHijriDateFrom = l_2.g(R.id.tv_hijri_date_from, view) as TextView? ?: return@lookup null
            missingId = R.id.tv_hijri_date_till
            val tvHijriDateTill = l_2.g(R.id.tv_hijri_date_till, view) as TextView? ?: return@lookup null
            missingId = R.id.tv_till
            l_2.g(R.id.tv_till, view) as TextView? ?: return@lookup null
            // Arguments are positional, so their order must match the binding's constructor. The
            // root cast throws ClassCastException if the inflated layout's root is not a
            // CoordinatorLayout.
            FastingCardBinding(
                view as CoordinatorLayout,
                actionBack, actionLegend, bottomLayout, chart1, chart2,
                drag, layoutChart, layoutDateFrom, layoutDateHolder,
                layoutDateTill, rvPrayers, shadow, tvChart, tvDateFrom,
                tvDateTill, tvHijriDateFrom, tvHijriDateTill
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // Runs only after every view was found, so a broken layout fails before anything is shown.
        setContentView(view)
        // Must exist before updateSummary, which reads each day's logs through getPrayerLogs.
        viewModel = ViewModelProvider(this).get(PrayerScheduler::class.java)
        // updateSummary reads the app language and the Islamic date adjustment from this, so it
        // must also be set before updateSummary.
        preferences = AppSharedPreferences(this, 0)

        // All four views share one listener class; the integer code is the only thing that tells
        // their handlers apart.
        binding.ivMoreCounterUnused.setOnClickListener(StatsClickListener(this, 0))
        binding.tvIftarCounter.setOnClickListener(StatsClickListener(this, 1))
        binding.tvFastingTitle.setOnClickListener(StatsClickListener(this, 2))
        binding.tvSuhoorTime.setOnClickListener(StatsClickListener(this, 3))

        // Set before bindChartListeners, so the bar chart is the one that gets the listeners and
        // the outside-touch check.
        isBarChartMode = true

        // Both charts get the same base setup: no scaling, no description, right axis or legend,
        // no left-axis grid lines and a zero minimum offset. setFitBars applies only to the bar
        // chart, which is cast to RoundedBarChart for it.
        binding.ivMore.setScaleEnabled(false)
        binding.ivMore.description.isEnabled = false
        binding.ivMore.axisRight.isEnabled = false
        binding.ivMore.axisLeft.setDrawGridLines(false)
        binding.ivMore.setMinOffset(0f)
        binding.ivMore.f(30f)
        binding.ivMore.legend.isEnabled = false
        binding.ivMore.setFitBars(true)

        binding.fastingDua.setScaleEnabled(false)
        binding.fastingDua.description.isEnabled = false
        binding.fastingDua.axisRight.isEnabled = false
        binding.fastingDua.axisLeft.setDrawGridLines(false)
        binding.fastingDua.setMinOffset(0f)
        binding.fastingDua.f(30f)
        binding.fastingDua.legend.isEnabled = false

        // With axis minimum -1 and granularity 1, the first day (x = 0) sits one step in from the
        // left edge, and labels fall only on whole day indices.
        barXAxis = binding.ivMore.xAxis
        barXAxis.typeface = ResourcesCompat.getFont(this, R.font.sf_pro_text_regular)
        barXAxis.a()
        barXAxis.textColor = Color.parseColor("#666666")
        barXAxis.c()
        barXAxis.position = XAxis.XAxisPosition.BOTTOM
        barXAxis.setAxisMinimum(-1f)
        barXAxis.y = 1f
        barXAxis.granularity = 1f
        barXAxis.isGranularityEnabled = true

        lineXAxis = binding.fastingDua.xAxis
        lineXAxis.typeface = ResourcesCompat.getFont(this, R.font.sf_pro_text_regular)
        lineXAxis.a()
        lineXAxis.textColor = Color.parseColor("#666666")
        lineXAxis.c()
        lineXAxis.position = XAxis.XAxisPosition.BOTTOM
        lineXAxis.setAxisMinimum(-1f)
        lineXAxis.y = 1f
        lineXAxis.granularity = 1f
        lineXAxis.isGranularityEnabled = true

        // Left-axis minimum is 1 while every day's value starts at 2, so even a day with nothing
        // offered shows a visible bar or point above the axis bottom.
        val leftAxis = binding.ivMore.axisLeft
        leftAxis.valueFormatter = LabelAxisFormatter()
        leftAxis.setAxisMinimum(1f)
        leftAxis.f()
        leftAxis.c()
        leftAxis.typeface = ResourcesCompat.getFont(this, R.font.sf_pro_text_regular)
        leftAxis.a()
        leftAxis.textColor = Color.parseColor("#666666")

        val lineLeftAxis = binding.fastingDua.axisLeft
        lineLeftAxis.valueFormatter = LabelAxisFormatter()
        lineLeftAxis.setAxisMinimum(1f)
        lineLeftAxis.f()
        lineLeftAxis.c()
        lineLeftAxis.typeface = ResourcesCompat.getFont(this, R.font.sf_pro_text_regular)
        lineLeftAxis.a()
        lineLeftAxis.textColor = Color.parseColor("#666666")

        // layoutChart resolves to the binding's root through the extension property at the end of
        // this file.
        binding.layoutChart.setOnClickListener(ClickDispatcher(this, 9))

        // clear() before setting year, month and day leaves hour, minute, second and millisecond
        // at zero, so dateTill and dateFrom are midnight values.
        val todayDate = Calendar.getInstance()
        dateTill = Calendar.getInstance()
        dateTill.clear()
        dateTill.set(Calendar.YEAR, todayDate.get(Calendar.YEAR))
        dateTill.set(Calendar.MONTH, todayDate.get(Calendar.MONTH))
        dateTill.set(Calendar.DAY_OF_MONTH, todayDate.get(Calendar.DAY_OF_MONTH))

        dateFrom = Calendar.getInstance()
        dateFrom.clear()
        dateFrom.set(Calendar.YEAR, todayDate.get(Calendar.YEAR))
        dateFrom.set(Calendar.MONTH, todayDate.get(Calendar.MONTH))
        dateFrom.set(Calendar.DAY_OF_MONTH, todayDate.get(Calendar.DAY_OF_MONTH))

        // Coming from the home card, going back 13 days gives 14 days inclusive, which exactly
        // fills the charts' fixed 14-day window. Otherwise, 30 days back gives 31 days.
        if (intent.getBooleanExtra("from_home_card", false)) {
            dateFrom.add(Calendar.DATE, -13)
        }
        else {
            dateFrom.add(Calendar.DATE, -30)
        }

        // Order matters: updateSummary fills barEntries before updateBarChart reads them, and
        // listeners are bound only once the chart has data.
        updateSummary()
        binding.ivMore.a(chartMaxWidth)
        updateBarChart()
        bindChartListeners()

        // The bottom-sheet behaviour is taken from the view in the tvIftarTime slot, which must
        // sit in a CoordinatorLayout with that behaviour attached, or from() throws.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.tvIftarTime)
        // post queues the task on the view's message queue, so it runs after onCreate has returned
        // rather than inside it.
        binding.header.post(UiTaskRunnable(this, 10))
    }

    /**
     * The caller's calendar is rewritten to midnight first, so later day differences against
     * dateFrom and dateTill come out whole.
     */
    override fun onDateChanged(selectedDate: GregorianCalendar) {

        val calendarFix = Calendar.getInstance()
        calendarFix.clear()
        calendarFix.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR))
        calendarFix.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH))
        calendarFix.set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH))
        selectedDate.time = calendarFix.time

        val gCalendar = GregorianCalendar()
        // Moving the start: if the new start is after dateTill, the end jumps to start + 30 days.
        // Otherwise the span is capped at maxDays. For example, a start of 10 Jan 2024 with an end
        // of 1 Mar 2025 gives 416 days, which is at least 365 (leap year, January), so the end
        // becomes 9 Jan 2025.
        if (isDateFromChanging) {
            // DAYS.convert truncates, so picking the same day as dateTill gives 0 and takes the
            // clamp branch, not the reset branch.
            val differenceBtwSelectedFromDateAndTillDate = TimeUnit.DAYS.convert(dateTill.timeInMillis - selectedDate.timeInMillis, TimeUnit.MILLISECONDS).toInt()
            dateFrom.time = selectedDate.time
            if (differenceBtwSelectedFromDateAndTillDate < 0) {
                dateTill.time = selectedDate.time
                dateTill.add(Calendar.DATE, 30)
            }
            else {
                // A start in January or February of a leap year means a one-year span crosses 29
                // February, so one extra day is allowed.
                val isDateFromInFebruary = dateFrom.get(Calendar.MONTH) <= Calendar.FEBRUARY
                var maxDays = 364
                if (gCalendar.isLeapYear(dateFrom[Calendar.YEAR]) && isDateFromInFebruary) {
                    maxDays = 365
                }
                val diffDays: Long = TimeUnit.MILLISECONDS.toDays(abs(dateFrom.timeInMillis - dateTill.timeInMillis))
                if (diffDays >= maxDays) {
                    dateTill.time = dateFrom.time
                    dateTill.add(Calendar.DATE, maxDays)
                }
            }
        }
        else {
            // Moving the end mirrors the start case. If the new end is before dateFrom, the start
            // becomes end − 30 days; otherwise the start is pulled in when the span reaches
            // maxDays.
            val differenceBtwSelectedFromDateAndTillDate = TimeUnit.DAYS.convert(selectedDate.timeInMillis - dateFrom.timeInMillis, TimeUnit.MILLISECONDS).toInt()
            dateTill.time = selectedDate.time
            if (differenceBtwSelectedFromDateAndTillDate < 0) {
                dateFrom.time = selectedDate.time
                dateFrom.add(Calendar.DATE, -30)
            }
            else {
                // 365 applies when the end is on or after 29 February of a leap year. For example,
                // an end of 15 Mar 2024 with a start of 1 Jan 2023 gives 439 days, so the start
                // becomes 16 Mar 2023.
                val isDateTillInFebruary = (dateTill.get(Calendar.MONTH) == Calendar.FEBRUARY && dateTill.get(Calendar.DAY_OF_MONTH) == 29) || dateTill.get(Calendar.MONTH) > Calendar.FEBRUARY
                var maxDays = 364
                if (gCalendar.isLeapYear(dateTill[Calendar.YEAR]) && isDateTillInFebruary) {
                    maxDays = 365
                }
                val diffDays: Long = TimeUnit.MILLISECONDS.toDays(
                    abs(dateFrom.timeInMillis - dateTill.timeInMillis)
                )
                if (diffDays >= maxDays) {
                    dateFrom.time = dateTill.time
                    dateFrom.add(Calendar.DATE, -maxDays)
                }
            }
        }
        // Both branches end here: the summary is always rebuilt, and only the chart currently
        // shown is refreshed.
        updateSummary()
        if (isBarChartMode) {
            binding.ivMore.a(chartMaxWidth)
            updateBarChart()
        }
        else {
            updateLineChart()
        }
    }

    /**
     * Only ACTION_DOWN is checked. The event is always handed on to super, so a tap outside the
     * chart both notifies the callback and still reaches its target.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && chartGestureCallback != null && touchedView != null && touchedView!!.visibility == View.VISIBLE) {
            val outRect = Rect()
            touchedView!!.getGlobalVisibleRect(outRect)
            if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                chartGestureCallback?.update()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Fills the four date labels, then steps through the range one day at a time. It builds the
     * chart entries, axis labels and the grouped counts shown in the summary list.
     */
    fun updateSummary() {
        val lang = preferences.getAppLanguage()
        // Gregorian month names follow the app's own language setting, not the device locale.
        val gregLocale = Locale(lang)
        val gregStartFormat = SimpleDateFormat("d MMMM yyyy", gregLocale)
        binding.tvFasting.text = gregStartFormat.format(Date(dateFrom.timeInMillis))
        // An ICU IslamicCalendar is set to the same instant and then shifted by the user's
        // adjustment in days. For example, an adjustment of −1 shows the Hijri date one day
        // earlier.
        val startHijri: android.icu.util.Calendar = IslamicCalendar()
        startHijri.time = dateFrom.time
        startHijri.add(android.icu.util.Calendar.DATE, preferences.getIslamicDateAdjustment())
        // MONTH here is zero-based, and it indexes HomeUtils.MONTH_NAMES directly.
        val day1 = startHijri[android.icu.util.Calendar.DATE]
        val month1 = startHijri[android.icu.util.Calendar.MONTH]
        val year1 = startHijri[android.icu.util.Calendar.YEAR]
        binding.tvFastingDuaArabic.text = "$day1 ${HomeUtils.MONTH_NAMES[month1]}, $year1"

        binding.tvFastingDate.text = gregStartFormat.format(Date(dateTill.timeInMillis))
        // The same calendar object is reused for dateTill; clear() resets it before the new time
        // is set.
        startHijri.clear()
        startHijri.time = dateTill.time
        startHijri.add(android.icu.util.Calendar.DATE, preferences.getIslamicDateAdjustment())
        val day2 = startHijri[android.icu.util.Calendar.DATE]
        val month2 = startHijri[android.icu.util.Calendar.MONTH]
        val year2 = startHijri[android.icu.util.Calendar.YEAR]
        binding.tvFastingDuaTranslation.text = "$day2 ${HomeUtils.MONTH_NAMES[month2]}, $year2"

        // Rounding, rather than truncating, keeps a 23- or 25-hour daylight-saving day counting as
        // one. For example, 1 to 14 March gives 13, and the loop below then covers 14 days.
        val diff = abs(dateTill.timeInMillis - dateFrom.timeInMillis)
        val datePickerDuration: Int = Math.round(diff.toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()

        val xValues = ArrayList<Long>()
        val yValues = ArrayList<Int>()
        // Starts at dateFrom and advances one day per loop pass, after that day's logs are read.
        val currentDate = Calendar.getInstance()
        currentDate.clear()
        currentDate.time = dateFrom.time

        barEntries = ArrayList()
        lineEntries = ArrayList()

        // Indexing below needs at least 4 types, 5 prayer names, 3 offered labels and 2 missed
        // labels in these arrays.
        val calviVelTypes = resources.getStringArray(R.array.prayer_log_types)

        val prayerNames = resources.getStringArray(R.array._5_prayer_names)
        val prayerOfferedContents = resources.getStringArray(R.array.prayer_log_offered_types)
        val prayerMissedContents = resources.getStringArray(R.array.prayer_log_missed_types)

        // Totals: all prayers in the range, offered, missed, invalid
        val totalAllPrayers = ArrayList<Int>()
        // Expected prayers are five per day over the inclusive range; for example, 14 days gives
        // 70.
        totalAllPrayers.add((datePickerDuration + 1) * 5)

        val prayersAll = ArrayList<ExpandableChildItem>()
        // Each prayer is expected once per day, so each child here starts at days + 1.
        prayersAll.add(ExpandableChildItem(datePickerDuration + 1, prayerNames[0], ArrayList()))
        prayersAll.add(ExpandableChildItem(datePickerDuration + 1, prayerNames[1], ArrayList()))
        prayersAll.add(ExpandableChildItem(datePickerDuration + 1, prayerNames[2], ArrayList()))
        prayersAll.add(ExpandableChildItem(datePickerDuration + 1, prayerNames[3], ArrayList()))
        prayersAll.add(ExpandableChildItem(datePickerDuration + 1, prayerNames[4], ArrayList()))

        // One group per offered status (0, 1, 2). Each group holds five per-prayer children
        // indexed by prayerCode.
        val prayerContents = ArrayList<ExpandableChildItem>()
        prayerContents.add(ExpandableChildItem(0, prayerOfferedContents[0], ArrayList<ExpandableChildItem>().apply {
            add(ExpandableChildItem(0, prayerNames[0], ArrayList()))
            add(ExpandableChildItem(0, prayerNames[1], ArrayList()))
            add(ExpandableChildItem(0, prayerNames[2], ArrayList()))
            add(ExpandableChildItem(0, prayerNames[3], ArrayList()))
            add(ExpandableChildItem(0, prayerNames[4], ArrayList()))
        }))
        prayerContents.add(ExpandableChildItem(0, prayerOfferedContents[1], ArrayList<ExpandableChildItem>().apply {
            add(ExpandableChildItem(0, prayerNames[0], ArrayList()))
            add(ExpandableChildItem(0, prayerNames[1], ArrayList()))
            add(ExpandableChildItem(0, prayerNames[2], ArrayList()))
            add(ExpandableChildItem(0, prayerNames[3], ArrayList()))
            add(ExpandableChildItem(0, prayerNames[4], ArrayList()))
        }))
        prayerContents.add(ExpandableChildItem(0, prayerOfferedContents[2], ArrayList<ExpandableChildItem>().apply {
            add(ExpandableChildItem(0, prayerNames[0], ArrayList()))
            add(ExpandableChildItem(0, prayerNames[1], ArrayList()))
            add(ExpandableChildItem(0, prayerNames[2], ArrayList()))
            add(ExpandableChildItem(0, prayerNames[3], ArrayList()))
            add(ExpandableChildItem(0, prayerNames[4], ArrayList()))
        }))

        // Arrays.asList gives a fixed-size list: element assignment below works, but adding would
        // throw. Index 0 counts status 3 and index 1 counts status 5.
        val prayerNotOfferedContents = Arrays.asList(
            ExpandableChildItem(0, prayerMissedContents[0], ArrayList<ExpandableChildItem>().apply {
                add(ExpandableChildItem(0, prayerNames[0], ArrayList()))
                add(ExpandableChildItem(0, prayerNames[1], ArrayList()))
                add(ExpandableChildItem(0, prayerNames[2], ArrayList()))
                add(ExpandableChildItem(0, prayerNames[3], ArrayList()))
                add(ExpandableChildItem(0, prayerNames[4], ArrayList()))
            }),
            ExpandableChildItem(0, prayerMissedContents[1], ArrayList<ExpandableChildItem>().apply {
                add(ExpandableChildItem(0, prayerNames[0], ArrayList()))
                add(ExpandableChildItem(0, prayerNames[1], ArrayList()))
                add(ExpandableChildItem(0, prayerNames[2], ArrayList()))
                add(ExpandableChildItem(0, prayerNames[3], ArrayList()))
                add(ExpandableChildItem(0, prayerNames[4], ArrayList()))
            })
        )

        // A flat per-prayer list; invalid logs have no sub-status groups.
        val invalidContents = ArrayList<ExpandableChildItem>()
        invalidContents.add(ExpandableChildItem(0, prayerNames[0], ArrayList()))
        invalidContents.add(ExpandableChildItem(0, prayerNames[1], ArrayList()))
        invalidContents.add(ExpandableChildItem(0, prayerNames[2], ArrayList()))
        invalidContents.add(ExpandableChildItem(0, prayerNames[3], ArrayList()))
        invalidContents.add(ExpandableChildItem(0, prayerNames[4], ArrayList()))

        var totalOfferedPrayers = 0
        var totalNotOfferedPrayers = 0
        var totalInvalidPrayers = 0

        // The range is inclusive, so there are datePickerDuration + 1 passes, one per day, with j
        // as that day's x value.
        for (j in 0..datePickerDuration) {
            val prayerGroups = viewModel.getPrayerLogs(currentDate)
            // A day's chart value starts at 2 and grows with each offered prayer
            var childSize = 2

            // Statuses 0–2 are offered and raise the day's value, 3 and 5 are not offered, and any
            // other status counts as invalid. For example, a day with three offered logs and one
            // status-3 log ends at 5.
            prayerGroups.forEach { childItem ->
                if (childItem.status == 0) {
                    childSize++
                    totalOfferedPrayers++
                    val group = prayerContents[0]
                    // For statuses 0–3 and 5, prayerCode indexes the five children directly, so a
                    // code outside 0..4 throws IndexOutOfBoundsException.
                    val cItem = group.children[childItem.prayerCode] as ExpandableChildItem
                    cItem.count++
                    group.children[childItem.prayerCode] = cItem
                    group.count++
                    prayerContents[0] = group
                } else if (childItem.status == 1) {
                    childSize++
                    totalOfferedPrayers++
                    val group = prayerContents[1]
                    val cItem = group.children[childItem.prayerCode] as ExpandableChildItem
                    cItem.count++
                    group.children[childItem.prayerCode] = cItem
                    group.count++
                    prayerContents[1] = group
                } else if (childItem.status == 2) {
                    childSize++
                    totalOfferedPrayers++
                    val group = prayerContents[2]
                    val cItem = group.children[childItem.prayerCode] as ExpandableChildItem
                    cItem.count++
                    group.children[childItem.prayerCode] = cItem
                    group.count++
                    prayerContents[2] = group
                } else if (childItem.status == 3) {
                    totalNotOfferedPrayers++
                    val group = prayerNotOfferedContents[0]
                    val cItem = group.children[childItem.prayerCode] as ExpandableChildItem
                    cItem.count++
                    group.children[childItem.prayerCode] = cItem
                    group.count++
                    prayerNotOfferedContents[0] = group
                } else if (childItem.status == 5) {
                    totalNotOfferedPrayers++
                    val group = prayerNotOfferedContents[1]
                    val cItem = group.children[childItem.prayerCode] as ExpandableChildItem
                    cItem.count++
                    group.children[childItem.prayerCode] = cItem
                    group.count++
                    prayerNotOfferedContents[1] = group
                }
                else {
                    // The invalid total counts every such log; only codes 0..4 also update a
                    // per-prayer child.
                    totalInvalidPrayers++
                    if (childItem.prayerCode in 0..4) {
                        val cItem = invalidContents[childItem.prayerCode]
                        cItem.count++
                        invalidContents[childItem.prayerCode] = cItem
                    }
                }
            }
            // yValues[j] always belongs to day j, because exactly one value is added per pass.
            yValues.add(childSize)

            barEntries.add(BarEntry(j.toFloat(), yValues[j].toFloat()))
            lineEntries.add(Entry(j.toFloat(), yValues[j].toFloat()))

            // The day's timestamp is recorded before currentDate advances, so xValues[j] is the
            // midnight of day j, which DateAxisFormatter turns into a label.
            xValues.add(currentDate.timeInMillis)
            currentDate.add(Calendar.DATE, 1)
        }

        // The order must match calviVelTypes: all, offered, not offered, invalid.
        totalAllPrayers.add(totalOfferedPrayers)
        totalAllPrayers.add(totalNotOfferedPrayers)
        totalAllPrayers.add(totalInvalidPrayers)

        // The group order here is the order the summary list shows them in.
        val prayersWithCount = ArrayList<Any>()
        prayersWithCount.add(ExpandableGroupItem(totalAllPrayers[0], calviVelTypes[0], prayersAll))
        prayersWithCount.add(ExpandableGroupItem(totalAllPrayers[1], calviVelTypes[1], prayerContents))
        prayersWithCount.add(ExpandableGroupItem(totalAllPrayers[2], calviVelTypes[2], prayerNotOfferedContents))
        prayersWithCount.add(ExpandableGroupItem(totalAllPrayers[3], calviVelTypes[3], invalidContents))

        // A new adapter is set on every call, so the list always reflects the current range.
        VerticalListLayout.applyTo(binding.suhoorCounterTv)
        binding.suhoorCounterTv.adapter = PrayerStatsAdapter(this, prayersWithCount)

        // Both axes use barEntries.size as their label count, since both entry lists have one
        // entry per day.
        barXAxis.valueFormatter = DateAxisFormatter(this, xValues)
        barXAxis.setLabelCount(barEntries.size)

        lineXAxis.valueFormatter = DateAxisFormatter(this, xValues)
        lineXAxis.setLabelCount(barEntries.size)

        // Replaced with this run's per-day values.
        adapter = BarGraphMarkerView(this, yValues)
    }

    /**
     * Always reads the bar chart, and records touchY only when the touch point resolves to an
     * actual entry.
     */
    override fun k(event: MotionEvent) {
        val chart = binding.ivMore
        val selectedHighlight = chart.getHighlightByTouchPoint(event.x, event.y)
        val value = if (selectedHighlight != null) (chart.data as ChartData).getEntryForHighlight(selectedHighlight) else null
        if (value != null) {
            touchY = event.y
        } else {
            touchY = null
        }
    }

    /**
     * Needs updateSummary to have filled barEntries first. It replaces the chart's data with one
     * coloured data set built from them.
     */
    fun updateBarChart() {
        val barSet: BarColorDataSet
        val dataSets = ArrayList<BarColorDataSet>()

        barSet = BarColorDataSet(barEntries)
        barSet.setColors(barColors)
        barSet.setDrawValues(false)
        barSet.x = 0

        dataSets.add(barSet)

        val barData = BarData(dataSets)
        binding.ivMore.data = barData

        (binding.ivMore.data as BarData).notifyDataChanged()

        // Equal minimum and maximum fix the window at 14 days; longer ranges scroll, and shorter
        // ones stretch to fit.
        binding.ivMore.setMarker(null)
        binding.ivMore.setVisibleXRangeMaximum(14f)
        binding.ivMore.setVisibleXRangeMinimum(14f)
        binding.ivMore.invalidate()
    }

    /**
     * Clears the callback and target first. Only the active chart then reports gestures and
     * selections to this activity, while the other chart's listeners are set to null.
     */
    fun bindChartListeners() {
        touchedView = null
        chartGestureCallback = null
        if (isBarChartMode) {
            binding.ivMore.setOnChartValueSelectedListener(this)
            binding.ivMore.setOnChartGestureListener(this)

            binding.fastingDua.setOnChartValueSelectedListener(null)
            binding.fastingDua.setOnChartGestureListener(null)

            touchedView = binding.ivMore
            // Both modes pass code 16, but to different callback classes.
            chartGestureCallback = AdListener2(this, 16)
        }
        else {
            binding.ivMore.setOnChartValueSelectedListener(null)
            binding.ivMore.setOnChartGestureListener(null)

            binding.fastingDua.setOnChartValueSelectedListener(this)
            binding.fastingDua.setOnChartGestureListener(this)

            touchedView = binding.fastingDua
            chartGestureCallback = CallbackDispatcher(this, 16)
        }
    }

    /**
     * Needs updateSummary to have filled lineEntries first. Point colours follow the day's value:
     * 2 → barColors[0] up to 6 → barColors[4], and 7 or more → barColors[5]. For example, a day
     * with three offered logs has value 5 and gets barColors[3].
     */
    fun updateLineChart() {
        val lineDataSet = LineDataSet(lineEntries)
        lineDataSet.setDrawValues(false)
        // Highlighting is off, so tapping the line chart selects no point.
        lineDataSet.isHighlightEnabled = false
        // Each point is coloured by the day's value
        val lineColors = ArrayList<Int>()
        lineEntries.forEach {
            if (it.y.toInt() == 2) {
                lineColors.add(barColors[0])
            }
            else if (it.y.toInt() == 3) {
                lineColors.add(barColors[1])
            }
            else if (it.y.toInt() == 4) {
                lineColors.add(barColors[2])
            }
            else if (it.y.toInt() == 5) {
                lineColors.add(barColors[3])
            }
            else if (it.y.toInt() == 6) {
                lineColors.add(barColors[4])
            }
            else {
                lineColors.add(barColors[5])
            }
        }
        lineDataSet.setCircleColors(lineColors)
        lineDataSet.m()
        lineDataSet.setColor(Color.parseColor("#90cf5874"))
        lineDataSet.l()
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawFilled(true)
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setDrawVerticalHighlightIndicator(false)
        // The area under the line is drawn with a drawable, and an ActionDispatcher with code 13
        // is used as the fill formatter.
        lineDataSet.fillFormatter = ActionDispatcher(this, 13)
        lineDataSet.fillDrawable = ContextCompat.getDrawable(this, R.drawable.bar_chart_fade)
        val dataSets = ArrayList<LineDataSet>()
        dataSets.add(lineDataSet)

        val lineData = LineData(dataSets)
        binding.fastingDua.data = lineData

        (binding.fastingDua.data as LineData).notifyDataChanged()

        // Same fixed 14-day window as the bar chart.
        binding.fastingDua.setVisibleXRangeMaximum(14f)
        binding.fastingDua.setVisibleXRangeMinimum(14f)
        binding.fastingDua.setMarker(null)
        binding.fastingDua.invalidate()
    }

    companion object {
        /** A plain 0 that the screen's click listener (StatsClickListener) reads. */
        const val DEFAULT_POSITION = 0
    }
}

// FastingCardBinding keeps the stats screen's charts in View fields: ivMore is the bar chart,
// fastingDua the line chart, root the chart switch (layout_chart), suhoorCounterTv the summary list.
private val FastingCardBinding.layoutChart get() = root
/**
 * Each helper below casts the View to the chart type it forwards to and throws ClassCastException
 * on any other view. setFitBars requires a RoundedBarChart specifically.
 */
private val View.chart get() = this as BarLineChartBase<*>
private fun View.setScaleEnabled(enabled: Boolean) = chart.setScaleEnabled(enabled)
private val View.description get() = chart.description
private val View.axisRight get() = chart.axisRight
private val View.axisLeft get() = chart.axisLeft
private val View.legend get() = chart.legend
private val View.xAxis get() = chart.xAxis
private fun View.setMinOffset(offset: Float) = chart.setMinOffset(offset)
private fun View.f(offset: Float) = chart.f(offset)
private fun View.a(durationMillis: Int) = chart.a(durationMillis)
private fun View.getHighlightByTouchPoint(x: Float, y: Float) = chart.getHighlightByTouchPoint(x, y)
private fun View.setFitBars(enabled: Boolean) = (this as RoundedBarChart).setFitBars(enabled)
private fun View.setMarker(marker: View?) = chart.setMarker(marker)
private fun View.setVisibleXRangeMaximum(range: Float) = chart.setVisibleXRangeMaximum(range)
private fun View.setVisibleXRangeMinimum(range: Float) = chart.setVisibleXRangeMinimum(range)
private fun View.setOnChartValueSelectedListener(listener: OnChartValueSelectedListener?) = chart.setOnChartValueSelectedListener(listener)
private fun View.setOnChartGestureListener(listener: OnChartGestureListener?) = chart.setOnChartGestureListener(listener)
/**
 * The setter casts to BarLineChartBase<ChartData> unchecked; a data type the chart can't take
 * fails only later, when the chart uses it.
 */
@Suppress("UNCHECKED_CAST")
private var View.data: ChartData?
    get() = chart.data
    set(value) { (this as BarLineChartBase<ChartData>).data = value }
/**
 * Throws ClassCastException unless the view is a RecyclerView.
 */
private var View.adapter: RecyclerView.Adapter<*>?
    get() = (this as RecyclerView).adapter
    set(value) { (this as RecyclerView).adapter = value }
/**
 * Throws ClassCastException unless the view is a TextView.
 */
private var View.text: CharSequence?
    get() = (this as TextView).text
    set(value) { (this as TextView).text = value }
