/*
 * Shows fasting statistics for a date range whose ends arrive as millisecond extras "from" and
 * "till", and lets the user move either end through a date selector dialog. The date rows set
 * forward before opening the dialog. onDateChanged reads it to pick which end the chosen day
 * replaces, keeps the range ordered and at most about a year long, then calls refreshUi. refreshUi
 * labels both ends in Gregorian and Hijri form, walks every day asking the view model for its
 * status, and hands five counters to a FastingAdapter. Both calendars are lateinit, and onCreate
 * sets them before the first refreshUi.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan

import android.icu.util.IslamicCalendar
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.SharedViewBinding
import com.selsavel.android.muslimandquranpro.DateChangeListener
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import core.HomeUtils
import recycler.RecyclerViewUtils
import tracker.FastingTrackerViewModel
import app.bridge.ViewFinder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class FastingTrackerStatsActivity : AppCompatActivity(), DateChangeListener {
    lateinit var binding: SharedViewBinding
    lateinit var viewModel: FastingTrackerViewModel

    // true while the "from" date is being picked, false for the "till" date
    @JvmField
    var forward = false

    /**
     * Supplies the Hijri day adjustment that refreshUi applies.
     */
    lateinit var prefs: AppSharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so the root can become the content view after the lookups
        // below.
        val view = layoutInflater.inflate(R.layout.activity_fasting_tracker_stats, null, false)

        // Look up the required views; a missing one is reported by its resource name
        val actionBack = ViewFinder.findChildViewById(R.id.action_back, view) as ImageButton?
            ?: throw missingView(view, R.id.action_back)
        val layoutDateFrom = ViewFinder.findChildViewById(R.id.layout_date_from, view) as RelativeLayout?
            ?: throw missingView(view, R.id.layout_date_from)
        ViewFinder.findChildViewById(R.id.layout_date_holder, view) as LinearLayout?
            ?: throw missingView(view, R.id.layout_date_holder)
        val layoutDateTill = ViewFinder.findChildViewById(R.id.layout_date_till, view) as RelativeLayout?
            ?: throw missingView(view, R.id.layout_date_till)
        val rv = ViewFinder.findChildViewById(R.id.rv, view) as RecyclerView?
            ?: throw missingView(view, R.id.rv)
        ViewFinder.findChildViewById(R.id.title, view) as TextView?
            ?: throw missingView(view, R.id.title)
        ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar?
            ?: throw missingView(view, R.id.toolbar)
        val tvDateFrom = ViewFinder.findChildViewById(R.id.tv_date_from, view) as TextView?
            ?: throw missingView(view, R.id.tv_date_from)
        val tvDateTill = ViewFinder.findChildViewById(R.id.tv_date_till, view) as TextView?
            ?: throw missingView(view, R.id.tv_date_till)
        ViewFinder.findChildViewById(R.id.tv_from, view) as TextView?
            ?: throw missingView(view, R.id.tv_from)
        val tvHijriDateFrom = ViewFinder.findChildViewById(R.id.tv_hijri_date_from, view) as TextView?
            ?: throw missingView(view, R.id.tv_hijri_date_from)
        val tvHijriDateTill = ViewFinder.findChildViewById(R.id.tv_hijri_date_till, view) as TextView?
            ?: throw missingView(view, R.id.tv_hijri_date_till)
        ViewFinder.findChildViewById(R.id.tv_till, view) as TextView?
            ?: throw missingView(view, R.id.tv_till)

        // Only the views the screen uses later go into the binding; the other lookups just require
        // that the layout contains them.
        binding = SharedViewBinding(
            view as ConstraintLayout,
            actionBack, layoutDateFrom, layoutDateTill, rv,
            tvDateFrom, tvDateTill, tvHijriDateFrom, tvHijriDateTill
        )
        setContentView(view)

        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes.
        viewModel = ViewModelProvider(this).get(FastingTrackerViewModel::class.java)
        prefs = AppSharedPreferences(this, 0)

        (binding.a as ImageButton).setOnClickListener {
            // Closing the screen is all this control does.
            finish()
        }

        (binding.b as RelativeLayout).setOnClickListener {
            // forward must be set before the dialog opens because onDateChanged reads it when a
            // date is chosen; the lateinit calendars used here are assigned below, which works
            // because clicks arrive only after onCreate returns.
            forward = true
            DialogUtils.showDateSelectorDialog(this, fromCalendar, it, this)
        }

        (binding.c as RelativeLayout).setOnClickListener {
            forward = false
            DialogUtils.showDateSelectorDialog(this, tillCalendar, it, this)
        }

        // A missing extra yields 0, which puts that end at the epoch.
        tillCalendar = Calendar.getInstance()
        tillCalendar.clear()
        tillCalendar.timeInMillis = intent.getLongExtra("till", 0)

        fromCalendar = Calendar.getInstance()
        fromCalendar.clear()
        fromCalendar.timeInMillis = intent.getLongExtra("from", 0)

        viewModel.getFastingStatus(fromCalendar.time)
        // First render; it needs both calendars, which is why it comes after they are set.
        refreshUi()
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Range ends, changed in place by onDateChanged and read by refreshUi.
     */
    lateinit var tillCalendar: Calendar
    lateinit var fromCalendar: Calendar

    override fun onDateChanged(calendar: GregorianCalendar) {
        // Keeps only the year, month and day of the picked date in a cleared calendar, so it is
        // local midnight, then writes that back into the argument so the day counts below compare
        // whole days.
        val localCalendar = Calendar.getInstance()
        localCalendar.clear()
        localCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
        localCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
        localCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DATE))
        calendar.time = localCalendar.time

        // Used only for isLeapYear.
        val gregorianCalendar = GregorianCalendar()
        if (forward) {
            // DAYS.convert truncates toward zero, so a start picked less than a whole day after
            // till gives 0 and is not treated as reversed.
            val diff = tillCalendar.timeInMillis - calendar.timeInMillis
            val diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()

            fromCalendar.time = calendar.time
            // A start after the end moves the end to 30 days past the new start.
            if (diffInDays < 0) {
                tillCalendar.time = calendar.time
                tillCalendar.add(Calendar.DATE, 30)
            } else {
                // Otherwise the span is capped at 364 days, or 365 when the start falls in January
                // or February of a leap year, since the span then contains 29 February; e.g. from
                // 5 Jan 2023 with till 1 Mar 2024 spans at least 364 days, so till becomes 4 Jan
                // 2024.
                var days = 364
                if (gregorianCalendar.isLeapYear(fromCalendar.get(Calendar.YEAR)) && fromCalendar.get(Calendar.MONTH) <= 1) {
                    days = 365
                }
                if (TimeUnit.MILLISECONDS.toDays(
                        abs(
                            fromCalendar.timeInMillis - tillCalendar.timeInMillis
                        )
                    ) >= days
                ) {
                    tillCalendar.time = fromCalendar.time
                    tillCalendar.add(Calendar.DATE, days)
                }
            }
        } else {
            // Mirror of the branch above, for a new end date.
            val diff = calendar.timeInMillis - fromCalendar.timeInMillis
            val diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()

            tillCalendar.time = calendar.time
            // An end before the start moves the start to 30 days before the new end.
            if (diffInDays < 0) {
                fromCalendar.time = calendar.time
                fromCalendar.add(Calendar.DATE, -30)
            } else {
                // The cap is 365 when the end is on or after 29 February of a leap year; e.g. till
                // 15 Mar 2024 with from 1 Jan 2023 gives from = 15 Mar 2024 minus 365 days = 16
                // Mar 2023.
                var days = 364
                if (gregorianCalendar.isLeapYear(tillCalendar.get(Calendar.YEAR))) {
                    if ((tillCalendar.get(Calendar.MONTH) == 1 && tillCalendar.get(Calendar.DAY_OF_MONTH) == 29) || tillCalendar.get(
                            Calendar.MONTH
                        ) > 1
                    ) {
                        days = 365
                    }
                }
                if (TimeUnit.MILLISECONDS.toDays(
                        abs(
                            fromCalendar.timeInMillis - tillCalendar.timeInMillis
                        )
                    ) >= days
                ) {
                    fromCalendar.time = tillCalendar.time
                    fromCalendar.add(Calendar.DATE, -days)
                }
            }
        }

        // Recounts and relabels with the adjusted range.
        refreshUi()
    }

    fun refreshUi() {
        // The pattern gives labels such as "5 January 2024", with month names in the device
        // language.
        val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())

        // One Date serves both labels; it is repointed at the end date further down.
        val currentDate = Date(fromCalendar.timeInMillis)

        (binding.e as TextView).text = dateFormat.format(currentDate)

        // Gives the Hijri date for a moment, shifted by the user's day adjustment from prefs; e.g.
        // an adjustment of -1 shows one Hijri day earlier.
        fun buildIslamicCalendar(time: Date): IslamicCalendar {
            val islamicCalendar = IslamicCalendar()
            islamicCalendar.time = time
            islamicCalendar.add(
                IslamicCalendar.DATE,
                prefs.getIslamicDateAdjustment()
            )
            return islamicCalendar
        }

        var islamicCalendar = buildIslamicCalendar(fromCalendar.time)
        var dayOfMonth = islamicCalendar.get(IslamicCalendar.DAY_OF_MONTH)
        // MONTH is zero-based and indexes HomeUtils.MONTH_NAMES directly.
        var month = islamicCalendar.get(IslamicCalendar.MONTH)
        var year = islamicCalendar.get(IslamicCalendar.YEAR)

        (binding.g as TextView).text = "$dayOfMonth ${HomeUtils.MONTH_NAMES[month]}, $year"

        currentDate.time = tillCalendar.timeInMillis

        (binding.f as TextView).text = dateFormat.format(currentDate)

        islamicCalendar = buildIslamicCalendar(tillCalendar.time)
        dayOfMonth = islamicCalendar.get(IslamicCalendar.DAY_OF_MONTH)
        month = islamicCalendar.get(IslamicCalendar.MONTH)
        year = islamicCalendar.get(IslamicCalendar.YEAR)

        (binding.h as TextView).text = "$dayOfMonth ${HomeUtils.MONTH_NAMES[month]}, $year"

        // Day cursor for the loop, starting at the range start.
        val cal = Calendar.getInstance()
        cal.clear()
        cal.time = fromCalendar.time

        // Counters in the fixed order the loop uses by index: 0 Ramadan days, 1 observed, 2
        // missed, 3 unlogged, 4 voluntary observed.
        val fastingStatsItems = arrayListOf(
            FastingStatsItem(getString(R.string.obligatory_fasting_days)),
            FastingStatsItem(getString(R.string.obligatory_fasting_observed)),
            FastingStatsItem(getString(R.string.obligatory_fasting_missed)),
            FastingStatsItem(getString(R.string.obligatory_fasting_unlogged)),
            FastingStatsItem(getString(R.string.voluntary_fasts_observed))
        )

        // Zone and DST offsets are added to both ends so the gap is measured in local wall-clock
        // time; in raw millis a range that crosses a spring-forward change is one hour short,
        // which DAYS.convert would truncate to one day fewer.
        val diff = abs(
            tillCalendar.timeInMillis + tillCalendar.get(Calendar.ZONE_OFFSET) + tillCalendar.get(Calendar.DST_OFFSET) -
                (fromCalendar.timeInMillis + fromCalendar.get(Calendar.ZONE_OFFSET) + fromCalendar.get(Calendar.DST_OFFSET))
        )
        // The inclusive range 0..diffInDays visits both ends, so equal dates still count as one
        // day.
        val diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()

        (0..diffInDays).forEach { _ ->
            // 1 = observed, 2 = missed, anything else = not logged
            val status = viewModel.getFastingStatus(cal.time)

            // Each day is classed by its adjusted Hijri month, so the adjustment can move a day
            // into or out of Ramadan.
            islamicCalendar = buildIslamicCalendar(cal.time)

            // Hijri month index 8 is Ramadan
            if (islamicCalendar.get(IslamicCalendar.MONTH) == 8) {
                fastingStatsItems[0].count++
            }

            // Each Ramadan day adds to exactly one of counters 1 to 3, so those three always sum
            // to counter 0.
            if (islamicCalendar.get(IslamicCalendar.MONTH) == 8) {
                when (status) {
                    1 -> fastingStatsItems[1].count++
                    2 -> fastingStatsItems[2].count++
                    else -> fastingStatsItems[3].count++
                }
            }

            // Outside Ramadan only observed fasts count; missed and unlogged days there are not
            // tallied.
            if (islamicCalendar.get(IslamicCalendar.MONTH) != 8) {
                if (status == 1) {
                    fastingStatsItems[4].count++
                }
            }

            // Calendar.add rolls over month and year ends.
            cal.add(Calendar.DATE, 1)
        }

        // Every refresh replaces the adapter with a new stats-mode one built from freshly zeroed
        // counters.
        RecyclerViewUtils.setupRecyclerView(binding.d as RecyclerView)
        (binding.d as RecyclerView).adapter = FastingAdapter(this, fastingStatsItems)
    }

    companion object {
        /**
         * Starting value of FastingStatsItem.count.
         */
        const val ZERO_VALUE = 0
    }
}
