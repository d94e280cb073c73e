/*
 * Shows one book's list screen, with a banner ad for users who are not premium. onCreate inflates
 * the layout, fails fast on any missing view, builds the binding and reads the book id from the
 * intent. It then subscribes to two Room queries, on the "Book" and "Kitab" tables, whose results
 * go to observers that drive the list. The adView field is shared by onResume, onPause, onDestroy
 * and onResult: onResume creates or reuses the banner, and the other three pause or release it.
 */
package com.selsavel.android.muslimandquranpro.ui.kitab

import androidx.room.RoomDatabase
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.TaggedDelegate as BookDao_Impl
import app.bridge.ApplicationHolder as KitabDao_Impl
import app.model.Kitab
import app.bridge.RoomQueryRunner
import app.bridge.ViewFinder
import app.clicks.AppUtils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import app.ui.binding.ListRowBinding
import app.kitab.KitabAdapter
import app.kitab.KitabClickListener
import app.kitab.KitabSearchObserver
import app.media.DimensionUtils
import app.subscription.ResultCallback
import viewmodel.BookmarkViewModel
import viewmodel.ContentViewModel
import viewmodel.NoteViewModel

/**
 * Implements ResultCallback so outside code can take down the banner through onResult.
 */
class KitabActivity : AppCompatActivity(), ResultCallback {

    /**
     * Each view model comes from ViewModelProvider in onCreate, so it outlives configuration
     * changes of this activity.
     */
    lateinit var indexViewModel : ContentViewModel
    lateinit var kitabViewModel : BookmarkViewModel
    lateinit var bookViewModel : NoteViewModel

    /**
     * Filled from the "bookId" extra and passed to both Room queries; it stays 0 when the extra is
     * absent.
     */
    @JvmField
    var bookId: Int = 0
    /**
     * When true, onCreate hides binding.contentLayout.
     */
    @JvmField
    var fromSearch: Boolean = false
    lateinit var adapter: KitabAdapter
    @JvmField
    val items = ArrayList<Kitab>()
    @JvmField
    var selectedPosition = 0
    lateinit var layoutManager: LinearLayoutManager
    lateinit var binding: ListRowBinding
    @JvmField
    var searchQuery = ""

    companion object {
        @JvmField
        val initialOffset = 0
    }

    /**
     * Nulling the reference keeps onPause and onDestroy from touching a destroyed banner. A later
     * onResume for a non-premium user loads a banner again, but the overlay stays hidden unless
     * something shows it.
     */
    override fun onResult() {
        adView?.destroy()
        adView = null
        binding.overlayLayout.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookViewModel = ViewModelProvider(this)[NoteViewModel::class.java]
        kitabViewModel = ViewModelProvider(this)[BookmarkViewModel::class.java]
        indexViewModel = ViewModelProvider(this)[ContentViewModel::class.java]

        // Inflated with no parent, so the root's layout params are resolved only when
        // setContentView attaches it.
        val rootView = layoutInflater.inflate(R.layout.activity_kitab, null, false)

        // The first required view that the layout lacks stops the screen.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each lookup is cast to a nullable type, and missingView throws when it is null. Lookups
        // whose results are discarded only prove the view exists.
        val actionBack = ViewFinder.findChildViewById(R.id.action_back, rootView) as ImageButton?
            ?: missingView(R.id.action_back)
        val actionInfo = ViewFinder.findChildViewById(R.id.action_info, rootView) as ImageButton?
            ?: missingView(R.id.action_info)
        val actionSearch = ViewFinder.findChildViewById(R.id.action_search, rootView) as ImageButton?
            ?: missingView(R.id.action_search)
        val adContainer = ViewFinder.findChildViewById(R.id.ad_container_view, rootView) as RelativeLayout?
            ?: missingView(R.id.ad_container_view)
        ViewFinder.findChildViewById(R.id.arrow, rootView) as ImageView?
            ?: missingView(R.id.arrow)
        ViewFinder.findChildViewById(R.id.bottomLayout, rootView) as LinearLayout?
            ?: missingView(R.id.bottomLayout)
        val icLeftArrow = ViewFinder.findChildViewById(R.id.ic_left_arrow, rootView) as ImageView?
            ?: missingView(R.id.ic_left_arrow)
        ViewFinder.findChildViewById(R.id.icon, rootView) as ImageView?
            ?: missingView(R.id.icon)
        val imgClose = ViewFinder.findChildViewById(R.id.img_close, rootView) as ImageView?
            ?: missingView(R.id.img_close)
        ViewFinder.findChildViewById(R.id.layoutClose, rootView) as RelativeLayout?
            ?: missingView(R.id.layoutClose)
        ViewFinder.findChildViewById(R.id.layoutLeftArrow, rootView) as RelativeLayout?
            ?: missingView(R.id.layoutLeftArrow)
        ViewFinder.findChildViewById(R.id.layoutRightArrow, rootView) as RelativeLayout?
            ?: missingView(R.id.layoutRightArrow)
        val layoutUpgrade = ViewFinder.findChildViewById(R.id.layout_upgrade, rootView) as ConstraintLayout?
            ?: missingView(R.id.layout_upgrade)
        ViewFinder.findChildViewById(R.id.premium, rootView) as ImageView?
            ?: missingView(R.id.premium)
        val rightArrow = ViewFinder.findChildViewById(R.id.right_arrow, rootView) as ImageView?
            ?: missingView(R.id.right_arrow)
        val rvData = ViewFinder.findChildViewById(R.id.rv_data, rootView) as RecyclerView?
            ?: missingView(R.id.rv_data)
        val search = ViewFinder.findChildViewById(R.id.search, rootView) as RelativeLayout?
            ?: missingView(R.id.search)
        val searchLayout = ViewFinder.findChildViewById(R.id.search_layout, rootView) as RelativeLayout?
            ?: missingView(R.id.search_layout)
        val subTitle = ViewFinder.findChildViewById(R.id.sub_title, rootView) as TextView?
            ?: missingView(R.id.sub_title)
        val titleText = ViewFinder.findChildViewById(R.id.title, rootView) as TextView?
            ?: missingView(R.id.title)
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, rootView) as Toolbar?
            ?: missingView(R.id.toolbar)
        val tvIndex = ViewFinder.findChildViewById(R.id.tv_index, rootView) as TextView?
            ?: missingView(R.id.tv_index)
        ViewFinder.findChildViewById(R.id.tv_premium, rootView) as TextView?
            ?: missingView(R.id.tv_premium)
        ViewFinder.findChildViewById(R.id.tv_premium_desc, rootView) as TextView?
            ?: missingView(R.id.tv_premium_desc)
        val tvQuery = ViewFinder.findChildViewById(R.id.tv_query, rootView) as TextView?
            ?: missingView(R.id.tv_query)

