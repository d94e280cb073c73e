/*
 * Builds and runs a search screen. onCreate binds every view by ID and themes the bars, search
 * field and tabs from the stored Quran theme. It then loads the obbetro entries when that search
 * is on and restores any query held by the ElvoLioState singleton. Typing, tab, chip and button
 * events go to SearchTextWatcher and ElvoLioClickListener objects, which receive this activity and
 * an integer that tells them apart. startSearch puts the query, settings and obbetro list into the
 * shared state and starts an ElvoLioTask; a back press cancels that task and resets the state, and
 * onResume rebuilds the recent-search chips.
 */
package com.selsavel.android.muslimandquranpro.ui.elvolio

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.common.KeyboardHidingTouchListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran
import com.selsavel.android.muslimandquranpro.data.model.obbetro.ObbetroModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher
import com.selsavel.android.muslimandquranpro.ui.tajweed.UiTaskRunnable
import app.ui.binding.CalendarEventItemBinding
import app.ui.binding.DirectionStepsBinding
import app.ui.binding.ShapeSpecBuilder
import app.callbacks.ChipShapeModel
import app.callbacks.CornerSize
import app.callbacks.MultiListener
import androidx.appcompat.app.AlertDialog
import recycler.RecyclerViewUtils
import app.bridge.ViewFinder
import input.InputUtils
import androidx.core.content.ContextCompat
import org.json.JSONException
import org.json.JSONObject
import elvolio.engine.ElvoLioClickListener
import elvolio.engine.ElvoLioState
import elvolio.engine.ElvoLioTask
import app.recordings.MultiViewAdapter
import core.HomeUtils
import audio.AudioFileUtils
import keyboard.KeyboardUtils
import solnerex.SolneRexSettingViewModel
import java.util.Locale

/**
 * Search screen for Quran text, transliteration, translation and obbetro. Search progress and
 * results live in the shared ElvoLioState, so a running or finished search is restored when
 * the activity is recreated.
 */
class ElvoLioActivity : AppCompatActivity() {

    /**
     * Assigned once in onCreate, so any access before that throws
     * UninitializedPropertyAccessException. Its properties are cast to concrete view types where
     * they are used, so a layout change that alters a view's type fails with ClassCastException at
     * that cast.
     */
    lateinit var binding: CalendarEventItemBinding
    /**
     * Built in onCreate with the activity and the theme and null until then, which is why calls on
     * it use ?. and why the itemCount test against 0 is false while it is null.
     */
    var resultAdapter: MultiViewAdapter? = null
    @JvmField
    var searchQuery: String? = null
    /**
     * This activity reads it from preferences only in onCreate. The tab colors, the obbetro load
     * and startSearch all read this copy.
     */
    @JvmField
    var settings: SettingsModel? = null
    /**
     * Created in onCreate and reused by onResume to reread the recent searches.
     */
    lateinit var prefs: AppSharedPreferences
    /**
     * Refreshed in onResume. When it is null, onCreate builds no chips and shows the empty
     * placeholder instead of the recent list.
     */
    @JvmField
    var searchTags: List<String>? = null
    /**
     * Bound to the main looper in onCreate. onKeyDown clears everything pending on it, so a back
     * press before onCreate finishes would hit the !! there.
     */
    @JvmField
    var mainHandler: Handler? = null

    /**
     * Points at the process-wide ElvoLioState.instance, so a recreated activity sees the query,
     * items, count and task left by the previous one.
     */
    @JvmField
    var searchState: ElvoLioState? = null

    val reloadTask = UiTaskRunnable(this, 19)
    /**
     * Set in onCreate from settings.theme. updateTabColors and the chip styling dereference it
     * with !!, so they must run after that assignment.
     */
    var quranTheme: ThemeQuran? = null
    /**
     * Holds one lowercase text per parsed verse, with its surah and verse numbers. startSearch
     * hands it to the shared state.
     */
    @JvmField
    var obbetroResults: ArrayList<ObbetroModel>? = null

