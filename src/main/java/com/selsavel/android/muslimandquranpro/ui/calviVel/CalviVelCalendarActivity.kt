/*
 * Shows a scrollable list of years, from 622 through 1500 years past the current one, each paired
 * with the prayer-log rows a blocking read-only database query returns for that calendar year.
 * onResume rebuilds the year lists and the per-year map, creates a new HomeAdapter over them and
 * scrolls to the current year. onYearSelected uses the same adapter items to jump to another year,
 * so it only works once onResume has run. The banner in adView is loaded, paused and destroyed
 * across onResume, onPause and onDestroy, and is dropped when the user has premium or onResult
 * fires.
 */
package com.selsavel.android.muslimandquranpro.ui.calviVel

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.util.performBlocking
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.databinding.ActivityCalviVelCalendarBinding
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import app.calendar.YearSelectionListener
import app.clicks.AppUtils
import app.data.query.DateRangeQuery
import app.media.DimensionUtils
import app.calvivel.ui.ToolbarClickListener
import app.subscription.ResultCallback
import prayer.CalviVelDao
import viewmodel.PrayerScheduler
import java.util.Calendar

class CalviVelCalendarActivity : AppCompatActivity(), YearSelectionListener, ResultCallback {

    /**
     * Created anew on every onResume, so it stays null until the first resume; onYearSelected does
     * nothing while it is null.
     */
    var adapter: HomeAdapter? = null
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Holds the string form of each year, in the same order as displayTags, so index i names the
     * year at displayTags[i].
     */
    val displayLabels = ArrayList<String>()
    /** The same list under the name the toolbar's year button (ToolbarClickListener) reads. */
    @JvmField
    val yearLabels = displayLabels

    /**
     * Keyed by year. Each onResume overwrites the entries but never clears the map.
     */
    val eventsByYear = HashMap<Int, List<*>>()

    /**
     * Holds the year numbers given to HomeAdapter. Their positions are the row positions used for
     * scrolling.
     */
    val displayTags = ArrayList<Int>()
    @JvmField
    var currentYear = 0

    lateinit var binding: ActivityCalviVelCalendarBinding
    lateinit var viewModel: PrayerScheduler
    /**
     * Null when no banner is shown. Every path that removes the banner destroys it before setting
     * this to null.
     */
    var adView: AdView? = null
    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onResult() {
        // Removes the banner the same way onResume does for premium users, and collapses its
        // container.
        adView?.destroy()
        adView = null
        binding.adContainerView.visibility = View.GONE
    }

    override fun onYearSelected(year: Int) {
        adapter?.let { a->
            val i = (a.items as List<*>).indexOf(year)
            if (i > -1) {
                layoutManager.scrollToPosition(i)
            }
        }
    }

