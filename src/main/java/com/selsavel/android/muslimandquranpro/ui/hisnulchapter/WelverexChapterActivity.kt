/*
 * Shows the list of supplications for one category, or for all of them, chosen by the "id" extra,
 * with a category picker in a bottom sheet and a banner ad sized to the screen width. onCreate
 * inflates the layout, looks up each required view and wraps them in MainContentBinding. It then
 * fills ChapterAdapter, builds the picker from the view model's category list, and wires clicks to
 * ChapterNavListener and ChapterFilterListener. When opened from search, it also collects every
 * occurrence of the query across the list, so the "x of y" counter and match navigation can use
 * searchMatches and currentMatchIndex. The lifecycle callbacks load, pause and destroy the banner
 * depending on the premium status.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnulchapter

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ViewFinder
import app.clicks.AppUtils
import app.selrivan.ChapterAdapter
import app.selrivan.ChapterFilterListener
import app.selrivan.ChapterNavListener
import app.media.DimensionUtils
import app.model4.ReadingPosition
import app.model4.TranslatedNames
import app.subscription.ResultCallback
import app.ui.binding.MainContentBinding
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter
import recycler.RecyclerViewUtils
import privera.viewmodel.WelverexCategoryViewModel
import privera.viewmodel.PriveRaViewModel
import java.util.Locale
import java.util.regex.Pattern
import t5.ChapterState
import x1.AmountDisplay

/**
 * Implements ResultCallback so that onResult can drop the banner while the activity is still open.
 */
class WelverexChapterActivity : AppCompatActivity(), ResultCallback {
    lateinit var welverexViewModel: WelverexCategoryViewModel
    lateinit var duaViewModel: PriveRaViewModel
    lateinit var categoriesSheet: BottomSheetDialog
    lateinit var categoryPicker: NumberPicker
    /**
     * Display labels for categoryPicker, holding one English name per category, with the added
     * "all" entry at index 0.
     */
    lateinit var pickerValues: Array<String?>
    lateinit var chapterAdapter: ChapterAdapter
    /**
     * Category shown. 0 selects every supplication, and an absent "id" extra leaves it at -1.
     */
    @JvmField var categoryId = 0
    lateinit var binding: MainContentBinding
    @JvmField var fromSearch = false
    /**
     * One entry per occurrence of the search query, ordered by item and then by occurrence inside
     * the item. It stays empty unless the activity was opened from search.
     */
    @JvmField val searchMatches = ArrayList<ReadingPosition>()
    /**
     * Index into searchMatches of the match shown as current, shown to the user as this value plus
     * one.
     */
    @JvmField var currentMatchIndex = 0
    /**
     * Null while no banner is loaded and after each destroy, so every use checks it first.
     */
    var adView: AdView? = null

