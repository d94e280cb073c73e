/*
 * Runs an Islamic month calendar screen with three parts: a pager with one page per Islamic month,
 * a horizontal list of the month's days, and a list of that month's events read through the view
 * model's event DAO. onCreate finds and binds the views, then builds the page list. It opens the
 * page for the DateTime passed in the "details" extra, and fills the event list (loadDayEvents)
 * before the day list (loadMonthEvents), because the day list reads currentEvents. The date header
 * and both loaders read the same "islamic_date_adjustment" day offset from the
 * "Muslim&QuranProData" preferences, so today's cell and the Gregorian subtitle shift together.
 * computeCollapsedHeight, animateGuideline and updateScrollAlpha size and fade the events sheet
 * from the height fields kept on the activity.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicCalendar

import android.content.Context
import android.graphics.Color
import android.icu.util.Calendar
import android.icu.util.IslamicCalendar
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.constraintlayout.widget.ConstraintSet
import app.calendar.CalendarAdapter
import app.calendar.CalendarMonthPagerAdapter
import app.calendar.CalendarNavClickListener
import app.calendar.CalendarSelectionListener
import app.calendar.CalendarSwipeTouchListener
import app.calendar.CalendarTransitionListener
import app.calendar.DayClickListener
import app.calendar.EventChangeListener
import app.calendar.IntPair
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.MultiTypeAdapter
import com.selsavel.android.muslimandquranpro.ui.prayer.CalendarPageChangeListener
import com.selsavel.android.muslimandquranpro.ui.ramadan.CalendarPagerAdapter
import app.recordings.EntrySorter
import calendar.CrashlyticsHolder as EventDao
import app.ui.binding.ListRowBinding
import app.media.DimensionUtils
import app.events.CalendarEvent
import recycler.RecyclerViewUtils
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import org.joda.time.DateTime
import app.tasks.DispatchRunnable
import core.HomeUtils
import app.core.TouchGestureListener
import viewmodel.CalendarViewModel
import app.bridge.ViewFinder

/**
 * Listens both for calendar selection and for event changes; the fields below are rebuilt on each
 * month load rather than kept per page.
 */
class CalendarMonthActivity : AppCompatActivity(), CalendarSelectionListener, EventChangeListener {

    /**
     * Day cells for the horizontal day list, one Event per day of the loaded month;
     * loadMonthEvents replaces this list on each call and hands it to monthAdapter.
     */
    var events: ArrayList<Event> = arrayListOf()

    /**
     * Set in onCreate; as lateinit properties they throw UninitializedPropertyAccessException if
     * read earlier, which is why eventAdapter is created before loadDayEvents runs and
     * monthAdapter before loadMonthEvents runs.
     */
    lateinit var monthAdapter: CalendarAdapter
    lateinit var eventAdapter: MultiTypeAdapter
    /**
     * Vertical manager for the event list; onEventSelected scrolls through it.
     */
    lateinit var eventsLayoutManager: LinearLayoutManager
    /**
     * Horizontal manager for the day list.
     */
    lateinit var calendarLayoutManager: LinearLayoutManager

    /**
     * Pager index of the month chosen in onCreate; onEventAdded uses this value as the tag when it
     * looks up the page view.
     */
    @JvmField
    var currentPage = 0
    /**
     * Height of the fully open sheet, paired with collapsedHeight in updateScrollAlpha.
     */
    @JvmField
    var expandedHeight = 0
    /**
     * Written by computeCollapsedHeight; it is the lower end of the fade range in
     * updateScrollAlpha.
     */
    @JvmField
    var collapsedHeight = 0

