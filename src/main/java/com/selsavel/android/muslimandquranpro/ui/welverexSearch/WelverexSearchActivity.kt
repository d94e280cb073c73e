/*
 * Runs a search screen with a text field, five filter tabs, a row of recent-search chips and a
 * RecyclerView of results. onCreate must run first: it assigns binding, preferences, settings and
 * uiHandler, and setTabSelected, onResume and onDestroy all read them. The tabs are tinted from
 * the search flags in saved settings. Recent searches are read from AppSharedPreferences in
 * onCreate and read again on every onResume, where the chip group is rebuilt. Clicks on tabs,
 * chips, cancel and clear, text changes and list touches all go to listener objects built with
 * this activity and an integer code.
 */
package com.selsavel.android.muslimandquranpro.ui.welverexSearch

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import bindings.CategoriesBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.DrawableUtils
import com.bytedance.sdk.openadsdk.common.KeyboardHidingTouchListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.play.core.assetpacks.s_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.privera.SettingsModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter
import com.selsavel.android.muslimandquranpro.ui.tajweed.UiTaskRunnable
import androidx.core.content.ContextCompat
import keyboard.KeyboardUtils
import recycler.RecyclerViewUtils
import ui.hisnulsearch.WelverexSearchClickListener
import ui.hisnulsearch.WelverexSearchTask
import app.callbacks.ChipShapeModel
import app.callbacks.CornerSize
import app.callbacks.MultiListener
import tabbindings.ContentBinding
import input.InputUtils
import app.bridge.ViewFinder
import privera.viewmodel.AsyncTaskViewModel
import privera.viewmodel.WelverexCategoryViewModel
import privera.viewmodel.PriveRaViewModel

class WelverexSearchActivity : AppCompatActivity() {
    companion object {
        const val INITIAL_TAB = 0
    }

    /**
     * Assigned in onCreate before any other member reads it, and read again in onResume to reload
     * recent searches.
     */
    lateinit var preferences: AppSharedPreferences
    /**
     * The three view models are fetched with ViewModelProvider(this), so each is scoped to this
     * activity and the same instance comes back when the activity is recreated after a
     * configuration change.
     */
    lateinit var searchViewModel: WelverexCategoryViewModel
    lateinit var mainViewModel: AsyncTaskViewModel
    lateinit var historyViewModel: PriveRaViewModel
    /**
     * Built in onCreate from the checked views. Everything later reaches views only through its
     * properties, cast to their concrete types, so its constructor argument order must match those
     * casts.
     */
    lateinit var binding: s_2
    lateinit var settings: SettingsModel
    @JvmField
    var recentSearches: MutableList<String?>? = null
    @JvmField
    var query: String? = null
    /**
     * Nullable and only touched here in onDestroy, where it is cancelled when non-null.
     */
    var searchTask: WelverexSearchTask? = null
    @JvmField
    var selectedTab = 0
    lateinit var searchAdapter: HajjAndUmrahGuideAdapter
    lateinit var uiHandler: Handler
    @JvmField
    val listener = UiTaskRunnable(this, 22)

