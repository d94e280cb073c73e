/*
 * Shows a scrolling list of Islamic calendar events for one Gregorian year, with a collapsing
 * header, year navigation, a filter between important and all events, and a banner ad slot.
 * onCreate binds the views, sets up the adapter and swipe helper, and then calls loadEvents.
 * loadEvents reads the stored events and converts each Islamic day and month into Gregorian dates
 * for the selected year. It then sorts them, inserts a header row before each month, and colors
 * every month section through assignColors. The year picker, the event-sheet callbacks and the
 * important/all toggle all change shared state (calendar, importantOnly) and then rerun
 * loadEvents, which rebuilds the whole list in place. Banner ads are loaded or torn down in
 * onResume, onPause, onDestroy and onResult, depending on the premium state.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicEvents

import android.content.Intent
import android.graphics.Color
import android.icu.util.IslamicCalendar
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performBlocking
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.R.id
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalenderYearBottomSheet
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CreateEventBottomSheet
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import app.recordings.EntrySorter
import app.recordings.MultiViewAdapter
import app.ui.binding.PracticeViewBinding
import calendar.CrashlyticsHolder as CalendarEventDaoImpl
import app.dao.welverex.CursorReader as EventQuery
import app.bridge.ViewFinder
import app.media.DimensionUtils
import app.clicks.AppUtils
import app.events.CalendarEvent
import app.calendar.EventChangeListener
import app.calendar.YearSelectionListener
import app.subscription.ResultCallback
import viewmodel.CalendarViewModel
import scrolling.SettingsResponse
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.RefreshRunnable as AddNewEventTask
import recycler.RecyclerViewUtils
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as ClockListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import kotlin.math.abs

/**
 * Acts as its own app-bar offset listener, year-picker listener, event-change listener and result
 * callback, so the bottom sheets and the app bar report straight back into these overrides.
 */