    lateinit var viewModel: CalendarViewModel
    /**
     * Holds the views found in onCreate under the binding's own field names; the pager and the
     * lists are reached through casts such as binding.spacerView as ViewPager.
     */
    lateinit var binding: ListRowBinding
    @JvmField
    var currentEvents = ArrayList<Event>()
    @JvmField
    val months = ArrayList<IntPair>()
    /**
     * Inflates the layout without a parent, then checks each required child in a fixed order. The
     * first missing child leaves its ID in i, and control falls through to the
     * NullPointerException at the end, which names that resource.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = this.layoutInflater.inflate(R.layout.activity_calendar_month, null, false)
        // Starts as action_back because the branch for a missing back button has no else; a
        // missing back button is therefore the one that gets reported.
        var i = R.id.action_back
        val imageButton = ViewFinder.findChildView(R.id.action_back, view) as ImageButton?
        if (imageButton != null) {
            val imageButton2 = ViewFinder.findChildView(R.id.action_new, view) as ImageButton?
            if (imageButton2 != null) {
                val constraintLayout = ViewFinder.findChildView(R.id.bottom_layout, view) as ConstraintLayout?
                if (constraintLayout != null) {
                    val findViewById =
                        ViewFinder.findChildView(R.id.drag, view)
                    if (findViewById != null) {
                        val guideline = ViewFinder.findChildView(R.id.guideline, view) as Guideline?
                        if (guideline != null) {
                            val constraintLayout2 = ViewFinder.findChildView(R.id.header, view) as ConstraintLayout?
                            if (constraintLayout2 != null) {
                                // layout_date and list_details are only checked for presence;
                                // neither is passed to the binding.
                                if (ViewFinder.findChildView(R.id.layout_date, view) as ConstraintLayout? != null) {
                                    if (ViewFinder.findChildView(R.id.list_details, view) as ConstraintLayout? != null) {
                                        val imageView = ViewFinder.findChildView(R.id.next, view) as ImageView?
                                        if (imageView != null) {
                                            val imageView2 = ViewFinder.findChildView(R.id.previous, view) as ImageView?
                                            if (imageView2 != null) {
                                                // The root view is itself the outer
                                                // ConstraintLayout, and it is passed to the binding
                                                // twice.
                                                val constraintLayout3 = view as ConstraintLayout
                                                val recyclerView = ViewFinder.findChildView(R.id.rvCalendar, view) as RecyclerView?
                                                if (recyclerView != null) {
                                                    val recyclerView2 = ViewFinder.findChildView(R.id.rvEvents, view) as RecyclerView?
                                                    if (recyclerView2 != null) {
                                                        // title and toolbar are likewise required to exist
                                                        // but are not kept.
                                                        if (ViewFinder.findChildView(R.id.title, view) as TextView? != null) {
                                                            if (ViewFinder.findChildView(R.id.toolbar, view) as Toolbar? != null) {
                                                                val textView = ViewFinder.findChildView(R.id.tv_count, view) as TextView?
                                                                if (textView != null) {
                                                                    val textView2 = ViewFinder.findChildView(R.id.tv_date, view) as TextView?
                                                                    if (textView2 != null) {
                                                                        val textView3 = ViewFinder.findChildView(R.id.tv_islamic_date, view) as TextView?
                                                                        if (textView3 != null) {
                                                                            val textView4 = ViewFinder.findChildView(R.id.tv_title, view) as TextView?
                                                                            if (textView4 != null) {
                                                                                val viewPager = ViewFinder.findChildView(R.id.view_pager_calendar, view) as ViewPager?
                                                                                if (viewPager != null) {
                                                                                    this.binding = ListRowBinding(constraintLayout3, imageButton, imageButton2, constraintLayout, findViewById, guideline, constraintLayout2, imageView, imageView2, constraintLayout3, recyclerView, recyclerView2, textView, textView2, textView3, textView4, viewPager)
                                                                                    setContentView(constraintLayout3)
                                                                                    // The view model must exist before loadDayEvents
                                                                                    // runs, because that method reads its repository's
                                                                                    // event DAO.
                                                                                    this.viewModel = ViewModelProvider(
                                                                                        this,
                                                                                        defaultViewModelProviderFactory
                                                                                    ).get(
                                                                                        CalendarViewModel::class.java
                                                                                    )
                                                                                    this.eventsLayoutManager =
                                                                                        LinearLayoutManager(this)
                                                                                    (binding.summaryText as RecyclerView).setLayoutManager(
                                                                                        eventsLayoutManager
                                                                                    )
                                                                                    this.calendarLayoutManager =
                                                                                        LinearLayoutManager(
                                                                                            this,
                                                                                            LinearLayoutManager.HORIZONTAL,
                                                                                            false
                                                                                        )
                                                                                    (binding.labelText as RecyclerView).setLayoutManager(
                                                                                        calendarLayoutManager
                                                                                    )
                                                                                    val intent =
                                                                                        intent
                                                                                    // The caller must put a Joda DateTime under
                                                                                    // "details"; the cast throws if the extra is absent
                                                                                    // or of another type. From here on, its year and its
                                                                                    // 1-based monthOfYear are matched against Islamic
                                                                                    // years and months.
                                                                                    val dateParts =
                                                                                        intent.getSerializableExtra("details") as DateTime
                                                                                    // Cleared so the page list is built from scratch.
                                                                                    months.clear()
                                                                                    // Stays at page 0 if no page matches the requested
                                                                                    // month.
                                                                                    currentPage =
                                                                                        defaultValue
                                                                                    // Gregorian now plus 1500 years, converted below
                                                                                    // into an Islamic year that sets how many pages
                                                                                    // there are.
                                                                                    val targetCalendar: java.util.Calendar =
                                                                                        java.util.Calendar.getInstance()
                                                                                    targetCalendar.add(
                                                                                        java.util.Calendar.YEAR,
                                                                                        defaultValue + 1500
                                                                                    )
                                                                                    val islamicCalendar: Calendar =
                                                                                        IslamicCalendar()
                                                                                    islamicCalendar.setTime(
                                                                                        targetCalendar.getTime()
                                                                                    )
                                                                                    // One page per Islamic month, from year 1 up to 1500 years ahead
                                                                                    val size =
                                                                                        islamicCalendar.get(Calendar.YEAR) * 12
                                                                                    // Pages start at Islamic year 1, month 0.
                                                                                    var month =
                                                                                        defaultValue
                                                                                    var year =
                                                                                        defaultValue + 1
                                                                                    // A page's index equals (year - 1) * 12 + month. For
                                                                                    // year 1446 and a DateTime month of 3 (month 2
                                                                                    // here), that is 1445 * 12 + 2 = 17342, which
                                                                                    // becomes currentPage.
                                                                                    for (i2 in 0 until size) {
                                                                                        val intPair = IntPair()
                                                                                        intPair.second =
                                                                                            month
                                                                                        intPair.first =
                                                                                            year
                                                                                        months.add(
                                                                                            intPair
                                                                                        )
                                                                                        // Each year and month pair occurs once, so at most
                                                                                        // one page matches.
                                                                                        if (year == dateParts.year) {
                                                                                            if (month == dateParts.monthOfYear - 1) {
                                                                                                currentPage =
                                                                                                    i2
                                                                                            }
                                                                                        }
                                                                                        // Months run 0..11; wrapping back to 0 moves on to
                                                                                        // the next year.
                                                                                        month += 1
                                                                                        if (month > 11) {
                                                                                            year += 1
                                                                                            month = 0
                                                                                        }
                                                                                    }
                                                                                    // The adapter gets the page list, and an offscreen
                                                                                    // limit of 1 keeps one neighbouring page alive on
                                                                                    // each side of the current one.
                                                                                    val calendarPagerAdapter = CalendarPagerAdapter(this, this, months)
                                                                                    (binding.spacerView as ViewPager).setAdapter(calendarPagerAdapter)
                                                                                    (binding.spacerView as ViewPager).setCurrentItem(currentPage)
                                                                                    (binding.spacerView as ViewPager).setOffscreenPageLimit(1)
                                                                                    eventAdapter = MultiTypeAdapter(this, this)
                                                                                    (binding.summaryText as RecyclerView).setAdapter(
                                                                                        eventAdapter
                                                                                    )
                                                                                    // Runs before loadMonthEvents so that currentEvents
                                                                                    // is already filled when monthAdapter.updateEvents
                                                                                    // receives it.
                                                                                    loadDayEvents(
                                                                                        dateParts.monthOfYear - 1,
                                                                                        dateParts.year
                                                                                    )
                                                                                    monthAdapter =
                                                                                        CalendarAdapter(this, true)
                                                                                    (binding.labelText as RecyclerView).setAdapter(
                                                                                        monthAdapter
                                                                                    )
                                                                                    // Taps on day cells go through a DayClickListener
                                                                                    // built with this activity.
                                                                                    monthAdapter.dayClickListener =
                                                                                        DayClickListener(this)
                                                                                    // With setToday true, today's cell is selected when
                                                                                    // today falls in this month; otherwise the selection
                                                                                    // goes to position 0.
                                                                                    loadMonthEvents(
                                                                                        dateParts.year,
                                                                                        dateParts.monthOfYear - 1,
                                                                                        true
                                                                                    )
                                                                                    // Today in the Islamic calendar, shifted by the
                                                                                    // stored day adjustment in the same way
                                                                                    // loadMonthEvents shifts it.
                                                                                    val islamicCalendar2: Calendar =
                                                                                        IslamicCalendar()
                                                                                    val preferences =
                                                                                        getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
                                                                                    preferences.edit()
                                                                                    islamicCalendar2.add(
                                                                                        Calendar.DATE,
                                                                                        preferences.getInt(
                                                                                            "islamic_date_adjustment",
                                                                                            defaultValue
                                                                                        )
                                                                                    )
                                                                                    // The header shows today's day when the opened month
                                                                                    // is the current one, and day 1 otherwise. Example:
                                                                                    // ICU gives day 14 and the adjustment is 1, so today
                                                                                    // becomes day 15 and the header shows day 15.
                                                                                    if (islamicCalendar2.get(
                                                                                            Calendar.YEAR
                                                                                        ) == dateParts.year && islamicCalendar2.get(
                                                                                            Calendar.MONTH
                                                                                        ) == dateParts.monthOfYear - 1
                                                                                    ) {
                                                                                        updateDateHeader(
                                                                                            dateParts.year,
                                                                                            dateParts.monthOfYear - 1,
                                                                                            islamicCalendar2.get(
                                                                                                Calendar.DATE
                                                                                            )
                                                                                        )
                                                                                    } else {
                                                                                        updateDateHeader(
                                                                                            dateParts.year,
                                                                                            dateParts.monthOfYear - 1,
                                                                                            1
                                                                                        )
                                                                                    }
                                                                                    (binding.spacerView as ViewPager).addOnPageChangeListener(
                                                                                        CalendarPageChangeListener(
                                                                                            this,
                                                                                            4
                                                                                        )
                                                                                    )
                                                                                    // Posting queues the runnable on the view's message
                                                                                    // queue, so it runs after onCreate has returned.
                                                                                    binding.contentLayout.post(
                                                                                        DispatchRunnable(
                                                                                            this,
                                                                                            false, dateParts,
                                                                                            22
                                                                                        )
                                                                                    )
                                                                                    // One detector is shared by both swipe listeners
                                                                                    // below; the two listeners differ only in their last
                                                                                    // argument.
                                                                                    val gestureDetector =
                                                                                        GestureDetector(
                                                                                            this,
                                                                                            TouchGestureListener(
                                                                                                this,
                                                                                                12
                                                                                            )
                                                                                        )
                                                                                    binding.summaryText.setOnTouchListener(
                                                                                        CalendarSwipeTouchListener(
                                                                                            this,
                                                                                            gestureDetector,
                                                                                            defaultValue
                                                                                        )
                                                                                    )
                                                                                    binding.arrowImage.setOnTouchListener(
                                                                                        CalendarSwipeTouchListener(
                                                                                            this,
                                                                                            gestureDetector,
                                                                                            1
                                                                                        )
                                                                                    )
                                                                                    // Four click targets use one listener class, told
                                                                                    // apart by the values 0 to 3.
                                                                                    binding.primaryLayout.setOnClickListener(
                                                                                        CalendarNavClickListener(this, defaultValue)
                                                                                    )
                                                                                    binding.badgeImage.setOnClickListener(
                                                                                        CalendarNavClickListener(this, 1)
                                                                                    )
                                                                                    binding.iconImage.setOnClickListener(
                                                                                        CalendarNavClickListener(this, 2)
                                                                                    )
                                                                                    binding.secondaryLayout.setOnClickListener(
                                                                                        CalendarNavClickListener(this, 3)
                                                                                    )
                                                                                    // Normal exit. Execution only continues past this
                                                                                    // point when a required view was missing.
                                                                                    return
                                                                                }
                                                                                i = R.id.view_pager_calendar
                                                                            } else {
                                                                                i = R.id.tv_title
                                                                            }
                                                                        } else {
                                                                            i = R.id.tv_islamic_date
                                                                        }
                                                                    } else {
                                                                        i = R.id.tv_date
                                                                    }
                                                                } else {
                                                                    i = R.id.tv_count
                                                                }
                                                            } else {
                                                                i = R.id.toolbar
                                                            }
                                                        } else {
                                                            i = R.id.title
                                                        }
                                                    } else {
                                                        i = R.id.rvEvents
                                                    }
                                                } else {
                                                    i = R.id.rvCalendar
                                                }
                                            } else {
                                                i = R.id.previous
                                            }
                                        } else {
                                            i = R.id.next
                                        }
                                    } else {
                                        i = R.id.list_details
                                    }
                                } else {
                                    i = R.id.layout_date
                                }
                            } else {
                                i = R.id.header
                            }
                        } else {
                            i = R.id.guideline
                        }
                    } else {
                        i = R.id.drag
                    }
                } else {
                    i = R.id.bottom_layout
                }
            } else {
                i = R.id.action_new
            }
        }
        // Reached only through a missing view; getResourceName turns the stored ID into a readable
        // resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(i)
            )
        )
    }

    /**
     * CalendarEvent months are 1-based and page months are 0-based, hence the - 1. Only an event
     * in the month on screen causes a reload: the page is redrawn first, then the event list, then
     * the day list. The day list comes last so it receives the new currentEvents.
     */
    override fun onEventAdded(event: CalendarEvent) {
        // The month and year come from the pager's current item, while the page view itself is
        // looked up by the currentPage tag.
        val month = months[(binding.spacerView as ViewPager).currentItem].second
        if (event.month - 1 == month) {
            val year = months[(binding.spacerView as ViewPager).currentItem].first
            (binding.spacerView.findViewWithTag<View>(this.currentPage) as CalendarMonthPagerAdapter).showMonth(year, month, false)
            loadDayEvents(month, year)
            loadMonthEvents(year, month, false)
        }
    }

