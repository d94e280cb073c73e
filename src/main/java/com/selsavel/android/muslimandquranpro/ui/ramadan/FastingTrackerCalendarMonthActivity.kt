/*
 * Shows a month-by-month Islamic calendar for a fasting tracker, with a bottom sheet below it that
 * holds the selected day's fasting status and note. onCreate builds the view binding, attaches one
 * click listener per control, fills a pager with one item per Islamic month, opens the requested
 * month on today's day or on day 1, and sizes the sheet once the header has a screen position.
 * showFastingDate sets the shared islamicCalendar and selectedEntry, loads the entry from the
 * database, tints the status views and ends with updateNotesSection. applyTransitionProgress then
 * cross-fades between the note summary or top panel and the note form as the sheet moves. The
 * "islamic_date_adjustment" preference shifts both the meaning of "today" and the Gregorian date
 * used as the database key.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.icu.util.Calendar
import android.icu.util.IslamicCalendar
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.viewpager.widget.ViewPager
import app.ui.binding.MainLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.selsavel.android.muslimandquranpro.ui.prayer.CalendarPageChangeListener
import app.media.DimensionUtils
import app.fasting.FastingEntry
import app.data.query.DateQuery
import app.data.query.ObjectHolder
import recycler.RecyclerViewUtils as InputUtils
import java.text.SimpleDateFormat
import java.util.Locale
import keyboard.KeyboardUtils
import kotlin.math.roundToInt
import app.calendar.IntPair
import core.HomeUtils as IslamicMonthNames
import org.joda.time.DateTime
import tracker.FastingTrackerViewModel
import app.bridge.ViewFinder

/**
 * Holds the shared screen state that the sheet callback, pager listener and click listeners read
 * and change: the current Islamic date, the loaded entry and the month list. Each of them reaches
 * the state through the public members and the short wrapper methods.
 */