class IslamicEventsActivity : AppCompatActivity(), ClockListener, YearSelectionListener,
    EventChangeListener, ResultCallback {
    /**
     * Supplies repository.eventDao, whose database loadEvents queries directly. It is assigned in
     * onCreate before the first loadEvents call.
     */
    lateinit var viewModel: CalendarViewModel

    lateinit var binding: PracticeViewBinding
    /**
     * Receives the same events list instance in onCreate and again at each loadEvents call, so
     * in-place edits to events reach the adapter once notifyDataSetChanged runs.
     */
    lateinit var adapter: MultiViewAdapter
    /**
     * Null whenever no banner is loaded. onResume fills it for non-premium users, and onResult,
     * onDestroy and the premium branch of onResume destroy it and reset it to null.
     */
    var adView: AdView? = null
    /**
     * Holds the Gregorian date whose year is displayed. Month and day come from the moment the
     * activity was created, and onYearSelected changes only the year. loadEvents uses this full
     * date to choose the middle Islamic year.
     */
    lateinit var calendar: Calendar
    /**
     * The single mutable list behind the RecyclerView and the swipe helper. It holds month header
     * rows (itemType 1) mixed with event rows, and loadEvents clears and refills it each time.
     */
    val events = LinkedList<Event>()
    /**
     * Tracks whether the collapsed-toolbar title is visible, so onOffsetChanged changes visibility
     * only when crossing the threshold and not on every offset event.
     */
    var collapsedTitleShown = false
    /**
     * Tracks whether the large collapsing title is visible. It starts true, which is assumed to
     * match the layout's initial state.
     */
    var expandedIconShown = true
    /**
     * Exposed as a plain JVM field with no getter or setter. When true, loadEvents adds only
     * important events to the list, although both counters still count every event that falls in
     * the year.
     */
    @JvmField
    var importantOnly = true
    /**
     * The raw rows from the last database read, before Islamic-to-Gregorian conversion and
     * filtering.
     */
    lateinit var eventList: List<CalendarEvent>
    /**
     * The latest collapse fraction computed by onOffsetChanged, from 0 when expanded to 1 when
     * fully collapsed.
     */
    var scrollFraction = 0f
    /**
     * The swipe helper built in onCreate. loadEvents hands it the rebuilt events list at the end
     * of every reload.
     */
    lateinit var dragHelper: EventsSwipeCallback

    companion object {
        /**
         * Used both as the SharedPreferences mode (0 is Context.MODE_PRIVATE) and as the default
         * day adjustment when none is stored.
         */
        const val DEFAULT_OFFSET = 0
    }

    /**
     * Removes the banner and hides its container. This is the same teardown that onResume performs
     * for premium users.
     */
    override fun onResult() {
        adView?.apply {
            destroy()
            adView = null
        }
        binding.adContainerView.visibility = View.GONE
    }

    /**
     * Changes only the year field of calendar, so month and day stay as they were. The labels
     * update before the list rebuilds for the new year.
     */
    override fun onYearSelected(year: Int) {
        calendar.set(Calendar.YEAR, year)
        updateYearLabel(year)
        loadEvents() // reload for new year
    }

    /**
     * Maps the app bar's collapse progress to header effects. Below 40% collapsed, the big title
     * is scaled and the filter tabs fade out. At 40% or more, the big title is gone and the small
     * toolbar title fades in.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val offset = abs(verticalOffset)
        val scrollRange = appBarLayout.totalScrollRange

        // verticalOffset is 0 when expanded and reaches -totalScrollRange when fully collapsed, so
        // the ratio runs from 0 to 1. For example, an offset of -150 with a range of 300 gives
        // 0.5.
        val rawFraction = offset.toFloat() / scrollRange
        scrollFraction = rawFraction

        // 0.4 is the switch point between the two states. The boolean flags stop visibility from
        // being set again on every scroll callback.
        if (rawFraction >= 0.4f) {
            if (!collapsedTitleShown) {
                binding.title.visibility = View.VISIBLE
                collapsedTitleShown = true
            }
            // Linear ramp from about 0 at a fraction of 0.4 to 1 at full collapse. For example,
            // 0.4 gives 0.664 - 0.66 = 0.004, 0.7 gives 0.502 and 1.0 gives 1.0.
            val alpha = (rawFraction * 1.66f) - 0.66f
            binding.title.alpha = alpha

            // Hides the big title once when entering the collapsed range.
            if (expandedIconShown) {
                binding.collapsingTitle.visibility = View.GONE
                expandedIconShown = false
            }
        } else {
            // In the expanded range, the big title is restored once, scaled, and the filter tabs
            // are faded. The small title is hidden once.
            binding.apply {
                if (!expandedIconShown) {
                    collapsingTitle.visibility = View.VISIBLE
                    expandedIconShown = true
                }

                RecyclerViewUtils.scaleByFraction(rawFraction, 2.5f, 1f, collapsingTitle)

                // The tabs fade five times faster than the collapse. A fraction of 0 gives alpha
                // 1, 0.1 gives 0.5, and 0.2 already gives 0.
                val alpha = 1f - (rawFraction * 5f)
                layoutImportant.alpha = alpha
                layoutAll.alpha = alpha

                if (collapsedTitleShown) {
                    title.visibility = View.GONE
                    collapsedTitleShown = false
                }
            }
        }
    }

    /**
     * Any added event triggers a full reload, so the new row gets its Gregorian date, section and
     * color like every other row.
     */
    override fun onEventAdded(event: CalendarEvent) {
        loadEvents()
    }

    /**
     * Passes the real current year and the displayed year as arguments. The tag lookup keeps a
     * second picker from opening while one is already showing.
     */
    fun showYearPicker() {
        val args = Bundle()
        args.putInt("current", Calendar.getInstance().get(Calendar.YEAR))
        args.putInt("selected", calendar.get(Calendar.YEAR))
        args.putInt("type", 0)

        val bottomSheet = CalenderYearBottomSheet()
        bottomSheet.arguments = args

        // Uses the class's simple name as the fragment tag, so this check and show must use the
        // same tag string.
        if (supportFragmentManager.findFragmentByTag(CalenderYearBottomSheet::class.java.simpleName) == null) {
            bottomSheet.show(supportFragmentManager, CalenderYearBottomSheet::class.java.simpleName)
        }
    }

    /**
     * pos and event are handed to the sheet unchanged. event may be null. The sheet opens only if
     * none with the same tag is already showing.
     */
    fun showCreateEventSheet(pos: Int, event: Event?) {
        val bottomSheet = CreateEventBottomSheet()
        if (supportFragmentManager.findFragmentByTag(CreateEventBottomSheet::class.java.simpleName) == null) {
            // Formats today's date, not the displayed year, with US month names: a two-digit day,
            // the full month name and a four-digit year.
            val date =
                SimpleDateFormat("dd MMMM yyyy", Locale.US).format(Calendar.getInstance().time)
            val args = Bundle()
            args.putInt("pos", pos)
            args.putString("date", date)
            // Event is put in the bundle as Serializable, so it must stay Serializable for this
            // call to compile.
            args.putSerializable("event", event)
            bottomSheet.arguments = args
            bottomSheet.show(supportFragmentManager, CreateEventBottomSheet::class.java.simpleName)
        }
    }

    /**
     * Always opens the subscription sheet with position 0, and only if it is not already showing.
     */
    fun showSubscriptionSheet() {
        val bottomSheet = SubscriptionBottomSheet()
        val args = Bundle()
        args.putInt("position", 0)
        bottomSheet.arguments = args
        if (supportFragmentManager.findFragmentByTag(SubscriptionBottomSheet::class.java.simpleName) == null) {
            bottomSheet.show(supportFragmentManager, SubscriptionBottomSheet::class.java.simpleName)
        }
    }

    /**
     * Colors the event rows of one month section, from start inclusive to end exclusive. Rows on
     * the same day share a color, and each new day takes the next color from a pattern that
     * spreads picks across the month's 15-color palette. Callers must pass a range of real event
     * rows with no header inside.
     */
    fun assignColors(start: Int, end: Int) {
        // Twelve palettes, one per month index 0 to 11. Each has 15 entries, so pattern values 0
        // to 14 are valid indices into any of them.
        val colorGroups = arrayOf(
            arrayOf(
                "#d8573c", "#e85959", "#ea7272", "#ea825c", "#e28648", "#e69d48", "#e7b24b",
                "#e29d4d", "#eda059", "#f09d58", "#f09e6d", "#e8ac53", "#e2ae48", "#e8bb53", "#e8c753"
            ),
            arrayOf(
                "#f6d777", "#fbdf8f", "#f6e67b", "#f6e67b", "#eecd5c", "#eebf5c", "#eeab5c",
                "#ee955c", "#ee9e5c", "#fd9f78", "#fb9988", "#fd9292", "#f67786", "#f07577", "#ee5c6f"
            ),
            arrayOf(
                "#eeb35c", "#eec45c", "#eea55c", "#ee9b5c", "#eeb15c", "#eeca5c", "#eedc5c",
                "#eedf5c", "#eeda5c", "#eeda5c", "#eecd5c", "#ee9f5c", "#ee925c", "#ee785c", "#ee6a5c"
            ),
            arrayOf(
                "#f4c55e", "#f6b75d", "#f7ac5d", "#f4c35e", "#f2d75f", "#f1dd5f", "#f0e560",
                "#f3e560", "#fde160", "#f9dd62", "#f1c15f", "#f7b05d", "#f9a35c", "#fc885b", "#fe795b"
            ),
            arrayOf(
                "#7de069",
                "#a2e069",
                "#b5e069", "#c5e069", "#cfe069", "#d9d970",
                "#dfd47b", "#d7d970", "#cfd970", "#c6d970",
                "#c6d970", "#e8ac53", "#e1d268", "#ddce5e", "#e8c361"
            ),
            arrayOf(
                "#d5d970", "#bed970", "#b1d970", "#a1d970",
                "#a1d970", "#96d970", "#88d970", "#70d9a1",
                "#70d9bd", "#70d9d9", "#70d9c8", "#70d9b5",
                "#70d9b0", "#70d99c", "#70d98a"
            ),
            arrayOf(
                "#77e89a",
                "#77e8b1",
                "#77e8bb", "#77e8c0", "#77e8de", "#77e8db",
                "#77e4e8", "#8fe0eb", "#77dbe8", "#77d6e8",
                "#77d1e8", "#77d1e8", "#77c9e8", "#77bbe8",
                "#77b4e8"
            ),
            arrayOf(
                "#77a4e8", "#7793e8", "#77a4e8", "#77bae8",
                "#77e8dd", "#77dae8", "#77bee8", "#77d7e8",
                "#77c0e8", "#77cbe8", "#77e8cf", "#77e8ca",
                "#77dde8", "#77e8c5", "#77e8b9"
            ),
            arrayOf(
                "#778ee8", "#7799e8", "#8b77e8", "#7e77e8",
                "#777be8", "#9e77e8", "#bc77e8", "#cf77e8",
                "#a277e8", "#7793e8", "#77ace8", "#77cee8",
                "#77d6e8", "#77e8d3", "#77e8dd"
            ),
            arrayOf(
                "#a687eb", "#cb87eb", "#e687eb", "#eb87ba",
                "#eb87ca", "#ce87eb", "#d887eb", "#ae87eb",
                "#8792eb", "#8a87eb", "#87a2eb", "#87bbeb",
                "#87cdeb", "#87d7eb", "#87cdeb"
            ),
            arrayOf(
                "#e597ed", "#bb97ed", "#ca97ed", "#ed97ed",
                "#e58bc9", "#f280b5", "#e77892", "#e778b0",
                "#d378e7", "#ba78e7", "#ac97ed", "#a397ed",
                "#a097ed", "#97aaed", "#97b4ed"
            ),
            arrayOf(
                "#eb8585", "#eb8a85", "#f4a094",
                "#f7a894", "#eb9b85", "#eba685", "#e99090",
                "#fd84ad", "#eb85c2", "#e78abf", "#eb85cf",
                "#e785eb", "#eb85d8", "#ea9ee8", "#f6a0d7"
            ),
        )

        // Pattern k is used for a section with k + 1 distinct days and has exactly k + 1 entries.
        // Up to 15 days, the picks are spread evenly: 1 day uses color 0, 3 days use 0, 7 and 14.
        // From 16 days on, the sequence climbs to 14 and walks back down, so colors repeat in
        // reverse.
        val colorPatterns = Array(30) { IntArray(0) }
        colorPatterns[0] = intArrayOf(0)
        colorPatterns[1] = intArrayOf(0, 7)
        colorPatterns[2] = intArrayOf(0, 7, 14)
        colorPatterns[3] = intArrayOf(0, 3, 7, 14)
        colorPatterns[4] = intArrayOf(0, 3, 7, 10, 14)
        colorPatterns[5] = intArrayOf(0, 1, 3, 7, 10, 14)
        colorPatterns[6] = intArrayOf(0, 1, 3, 5, 7, 10, 14)
        colorPatterns[7] = intArrayOf(0, 1, 3, 5, 7, 8, 10, 14)
        colorPatterns[8] = intArrayOf(0, 1, 3, 5, 7, 8, 10, 12, 14)
        colorPatterns[9] = intArrayOf(0, 1, 2, 3, 5, 7, 8, 10, 12, 14)
        colorPatterns[10] = intArrayOf(0, 1, 2, 3, 4, 5, 7, 8, 10, 12, 14)
        colorPatterns[11] = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 12, 14)
        colorPatterns[12] = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14)
        colorPatterns[13] = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14)
        colorPatterns[14] = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14)
        // First pattern with more entries than the palette has colors. The 16th day group reuses
        // palette index 13.
        colorPatterns[15] = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13)
        colorPatterns[16] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12
        )
        colorPatterns[17] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12,
            11
        )
        colorPatterns[18] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12,
            11,
            10
        )
        colorPatterns[19] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12,
            11,
            10,
            9
        )
        colorPatterns[20] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12,
            11,
            10,
            9,
            8
        )
        colorPatterns[21] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12,
            11,
            10,
            9,
            8,
            7
        )
        colorPatterns[22] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12,
            11,
            10,
            9,
            8,
            7,
            6
        )
        colorPatterns[23] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12,
            11,
            10,
            9,
            8,
            7,
            6,
            5
        )
        colorPatterns[24] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12,
            11,
            10,
            9,
            8,
            7,
            6,
            5,
            4
        )
        colorPatterns[25] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12,
            11,
            10,
            9,
            8,
            7,
            6,
            5,
            4,
            3
        )
        colorPatterns[26] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12,
            11,
            10,
            9,
            8,
            7,
            6,
            5,
            4,
            3,
            2
        )
        colorPatterns[27] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12,
            11,
            10,
            9,
            8,
            7,
            6,
            5,
            4,
            3,
            2,
            1
        )
        colorPatterns[28] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12,
            11,
            10,
            9,
            8,
            7,
            6,
            5,
            4,
            3,
            2,
            1,
            0
        )
        colorPatterns[29] = intArrayOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            13,
            12,
            11,
            10,
            9,
            8,
            7,
            6,
            5,
            4,
            3,
            2,
            1,
            0,
            1
        )

        // The palette is chosen from the first row's month. This relies on every row in the range
        // belonging to one month, which the sectioning loop in loadEvents ensures.
        val firstEvent = events[start]
        val palette = colorGroups[firstEvent.month]

        // This is a view over events, not a copy. It is only read here, before any colors are
        // written.
        val subList = events.subList(start, end)

        // Count distinct groups
        var groupCount = 1
        // Counts day groups as 1 plus the number of adjacent rows whose day differs. For example,
        // days 1, 1, 5, 10 give 3 groups. The j + 1 < size guard stops the last row from being
        // compared past the end.
        for (j in 0 until subList.size) {
            if (j + 1 < subList.size && subList[j].day != subList[j + 1].day) {
                groupCount++
            }
        }

        // The group count selects the pattern of the same length. For example, 3 groups pick
        // pattern 2, which is 0, 7, 14.
        val patternIndex = groupCount - 1
        val selectedPattern = colorPatterns[patternIndex]

        // Apply colors
        var colorIndex = 0
        // Only adjacent rows are compared, so rows of the same day must sit next to each other for
        // them to share a color. Continuing the example, the rows get palette[0], a copy of
        // palette[0], palette[7] and palette[14].
        for (i in start until end) {
            if (i > start) {
                // A row repeating the previous row's day takes its color and does not advance
                // colorIndex.
                if (events[i - 1].day == events[i].day) {
                    events[i].backgroundColor = events[i - 1].backgroundColor
                } else {
                    // A new day consumes the next pattern entry and parses that hex string into an
                    // ARGB int.
                    val colorCode = palette[selectedPattern[colorIndex]]
                    events[i].backgroundColor = Color.parseColor(colorCode)
                    colorIndex++
                }
            } else {
                val colorCode = palette[selectedPattern[colorIndex]]
                events[i].backgroundColor = Color.parseColor(colorCode)
                colorIndex++
            }

            // Because each pattern has one entry per day group, this wrap only fires after the
            // last group has been colored.
            if (colorIndex > selectedPattern.size - 1) colorIndex = 0
        }

    }

    /**
     * Rebuilds the whole list for the displayed Gregorian year. It reads every stored event,
     * projects its Islamic day and month into three consecutive Islamic years, and keeps each
     * occurrence whose Gregorian date falls in the displayed year. It then sorts the rows, adds
     * month headers, colors each section, updates the counters and tab styles, and hands the list
     * to the adapter and the swipe helper. viewModel, adapter, dragHelper, calendar and binding
     * must already be set.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadEvents() {
        // The mode argument is 0, which is Context.MODE_PRIVATE.
        val pref = getSharedPreferences("Muslim&QuranProData", DEFAULT_OFFSET)
        pref.edit()
        // A signed number of days added to a Gregorian date to get the Islamic date. The
        // Islamic-to-Gregorian conversion below subtracts it again.
        val dateOffset = pref.getInt("islamic_date_adjustment", DEFAULT_OFFSET)
        // Runs the query synchronously against the DAO's database on the calling thread, so the
        // rows are available before any conversion begins. The result is cast without checking,
        // which is why UNCHECKED_CAST is suppressed.
        eventList = performBlocking(
            (viewModel.repository.eventDao as CalendarEventDaoImpl).database,
            true,
            false,
            EventQuery(11)
        ) as List<CalendarEvent>
        // Converts the displayed date, not 1 January, into the Islamic calendar, so the middle
        // Islamic year is the one containing that day of the displayed year.
        val islamicCal: android.icu.util.Calendar = IslamicCalendar()
        islamicCal.time = calendar.time
        // Applies the user's day adjustment before reading the Islamic year, so a date near a year
        // boundary can land in the neighboring Islamic year.
        islamicCal.add(android.icu.util.Calendar.DAY_OF_MONTH, dateOffset)
        val selectedIslamicYear = islamicCal.get(android.icu.util.Calendar.YEAR)
        // Negated once so each Gregorian projection below can shift the date back by the
        // adjustment.
        val negativeOffset = -dateOffset

        // Rows from the previous year or filter are dropped here. The total and importantTotal
        // counters restart at 0.
        events.clear()
        var total = 0
        var importantTotal = 0
        // An Islamic year is about 11 days shorter than a Gregorian one, so one Islamic date can
        // fall in a Gregorian year once or twice. It is therefore tried in the Islamic years
        // before, of and after the middle one. An event in early January in year Y-1 recurs about
        // 354 days later, in late December, in year Y, and both copies are kept.
        for (item in eventList) {
            // first year
            val islamicInstance: android.icu.util.Calendar = HomeUtils.newClearedIslamicCalendar()
            // Stored day and month are 1-based. ICU's MONTH field is 0-based, hence item.month -
            // 1.
            islamicInstance.set(android.icu.util.Calendar.DATE, item.day)
            islamicInstance.set(android.icu.util.Calendar.MONTH, item.month - 1)
            islamicInstance.set(android.icu.util.Calendar.YEAR, selectedIslamicYear - 1)
            // Converts the Islamic instant to a Gregorian calendar and undoes the day adjustment.
            // For example, with an adjustment of 1, an Islamic date lands one Gregorian day
            // earlier.
            val gregorianCal = Calendar.getInstance().apply {
                clear()
                time = islamicInstance.time
                add(Calendar.DATE, negativeOffset)
            }
            // Only occurrences whose shifted Gregorian year equals the displayed year become rows.
            if (gregorianCal[Calendar.YEAR] == calendar[Calendar.YEAR]) {
                val event = Event()
                event.id = item.id
                event.day = item.day
                // Row months are 0-based. They later index the 12-entry palettes and header color
                // arrays, so stored months must be 1 to 12.
                event.month = item.month - 1
                event.title = item.title
                event.link = item.link
                event.isImportant = item.isImportant
                event.isDeletable = item.isDeletable
                // Records which Islamic year this occurrence belongs to, since the same item can
                // yield up to two rows.
                event.year = selectedIslamicYear - 1
                event.gregorianDate = gregorianCal[Calendar.DATE]
                event.gregorianMonth = gregorianCal[Calendar.MONTH]
                event.gregorianYear = gregorianCal[Calendar.YEAR]
                // The filter only decides whether the row is listed. The counters below run either
                // way, so both tab counts stay valid whichever tab is active.
                if (!importantOnly) {
                    events.add(event)
                } else {
                    if (importantOnly && item.isImportant) {
                        events.add(event)
                    }
                }
                // Counts occurrences, not distinct items, so an event falling twice in the year
                // counts twice.
                total++
                if (item.isImportant) importantTotal++
            }


            // second year
            islamicInstance.set(android.icu.util.Calendar.YEAR, selectedIslamicYear)
            // Reuses the same Gregorian calendar. Setting time replaces its whole instant, so
            // nothing carries over from the first projection.
            gregorianCal.apply {
                time = islamicInstance.time
                add(Calendar.DATE, negativeOffset)
            }
            // Same year check and row construction as the first projection, with the middle
            // Islamic year.
            if (gregorianCal[Calendar.YEAR] == calendar[Calendar.YEAR]) {
                val event = Event()
                event.id = item.id
                event.day = item.day
                event.month = item.month - 1
                event.title = item.title
                event.link = item.link
                event.isImportant = item.isImportant
                event.isDeletable = item.isDeletable
                event.year = selectedIslamicYear
                event.gregorianDate = gregorianCal[Calendar.DATE]
                event.gregorianMonth = gregorianCal[Calendar.MONTH]
                event.gregorianYear = gregorianCal[Calendar.YEAR]
                if (!importantOnly) {
                    events.add(event)
                } else {
                    if (importantOnly && item.isImportant) {
                        events.add(event)
                    }
                }
                total++
                if (item.isImportant) importantTotal++
            }

            // third year
            islamicInstance.set(android.icu.util.Calendar.YEAR, selectedIslamicYear + 1)
            // Third projection, for the Islamic year after the middle one.
            gregorianCal.apply {
                time = islamicInstance.time
                add(Calendar.DATE, negativeOffset)
            }
            // Same year check and row construction, with selectedIslamicYear + 1.
            if (gregorianCal[Calendar.YEAR] == calendar[Calendar.YEAR]) {
                val event = Event()
                event.id = item.id
                event.day = item.day
                event.month = item.month - 1
                event.title = item.title
                event.link = item.link
                event.isImportant = item.isImportant
                event.isDeletable = item.isDeletable
                event.year = selectedIslamicYear + 1
                event.gregorianDate = gregorianCal[Calendar.DATE]
                event.gregorianMonth = gregorianCal[Calendar.MONTH]
                event.gregorianYear = gregorianCal[Calendar.YEAR]
                if (!importantOnly) {
                    events.add(event)
                } else {
                    if (importantOnly && item.isImportant) {
                        events.add(event)
                    }
                }
                total++
                if (item.isImportant) importantTotal++
            }
        }
        // Header background colors indexed by 0-based month, 12 entries. The leading two hex
        // digits set the alpha channel.
        val backgroundColors = arrayOf(
            "#1Ad8573c",
            "#1Aee925c",
            "#1Aeeb35c",
            "#1Aeecb5c",
            "#1A96d970",
            "#1A96d970",
            "#1A77e8c0",
            "#1A77b1e8",
            "#1A778ee8",
            "#1Aa687eb",
            "#1Ae597ed",
            "#1Aeb8585"
        )

        // Header text colors indexed by 0-based month, 12 entries.
        val textColors = arrayOf(
            "#bf4d35",
            "#d48252",
            "#d49f52",
            "#d4b552",
            "#84bf63",
            "#84bf63",
            "#6acfab",
            "#6a9ecf",
            "#778ee8",
            "#9478d1",
            "#cd87d4",
            "#d17676"
        )

        // Collections.sort is stable, so the second sort sets the final order and the first only
        // breaks its ties. Month headers below assume this order keeps each month's rows
        // contiguous, since each change of month adds a header.
        Collections.sort(events, EntrySorter(12))
        Collections.sort(events, EntrySorter(13))
        // The first header is built from the first sorted row before insertion. The loop below
        // then sees that month unchanged at index 0 and at the row after it.
        val event = Event()
        var index = 0
        // At least one row must survive the year check and the filter, because events[0] throws on
        // an empty list.
        var month = events[0].month
        event.month = month
        event.itemType = 1
        event.backgroundColor = Color.parseColor(backgroundColors[month])
        event.textColor = Color.parseColor(textColors[month])
        // After this insert, index 0 is the header, so the first section starts at 1.
        events.add(0, event)
        // Insert a month header before each new month and color the finished section
        var sectionStart = 1
        // events.size grows as headers are inserted, and the loop reads it on each pass, so it
        // covers the rows that shift right.
        while (index < events.size) {
            // A header row carries the current month, so it never triggers this branch itself.
            // Only the first row of a new month does.
            if (month != events[index].month) {
                // Colors the finished section before inserting, while the indices from
                // sectionStart to index still point only at that section's rows.
                assignColors(sectionStart, index)
                val header = Event()
                month = events[index].month
                header.month = month
                header.itemType = 1
                header.backgroundColor = Color.parseColor(backgroundColors[month])
                header.textColor = Color.parseColor(textColors[month])
                // Inserting at index pushes the new month's first row to index + 1, which the loop
                // visits next with a matching month.
                events.add(index, header)
                // The next section begins at the row just pushed past the new header. For example,
                // a header inserted at 6 gives a section start of 7.
                sectionStart = index + 1
            }
            // Upcoming-event check; its result is not used
            if (events[index].gregorianMonth == Calendar.getInstance()[Calendar.MONTH] && events[index].gregorianDate >= Calendar.getInstance()[Calendar.DATE] && events[index].gregorianYear == Calendar.getInstance()[Calendar.YEAR]) {
            }
            index++
        }
        // The last section has no following month change, so it is colored here up to the end of
        // the list.
        assignColors(sectionStart, events.size)
        // Assigns the same list instance again and forces a full rebind, since rows were cleared,
        // inserted and reordered.
        adapter.items = events
        adapter.notifyDataSetChanged()

        // Both counts use the totals gathered during projection and ignore the importantOnly
        // filter.
        binding.tvAllCount.text = getString(R.string.event_count, total)
        binding.tvImportantCount.text = getString(R.string.event_count, importantTotal)

        // The two tabs swap their background and text colors, so the active filter shows through
        // which tab is styled with the accent color.
        if (importantOnly) {
            RecyclerViewUtils.applyBackgroundColor("#fbefec", binding.layoutImportant)
            binding.tvImportant.setTextColor(getColor(R.color.islamic_events_1))
            binding.tvImportantCount.setTextColor(getColor(R.color.islamic_events_1))

            RecyclerViewUtils.applyBackgroundColor("#db6a52", binding.layoutAll)
            binding.tvAll.setTextColor(Color.parseColor("#fbefec"))
            binding.tvAllCount.setTextColor(Color.parseColor("#fbefec"))
        } else {
            RecyclerViewUtils.applyBackgroundColor("#fbefec", binding.layoutAll)
            binding.tvAll.setTextColor(getColor(R.color.islamic_events_1))
            binding.tvAllCount.setTextColor(getColor(R.color.islamic_events_1))

            RecyclerViewUtils.applyBackgroundColor("#db6a52", binding.layoutImportant)
            binding.tvImportant.setTextColor(Color.parseColor("#fbefec"))
            binding.tvImportantCount.setTextColor(Color.parseColor("#fbefec"))
        }
        // Keeps the swipe helper pointing at the same list the adapter shows, so swipe positions
        // map to the right rows.
        dragHelper.events = events
    }

    /**
     * Writes the year into both the header label and the floating year button so the two stay in
     * sync.
     */
    fun updateYearLabel(year: Int) {
        binding.tvYear.text = year.toString()
        binding.fltYear.text = year.toString()
    }

    /**
     * When this activity is the root of its task, back opens Home2Activity and finishes this one
     * instead of leaving the task. Otherwise back behaves as usual.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            startActivity(
                Intent(
                    this@IslamicEventsActivity,
                    Home2Activity::class.java
                )
            )
            finish()
        }
    }

    /**
     * Inflates the layout, checks that every required view exists, and builds the binding. It then
     * sets the status bar styling and initializes calendar, viewModel, adapter and dragHelper
     * before the first loadEvents, which needs all of them. After that it wires the scroll and
     * click listeners, handles the launch extras and sizes the upgrade panel to the banner height.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, and the root is later cast to ConstraintLayout, so the layout's
        // root element must be a ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.activity_islamic_events, null, false)
        // Each lookup returns null if the ID is missing. The checks below turn any null into a
        // NullPointerException naming the missing resource, before the binding is built.
        val actionAdd = ViewFinder.findChildView(id.action_add, view) as RelativeLayout?
        val actionBack = ViewFinder.findChildView(id.action_back, view) as ImageView?
        val adContainerView = ViewFinder.findChildView(id.ad_container_view, view) as RelativeLayout?
        val arrow = ViewFinder.findChildView(id.arrow, view) as ImageView?
        val collapsingTitle = ViewFinder.findChildView(id.collapsing_title, view) as TextView?
        val fltUp = ViewFinder.findChildView(id.flt_up, view) as ExtendedFloatingActionButton?
        val fltYear = ViewFinder.findChildView(id.flt_year, view) as ExtendedFloatingActionButton?
        val layoutAll = ViewFinder.findChildView(id.layout_all, view) as LinearLayout?
        val layoutImportant = ViewFinder.findChildView(id.layout_important, view) as LinearLayout?
        val layoutUpgrade = ViewFinder.findChildView(id.layout_upgrade, view) as ConstraintLayout?
        val mainAppbar = ViewFinder.findChildView(id.main_appbar, view) as AppBarLayout?
        val mainCollapsing = ViewFinder.findChildView(id.main_collapsing, view) as CollapsingToolbarLayout?
        val nestedScroll = ViewFinder.findChildView(id.nested_scroll, view) as NestedScrollView?
        val next = ViewFinder.findChildView(id.next, view) as ImageView?
        val premium = ViewFinder.findChildView(id.premium, view) as ImageView?
        val previous = ViewFinder.findChildView(id.previous, view) as ImageView?
        val rvEvents = ViewFinder.findChildView(id.rv_events, view) as RecyclerView?
        val title = ViewFinder.findChildView(id.title, view) as TextView?
        val toolbar = ViewFinder.findChildView(id.toolbar, view) as Toolbar?
        val tvAll = ViewFinder.findChildView(id.tv_all, view) as TextView?
        val tvAllCount = ViewFinder.findChildView(id.tv_all_count, view) as TextView?
        val tvImportant = ViewFinder.findChildView(id.tv_important, view) as TextView?
        val tvImportantCount = ViewFinder.findChildView(id.tv_important_count, view) as TextView?
        val tvPremium = ViewFinder.findChildView(id.tv_premium, view) as TextView?
        val tvPremiumDesc = ViewFinder.findChildView(id.tv_premium_desc, view) as TextView?
        val tvYear = ViewFinder.findChildView(id.tv_year, view) as TextView?
        if (actionAdd == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.action_add)
                )
            )
        }
        if (actionBack == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.action_back)
                )
            )
        }
        if (adContainerView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.ad_container_view)
                )
            )
        }
        if (arrow == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.arrow)
                )
            )
        }
        if (collapsingTitle == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.collapsing_title)
                )
            )
        }
        if (fltUp == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.flt_up)
                )
            )
        }
        if (fltYear == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.flt_year)
                )
            )
        }
        if (layoutAll == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.layout_all)
                )
            )
        }
        if (layoutImportant == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.layout_important)
                )
            )
        }
        if (layoutUpgrade == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.layout_upgrade)
                )
            )
        }
        if (mainAppbar == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.main_appbar)
                )
            )
        }
        if (mainCollapsing == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.main_collapsing)
                )
            )
        }
        if (nestedScroll == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.nested_scroll)
                )
            )
        }
        if (next == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.next)
                )
            )
        }
        if (premium == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.premium)
                )
            )
        }
        if (previous == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.previous)
                )
            )
        }
        if (rvEvents == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.rv_events)
                )
            )
        }
        if (title == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.title)
                )
            )
        }
        if (toolbar == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.toolbar)
                )
            )
        }
        if (tvAll == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.tv_all)
                )
            )
        }
        if (tvAllCount == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.tv_all_count)
                )
            )
        }
        if (tvImportant == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.tv_important)
                )
            )
        }
        if (tvImportantCount == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.tv_important_count)
                )
            )
        }
        if (tvPremium == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.tv_premium)
                )
            )
        }
        if (tvPremiumDesc == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.tv_premium_desc)
                )
            )
        }
        if (tvYear == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id.tv_year)
                )
            )
        }
        // The constructor arguments are positional, so their order must match
        // PracticeViewBinding's parameters exactly.
        binding = PracticeViewBinding(
        view as ConstraintLayout,
            actionAdd,
            actionBack,
            adContainerView,
            collapsingTitle,
            fltUp,
            fltYear,
            layoutAll,
            layoutImportant,
            layoutUpgrade,
            mainAppbar,
            nestedScroll,
            next,
            previous,
            rvEvents,
            title,
            tvAll,
            tvAllCount,
            tvImportant,
            tvImportantCount,
            tvYear
        )
        // The view is set as content only after all lookups succeed, so a missing view fails
        // before anything is shown.
        setContentView(view)
        val window = window
        // API 30 and up use WindowInsetsController for an edge-to-edge window with dark status bar
        // icons. Older versions reach a similar layout through window flags and system UI
        // visibility bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // false lets content draw behind the system bars, so the layout must handle its own
            // insets.
            window.setDecorFitsSystemWindows(false)

            val controller = window.insetsController
            // Passing the same flag as both value and mask turns on light status bar appearance,
            // which means dark icons.
            controller?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
            // Colors the status bar with the same accent color used for the active tab text.
            window.statusBarColor = ContextCompat.getColor(this@IslamicEventsActivity, R.color.islamic_events_1)
        } else {
            // The status bar color only takes effect when the window draws system bar backgrounds
            // and the translucent status flag is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(ContextCompat.getColor(this@IslamicEventsActivity, R.color.islamic_events_1))
            // The fullscreen and stable layout flags let content extend under the status bar on
            // older versions.
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }

        // Starts on today's date, which fixes the month and day that loadEvents later uses to
        // choose the middle Islamic year.
        calendar = Calendar.getInstance()
        updateYearLabel(calendar[Calendar.YEAR])

        // Scoped to this activity, so it survives configuration changes while the activity's
        // ViewModelStore lives.
        viewModel = ViewModelProvider(this)[CalendarViewModel::class.java]

        // The adapter holds the shared events list from the start, even though it is empty until
        // loadEvents fills it.
        adapter = MultiViewAdapter(this, events)
        binding.rvEvents.setHasFixedSize(true)
        RecyclerViewUtils.configureRecyclerView(binding.rvEvents)
        binding.rvEvents.adapter = adapter
        adapter.extra = TaggedValue(this, 2)

        // The swipe buttons' text size is 10 sp converted to pixels for this screen.
        dragHelper = EventsSwipeCallback(
            this,
            this,
            binding.rvEvents,
            adapter,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                10f,
                resources.displayMetrics
            )
        )
        // Runs only after adapter, dragHelper, viewModel and calendar exist. Any of them unset
        // would throw UninitializedPropertyAccessException here.
        loadEvents()

        // Registers this activity's onOffsetChanged, which drives the header animation.
        binding.mainAppbar.addOnOffsetChangedListener(this@IslamicEventsActivity)

        // Converts 58 dp to pixels and rounds to an Int before passing it to the scroll listener.
        val margin = Math.round(DimensionUtils.dpToPx(this, 58f))
        binding.nestedScroll.setOnScrollChangeListener(SettingsResponse(margin, 2, this))

        val intent = intent
        // Both the presence check and the value must be true. Then the task is posted to the main
        // looper and runs 350 ms later, after onCreate has returned.
        if (intent.hasExtra("add_new") && intent.getBooleanExtra("add_new", false)) {
            Handler(Looper.getMainLooper()).postDelayed(AddNewEventTask(this), 350)
        }

        // Opens the subscription sheet right away when the launching intent asks for it.
        if (intent.getBooleanExtra("display_subscription", false)) {
            showSubscriptionSheet()
        }

        // A single listener class handles all ten views, told apart by the index passed with this.
        binding.actionBack.setOnClickListener(IslamicEventsClickListener(this, 0))
        binding.previous.setOnClickListener(IslamicEventsClickListener(this, 1))
        binding.next.setOnClickListener(IslamicEventsClickListener(this, 2))
        binding.actionAdd.setOnClickListener(IslamicEventsClickListener(this, 3))
        binding.layoutAll.setOnClickListener(IslamicEventsClickListener(this, 4))
        binding.tvYear.setOnClickListener(IslamicEventsClickListener(this, 5))
        binding.fltUp.setOnClickListener(IslamicEventsClickListener(this, 6))
        binding.fltYear.setOnClickListener(IslamicEventsClickListener(this, 7))
        binding.layoutImportant.setOnClickListener(IslamicEventsClickListener(this, 8))
        binding.layoutUpgrade.setOnClickListener(IslamicEventsClickListener(this, 9))

        // The banner width in dp is pixel width divided by density. For example, 1080 px at
        // density 2.75 gives 392 dp.
        val metrics = AppUtils.getDisplayMetrics(windowManager.defaultDisplay)
        // Asks the ads SDK for the anchored adaptive banner size for that width in the current
        // orientation.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this,
            (metrics.widthPixels / metrics.density).toInt()
        )
        // The upgrade panel is set to the banner's height converted from dp to pixels, so it fills
        // the same space. This replaces its layout params entirely with a RelativeLayout type.
        binding.layoutUpgrade.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(this, adSize.height.toFloat()).toInt()
        )
    }

    /**
     * Releases the banner when the activity is destroyed and clears the reference.
     */
    public override fun onDestroy() {
        super.onDestroy()
        adView?.apply {
            destroy()
            adView = null
        }
    }

    /**
     * Pauses the banner while the activity is not in the foreground. It does nothing when no
     * banner is loaded.
     */
    public override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    /**
     * Checks premium on every resume, so a purchase made elsewhere removes the ads when the user
     * returns.
     */
    public override fun onResume() {
        super.onResume()
        // For non-premium users, the existing adView is passed in and the returned one is stored,
        // so the field always holds whatever banner is currently in use.
        if (!(application as MyApplication).hasPremium()) {
            adView = MyApplication.loadBanner(this, binding.adContainerView, adView)
        } else {
            // Premium users get no banner: any loaded one is destroyed and its container hidden.
            adView?.apply {
                destroy()
                adView = null
            }
            binding.adContainerView.visibility = View.GONE
        }
    }

    /**
     * An edited event may change its day, month or importance, so the whole list is rebuilt rather
     * than patched in place.
     */
    override fun onEventUpdated() {
        loadEvents()
    }
}
