/*
 * Runs the hadith search screen. onCreate inflates activity_hadith_search, checks that each
 * required view is present and wraps the views in a binding, then styles the system bars. It then
 * loads recent searches and saved book ids from AppSharedPreferences and builds a bottom sheet of
 * books with three scope tabs, whose look updateTabStyle sets from three stored flags. Clicks,
 * text changes, touches and LiveData updates from the note view model go to small listener
 * objects, each built with this activity and an integer code. onResume rebuilds the recent-search
 * chips. onDestroy clears pending handler work, cancels any search task and, when no single book
 * was requested, saves the selected book ids as JSON.
 */
package com.selsavel.android.muslimandquranpro.ui.hadithseacrh

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.play.core.assetpacks.s_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter
import com.selsavel.android.muslimandquranpro.ui.tajweed.UiTaskRunnable

import app.bridge.ViewFinder
import app.clicks.ClickDispatcher
import androidx.core.content.ContextCompat
import app.belvalin.BookItem
import app.belvalin.HadithBookAdapter
import app.belvalin.SearchControlClickListener
import app.belvalin.SearchObserver
import app.belvalin.SearchTask
import keyboard.KeyboardUtils as InputHelper
import recycler.RecyclerViewUtils
import viewmodel.NoteViewModel
import viewmodel.PreferencesViewModel
import views.SearchToolbarBinding

class BelvaLinActivity : AppCompatActivity() {
    lateinit var binding: s_2
    /**
     * Recent search strings read from preferences in onCreate and again in each onResume. It is
     * nullable, and a null value means no chips are built.
     */
    @JvmField
    var bookNames: List<String>? = null
    lateinit var bookViewModel: NoteViewModel
    lateinit var resultAdapter: HajjAndUmrahGuideAdapter
    /**
     * Read from the intent extra "bookId". DEFAULT_ID picks observer code 0 in onCreate and is the
     * only case in which onDestroy saves the book selection.
     */
    @JvmField
    var bookId: Int = DEFAULT_ID
    // The search tab, set from the query as it is typed; the search task reads it.
    @JvmField
    var tabIndex: Int = 0