class FastingTrackerCalendarMonthActivity : AppCompatActivity(),
    CalendarEventHandler {

    /**
     * Built by hand in onCreate. Every method reads views through the screen-specific extension
     * properties declared after the class, so it must be set before any other method runs.
     */
    lateinit var binding: MainLayoutBinding
    /**
     * Scoped to this activity's ViewModelStore. showFastingDate reaches the database through its
     * repository's dao.
     */
    lateinit var viewModel: FastingTrackerViewModel
    /**
     * Replaced with a fresh instance on every showFastingDate call, and holds the selected Islamic
     * date. onCreate reads its YEAR and MONTH right after the first call, so that call has to come
     * first.
     */
    lateinit var islamicCalendar: IslamicCalendar

    // Bottom Sheet
    lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    // Entry stored for the selected date
    @JvmField
    var selectedEntry: FastingEntry? = null

    /**
     * When non-null, applyTransitionProgress takes its first branch, which fades the form against
     * extraPanelR instead of topPanel, whatever selectedEntry holds.
     */
    @JvmField
    var dayEntry: FastingEntry? = null

    /////////////////////////////////////////////////////////
    // PROPERTIES
    ////////////////////////////////////////////////////////
    var translationDistance: Float = 0f

    /**
     * One IntPair per pager page, with first as the Islamic year and second as the 0-based month.
     * The page index equals the list index, and the list is handed to CalendarPagerAdapter.
     */
    @JvmField
    val monthItems = ArrayList<IntPair>()

    /**
     * Pager index of the month requested through the intent. It stays 0 when that month is not in
     * monthItems.
     */
    @JvmField
    var selectedPosition: Int = 0

    /////////////////////////////////////////////////////////
    // FUNCTIONALITY
    ////////////////////////////////////////////////////////
    fun applyTransitionProgress(progress: Float) {
        // Three modes. A non-null dayEntry fades the form against extraPanelR. An entry with notes
        // ignores progress and shows only extraPanelR. Otherwise the form fades against topPanel.
        // Form alpha uses progress and the counterpart uses 1 − progress, so values outside 0..1
        // give out-of-range alphas.
        if (dayEntry != null) {
            binding.topPanel.visibility = View.GONE

            binding.titleText.alpha = progress
            binding.valueText.alpha = progress
            binding.secondaryText.alpha = progress
            binding.footerView.alpha = progress
            binding.infoView.alpha = progress
            binding.extraPanelR.alpha = 1 - progress

            // All moving views shift by the same amount. For example, with translationDistance at
            // 159 px (53 dp at density 3) and progress 0.4, each view moves down 63.6 px. While
            // translationDistance is still 0 before onCreate sets it, nothing moves.
            binding.tertiaryText.translationY = translationDistance * progress
            binding.detailText.translationY = translationDistance * progress
            binding.bottomPanel.translationY = translationDistance * progress
            binding.rightPanel.translationY = translationDistance * progress
            binding.extraPanelR.translationY = translationDistance * progress
            binding.secondaryText.translationY = translationDistance * progress
            binding.footerView.translationY = translationDistance * progress
            binding.infoView.translationY = translationDistance * progress

            // At exactly 0 the form views are hidden. Any value other than 0 or 1 leaves both
            // the form and the panel visible so the cross-fade can be seen.
            if (progress == 0f) {
                binding.titleText.visibility = View.GONE
                binding.valueText.visibility = View.GONE
                binding.secondaryText.visibility = View.GONE
                binding.footerView.visibility = View.GONE
                binding.infoView.visibility = View.GONE
                binding.extraPanelR.visibility = View.VISIBLE

                KeyboardUtils.toggleSoftKeyboard(binding.footerView, this, true)
            }
            else if (progress == 1f) {
                binding.titleText.visibility = View.VISIBLE
                binding.valueText.visibility = View.VISIBLE
                binding.secondaryText.visibility = View.VISIBLE
                binding.footerView.visibility = View.VISIBLE
                binding.infoView.visibility = View.VISIBLE
                binding.extraPanelR.visibility = View.GONE
            }
            else {
                binding.titleText.visibility = View.VISIBLE
                binding.valueText.visibility = View.VISIBLE
                binding.secondaryText.visibility = View.VISIBLE
                binding.footerView.visibility = View.VISIBLE
                binding.infoView.visibility = View.VISIBLE
                binding.extraPanelR.visibility = View.VISIBLE

                KeyboardUtils.toggleSoftKeyboard(binding.footerView, this, true)
            }
        }
        // Selected date already has a note
        else if (selectedEntry != null && selectedEntry!!.notes != null){
            // Progress is not used here. The note panel is shown, and every form view is reset to
            // zero alpha, zero offset and GONE. This is the same state updateNotesSection sets for
            // a date with notes.
            binding.extraPanelR.visibility = View.VISIBLE

            binding.titleText.alpha = 0f
            binding.valueText.alpha = 0f
            binding.secondaryText.alpha = 0f
            binding.footerView.alpha = 0f
            binding.infoView.alpha = 0f
            binding.topPanel.alpha = 0f

            binding.tertiaryText.translationY = 0f
            binding.detailText.translationY = 0f
            binding.bottomPanel.translationY = 0f
            binding.rightPanel.translationY = 0f
            binding.topPanel.translationY = 0f
            binding.secondaryText.translationY = 0f
            binding.footerView.translationY = 0f
            binding.infoView.translationY = 0f

            binding.titleText.visibility = View.GONE
            binding.valueText.visibility = View.GONE
            binding.secondaryText.visibility = View.GONE
            binding.footerView.visibility = View.GONE
            binding.infoView.visibility = View.GONE
            binding.topPanel.visibility = View.GONE
        }
        // Selected date has no note
        else {
            // Same fade and slide as the first branch, but topPanel is the counterpart, so
            // topPanel moves as well. At progress 0 this gives exactly the state
            // updateNotesSection sets for a date without notes: form GONE, topPanel visible at
            // alpha 1.
            binding.extraPanelR.visibility = View.GONE

            binding.titleText.alpha = progress
            binding.valueText.alpha = progress
            binding.secondaryText.alpha = progress
            binding.footerView.alpha = progress
            binding.infoView.alpha = progress
            binding.topPanel.alpha = 1 - progress

            binding.tertiaryText.translationY = translationDistance * progress
            binding.detailText.translationY = translationDistance * progress
            binding.bottomPanel.translationY = translationDistance * progress
            binding.rightPanel.translationY = translationDistance * progress
            binding.topPanel.translationY = translationDistance * progress
            binding.secondaryText.translationY = translationDistance * progress
            binding.footerView.translationY = translationDistance * progress
            binding.infoView.translationY = translationDistance * progress

            if (progress == 0f) {
                binding.titleText.visibility = View.GONE
                binding.valueText.visibility = View.GONE
                binding.secondaryText.visibility = View.GONE
                binding.footerView.visibility = View.GONE
                binding.infoView.visibility = View.GONE
                binding.topPanel.visibility = View.VISIBLE

                KeyboardUtils.toggleSoftKeyboard(binding.footerView, this, true)
            }
            else if (progress == 1f) {
                binding.titleText.visibility = View.VISIBLE
                binding.valueText.visibility = View.VISIBLE
                binding.secondaryText.visibility = View.VISIBLE
                binding.footerView.visibility = View.VISIBLE
                binding.infoView.visibility = View.VISIBLE
                binding.topPanel.visibility = View.GONE
            }
            else {
                binding.titleText.visibility = View.VISIBLE
                binding.valueText.visibility = View.VISIBLE
                binding.secondaryText.visibility = View.VISIBLE
                binding.footerView.visibility = View.VISIBLE
                binding.infoView.visibility = View.VISIBLE
                binding.topPanel.visibility = View.VISIBLE

                KeyboardUtils.toggleSoftKeyboard(binding.footerView, this, true)
            }
        }
    }

    // The names the Java listeners call these steps by
    fun updateSheetOffset(progress: Float) = applyTransitionProgress(progress)
    /**
     * Only resizes and repositions the sheet. The Int is passed unchanged into
     * positionBottomSheet's row-count test, and no day data is loaded.
     */
    fun loadMonthDays(weekOfMonth: Int, islamicCalendar: IslamicCalendar) = positionBottomSheet(weekOfMonth, islamicCalendar)
    fun showNoteSummary() = updateNotesSection()
    /**
     * Opening the editor only stretches the sheet to near screen height. No form view is changed
     * here.
     */
    fun showNoteEditor() = setSheetHeightToScreen()

    /**
     * Makes the sheet nearly as tall as the screen, less half of leftPanel's height. For example,
     * on a 2400 px screen with a 200 px leftPanel the sheet becomes 2300 px tall. This is the
     * height used when the empty form may be opened.
     */
    fun setSheetHeightToScreen() {
        val displayMetrics = this.resources.displayMetrics

        binding.middlePanel.layoutParams.height = displayMetrics.heightPixels - (binding.leftPanel.height / 2)

        // Changing layoutParams.height in place does not trigger a new layout by itself, so
        // requestLayout is needed for the new height to take effect.
        binding.middlePanel!!.requestLayout()
    }

    fun positionBottomSheet(
        weekOfMonth: Int,
        islamicCalendar: IslamicCalendar
    ) {
        // Sets the collapsed (peek) height so the sheet starts just below the calendar grid. It
        // reads leftPanel's screen position and height, which are only valid after layout, so
        // onCreate calls this from leftPanel.post.
        val displayMetrics = this.resources.displayMetrics

        val location = IntArray(2)
        binding.leftPanel.getLocationOnScreen(location)
        // Distance in pixels from the top of the screen to leftPanel's top, including anything
        // drawn above the activity content.
        val yOffset = location[1]

        val marginTop = DimensionUtils.dpToPx(this, 38f)
        val marginBottom = DimensionUtils.dpToPx(this, 15.5f)

        var caluclatedRowHeight: Float
        // One calendar row is 52 dp, and the grid below the header takes 4, 5 or 6 rows. For
        // example, a month whose first day has value 7 and that has 30 days gets 6 rows (312 dp).
        // A first day of 1 in a 29-day month gets the default 5.
        val rowHeight = DimensionUtils.dpToPx(this, 52f)

        // Row count follows the first day's day of week and the month length: 6 rows for a
        // Saturday (7, or 0 taken modulo 7) with more than 29 days, 4 rows for 0 with exactly 28
        // days, otherwise 5.
        if (weekOfMonth % 7 == 0 && islamicCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) > 29) {
            caluclatedRowHeight = rowHeight * 6
        } else if (weekOfMonth == 0 && islamicCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) == 28){
            caluclatedRowHeight = rowHeight * 4
        }
        else {
            caluclatedRowHeight = rowHeight * 5
        }

        val panelHeight = displayMetrics.heightPixels - yOffset

        // The peek height is the space left under the grid. For example, with a 2400 px screen,
        // yOffset 100, leftPanel 150 px, density 3 (margins 114 and 46.5 px) and 5 rows of 156 px,
        // the result is 2300 − 150 − 114 − 780 − 46.5 = 1209.5, which rounds to 1210.
        caluclatedRowHeight = panelHeight -
                (binding.leftPanel.height!!) - marginTop  -
                caluclatedRowHeight - marginBottom

        bottomSheetBehavior.setPeekHeight(caluclatedRowHeight.roundToInt())

        // An expanded sheet is only collapsed in this call. The height adjustment in the else
        // branch waits for a later call.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            // The sheet height follows the note state. It wraps its content while the note summary
            // is shown, and stretches to near screen height while only the empty form can be
            // opened.
            if (selectedEntry != null && selectedEntry!!.notes != null) {
                binding.middlePanel.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                binding.middlePanel!!.requestLayout()
            }
            else {
                setSheetHeightToScreen()
            }
        }
    }

    fun showFastingDate(
        year: Int,
        month: Int,
        day: Int
    ) {
        // A fresh instance is cleared first, so no time-of-day or other field from the current
        // moment carries into the chosen date.
        islamicCalendar = IslamicCalendar()
        islamicCalendar.clear()
        islamicCalendar.set(Calendar.YEAR, year)
        // MONTH is 0-based, so 0 is the first Islamic month, and it also indexes
        // IslamicMonthNames.MONTH_NAMES.
        islamicCalendar.set(Calendar.MONTH, month)
        islamicCalendar.set(Calendar.DAY_OF_MONTH, day)

        val todayDateIslamic = IslamicCalendar()
        val preferences = this.getSharedPreferences(
            "Muslim&QuranProData",
            Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        // The stored adjustment is a whole number of days added to today's Islamic date, 0 when
        // unset. The same key shifts the Gregorian conversion below and "today" in onCreate.
        todayDateIslamic.add(Calendar.DAY_OF_MONTH, preferences.getInt("islamic_date_adjustment", 0))

        val isDay = todayDateIslamic.get(Calendar.DAY_OF_MONTH)
        val isMonth = todayDateIslamic.get(Calendar.MONTH)
        val isYear = todayDateIslamic.get(Calendar.YEAR)

        // Only an exact match on day, 0-based month and year with the adjusted today picks the
        // present-tense prompt. Any other date, past or future, gets the past-tense one.
        if (isDay == day && isMonth == month && isYear == year){
            binding.tertiaryText.setText(R.string.are_you_fasting_on)
        }else{
            binding.tertiaryText.setText(R.string.did_you_fast_on)
        }

        val preferences2 = this.getSharedPreferences(
            "Muslim&QuranProData",
            Context.MODE_PRIVATE
        )
        val editor2 = preferences2.edit()
        val ihijriDateAdjustmeent = preferences2.getInt("islamic_date_adjustment", 0)

        // Gregorian date of the selected Islamic date, without the user's date adjustment
        val calendar = java.util.Calendar.getInstance()
        calendar.clear()
        calendar.time = islamicCalendar.time
        // Subtracting the adjustment reverses the shift applied to "today". For example, with an
        // adjustment of 1, the selected Islamic day maps to the Gregorian day one before the
        // calendar's own conversion.
        calendar.add(java.util.Calendar.DAY_OF_MONTH, -ihijriDateAdjustmeent)

        val ivHeaderText = binding.captionText
        // The month index also selects the name, so a month outside MONTH_NAMES' range throws
        // here.
        ivHeaderText.text = "${IslamicMonthNames.MONTH_NAMES[month]} $year"
        binding.labelText.text = SimpleDateFormat("dd MMMM yyyy", Locale.US).format(calendar.time)
        // The Gregorian date is followed by the Islamic day, month name and year in parentheses.
        // The Islamic day is not zero-padded, unlike the Gregorian dd. labelText gets only the
        // Gregorian part.
        binding.detailText.text = (SimpleDateFormat("dd MMMM yyyy", Locale.US).format(calendar.time))  + " (${day} ${IslamicMonthNames.MONTH_NAMES[month]} ${year})"

        // Load the note information for specific date into relevant views
        val time = calendar.time
        // Looks up the entry keyed by the adjusted Gregorian time shown in labelText. The lookup
        // finishes before any colour is chosen, because its result is used right away. A missing
        // row leaves selectedEntry null.
        selectedEntry = performBlocking(
            (viewModel.repository.dao as ObjectHolder).target as RoomDatabase,
            true,
            false,
            DateQuery(time, 0)
        ) as FastingEntry?

        if (selectedEntry != null ){
            // Status 1 tints rightPanel and auxView, and status 2 tints bottomPanel and
            // actionView. Any other status keeps the same colours as a date with no entry.
            if (selectedEntry!!.fastingStatus == 1) {
                InputUtils.setBackgroundColor(binding.bottomPanel, "#f7f7f7")
                InputUtils.setBackgroundColor(binding.rightPanel, "#d6f8ca")
                binding.actionView.setColorFilter(Color.parseColor("#d9d9d9"), PorterDuff.Mode.SRC_IN)
                binding.auxView.setColorFilter(Color.parseColor("#8dc37a"), PorterDuff.Mode.SRC_IN)
            }
            else if (selectedEntry!!.fastingStatus == 2) {
                InputUtils.setBackgroundColor(binding.bottomPanel, "#f8caca")
                InputUtils.setBackgroundColor(binding.rightPanel, "#f7f7f7")
                binding.actionView.setColorFilter(Color.parseColor("#b17070"), PorterDuff.Mode.SRC_IN)
                binding.auxView.setColorFilter(Color.parseColor("#d9d9d9"), PorterDuff.Mode.SRC_IN)
            }
            else {
                InputUtils.setBackgroundColor(binding.bottomPanel, "#f7f7f7")
                InputUtils.setBackgroundColor(binding.rightPanel, "#f7f7f7")
                binding.actionView.setColorFilter(Color.parseColor("#d9d9d9"), PorterDuff.Mode.SRC_IN)
                binding.auxView.setColorFilter(Color.parseColor("#d9d9d9"), PorterDuff.Mode.SRC_IN)
            }
        }
        else {
            // A date without an entry resets both status buttons, so colours from the previously
            // selected date do not remain.
            InputUtils.setBackgroundColor(binding.bottomPanel, "#f7f7f7")
            InputUtils.setBackgroundColor(binding.rightPanel, "#f7f7f7")
            binding.actionView.setColorFilter(Color.parseColor("#d9d9d9"), PorterDuff.Mode.SRC_IN)
            binding.auxView.setColorFilter(Color.parseColor("#d9d9d9"), PorterDuff.Mode.SRC_IN)
        }

        // Called last so the visible panels follow the entry just loaded, not the previous one.
        updateNotesSection()
    }

    fun updateNotesSection() {
        // An entry with non-null notes shows the read-only summary. The timestamp is rendered with
        // the US locale, giving weekday, day, short month, year, 12-hour time and an AM/PM marker.
        if (selectedEntry != null && selectedEntry!!.notes != null) {
            val format = SimpleDateFormat("EEEE, dd MMM yyyy hh:mm a", Locale.US)

            binding.primaryText.text = (format.format(selectedEntry!!.lastUpdated.time))
            binding.listView.setText(selectedEntry!!.notes)

            binding.extraPanelR.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
            binding.valueText.visibility = View.GONE
            binding.secondaryText.visibility = View.GONE
            binding.footerView.visibility = View.GONE
            binding.infoView.visibility = View.GONE
            binding.topPanel.visibility = View.GONE
        }
        else {
            // Without notes, only topPanel stays visible, and its alpha is reset to 1 because
            // applyTransitionProgress may have faded it.
            binding.extraPanelR.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.valueText.visibility = View.GONE
            binding.secondaryText.visibility = View.GONE
            binding.footerView.visibility = View.GONE
            binding.infoView.visibility = View.GONE
            binding.topPanel.visibility = View.VISIBLE

            binding.topPanel.alpha = 1f
            // The old texts are cleared so the previous date's note and timestamp do not show up
            // when the form opens.
            binding.primaryText.text = ""
            binding.listView.setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent. The root is the CoordinatorLayout that becomes the content
        // view.
        val view = layoutInflater.inflate(R.layout.activity_fasting_tracker_calendar_month, null, false)

        // Looks up a required child view and fails with the id's name when it is missing
        fun <T : View> requireView(id: Int): T {
            // Only presence is checked here. The cast to T is unchecked inside the function, so
            // the declared view type is checked by the caller's assignment.
            @Suppress("UNCHECKED_CAST")
            return ViewFinder.findChildViewById(id, view) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        }

        val actionBack: ImageButton = requireView(R.id.action_back)
        val actionStats: ImageButton = requireView(R.id.action_stats)
        val add: ConstraintLayout = requireView(R.id.add)
        val bottomLayout: ConstraintLayout = requireView(R.id.bottom_layout)
        val cancel: TextView = requireView(R.id.cancel)
        // The result is discarded: these views are only required to exist.
        requireView<RelativeLayout>(R.id.content)
        val cross: ConstraintLayout = requireView(R.id.cross)
        val delete: RelativeLayout = requireView(R.id.delete)
        val drag: View = requireView(R.id.drag)
        val edit: RelativeLayout = requireView(R.id.edit)
        val etLine: View = requireView(R.id.etLine)
        val etNote: TextInputEditText = requireView(R.id.etNote)
        val etNotes: TextInputEditText = requireView(R.id.etNotes)
        val header: ConstraintLayout = requireView(R.id.header)
        val ivCross: ImageView = requireView(R.id.ivCross)
        val ivTick: ImageView = requireView(R.id.ivTick)
        requireView<ConstraintLayout>(R.id.layout_date)
        val layoutNote: RelativeLayout = requireView(R.id.layoutNote)
        val next: RelativeLayout = requireView(R.id.next)
        val previous: RelativeLayout = requireView(R.id.previous)
        val root = view as CoordinatorLayout
        val save: TextView = requireView(R.id.save)
        val shadow: View = requireView(R.id.shadow)
        val tick: ConstraintLayout = requireView(R.id.tick)
        requireView<TextView>(R.id.title)
        requireView<Toolbar>(R.id.toolbar)
        val tvDate: TextView = requireView(R.id.tv_date)
        val tvDate1: TextView = requireView(R.id.tv_date1)
        val tvIslamicDate: TextView = requireView(R.id.tv_islamic_date)
        val tvNoteDate: TextView = requireView(R.id.tv_note_date)
        requireView<TextView>(R.id.tv_note_title)
        val tvNotes: TextView = requireView(R.id.tvNotes)
        val tvTitle: TextView = requireView(R.id.tv_title)
        val separator: View = requireView(R.id.view)
        val viewPagerCalendar: ViewPager = requireView(R.id.view_pager_calendar)

        // The arguments are positional, so their order must match MainLayoutBinding's constructor.
        // The extension properties after the class give this screen's names for the resulting
        // fields.
        binding = MainLayoutBinding(
            root, actionBack, actionStats, add,
            bottomLayout, cancel, cross, delete, drag,
            edit, etLine, etNote, etNotes, header,
            ivCross, ivTick, layoutNote, next, previous,
            save, shadow, tick, tvDate, tvDate1,
            tvIslamicDate, tvNoteDate, tvNotes, tvTitle, separator,
            viewPagerCalendar
        )
        setContentView(root)

        // The ViewModel is tied to this activity's store, so it outlives configuration changes
        // such as rotation.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[FastingTrackerViewModel::class.java]

        // Click Listeners
        binding.backButton.setOnClickListener (
            CalendarMonthClickListener(
                this,
                0
            )
        )

        // Each clickable view gets its own CalendarMonthClickListener, holding this activity and
        // an index. Across the eleven views the indices are 0 to 10, each used once.
        binding.confirmButton.setOnClickListener (
            CalendarMonthClickListener(
                this,
                3
            )
        )

        binding.titleView.setOnClickListener (
            CalendarMonthClickListener(
                this,
                4
            )
        )

        binding.toolbar.setOnClickListener (
            CalendarMonthClickListener(
                this,
                5
            )
        )

        // Must be set before the callback is added and before the posted positionBottomSheet runs.
        // BottomSheetBehavior.from throws if middlePanel's layout params carry no
        // BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.middlePanel)

        binding.topPanel.setOnClickListener (
            CalendarMonthClickListener(
                this,
                6
            )
        )

        binding.bottomPanel.setOnClickListener (
            CalendarMonthClickListener(
                this,
                7
            )
        )

        binding.rightPanel.setOnClickListener (
            CalendarMonthClickListener(
                this,
                8
            )
        )

        binding.titleText.setOnClickListener (
            CalendarMonthClickListener(
                this,
                9
            )
        )

        binding.valueText.setOnClickListener (
            CalendarMonthClickListener(
                this,
                10
            )
        )

        binding.extraPanelQ.setOnClickListener (
            CalendarMonthClickListener(
                this,
                1
            )
        )

        binding.rootContainer.setOnClickListener (
            CalendarMonthClickListener(
                this,
                2
            )
        )

        // Set before the callback is registered, so the first slide already moves views by 53 dp
        // converted to pixels.
        translationDistance = DimensionUtils.dpToPx(this, 53f)

        // FastingPageTransformer is registered as the sheet's callback, holding this activity and
        // the value 0.
        bottomSheetBehavior.addBottomSheetCallback(FastingPageTransformer(this, 0))

        // Get the intent
        val details = intent.getSerializableExtra("details") as DateTime

        // Initialize months

        // Clear existing month items
        monthItems.clear()

        // Initialize initial month positon
        selectedPosition = 0

        // Current date moved 1500 years ahead, as an Islamic date
        val calendar = java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, 1500) }
        // The end of the month list: the Islamic year of the current date moved 1500 Gregorian
        // years ahead.
        val endIslamicCalendar = IslamicCalendar().apply { time = calendar.time }

        // Start from the first month of year 1
        var year = 1
        // Months are 0-based to match Calendar.MONTH and MONTH_NAMES.
        var month = 0

        // Generate one item per month
        for (index in 0 until endIslamicCalendar.get(Calendar.YEAR) * 12) {
            // Page index = (year − 1) × 12 + month. For example, year 1446, month 8 lands at 1445
            // × 12 + 8 = 17348. If endIslamicCalendar's year were 2000, the list would hold 24000
            // items, ending at year 2000, month 11.
            val monthItem = IntPair()

            monthItem.first = year
            monthItem.second = month
            monthItems.add(monthItem)

            // Remember the position of the requested month
            if (year == details.year && month == details.monthOfYear - 1) {
                // details.year and monthOfYear − 1 are compared with Islamic years and 0-based
                // months. A month outside the list leaves selectedPosition at 0.
                selectedPosition = index
            }

            // Move to the next month
            month++
            if (month > 11) {
                // Wraps from month 11 back to 0 of the next year, so every year adds exactly 12
                // items.
                year++
                month = 0
            }
        }

        val adapter = CalendarPagerAdapter(
            this@FastingTrackerCalendarMonthActivity,
            this,
            monthItems
        )

        // The adapter is set before setCurrentItem, so the jump lands on the requested page. A
        // page limit of 1 keeps one neighbour page built on each side. The page change listener is
        // added last, so it does not see this first jump.
        binding.extraView.adapter = adapter
        binding.extraView.setCurrentItem(selectedPosition)
        binding.extraView.setOffscreenPageLimit(1)

        val todayDateIslamic = IslamicCalendar()
        val preferences = this.getSharedPreferences(
            "Muslim&QuranProData",
            Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        // Today's Islamic date, shifted by the same stored adjustment that showFastingDate uses.
        todayDateIslamic.add(Calendar.DAY_OF_MONTH, preferences.getInt("islamic_date_adjustment", 0))

        // If the requested month is the current adjusted Islamic month, today's day is selected.
        // Otherwise day 1 is selected.
        if (todayDateIslamic.get(Calendar.YEAR) == details.year &&
            todayDateIslamic.get(Calendar.MONTH) == details.monthOfYear - 1) {
            showFastingDate(
                details.year,
                details.monthOfYear - 1,
                todayDateIslamic.get(Calendar.DAY_OF_MONTH)
            )
        }
        else {
            showFastingDate(
                details.year,
                details.monthOfYear - 1,
                1
            )
        }

        // Get todays date
        val todayDateFormat = HomeUtils.newClearedIslamicCalendar()

        // Move to the first day of the selected month
        todayDateFormat[Calendar.YEAR] = islamicCalendar[Calendar.YEAR]
        // Copied from islamicCalendar, which showFastingDate has just set, so the first day falls
        // in the month being shown. DAY_OF_WEEK then ranges from 1 to 7 for the row-count test.
        todayDateFormat[Calendar.MONTH] = islamicCalendar[Calendar.MONTH]
        todayDateFormat[Calendar.DAY_OF_MONTH] = 1

        // Get the day of the week of the first day of the month
        val startDayOfWeekOffset = todayDateFormat[Calendar.DAY_OF_WEEK]

        // Position the bottom sheet once the header is laid out
        binding.leftPanel!!.post {
            // The cast throws if HomeUtils.newClearedIslamicCalendar returns a Calendar that is not an
            // IslamicCalendar.
            positionBottomSheet(startDayOfWeekOffset, todayDateFormat as IslamicCalendar)
        }

        // Set a page change listener
        binding.extraView.addOnPageChangeListener(CalendarPageChangeListener(this, 1))
    }
}