    /**
     * Destroys the banner and hides its host layout. Unlike onDestroy, this leaves the activity
     * running.
     */
    override fun onResult() {
        if (adView != null) {
            adView!!.destroy()
            adView = null
        }
        (binding.middleLayout as RelativeLayout).visibility = RelativeLayout.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        welverexViewModel = ViewModelProvider(this)[WelverexCategoryViewModel::class.java]
        duaViewModel = ViewModelProvider(this)[PriveRaViewModel::class.java]

        // Inflated with no parent. The cast at the binding step requires the root to be a
        // RelativeLayout.
        val rootView = layoutInflater.inflate(R.layout.activity_welverex_chapter, null, false)

        // Builds the error for the first required view that is missing from the layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Every lookup is required, including those whose result is discarded: a null for any id
        // throws NullPointerException naming that resource.
        val actionAll = ViewFinder.findView(R.id.actionAll, rootView) as RelativeLayout?
            ?: throw missingView(R.id.actionAll)
        val actionAllButton = ViewFinder.findView(R.id.action_all, rootView) as ImageButton?
            ?: throw missingView(R.id.action_all)
        ViewFinder.findView(R.id.actionAll1, rootView) as RelativeLayout?
            ?: throw missingView(R.id.actionAll1)
        val actionBack = ViewFinder.findView(R.id.action_back, rootView) as ImageButton?
            ?: throw missingView(R.id.action_back)
        val adContainerView = ViewFinder.findView(R.id.ad_container_view, rootView) as RelativeLayout?
            ?: throw missingView(R.id.ad_container_view)
        ViewFinder.findView(R.id.arrow, rootView) as ImageView?
            ?: throw missingView(R.id.arrow)
        ViewFinder.findView(R.id.bottomLayout, rootView) as LinearLayout?
            ?: throw missingView(R.id.bottomLayout)
        val icLeftArrow = ViewFinder.findView(R.id.ic_left_arrow, rootView) as ImageView?
            ?: throw missingView(R.id.ic_left_arrow)
        ViewFinder.findView(R.id.icon, rootView) as ImageView?
            ?: throw missingView(R.id.icon)
        val image = ViewFinder.findView(R.id.image, rootView) as ImageView?
            ?: throw missingView(R.id.image)
        val imgClose = ViewFinder.findView(R.id.img_close, rootView) as ImageView?
            ?: throw missingView(R.id.img_close)
        ViewFinder.findView(R.id.layoutClose, rootView) as RelativeLayout?
            ?: throw missingView(R.id.layoutClose)
        ViewFinder.findView(R.id.layoutLeftArrow, rootView) as RelativeLayout?
            ?: throw missingView(R.id.layoutLeftArrow)
        ViewFinder.findView(R.id.layoutRightArrow, rootView) as RelativeLayout?
            ?: throw missingView(R.id.layoutRightArrow)
        val layoutUpgrade = ViewFinder.findView(R.id.layout_upgrade, rootView) as ConstraintLayout?
            ?: throw missingView(R.id.layout_upgrade)
        ViewFinder.findView(R.id.premium, rootView) as ImageView?
            ?: throw missingView(R.id.premium)
        val rightArrow = ViewFinder.findView(R.id.right_arrow, rootView) as ImageView?
            ?: throw missingView(R.id.right_arrow)
        val rvData = ViewFinder.findView(R.id.rv_data, rootView) as RecyclerView?
            ?: throw missingView(R.id.rv_data)
        val scrollView = ViewFinder.findView(R.id.scrollView, rootView) as NestedScrollView?
            ?: throw missingView(R.id.scrollView)
        val search = ViewFinder.findView(R.id.search, rootView) as RelativeLayout?
            ?: throw missingView(R.id.search)
        val searchLayout = ViewFinder.findView(R.id.search_layout, rootView) as RelativeLayout?
            ?: throw missingView(R.id.search_layout)
        val titleView = ViewFinder.findView(R.id.title, rootView) as TextView?
            ?: throw missingView(R.id.title)
        val toolbarView = ViewFinder.findView(R.id.toolbar, rootView) as Toolbar?
            ?: throw missingView(R.id.toolbar)
        val tvCategory = ViewFinder.findView(R.id.tvCategory, rootView) as TextView?
            ?: throw missingView(R.id.tvCategory)
        val tvDesc = ViewFinder.findView(R.id.tvDesc, rootView) as TextView?
            ?: throw missingView(R.id.tvDesc)
        val tvIndex = ViewFinder.findView(R.id.tv_index, rootView) as TextView?
            ?: throw missingView(R.id.tv_index)
        ViewFinder.findView(R.id.tv_premium, rootView) as TextView?
            ?: throw missingView(R.id.tv_premium)
        ViewFinder.findView(R.id.tv_premium_desc, rootView) as TextView?
            ?: throw missingView(R.id.tv_premium_desc)
        val tvQuery = ViewFinder.findView(R.id.tv_query, rootView) as TextView?
            ?: throw missingView(R.id.tv_query)

        val rootLayout = rootView as RelativeLayout
        binding = MainContentBinding(
            rootLayout, actionAll, actionAllButton, actionBack, adContainerView, icLeftArrow,
            image, imgClose, layoutUpgrade, rightArrow, rvData, scrollView, search, searchLayout,
            titleView, toolbarView, tvCategory, tvDesc, tvIndex, tvQuery
        )
        setContentView(rootLayout)
        // This must come before the next line, because supportActionBar is only non-null once a
        // toolbar has been set.
        setSupportActionBar(binding.footerView as Toolbar)

        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.emptyText.text = intent.getStringExtra("category")
        binding.errorText.text = getString(R.string.welverex_category_desc, intent.getStringExtra("category"))
        // The drawable is picked by name from the category id, so id 5 gives "ic_hinsul_5".
        binding.thumbnailImage.setImageResource(com.bumptech.glide.DrawableUtils.drawableId(this, "ic_hinsul_" + intent.getIntExtra("id", -1)))
        binding.searchField.text = getString(R.string.menu_welverex_muslim)

        chapterAdapter = ChapterAdapter(this)
        RecyclerViewUtils.configure(binding.recyclerView)
        binding.recyclerView.adapter = chapterAdapter

        categoriesSheet = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.sheet_welverex_categories, null)
        categoriesSheet.setContentView(sheetView)
        categoryPicker = sheetView.findViewById(R.id.number_picker)
        sheetView.findViewById<View>(R.id.done)!!.setOnClickListener(ChapterFilterListener(this, 2))

