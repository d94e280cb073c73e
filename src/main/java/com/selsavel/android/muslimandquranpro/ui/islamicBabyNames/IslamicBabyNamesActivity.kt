/*
 * Shows a list of names as an alphabetised, sectioned RecyclerView with tab filters, an advanced
 * filter, a search text and a tappable letter index down one side. onCreate must run first,
 * because it sets every lateinit field and leaves allNames empty until a LiveData on the Room
 * table "Name" is observed. rebuildNameList turns allNames, filterMode, filter and searchQuery
 * into header and name rows, records each letter's section in sections and sectionPositions, and
 * redraws the side index. Touches on that index lead to scrollToSideIndexPosition through touchY.
 * The banner ad is loaded in onResume for non-premium users and torn down in onResult, onDestroy
 * and the premium branch of onResume.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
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
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.bridge.RoomQueryRunner
import app.bridge.ViewFinder
import app.core.TouchGestureListener
import app.dao.welverex.CursorReader
import app.bookmark.AndroidHelper as NameDaoImpl
import app.media.DimensionUtils
import app.names.NameDetails
import app.settings.SettingsViewModel
import app.subscription.ResultCallback
import app.ui.binding.ScreenLayoutBinding
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.ads.c_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name
import java.util.Locale
import java.util.regex.Pattern

/**
 * Acts as its own list host, name-selection listener, filter host and result callback, so the
 * adapter, bottom sheet and listeners created in onCreate all receive this activity.
 */