// This screen's names for the views that MainLayoutBinding's CoordinatorLayout constructor holds
private val MainLayoutBinding.backButton get() = primaryControl
private val MainLayoutBinding.confirmButton get() = secondaryControl
private val MainLayoutBinding.topPanel get() = firstGroup
/**
 * Cast to ConstraintLayout because bottomSheetBehavior is typed for that class. Another view type
 * throws ClassCastException on first use.
 */
private val MainLayoutBinding.middlePanel get() = secondGroup as ConstraintLayout
private val MainLayoutBinding.valueText get() = subtitleText
private val MainLayoutBinding.bottomPanel get() = firstSection
private val MainLayoutBinding.rootContainer get() = contentContainer
private val MainLayoutBinding.extraPanelQ get() = fourthSection
private val MainLayoutBinding.infoView get() = secondWidget
/**
 * Cast to TextInputEditText for the soft-keyboard call. A different view type throws on first
 * access.
 */
private val MainLayoutBinding.footerView get() = fifthWidget as TextInputEditText
/**
 * Cast to TextInputEditText so setText can take the entry's notes and the empty reset string.
 */
private val MainLayoutBinding.listView get() = sixthWidget as TextInputEditText
private val MainLayoutBinding.leftPanel get() = secondSection
/**
 * Cast to ImageView so setColorFilter can tint the status icons.
 */
private val MainLayoutBinding.actionView get() = leadingView as ImageView
private val MainLayoutBinding.auxView get() = middleView as ImageView
private val MainLayoutBinding.extraPanelR get() = fifthSection
private val MainLayoutBinding.toolbar get() = sixthSection
private val MainLayoutBinding.titleView get() = seventhSection
private val MainLayoutBinding.rightPanel get() = thirdSection
private val MainLayoutBinding.captionText get() = firstLabel
private val MainLayoutBinding.detailText get() = secondLabel
private val MainLayoutBinding.labelText get() = thirdLabel
/**
 * Cast to TextView so the note timestamp can be assigned as text.
 */
private val MainLayoutBinding.primaryText get() = firstItem as TextView
private val MainLayoutBinding.secondaryText get() = secondItem
private val MainLayoutBinding.tertiaryText get() = thirdItem as TextView
/**
 * Cast to ViewPager so the adapter, current item and page change listener can be set.
 */
private val MainLayoutBinding.extraView get() = trailingView as ViewPager