    /**
     * Left empty, so an updated event triggers no reload.
     */
    override fun onEventUpdated() {
    }

    /**
     * Returns the height left below the content layout once fixed margins and the calendar rows
     * are subtracted, and also stores it in collapsedHeight. firstDay is compared with
     * Calendar.SATURDAY and with 0, and c supplies the month's length.
     */
    fun computeCollapsedHeight(
        firstDay: Int,
        c: IslamicCalendar
    ): Int {
        val metrics = getResources().getDisplayMetrics()
        val location = IntArray(2)
        // location[1] is the content layout's top edge on screen, in pixels.
        binding.contentLayout.getLocationOnScreen(location)
        // dp and dp3 are fixed margins above and below the rows; collapsedHeight first holds the
        // height of one row and is then multiplied by the row count.
        val dp = DimensionUtils.dpToPx(this, 38.0f)
        var collapsedHeight = DimensionUtils.dpToPx(this, 52.0f)
        val dp3 = DimensionUtils.dpToPx(this, 15.5f)
        // Number of calendar rows the month needs
        collapsedHeight = (if (firstDay == Calendar.SATURDAY && c.getActualMaximum(
                Calendar.DATE
            ) > 29
        ) {
            // A month with more than 29 days and firstDay Saturday takes 6 rows, a 28-day month
            // with firstDay 0 takes 4, and every other month takes 5.
            6
        } else if (firstDay == 0 && c.getActualMaximum(Calendar.DATE) == 28) {
            4
        } else {
            5
        }).toFloat() * collapsedHeight
        // Example: screen 2000 px, top 100, layout height 150, with 38, 52 and 15.5 dp returned as
        // 76, 104 and 31 px, and 5 rows. The result is 2000 - 100 - 150 - 76 - 520 - 31 = 1123,
        // which is rounded, stored in the field and returned.
        return Math.round(
            ((metrics.heightPixels.toFloat() - location[1].toFloat()
                    - (binding.contentLayout.getHeight()).toFloat()) - dp - collapsedHeight) - dp3
        ).also { this.collapsedHeight = it }
    }