        categoryId = intent.getIntExtra("id", -1)
        fromSearch = intent.getBooleanExtra("fromSearch", false)

        // Loaded before the search block, which scans this same list for matches.
        val allDuas = if (categoryId == 0) welverexViewModel.allCategories else welverexViewModel.getCategoryById(categoryId)

        if (fromSearch) {
            val result = intent.getSerializableExtra("details") as SearchItem?
            (binding.scrollContainer as RelativeLayout).visibility = RelativeLayout.VISIBLE
            // The "details" extra must be present whenever fromSearch is true, or the !! throws.
            chapterAdapter.highlightItem = result!!.index
            val query = result.getmQuery()
            chapterAdapter.query = query
            chapterAdapter.queryMode = com.bumptech.glide.SearchAndPlaceUtils.arabicSearchMode(query.lowercase(Locale.getDefault()))
            chapterAdapter.notifyDataSetChanged()
            // Posted so it runs on the main thread after the current work, once the adapter
            // changes above have been queued.
            binding.recyclerView.post(AmountDisplay(3, this, result))

            // When SearchAndPlaceUtils.arabicSearchMode gives a nonzero result for the lowercased query, the pattern comes from
            // SearchAndPlaceUtils.plainArabic. Otherwise the lowercased query text itself is the pattern, matched as literal text.
            val pattern =
                Pattern.compile(Pattern.quote(if (com.bumptech.glide.SearchAndPlaceUtils.arabicSearchMode(result.getmQuery().lowercase(Locale.getDefault())) != 0) com.bumptech.glide.SearchAndPlaceUtils.plainArabic(result.getmQuery().lowercase(Locale.getDefault())) else result.getmQuery().lowercase(Locale.getDefault())))
            // Example: item 0 has 2 matches, item 1 has 1, and result.index is 1. searchMatches
            // then gets (0,0), (0,1), (1,0) and currentMatchIndex becomes 2, so the label reads "3
            // of 3".
            for (i in allDuas.indices) {
                // Every item must be a BookmarkedTranslation, or the cast throws. Only its English
                // text is searched.
                val matcher = pattern.matcher((allDuas[i] as app.model4.BookmarkedTranslation).en.lowercase(Locale.getDefault()))
                var count = 0
                while (matcher.find()) {
                    val position = ReadingPosition()
                    position.scrollPosition = i
                    position.subIndex = count;
                    searchMatches.add(position)
                    count++
                }

                // Points at the last match found up to and including the result's item. If none
                // was found yet, this is -1 and the label shows 0.
                if (i == result.index) {
                    currentMatchIndex = searchMatches.size - 1
                }

                (binding.toolbarTitle as TextView).text = getString(R.string._of_, currentMatchIndex + 1, searchMatches.size)
                (binding.toolbar as TextView).text = getString(R.string.search_query, result.getmQuery())
            }
        } else {
            (binding.scrollContainer as RelativeLayout).visibility = RelativeLayout.GONE
        }