    lateinit var mainHandler: Handler
    var searchTask: SearchTask? = null
    lateinit var searchViewModel: PreferencesViewModel
    @JvmField
    var bookItems: ArrayList<BookItem>? = null
    /**
     * Bottom sheet that holds the book grid and the three scope tabs. It is created once in
     * onCreate and its content view is bottomSheetView.
     */
    @JvmField
    var booksDialog: BottomSheetDialog? = null
    @JvmField
    var bookGrid: ExpandableHeightGridView? = null
    lateinit var tab0: RelativeLayout
    lateinit var tab1: RelativeLayout
    lateinit var tab2: RelativeLayout
    /**
     * bookSelection is delegated to this field, so reading or writing either name uses the same
     * value.
     */
    @JvmField var selectionHolder: HadithBookAdapter? = null
    var bookSelection by this::selectionHolder
    @JvmField
    var bottomSheetView: View? = null
    @JvmField
    var query: String? = null
    var resultCount: Int = 0
    lateinit var tvBookTitle: TextView
    lateinit var tvChapterTitle: TextView
    lateinit var tvHadithContent: TextView
    /**
     * Starts as a mutable copy of the stored ids from getBelvaLinBook. onDestroy replaces it with
     * a new list built from bookItems before saving.
     */
    @JvmField
    var selectedBookIds: MutableList<Int>? = null
    /**
     * prefs delegates to this lateinit field. Reading either name before onCreate assigns it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var prefsRepository: AppSharedPreferences
    var prefs by this::prefsRepository

    @JvmField
    val sheetListener: UiTaskRunnable = UiTaskRunnable(this, 20)

    companion object {
        // Value of bookId when the intent carries no "bookId" extra.
        const val DEFAULT_ID = 0
    }

    /**
     * Switches a search-scope tab between its selected and unselected look.
     *
     * @param position  1 = book title, 2 = chapter title, 3 = hadith content
     * @param isSelected true for the selected look, false for the unselected one
     */
    fun updateTabStyle(position: Int, isSelected: Boolean) {
        // Only positions 1 to 3 are handled. Any other value leaves every tab unchanged.
        when (position) {
            1 -> {
                // compoundDrawables[1] is the top drawable of the TextView. Each tab text view
                // must have one, because a null here fails when it is assigned to the non-null
                // Drawable. mutate() gives this view its own drawable state, so the tint does not
                // spread to other users of the same resource.
                val drawable: Drawable = tvBookTitle.compoundDrawables[1].mutate()
                if (isSelected) {
                    // Selected tabs get the filled tab background with white text and icon.
                    // Unselected tabs get the border-line background with text and icon in
                    // hadith_primary.
                    tab0.setBackgroundResource(R.drawable.bg_hadith_search_tab)
                    val mode = PorterDuff.Mode.SRC_IN
                    drawable.colorFilter = PorterDuffColorFilter(Color.parseColor("#FFFFFF"), mode)
                    tvBookTitle.setTextColor(Color.parseColor("#FFFFFF"))
                    tvBookTitle.compoundDrawables[1].mutate().colorFilter =
                        PorterDuffColorFilter(Color.parseColor("#FFFFFF"), mode)
                } else {
                    // With SRC_IN, the filter keeps the icon's shape and replaces its colours with
                    // hadith_primary.
                    tab0.setBackgroundResource(R.drawable.hadith_square_border_line)
                    val mode = PorterDuff.Mode.SRC_IN
                    drawable.colorFilter = PorterDuffColorFilter(getColor(R.color.hadith_primary), mode)
                    tvBookTitle.setTextColor(getColor(R.color.hadith_primary))
                    tvBookTitle.compoundDrawables[1].mutate().colorFilter =
                        PorterDuffColorFilter(getColor(R.color.hadith_primary), mode)
                }
            }

            // Same styling as position 1, applied to tab1 and the chapter-title text.
            2 -> {
                val drawable: Drawable = tvChapterTitle.compoundDrawables[1].mutate()
                if (isSelected) {
                    tab1.setBackgroundResource(R.drawable.bg_hadith_search_tab)
                    val mode = PorterDuff.Mode.SRC_IN
                    drawable.colorFilter = PorterDuffColorFilter(Color.parseColor("#FFFFFF"), mode)
                    tvChapterTitle.setTextColor(Color.parseColor("#FFFFFF"))
                    tvChapterTitle.compoundDrawables[1].mutate().colorFilter =
                        PorterDuffColorFilter(Color.parseColor("#FFFFFF"), mode)
                } else {
                    tab1.setBackgroundResource(R.drawable.hadith_square_border_line)
                    val mode = PorterDuff.Mode.SRC_IN
                    drawable.colorFilter = PorterDuffColorFilter(getColor(R.color.hadith_primary), mode)
                    tvChapterTitle.setTextColor(getColor(R.color.hadith_primary))
                    tvChapterTitle.compoundDrawables[1].mutate().colorFilter =
                        PorterDuffColorFilter(getColor(R.color.hadith_primary), mode)
                }
            }

            // Same styling as position 1, applied to tab2 and the hadith-content text.
            3 -> {
                val drawable: Drawable = tvHadithContent.compoundDrawables[1].mutate()
                if (isSelected) {
                    tab2.setBackgroundResource(R.drawable.bg_hadith_search_tab)
                    val mode = PorterDuff.Mode.SRC_IN
                    drawable.colorFilter = PorterDuffColorFilter(Color.parseColor("#FFFFFF"), mode)
                    tvHadithContent.setTextColor(Color.parseColor("#FFFFFF"))
                    tvHadithContent.compoundDrawables[1].mutate().colorFilter =
                        PorterDuffColorFilter(Color.parseColor("#FFFFFF"), mode)
                } else {
                    tab2.setBackgroundResource(R.drawable.hadith_square_border_line)
                    val mode = PorterDuff.Mode.SRC_IN
                    drawable.colorFilter = PorterDuffColorFilter(getColor(R.color.hadith_primary), mode)
                    tvHadithContent.setTextColor(getColor(R.color.hadith_primary))
                    tvHadithContent.compoundDrawables[1].mutate().colorFilter =
                        PorterDuffColorFilter(getColor(R.color.hadith_primary), mode)
                }
            }

        }
    }

