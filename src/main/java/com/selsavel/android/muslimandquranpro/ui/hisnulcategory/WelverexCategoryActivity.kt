/*
 * Builds a screen that lists entries from a view model, with an "all duas" entry added at the
 * front, and can open in a search-result mode. onCreate gets three activity-scoped view models and
 * inflates the layout. It looks up every required view, aborting if one is missing, and bundles
 * them into a binding. It then styles the status bar, fills the adapter and, when "fromSearch" is
 * set, records each literal match of the query across the entries. Last, it attaches two LiveData
 * observers and coded click listeners that call back into this activity. The adView banner is
 * loaded in onResume for non-premium users, paused in onPause, and destroyed in onDestroy, in
 * onResult or once premium is detected.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnulcategory

import ui.category.actions.CategoryClickListener
import ui.category.actions.CategoryObserver
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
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
import app.ui.binding.WelverexCategoryBinding as ScreenLayoutBinding
import app.bridge.ViewFinder
import app.callbacks.WordAndDuaAdapter
import categories.CategoriesBinding
import com.bumptech.glide.SearchAndPlaceUtils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase_Impl
import com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem
import com.selsavel.android.muslimandquranpro.ui.tajweed.UiTaskRunnable
import androidx.core.content.ContextCompat
import app.dao.welverex.CursorReader as DaoCallable
import app.dao.welverex.AlphabetItemBinding as HisnulDao
import app.clicks.AppUtils as DisplayHelper
import app.welverex.Refreshable
import input.InputUtils
import app.media.DimensionUtils
import app.model4.ReadingPosition
import app.model4.TranslatedNames
import quran.navigation.DispatchRunnable
import app.subscription.ResultCallback
import privera.viewmodel.AsyncTaskViewModel
import privera.viewmodel.PriveRaViewModel
import privera.viewmodel.RoomBackedViewModel
import java.util.Locale
import java.util.regex.Pattern

class WelverexCategoryActivity : AppCompatActivity(), Refreshable, ResultCallback {
    lateinit var binding: ScreenLayoutBinding

    /**
     * Each view model comes from ViewModelProvider(this), so it is scoped to this activity and is
     * fetched before super.onCreate runs.
     */
    private lateinit var duaViewModel: PriveRaViewModel
    private lateinit var notesViewModel: RoomBackedViewModel
    private lateinit var welverexViewModel: AsyncTaskViewModel

    internal lateinit var adapter: WordAndDuaAdapter
    /**
     * Read from the intent in onCreate; when true, the search-result footer and match list are set
     * up.
     */
    @JvmField var fromSearch: Boolean = false
    /**
     * Null whenever no banner is held; each branch that destroys the banner resets it to null so
     * later calls skip it.
     */
    private var adView: AdView? = null
    /**
     * One entry per literal match: scrollPosition is the entry's index in the displayed list,
     * subIndex is the match's ordinal within that entry.
     */
    @JvmField val searchResults = ArrayList<ReadingPosition>()
    /**
     * Zero-based index into searchResults, shown to the user as currentMatch + 1.
     */
    @JvmField var currentMatch = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        duaViewModel = ViewModelProvider(this).get(PriveRaViewModel::class.java)
        notesViewModel = ViewModelProvider(this)[RoomBackedViewModel::class.java]
        welverexViewModel = ViewModelProvider(this)[AsyncTaskViewModel::class.java]
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false; the root only enters the window through
        // setContentView below.
        val root = layoutInflater.inflate(R.layout.activity_welverex_category, null, false)
        // Each lookup throws the NullPointerException from missingView when the id is absent, and
        // the nullable cast throws ClassCastException if the view has another type, so onCreate
        // stops at the first bad view.
        val actionBack = ViewFinder.find(R.id.action_back, root) as RelativeLayout?
            ?: throw missingView(root, R.id.action_back)
        val actionSearch = ViewFinder.find(R.id.action_search, root) as RelativeLayout?
            ?: throw missingView(root, R.id.action_search)
        val actionSettings = ViewFinder.find(R.id.action_settings, root) as RelativeLayout?
            ?: throw missingView(root, R.id.action_settings)
        val adContainer = ViewFinder.find(R.id.ad_container_view, root) as RelativeLayout?
            ?: throw missingView(root, R.id.ad_container_view)
        // Lookups whose result is discarded only check that the view exists.
        ViewFinder.find(R.id.arrow, root) as ImageView? ?: throw missingView(root, R.id.arrow)
        ViewFinder.find(R.id.asset1, root) as ImageView? ?: throw missingView(root, R.id.asset1)
        ViewFinder.find(R.id.bottomLayout, root) as LinearLayout?
            ?: throw missingView(root, R.id.bottomLayout)
        val header = ViewFinder.find(R.id.header, root) as View?
            ?: throw missingView(root, R.id.header)
        // Header children are searched inside header, not root, and any error names the header's
        // resource.
        val bookmarkAction = ViewFinder.find(R.id.action_bookmark, header) as LinearLayout?
            ?: throw missingView(header, R.id.action_bookmark)
        val notesAction = ViewFinder.find(R.id.action_notes, header) as LinearLayout?
            ?: throw missingView(header, R.id.action_notes)
        val bookmarkCount = ViewFinder.find(R.id.tv_bookmark_count, header) as TextView?
            ?: throw missingView(header, R.id.tv_bookmark_count)
        val noteCount = ViewFinder.find(R.id.tv_note_count, header) as TextView?
            ?: throw missingView(header, R.id.tv_note_count)
        val headerBinding = CategoriesBinding(bookmarkAction, notesAction, bookmarkCount, noteCount)
        val leftArrow = ViewFinder.find(R.id.ic_left_arrow, root) as ImageView?
            ?: throw missingView(root, R.id.ic_left_arrow)
        ViewFinder.find(R.id.icon, root) as ImageView? ?: throw missingView(root, R.id.icon)
        val closeImage = ViewFinder.find(R.id.img_close, root) as ImageView?
            ?: throw missingView(root, R.id.img_close)
        ViewFinder.find(R.id.layoutClose, root) as RelativeLayout?
            ?: throw missingView(root, R.id.layoutClose)
        ViewFinder.find(R.id.layoutLeftArrow, root) as RelativeLayout?
            ?: throw missingView(root, R.id.layoutLeftArrow)
        ViewFinder.find(R.id.layoutRightArrow, root) as RelativeLayout?
            ?: throw missingView(root, R.id.layoutRightArrow)
        val upgradeLayout = ViewFinder.find(R.id.layout_upgrade, root) as ConstraintLayout?
            ?: throw missingView(root, R.id.layout_upgrade)
        ViewFinder.find(R.id.premium, root) as ImageView? ?: throw missingView(root, R.id.premium)
        val rightArrow = ViewFinder.find(R.id.right_arrow, root) as ImageView?
            ?: throw missingView(root, R.id.right_arrow)
        val recyclerView = ViewFinder.find(R.id.rv_data, root) as RecyclerView?
            ?: throw missingView(root, R.id.rv_data)
        val scrollView = ViewFinder.find(R.id.scrollView, root) as NestedScrollView?
            ?: throw missingView(root, R.id.scrollView)
        val searchView = ViewFinder.find(R.id.search, root) as RelativeLayout?
            ?: throw missingView(root, R.id.search)
        val searchLayout = ViewFinder.find(R.id.search_layout, root) as RelativeLayout?
            ?: throw missingView(root, R.id.search_layout)
        ViewFinder.find(R.id.title, root) as TextView? ?: throw missingView(root, R.id.title)
        ViewFinder.find(R.id.toolbar, root) as Toolbar? ?: throw missingView(root, R.id.toolbar)
        ViewFinder.find(R.id.trans, root) as TextView? ?: throw missingView(root, R.id.trans)
        val indexView = ViewFinder.find(R.id.tv_index, root) as TextView?
            ?: throw missingView(root, R.id.tv_index)
        ViewFinder.find(R.id.tv_premium, root) as TextView?
            ?: throw missingView(root, R.id.tv_premium)
        ViewFinder.find(R.id.tv_premium_desc, root) as TextView?
            ?: throw missingView(root, R.id.tv_premium_desc)
        val queryView = ViewFinder.find(R.id.tv_query, root) as TextView?
            ?: throw missingView(root, R.id.tv_query)
        // Throws ClassCastException unless the inflated root is a RelativeLayout.
        val rootLayout = root as RelativeLayout
        binding = ScreenLayoutBinding(
            rootLayout, actionBack, actionSearch, actionSettings,
            adContainer, headerBinding, leftArrow, closeImage, upgradeLayout,
            rightArrow, recyclerView, scrollView, searchView, searchLayout,
            indexView, queryView
        )
        setContentView(rootLayout)
        val window = this.window
        // On API 30 and newer the insets controller sets the light status bar appearance; older
        // versions use window flags and system UI visibility to draw the layout behind the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            controller?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.welverex_primary))
        } else {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect,
            // and translucent status is cleared so the solid color shows.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.welverex_primary))
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            )
        }
        // Defaults to false when the extra is absent, which gives the plain list mode.
        fromSearch = intent.getBooleanExtra("fromSearch", false)

        adapter = WordAndDuaAdapter(this, this)
        InputUtils.setUpList(binding.bottomBar, 3)
        binding.bottomBar.adapter = adapter
        // The all_duas entry is inserted at index 0, so every entry from verses moves down by one;
        // details.index and each scrollPosition below are positions in this extended list.
        val list = duaViewModel.verses
        list.add(
            0, TranslatedNames(
                getString(R.string.all_duas), "", "", "", "", "",
                "", "", ""
            )
        )

        if (fromSearch) {
            binding.backButton.visibility = View.GONE
            // details!! throws NullPointerException if fromSearch is true but no "details" extra
            // was passed.
            val details = intent.getSerializableExtra("details") as SearchItem?
            binding.footerView.visibility = View.VISIBLE
            adapter.highlightItem = details!!.index
            adapter.query = details.getmQuery()
            details.type
            adapter.selectedPosition =
                SearchAndPlaceUtils.arabicSearchMode((adapter.query as String).lowercase(Locale.getDefault()))
            adapter.notifyDataSetChanged()
            // Posted to the list's message queue, so it runs after onCreate returns and
            // adapter.data has been set.
            binding.bottomBar.post(DispatchRunnable(26, this, details))
            var pattern: Pattern
            // When SearchAndPlaceUtils.arabicSearchMode of the lowered query is nonzero, the pattern is built from SearchAndPlaceUtils.plainArabic of it.
            // Otherwise the raw query is used. Either is compiled as literal text, so regex
            // metacharacters in it are matched as plain characters.
            if (SearchAndPlaceUtils.arabicSearchMode(details.getmQuery().lowercase(Locale.getDefault())) != 0) {
                pattern = Pattern.compile(
                    Pattern.quote(SearchAndPlaceUtils.plainArabic(
                        details.getmQuery().lowercase(Locale.getDefault())
                    ))
                )
            } else {
                pattern = Pattern.compile(Pattern.quote(details.getmQuery().lowercase(Locale.getDefault())))
            }
            // Example: query "al" with entry 0 "All Duas" and entry 1 "Salat al" gives
            // searchResults (0,0), (1,0), (1,1); with details.index 1, currentMatch becomes 2 and
            // the title shows 3 of 3.
            for (i in list.indices) {
                val matcher = pattern.matcher(
                    list[i].en.lowercase(Locale.getDefault())
                )
                // The match ordinal restarts at 0 for each entry.
                var p = 0
                while (matcher.find()) {
                    val position = ReadingPosition()
                    position.scrollPosition = i
                    position.subIndex = p++
                    searchResults.add(position)
                }
                // Points to the last match of the highlighted entry; if that entry has no match,
                // it keeps the last match of an earlier entry, or -1 (shown as 0) when none came
                // before.
                if (i == details.index) currentMatch = searchResults.size - 1
                // Title and subtitle are rewritten on every pass; only the values from the final
                // entry remain, and those reflect the full match count.
                binding.titleView.text = getString(
                    R.string._of_,
                    currentMatch + 1,
                    searchResults.size
                )
                binding.subtitleView.text = getString(
                    R.string.search_query,
                    details.getmQuery()
                )
            }
        } else binding.footerView.visibility = View.GONE

        // Goes through the file-private data extension, which writes adapter.items.
        adapter.data = list
        adapter.notifyDataSetChanged()

        // Two observers, built with codes 0 and 1, watch the notes view model's database LiveData
        // and a Room invalidation-tracker LiveData over the Dua, Chapter and Category tables; the
        // latter recomputes through DaoCallable(3) whenever one of those tables changes.
        notesViewModel.database.observe(
            this,
            CategoryObserver(this, 0)
        )
        ((welverexViewModel.repository.dao as HisnulDao).database as PriveRaDatabase_Impl)
            .invalidationTracker
            .createLiveData(arrayOf("Dua", "Chapter", "Category"), true, DaoCallable(3))
            .observe(
                this,
                CategoryObserver(this, 1)
            )
        // Each listener gets this activity and a different code from 0 to 9, one per view.
        binding.rootLayout.setOnClickListener(CategoryClickListener(this, 7))
        binding.backButton.setOnClickListener(CategoryClickListener(this, 8))
        binding.menuButton.setOnClickListener(CategoryClickListener(this, 9))
        binding.pinnedView.setOnClickListener(CategoryClickListener(this, 0))
        binding.imageThree.setOnClickListener(CategoryClickListener(this, 1))
        binding.iconView.setOnClickListener(CategoryClickListener(this, 2))
        binding.imageTwo.setOnClickListener(CategoryClickListener(this, 3))
        binding.listener.bookmarkButton.setOnClickListener(CategoryClickListener(this, 4))
        binding.listener.notesButton.setOnClickListener(CategoryClickListener(this, 5))
        binding.divider.post(UiTaskRunnable(this, 24))
        binding.cardView.setOnClickListener(CategoryClickListener(this, 6))
        // Width in pixels over density gives the width in dp that the adaptive banner API expects.
        val metrics: DisplayMetrics = DisplayHelper.getMetrics(windowManager.defaultDisplay)
        // Height of the adaptive banner for the current screen width, converted to pixels
        val i = DimensionUtils.dpToPx(
            this,
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                (metrics.widthPixels / metrics.density).toInt()
            ).height
        ).toInt()
        // Example: 1080 px at density 2.75 gives 392 dp; the banner height that AdSize returns in
        // dp is turned into pixels and set as the card's height, at full parent width.
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, i)
        binding.cardView.layoutParams = params
    }

    /**
     * getResourceName throws Resources.NotFoundException if the id is unknown, which replaces the
     * NullPointerException built here.
     */
    private fun missingView(parent: View, id: Int) =
        NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    override fun refresh() {
    }

    /**
     * The banner is destroyed and the reference cleared so it is not kept after the activity ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (adView != null) {
            adView?.destroy()
            adView = null
        }
    }

    /**
     * Only pauses; onResume hands the current adView back to loadBanner.
     */
    override fun onPause() {
        super.onPause()
        if (adView != null) {
            adView?.pause()
        }
    }

    /**
     * Premium is rechecked on every resume, so a purchase made while the activity is paused hides
     * the banner on return.
     */
    override fun onResume() {
        super.onResume()
        val isPremium = (application as MyApplication).hasPremium()
        // loadBanner receives the current adView and its return value replaces the field.
        if (!isPremium) adView = MyApplication.loadBanner(
            this,
            binding.animationView,
            adView
        ) else {
            if (adView != null) {
                adView?.destroy()
                adView = null
            }
            binding.animationView.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Same teardown as the premium branch of onResume: free the banner and hide its container.
     */
    override fun onResult() {
        if (adView != null) {
            adView?.destroy()
            adView = null
        }
        binding.animationView.visibility = View.GONE
    }
}

/**
 * File-private alias that reads and writes the adapter's items list, so the rest of the file can
 * refer to it as data.
 */
private var WordAndDuaAdapter.data: List<*>? get() = items; set(value) { items = value }