    /**
     * A valid listIndex scrolls the event list to that row and highlights the event's day;
     * NO_POSITION clears the highlight. Either way selectedPosition is reset, and the header then
     * follows the event's date.
     */
    fun onEventSelected(event: Event) {
        if (event.listIndex != RecyclerView.NO_POSITION) {
            // smoothScrollToPosition animates the list to the row instead of jumping to it.
            eventsLayoutManager.smoothScrollToPosition(binding.summaryText as RecyclerView, RecyclerView.State(), event.listIndex)
            eventAdapter.highlightedDay = event.day
            eventAdapter.selectedPosition = RecyclerView.NO_POSITION
            // notifyDataSetChanged rebinds every row, so a previously highlighted day loses its
            // highlight.
            eventAdapter.notifyDataSetChanged()
        } else {
            eventAdapter.highlightedDay = RecyclerView.NO_POSITION
            eventAdapter.selectedPosition = RecyclerView.NO_POSITION
            eventAdapter.notifyDataSetChanged()
        }
        // Event months are zero-based here, which is what updateDateHeader expects.
        updateDateHeader(event.year, event.month, event.day)
    }

    /**
     * Builds one Event per day of the given Islamic month, each with a weekday column from 0 to 6,
     * and pushes the list to monthAdapter. month is zero-based.
     */
    fun loadMonthEvents(year: Int, month: Int, setToday: Boolean) {
        events = java.util.ArrayList()
        val from = IslamicCalendar()
        // Field 1 is Calendar.YEAR.
        from.set(1, year)
        from.set(Calendar.MONTH, month)
        from.set(Calendar.DATE, 1)
        val prefs = getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        prefs.edit()
        // The stored adjustment, in days, shifts both the weekday columns and today's date.
        val adjustment = prefs.getInt("islamic_date_adjustment", 0)
        // DAY_OF_WEEK runs from 1 to 7, so subtracting 1 gives 0..6 before the adjustment is
        // applied. Example: a month starting on Tuesday (3) with adjustment 1 gives 3 - 1 - 1 = 1;
        // with adjustment -5 it gives 3 - 1 + 5 = 7, which wraps to 0.
        var day = from.get(Calendar.DAY_OF_WEEK) - 1 - adjustment
        // A single wrap by 7 brings the column back into 0..6 as long as the adjustment stays
        // within plus or minus 7.
        if (day < 0) {
            day += 7
        } else if (day > 6) {
            day -= 7
        }
        // Zero-based index of today's cell; it stays 0 when today is not in this month.
        var todayPosition = 0
        val today = IslamicCalendar()
        // Today moves by the same adjustment, so a setting of +1 marks the following ICU day as
        // today.
        today.add(Calendar.DATE, adjustment)
        var i = 1
        val maximum = from.getActualMaximum(Calendar.DATE)
        while (i <= maximum) {
            val event = Event()
            // Grid cells get no title; only the day, month, year, color and weekday column are
            // set.
            event.day = i
            event.month = month
            event.year = year
            event.backgroundColor = -1
            event.dayOfWeek = day
            events.add(event)
            if (today.get(Calendar.YEAR) == year) {
                if (today.get(Calendar.MONTH) == month && today.get(Calendar.DATE) == i) {
                    // Example: if today is day 14 of this month, the position becomes 13.
                    todayPosition += i - 1
                }
            }
            // The column advances by one per day and wraps back to 0 after 6.
            day += 1
            if (day > 6) {
                day = 0
            }
            i++
        }
        // The adapter receives the new list and today's calendar before it is refreshed.
        monthAdapter.events = events
        monthAdapter.islamicCalendar = today
        monthAdapter.notifyDataSetChanged()
        // When setToday is false, this method leaves the adapter's selection unchanged.
        if (setToday) {
            monthAdapter.selectedPosition = todayPosition
        }
        // Passes on the colored day events, so loadDayEvents must already have run for the same
        // month.
        monthAdapter.updateEvents(currentEvents)
    }
    /**
     * The title shows the month name and the Islamic year; the subtitle shows the matching
     * Gregorian date. The Islamic date is converted through its Date and then moved back by the
     * adjustment, the reverse of the shift loadMonthEvents applies to today.
     */
    fun updateDateHeader(year: Int, month: Int, day: Int) {
        val from: Calendar = IslamicCalendar()
        from.set(Calendar.YEAR, year)
        from.set(Calendar.MONTH, month)
        from.set(Calendar.DATE, day)
        val prefs = getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        prefs.edit()
        val adjustment = prefs.getInt("islamic_date_adjustment", 0)
        val instance: java.util.Calendar = java.util.Calendar.getInstance()
        // setTime takes over the same instant, so the Gregorian calendar now holds the same day.
        instance.setTime(from.time)
        // Example: with adjustment 1 and Islamic day 10, the subtitle shows the Gregorian date of
        // ICU's day 9.
        instance.add(
            java.util.Calendar.DATE,
            -adjustment
        )
        // month indexes HomeUtils.MONTH_NAMES, so it must be between 0 and 11.
        binding.valueText.setText(HomeUtils.MONTH_NAMES[month] + " " + year)
        val prefs1 = getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        prefs1.edit()
        // app_language must be stored; if it is null, the !! below throws NullPointerException.
        val currentLanguage = prefs1.getString(
            "app_language",
            null
        )
        // Formats the Gregorian instant as the day, the full month name and a four-digit year, in
        // the app language.
        binding.subtitleText.setText(
            SimpleDateFormat(
                "dd MMMM yyyy",
                Locale(currentLanguage!!)
            ).format(instance.time)
        )
    }

