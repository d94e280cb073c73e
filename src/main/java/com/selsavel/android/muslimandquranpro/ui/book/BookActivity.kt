/*
 * Builds a book screen: onCreate inflates activity_book, checks that each required view exists,
 * wraps the views in binding objects, then wires view models, a recycler adapter, click listeners
 * and an app bar offset listener. Three LiveData sources feed BookCountObserver instances tagged
 * 0, 1 and 2, and six BookNavigationListener instances tagged 0 to 5 handle taps. A banner ad
 * lives in adView: run and onResume load it unless the user has premium, while onResult, onPause
 * and onDestroy hide, pause or release it. onOffsetChanged fades header views as the app bar
 * collapses and records dayText visibility in titleVisible.
 */
package com.selsavel.android.muslimandquranpro.ui.book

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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.GenericFunction
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import app.ui.binding.CalendarEventItemBinding
import app.clicks.AppUtils
import direction.DirectionStepBinding
import app.ui.hadith.BookCountObserver
import app.ui.hadith.BookNavigationListener
import app.media.DimensionUtils
import app.recordings.MultiViewAdapter
import app.ui.settings.Action
import app.subscription.ResultCallback
import recycler.RecyclerViewUtils
import viewmodel.BookmarkViewModel
import viewmodel.HadithNoteViewModel
import viewmodel.HadithViewModel
import viewmodel.NoteViewModel
import kotlin.math.abs

/**
 * The activity is its own AppBarLayout offset listener and also implements Action and
 * ResultCallback, so run and onResult are interface entry points rather than lifecycle callbacks.
 */
