/*
 * Shows fasting entries grouped by Islamic calendar year, scrolled to the current Islamic year,
 * with a banner ad for non-premium users. onCreate binds the views into a ContinuousBinding and
 * throws on the first missing one. It also computes currentYear from today shifted by the stored
 * date adjustment, wires the click listeners and sizes the upgrade layout to the banner height.
 * onResume loads or removes the banner, then rebuilds years, yearLabels and entriesByYear by
 * querying the repository once per year before creating the adapter and layoutManager.
 * onYearSelected depends on that state and does nothing until onResume has built the adapter.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan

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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.bridge.ViewFinder
import app.calendar.YearSelectionListener
import app.clicks.AppUtils
import app.data.query.DateRangeQuery
import app.data.query.ObjectHolder
import app.media.DimensionUtils
import app.subscription.ResultCallback
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import holders.ContinuousBinding
import tracker.FastingTrackerViewModel

class FastingTrackerCalendarActivity : AppCompatActivity(), YearSelectionListener, ResultCallback{
    /**
     * Holds the decimal text of each entry in years and is rebuilt alongside it, so the two lists
     * stay index-aligned.
     */
    @JvmField
    val yearLabels = ArrayList<String>()
    /**
     * Maps each Islamic year to the fasting entries found between its first and last day; every
     * onResume overwrites the same keys.
     */
    val entriesByYear = HashMap<Int, List<*>>()
    val years = ArrayList<Int>()
    /**
     * Islamic year of today after the stored day adjustment; it is the initial scroll target and
     * is passed to the adapter.
     */
    @JvmField
    var currentYear = 0
    /**
     * Stays null until the first onResume, which assigns layoutManager in the same step, so a
     * non-null adapter means layoutManager is initialized.
     */
    var adapter: HomeAdapter? = null
    lateinit var layoutManager: LinearLayoutManager
    lateinit var binding: ContinuousBinding
    lateinit var viewModel: FastingTrackerViewModel
    /**
     * Banner returned by MyApplication.loadBanner, kept so it can be paused, destroyed and passed
     * back on the next load.
     */
    var adView: AdView? = null
    lateinit var prefs: AppSharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[FastingTrackerViewModel::class.java]
        val view = layoutInflater.inflate(R.layout.activity_fasting_tracker_calendar, null, false)
        // Bind the views, failing on the first one that is missing
        var missingId = R.id.action_back
        val actionBack = ViewFinder.findChildViewById(R.id.action_back, view) as ImageButton?
        if (actionBack != null) {
            missingId = R.id.action_jumpto
            val actionJumpTo = ViewFinder.findChildViewById(R.id.action_jumpto, view) as ImageButton?
            if (actionJumpTo != null) {
                missingId = R.id.ad_container_view
                val adContainer = ViewFinder.findChildViewById(R.id.ad_container_view, view) as RelativeLayout?
                if (adContainer != null) {
                    missingId = R.id.arrow
                    if ((ViewFinder.findChildViewById(R.id.arrow, view) as ImageView?) != null) {
                        missingId = R.id.layout_upgrade
                        val upgradeLayout = ViewFinder.findChildViewById(R.id.layout_upgrade, view) as ConstraintLayout?
                        if (upgradeLayout != null) {
                            missingId = R.id.premium
                            if ((ViewFinder.findChildViewById(R.id.premium, view) as ImageView?) != null) {
                                missingId = R.id.rv
                                val recyclerView = ViewFinder.findChildViewById(R.id.rv, view) as RecyclerView?
                                if (recyclerView != null) {
                                    missingId = R.id.title
                                    if ((ViewFinder.findChildViewById(R.id.title, view) as TextView?) != null) {
                                        missingId = R.id.toolbar
                                        if ((ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar?) != null) {
                                            missingId = R.id.tv_premium
                                            if ((ViewFinder.findChildViewById(R.id.tv_premium, view) as TextView?) != null) {
                                                missingId = R.id.tv_premium_desc
                                                if ((ViewFinder.findChildViewById(R.id.tv_premium_desc, view) as TextView?) != null) {
                                                    val root = view as ConstraintLayout
                                                    binding = ContinuousBinding(root, actionBack, actionJumpTo,
                                                        adContainer, upgradeLayout, recyclerView)
                                                    setContentView(root)
                                                    prefs = AppSharedPreferences(this, 0)
                                                    val calendar: Calendar = IslamicCalendar()
                                                    // The adjustment is added in days before YEAR is
                                                    // read, so it can move the year: on the last day of
                                                    // an Islamic year, an adjustment of +1 yields the
                                                    // next year.
                                                    calendar.add(Calendar.DATE,prefs.getIslamicDateAdjustment())
                                                    currentYear = calendar.get(Calendar.YEAR)
                                                    (binding.actionBack as ImageButton).setOnClickListener(FastingCalendarClickListener(this, 0))
                                                    (binding.actionJumpTo as ImageButton).setOnClickListener(FastingCalendarClickListener(this, 1))
                                                    (binding.upgradeLayout as ConstraintLayout).setOnClickListener(FastingCalendarClickListener(this, 2))
                                                    // The adaptive banner API takes the width in dp, so
                                                    // pixels are divided by density: for example, 1080
                                                    // pixels at density 2.75 give 392 dp.
                                                    val adSize = AppUtils.getDisplayMetrics(windowManager.getDefaultDisplay())
                                                    val adaptiveAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (adSize.widthPixels / adSize.density).toInt())

                                                    // The upgrade layout gets the full width and a
                                                    // height equal to the adaptive banner's height
                                                    // converted from dp to pixels.
                                                    val params =
                                                        android.widget.RelativeLayout.LayoutParams(
                                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                                            DimensionUtils.dpToPx(this, adaptiveAdSize.getHeight())
                                                                .toInt()
                                                        )
                                                    (binding.upgradeLayout as ConstraintLayout).layoutParams = params

                                                    // Callers open the subscription sheet on arrival by
                                                    // setting this extra to true; it defaults to false.
                                                    if (intent.getBooleanExtra("display_subscription", false)) {
                                                        showSubscriptionSheet()
                                                    }
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Releases the banner and hides its container, the same as the premium branch of onResume.
     */
    override fun onResult() {
        if (adView != null) {
            adView!!.destroy()
            adView = null
        }
        (binding.adContainer as RelativeLayout).visibility = View.GONE
    }

    fun showSubscriptionSheet() {
        val sheet = SubscriptionBottomSheet()
        val args = Bundle()
        args.putInt("position", 0)
        sheet.arguments = args

        // The tag lookup keeps a second sheet from opening while one is already attached to the
        // fragment manager.
        if (supportFragmentManager.findFragmentByTag("SubscriptionBottomSheet") == null) {
            sheet.show(supportFragmentManager, "SubscriptionBottomSheet")
        }
    }

    override fun onYearSelected(year: Int) {
        if (adapter!=null) {
            // indexOf returns -1 when the year is not among the adapter's items, and then no
            // scroll happens; before the first onResume the adapter is null and the call is
            // ignored.
            val position = (adapter!!.items as List<*>).indexOf(year)
            if (position > -1) {
                layoutManager.scrollToPosition(position)
            }
        }
    }
    companion object {
        val ZERO = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        if (adView != null) {
            adView!!.destroy()
            adView = null
        }
    }

    override fun onPause() {
        super.onPause()
        if (adView != null) {
            adView!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Non-premium users get a banner loaded into the ad container, reusing any existing
        // adView; premium users have any banner destroyed and the container hidden.
        if (!(application as MyApplication).hasPremium()) {
            adView = MyApplication.loadBanner(this, binding.adContainer as RelativeLayout, adView)
        } else {
            if (adView != null) {
                adView!!.destroy()
                adView = null
            }
            (binding.adContainer as RelativeLayout).visibility = View.GONE
        }
        // The last year listed is the Islamic year that contains the date 1500 Gregorian years
        // from now, so the list runs from year 1 up to that year.
        val maxYear = java.util.Calendar.getInstance()
        maxYear.add(Calendar.YEAR, 1500)
        val calendar: Calendar = IslamicCalendar()
        calendar.time = maxYear.time
        // Both lists are cleared so that repeated onResume calls do not append duplicate years.
        years.clear()
        yearLabels.clear()
        for(year in 1..calendar.get(Calendar.YEAR)){
            years.add(year)
            yearLabels.add(year.toString())
            // Get start and end of year
            val startDateOfYear = IslamicCalendar()
            startDateOfYear.clear()
            // Month 0, day 1 is the first day of the Islamic year.
            startDateOfYear.set(Calendar.DAY_OF_MONTH, 1)
            startDateOfYear.set(Calendar.MONTH, 0)
            startDateOfYear.set(Calendar.YEAR, year)

            // Despite its name, this is the first day of month 11, the last month, and it is used
            // only to ask how many days that month has in this year.
            val startOfYear = IslamicCalendar()
            startOfYear.clear()
            startOfYear.set(Calendar.DAY_OF_MONTH, 1)
            startOfYear.set(Calendar.MONTH, 11)
            startOfYear.set(Calendar.YEAR, year)

            val endDateOfYear = IslamicCalendar()
            endDateOfYear.clear()
            // The last month has 29 or 30 days, so the end date becomes day 29 or 30 of month 11.
            endDateOfYear.set(Calendar.DAY_OF_MONTH, startOfYear.getActualMaximum(Calendar.DAY_OF_MONTH))
            endDateOfYear.set(Calendar.MONTH, 11)
            endDateOfYear.set(Calendar.YEAR, year)

            // The ICU dates are copied into java.util.Calendar instances so that the query
            // receives java.util.Date bounds.
            val startDate = java.util.Calendar.getInstance()
            startDate.clear()
            startDate.time = startDateOfYear.time
            val endDate = java.util.Calendar.getInstance()
            endDate.clear()
            endDate.time = endDateOfYear.time

            val repository = viewModel.repository
            val startTime = startDate.time
            val endTime = endDate.time
            // performBlocking runs the DateRangeQuery on the repository DAO's RoomDatabase and
            // waits for the list, so every year's query finishes before the adapter is built.
            val fastingList = performBlocking(
                (repository.dao as ObjectHolder).target as RoomDatabase, true, false,
                DateRangeQuery(startTime, endTime, 0)
            ) as List<*>
            entriesByYear[year] = fastingList
        }
        adapter = HomeAdapter(this,currentYear, years,entriesByYear,4)
        layoutManager = LinearLayoutManager(this)
        (binding.recyclerView as RecyclerView).layoutManager = layoutManager
        (binding.recyclerView as RecyclerView).adapter = adapter
        // After rebuilding, the list scrolls to currentYear the same way onYearSelected does.
        val yearToScroll = currentYear
        if (adapter!=null) {
            val position = (adapter!!.items as List<*>).indexOf(yearToScroll)
            if (position > -1) {
                layoutManager.scrollToPosition(position)
            }
        }
    }
}
