/*
 * Builds a zakat list screen. onCreate inflates the layout, stops with an error if any required
 * view is missing, and bundles the views into a binding. It then sizes the collapsing header from
 * the screen height and sets up the toolbar, the list with swipe handling, and a live query on the
 * Room table "Zakat". The app bar's scroll offset decides whether the add button is extended or
 * shrunk. A banner ad is loaded on each resume for users without premium, paused and destroyed
 * with the activity, and removed when premium is found or onResult fires.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dao.welverex.CursorReader as ComputeCallable
import app.clicks.AppUtils
import app.binding.ArticleVideoBinding
import androidx.core.content.ContextCompat
import app.media.DimensionUtils
import prayer.PrayerTimesState
import app.recordings.MultiViewAdapter
import app.subscription.ResultCallback
import app.ui.binding.WebViewFragmentBinding
import viewmodel.ZakatViewModel
import app.bridge.ViewFinder as ViewLookup
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import androidx.room.RoomDatabase
import kotlin.math.abs

class ZakatActivity : AppCompatActivity(), SwipeListener, ResultCallback,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Set to this during onCreate and passed where an activity reference is needed; reading it
     * before that assignment throws because it is lateinit.
     */
    lateinit var activity: ZakatActivity
    lateinit var adapter: MultiViewAdapter
    lateinit var itemHelper: SwipeToDeleteCallback
    lateinit var viewModel: ZakatViewModel
    lateinit var binding: WebViewFragmentBinding
    /**
     * Exposed as a plain JVM field; it is still null when handed to the swipe callback in
     * onCreate.
     */
    @JvmField
    var items: List<*>? = null
    /**
     * Holds the current banner; it is null before the first load and after the banner is
     * destroyed, so every use checks for null first.
     */
    var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(ZakatViewModel::class.java)

        // Inflated with no parent, so the root view's own layout params come only from
        // setContentView.
        val rootView = layoutInflater.inflate(R.layout.activity_zakat, null, false)
        // Error raised when the layout lacks one of its required views
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
        val backButton = ViewLookup.findById(R.id.action_back, rootView) as ImageButton?
            ?: throw missingView(R.id.action_back)
        val infoButton = ViewLookup.findById(R.id.action_info, rootView) as ImageButton?
            ?: throw missingView(R.id.action_info)
        val adContainer = ViewLookup.findById(R.id.ad_container_view, rootView) as RelativeLayout?
            ?: throw missingView(R.id.ad_container_view)
        val addButton = ViewLookup.findById(R.id.add_new_zakat, rootView) as ExtendedFloatingActionButton?
            ?: throw missingView(R.id.add_new_zakat)
        // These views are only checked for existence and are not stored in the binding.
        if (ViewLookup.findById(R.id.arrow, rootView) as ImageView? == null) {
            throw missingView(R.id.arrow)
        }
        val bottomLayout = ViewLookup.findById(R.id.bottomLayout, rootView) as ConstraintLayout?
            ?: throw missingView(R.id.bottomLayout)
        val upgradeLayout = ViewLookup.findById(R.id.layout_upgrade, rootView) as ConstraintLayout?
            ?: throw missingView(R.id.layout_upgrade)
        val emptyLayout = ViewLookup.findById(R.id.layout_zakat_empty, rootView) as LinearLayout?
            ?: throw missingView(R.id.layout_zakat_empty)
        val contentScroll = ViewLookup.findById(R.id.layout_zakat_not_empty, rootView) as NestedScrollView?
            ?: throw missingView(R.id.layout_zakat_not_empty)
        val appBar = ViewLookup.findById(R.id.main_appbar, rootView) as AppBarLayout?
            ?: throw missingView(R.id.main_appbar)
        val collapsing = ViewLookup.findById(R.id.main_collapsing, rootView) as CollapsingToolbarLayout?
            ?: throw missingView(R.id.main_collapsing)
        if (ViewLookup.findById(R.id.premium, rootView) as ImageView? == null) {
            throw missingView(R.id.premium)
        }
        val recyclerView = ViewLookup.findById(R.id.rv_data, rootView) as RecyclerView?
            ?: throw missingView(R.id.rv_data)
        val titleView = ViewLookup.findById(R.id.title, rootView) as TextView?
            ?: throw missingView(R.id.title)
        val toolbar = ViewLookup.findById(R.id.toolbar, rootView) as Toolbar?
            ?: throw missingView(R.id.toolbar)
        if (ViewLookup.findById(R.id.tv_premium, rootView) as TextView? == null) {
            throw missingView(R.id.tv_premium)
        }
        if (ViewLookup.findById(R.id.tv_premium_desc, rootView) as TextView? == null) {
            throw missingView(R.id.tv_premium_desc)
        }
        // The layout root must be a CoordinatorLayout, otherwise this cast throws.
        val root = rootView as CoordinatorLayout
        binding = WebViewFragmentBinding(
            root, backButton, infoButton, adContainer, addButton, bottomLayout, upgradeLayout,
            emptyLayout, contentScroll, appBar, collapsing, recyclerView, titleView, toolbar
        )
        setContentView(root)
        // Must come before the dpToPx and SwipeToDeleteCallback calls below, which read this
        // lateinit field.
        activity = this

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val deviceHeight = displayMetrics.heightPixels
        val mXCollapying = binding.webView as CollapsingToolbarLayout
        val params = mXCollapying.getLayoutParams() as AppBarLayout.LayoutParams
        // The header height is the display height scaled by dpToPx(330) over dpToPx(812). If both
        // values use the same linear conversion, the ratio is 330/812, so a 1624-pixel-tall
        // display gives a 660-pixel header.
        params.height = (DimensionUtils.dpToPx(activity, 330f) / DimensionUtils.dpToPx(activity, 812f) * deviceHeight).toInt()
        mXCollapying.setLayoutParams(params)

        // set a toolbar
        setSupportActionBar(binding.previousButton as Toolbar)
        // Non-null here because setSupportActionBar was just called with the toolbar.
        val ab = supportActionBar!!
        ab.setDisplayShowTitleEnabled(false)
        (binding.titleView as TextView).text = getString(R.string.menu_zakat)

        val windowInsetsController = WindowInsetsControllerCompat(this.window, this.window.decorView)
        // False requests light status bar icons, which stay readable on the zakat_primary colour
        // set next.
        windowInsetsController.isAppearanceLightStatusBars = false
        this.window.statusBarColor = ContextCompat.getColor(this, R.color.zakat_primary)

        (binding.shareButton as AppBarLayout).addOnOffsetChangedListener(this)

        adapter = MultiViewAdapter(11, this, this)
        val layoutManager = LinearLayoutManager(this)
        (binding.separatorView as RecyclerView).layoutManager = layoutManager
        (binding.separatorView as RecyclerView).adapter = adapter
        // Receives the same adapter and RecyclerView that were just wired, so swipe actions act on
        // the list that is on screen.
        itemHelper = SwipeToDeleteCallback(
            activity,
            binding.separatorView as RecyclerView,
            items,
            this,
            adapter
        )

        // Reaches the RoomDatabase through the repository's daoSession, whose root is cast to
        // RoomDatabase.
        val liveData = (viewModel.repository.daoSession as ArticleVideoBinding).root as RoomDatabase
        // Room's invalidation tracker re-runs the given callable whenever the "Zakat" table
        // changes, outside a transaction, and publishes each result through the returned LiveData.
        val observer = liveData.invalidationTracker.createLiveData(arrayOf("Zakat"), false, ComputeCallable(27))
        // The observer is bound to this activity's lifecycle, so it gets updates only while the
        // activity is started and is removed when it is destroyed.
        observer.observe(this, ZakatListObserver(this))
        val intent = intent
        if (intent.hasExtra("add_new")) {
            if (intent.getBooleanExtra("add_new", false)) {
                // The edit screen opens only when the "add_new" extra is present and true, after a
                // 350 ms delay on the main thread.
                Handler(Looper.getMainLooper()).postDelayed(OpenEditRunnable(this), 350)
            }
        }

        (binding.backButton as ImageButton).setOnClickListener(ZakatClickListener(this, 0))
        (binding.nextContainer as ExtendedFloatingActionButton).setOnClickListener(ZakatClickListener(this, 1))
        (binding.externalButton as ImageButton).setOnClickListener(ZakatClickListener(this, 2))
        (binding.previousContainer as ConstraintLayout).setOnClickListener(ZakatClickListener(this, 3))

        // The same listener class is attached to four views, each with a distinct index from 0 to
        // 3.
        val dm = AppUtils.getDisplayMetrics(windowManager.defaultDisplay)
        // The width is converted from pixels to dp, which the adaptive banner API expects. For
        // example, 1080 pixels at density 2.75 gives 392 dp.
        val adWidth = (dm.widthPixels / dm.density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

        // The container is given the adaptive banner's height, converted back from dp to pixels,
        // so the space matches the ad.
        val llp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(this, adSize.getHeight().toFloat()).toInt())
        (binding.previousContainer as ConstraintLayout).layoutParams = llp

        // The inset listener receives the computed adSize along with the activity.
        ViewCompat.setOnApplyWindowInsetsListener((binding.progressBar as NestedScrollView), PrayerTimesState(9, this, adSize))
        ViewCompat.setOnApplyWindowInsetsListener((binding.reloadButton as ConstraintLayout), com.google.android.gms.internal.ads.StatusBarInsetsListener(17))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying the banner releases its resources, and clearing the field keeps later code
        // from using a destroyed view.
        if (adView != null) {
            adView!!.destroy()
            adView = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the banner while the activity is not in the foreground; onResume either reloads
        // or removes it.
        if (adView != null) {
            adView!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Don't display AdView if user has premium
        val hasPremium = (application as MyApplication).hasPremium()
        // Only load Ad if user not premium
        if (!hasPremium) {
            // Premium is checked on every resume. The current adView is passed in, and whatever
            // loadBanner returns becomes the banner to keep.
            adView = MyApplication.loadBanner(this, binding.nextButton as RelativeLayout, adView)
        }
        // Else destroy and hide banner ad
        else {
            if (adView != null) {
                adView!!.destroy()
                adView = null
            }
            (binding.nextButton as RelativeLayout).visibility = View.GONE
        }
    }

    /**
     * Does the same cleanup as the premium branch of onResume: destroys the banner and hides its
     * container.
     */
    override fun onResult() {
        if (adView != null) {
            adView!!.destroy()
            adView = null
        }
        (binding.nextButton as RelativeLayout).visibility = View.GONE
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset runs from 0 when the bar is fully expanded to minus the total scroll
        // range when it is fully collapsed.
        val maxScroll = appBarLayout.getTotalScrollRange()
        // For example, with a range of 500, an offset of -500 gives 1.0 and extends the button,
        // while -250 gives 0.5 and shrinks it.
        val percentage = abs(verticalOffset).toFloat() / maxScroll.toFloat()
        // Change the button's motion state depending on whether the app bar is fully collapsed
        if (percentage == 1f) {
            (binding.nextContainer as ExtendedFloatingActionButton).extend()
        } else {
            (binding.nextContainer as ExtendedFloatingActionButton).shrink()
        }
    }

    /**
     * A super call can only be made from inside the class, so this private wrapper lets the
     * companion reach it.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_MODE = 0

        // Lets other classes run the default back handling of the activity
        @JvmStatic
        fun callSuperOnBackPressed(activity: ZakatActivity) {
            activity.superOnBackPressed()
        }
    }
}