    fun showSubscriptionSheet() {
        val subscriptionSheetFragment = SubscriptionBottomSheet()
        val bundle = Bundle().apply {
            putInt("position",0)
        }
        subscriptionSheetFragment.arguments = bundle
        val tag = "SubscriptionBottomSheet"
        // The tag check stops a second sheet from stacking on one that is already showing, such as
        // one the fragment manager restored after recreation.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            subscriptionSheetFragment.show(supportFragmentManager, tag)
        }
    }
    override fun onBackPressed() {
        // When other activities sit below this one in the task, normal back is used. When it is
        // the root, Home2Activity opens and this activity finishes, so back leads home instead of
        // leaving the app.
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            val intent = Intent(this, Home2Activity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity's store, so the same PrayerScheduler survives configuration
        // changes.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(PrayerScheduler::class.java)

        binding = ActivityCalviVelCalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge layout with a colored status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            if (controller != null) {
                // Ensure status bar icons are dark
                controller.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
            window.statusBarColor = ContextCompat.getColor(this, R.color.prayer_log)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.prayer_log)
            // These layout flags let content draw behind the status bar, matching
            // setDecorFitsSystemWindows(false) on newer versions.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        getSharedPreferences("Muslim&QuranProData", MODE_PRIVATE).edit()
        // Get current year
        val calendar = Calendar.getInstance()
        currentYear = calendar.get(Calendar.YEAR)

        // Setup click listeners
        binding.actionBack.setOnClickListener(ToolbarClickListener(this, 0))
        // One listener class serves every toolbar control, and the index picks the action. It gets
        // the activity so it can read fields such as yearLabels.
        binding.tvJumpTo.setOnClickListener(ToolbarClickListener(this, 1))
        binding.actionSettings.setOnClickListener(ToolbarClickListener(this, 2))
        binding.tvLegend.setOnClickListener(ToolbarClickListener(this, 3))
        binding.tvPrayerStats.setOnClickListener(ToolbarClickListener(this, 4))
        binding.layoutUpgrade.setOnClickListener(ToolbarClickListener(this, 5))

        val metrics = AppUtils.getDisplayMetrics(windowManager.defaultDisplay)
        // Converts the screen width to dp, for example 1080 px / 2.75 density = 392 dp, to get the
        // adaptive banner height for that width.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (metrics.widthPixels / metrics.density).toInt())
        // Converts the banner height back to pixels so the upgrade area takes the same height as
        // the ad.
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(this, adSize.height).toInt())
        binding.layoutUpgrade.layoutParams = layoutParams

        if (intent.getBooleanExtra("display_subscription",false)) {
            showSubscriptionSheet()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
        adView = null
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Premium is checked on every resume, so buying premium while away removes the banner when
        // the user returns.
        if (!(application as MyApplication).hasPremium()) {
          adView = MyApplication.loadBanner(this, binding.adContainerView, adView)
        } else {
            adView?.destroy()
            adView = null
            binding.adContainerView.visibility = View.GONE
        }

        val calendar = Calendar.getInstance()
        val endYear = calendar.get(Calendar.YEAR) + 1500
        var startYear = 622

        // Clear old data to prevent duplicates
        displayTags.clear()
        displayLabels.clear()

        // The loop includes both bounds. For 2025 that is 622..3525, which is 2904 years and 2904
        // queries on every resume.
        while (startYear <= endYear) {
            displayTags.add(startYear)
            displayLabels.add(startYear.toString())

            // Get start date (Jan 1st of that year)
            val startCal = Calendar.getInstance().apply {
                // clear() drops the current time of day, so the bound depends only on the date
                // that is set.
                clear()
                set(startYear, Calendar.JANUARY, 1)
            }

            // Get end date (last day of December of that year)
            val dateEnd = org.joda.time.DateTime()
                .withYear(startYear)
                .withMonthOfYear(org.joda.time.DateTimeConstants.DECEMBER)
                .withDayOfMonth(12)

            // dayOfMonth().maximumValue on a December date is 31, so this bound is December 31 at
            // midnight.
            val endCal = Calendar.getInstance().apply {
                clear()
                set(startYear, Calendar.DECEMBER, dateEnd.dayOfMonth().maximumValue)
            }


            val dao = viewModel.repository.dao as CalviVelDao

            // Read-only query of this year's prayer logs
            val realEvents = performBlocking(dao.database, true, false, DateRangeQuery(startCal.time, endCal.time, 1)) as List<*>

            // Store events for this year
            eventsByYear[startYear] = realEvents


            startYear++
        }

        // Initialize adapter with full list of years
        adapter = HomeAdapter(this,  currentYear, displayTags, eventsByYear, 6)
        layoutManager = LinearLayoutManager(this)

        // Assign the layout manager to the RecyclerView
        binding.rv.layoutManager = layoutManager

        binding.rv.adapter = adapter

         adapter?.let {
            // Finds the current year's row, as onYearSelected does. If the year is missing, no
            // scroll happens.
            val position =  (it.items as List<*>).indexOf(currentYear)
            if (position > -1 ) {
                layoutManager.scrollToPosition(position)
            }
        }
    }
}