    /**
     * Loads the month's events from the DAO, gives each run of same-day events one color from the
     * month's palette row, and shows them in the event list with a caption and a count. The
     * resulting Events carry a zero-based month and the year that was passed in.
     */
    fun loadDayEvents(month: Int, year: Int) {
        currentEvents.clear()
        // Twelve palette rows, one per zero-based month, each holding 15 color strings indexed
        // 0..14.
        val eventsListList: Array<Array<String>> = arrayOf(arrayOf("#d8573c",
            "#e85959",
            "#ea7272",
            "#ea825c",
            "#e28648",
            "#e69d48",
            "#e7b24b",
            "#e29d4d",
            "#eda059",
            "#f09d58",
            "#f09e6d",
            "#e8ac53",
            "#e2ae48",
            "#e8bb53",
            "#e8c753"), arrayOf("#f6d777",
            "#fbdf8f",
            "#f6e67b",
            "#f6e67b",
            "#eecd5c",
            "#eebf5c",
            "#eeab5c",
            "#ee955c",
            "#ee9e5c",
            "#fd9f78",
            "#fb9988",
            "#fd9292",
            "#f67786",
            "#f07577",
            "#ee5c6f"), arrayOf("#eeb35c",
            "#eec45c",
            "#eea55c",
            "#ee9b5c",
            "#eeb15c",
            "#eeca5c",
            "#eedc5c",
            "#eedf5c",
            "#eeda5c",
            "#eeda5c",
            "#eecd5c",
            "#ee9f5c",
            "#ee925c",
            "#ee785c",
            "#ee6a5c"), arrayOf("#f4c55e",
            "#f6b75d",
            "#f7ac5d",
            "#f4c35e",
            "#f2d75f",
            "#f1dd5f",
            "#f0e560",
            "#f3e560",
            "#fde160",
            "#f9dd62",
            "#f1c15f",
            "#f7b05d",
            "#f9a35c",
            "#fc885b",
            "#fe795b"), arrayOf("#7de069",
            "#a2e069",
            "#b5e069",
            "#c5e069",
            "#cfe069",
            "#d9d970",
            "#dfd47b",
            "#d7d970",
            "#cfd970",
            "#c6d970",
            "#c6d970",
            "#e8ac53",
            "#e1d268",
            "#ddce5e",
            "#e8c361"), arrayOf("#d5d970",
            "#bed970",
            "#b1d970",
            "#a1d970",
            "#a1d970",
            "#96d970",
            "#88d970",
            "#70d9a1",
            "#70d9bd",
            "#70d9d9",
            "#70d9c8",
            "#70d9b5",
            "#70d9b0",
            "#70d99c",
            "#70d98a"), arrayOf("#77e89a",
            "#77e8b1",
            "#77e8bb",
            "#77e8c0",
            "#77e8de",
            "#77e8db",
            "#77e4e8",
            "#8fe0eb",
            "#77dbe8",
            "#77d6e8",
            "#77d1e8",
            "#77d1e8",
            "#77c9e8",
            "#77bbe8",
            "#77b4e8"), arrayOf("#77a4e8",
            "#7793e8",
            "#77a4e8",
            "#77bae8",
            "#77e8dd",
            "#77dae8",
            "#77bee8",
            "#77d7e8",
            "#77c0e8",
            "#77cbe8",
            "#77e8cf",
            "#77e8ca",
            "#77dde8",
            "#77e8c5",
            "#77e8b9"), arrayOf("#778ee8",
            "#7799e8",
            "#8b77e8",
            "#7e77e8",
            "#777be8",
            "#9e77e8",
            "#bc77e8",
            "#cf77e8",
            "#a277e8",
            "#7793e8",
            "#77ace8",
            "#77cee8",
            "#77d6e8",
            "#77e8d3",
            "#77e8dd"), arrayOf("#a687eb",
            "#cb87eb",
            "#e687eb",
            "#eb87ba",
            "#eb87ca",
            "#ce87eb",
            "#d887eb",
            "#ae87eb",
            "#8792eb",
            "#8a87eb",
            "#87a2eb",
            "#87bbeb",
            "#87cdeb",
            "#87d7eb",
            "#87cdeb"), arrayOf("#e597ed",
            "#bb97ed",
            "#ca97ed",
            "#ed97ed",
            "#e58bc9",
            "#f280b5",
            "#e77892",
            "#e778b0",
            "#d378e7",
            "#ba78e7",
            "#ac97ed",
            "#a397ed",
            "#a097ed",
            "#97aaed",
            "#97b4ed"), arrayOf("#eb8585",
            "#eb8a85",
            "#f4a094",
            "#f7a894",
            "#eb9b85",
            "#eba685",
            "#e99090",
            "#fd84ad",
            "#eb85c2",
            "#e78abf",
            "#eb85cf",
            "#e785eb",
            "#eb85d8",
            "#ea9ee8",
            "#f6a0d7"))
        // Palette offsets to use, indexed by the number of distinct event days minus one
        val atOffsets = arrayOf(intArrayOf(0),
            intArrayOf(0, 7),
            intArrayOf(0, 7, 14),
            intArrayOf(0, 3, 7, 14),
            intArrayOf(0, 3, 7, 10, 14),
            intArrayOf(0, 1, 3, 7, 10, 14),
            intArrayOf(0, 1, 3, 5, 7, 10, 14),
            intArrayOf(0, 1, 3, 5, 7, 8, 10, 14),
            intArrayOf(0, 1, 3, 5, 7, 8, 10, 12, 14),
            intArrayOf(0, 1, 2, 3, 5, 7, 8, 10, 12, 14),
            intArrayOf(0, 1, 2, 3, 4, 5, 7, 8, 10, 12, 14),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 12, 14),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0),
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1))
        // The DAO takes a 1-based month, hence month + 1; CalendarEvent months are 1-based.
        val eventsList = (viewModel.repository.eventDao as EventDao).getEventsByMonth(month + 1) as MutableList<CalendarEvent>
        // month must be between 0 and 11 to select a palette row.
        val monthColors = eventsListList[month]
        // Counts day changes between neighbouring entries, plus one. Days [3, 3, 10] give 2, and
        // an empty list still gives 1.
        var eventCount = 1
        var index = 0
        // index is incremented before the size check, so each pass compares the entry at index
        // with the one at index - 1 and stops once index reaches the size.
        while (index < eventsList.size) {
            index += 1
            if (eventsList.size <= index) {
                break
            }
            val first = eventsList[index]
            if (eventsList[index - 1].day != first.day) {
                eventCount++
            }
        }
        val colorsCount = eventCount
        // atOffsets has 30 rows, so eventCount must be between 1 and 30. With 2 days the offsets
        // are [0, 7]: the first day takes palette color 0 and the second takes color 7.
        val colors = atOffsets[colorsCount - 1]
        val result = ArrayList<Event>()
        // Sorting happens after the count; the color pass below walks the list in this sorted
        // order.
        Collections.sort(
            eventsList,
            EntrySorter(22)
        )
        var colorIndex = 0
        val iterator = eventsList.iterator()
        while (iterator.hasNext()) {
            // Each CalendarEvent becomes a list Event, with its month shifted to zero-based and
            // its year taken from the argument.
            val first2 = iterator.next()
            val second = Event()
            second.day = first2.day
            second.month = first2.month - 1
            second.title = first2.title
            second.link = first2.link
            second.isImportant = first2.isImportant
            second.isDeletable = first2.isDeletable
            second.year = year
            // Events on the same day share one color
            if (result.isNotEmpty() && (RecyclerViewUtils.fromEnd(1, result) as Event).day == second.day) {
                // Only the most recently added Event is compared, so events share a color only
                // when they sit next to each other after sorting.
                second.backgroundColor = (RecyclerViewUtils.fromEnd(1, result) as Event).backgroundColor
            } else {
                // colors[colorIndex] picks the palette column, and Color.parseColor turns that
                // string into an int color.
                second.backgroundColor = Color.parseColor(monthColors[colors[colorIndex]])
                colorIndex++
            }
            result.add(second)
            // Start again at the first offset once all are used
            if (colorIndex > colors.size - 1) {
                // Example: offsets [0, 7] with three color changes give colors 0, 7, then 0 again.
                colorIndex = 0
            }
        }
        // The same list also becomes the adapter's items, so the clear at the start of the next
        // call empties what the adapter holds until the list is replaced.
        currentEvents = result
        eventAdapter.items = result
        eventAdapter.notifyDataSetChanged()
        // The caption names the month, and the count covers every event row rather than distinct
        // days.
        binding.captionText.setText(getString(R.string.events, HomeUtils.MONTH_NAMES[month]))
        binding.titleText.setText(getString(R.string.event_count, currentEvents.size))
    }

    /**
     * Moves the guideline to sit percent pixels from the end of overlayLayout; the move is
     * animated when calendar is true and applied at once otherwise.
     */
    fun animateGuideline(percent: Int, calendar: Boolean) {
        val constraintSet = ConstraintSet()
        // clone copies the current constraints, so the guideline end is the only thing that
        // changes.
        constraintSet.clone(binding.overlayLayout as ConstraintLayout)
        // The guideline is the events sheet's top: its distance from the bottom is the sheet's height.
        constraintSet.setGuidelineEnd(binding.footerText.getId(), percent)
        if (calendar) {
            // The transition and its listener are set up only when calendar is true, before
            // constraintSet.applyTo is called on overlayLayout.
            val transition: Transition = ChangeBounds()
            transition.addListener(
                CalendarTransitionListener(
                    this,
                    percent
                )
            )
            // beginDelayedTransition has to run before applyTo so the transition can record the
            // layout as it was before the change.
            TransitionManager.beginDelayedTransition(binding.overlayLayout as ConstraintLayout, transition)
        }
        constraintSet.applyTo(binding.overlayLayout as ConstraintLayout)
    }

    companion object {
        /**
         * Constant 0, passed in onCreate wherever a zero index, start value or listener argument
         * is needed.
         */
        const val defaultValue = 0

        @JvmStatic
        fun updateScrollAlpha(activity: CalendarMonthActivity) {
            val alpha =
                (activity.binding.arrowImage.getHeight() - activity.collapsedHeight).toFloat() * 1.0f / ((activity.expandedHeight - activity.collapsedHeight).toFloat() * 1.0f)
            activity.binding.labelText.setAlpha(alpha)
            // The pager gets the complement, so the two alphas always add up to 1.
            activity.binding.spacerView.setAlpha(1.0f - alpha)
        }
    }
}