class BookActivity : AppCompatActivity(), AppBarLayout.OnOffsetChangedListener, Action,
    ResultCallback {
    lateinit var contentViewModel: BookmarkViewModel
    lateinit var bookViewModel: NoteViewModel
    lateinit var searchViewModel: HadithViewModel
    lateinit var noteViewModel: HadithNoteViewModel
    lateinit var binding: CalendarEventItemBinding
    /**
     * Null while no banner is held; run and onResume set it, while onResult, onDestroy and the
     * premium branches destroy it and set it back to null.
     */
    var adView: AdView? = null
    lateinit var adapter: MultiViewAdapter
    /**
     * Starts true so that the first offset below 40% hides dayText; onCreate has already set its
     * alpha to 0, so it stays invisible until the app bar collapses.
     */
    var titleVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider scoped to this activity hands back the same instances after a
        // configuration change, so observed data survives recreation.
        bookViewModel = ViewModelProvider(this)[NoteViewModel::class.java]
        contentViewModel = ViewModelProvider(this)[BookmarkViewModel::class.java]
        searchViewModel = ViewModelProvider(this)[HadithViewModel::class.java]
        noteViewModel = ViewModelProvider(this)[HadithNoteViewModel::class.java]

        // Throws when a view the layout must contain is not found
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Inflated with no parent, so the root keeps only its own layout params; it is later cast
        // to CoordinatorLayout, which throws ClassCastException if the layout's root type ever
        // differs.
        val view = layoutInflater.inflate(R.layout.activity_book, null, false)
        val actionBack = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.action_back)
            ?: missingView(view, R.id.action_back)
        val actionSearch = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.action_search)
            ?: missingView(view, R.id.action_search)
        val actionSettings = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.action_settings)
            ?: missingView(view, R.id.action_settings)
        val adContainerView = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.ad_container_view)
            ?: missingView(view, R.id.ad_container_view)
        // The result is discarded, but the lookup still runs so a layout missing arrow,
        // main_collapsing, premium, toolbar, tv_premium or tv_premium_desc fails at startup with
        // the ID in the message.
        ViewBindings.findChildViewById<ImageView>(view, R.id.arrow)
            ?: missingView(view, R.id.arrow)
        val collapsingTitle = ViewBindings.findChildViewById<TextView>(view, R.id.collapsing_title)
            ?: missingView(view, R.id.collapsing_title)
        val header = ViewBindings.findChildViewById<View>(view, R.id.header)
            ?: missingView(view, R.id.header)
        // These four views are searched under header, not under the root, so their IDs must sit
        // inside the header's subtree.
        val actionBookmark = ViewBindings.findChildViewById<LinearLayout>(header, R.id.action_bookmark)
            ?: missingView(header, R.id.action_bookmark)
        val actionNotes = ViewBindings.findChildViewById<LinearLayout>(header, R.id.action_notes)
            ?: missingView(header, R.id.action_notes)
        val tvBookmarkCount = ViewBindings.findChildViewById<TextView>(header, R.id.tv_bookmark_count)
            ?: missingView(header, R.id.tv_bookmark_count)
        val tvNoteCount = ViewBindings.findChildViewById<TextView>(header, R.id.tv_note_count)
            ?: missingView(header, R.id.tv_note_count)
        val headerBinding = DirectionStepBinding(actionBookmark, actionNotes, tvBookmarkCount, tvNoteCount)
        val layoutUpgrade = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_upgrade)
            ?: missingView(view, R.id.layout_upgrade)
        val mainAppbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.main_appbar)
            ?: missingView(view, R.id.main_appbar)
        ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.main_collapsing)
            ?: missingView(view, R.id.main_collapsing)
        ViewBindings.findChildViewById<ImageView>(view, R.id.premium)
            ?: missingView(view, R.id.premium)
        val rvData = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_data)
            ?: missingView(view, R.id.rv_data)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: missingView(view, R.id.title)
        ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: missingView(view, R.id.toolbar)
        val tvBookCount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_book_count)
            ?: missingView(view, R.id.tv_book_count)
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_premium)
            ?: missingView(view, R.id.tv_premium)
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_premium_desc)
            ?: missingView(view, R.id.tv_premium_desc)
        val root = view as CoordinatorLayout
        // Arguments are positional and must follow the constructor's order; after this point the
        // class reaches views only through this object's properties.
        binding = CalendarEventItemBinding(
            root, actionBack, actionSearch, actionSettings, adContainerView, collapsingTitle,
            headerBinding, layoutUpgrade, mainAppbar, rvData, title, tvBookCount
        )
        setContentView(root)

        val window = this.window
        // From API 30, setDecorFitsSystemWindows(false) lets content draw behind the system bars,
        // and the light-status-bar appearance flag switches to dark status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            controller?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
            window.statusBarColor = ContextCompat.getColor(this, R.color.hadith_primary)
        } else {
            // Before API 30 the same edge-to-edge layout comes from LAYOUT_FULLSCREEN with
            // LAYOUT_STABLE. Translucent status is cleared so that statusBarColor takes effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.hadith_primary)
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        // Hidden at first; onOffsetChanged raises the alpha only once the bar is at least 40%
        // collapsed.
        binding.dayText.alpha = 0f

        adapter = MultiViewAdapter(this, this, 15)
        // moreText is cast to RecyclerView, so a view of any other type throws here.
        RecyclerViewUtils.setupRecycler(binding.moreText as RecyclerView)
        (binding.moreText as RecyclerView).adapter = adapter

        // Each count source has its own observer tag: 0 for NoteViewModel notes, 1 for a Room
        // InvalidationTracker LiveData that recomputes inside a transaction whenever the "Content"
        // table changes, and 2 for HadithNoteViewModel notes.
        bookViewModel.notes.observe(this, BookCountObserver(this, 0))
        ((searchViewModel.repository.bookmarkState as app.bridge.HadithBookmarkState).database as androidx.room.RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("Content"), true, GenericFunction(26))
            .observe(this, BookCountObserver(this, 1))
        noteViewModel.notes.observe(this, BookCountObserver(this, 2))
        (binding.selectView as AppBarLayout).addOnOffsetChangedListener(this)
        (binding.avatarView as DirectionStepBinding).bookmarkLayout.setOnClickListener(BookNavigationListener(this, 2))
        (binding.avatarView as DirectionStepBinding).notesLayout.setOnClickListener(BookNavigationListener(this, 3))
        // Each tappable view gets a BookNavigationListener with its own tag from 0 to 5; the tag
        // alone tells the listeners apart.
        binding.rootLayout.setOnClickListener(BookNavigationListener(this, 4))
        (binding.iconView as View).setOnClickListener(BookNavigationListener(this, 5))
        (binding.titleLayout as View).setOnClickListener(BookNavigationListener(this, 0))
        binding.contentLayout.setOnClickListener(BookNavigationListener(this, 1))

        // The width passed in is in dp: for example, 1080 px at density 2.75 gives 392 dp, and the
        // adaptive banner height is computed for that width.
        val size =
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, AppUtils.getDisplayMetrics(windowManager.defaultDisplay).run {  (widthPixels / density).toInt() })
        // AdSize reports height in dp, so it is converted to pixels before being used as a layout
        // height.
        val height = DimensionUtils.dpToPx(this, size.height)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())
        // contentLayout is given the banner's height at full width, so the space is reserved
        // before any ad loads.
        binding.contentLayout.layoutParams = layoutParams
    }

    /**
     * Shows or removes the banner according to premium status, with the same logic as onResume.
     */
    override fun run() {
        if (!(application as MyApplication).hasPremium()) {
            adView = MyApplication.loadBanner(
                this,
                binding.eventIcon,
                adView
            )
        } else {
            // Destroying the ad before dropping the reference releases its resources, rather than
            // leaving them to an orphaned view.
            if (adView != null) {
                adView!!.destroy()
                adView = null
            }
            binding.eventIcon.visibility = View.GONE
        }
    }

    /**
     * Pauses the banner while the activity is in the background; the safe call skips this when no
     * ad is held.
     */
    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    /**
     * Releases the banner when the activity ends, so the ad does not outlive it.
     */
    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
        adView = null
    }

    /**
     * Unlike run and onResume, this path does not check premium: it always removes the ad and
     * hides its container.
     */
    override fun onResult() {
        if (adView != null) {
            adView!!.destroy()
            adView = null
        }
        binding.eventIcon.visibility = View.GONE
    }

    /**
     * Runs on each return to the foreground, so a premium change made elsewhere takes effect here.
     */
    override fun onResume() {
        super.onResume()
        if (!(application as MyApplication).hasPremium()) {
            adView = MyApplication.loadBanner(
                this,
                binding.eventIcon,
                adView
            )
        } else {
            if (adView != null) {
                adView!!.destroy()
                adView = null
            }
            binding.eventIcon.visibility = View.GONE
        }
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and -totalScrollRange when fully
     * collapsed, so percent climbs from 0 to 1 as the bar collapses.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val maxScroll = appBarLayout.totalScrollRange
        val percent = abs(verticalOffset).toFloat() / maxScroll // between 0 and 1
        if (percent >= 0.4f) {
            if (!titleVisible) {
                binding.dayText.visibility = View.VISIBLE
                titleVisible = true
            }
            // Maps the 0.4 to 1 range onto alpha: at 0.4 the alpha is 0.4*1.66-0.66 = 0.004, at
            // 0.7 it is about 0.50, and at 1.0 it is 1.0.
            val ratio = percent * 1.66f - 0.66f
            binding.dayText.alpha = ratio
        } else {
            // Below 40% the other two views are faded through RecyclerViewUtils.fadeView, each
            // with its own factor (2.5 and 5).
            RecyclerViewUtils.fadeView(percent, 2.5f, 1f, binding.dateText)
            RecyclerViewUtils.fadeView(percent, 5f, 1f, binding.nameText)
            // The titleVisible flag makes visibility change only on crossing 40%, not on every
            // offset callback.
            if (titleVisible) {
                binding.dayText.visibility = View.GONE
                titleVisible = false
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
