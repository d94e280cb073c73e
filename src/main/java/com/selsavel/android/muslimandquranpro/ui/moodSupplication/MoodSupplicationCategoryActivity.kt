/*
 * Builds the mood-supplication category screen. It checks each required view in the inflated
 * layout and in its nested header, binds a two-column category grid, and observes a note-count
 * LiveData and a Room query on the Dua and Category tables through
 * MoodSupplicationCategoryObserver. The back, settings, bookmark, notes and upgrade views share
 * one click-listener class, each built with a different integer. A task is also posted to the
 * scroll view's message queue, so it runs after onCreate returns. A banner ad is loaded on each
 * resume for users without premium, paused in onPause and destroyed in onDestroy, while onResult
 * and the premium branch both destroy it and hide its container. The lifecycle callbacks all read
 * binding, so they depend on onCreate having completed without throwing.
 */
package com.selsavel.android.muslimandquranpro.ui.moodSupplication

import android.os.Build
import android.os.Bundle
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
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.tajweed.UiTaskRunnable as ProgressRunnable

import app.mood.Refreshable
import app.mood.MoodSupplicationCategoryObserver
import app.mood.MoodSupplicationCategoryClickListener

import app.subscription.ResultCallback

import app.bridge.ViewFinder

import app.clicks.AppUtils
import app.media.DimensionUtils

import viewmodel.CategoryViewModel
import viewmodel.BookmarkViewModel
import viewmodel.MoodDuaViewModel

import app.summary.CategorySummaryBinding
import app.recordings.MultiViewAdapter

import app.core.TypedHolder as DuaDaoImpl
import app.dao.welverex.CursorReader as QueryCallable

import m.ActivityMoodSupplicationCategoryBinding

/**
 * The activity itself is passed twice to MultiViewAdapter, and it implements the Refreshable and
 * ResultCallback methods found at the end of the class.
 */
