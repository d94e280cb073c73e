/*
 * Shows the details screen for one book, chosen by the "bookId" and "exist" intent extras.
 * onCreate inflates the layout, checks that each required child exists, wraps the children in a
 * CalendarEventItemBinding, and sets up the toolbar and the list adapter. When exist is true, it
 * observes two Room tables for that id and sizes a banner container, and onResume then loads the
 * banner or, for premium users, removes it. When exist is false, it shows a WebView instead. The
 * adView field is shared by onResult and the lifecycle callbacks, and it is reset to null whenever
 * the banner is destroyed.
 */
package com.selsavel.android.muslimandquranpro.ui.bookabout

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import app.bridge.TaggedAdapter as BookAboutDaoImpl
import app.bridge.TaggedDelegate as BookDaoImpl
import app.bridge.RoomQueryRunner as QueryCallable
import app.bridge.ViewFinder
import app.clicks.AppUtils
import app.media.DimensionUtils
import network.NetworkUtils
import recycler.RecyclerViewUtils
import app.subscription.ResultCallback
import app.ui.binding.CalendarEventItemBinding
import bookui.BookInfoClickListener
import bookui.BookInfoObserver
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesAdapter2
import viewmodel.ContentViewModel
import viewmodel.NoteViewModel

class BookInfoActivity : AppCompatActivity(), ResultCallback {

    lateinit var binding : CalendarEventItemBinding
    lateinit var bookViewModel : NoteViewModel
    /**
     * Holds the banner returned by MyApplication.loadBanner in onResume. It is null before the
     * first load and after any destroy, which is why every use goes through a null-safe call.
     */
    var adView : AdView? = null
    lateinit var aboutViewModel : ContentViewModel
    lateinit var adapter : IslamicPlacesAdapter2
    /**
     * Destroys the banner, clears the field and hides titleLayout, the same steps onResume takes
     * for premium users.
     */
    override fun onResult() {
        adView?.let {
            it.destroy()
            adView = null
        }
        (binding.titleLayout as View).visibility = View.GONE
    }