class IslamicBabyNamesActivity : AppCompatActivity() , ActivityHost, OnNameSelectedListener,
    FilterHost, ResultCallback {

    var adView: AdView? = null

    lateinit var viewModel: SettingsViewModel

    companion object {
        @JvmField
        var touchX: Float = 0f
        @JvmField
        var touchY: Float = 0f
    }

    lateinit var binding: ScreenLayoutBinding

    /**
     * Each entry is [upper-case letter via Locale.UK, adapter position of its header, adapter
     * position of its last row]. For Adam, Ali, Bilal the rows are [A, Adam, Ali, B, Bilal],
     * giving [["A",0,2],["B",3,4]].
     */
    var sections: ArrayList<Array<Any>> = ArrayList<Array<Any>>()
    /**
     * Maps each upper-case section letter to the adapter position of its header; for the example
     * above that is {"A":0, "B":3}.
     */
    var sectionPositions: HashMap<Any, Int> = HashMap<Any, Int>()
    lateinit var allNames: ArrayList<Name>

    /**
     * 0 keeps gender-0 names, 1 keeps gender-1 names, 2 keeps deletable names, and 3 keeps all
     * names but also applies the advanced filter; the default 3 matches the All tab.
     */
    @JvmField
    var filterMode: Int = 3
    /**
     * An empty string disables search; otherwise a name stays only if its name or meaning contains
     * this text, ignoring case.
     */
    @JvmField
    var searchQuery = ""

    lateinit var adapter: IslamicBabyNamesAdapter
    lateinit var fastScroller: SwipeToDeleteCallBack
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Holds sections.size from the last rebuild and divides the side index height in
     * scrollToSideIndexPosition.
     */
    var sectionCount = 0
    lateinit var gestureDetector: GestureDetector


    /**
     * Does the same teardown as the premium branch of onResume: it frees the banner and hides its
     * container.
     */
    override fun onResult() {
        if (adView != null) {
            adView!!.destroy()
            adView = null
        }
        (binding.adContainerView as RelativeLayout).visibility = View.GONE
    }

    /**
     * The Name is passed as a Serializable under the key "name"; the tag lookup stops a second
     * sheet from opening while one is already attached.
     */
    override fun showNameBottomSheet(name: Name) {

        val bundle = Bundle()
        bundle.putSerializable("name", name)

        val bottomSheetDialog = IslamicBabyNameBottomSheet().apply {
            arguments = bundle
        }
        if (supportFragmentManager.findFragmentByTag("IslamicBabyNameBottomSheet") == null) {
            bottomSheetDialog.show(supportFragmentManager, "IslamicBabyNameBottomSheet")
        }

    }

    /**
     * Splits the side index height evenly across the sections and picks the one under touchY. With
     * a 520 px index and 26 sections, each gets 20 px, so touchY 130 gives index 6 and scrolls
     * that letter's header to the top. With no sections, the division gives infinity or NaN, the
     * index becomes 0 and the size check skips the scroll.
     */
    fun scrollToSideIndexPosition() {
        val listPerSection = 1.0 * (binding.sideIndex as LinearLayout).height / sectionCount
        val index = (touchY / listPerSection).toInt()
        if (index < sections.size) {
            val arr = sections[index]
            layoutManager.scrollToPositionWithOffset(sectionPositions[arr[0]]!!, 0)
        }
    }

    /**
     * Set to an empty NameDetails in onCreate; its criteria apply only when filterMode is 3, and
     * its sureName is handed to the adapter as filterText.
     */
    lateinit var filter: NameDetails

    /**
     * Rebuilds the whole row list from allNames, which must already be sorted by name, because a
     * section closes as soon as the first letter changes. Unsorted input would repeat a letter as
     * several sections, and the later one would overwrite the earlier entry in sectionPositions.
     */
    fun rebuildNameList() {
        val fixedNames = ArrayList<Any>()

        // A name whose first character is a digit is filed under the shared "#" section instead of
        // under its own digit.
        val p = Pattern.compile("[0-9]")

        sections = ArrayList<Array<Any>>()
        sectionPositions = HashMap<Any, Int>()

        var prevLetter: String? = null
        var groupPos = 0

        // Becomes true if any name in allNames is deletable, checked before filtering, so the My
        // Names tab stays visible even when the current filters hide those names.
        var isInFav = false

        for (n in allNames) {
            if(n.isDeletable && !isInFav){
                isInFav = true
            }
            // Tab filter: a name that fails the current mode is dropped before the advanced filter
            // and the search are checked.
            if (filterMode == 0 && n.gender != 0 ||
                filterMode == 1 && n.gender != 1 ||
                filterMode == 2 && !n.isDeletable
            )
                continue

            if (filterMode == 3) {
                // The advanced checks run only when at least one criterion is set; each non-null
                // criterion must pass, so the criteria combine with AND.
                if (filter.gender != null || filter.origin != null ||
                    filter.noOfCharacters != null || filter.meaning != null ||
                    filter.startWith != null || filter.endOn != null
                ) {

                    // Only gender values 0 and 1 exclude anything; any other non-null value lets
                    // every name through.
                    if (filter.gender != null && (filter.gender == 0 && n.gender != 0 ||
                                filter.gender == 1 && n.gender != 1)
                    ) {
                        continue
                    }
                    // The name's origin text must contain the filter's origin
                    if (filter.origin != null && !n.origin.contains(filter.origin!!)) {
                        continue
                    }
                    // Compares the UTF-16 char count of the name, so "Ali" matches a filter value
                    // of 3.
                    if (filter.noOfCharacters != null && n.name.length != filter.noOfCharacters) {
                        continue
                    }
                    if (filter.meaning != null && !n.meaning.lowercase(Locale.getDefault()).contains(
                            filter.meaning!!.lowercase(Locale.getDefault())
                        )
                    ) {
                        continue
                    }
                    if (filter.startWith != null && !n.name.lowercase(Locale.getDefault())
                            .startsWith(filter.startWith!!.lowercase(Locale.getDefault()))
                    ) {
                        continue
                    }
                    if (filter.endOn != null && !n.name.lowercase(Locale.getDefault())
                            .endsWith(filter.endOn!!.lowercase(Locale.getDefault()))
                    ) {
                        continue
                    }

                }
            }

            // Applied after the tab and advanced filters, so search only narrows what they already
            // keep.
            if (searchQuery != "") {
                if (!n.name.lowercase(Locale.getDefault()).contains(searchQuery.lowercase(Locale.getDefault()))
                    && !n.meaning.lowercase(Locale.getDefault()).contains(
                        searchQuery.lowercase(Locale.getDefault())
                    )
                ) {
                    continue
                }

            }

            // Needs a non-empty name; substring(0, 1) throws on an empty one.
            val letter = n.name.substring(0, 1).lowercase(Locale.getDefault())

            val newLetter = if (p.matcher(letter).matches()) "#" else letter
            // A letter change closes the previous section: its last row is the current final
            // index, and the next section starts at the current list size, where the new header is
            // about to go.
            if (prevLetter != null && newLetter != prevLetter) {
                sections.add(arrayOf(prevLetter.uppercase(Locale.UK), groupPos,fixedNames.size-1 ))
                groupPos = fixedNames.size
            }
            // Adds a header row only at the start of each new letter; sectionPositions keys use
            // Locale.UK so they match the letters stored in sections.
            if (newLetter != prevLetter) {
                fixedNames.add(AlphabetHeaderItem(newLetter.uppercase(Locale.getDefault())))
                sectionPositions[newLetter.uppercase(Locale.UK)] = groupPos
            }
            fixedNames.add(BabyNameItem(n))
            prevLetter = newLetter
        }

        // Closes the final section, which the loop never closes because no later letter change
        // follows it.
        if (prevLetter != null) {
            sections.add(arrayOf(prevLetter.uppercase(Locale.UK), groupPos, fixedNames.size-1))
        }
        // The adapter is updated in place and told that the whole data set changed, since every
        // row position may have moved.
        val hostActivity = adapter.activity
        adapter.items = fixedNames
        adapter.filterText = filter.sureName
        adapter.filterMode = filterMode
        (hostActivity as ActivityHost).setEmptyStateVisible(fixedNames.size == 0)

        adapter.notifyDataSetChanged()

        when {
            isInFav -> {
                (binding.tvMyNames as TextView).visibility = View.VISIBLE
            }
            else -> {
                (binding.tvMyNames as TextView).visibility = View.GONE
                // When no deletable names exist and the My Names tab is active, it switches to
                // All; that call rebuilds again, so this run returns before drawing the side
                // index.
                if(filterMode == 2) {setFilterMode(3); return}
            }
        }

        (binding.sideIndex as LinearLayout).removeAllViews()
        // The side index is redrawn from scratch on every rebuild, one label per section in list
        // order, so label k corresponds to sections[k-1].
        sectionCount = sections.size

        if (sectionCount >= 1) {
            // configure left section index
            var i = sectionCount
            while (i > 0) {
                i /= 2
            }
            i = 1
            // Runs for i = 1 through sectionCount and reads sections[i-1], so every section gets
            // exactly one label.
            while (i <= sectionCount) {
                val textView = TextView(this)
                textView.text = sections[i-1][0].toString()
                textView.gravity = Gravity.CENTER
                textView.textSize = 11f
                textView.setTextColor(Color.parseColor("#1a1a1a"))
                textView.typeface = ResourcesCompat.getFont(this, R.font.sf_pro_text_semi_bold)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                textView.layoutParams = params
                (binding.sideIndex as LinearLayout).addView(textView)
                i++
            }
            (binding.sideIndex as LinearLayout).height
            (binding.sideIndex as LinearLayout).setOnTouchListener(SwipeTouchListener(this, 1))
        }

        // Gives the swipe helper the same row list as the adapter, so positions agree between
        // them.
        fastScroller.items = fixedNames
    }

    /**
     * Returns early when the mode is unchanged, which skips a needless rebuild. Otherwise it
     * resets all four tab labels to dark text before highlighting the chosen one. Any value other
     * than 0, 1 or 2 highlights All; it is still stored, and rebuildNameList then applies neither
     * a tab filter nor the advanced filter.
     */
    fun setFilterMode(value: Int) {
        if (filterMode == value) return
        binding.tvAllNames.setTextColor(Color.parseColor("#1a1a1a"))
        c_2.w(binding.tvAllNames, "#f7f7f7")
        (binding.tvMyNames as TextView).setTextColor(Color.parseColor("#1a1a1a"))
        c_2.w(binding.tvMyNames as TextView, "#f7f7f7")
        binding.tvBoyNames.setTextColor(Color.parseColor("#1a1a1a"))
        c_2.w(binding.tvBoyNames, "#f7f7f7")
        (binding.tvGirlNames as TextView).setTextColor(Color.parseColor("#1a1a1a"))
        c_2.w(binding.tvGirlNames as TextView, "#f7f7f7")
        when (value) {
            0 -> {
                binding.tvBoyNames.setTextColor(Color.parseColor("#ffffff"))
                c_2.w(binding.tvBoyNames, "#1a1a1a")
            }
            1 -> {
                (binding.tvGirlNames as TextView).setTextColor(Color.parseColor("#ffffff"))
                c_2.w(binding.tvGirlNames as TextView, "#1a1a1a")

            }
            2 -> {
                (binding.tvMyNames as TextView).setTextColor(Color.parseColor("#ffffff"))
                c_2.w(binding.tvMyNames as TextView, "#1a1a1a")
            }
            else -> {
                binding.tvAllNames.setTextColor(Color.parseColor("#ffffff"))
                c_2.w(binding.tvAllNames, "#1a1a1a")
            }
        }

        // The mode is stored before rebuilding, because rebuildNameList reads filterMode.
        filterMode = value
        rebuildNameList()
    }

    /**
     * Called from rebuildNameList through ActivityHost with true when no rows remain.
     */
    override fun setEmptyStateVisible(isVisible: Boolean) {
        if(isVisible){
            (binding.noResult as RelativeLayout).visibility = View.VISIBLE
        } else{
            (binding.noResult as RelativeLayout).visibility = View.GONE
        }
    }



    /**
     * Runs a RoomQueryRunner built from the selected name's id and 23 through performBlocking on
     * the database behind the settings repository.
     */
    override fun onNameSelected(name: Name) {
        val selectedNameId = name.id

        performBlocking(
            (viewModel.repository.target as NameDaoImpl).first as RoomDatabase,
            false,
            true, RoomQueryRunner(selectedNameId, 23)
        )

    }

    /**
     * The order matters: binding must exist before the window and views are set up, and filter,
     * adapter, layoutManager and fastScroller must exist before the LiveData observer can trigger
     * a list rebuild.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]

        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_islamic_baby_names, null, false)

        // Look up every required child view; the first missing one aborts with its resource name
        var missingId = R.id.action_back
        // missingId is updated before each lookup, so the thrown message names the first view that
        // is absent. Views that are checked but not stored in the binding must still exist.
        binding = run bind@{
            val actionBack = ViewFinder.findView(R.id.action_back, view) as RelativeLayout? ?: return@bind null
            missingId = R.id.action_bookmark
            val actionBookmark = ViewFinder.findView(R.id.action_bookmark, view) as RelativeLayout? ?: return@bind null
            missingId = R.id.ad_container_view
            val adContainerView = ViewFinder.findView(R.id.ad_container_view, view) as RelativeLayout? ?: return@bind null
            missingId = R.id.add_new
            val addNew = ViewFinder.findView(R.id.add_new, view) as ExtendedFloatingActionButton? ?: return@bind null
            missingId = R.id.arrow
            ViewFinder.findView(R.id.arrow, view) as ImageView? ?: return@bind null
            missingId = R.id.bottomLayout
            ViewFinder.findView(R.id.bottomLayout, view) as LinearLayout? ?: return@bind null
            missingId = R.id.et_search
            val etSearch = ViewFinder.findView(R.id.et_search, view) as TextInputEditText? ?: return@bind null
            missingId = R.id.header
            ViewFinder.findView(R.id.header, view) as ConstraintLayout? ?: return@bind null
            missingId = R.id.icFilter
            val icFilter = ViewFinder.findView(R.id.icFilter, view) as ImageView? ?: return@bind null
            missingId = R.id.icon1
            ViewFinder.findView(R.id.icon1, view) as ImageView? ?: return@bind null
            missingId = R.id.layout_search
            ViewFinder.findView(R.id.layout_search, view) as RelativeLayout? ?: return@bind null
            missingId = R.id.layout_upgrade
            val layoutUpgrade = ViewFinder.findView(R.id.layout_upgrade, view) as ConstraintLayout? ?: return@bind null
            missingId = R.id.no_result
            val noResult = ViewFinder.findView(R.id.no_result, view) as RelativeLayout? ?: return@bind null
            missingId = R.id.premium
            ViewFinder.findView(R.id.premium, view) as ImageView? ?: return@bind null
            missingId = R.id.rv_data
            val rvData = ViewFinder.findView(R.id.rv_data, view) as RecyclerView? ?: return@bind null
            missingId = R.id.separator
            val separator = ViewFinder.findView(R.id.separator, view) ?: return@bind null
            missingId = R.id.sideIndex
            val sideIndex = ViewFinder.findView(R.id.sideIndex, view) as LinearLayout? ?: return@bind null
            missingId = R.id.textView1
            ViewFinder.findView(R.id.textView1, view) as TextView? ?: return@bind null
            missingId = R.id.title
            ViewFinder.findView(R.id.title, view) as TextView? ?: return@bind null
            missingId = R.id.toolbar
            ViewFinder.findView(R.id.toolbar, view) as Toolbar? ?: return@bind null
            missingId = R.id.tvAllNames
            val tvAllNames = ViewFinder.findView(R.id.tvAllNames, view) as TextView? ?: return@bind null
            missingId = R.id.tvBoyNames
            val tvBoyNames = ViewFinder.findView(R.id.tvBoyNames, view) as TextView? ?: return@bind null
            missingId = R.id.tvGirlNames
            val tvGirlNames = ViewFinder.findView(R.id.tvGirlNames, view) as TextView? ?: return@bind null
            missingId = R.id.tvMyNames
            val tvMyNames = ViewFinder.findView(R.id.tvMyNames, view) as TextView? ?: return@bind null
            missingId = R.id.tv_premium
            ViewFinder.findView(R.id.tv_premium, view) as TextView? ?: return@bind null
            missingId = R.id.tv_premium_desc
            ViewFinder.findView(R.id.tv_premium_desc, view) as TextView? ?: return@bind null
            // Only the sixteen views the screen uses later go into the binding; the root must be a
            // ConstraintLayout or the cast throws.
            ScreenLayoutBinding(
                view as ConstraintLayout, actionBack, actionBookmark, adContainerView, addNew,
                etSearch, icFilter, layoutUpgrade, noResult, rvData, separator, sideIndex,
                tvAllNames, tvBoyNames, tvGirlNames, tvMyNames
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )

        // The inflated root is set as content only after every required view has been found.
        setContentView(view)

        val window = window

        // Set Status Bar Color (Modern Way for API 30+)
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Enable drawing of system bar backgrounds (Edge-to-Edge)
            window.setDecorFitsSystemWindows(false)

            // Ensure the icons remain visible (Light theme = Dark icons)
            val insetsController = window.insetsController
            insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
            window.statusBarColor = ContextCompat.getColor(
                this,
                R.color.islamic_baby_names_primary
            )

        } else {
            // Fallback for older API levels
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Translucent status must be cleared for the statusBarColor set next to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            @Suppress("DEPRECATION")
            window.statusBarColor = ContextCompat.getColor(
                this,
                R.color.islamic_baby_names_primary
            )
            // Lets the layout extend under the status bar on older versions, matching the
            // edge-to-edge branch for API 30 and above.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (

                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }

        filter = NameDetails()
        adapter = IslamicBabyNamesAdapter(this, this)
        layoutManager = LinearLayoutManager(this)

        (binding.rvData as RecyclerView).layoutManager = layoutManager
        (binding.rvData as RecyclerView).adapter = adapter

        // Built with the same RecyclerView and adapter, and later receives the same row list in
        // rebuildNameList.
        fastScroller = SwipeToDeleteCallBack(this, false, binding.rvData as RecyclerView, this, adapter)

        // Consumed in onTouchEvent; touches it does not handle are reported as unhandled.
        gestureDetector = GestureDetector(this, TouchGestureListener(this, 3))

        (binding.actionBack as RelativeLayout).setOnClickListener(IslamicBabyNamesActivityClickListener(this, 0))
        (binding.actionBookmark as RelativeLayout).setOnClickListener(IslamicBabyNamesActivityClickListener(this, 1))

        // Starts empty so the list holds no rows until the observer below delivers data.
        allNames = ArrayList()

        ((viewModel.repository.target as NameDaoImpl).first as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("Name"), false, CursorReader(10))
            .observe(this, ActivityDataObserver(this, 0))

        // Every control shares one listener class, and the integer (2 to 8 here, 0 and 1 for the
        // toolbar) chooses the action.
        binding.tvAllNames.setOnClickListener(IslamicBabyNamesActivityClickListener(this, 2))
        (binding.tvMyNames as TextView).setOnClickListener(IslamicBabyNamesActivityClickListener(this, 3))
        binding.tvBoyNames.setOnClickListener(IslamicBabyNamesActivityClickListener(this, 4))
        (binding.tvGirlNames as TextView).setOnClickListener(IslamicBabyNamesActivityClickListener(this, 5))
        (binding.icFilter as ImageView).setOnClickListener(IslamicBabyNamesActivityClickListener(this, 6))
        (binding.addNew as ExtendedFloatingActionButton).setOnClickListener(IslamicBabyNamesActivityClickListener(this, 7))
        (binding.etSearch as TextInputEditText).addTextChangedListener(ColorListener(this, 3))
        (binding.layoutUpgrade as ConstraintLayout).setOnClickListener(IslamicBabyNamesActivityClickListener(this, 8))

        // Banner width is given in dp: for example, 1080 px at density 2.625 gives about 411 dp,
        // and the adaptive size then sets the height.
        @Suppress("DEPRECATION")
        val metrics = DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this,
            (metrics.widthPixels / metrics.density).toInt()
        )
        // Sizes the upgrade layout to the banner's height converted back to pixels, so both take
        // the same space.
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(this, adSize.height).toInt()
        )
        (binding.layoutUpgrade as ConstraintLayout).layoutParams = params
    }

    /**
     * Frees the banner after the activity is destroyed and drops the reference so it cannot be
     * reused.
     */
    override fun onDestroy() {
        super.onDestroy()


        adView?.destroy()
        adView = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses the banner's activity while the screen is not in the foreground.
        adView?.pause()
    }

    /**
     * On each resume a non-premium user gets a banner from loadBanner, which receives the current
     * adView. A premium user instead has any existing banner destroyed and its container hidden.
     */
    override fun onResume() {

        super.onResume()

        if (!(application as MyApplication).hasPremium()) {

            adView = MyApplication.loadBanner(this, binding.adContainerView as RelativeLayout, adView)
            return
        }

        if (adView != null) {
            adView!!.destroy()
            adView = null
        }
        (binding.adContainerView as RelativeLayout).visibility = View.GONE

    }

    /**
     * Only gestures that the detector reports as handled are consumed; everything else returns
     * false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        return false
    }

}