    /**
     * Teardown relies on uiHandler having been assigned in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every callback and message queued on uiHandler, whatever posted
        // them, so none of them runs on the main looper after the activity is destroyed.
        uiHandler.removeCallbacksAndMessages(null)
        if (searchTask != null) {
            // The safe call repeats the null check because searchTask is a mutable property, and
            // Kotlin cannot smart-cast it after the if test.
            searchTask?.cancel(true)
        }
    }

    /**
     * Work runs in a fixed order: view models, view lookup and binding, window styling,
     * preferences and settings, tab tints, the handler, listeners, chips, the result list and
     * finally input focus. setTabSelected and every listener line read binding, so they must stay
     * after it is assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchViewModel = ViewModelProvider(this)[WelverexCategoryViewModel::class.java]
        mainViewModel = ViewModelProvider(this)[AsyncTaskViewModel::class.java]
        historyViewModel = ViewModelProvider(this)[PriveRaViewModel::class.java]

        // Bind views, failing on the first missing required view
        val view = layoutInflater.inflate(R.layout.activity_welverex_search, null, false)
        // Each lookup uses a nullable cast, so a missing view gives null and the elvis throws with
        // the resource name. A view that exists but has another type still throws
        // ClassCastException from the cast itself.
        val chipGroup = ViewFinder.findChildViewById(R.id.chip_group, view) as ChipGroup?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.chip_group))
        val clearText = ViewFinder.findChildViewById(R.id.clear, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clear))
        val topBar = ViewFinder.findChildViewById(R.id.custom_topbar, view) as View?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.custom_topbar))
        // From here the parent passed is topBar rather than the root, so these ids are looked up
        // under the top bar's subtree.
        val cancel = ViewFinder.findChildViewById(R.id.cancel, topBar) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + topBar.resources.getResourceName(R.id.cancel))
        val clearIcon = ViewFinder.findChildViewById(R.id.clear_icon, topBar) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + topBar.resources.getResourceName(R.id.clear_icon))
        val searchInput = ViewFinder.findChildViewById(R.id.et_search, topBar) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: " + topBar.resources.getResourceName(R.id.et_search))
        // The result is discarded; the lookup only makes startup fail if layout_search is absent
        // or not a RelativeLayout.
        ViewFinder.findChildViewById(R.id.layout_search, topBar) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + topBar.resources.getResourceName(R.id.layout_search))
        // searchTabs becomes the parent for the icon, tab and label lookups that follow, and is
        // cast to LinearLayout further down.
        val searchTabs = ViewFinder.findChildViewById(R.id.search_tabs, topBar) as View?
            ?: throw NullPointerException("Missing required view with ID: " + topBar.resources.getResourceName(R.id.search_tabs))
        val iconArabic = ViewFinder.findChildViewById(R.id.iconArabic, searchTabs) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.iconArabic))
        val iconCategory = ViewFinder.findChildViewById(R.id.iconCategory, searchTabs) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.iconCategory))
        val iconChapter = ViewFinder.findChildViewById(R.id.iconChapter, searchTabs) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.iconChapter))
        val iconTranslation = ViewFinder.findChildViewById(R.id.iconTranslation, searchTabs) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.iconTranslation))
        val iconTransliteration = ViewFinder.findChildViewById(R.id.iconTransliteration, searchTabs) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.iconTransliteration))
        val tab0 = ViewFinder.findChildViewById(R.id.tab0, searchTabs) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.tab0))
        val tab1 = ViewFinder.findChildViewById(R.id.tab1, searchTabs) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.tab1))
        val tab2 = ViewFinder.findChildViewById(R.id.tab2, searchTabs) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.tab2))
        val tab3 = ViewFinder.findChildViewById(R.id.tab3, searchTabs) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.tab3))
        val tab4 = ViewFinder.findChildViewById(R.id.tab4, searchTabs) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.tab4))
        val labelArabic = ViewFinder.findChildViewById(R.id.tvLabelArabic, searchTabs) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.tvLabelArabic))
        val labelCategory = ViewFinder.findChildViewById(R.id.tvLabelCategory, searchTabs) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.tvLabelCategory))
        val labelChapter = ViewFinder.findChildViewById(R.id.tvLabelChapter, searchTabs) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.tvLabelChapter))
        val labelTranslation = ViewFinder.findChildViewById(R.id.tvLabelTranslation, searchTabs) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.tvLabelTranslation))
        val labelTransliteration = ViewFinder.findChildViewById(R.id.tvLabelTransliteration, searchTabs) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + searchTabs.resources.getResourceName(R.id.tvLabelTransliteration))
        val tabsLayout = searchTabs as LinearLayout
        // All fifteen arguments are positional and many share a type (five ImageViews, five
        // ConstraintLayouts, five TextViews), so a swapped pair still compiles. Later code reads
        // the tabs as cardView, menuButton, animationView, pinnedView and footerView, which
        // depends on this order.
        val content = ContentBinding(
            iconArabic, iconCategory, iconChapter, iconTranslation, iconTransliteration,
            tab0, tab1, tab2, tab3, tab4,
            labelArabic, labelCategory, labelChapter, labelTranslation, labelTransliteration
        )
        val toolbar = topBar as Toolbar
        // Later code reads these back as cancel, clearIcon, searchInput and content.
        val categories = CategoriesBinding(cancel, clearIcon, searchInput, content)
        // Like the layout_search check, this lookup and those for icon1, search_bar, textView and
        // textView1 keep nothing and only guard against a missing or mistyped view.
        ViewFinder.findChildViewById(R.id.icon, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        ViewFinder.findChildViewById(R.id.icon1, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon1))
        val loadingProgress = ViewFinder.findChildViewById(R.id.loading_progress, view) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loading_progress))
        val recentLayout = ViewFinder.findChildViewById(R.id.lv_recent, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lv_recent))
        val noResult = ViewFinder.findChildViewById(R.id.no_result, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.no_result))
        val resultList = ViewFinder.findChildViewById(R.id.rv_data, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_data))
        ViewFinder.findChildViewById(R.id.search_bar, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_bar))
        val searchEmpty = ViewFinder.findChildViewById(R.id.search_empty, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_empty))
        ViewFinder.findChildViewById(R.id.textView, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textView))
        ViewFinder.findChildViewById(R.id.textView1, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textView1))
        val tvResult = ViewFinder.findChildViewById(R.id.tv_result, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_result))
        // The inflated root must be a RelativeLayout; this same object is passed to the binding
        // and to setContentView.
        val root = view as RelativeLayout
        // Arguments are positional. The trailing 3 is passed through as it stands.
        binding = s_2(
            root, chipGroup, clearText, categories, loadingProgress,
            recentLayout, noResult, resultList, searchEmpty, tvResult, 3
        )
        // The tree was inflated with a null parent and attachToRoot false, so every lookup above
        // ran on a detached tree. Only this call puts it on screen.
        setContentView(root)

        // API 30 (R) and newer use WindowInsetsController; older releases fall back to window
        // flags and system UI visibility bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // With false, the decor view stops fitting content inside the system bars, so the
            // layout draws behind the status bar.
            window.setDecorFitsSystemWindows(false)

            val windowInsetsController: WindowInsetsController? = window.insetsController
            // The same constant is passed as both value and mask, so only the light-status-bar bit
            // is switched on and the other appearance bits stay as they were.
            val appearanceControlMode: Int = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            if (windowInsetsController != null) {
                windowInsetsController.setSystemBarsAppearance(
                    appearanceControlMode, appearanceControlMode
                )
            }
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.welverex_primary)) // Set status bar color
        } else {
            // setStatusBarColor only takes effect when the window draws system bar backgrounds and
            // the translucent-status flag is off, so both flags are set here before the colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.welverex_primary)) // Set status bar color

            // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets content extend under the status
            // bar, matching setDecorFitsSystemWindows(false) on the newer branch.
            window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }

        preferences = AppSharedPreferences(this, 0)
        // This may return null, and the chip-building block below is skipped in that case.
        recentSearches = preferences.getWelverexRecentSearch()
        // Only settings.search is read in this class, to decide which tabs start out selected.
        settings = preferences.getWelverexSettings()
        // Init tabs based on settings
        setTabSelected(1, settings.search.isCategory)
        // Index to flag mapping is 1 category, 2 chapter, 3 Arabic, 4 transliteration, 5
        // translation. It must match the branches in setTabSelected, and these calls must come
        // after binding is assigned. For example, isChapter true gives setTabSelected(2, true),
        // which tints menuButton "#ffffff".
        setTabSelected(2, settings.search.isChapter)
        setTabSelected(3, settings.search.isArabic)
        setTabSelected(4, settings.search.isTransliteration)
        setTabSelected(5, settings.search.isTranslation)
        // Bound to the main looper, so anything posted through it runs on the UI thread. It is
        // created before the listeners below, which receive this activity.
        uiHandler = Handler(Looper.getMainLooper())

        // Tab clicks
        (((binding.d as CategoriesBinding).content as ContentBinding).cardView as ConstraintLayout)
            .setOnClickListener(WelverexSearchClickListener(this, 0))
        (((binding.d as CategoriesBinding).content as ContentBinding).menuButton as ConstraintLayout)
            .setOnClickListener(WelverexSearchClickListener(this, 1))
        (((binding.d as CategoriesBinding).content as ContentBinding).animationView as ConstraintLayout)
            .setOnClickListener(WelverexSearchClickListener(this, 2))
        (((binding.d as CategoriesBinding).content as ContentBinding).pinnedView as ConstraintLayout)
            .setOnClickListener(WelverexSearchClickListener(this, 3))
        (((binding.d as CategoriesBinding).content as ContentBinding).footerView as ConstraintLayout)
            .setOnClickListener(WelverexSearchClickListener(this, 4))

        // The field is copied to a local because a mutable property cannot be smart-cast. When it
        // is null, no chips are built and the two visibility changes after the loop are skipped.
        // An empty but non-null list still hides the RelativeLayout at binding.i and shows the
        // LinearLayout at binding.f.
        val recent = recentSearches
        if (recent != null) {
            for (history in recent) {
                // One chip is added per stored entry, in list order. Duplicate entries give
                // duplicate chips.
                val chip = Chip(this)
                chip.setText(history)
                // The tag holds the same string as the text, so code that reads a clicked chip's
                // tag gets the stored search string.
                chip.setTag(history)
                chip.setChipBackgroundColorResource(R.color.chip_bg_color)
                chip.setTextColor(getColor(R.color.welverex_primary))
                chip.setTextAppearance(R.style.WelverexChipTextAppearance)

                // Rounded corners of size 8
                val topLeftEdge = MultiListener(0)
                val topRightEdge = MultiListener(0)
                val bottomRightEdge = MultiListener(0)
                val bottomLeftEdge = MultiListener(0)
                // A single corner treatment object is shared by all four corners of the shape
                // below; the four sizes and four edges are separate objects.
                val cornerTreatment = DrawableUtils.roundedCorners(0)
                val topLeftCornerSize: CornerSize = CornerSize(8.0F)
                val topRightCornerSize: CornerSize = CornerSize(8.0F)
                val bottomRightCornerSize: CornerSize = CornerSize(8.0F)
                val bottomLeftCornerSize: CornerSize = CornerSize(8.0F)
                val builder: ChipShapeModel = ChipShapeModel(0)
                builder.topLeftCorner = cornerTreatment
                builder.topRightCorner = cornerTreatment
                builder.bottomRightCorner = cornerTreatment
                builder.bottomLeftCorner = cornerTreatment
                builder.topLeftCornerSize = topLeftCornerSize
                builder.topRightCornerSize = topRightCornerSize
                builder.bottomRightCornerSize = bottomRightCornerSize
                builder.bottomLeftCornerSize = bottomLeftCornerSize
                builder.topLeftEdge = topLeftEdge
                builder.topRightEdge = topRightEdge
                builder.bottomRightEdge = bottomRightEdge
                builder.bottomLeftEdge = bottomLeftEdge
                // build() is called only after all twelve corner, size and edge properties are
                // set, and its result replaces the chip's shape appearance.
                chip.setShapeAppearanceModel(builder.build())

                chip.setClickable(true)
                // Chips built in onCreate get code 5. onResume rebuilds the group with code 9
                // chips, so after any resume only code 9 chips remain.
                chip.setOnClickListener(WelverexSearchClickListener(this, 5))
                (binding.j as ChipGroup).addView(chip)
            }

            (binding.i as RelativeLayout).setVisibility(View.GONE)
            (binding.f as LinearLayout).setVisibility(View.VISIBLE)
        }

        // The adapter is created with this activity. The list is configured and given its adapter,
        // a vertical divider and a touch listener that receives this activity and code 8.
        searchAdapter = HajjAndUmrahGuideAdapter(this)
        // Setup runs on the RecyclerView before its adapter and divider are attached.
        RecyclerViewUtils.setupRecyclerView(binding.h as RecyclerView)
        (binding.h as RecyclerView).setAdapter(searchAdapter)
        (binding.h as RecyclerView).addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        (binding.h as RecyclerView).setOnTouchListener(KeyboardHidingTouchListener(this, 8))

        (binding.e as LottieAnimationView).setVisibility(View.GONE)
        (binding.g as RelativeLayout).setVisibility(View.GONE)
        ((binding.d as CategoriesBinding).searchInput as TextInputEditText)
            .addTextChangedListener(SearchTextWatcher(this, 14))
        ((binding.d as CategoriesBinding).searchInput as TextInputEditText).setFocusable(true)
        ((binding.d as CategoriesBinding).searchInput as TextInputEditText).requestFocusFromTouch()

        // This runs after the search input has been made focusable and has requested focus, so the
        // request applies to that field.
        KeyboardUtils.requestKeyboard((binding.d as CategoriesBinding).searchInput as TextInputEditText, this, false)

        // Handle cancel button
        ((binding.d as CategoriesBinding).cancel as TextView)
            .setOnClickListener(WelverexSearchClickListener(this, 6))
        (binding.b as TextView).setOnClickListener(WelverexSearchClickListener(this, 7))

        // Handle clear icon
        ((binding.d as CategoriesBinding).clearIcon as ImageView)
            .setOnClickListener(WelverexSearchClickListener(this, 8))
    }

    /**
     * Runs after onCreate on first start and after every return to this screen, so searches saved
     * elsewhere in the meantime appear as chips.
     */
    override fun onResume() {
        super.onResume()
        // The field is overwritten on every resume; a null result leaves the existing chips in
        // place because the block below is skipped.
        recentSearches = preferences.getWelverexRecentSearch()

        // The group is cleared before rebuilding. Without this, the first onResume after onCreate
        // would double every chip.
        val recent = recentSearches
        if (recent != null) {
            (binding.j as ChipGroup).removeAllViews()
            // Each chip is built the same way as in onCreate; only the listener code (9) differs.
            for (history in recent) {
                val chip = Chip(this)
                chip.setText(history)
                chip.setTag(history)
                chip.setChipBackgroundColorResource(R.color.chip_bg_color)
                chip.setTextColor(getColor(R.color.welverex_primary))
                chip.setTextAppearance(R.style.WelverexChipTextAppearance)

                // Rounded corners of size 8
                val topLeftEdge = MultiListener(0)
                val topRightEdge = MultiListener(0)
                val bottomRightEdge = MultiListener(0)
                val bottomLeftEdge = MultiListener(0)
                // As in onCreate, one corner treatment is shared by all four corners.
                val templateCorner = DrawableUtils.roundedCorners(0)
                val topLeft: CornerSize = CornerSize(8.0F)
                val topRight: CornerSize = CornerSize(8.0F)
                val bottomRight: CornerSize = CornerSize(8.0F)
                val bottomLeft: CornerSize = CornerSize(8.0F)
                val builder1: ChipShapeModel = ChipShapeModel(0)
                builder1.topLeftCorner = templateCorner
                builder1.topRightCorner = templateCorner
                builder1.bottomRightCorner = templateCorner
                builder1.bottomLeftCorner = templateCorner
                builder1.topLeftCornerSize = topLeft
                builder1.topRightCornerSize = topRight
                builder1.bottomRightCornerSize = bottomRight
                builder1.bottomLeftCornerSize = bottomLeft
                builder1.topLeftEdge = topLeftEdge
                builder1.topRightEdge = topRightEdge
                builder1.bottomRightEdge = bottomRightEdge
                builder1.bottomLeftEdge = bottomLeftEdge
                // The built shape model is applied before the chip is added to the group.
                chip.setShapeAppearanceModel(builder1.build())

                chip.setClickable(true)
                // Same listener class as the onCreate chips, but with code 9.
                chip.setOnClickListener(WelverexSearchClickListener(this, 9))
                (binding.j as ChipGroup).addView(chip)
            }
        }
    }