    companion object {
        /**
         * Fallback for a missing "bookId" extra; no case in the web-page switch matches it, so
         * such a request loads no page.
         */
        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this activity, and their repositories' DAOs are cast
        // below to reach the Room databases.
        bookViewModel = ViewModelProvider(this)[NoteViewModel::class.java]
        aboutViewModel = ViewModelProvider(this)[ContentViewModel::class.java]

        val view = layoutInflater.inflate(R.layout.activity_book_info, null, false)
        // Every child of the layout must exist; the first missing one is reported by its resource name
        fun requireChild(viewId: Int): View = ViewFinder.findChildViewById(viewId, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        val actionBack = requireChild(R.id.action_back) as ImageButton
        val adContainer = requireChild(R.id.ad_container_view) as RelativeLayout
        requireChild(R.id.arrow) as ImageView
        val content = requireChild(R.id.content) as NestedScrollView
        val img = requireChild(R.id.img) as ImageView
        val layoutUpgrade = requireChild(R.id.layout_upgrade) as ConstraintLayout
        requireChild(R.id.premium) as ImageView
        val rvData = requireChild(R.id.rv_data) as RecyclerView
        val titleView = requireChild(R.id.title) as TextView
        val toolbar = requireChild(R.id.toolbar) as Toolbar
        val tvArabicName = requireChild(R.id.tv_arabic_name) as TextView
        val tvEngName = requireChild(R.id.tv_eng_name) as TextView
        requireChild(R.id.tv_premium) as TextView
        requireChild(R.id.tv_premium_desc) as TextView
        val webView = requireChild(R.id.web_view) as WebView
        // The inflated layout's root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        binding = CalendarEventItemBinding(root, actionBack, adContainer, content, img, layoutUpgrade,
            rvData, titleView, toolbar, tvArabicName, tvEngName, webView)
        setContentView(root)
        setSupportActionBar(binding.avatarView as Toolbar)
        // setSupportActionBar has just run, so the action bar is present; its own title is hidden
        // and a TextView carries the heading instead.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        (binding.dateText as TextView).setText(R.string.toolbar_overview)

        adapter = IslamicPlacesAdapter2()
        RecyclerViewUtils.setLayoutManager(binding.moreText as RecyclerView)
        (binding.moreText as RecyclerView).adapter = adapter
        // Missing extras give id 0 and exist false, which leads to the web branch with no page
        // loaded.
        val id = intent.getIntExtra("bookId",DEFAULT_ID)
        val exist = intent.getBooleanExtra("exist",false)
        // The local branch shows iconView and hides the WebView, then observes stored data instead
        // of loading a page.
        if (exist){
            (binding.iconView as View).visibility = View.VISIBLE
            // Below, each invalidation tracker yields LiveData that reruns a QueryCallable for
            // this id whenever the named table changes. The BookAbout query (second argument 0)
            // feeds observer 0 and the Book query (second argument 2) feeds observer 1, both tied
            // to this activity's lifecycle.
            binding.selectView.visibility = View.GONE
            ((aboutViewModel.repository.dao as BookAboutDaoImpl).database as RoomDatabase).invalidationTracker
                .createLiveData(arrayOf("BookAbout"), false, QueryCallable(id, 0))
                .observe(this, BookInfoObserver(this, 0))
            (bookViewModel.repository.dao as BookDaoImpl).database.invalidationTracker
                .createLiveData(arrayOf("Book"), false, QueryCallable(id, 2))
                .observe(this, BookInfoObserver(this, 1))

            binding.contentLayout.setOnClickListener(BookInfoClickListener(this, 0))

            // Sizes the container to the anchored adaptive banner's height before any banner is
            // loaded.
            val outMetrics: DisplayMetrics =

                AppUtils.getDisplayMetrics(windowManager.defaultDisplay)

            val density = outMetrics.density

            // Divides pixels by density: a 1080-pixel-wide screen at density 2.625 gives 411.43,
            // truncated to 411.
            val adWidth = (outMetrics.widthPixels / density).toInt()

            val adSize: AdSize =

                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,

                DimensionUtils.toPixels(this, adSize.height).toInt()

            )
            // Replaces contentLayout's layout params with full parent width and the banner height
            // passed through DimensionUtils.toPixels.
            binding.contentLayout.layoutParams = params
        }else{
            (binding.titleLayout as View).visibility = View.GONE
            (binding.iconView as View).visibility = View.GONE
            binding.selectView.visibility = View.VISIBLE
            (binding.selectView as WebView).webViewClient = WebViewClient()
            // Without a connection nothing is loaded and the WebView stays empty.
            if (NetworkUtils.isOnline(this)){
                // Ids 7 through 13 each map to one fixed page; any other id loads nothing.
                when(id){
                    7->{
                        (binding.selectView as WebView).loadUrl("https://en.wikipedia.org/wiki/Hadith_Qudse")
                    }
                    8->{
                        (binding.selectView as WebView).loadUrl("https://en.wikipedia.org/wiki/Al-Nawawi%27s_Forty_Hadith")
                    }
                    9->{
                        (binding.selectView as WebView).loadUrl("https://en.wikipedia.org/wiki/Muwatta_Imam_Malik")
                    }
                    10->{
                        (binding.selectView as WebView).loadUrl("https://en.wikipedia.org/wiki/Al-Shama%27il_al-Muhammadiyya")
                    }
                    11->{
                        (binding.selectView as WebView).loadUrl("https://en.wikipedia.org/wiki/The_Meadows_of_the_Righteous")
                    }
                    12->{
                        (binding.selectView as WebView).loadUrl("https://en.wikipedia.org/wiki/Al-Adab_al-Mufrad")
                    }
                    13->{
                        (binding.selectView as WebView).loadUrl("https://en.wikipedia.org/wiki/Bulugh_al-Maram")
                    }
                }
            }

        }


        // Set in both branches, unlike the contentLayout listener, which is attached only when
        // exist is true.
        binding.rootLayout.setOnClickListener(BookInfoClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
        // Clearing the field keeps later null-safe calls from reaching the destroyed banner.
        adView = null
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }
    override fun onResume() {
        super.onResume()
        // The flag is read again from the intent because it is not kept in a field; the web branch
        // never gets a banner.
        val exist = intent.getBooleanExtra("exist",false)
        if (exist){
            // Premium status is checked on every resume, so a change in status takes effect the
            // next time the screen returns to the foreground.
            if ((application as MyApplication).hasPremium())
            {
                adView?.let {
                    it.destroy()
                    adView = null
                }
                (binding.titleLayout as View).visibility = View.GONE
            }else{
                // loadBanner receives the current banner and titleLayout as its container, and its
                // result replaces the field.
                adView = MyApplication.loadBanner(this,binding.titleLayout as ViewGroup,adView)
            }
        }
    }
}