        // Throws ClassCastException if the layout's root is not a RelativeLayout.
        val root = rootView as RelativeLayout
        // The constructor takes its 17 views by position, so their order must match its parameter
        // list.
        binding = ListRowBinding(
            root, actionBack, actionInfo, actionSearch, adContainer, icLeftArrow,
            imgClose, layoutUpgrade, rightArrow, rvData, search, searchLayout,
            subTitle, titleText, toolbar, tvIndex, tvQuery
        )
        setContentView(root)

        // Missing extras fall back to 0 and false.
        bookId = intent.getIntExtra("bookId", 0)
        fromSearch = intent.getBooleanExtra("fromSearch", false)

        // After setSupportActionBar, supportActionBar is non-null, so the !! holds.
        setSupportActionBar(binding.spacerView as androidx.appcompat.widget.Toolbar)
        supportActionBar!!.show()

        (bookViewModel.repository.dao as BookDao_Impl).database.invalidationTracker
            .createLiveData(arrayOf("Book"), false, RoomQueryRunner(bookId, 3))
            .observe(this, KitabSearchObserver(this, 1))

        // The LiveData built from invalidationTracker reruns its RoomQueryRunner whenever the
        // named table changes. The boolean is Room's inTransaction flag, so only the "Kitab" query
        // runs inside a transaction. LiveData delivers only once the activity is STARTED, after
        // onCreate returns, so assigning the lateinit adapter after registering the "Book"
        // observer is fine.
        adapter = KitabAdapter(this)
        layoutManager = LinearLayoutManager(this)
        (binding.labelText as RecyclerView).layoutManager = layoutManager
        (binding.labelText as RecyclerView).adapter = adapter

        ((kitabViewModel.repository.dao as KitabDao_Impl).database as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("Kitab"), true, RoomQueryRunner(bookId, 5))
            .observe(this, KitabSearchObserver(this, 0))


        // The listener on contentLayout is still attached below, but it cannot fire while the view
        // is gone.
        if (fromSearch){
            binding.contentLayout.visibility = View.GONE
        }

        // All eight listeners share one KitabClickListener class and differ only by the index 0 to
        // 7.
        binding.primaryLayout.setOnClickListener(KitabClickListener(this, 0))

        binding.contentLayout.setOnClickListener(KitabClickListener(this, 1))

        binding.footerText.setOnClickListener(KitabClickListener(this, 2))

        binding.dividerView.setOnClickListener(KitabClickListener(this, 3))

        binding.iconImage.setOnClickListener(KitabClickListener(this, 4))

        binding.badgeImage.setOnClickListener(KitabClickListener(this, 5))

        binding.secondaryLayout.setOnClickListener(KitabClickListener(this, 6))

        binding.arrowImage.setOnClickListener(KitabClickListener(this, 7))

        // Converts the screen width to dp for the adaptive banner. For example, 1080 px at density
        // 2.75 gives 392.7, which toInt truncates to 392.
        val display = windowManager.defaultDisplay
        val outMetrics = AppUtils.getDisplayMetrics(display)
        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels
        val adWidth = (adWidthPixels / density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

        // The upgrade banner takes the height of an adaptive ad.
        val lp: ViewGroup.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(this, adSize.height).toInt()
        )
        // Fresh RelativeLayout.LayoutParams replace the XML ones, so any alignment rules the
        // layout set for this view are dropped.
        binding.arrowImage.layoutParams = lp

    }

    /**
     * Null while no banner exists; set from the return value of MyApplication.loadBanner in
     * onResume.
     */
    var adView: AdView? = null

    /**
     * Releases the banner so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (adView != null){
            adView!!.destroy()
            adView = null
        }
    }

    /**
     * Pauses the banner, if one exists, while the activity is in the background.
     */
    override fun onPause() {
        super.onPause()

        if (adView != null){
            adView!!.pause()
        }
    }

    /**
     * Premium status is checked on every resume, so a purchase made elsewhere removes the ad on
     * return. loadBanner receives the current adView, and its result replaces the field.
     */
    override fun onResume() {
        super.onResume()

        if (! (application as MyApplication).hasPremium()){
            adView = MyApplication.loadBanner(this, binding.overlayLayout as android.view.ViewGroup, adView)
        } else {
            if (adView != null) {
                adView!!.destroy()
                adView = null
            }
            binding.overlayLayout.visibility = View.GONE
        }

    }

}