    /**
     * Restyles one tab. Selected tabs get background tint "#ffffff" with label text and icon in
     * welverex_primary; unselected tabs get "#1affffff" with a white label and icon. Icons use
     * PorterDuff SRC_IN, which replaces their colour while keeping their alpha. Indices outside 1
     * to 5 match no branch and change nothing. It reads binding, so it must not run before
     * onCreate assigns it.
     */
    fun setTabSelected(index: Int, selected: Boolean) {
        when (index) {
            // Tab 1 styles cardView, subtitleView and imageTwo; cardView is the view onCreate
            // gives click code 0.
            1 -> {
                if (selected) {
                    InputUtils.setBackgroundTint(
                        ((binding.d as CategoriesBinding).content as ContentBinding).cardView as ConstraintLayout,
                        "#ffffff"
                    )
                    ((binding.d as CategoriesBinding).content as ContentBinding).subtitleView.setTextColor(
                        getColor(R.color.welverex_primary)
                    )
                    (((binding.d as CategoriesBinding).content as ContentBinding).imageTwo as ImageView).setColorFilter(
                        getColor(R.color.welverex_primary), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    // Unselected is the same three views with the other tint and
                    // Color.parseColor("#ffffff") for text and icon.
                    InputUtils.setBackgroundTint(
                        ((binding.d as CategoriesBinding).content as ContentBinding).cardView as ConstraintLayout,
                        "#1affffff"
                    )
                    ((binding.d as CategoriesBinding).content as ContentBinding).subtitleView
                        .setTextColor(Color.parseColor("#ffffff"))
                    (((binding.d as CategoriesBinding).content as ContentBinding).imageTwo as ImageView).setColorFilter(
                        Color.parseColor("#ffffff"),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

            // Tab 2 styles menuButton, the TextView at listener and imageThree; menuButton carries
            // click code 1.
            2 -> {
                if (selected) {
                    InputUtils.setBackgroundTint(
                        ((binding.d as CategoriesBinding).content as ContentBinding).menuButton as ConstraintLayout,
                        "#ffffff"
                    )
                    (((binding.d as CategoriesBinding).content as ContentBinding).listener as TextView).setTextColor(
                        getColor(R.color.welverex_primary)
                    )
                    (((binding.d as CategoriesBinding).content as ContentBinding).imageThree as ImageView).setColorFilter(
                        getColor(R.color.welverex_primary), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    // Same three views as the selected case, reverted to the unselected colours.
                    InputUtils.setBackgroundTint(
                        ((binding.d as CategoriesBinding).content as ContentBinding).menuButton as ConstraintLayout,
                        "#1affffff"
                    )
                    (((binding.d as CategoriesBinding).content as ContentBinding).listener as TextView)
                        .setTextColor(Color.parseColor("#ffffff"))
                    (((binding.d as CategoriesBinding).content as ContentBinding).imageThree as ImageView).setColorFilter(
                        Color.parseColor("#ffffff"),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

            // Tab 3 styles animationView, titleView and iconView; animationView carries click code
            // 2.
            3 -> {
                if (selected) {
                    InputUtils.setBackgroundTint(
                        ((binding.d as CategoriesBinding).content as ContentBinding).animationView as ConstraintLayout,
                        "#ffffff"
                    )
                    ((binding.d as CategoriesBinding).content as ContentBinding).titleView.setTextColor(
                        getColor(R.color.welverex_primary)
                    )
                    (((binding.d as CategoriesBinding).content as ContentBinding).iconView as ImageView).setColorFilter(
                        getColor(R.color.welverex_primary), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    // Same three views as the selected case, reverted to the unselected colours.
                    InputUtils.setBackgroundTint(
                        ((binding.d as CategoriesBinding).content as ContentBinding).animationView as ConstraintLayout,
                        "#1affffff"
                    )
                    ((binding.d as CategoriesBinding).content as ContentBinding).titleView
                        .setTextColor(Color.parseColor("#ffffff"))
                    (((binding.d as CategoriesBinding).content as ContentBinding).iconView as ImageView).setColorFilter(
                        Color.parseColor("#ffffff"),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

            // Tab 4 styles pinnedView, the TextView at divider and the ImageView at backButton;
            // pinnedView carries click code 3.
            4 -> {
                if (selected) {
                    InputUtils.setBackgroundTint(
                        ((binding.d as CategoriesBinding).content as ContentBinding).pinnedView as ConstraintLayout,
                        "#ffffff"
                    )
                    (((binding.d as CategoriesBinding).content as ContentBinding).divider as TextView).setTextColor(
                        getColor(R.color.welverex_primary)
                    )
                    (((binding.d as CategoriesBinding).content as ContentBinding).backButton as ImageView).setColorFilter(
                        getColor(R.color.welverex_primary), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    // Same three views as the selected case, reverted to the unselected colours.
                    InputUtils.setBackgroundTint(
                        ((binding.d as CategoriesBinding).content as ContentBinding).pinnedView as ConstraintLayout,
                        "#1affffff"
                    )
                    (((binding.d as CategoriesBinding).content as ContentBinding).divider as TextView)
                        .setTextColor(Color.parseColor("#ffffff"))
                    (((binding.d as CategoriesBinding).content as ContentBinding).backButton as ImageView).setColorFilter(
                        Color.parseColor("#ffffff"),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

            // Tab 5 styles footerView, the TextView at bottomBar and the ImageView at rootLayout;
            // footerView carries click code 4.
            5 -> {
                if (selected) {
                    InputUtils.setBackgroundTint(
                        ((binding.d as CategoriesBinding).content as ContentBinding).footerView as ConstraintLayout,
                        "#ffffff"
                    )
                    (((binding.d as CategoriesBinding).content as ContentBinding).bottomBar as TextView).setTextColor(
                        getColor(R.color.welverex_primary)
                    )
                    (((binding.d as CategoriesBinding).content as ContentBinding).rootLayout as ImageView).setColorFilter(
                        getColor(R.color.welverex_primary), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    // Same three views as the selected case, reverted to the unselected colours.
                    InputUtils.setBackgroundTint(
                        ((binding.d as CategoriesBinding).content as ContentBinding).footerView as ConstraintLayout,
                        "#1affffff"
                    )
                    (((binding.d as CategoriesBinding).content as ContentBinding).bottomBar as TextView)
                        .setTextColor(Color.parseColor("#ffffff"))
                    (((binding.d as CategoriesBinding).content as ContentBinding).rootLayout as ImageView).setColorFilter(
                        Color.parseColor("#ffffff"),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
    }
}