class MoodSupplicationCategoryActivity : AppCompatActivity(), Refreshable, ResultCallback {
    lateinit var adapter: MultiViewAdapter
    /**
     * The categories come from categoryViewModel, the note count from countViewModel, and
     * duaViewModel only supplies the repository whose DAO opens the Dua and Category query.
     */
    lateinit var categoryViewModel: CategoryViewModel
    lateinit var countViewModel: MoodDuaViewModel
    lateinit var duaViewModel: BookmarkViewModel
    lateinit var binding: ActivityMoodSupplicationCategoryBinding
    /**
     * This is null whenever no banner is held: before the first onResume without premium, and
     * after onDestroy, onResult or an onResume with premium releases it.
     */
    var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // ViewModelProvider(this) uses the activity's own ViewModelStore, so the same view model
        // instances come back after a configuration change.
        categoryViewModel = ViewModelProvider(this)[CategoryViewModel::class.java]
        countViewModel = ViewModelProvider(this)[MoodDuaViewModel::class.java]
        duaViewModel = ViewModelProvider(this)[BookmarkViewModel::class.java]
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_mood_supplication_category, null, false)
        // Look up every required view; the id of the first missing one is reported
        var missingId = R.id.action_back
        val actionBack = ViewFinder.findView(R.id.action_back, view) as RelativeLayout?
        if (actionBack != null) {
            missingId = R.id.action_settings
            val actionSettings = ViewFinder.findView(R.id.action_settings, view) as RelativeLayout?
            if (actionSettings != null) {
                missingId = R.id.ad_container_view
                val adContainerView = ViewFinder.findView(R.id.ad_container_view, view) as RelativeLayout?
                if (adContainerView != null) {
                    missingId = R.id.arrow
                    if ((ViewFinder.findView(R.id.arrow, view) as ImageView?) != null) {
                        missingId = R.id.bottomLayout
                        if ((ViewFinder.findView(R.id.bottomLayout, view) as LinearLayout?) != null) {
                            missingId = R.id.header
                            // header is kept as a plain View because its own children are searched
                            // next. It is cast to LinearLayout only after all four of them are
                            // found.
                            val header = ViewFinder.findView(R.id.header, view)
                            if (header != null) {
                                // Missing header children are tracked apart from missingId, so the
                                // error names the header child, and its resource name is resolved
                                // through header.resources.
                                var missingHeaderId = R.id.action_bookmark
                                val actionBookmark = ViewFinder.findView(R.id.action_bookmark, header) as LinearLayout?
                                if (actionBookmark != null) {
                                    missingHeaderId = R.id.action_notes
                                    val actionNotes = ViewFinder.findView(R.id.action_notes, header) as LinearLayout?
                                    if (actionNotes != null) {
                                        missingHeaderId = R.id.tv_bookmark_count
                                        val tvBookmarkCount = ViewFinder.findView(R.id.tv_bookmark_count, header) as TextView?
                                        if (tvBookmarkCount != null) {
                                            missingHeaderId = R.id.tv_note_count
                                            val tvNoteCount = ViewFinder.findView(R.id.tv_note_count, header) as TextView?
                                            if (tvNoteCount != null) {
                                                // This standalone cast throws ClassCastException if
                                                // header is not a LinearLayout, and it smart-casts
                                                // header for the code that follows.
                                                header as LinearLayout
                                                val headerBinding = CategorySummaryBinding(
                                                    actionBookmark, actionNotes, tvBookmarkCount, tvNoteCount
                                                )
                                                missingId = R.id.layout_upgrade
                                                val layoutUpgrade = ViewFinder.findView(R.id.layout_upgrade, view) as ConstraintLayout?
                                                if (layoutUpgrade != null) {
                                                    // The premium, title, toolbar, tv_premium and
                                                    // tv_premium_desc views are only checked for
                                                    // presence; none of them is passed to the binding.
                                                    missingId = R.id.premium
                                                    if ((ViewFinder.findView(R.id.premium, view) as ImageView?) != null) {
                                                        missingId = R.id.rv_data
                                                        val rvData = ViewFinder.findView(R.id.rv_data, view) as RecyclerView?
                                                        if (rvData != null) {
                                                            missingId = R.id.scrollView
                                                            val scrollView = ViewFinder.findView(R.id.scrollView, view) as NestedScrollView?
                                                            if (scrollView != null) {
                                                                missingId = R.id.title
                                                                if ((ViewFinder.findView(R.id.title, view) as TextView?) != null) {
                                                                    missingId = R.id.toolbar
                                                                    if ((ViewFinder.findView(R.id.toolbar, view) as Toolbar?) != null) {
                                                                        missingId = R.id.tv_premium
                                                                        if ((ViewFinder.findView(R.id.tv_premium, view) as TextView?) != null) {
                                                                            missingId = R.id.tv_premium_desc
                                                                            if ((ViewFinder.findView(R.id.tv_premium_desc, view) as TextView?) != null) {
                                                                                // This assumes the layout's root is a
                                                                                // RelativeLayout.
                                                                                val root = view as RelativeLayout
                                                                                binding = ActivityMoodSupplicationCategoryBinding(
                                                                                    root, actionBack, actionSettings, adContainerView,
                                                                                    headerBinding, layoutUpgrade, rvData, scrollView
                                                                                )
                                                                                setContentView(root)

                                                                                // On API 30 and later the window stops fitting
                                                                                // content to the system bars, so content is laid out
                                                                                // behind them. APPEARANCE_LIGHT_STATUS_BARS is
                                                                                // passed as both the value and the mask, which turns
                                                                                // on that one appearance flag and leaves the other
                                                                                // bits unchanged.
                                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                                                    window.setDecorFitsSystemWindows(false)
                                                                                    window.insetsController?.setSystemBarsAppearance(
                                                                                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                                                                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                                                                                    )
                                                                                    window.statusBarColor = ContextCompat.getColor(
                                                                                        this,
                                                                                        R.color.mood_supplication_primary
                                                                                    )
                                                                                } else {
                                                                                    // Older releases use legacy flags: the window draws
                                                                                    // the status-bar background itself so that
                                                                                    // statusBarColor takes effect, translucency is
                                                                                    // cleared, and LAYOUT_STABLE with LAYOUT_FULLSCREEN
                                                                                    // lets content extend under the status bar.
                                                                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                                                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                                                                    window.statusBarColor = ContextCompat.getColor(
                                                                                        this,
                                                                                        R.color.mood_supplication_primary
                                                                                    )
                                                                                    window.decorView.systemUiVisibility =
                                                                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                                                }

                                                                                adapter = MultiViewAdapter(14, this, this)
                                                                                (binding.categoryList as RecyclerView).layoutManager = GridLayoutManager(this, 2).also {
                                                                                    // The grid has two columns and scrolls vertically.
                                                                                    // Vertical is already the GridLayoutManager default,
                                                                                    // so this line only states it.
                                                                                    it.orientation = RecyclerView.VERTICAL
                                                                                }
                                                                                (binding.categoryList as RecyclerView).adapter = adapter

                                                                                // The categories are assigned once, synchronously,
                                                                                // rather than observed. notifyDataSetChanged makes
                                                                                // the RecyclerView rebind every row after the list
                                                                                // is replaced.
                                                                                adapter.items = categoryViewModel.categories
                                                                                adapter.notifyDataSetChanged()

                                                                                // Both observers are bound to this activity's
                                                                                // lifecycle, so they receive values only while it is
                                                                                // at least STARTED and are removed when it is
                                                                                // destroyed. The Room query below re-runs
                                                                                // QueryCallable inside a transaction whenever the
                                                                                // Dua or Category table is invalidated.
                                                                                countViewModel.noteCount.observe(
                                                                                    this,
                                                                                    MoodSupplicationCategoryObserver(this, 0)
                                                                                )

                                                                                (duaViewModel.repository.duaDao as DuaDaoImpl).db.invalidationTracker
                                                                                    .createLiveData(arrayOf("Dua", "Category"), true, QueryCallable(13))
                                                                                    .observe(
                                                                                        this,
                                                                                        MoodSupplicationCategoryObserver(this, 1)
                                                                                    )

                                                                                (binding.actionBack as RelativeLayout).setOnClickListener(
                                                                                    MoodSupplicationCategoryClickListener(this, 0)
                                                                                )

                                                                                (binding.actionSettings as RelativeLayout).setOnClickListener(
                                                                                    MoodSupplicationCategoryClickListener(this, 1)
                                                                                )

                                                                                ((binding.header as CategorySummaryBinding).actionBookmark as LinearLayout).setOnClickListener(
                                                                                    MoodSupplicationCategoryClickListener(this, 2)
                                                                                )

                                                                                ((binding.header as CategorySummaryBinding).actionNotes as LinearLayout).setOnClickListener(
                                                                                    MoodSupplicationCategoryClickListener(this, 3)
                                                                                )

                                                                                (binding.scrollView as NestedScrollView).post(ProgressRunnable(this, 6))

                                                                                (binding.layoutUpgrade as ConstraintLayout).setOnClickListener(
                                                                                    MoodSupplicationCategoryClickListener(this, 4)
                                                                                )

                                                                                // The upgrade layout takes the height of an adaptive banner ad
                                                                                val displayMetrics = AppUtils.getDisplayMetrics(windowManager.defaultDisplay)
                                                                                // This is the screen width in dp, truncated. For
                                                                                // example, 1080 px at a density of 2.75 gives 392.7,
                                                                                // which is stored as 392.
                                                                                val width = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                                                                                // This is the height in dp of an anchored adaptive
                                                                                // banner at that width in the current orientation;
                                                                                // dpToPx converts it for the pixel-based layout
                                                                                // params.
                                                                                val adHeight = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, width).height
                                                                                // The upgrade layout fills the parent's width and
                                                                                // takes the banner's height as its own.
                                                                                val layoutParams = RelativeLayout.LayoutParams(
                                                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                    DimensionUtils.dpToPx(this, adHeight).toInt()
                                                                                )
                                                                                (binding.layoutUpgrade as ConstraintLayout).layoutParams = layoutParams
                                                                                // This is the success path; every throw below is
                                                                                // reached only when a lookup returned null.
                                                                                return
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // This throw is reached when a view looked up after
                                                // the header is missing; missingId was moved past
                                                // header before those lookups.
                                                throw NullPointerException(
                                                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                                )
                                            }
                                        }
                                    }
                                }
                                // This throw is reached when one of the four header children is
                                // missing, and the name comes from missingHeaderId rather than
                                // missingId.
                                throw NullPointerException(
                                    "Missing required view with ID: " + header.resources.getResourceName(missingHeaderId)
                                )
                            }
                        }
                    }
                }
            }
        }
        // This throw is reached when a lookup before header, or header itself, returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying the banner releases its resources, and nulling the field records that no
        // banner is held.
        adView?.destroy()
        adView = null
    }

    override fun onPause() {
        super.onPause()
        // The banner is paused while the activity is not in the foreground; the safe call makes
        // this a no-op when no banner is held.
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Premium is checked again on every resume, so the ad is hidden once premium is reported.
        // Without premium, the current adView is handed to loadBanner and the AdView it returns is
        // stored in its place.
        if (!(application as MyApplication).hasPremium()) {
            adView = MyApplication.loadBanner(this, binding.adContainer as RelativeLayout, adView)
        } else {
            adView?.destroy()
            adView = null
            (binding.adContainer as RelativeLayout).visibility = View.GONE
        }
    }

    /**
     * This is required by Refreshable; the screen does nothing on refresh.
     */
    override fun refresh() {}

    override fun onResult() {
        // This does the same teardown as the premium branch of onResume: it destroys the banner,
        // clears the field and hides the ad container.
        adView?.destroy()
        adView = null
        (binding.adContainer as RelativeLayout).visibility = View.GONE
    }
}