        // Set after the search block, which uses allDuas but does not change it.
        chapterAdapter.items = allDuas
        chapterAdapter.notifyDataSetChanged()

        val categories = duaViewModel.verses
        // Inserts the "all" entry at position 0 of the list the view model returned, so picker
        // index 0 lines up with categoryId 0.
        categories.add(0, TranslatedNames(getString(R.string.all_duas), "", "", "", "", "", "", "", ""))

        val categoryAdapter = HomeAdapter(this, categories, categoryId)

        pickerValues = arrayOfNulls(categories.size)
        // Copies each category's English name into the picker labels, keeping the same indices.
        for (idx in 0..<categories.size) {
            pickerValues[idx] = categories[idx].en
        }

        categoryPicker.wrapSelectorWheel = false
        categoryPicker.maxValue = categories.size - 1
        // displayedValues must have at least maxValue - minValue + 1 entries. Here it has exactly
        // categories.size.
        categoryPicker.displayedValues = pickerValues

        categoryAdapter.items = ChapterState(this, 8)


        (binding.rightButton as ImageButton).setOnClickListener(ChapterNavListener(this, 0))
        (binding.headerLayout as RelativeLayout).setOnClickListener(ChapterFilterListener(this, 0))
        (binding.leftButton as ImageButton).setOnClickListener(ChapterFilterListener(this, 1))
        (binding.cardLayout as RelativeLayout).setOnClickListener(ChapterNavListener(this, 1))
        (binding.bottomList as ImageView).setOnClickListener(ChapterNavListener(this, 2))
        // Each click target gets a listener built from this activity and a distinct integer.
        // ChapterFilterListener also serves the sheet's done button with value 2.
        binding.avatarImage.setOnClickListener(ChapterNavListener(this, 3))
        (binding.topList as ImageView).setOnClickListener(ChapterNavListener(this, 4))
        (binding.bottomContainer as ConstraintLayout).setOnClickListener(ChapterNavListener(this, 5))

        val display = windowManager.defaultDisplay
        val outMetrics = AppUtils.getDisplayMetrics(display)


        // The width in dp is pixels divided by density. For example, 1080 px at density 2.625
        // gives 411 dp for the adaptive banner request.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (outMetrics.widthPixels / outMetrics.density).toInt())
        // The banner height is returned in dp and converted to pixels before it is applied as the
        // container's height.
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(this, adSize.getHeight().toFloat()).toInt()
        )
        (binding.bottomContainer as ConstraintLayout).layoutParams = layoutParams
    }

    /**
     * Releases the banner so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (adView != null) {
            adView!!.destroy()
            adView = null
        }
    }

    /**
     * Pauses the banner while the activity is not in the foreground, and onResume takes it up
     * again.
     */
    override fun onPause() {
        super.onPause()

        if (adView != null) {
            adView!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so a change in premium status takes effect when the user
        // returns.
        if (!(application as MyApplication).hasPremium()) {

            // The current banner is passed in, and the returned one replaces the field.
            adView = MyApplication.loadBanner(this, binding.middleLayout as RelativeLayout, adView)
        } else {
            if (adView != null) {
                adView!!.destroy()
                adView = null
            }
            (binding.middleLayout as RelativeLayout).visibility = RelativeLayout.GONE
        }
    }

    companion object {
        /**
         * Matches the categoryId value that makes onCreate load every supplication.
         */
        const val defaultCategoryId = 0
    }
}