    /**
     * Shows the names of the selected books in the search bar, joined by " | ",
     * together with the singular or plural book label.
     */
    fun updateSelectedBooks(bookItems: List<BookItem>) {
        // Collects the name of each selected item followed by the three-character separator " | ",
        // and counts how many items are selected.
        val titleBuilder = StringBuilder()
        var selectedCount = 0
        for (item in bookItems) {
            if (item.selected) {
                titleBuilder.append(item.name)
                .append(" | ")
                selectedCount++
            }
        }


        // Cutting three characters from the end drops the last separator. For example, "A | B | "
        // becomes "A | B". The method expects at least one selected item, because with none the
        // end index would be -3.
        val displayText = titleBuilder.substring(0, titleBuilder.length - 3)
        ((binding.d as SearchToolbarBinding).booksText as TextView).setText(displayText)

        // A count of 1 uses the singular label. A count of 0, or of 2 or more, uses the plural
        // label.
        if (selectedCount == 1) {
            ((binding.d as SearchToolbarBinding).booksLabel as TextView).setText(R.string.search_result_book_singular)
        } else {
            ((binding.d as SearchToolbarBinding).booksLabel as TextView).setText(R.string.search_result_book_plural)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider(this) scopes both view models to this activity, so they survive
        // configuration changes.
        bookViewModel = ViewModelProvider(this).get(NoteViewModel::class.java)
        searchViewModel = ViewModelProvider(this).get(PreferencesViewModel::class.java)

        // Reports a view that the layout is required to contain but does not
        fun missingView(id: Int, parent: View): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Inflated without a parent because setContentView attaches it below.
        val view = layoutInflater.inflate(R.layout.activity_hadith_search, null, false)
        // Each required lookup either yields a view of the cast type or ends onCreate through
        // missingView, whose exception names the resource. A view of the wrong type fails at the
        // cast instead.
        val chipGroup = ViewFinder.findChildViewById(R.id.chip_group, view) as ChipGroup?
            ?: missingView(R.id.chip_group, view)
        val clearView = ViewFinder.findChildViewById(R.id.clear, view) as TextView?
            ?: missingView(R.id.clear, view)
        // The lookups that follow search inside the top bar rather than the whole layout.
        val topBar = ViewFinder.findChildViewById(R.id.custom_topbar, view)
            ?: missingView(R.id.custom_topbar, view)
        ViewFinder.findChildViewById(R.id.book, topBar) as ImageView?
            ?: missingView(R.id.book, topBar)
        val booksLayout = ViewFinder.findChildViewById(R.id.books, topBar) as RelativeLayout?
            ?: missingView(R.id.books, topBar)
        val cancelView = ViewFinder.findChildViewById(R.id.cancel, topBar) as TextView?
            ?: missingView(R.id.cancel, topBar)
        val clearIcon = ViewFinder.findChildViewById(R.id.clear_icon, topBar) as ImageView?
            ?: missingView(R.id.clear_icon, topBar)
        val searchInput = ViewFinder.findChildViewById(R.id.et_search, topBar) as TextInputEditText?
            ?: missingView(R.id.et_search, topBar)
        ViewFinder.findChildViewById(R.id.icon1, topBar) as ImageView?
            ?: missingView(R.id.icon1, topBar)
        ViewFinder.findChildViewById(R.id.layout_search, topBar) as RelativeLayout?
            ?: missingView(R.id.layout_search, topBar)
        val tvBooks = ViewFinder.findChildViewById(R.id.tv_books, topBar) as TextView?
            ?: missingView(R.id.tv_books, topBar)
        val tvSearch = ViewFinder.findChildViewById(R.id.tv_search, topBar) as TextView?
            ?: missingView(R.id.tv_search, topBar)
        // The top bar's root has to be a Toolbar
        topBar as Toolbar
        // Groups the top-bar controls so that later code can reach the search field, cancel
        // button, clear icon and books area through a single object.
        val toolbarViews = SearchToolbarBinding(booksLayout, cancelView, clearIcon, searchInput, tvBooks, tvSearch)
        ViewFinder.findChildViewById(R.id.icon, view) as RelativeLayout?
            ?: missingView(R.id.icon, view)
        ViewFinder.findChildViewById(R.id.icon1, view) as ImageView?
            ?: missingView(R.id.icon1, view)
        val loadingProgress = ViewFinder.findChildViewById(R.id.loading_progress, view) as LottieAnimationView?
            ?: missingView(R.id.loading_progress, view)
        val recentLayout = ViewFinder.findChildViewById(R.id.lv_recent, view) as LinearLayout?
            ?: missingView(R.id.lv_recent, view)
        val noResultLayout = ViewFinder.findChildViewById(R.id.no_result, view) as RelativeLayout?
            ?: missingView(R.id.no_result, view)
        val dataList = ViewFinder.findChildViewById(R.id.rv_data, view) as RecyclerView?
            ?: missingView(R.id.rv_data, view)
        ViewFinder.findChildViewById(R.id.search_bar, view) as RelativeLayout?
            ?: missingView(R.id.search_bar, view)
        val searchEmptyLayout = ViewFinder.findChildViewById(R.id.search_empty, view) as RelativeLayout?
            ?: missingView(R.id.search_empty, view)
        ViewFinder.findChildViewById(R.id.textView, view) as TextView?
            ?: missingView(R.id.textView, view)
        ViewFinder.findChildViewById(R.id.textView1, view) as TextView?
            ?: missingView(R.id.textView1, view)
        val resultText = ViewFinder.findChildViewById(R.id.tv_result, view) as TextView?
            ?: missingView(R.id.tv_result, view)
        // The layout root must be a RelativeLayout, otherwise this cast throws.
        val rootLayout = view as RelativeLayout
        binding = s_2(
            rootLayout, chipGroup, clearView, toolbarViews, loadingProgress,
            recentLayout, noResultLayout, dataList, searchEmptyLayout, resultText,
            2
        )

        setContentView(rootLayout)
        val window = this.window

        // On API 30 and higher the window draws behind the system bars, and
        // APPEARANCE_LIGHT_STATUS_BARS asks for dark status-bar icons over the hadith_primary bar
        // colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.getInsetsController()?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.hadith_primary))
        } else {
            // On older versions the status-bar colour only takes effect when
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and FLAG_TRANSLUCENT_STATUS is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.hadith_primary))

            // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets content extend under the status
            // bar, matching the edge-to-edge setting used on newer versions.
            @Suppress("DEPRECATION")
            val flags = (android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            @Suppress("DEPRECATION")
            window.decorView.setSystemUiVisibility(flags)
        }

        // Must be assigned before the reads below and before the tab styling that uses
        // prefs.preferences.
        prefs = AppSharedPreferences(this, 0)


        bookNames = prefs.getHadithRecentSearch()
        selectedBookIds = prefs.getBelvaLinBook()?.toMutableList()




        // Bound to the main looper. onDestroy removes everything still queued on it.
        mainHandler = Handler(Looper.getMainLooper())

        // One chip per recent search. The tag holds the same string as the text.
        bookNames?.forEach { name ->
            val chip = Chip(this)
            chip.text = name
            chip.tag = name
            chip.setChipBackgroundColorResource(R.color.chip_bg_color)
            chip.setTextColor(getColor(R.color.hadith_primary))
            chip.setTextAppearance(R.style.HadithChipTextAppearance)
            // Rounds all four corners with an 8f radius.
            chip.shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 8f)
                .build()

            // Set the listener
            chip.isClickable = true
            chip.setOnClickListener(SearchControlClickListener(this, 3))
            (binding.j as ChipGroup).addView(chip)
        }

        // Only runs when a stored list exists. With none, these two views keep the visibility set
        // in the layout.
        if (bookNames != null) {
            (binding.i as RelativeLayout).visibility = android.view.View.GONE
            (binding.f as LinearLayout).visibility = android.view.View.VISIBLE
        }
        (binding.e as LottieAnimationView).visibility = android.view.View.GONE
        (binding.g as RelativeLayout).visibility = android.view.View.GONE
        resultAdapter = HajjAndUmrahGuideAdapter(this)
        RecyclerViewUtils.getItemAnimatorWrapper(binding.h as RecyclerView)

        (binding.h as RecyclerView).adapter = resultAdapter
        // Draws a divider between rows of the vertical result list.
        val dividerItemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        (binding.h as RecyclerView).addItemDecoration(dividerItemDecoration)
        (binding.h as RecyclerView).setOnTouchListener(com.bytedance.sdk.openadsdk.common.KeyboardHidingTouchListener(this, 7))

        // The default value applies when the extra is absent.
        bookId = intent.getIntExtra("bookId", DEFAULT_ID)
        booksDialog = BottomSheetDialog(this)

        // Inflated once and reused each time the dialog is shown. All tab views below come from
        // this sheet, not from the activity layout.
        bottomSheetView = layoutInflater.inflate(R.layout.sheet_books, null)

        booksDialog?.setContentView(bottomSheetView!!)
        bookGrid = bottomSheetView!!.findViewById<ExpandableHeightGridView>(R.id.gv_data)
        bottomSheetView!!.findViewById<android.view.View>(R.id.close)
            .setOnClickListener(ClickDispatcher(this, 22))
        // Both the tabs and their text views must be found here, before the updateTabStyle calls
        // below read these lateinit fields.
        tab0 = bottomSheetView!!.findViewById(R.id.tab0)
        tab1 = bottomSheetView!!.findViewById(R.id.tab1)
        tab2 = bottomSheetView!!.findViewById(R.id.tab2)
        tvBookTitle = bottomSheetView!!.findViewById(R.id.tv_book_title)
        tvChapterTitle = bottomSheetView!!.findViewById(R.id.tv_chapter_title)
        tvHadithContent = bottomSheetView!!.findViewById(R.id.tv_hadith_content)

        bookGrid!!.setExpanded(true)

        // Each flag defaults to true, so when nothing has been stored all three scope tabs start
        // in the selected look.
        updateTabStyle(1, prefs.preferences.getBoolean("hadith_search_in_book", true))
        updateTabStyle(2, prefs.preferences.getBoolean("hadith_search_in_chapter", true))
        updateTabStyle(3, prefs.preferences.getBoolean("hadith_search_in_content", true))

        // Tabs are wired by position with the codes 8, 1 and 2.
        tab0.setOnClickListener(SearchControlClickListener(this, 8))
        tab1.setOnClickListener(SearchControlClickListener(this, 1))
        tab2.setOnClickListener(SearchControlClickListener(this, 2))



        // The observer code depends on whether a specific book was passed in, so the same notes
        // LiveData is handled in one of two ways.
        if (bookId == DEFAULT_ID) {
            bookViewModel.notes.observe(
                this,
                SearchObserver(this, 0)
            )
        } else{
            bookViewModel.notes.observe(
                this,
                SearchObserver(this, 1)
            )
        }

        ((binding.d as SearchToolbarBinding).searchInput as TextInputEditText)
            .addTextChangedListener(SearchTextWatcher(this, 11))

        ((binding.d as SearchToolbarBinding).searchInput as TextInputEditText).isFocusable = true
        ((binding.d as SearchToolbarBinding).searchInput as TextInputEditText).requestFocusFromTouch()

        // Keyboard setup for the search field runs after the field has requested focus above.
        InputHelper.setupInput(
                (binding.d as SearchToolbarBinding).searchInput as TextInputEditText,
                this,
            false
        )
        ((binding.d as SearchToolbarBinding).cancelView as TextView)
            .setOnClickListener(SearchControlClickListener(this, 4))
        ((binding.d as SearchToolbarBinding).booksLayout as RelativeLayout)
            .setOnClickListener(SearchControlClickListener(this, 5))
        (binding.b as TextView).setOnClickListener(SearchControlClickListener(this, 6))
        ((binding.d as SearchToolbarBinding).clearIcon as ImageView)
            .setOnClickListener(SearchControlClickListener(this, 7))

    }

    /**
     * Cleanup runs in a fixed order. Pending handler work is dropped first so nothing queued runs
     * against the destroyed screen, then any search task is asked to cancel, then the selection is
     * saved.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on this handler, not just one
        // token.
        mainHandler.removeCallbacksAndMessages(null)
        searchTask?.cancel(true)
        if(bookId== DEFAULT_ID && bookItems != null) {
            // The saved selection is rebuilt from the current items and replaces the old list.
            // It is skipped while bookItems is still unset. This only runs when no
            // specific book was requested, so opening one book does not overwrite the stored
            // choice.
            selectedBookIds = mutableListOf<Int>()
            // Keeps the list order of bookItems. For example, items with ids 3, 5 and 7 where 3
            // and 7 are selected give the list [3, 7].
            for (item in bookItems!!) {
                if (item.selected) {
                    selectedBookIds!!.add(item.id)
                }
            }

            val editor = prefs.editor
            val gson = Gson()
            // Gson writes the list as a JSON array, for example "[3,7]". apply() stores it under
            // "hadith_search_book" without blocking the main thread.
            val json = gson.toJson(selectedBookIds)
            editor.putString("hadith_search_book", json).apply()
        }
    }

    /**
     * Runs after onCreate on every start and on each return to the screen. Because of that, the
     * chips built in onCreate are replaced here whenever a stored list exists.
     */
    override fun onResume() {
        super.onResume()
        // Re-reads the stored searches so that searches added elsewhere appear on return.
        bookNames = prefs.getHadithRecentSearch()
        if (bookNames != null) {
            (binding.j as ChipGroup).removeAllViews()
            bookNames?.forEach { name ->
                val chip = Chip(this)
                chip.text = name
                chip.tag = name
                chip.setChipBackgroundColorResource(R.color.chip_bg_color)
                chip.setTextColor(getColor(R.color.hadith_primary))
                chip.setTextAppearance(R.style.HadithChipTextAppearance)
                chip.shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, 8f)
                    .build()

                // Set the listener
                chip.isClickable = true
                // Chips built here use listener code 0, while the chips from onCreate use code 3.
                chip.setOnClickListener(SearchControlClickListener(this, 0))
                (binding.j as ChipGroup).addView(chip)
            }
        }
    }


}