    /**
     * Sets the colors of one search tab. i values 1 to 4 select tab0 to tab3 (Quran text,
     * transliteration, translation, obbetro), and any other value changes nothing. When z is true
     * the tab uses the nav bar tint as its background and the nav bar background for its label and
     * icon; when false the two colors are swapped back. quranTheme must already be set, and
     * Color.parseColor throws IllegalArgumentException on a malformed color string.
     */
    fun updateTabColors(i: Int, z: Boolean) {
        // Worked case: i = 3 with z = true gives tab2 the nav bar tint as its background and draws
        // its translation label and icon in the nav bar background color. SRC_IN keeps the icon's
        // shape and replaces only its color.
        when (i) {
            1 -> {
                // These casts throw ClassCastException if the binding holds other types. onCreate
                // builds it with a DirectionStepsBinding whose searchTabs is a ShapeSpecBuilder.
                val iconHolder = binding.iconHolder as DirectionStepsBinding
                val searchTabs = iconHolder.searchTabs as ShapeSpecBuilder
                if (z) {
                    InputUtils.setBackgroundTint(
                        searchTabs.tab0 as ConstraintLayout, quranTheme!!.quranTintNavBar
                    )
                    (searchTabs.tvLabelQuran as TextView).setTextColor(Color.parseColor(quranTheme!!.quranBGNavBar))
                    (searchTabs.iconQuran as ImageView).setColorFilter(
                        Color.parseColor(quranTheme!!.quranBGNavBar), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    InputUtils.setBackgroundTint(
                        searchTabs.tab0 as ConstraintLayout, quranTheme!!.quranBGNavBar
                    )
                    (searchTabs.tvLabelQuran as TextView).setTextColor(Color.parseColor(quranTheme!!.quranTintNavBar))
                    (searchTabs.iconQuran as ImageView).setColorFilter(
                        Color.parseColor(quranTheme!!.quranTintNavBar), PorterDuff.Mode.SRC_IN
                    )
                }
            }

            2 -> {
                val iconHolder7 = binding.iconHolder as DirectionStepsBinding
                val searchTabs7 = iconHolder7.searchTabs as ShapeSpecBuilder
                if (z) {
                    InputUtils.setBackgroundTint(
                        searchTabs7.tab1 as ConstraintLayout, quranTheme!!.quranTintNavBar
                    )
                    (searchTabs7.tvLabelTransliteration as TextView).setTextColor(Color.parseColor(quranTheme!!.quranBGNavBar))
                    (searchTabs7.iconTransliteration as ImageView).setColorFilter(
                        Color.parseColor(quranTheme!!.quranBGNavBar), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    InputUtils.setBackgroundTint(
                        searchTabs7.tab1 as ConstraintLayout, quranTheme!!.quranBGNavBar
                    )
                    (searchTabs7.tvLabelTransliteration as TextView).setTextColor(Color.parseColor(quranTheme!!.quranTintNavBar))
                    (searchTabs7.iconTransliteration as ImageView).setColorFilter(
                        Color.parseColor(quranTheme!!.quranTintNavBar), PorterDuff.Mode.SRC_IN
                    )
                }
            }

            3 -> {
                val iconHolder4 = binding.iconHolder as DirectionStepsBinding
                val searchTabs4 = iconHolder4.searchTabs as ShapeSpecBuilder
                if (z) {
                    InputUtils.setBackgroundTint(
                        searchTabs4.tab2 as ConstraintLayout, quranTheme!!.quranTintNavBar
                    )
                    (searchTabs4.tvLabelTranslation as TextView).setTextColor(Color.parseColor(quranTheme!!.quranBGNavBar))
                    (searchTabs4.iconTranslation as ImageView).setColorFilter(
                        Color.parseColor(quranTheme!!.quranBGNavBar), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    InputUtils.setBackgroundTint(
                        searchTabs4.tab2 as ConstraintLayout, quranTheme!!.quranBGNavBar
                    )
                    (searchTabs4.tvLabelTranslation as TextView).setTextColor(Color.parseColor(quranTheme!!.quranTintNavBar))
                    (searchTabs4.iconTranslation as ImageView).setColorFilter(
                        Color.parseColor(quranTheme!!.quranTintNavBar), PorterDuff.Mode.SRC_IN
                    )
                }
            }

            4 -> {
                val iconHolder10 = binding.iconHolder as DirectionStepsBinding
                val searchTabs10 = iconHolder10.searchTabs as ShapeSpecBuilder
                if (z) {
                    InputUtils.setBackgroundTint(
                        searchTabs10.tab3 as ConstraintLayout, quranTheme!!.quranTintNavBar
                    )
                    (searchTabs10.tvLabelObbetro as TextView).setTextColor(Color.parseColor(quranTheme!!.quranBGNavBar))
                    (searchTabs10.iconObbetro as ImageView).setColorFilter(
                        Color.parseColor(quranTheme!!.quranBGNavBar), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    InputUtils.setBackgroundTint(
                        searchTabs10.tab3 as ConstraintLayout, quranTheme!!.quranBGNavBar
                    )
                    (searchTabs10.tvLabelObbetro as TextView).setTextColor(Color.parseColor(quranTheme!!.quranTintNavBar))
                    (searchTabs10.iconObbetro as ImageView).setColorFilter(
                        Color.parseColor(quranTheme!!.quranTintNavBar), PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
    }

    /**
     * Runs in a fixed order: bind views and set the content, load settings and theme, apply
     * colors, parse obbetro entries, attach the shared state, build chips and the adapter, restore
     * the last search, and only then install listeners. The theme must be loaded before any
     * Color.parseColor call that uses it, and the restore must run before the text watcher is
     * added.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Creates the settings view model in this activity's store
        ViewModelProvider(this).get(SolneRexSettingViewModel::class.java)
        // Inflated with no parent; setContentView later attaches it as the whole content.
        val view = layoutInflater.inflate(R.layout.activity_quran_search, null, false)
        // Every lookup below follows one pattern: find a view by ID and throw NullPointerException
        // naming the missing resource, so a layout without a required view fails here rather than
        // later. A view of the wrong type fails instead at its as cast with ClassCastException.
        var i2 = R.id.chip_group
        val chipGroup = ViewFinder.findChildViewById(i2, view) as ChipGroup? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    i2
                )
            )
        )
        var i3 = R.id.clear
        val textView = ViewFinder.findChildViewById(i3, view) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    i3
                )
            )
        )
        // The cancel text, clear icon, search field, search bar and tabs are looked up inside this
        // top bar view rather than the root, so they must sit under it in the layout.
        i3 = R.id.custom_topbar
        val findViewById = ViewFinder.findChildViewById(i3, view) as View? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    i3
                )
            )
        )
        var i4 = R.id.cancel
        val textView2 = ViewFinder.findChildViewById(i4, findViewById) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                findViewById.resources.getResourceName(
                    i4
                )
            )
        )
        var i5 = R.id.clear_icon
        val appCompatImageView =
            ViewFinder.findChildViewById(i5, findViewById) as ImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    findViewById.resources.getResourceName(
                        i5
                    )
                )
            )
        var i6 = R.id.et_search
        val textInputEditText =
            ViewFinder.findChildViewById(i6, findViewById) as TextInputEditText? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    findViewById.resources.getResourceName(i6)
                )
            )
        var i7 = R.id.layout_search
        val relativeLayout =
            ViewFinder.findChildViewById(i7, findViewById) as RelativeLayout? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    findViewById.resources.getResourceName(i7)
                )
            )
        var i8 = R.id.search_tabs
        // The tab icons, tab containers and labels that follow are looked up inside this view.
        val searchTabs = ViewFinder.findChildViewById(i8, findViewById) as View? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                findViewById.resources.getResourceName(
                    i8
                )
            )
        )
        var i9 = R.id.iconQuran
        val appCompatImageView2 =
            ViewFinder.findChildViewById(i9, searchTabs) as ImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchTabs.resources.getResourceName(i9)
                )
            )
        var i10 = R.id.iconObbetro
        val appCompatImageView3 =
            ViewFinder.findChildViewById(i10, searchTabs) as ImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchTabs.resources.getResourceName(i10)
                )
            )
        var i11 = R.id.iconTranslation
        val appCompatImageView4 =
            ViewFinder.findChildViewById(i11, searchTabs) as ImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchTabs.resources.getResourceName(i11)
                )
            )
        var i12 = R.id.iconTransliteration
        val appCompatImageView5 =
            ViewFinder.findChildViewById(i12, searchTabs) as ImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchTabs.resources.getResourceName(
                        i12
                    )
                )
            )
        var i13 = R.id.tab0
        val constraintLayout =
            ViewFinder.findChildViewById(i13, searchTabs) as ConstraintLayout? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchTabs.resources.getResourceName(i13)
                )
            )
        var i14 = R.id.tab1
        val constraintLayout2 =
            ViewFinder.findChildViewById(i14, searchTabs) as ConstraintLayout? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchTabs.resources.getResourceName(
                        i14
                    )
                )
            )
        var i15 = R.id.tab2
        val constraintLayout3 =
            ViewFinder.findChildViewById(i15, searchTabs) as ConstraintLayout? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchTabs.resources.getResourceName(
                        i15
                    )
                )
            )
        var i16 = R.id.tab3
        val constraintLayout4 =
            ViewFinder.findChildViewById(i16, searchTabs) as ConstraintLayout? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchTabs.resources.getResourceName(
                        i16
                    )
                )
            )
        i16 = R.id.tv_label_quran
        val appCompatTextView =
            ViewFinder.findChildViewById(i16, searchTabs) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchTabs.resources.getResourceName(
                        i16
                    )
                )
            )
        i16 = R.id.tv_label_obbetro
        val appCompatTextView2 =
            ViewFinder.findChildViewById(i16, searchTabs) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchTabs.resources.getResourceName(
                        i16
                    )
                )
            )
        i16 = R.id.tv_label_translation
        val appCompatTextView3 =
            ViewFinder.findChildViewById(i16, searchTabs) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchTabs.resources.getResourceName(
                        i16
                    )
                )
            )
        i16 = R.id.tv_label_transliteration
        val appCompatTextView4 =
            ViewFinder.findChildViewById(i16, searchTabs) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchTabs.resources.getResourceName(
                        i16
                    )
                )
            )
        // The search tabs root is expected to be a LinearLayout
        searchTabs as LinearLayout
        // Used only as a holder for the twelve tab views: four icons, four containers and four
        // labels. updateTabColors and the tab click setup read them back from it.
        val searchTabsTabsBinding = ShapeSpecBuilder(0)
        searchTabsTabsBinding.iconQuran = appCompatImageView2
        searchTabsTabsBinding.iconObbetro = appCompatImageView3
        searchTabsTabsBinding.iconTranslation = appCompatImageView4
        searchTabsTabsBinding.iconTransliteration = appCompatImageView5
        searchTabsTabsBinding.tab0 = constraintLayout
        searchTabsTabsBinding.tab1 = constraintLayout2
        searchTabsTabsBinding.tab2 = constraintLayout3
        searchTabsTabsBinding.tab3 = constraintLayout4
        searchTabsTabsBinding.tvLabelQuran = appCompatTextView
        searchTabsTabsBinding.tvLabelObbetro = appCompatTextView2
        searchTabsTabsBinding.tvLabelTranslation = appCompatTextView3
        searchTabsTabsBinding.tvLabelTransliteration = appCompatTextView4
        // Groups the top bar views. The last argument casts custom_topbar to Toolbar, so that view
        // must be a Toolbar.
        val directionStepsBinding = DirectionStepsBinding(
            textView2, appCompatImageView,
            textInputEditText, relativeLayout,
            searchTabsTabsBinding, (findViewById as Toolbar)
        )

        // The results of this lookup and of those for icon3, search_bar, textView and textView1
        // are not kept. They only make onCreate fail early when one of these views is missing from
        // the layout.
        i16 = R.id.icon
        ViewFinder.findChildViewById(i16, view) as RelativeLayout? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(i16)
            )
        )
        i16 = R.id.icon1
        val imageView =
            ViewFinder.findChildViewById(i16, view) as ImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(i16)
                )
            )
        i16 = R.id.icon2
        val imageView2 =
            ViewFinder.findChildViewById(i16, view) as ImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(i16)
                )
            )
        i16 = R.id.icon3
        ViewFinder.findChildViewById(i16, view) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(i16)
            )
        )
        i16 = R.id.loading_progress
        val contentLayout =
            ViewFinder.findChildViewById(i16, view) as ProgressBar? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(i16)
                )
            )
        i16 = R.id.lv_recent
        val moreText =
            ViewFinder.findChildViewById(i16, view) as LinearLayout? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(i16)
                )
            )
        i16 = R.id.no_result
        val titleLayout =
            ViewFinder.findChildViewById(i16, view) as RelativeLayout? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(i16))
            )
        i16 = R.id.rv_data
        val rvQuran =
            ViewFinder.findChildViewById(i16, view) as RecyclerView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(i16)
                )
            )

        i16 = R.id.search_bar
        ViewFinder.findChildViewById(i16, view) as RelativeLayout? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(i16)
            )
        )
        i16 = R.id.search_empty
        val rootLayout =
            ViewFinder.findChildViewById(i16, view) as RelativeLayout? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(i16)
                )
            )
        i16 = R.id.textView
        ViewFinder.findChildViewById(i16, view) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(i16)
            )
        )
        i16 = R.id.textView1
        ViewFinder.findChildViewById(i16, view) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(i16)
            )
        )
        i16 = R.id.tv_result
        val nameText =
            ViewFinder.findChildViewById(i16, view) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(i16)
                )
            )
        // The binding takes the views in this argument order. Properties read later, such as
        // iconView as a ChipGroup and moreText as a RecyclerView, have names unlike the locals
        // passed here, so trust the casts at each use.
        binding = CalendarEventItemBinding(
            view as RelativeLayout,
            chipGroup,
            textView,
            directionStepsBinding,
            imageView,
            imageView2,
            contentLayout,
            moreText,
            titleLayout,
            rvQuran,
            rootLayout,
            nameText
        )

        setContentView(view)
        // Settings must be read before the theme, because the theme is chosen by settings.theme. A
        // null result from getQuranSettings makes the !! on the next line throw.
        val prefsObj = AppSharedPreferences(this, 0)
        prefs = prefsObj
        settings = prefsObj.getQuranSettings()
        val quranTheme = AudioFileUtils.getThemeQuran(this, settings!!.theme)
        quranTheme.also { this.quranTheme = it }

        ((binding.iconHolder as DirectionStepsBinding).toolbarView as Toolbar).setBackgroundTintList(
            ColorStateList.valueOf(
                Color.parseColor(
                    quranTheme.quranBGNavBar
                )
            )
        )
        val window = window
        // On API 30 and above the window draws behind the system bars and the status bar uses the
        // light appearance, which gives dark icons. Older versions get a similar layout from the
        // legacy flags below. Both paths paint the status bar with the theme's nav bar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val windowInsetsController = window.insetsController
            if (windowInsetsController != null) {
                // Passing the flag as both value and mask sets only that bit and leaves the other
                // appearance bits unchanged.
                windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
            window.setStatusBarColor(Color.parseColor(quranTheme.quranBGNavBar))
        } else {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect,
            // and FLAG_TRANSLUCENT_STATUS is cleared because it overrides that color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(Color.parseColor(quranTheme.quranBGNavBar))
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays the content out under the status bar and
            // keeps it from shifting when the bars change.
            window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }

        ((binding.iconHolder as DirectionStepsBinding).layoutSearch as RelativeLayout).setBackgroundTintList(
            ColorStateList.valueOf(
                Color.parseColor(
                    quranTheme.quranBGSearchBar
                )
            )
        )

        // getDrawable may return null, hence ?. here. The textCursorDrawable setter exists only
        // from API 29, so older versions keep the default cursor and get only the text and hint
        // colors below.
        val contextDrawableUtils = ContextCompat.getDrawable(this, R.drawable.ic_cursor)
        contextDrawableUtils?.setTint(Color.parseColor(quranTheme.quranTintSearchBar))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ((binding.iconHolder as DirectionStepsBinding).etSearch as TextInputEditText).textCursorDrawable = contextDrawableUtils
        }
        ((binding.iconHolder as DirectionStepsBinding).etSearch as TextInputEditText).setTextColor(
            Color.parseColor(
                quranTheme.quranTintSearchBar
            )
        )
        ((binding.iconHolder as DirectionStepsBinding).etSearch as TextInputEditText).setHintTextColor(
            Color.parseColor(
                quranTheme.quranTintSearchBarPlaceHolders
            )
        )
        ((binding.iconHolder as DirectionStepsBinding).clearIcon as ImageView).setColorFilter(
            Color.parseColor(
                quranTheme.quranTintSearchBarPlaceHolders
            ), PorterDuff.Mode.SRC_IN
        )
        ((binding.iconHolder as DirectionStepsBinding).cancel as TextView).setTextColor(
            Color.parseColor(
                quranTheme.quranTintSearchBar
            )
        )

        (binding.dayText as TextView).setTextColor(Color.parseColor(quranTheme.indexScreenTextColorDescription))
        // MULTIPLY scales the spinner's own pixels by the color that parseColorSuffix returns
        // instead of replacing them.
        val indeterminateDrawable = (binding.contentLayout as ProgressBar).indeterminateDrawable
        indeterminateDrawable.setColorFilter(
            RecyclerViewUtils.parseColorSuffix(3, quranTheme.quranBGNavBar, StringBuilder("#80")),
            PorterDuff.Mode.MULTIPLY
        )

        (binding.avatarView as ImageView).setColorFilter(Color.parseColor(quranTheme.generalMessagePrimaryTint), PorterDuff.Mode.SRC_IN)
        (binding.selectView as ImageView).setColorFilter(Color.parseColor(quranTheme.generalMessageSecondaryTint), PorterDuff.Mode.SRC_IN)
        (binding.nameText as TextView).setTextColor(Color.parseColor(quranTheme.quranBGNavBar))

        // Read here and again in onResume, which runs right after onCreate and replaces the chips
        // built below.
        searchTags = prefs.getQuranRecentSearch()
        val settings = settings
        // A tab whose search flag is true is drawn highlighted, with the tint as its background.
        // For example, isTranslation = true leads to updateTabColors(3, true), and false restores
        // tab2's normal colors.
        updateTabColors(1, settings!!.search.isQuranText)
        updateTabColors(2, settings.search.isTransliteration)
        updateTabColors(3, settings.search.isTranslation)
        updateTabColors(4, settings.search.isObbetro)

        // The obbetro book is read and parsed only when obbetro search is enabled. Otherwise
        // obbetroResults stays null.
        if (settings.search.isObbetro) {
            val arrayList = java.util.ArrayList<ObbetroModel>()
            // The list is attached before parsing starts. If parsing throws a JSONException, the
            // entries added before the error stay in obbetroResults and are still searched.
            obbetroResults = arrayList
            // Read and parsed on the main thread during onCreate, before the first frame is drawn.
            val readObbetroBook = HomeUtils.readObbetroBook(this)
            try {
                // Expects data[0] to be an array of arrays of verse objects. Every inner array is
                // walked from index 0 to its last index.
                val jSONArray = JSONObject(readObbetroBook).getJSONArray("data").getJSONArray(0)
                // length holds the last index, not the size. An empty array gives -1 and skips the
                // loop; with 3 entries the loop visits 0, 1 and 2 and breaks when i5 == 2.
                val length: Int = jSONArray.length() - 1
                if (length >= 0) {
                    var i5 = 0
                    while (true) {
                        val jSONArray2 = jSONArray.getJSONArray(i5)
                        val length2: Int = jSONArray2.length() - 1
                        if (length2 >= 0) {
                            var i6 = 0
                            while (true) {
                                val obbetroModel = ObbetroModel()
                                val jSONObject = jSONArray2.getJSONObject(i6)
                                // Only the first obbetroData entry of each verse is read, and its
                                // first 7 characters are dropped. A text shorter than 7 characters
                                // throws StringIndexOutOfBoundsException, which the JSONException
                                // handler below does not catch.
                                val substring = jSONObject.getJSONArray("obbetroData")
                                    .getJSONObject(0).getString("obbetroText")
                                    .substring(7)
                                // getInt throws JSONException when verseNo or surahNo is missing,
                                // which ends parsing at that entry before the model is added.
                                obbetroModel.verseNo = jSONObject.getInt("verseNo")
                                obbetroModel.surahNo = jSONObject.getInt("surahNo")
                                obbetroModel.obbetro = substring.lowercase(Locale.getDefault())
                                arrayList.add(obbetroModel)
                                if (i6 == length2) {
                                    break
                                }
                                i6++
                            }
                        }
                        if (i5 == length) {
                            break
                        }
                        i5++
                    }
                }
            } catch (e: JSONException) {
                // A malformed obbetro book only prints the stack trace. The activity continues
                // with whatever entries were parsed.
                e.printStackTrace()
            }
        }

        mainHandler = Handler(Looper.getMainLooper())
        // Created the first time the screen opens and kept afterwards, so a search outlives a
        // recreated activity.
        if (ElvoLioState.instance == null) {
            ElvoLioState.instance = ElvoLioState()
        }
        searchState = ElvoLioState.instance

        // Each onCreate replaces the stored activity with this one.
        searchState!!.activity = this

        if (searchTags != null) {
            // Each chip carries the search text as both its label and its tag, and gets click
            // variant 1 of ElvoLioClickListener.
            for (next in searchTags!!) {
                val chip = Chip(this, null)
                chip.setText(next)
                chip.setTag(next)
                chip.setChipBackgroundColor(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            quranTheme.quranBGSearchTag
                        )
                    )
                )
                chip.setTextColor(
                    Color.parseColor(quranTheme.indexScreenTextColorArabic)
                )
                chip.setTextAppearance(R.style.QuranChipTextAppearance)

                // Every corner gets the same treatment and a size of 12, and every edge its own
                // MultiListener(0), so the chip shape matches on all four sides.
                val roundedCorners = 12.0f

                val edgeTop = MultiListener(0)
                val edgeRight = MultiListener(0)
                val edgeBottom = MultiListener(0)
                val edgeLeft = MultiListener(0)

                val cornerTreatment = com.bumptech.glide.DrawableUtils.roundedCorners(0)
                val topLeft = CornerSize(roundedCorners)
                val topRight = CornerSize(roundedCorners)
                val bottomRight = CornerSize(roundedCorners)
                val bottomLeft = CornerSize(roundedCorners)

                val model = ChipShapeModel(0)
                model.topLeftCorner = cornerTreatment
                model.topRightCorner = cornerTreatment
                model.bottomRightCorner = cornerTreatment
                model.bottomLeftCorner = cornerTreatment
                model.topLeftCornerSize = topLeft
                model.topRightCornerSize = topRight
                model.bottomRightCornerSize = bottomRight
                model.bottomLeftCornerSize = bottomLeft
                model.topEdge = edgeTop
                model.rightEdge = edgeRight
                model.bottomEdge = edgeBottom
                model.leftEdge = edgeLeft
                chip.setShapeAppearanceModel(model.build())

                chip.setClickable(true)
                chip.setOnClickListener(ElvoLioClickListener(this, 1))
                (binding.iconView as ChipGroup).addView(chip)

            }
        }
        val quranThemeLocal = quranTheme
        // The results adapter uses the same theme as the rest of the screen.
        resultAdapter = MultiViewAdapter(this, this, quranThemeLocal!!)
        // setupRecyclerView runs before the adapter is attached. binding.moreText is the results
        // list here.
        RecyclerViewUtils.setupRecyclerView(binding.moreText as RecyclerView)
        (binding.moreText as RecyclerView).setAdapter(resultAdapter)

        (binding.moreText as RecyclerView).setOnTouchListener(KeyboardHidingTouchListener(this, 6))

        // Restore the last search kept by the shared search state
        if (searchState!!.query == null || searchState!!.query == "") {
            (binding.contentLayout as ProgressBar).setVisibility(View.GONE)
            (binding.titleLayout as RelativeLayout).setVisibility(View.GONE)
            // With no stored query, the recent list shows when searchTags is non-null; when it is
            // null the empty placeholder shows instead.
            if (searchTags != null) {
                (binding.select as LinearLayout).setVisibility(View.VISIBLE)
            } else {
                (binding.rootLayout as RelativeLayout).setVisibility(View.VISIBLE)
            }
        } else if (searchState!!.query == null || searchState!!.query == "" || !searchState!!.finished) {
            (binding.contentLayout as ProgressBar).setVisibility(View.VISIBLE)
            // Reached when a query exists but the task has not finished: the spinner stays on, and
            // the items and count gathered so far are shown. getQuantityString picks the plural
            // form from resultCount and formats it into the text, so counts of 1 and 5 can use
            // different wording. The query's setText runs before the text watcher is added below,
            // so restoring it does not fire the watcher.
            resultAdapter?.dataList = searchState!!.items
            resultAdapter?.notifyDataSetChanged()
            (binding.dayText as TextView).setText(
                resources!!.getQuantityString(
                    R.plurals.search_result_count,
                    searchState!!.resultCount, *arrayOf<Any>(
                        Integer.valueOf(
                            searchState!!.resultCount
                        )
                    )
                )
            )
            ((binding.iconHolder as DirectionStepsBinding).etSearch as TextInputEditText).setText(searchState!!.query)
            ((binding.iconHolder as DirectionStepsBinding).clearIcon as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_search_cross
                )
            )
        } else {
            (binding.contentLayout as ProgressBar).setVisibility(View.GONE)
            // Finished search: the spinner is hidden, and the screen shows either the no-result
            // layout or the count.
            resultAdapter?.dataList = searchState!!.items
            resultAdapter?.notifyDataSetChanged()
            // While resultAdapter is null, itemCount is null and this test is false, so the count
            // branch runs.
            if (resultAdapter?.itemCount == 0) {
                (binding.titleLayout as RelativeLayout).setVisibility(View.VISIBLE)
            } else {
                (binding.dayText as TextView).setText(
                    resources!!.getQuantityString(
                        R.plurals.search_result_count,
                        searchState!!.resultCount, *arrayOf<Any>(
                            Integer.valueOf(
                                searchState!!.resultCount
                            )
                        )
                    )
                )
            }
            ((binding.iconHolder as DirectionStepsBinding).etSearch as TextInputEditText).setText(searchState!!.query)
            ((binding.iconHolder as DirectionStepsBinding).clearIcon as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_search_cross
                )
            )
        }


        ((binding.iconHolder as DirectionStepsBinding).etSearch as TextInputEditText).addTextChangedListener(
            SearchTextWatcher(
                this,
                10
            )
        )
        ((binding.iconHolder as DirectionStepsBinding).etSearch as TextInputEditText).isFocusable = true
        ((binding.iconHolder as DirectionStepsBinding).etSearch as TextInputEditText).requestFocusFromTouch()
        // Runs after the field is made focusable and given focus, so the keyboard opens for the
        // search field. The listeners that follow pass a number to ElvoLioClickListener: 2 for the
        // clear icon, 3 for cancel, 4 to 7 for tab0 to tab3 and 8 for the result count view. Chips
        // use 1 in onCreate and 0 in onResume.
        KeyboardUtils.showKeyboard(
            (binding.iconHolder as DirectionStepsBinding).etSearch as TextInputEditText,
            this,
            false
        )

        ((binding.iconHolder as DirectionStepsBinding).clearIcon as ImageView).setOnClickListener(
            ElvoLioClickListener(
                this,
                2
            )
        )
        ((binding.iconHolder as DirectionStepsBinding).cancel as TextView).setOnClickListener(
            ElvoLioClickListener(
                this,
                3
            )
        )

        (((binding.iconHolder as DirectionStepsBinding).searchTabs as ShapeSpecBuilder).tab0 as ConstraintLayout).setOnClickListener(
            ElvoLioClickListener(
                this,
                4
            )
        )
        (((binding.iconHolder as DirectionStepsBinding).searchTabs as ShapeSpecBuilder).tab1 as ConstraintLayout).setOnClickListener(
            ElvoLioClickListener(
                this,
                5
            )
        )
        (((binding.iconHolder as DirectionStepsBinding).searchTabs as ShapeSpecBuilder).tab2 as ConstraintLayout).setOnClickListener(
            ElvoLioClickListener(
                this,
                6
            )
        )
        (((binding.iconHolder as DirectionStepsBinding).searchTabs as ShapeSpecBuilder).tab3 as ConstraintLayout).setOnClickListener(
            ElvoLioClickListener(
                this,
                7
            )
        )

        (binding.nameText as TextView).setOnClickListener(ElvoLioClickListener(this, 8))
    }

    /**
     * Only the back key, code 4 (KeyEvent.KEYCODE_BACK), stops the search. The event still goes to
     * super, so the default back handling runs afterwards.
     */
    override fun onKeyDown(i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == 4) {
            // Passing null removes every pending callback and message on this handler, not just
            // those with one token.
            mainHandler!!.removeCallbacksAndMessages(null)
            // The task may be absent, hence ?.. It is cancelled before reset() clears the shared
            // state.
            searchState!!.task?.cancel(true)

            // Leaving by other means, such as rotation, skips this reset, which is what lets
            // onCreate restore the search.
            searchState!!.reset()
        }
        return super.onKeyDown(i, keyEvent)
    }

    /**
     * Rebuilds the chips each time the screen comes to the front, so searches saved while another
     * screen was open appear. removeAllViews first keeps the chips from doubling, including the
     * set onCreate just built.
     */
    override fun onResume() {
        super.onResume()
        searchTags = prefs.getQuranRecentSearch()
        // When searchTags is null, the chips already shown are left as they are.
        if (searchTags != null) {
            (binding.iconView as ChipGroup).removeAllViews()

            searchTags!!.forEach { next ->
                val chip = Chip(this, null)
                chip.setText(next)
                chip.setTag(next)
                // Unlike onCreate, these chips take fixed color resources instead of theme colors,
                // and they use click variant 0.
                chip.setChipBackgroundColorResource(R.color.chip_bg_color)
                chip.setTextColor(getColor(R.color.hadith_primary))
                chip.setTextAppearance(R.style.QuranChipTextAppearance)

                val roundedCorners = 12.0f

                val edgeTop = MultiListener(0)
                val edgeRight = MultiListener(0)
                val edgeBottom = MultiListener(0)
                val edgeLeft = MultiListener(0)

                val cornerTreatment = com.bumptech.glide.DrawableUtils.roundedCorners(0)
                val topLeft = CornerSize(roundedCorners)
                val topRight = CornerSize(roundedCorners)
                val bottomRight = CornerSize(roundedCorners)
                val bottomLeft = CornerSize(roundedCorners)

                val model = ChipShapeModel(0)
                model.topLeftCorner = cornerTreatment
                model.topRightCorner = cornerTreatment
                model.bottomRightCorner = cornerTreatment
                model.bottomLeftCorner = cornerTreatment
                model.topLeftCornerSize = topLeft
                model.topRightCornerSize = topRight
                model.bottomRightCornerSize = bottomRight
                model.bottomLeftCornerSize = bottomLeft
                model.topEdge = edgeTop
                model.rightEdge = edgeRight
                model.bottomEdge = edgeBottom
                model.leftEdge = edgeLeft
                chip.setShapeAppearanceModel(model.build())

                chip.setClickable(true)
                chip.setOnClickListener(ElvoLioClickListener(this, 0))
                (binding.iconView as ChipGroup).addView(chip)
            }
        }
    }

    /**
     * Must run after onCreate, which sets searchState and settings, and with searchQuery set, or
     * the !! calls throw. It first switches the screen to its loading look: spinner on, no-result
     * layout, recent list and placeholder hidden, old items and count text cleared.
     */
    fun startSearch() {
        (binding.contentLayout as ProgressBar).setVisibility(View.VISIBLE)
        (binding.titleLayout as RelativeLayout).setVisibility(View.GONE)
        // isShown is false when the view or any ancestor is hidden. In that case this view keeps
        // its own visibility and is not set to GONE.
        if ((binding.select as LinearLayout).isShown) {
            (binding.select as LinearLayout).setVisibility(View.GONE)
        }
        if ((binding.rootLayout as RelativeLayout).isShown) {
            (binding.rootLayout as RelativeLayout).setVisibility(View.GONE)
        }
        resultAdapter?.items = null
        (binding.dayText as TextView).setText("")
        val state = searchState!!
        // The query is lowercased with the default locale, the same way each obbetro text is
        // lowercased in onCreate. A query of "Mercy" becomes "mercy", so the task compares
        // lowercase text against lowercase text.
        val query = searchQuery!!.lowercase(Locale.getDefault())
        // Copied to locals so the state and task get the references held at this moment.
        val settings = settings
        val obbetroResults = obbetroResults
        // The state is reset before the new query, task and obbetro list are assigned. Reversing
        // this order would let reset() wipe the values just set. Every field is filled in before
        // execute() starts the task.
        state.reset()
        state.query = query
        val task = ElvoLioTask(state, settings)
        state.task = task
        // This is null when obbetro search was off during onCreate, because obbetroResults is only
        // built there and never rebuilt afterwards.
        state.obbetroModels = obbetroResults
        // execute() runs only after state.task points at this task, so a back press during the
        // search finds it and cancels it.
        task.execute()
    }

    /**
     * Shows str, then a space, then the quran_search_dialog text in the dialog_delete layout. The
     * OK button has no listener, so tapping it only dismisses the dialog, as AlertDialog does by
     * default.
     */
    fun showDeleteConfirmDialog(str: String?) {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null)
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.DeleteAlertDialogTheme)
        alertDialogBuilder.setView(inflate)
        (inflate.findViewById<View>(R.id.tv_message) as TextView).setText(
            InputUtils.builderOf(str, " ").append(
                getString(R.string.quran_search_dialog)
            ).toString()
        )
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), null as DialogInterface.OnClickListener?)
        val create = alertDialogBuilder.create()
        // The window is available once create() has run. The rounded drawable replaces the default
        // dialog background and must be set before show().
        create.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.dialog_bg_12_corners
            )
        )
        create.show()
    }

    /**
     * Builds the same dialog as showDeleteConfirmDialog, with the fixed quran_search_dialog1
     * message and no caller text.
     */
    fun showDeleteWarningDialog() {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null)
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.DeleteAlertDialogTheme)
        alertDialogBuilder.setView(inflate)
        (inflate.findViewById<View>(R.id.tv_message) as TextView).setText(getString(R.string.quran_search_dialog1))
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), null as DialogInterface.OnClickListener?)
        val create = alertDialogBuilder.create()
        create.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.dialog_bg_12_corners
            )
        )
        create.show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
