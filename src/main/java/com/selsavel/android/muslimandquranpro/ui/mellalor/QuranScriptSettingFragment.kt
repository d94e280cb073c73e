/*
 * Shows a settings screen that previews a Quran verse in one of three Arabic script styles, lets
 * the user pick one, and manages downloading or deleting a font pack on external storage.
 * onCreateView inflates and binds the layout, paints it from the saved theme, builds the verse
 * menu from the saved option list, and puts the font controls into one of three states: present,
 * downloading or absent. Taps are handed to ScriptSettingClickListener with this fragment and a
 * numeric code. showDownloadSheet, startDownload and cancelDownload share the bottom-sheet view
 * fields, and selectMushafScript saves the choice and then repaints through updateCardStyles and
 * updateArabicText. onAttach and onCreateView must run before any other method, and every method
 * that touches binding needs the view to exist, because onDestroyView clears it.
 */
package com.selsavel.android.muslimandquranpro.ui.mellalor

import android.app.DownloadManager
import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.DrawableUtils
import com.google.android.gms.internal.ads.c_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver
import com.mikhaellopez.circularprogressbar.CircularProgressBar

import app.ui.binding.DetailLayoutBinding

import recycler.RecyclerViewUtils

import tasks.TaskRunnable

import androidx.core.content.res.ResourcesCompat

import java.io.File
import java.util.Locale

import app.bridge.ViewFinder
import core.HomeUtils
import app.media.FontDownloader
import app.quran.ui.MultiAdapter
import mellalor.listeners.ScriptSettingClickListener
import mellalor.listeners.VerseOptionComparator
import recycler.RecyclerViewUtils as CardStyler


import audio.AudioFileUtils

import network.NetworkUtils

/**
 * The lateinit fields are filled again on each attach and view creation, and only
 * AppSharedPreferences keeps state between instances.
 */
class QuranScriptSettingFragment : Fragment() {

    /**
     * Set in onCreateView to the parent fragment when there is one, else to the activity. Either
     * one must implement HomeNavigator or the cast throws ClassCastException.
     */
    internal lateinit var host: HomeNavigator

    /**
     * Cached in onAttach so the methods below can use it as a Context. Reading it before attach
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var activity: FragmentActivity
    /**
     * Every Color.parseColor call below reads strings from this theme, so a malformed value throws
     * IllegalArgumentException while the view is built.
     */
    lateinit var theme: ThemeQuran
    lateinit var preferences: AppSharedPreferences
    /**
     * Read from preferences in onCreateView. selectMushafScript changes it in place and writes it
     * back.
     */
    lateinit var settings: SettingsModel

    /**
     * Each showDownloadSheet call creates a new one. startDownload uses it only to decide which
     * view anchors the no-internet alert.
     */
    @JvmField
    var bottomSheetDialog: BottomSheetDialog? = null
    var sheetView: View? = null

    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! read below throws
     * NullPointerException if it runs outside that window.
     */
    @JvmField
    var binding: DetailLayoutBinding? = null
    /**
     * These sheet views stay null until showDownloadSheet first runs and are never cleared after
     * the sheet is dismissed, so the ?.let blocks in startDownload and cancelDownload keep
     * updating the last sheet built.
     */
    @JvmField
    var sizeText: TextView? = null
    @JvmField
    var downloadLayout: RelativeLayout? = null
    @JvmField
    var stopLayout: RelativeLayout? = null
    @JvmField
    var startLayout: LinearLayout? = null
    @JvmField
    var downloadProgress: CircularProgressBar? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate and onCreateView, so activity is ready for both.
        activity = requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the fragment as having options, so the fragment manager calls its options-menu
        // callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a LinearLayout, because it is cast to one when the binding is built.
        val view = inflater.inflate(R.layout.fragment_quran_script_setting, container, false)

        // Looks up a required child of the inflated layout and fails with its resource name when it is absent
        fun <T : View> findRequired(id: Int): T {
            val child = ViewFinder.findChildView(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The cast is unchecked, so a view of the wrong class is not caught here. It fails
            // with ClassCastException where the result is assigned to a typed val below.
            @Suppress("UNCHECKED_CAST")
            return child as T
        }

        val back: ImageView = findRequired(R.id.back)
        val bookmark: RelativeLayout = findRequired(R.id.bookmark)
        val bookmarkIcon: ImageView = findRequired(R.id.bookmarkIcon)
        val close: ImageView = findRequired(R.id.close)
        val content: ConstraintLayout = findRequired(R.id.content)
        val controllers: LinearLayout = findRequired(R.id.controllers)
        val copy: RelativeLayout = findRequired(R.id.copy)
        val copyIcon: ImageView = findRequired(R.id.copyIcon)
        val progressBar: CircularProgressBar = findRequired(R.id.download_progress)
        val highlight: RelativeLayout = findRequired(R.id.highlight)
        val highlightIcon: ImageView = findRequired(R.id.highlightIcon)
        val stateIcon: ImageView = findRequired(R.id.ic_state)
        val icon: ImageView = findRequired(R.id.icon)
        val image: ImageView = findRequired(R.id.image)
        val indoPak: TextView = findRequired(R.id.indo_pak)
        val layoutButton: RelativeLayout = findRequired(R.id.layout_button)
        // This lookup and the one for R.id.verse only prove the ids exist; their views are not
        // passed to the binding.
        findRequired<RelativeLayout>(R.id.layout_controllers)
        val layoutDisplay: LinearLayout = findRequired(R.id.layout_display)
        val layoutIndoPak: LinearLayout = findRequired(R.id.layout_indo_pak)
        val layoutMushaf: RelativeLayout = findRequired(R.id.layout_mushaf)
        val layoutTwoColumn: LinearLayout = findRequired(R.id.layout_two_column)
        val layoutUthmani: LinearLayout = findRequired(R.id.layout_uthmani)
        val mushaf: TextView = findRequired(R.id.mushaf)
        val note: RelativeLayout = findRequired(R.id.note)
        val noteIcon: ImageView = findRequired(R.id.noteIcon)
        val play: RelativeLayout = findRequired(R.id.play)
        val playIcon: ImageView = findRequired(R.id.playIcon)
        val read: TextView = findRequired(R.id.read)
        val rvProgress: RelativeLayout = findRequired(R.id.rv_progress)
        val separator: View = findRequired(R.id.separator)
        val separator1: View = findRequired(R.id.separator1)
        val separator2: View = findRequired(R.id.separator2)
        val share: RelativeLayout = findRequired(R.id.share)
        val shareIcon: ImageView = findRequired(R.id.shareIcon)
        val obbetro: RelativeLayout = findRequired(R.id.obbetro)
        val obbetroIcon: ImageView = findRequired(R.id.obbetroIcon)
        val tvArabicTxt: TextView = findRequired(R.id.tv_arabic_txt)
        val tvArabicTxt1: TextView = findRequired(R.id.tv_arabic_txt1)
        val tvIndoPak: TextView = findRequired(R.id.tv_indo_pak)
        val tvMushaf: TextView = findRequired(R.id.tv_mushaf)
        val tvNumber: TextView = findRequired(R.id.tv_number)
        val tvNumber1: TextView = findRequired(R.id.tv_number1)
        val tvPrev: TextView = findRequired(R.id.tv_prev)
        val tvScript: TextView = findRequired(R.id.tv_script)
        val tvTranslation: TextView = findRequired(R.id.tv_translation)
        val tvTranslation1: TextView = findRequired(R.id.tv_translation1)
        val tvUthmani: TextView = findRequired(R.id.tv_uthmani)
        val uthmani: TextView = findRequired(R.id.uthmani)
        findRequired<RelativeLayout>(R.id.verse)
        val word: RelativeLayout = findRequired(R.id.word)
        val wordIcon: ImageView = findRequired(R.id.wordIcon)

        // Arguments are positional and must follow the DetailLayoutBinding constructor order. The
        // binding's property names differ from these local names, so map them through that
        // constructor when editing.
        val binding = DetailLayoutBinding(
            view as LinearLayout, back, bookmark, bookmarkIcon, close, content, controllers, copy,
            copyIcon, progressBar, highlight, highlightIcon, stateIcon, icon, image, indoPak,
            layoutButton, layoutDisplay, layoutIndoPak, layoutMushaf, layoutTwoColumn, layoutUthmani,
            mushaf, note, noteIcon, play, playIcon, read, rvProgress, separator, separator1,
            separator2, share, shareIcon, obbetro, obbetroIcon, tvArabicTxt, tvArabicTxt1,
            tvIndoPak, tvMushaf, tvNumber, tvNumber1, tvPrev, tvScript, tvTranslation,
            tvTranslation1, tvUthmani, uthmani, word, wordIcon
        )
        this.binding = binding

        // Settings are read from storage each time the view is created, so values saved elsewhere
        // appear when the screen is rebuilt.
        preferences = AppSharedPreferences(activity, Context.MODE_PRIVATE)
        settings = preferences.getQuranSettings()

        // Checking parentFragment first lets the screen sit inside another fragment or directly in
        // an activity.
        host = if (parentFragment != null) {
            parentFragment as HomeNavigator
        } else {
            activity as HomeNavigator
        }

        theme = AudioFileUtils.loadTheme(activity, settings.theme)
        // One theme tint colours both the download ring and logoView, so the two match.
        binding.circleProgress.progressBarColor = Color.parseColor(theme.settingsTintNavBarAlteranate)
        binding.logoView.setColorFilter(
            Color.parseColor(theme.settingsTintNavBarAlteranate), android.graphics.PorterDuff.Mode.SRC_IN
        )
        binding.dividerJ.setBackgroundColor(Color.parseColor(theme.settingsBGNavBar))
        binding.scriptText.setTextColor(Color.parseColor(theme.settingsTextColorOptionsDescription))
        (binding.dividerQ as TextView).setTextColor(Color.parseColor(theme.settingsTextColorOptionsDescription))
        binding.textC.setTextColor(Color.parseColor(theme.quranTextColorContentAyahNumber))
        c_2.w(binding.textC, theme.quranBGContentAyahNumber)

        // The two preview layouts share colours: detailText and noteText take the Arabic colour,
        // and textS and textT take the translation colour.
        binding.detailText.setTextColor(Color.parseColor(theme.quranTextColorContentArabic))
        binding.textS.setTextColor(Color.parseColor(theme.quranTextColorContentTranslation))
        (binding.dividerP as TextView).setTextColor(Color.parseColor(theme.quranTextColorContentAyahNumber))
        c_2.w(binding.dividerP as TextView, theme.quranBGContentAyahNumber)

        binding.noteText.setTextColor(Color.parseColor(theme.quranTextColorContentArabic))
        binding.textT.setTextColor(Color.parseColor(theme.quranTextColorContentTranslation))

        // CardStyler on the next line is an import alias of RecyclerViewUtils, so both calls go to
        // the same object.
        RecyclerViewUtils.applyBackgroundTint(theme.quranBGSurahHeaderInfoCardsAlternate, binding.leftColumn)
        CardStyler.applyBackground(binding.cardLayout, theme.settingsBGCardsView)
        // A theme either uses a plain page colour, which hides extraView, or names an image. That
        // name is lowercased with the default locale before DrawableUtils turns it into a resource
        // id.
        if (theme.isPageBackgroundColor) {
            binding.extraView.visibility = View.GONE
        } else {
            binding.extraView.visibility = View.VISIBLE
            binding.extraView.setImageResource(
                DrawableUtils.drawableId(
                    activity, theme.pageBackgroundImage.lowercase(Locale.getDefault())
                )
            )
        }

        // Each menu icon gets the cell-menu tint with alpha 80 hex. substring(3) keeps the six
        // colour digits of an #AARRGGBB string, so #FF2E7D32 becomes #802E7D32, about half opaque.
        // The theme values must use that nine-character form for the colour digits to survive.
        binding.mediaView.setColorFilter(
            Color.parseColor("#80" + theme.quranTintCellMenu.substring(3)),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        (binding.dividerM as ImageView).setColorFilter(
            Color.parseColor("#80" + theme.quranTintCellMenu.substring(3)),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        binding.badgeView.setColorFilter(
            Color.parseColor("#80" + theme.quranTintCellMenu.substring(3)),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        binding.photoView.setColorFilter(
            Color.parseColor("#80" + theme.quranTintCellMenu.substring(3)),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        binding.pictureView.setColorFilter(
            Color.parseColor("#80" + theme.quranTintCellMenu.substring(3)),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        (binding.dividerX as ImageView).setColorFilter(
            Color.parseColor("#80" + theme.quranTintCellMenu.substring(3)),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        (binding.dividerO as ImageView).setColorFilter(
            Color.parseColor("#80" + theme.quranTintCellMenu.substring(3)),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        binding.avatarView.setColorFilter(
            Color.parseColor("#80" + theme.quranTintCellMenu.substring(3)),
            android.graphics.PorterDuff.Mode.SRC_IN
        )

        // labelText uses its own highlight colours at the same half alpha, applied to its
        // background, its icon and its text.
        binding.labelText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#80" + theme.quranBGHLCellMenuRead.substring(3)))
        // compoundDrawables[0] is the left drawable, and the layout must supply one. mutate()
        // gives this view its own drawable state, so the tint does not spread to other views that
        // share the drawable.
        binding.labelText.compoundDrawables[0].mutate().colorFilter = PorterDuffColorFilter(Color.parseColor("#80" + theme.quranTintHLCellMenuRead.substring(3)), android.graphics.PorterDuff.Mode.SRC_IN)
        binding.labelText.setTextColor(Color.parseColor("#80" + theme.quranTintHLCellMenuRead.substring(3)))


        // Both two-column separators take the same theme colour. updateArabicText decides whether
        // dividerI is visible.
        binding.dividerI.setBackgroundColor(Color.parseColor(theme.quranBG2ColumnSeperater))
        binding.dividerK.setBackgroundColor(Color.parseColor(theme.quranBG2ColumnSeperater))

        // Runs before the menu is built, so the preview text, fonts and layout visibility already
        // reflect the settings.
        updateArabicText()

        // First pass over the options in their saved order. Ids 1 to 5 and 8 to 10 each add one
        // view when checked, id 6 only toggles labelText, and any other id adds nothing. The
        // second removeAllViews below clears what this pass added, so the sorted pass decides what
        // finally shows.
        binding.infoPanel.removeAllViews()
        settings.menu.optionList.forEach {
            if (it.id==1 && it.isChecked) binding.infoPanel.addView(binding.dividerG as RelativeLayout)
            if (it.id==2 && it.isChecked) binding.infoPanel.addView(binding.dividerL as RelativeLayout)
            if (it.id==3 && it.isChecked) binding.infoPanel.addView(binding.sidePanel)
            if (it.id==4 && it.isChecked) binding.infoPanel.addView(binding.headerPanel)
            if (it.id==5 && it.isChecked) binding.infoPanel.addView(binding.containerF as RelativeLayout)
            if (it.id==6 && it.isChecked) binding.labelText.visibility = View.VISIBLE
            else if (it.id==6 && !it.isChecked) binding.labelText.visibility = View.GONE
            if (it.id==8 && it.isChecked) binding.infoPanel.addView(binding.dividerW as RelativeLayout)
            if (it.id==9 && it.isChecked) binding.infoPanel.addView(binding.containerN as RelativeLayout)
            if (it.id==10 && it.isChecked) binding.infoPanel.addView(binding.bannerPanel)
        }

        val menu = settings.menu
        // sortWith sorts the list in place, so settings.menu itself is reordered. The new order
        // reaches preferences only when a later setQuranSettings call, such as the one in
        // selectMushafScript, saves settings.
        menu.optionList.sortWith(VerseOptionComparator())

        // Clearing again detaches the views the first pass added. Without it, addView would throw
        // IllegalStateException for a child that already has a parent.
        binding.infoPanel.removeAllViews()
        menu.optionList.forEach {
            if (it.id==1 && it.isChecked) binding.infoPanel.addView(binding.dividerG as RelativeLayout)
            if (it.id==2 && it.isChecked) binding.infoPanel.addView(binding.dividerL as RelativeLayout)
            if (it.id==3 && it.isChecked) binding.infoPanel.addView(binding.sidePanel)
            if (it.id==4 && it.isChecked) binding.infoPanel.addView(binding.headerPanel)
            if (it.id==5 && it.isChecked) binding.infoPanel.addView(binding.containerF as RelativeLayout)
            if (it.id==6 && it.isChecked) binding.labelText.visibility = View.VISIBLE
            else if (it.id==6 && !it.isChecked) binding.labelText.visibility = View.GONE
            if (it.id==8 && it.isChecked) binding.infoPanel.addView(binding.dividerW as RelativeLayout)
            if (it.id==9 && it.isChecked) binding.infoPanel.addView(binding.containerN as RelativeLayout)
            if (it.id==10 && it.isChecked) binding.infoPanel.addView(binding.bannerPanel)
        }

        // Paints the three script cards and highlights the one saved in settings.
        updateCardStyles()

        // The font pack has three states here. It is on disk, or a stored download id is reported
        // running by FontDownloader, or neither. Each state sets sideView and gives footerPanel
        // and containerD their own listener codes. isFontDownloaded also deletes an incomplete
        // folder as a side effect.
        if (isFontDownloaded()) {
            // When the pack is present, the side icon becomes the delete drawable with a fixed
            // tint.
            binding.sideView.setImageDrawable(
                activity.getDrawable(R.drawable.ic_delete)
            )
            binding.sideView.setColorFilter(
                Color.parseColor("#E12600"), android.graphics.PorterDuff.Mode.SRC_IN
            )
            binding.footerPanel.setOnClickListener(ScriptSettingClickListener(this, 10))
            (binding.containerD as RelativeLayout).setOnClickListener(ScriptSettingClickListener(this, 20))
        } else {
            val downloader = FontDownloader(activity)
            // -1L means no download id is stored, so the downloader is asked only about a real id.
            val id = preferences.getQuranFontDownloadId()
            if (id != -1L && downloader.isDownloadInProgress(id)) {
                binding.sideView.visibility = View.GONE
                (binding.dividerH as RelativeLayout).visibility = View.VISIBLE
                // The ring starts at 1, the same value startDownload and showDownloadSheet use
                // when a download begins.
                binding.circleProgress.progress = 1F
                binding.footerPanel.setOnClickListener(
                    ScriptSettingClickListener(
                        this, 21
                    )
                )
                (binding.containerD as RelativeLayout).setOnClickListener(
                    ScriptSettingClickListener(
                        this, 22
                    )
                )

                // A plain thread runs TaskRunnable with this downloader and code 3. Nothing here
                // stops it when the view is destroyed.
                Thread(TaskRunnable(downloader, 3)).start()
            } else {
                // With no pack and no running download, the side icon offers the download, tinted
                // like a selected card caption.
                binding.sideView.setImageDrawable(
                    activity.getDrawable(R.drawable.ic_download_font)
                )
                binding.sideView.setColorFilter(
                    Color.parseColor(theme.settingTintSelectedCardStyleOptionCaption),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
                binding.footerPanel.setOnClickListener(
                    ScriptSettingClickListener(
                        this, 23
                    )
                )
                (binding.containerD as RelativeLayout).setOnClickListener(
                    ScriptSettingClickListener(
                        this, 24
                    )
                )
            }
        }

        val m = MultiAdapter.getInstance()
        // Only the MutableLiveData class is checked at runtime. If target is some other type, this
        // throws ClassCastException.
        val progressData = m.target as MutableLiveData<Any?>

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // updates from this source stop before binding is cleared.
        progressData.observe(viewLifecycleOwner, ActivityDataObserver(this, 8))

        // These tap targets are wired the same way whatever the font state.
        binding.backButton.setOnClickListener(ScriptSettingClickListener(this, 25))
        binding.iconView.setOnClickListener(ScriptSettingClickListener(this, 0))
        (binding.containerE as LinearLayout).setOnClickListener(ScriptSettingClickListener(this, 1))
        binding.rightColumn.setOnClickListener(ScriptSettingClickListener(this, 19))

        // mainPanel is the view handed back as the fragment root.
        return binding.mainPanel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected. Methods that use
        // binding!! must not run again until the next onCreateView.
        binding = null
    }

    /**
     * Paints all three options in their normal colours first, then repaints only the one that
     * matches settings.arabicText.type. Type 1 selects titleText and textA, type 2 selects textV
     * and textU, and any other value selects subtitleText and textB. Resetting every card first is
     * what clears the old highlight when the choice changes.
     */
    fun updateCardStyles() {
        binding!!.titleText.setTextColor(Color.parseColor(theme.settingTintNormalCardStyleOptionCaption))
        binding!!.textV.setTextColor(Color.parseColor(theme.settingTintNormalCardStyleOptionCaption))
        binding!!.subtitleText.setTextColor(Color.parseColor(theme.settingTintNormalCardStyleOptionCaption))

        binding!!.textA.setTextColor(Color.parseColor(theme.settingTintNormalCardStyleOption))
        binding!!.textU.setTextColor(Color.parseColor(theme.settingTintNormalCardStyleOption))
        binding!!.textB.setTextColor(Color.parseColor(theme.settingTintNormalCardStyleOption))

        c_2.w(binding!!.titleText, theme.settingBGNormalCardStyleOption)
        c_2.w(binding!!.textV, theme.settingBGNormalCardStyleOption)
        c_2.w(binding!!.subtitleText, theme.settingBGNormalCardStyleOption)

        // For type 2, titleText and subtitleText keep the normal tint and background set above,
        // and only textV and textU are repainted as selected.
        if (settings.arabicText.type == 1) {
            binding!!.titleText.setTextColor(Color.parseColor(theme.settingTintSelectedCardStyleOption))
            binding!!.textA.setTextColor(Color.parseColor(theme.settingTintSelectedCardStyleOptionCaption))
            c_2.w(binding!!.titleText, theme.settingBGSelectedCardStyleOption)
        } else if (settings.arabicText.type == 2) {
            binding!!.textV.setTextColor(Color.parseColor(theme.settingTintSelectedCardStyleOption))
            binding!!.textU.setTextColor(Color.parseColor(theme.settingTintSelectedCardStyleOptionCaption))
            c_2.w(binding!!.textV, theme.settingBGSelectedCardStyleOption)
        } else {
            binding!!.subtitleText.setTextColor(Color.parseColor(theme.settingTintSelectedCardStyleOption))
            binding!!.textB.setTextColor(Color.parseColor(theme.settingTintSelectedCardStyleOptionCaption))
            c_2.w(binding!!.subtitleText, theme.settingBGSelectedCardStyleOption)
        }
    }

    /**
     * Writes the same sample verse into both preview views, using the font for the chosen type,
     * then shows either the single-column or the two-column preview. Types 1 and 2 use the mq and
     * kfgqpc_uthman_taha_naskh fonts. Any other type writes a short run of code points shown with
     * qcf2001.
     */
    fun updateArabicText() {
        if (settings.arabicText.type == 1) {
            binding!!.detailText.text = "\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0652\u0646\u064f\u202e\u06dd\u06f5\u06d9"
            binding!!.detailText.typeface = ResourcesCompat.getFont(activity, R.font.mq)
            // includeFontPadding is turned off only for type 1. The other branches never turn it
            // back on, so it stays off after switching away from type 1.
            binding!!.detailText.includeFontPadding = false
            binding!!.noteText.text = "\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0652\u0646\u064f\u202e\u06dd\u06f5\u06d9"
            binding!!.noteText.typeface = ResourcesCompat.getFont(activity, R.font.mq)
            binding!!.noteText.includeFontPadding = false
        } else if (settings.arabicText.type == 2) {
            binding!!.detailText.text = "\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0646\u064f\uf615"
            binding!!.detailText.typeface =
                ResourcesCompat.getFont(activity, R.font.kfgqpc_uthman_taha_naskh)
            binding!!.noteText.text = "\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0646\u064f\uf615"
            binding!!.noteText.typeface =
                ResourcesCompat.getFont(activity, R.font.kfgqpc_uthman_taha_naskh)
        } else {
            binding!!.detailText.text = "\ufc52\ufc53\ufc54\ufc55\ufc56"
            binding!!.detailText.typeface = ResourcesCompat.getFont(activity, R.font.qcf2001)
            binding!!.noteText.text = "\ufc52\ufc53\ufc54\ufc55\ufc56"
            binding!!.noteText.typeface = ResourcesCompat.getFont(activity, R.font.qcf2001)
        }

        // The translation sample is the same for every script type and goes into both layouts.
        binding!!.textS.text =
            "\u062a\u06cc\u0631\u06cc \u06c1\u06cc \u06c1\u0645 \u0628\u0646\u062f\u06af\u06cc \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u062c\u06be\u06cc \u0633\u06d2 \u0645\u062f\u062f \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba [\u06f5]"
        binding!!.textT.text =
            "\u062a\u06cc\u0631\u06cc \u06c1\u06cc \u06c1\u0645 \u0628\u0646\u062f\u06af\u06cc \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u062c\u06be\u06cc \u0633\u06d2 \u0645\u062f\u062f \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba [\u06f5]"

        // Layout type 2 hides the single-column views and shows bottomPanel with dividerI, and any
        // other value does the reverse. Both previews were filled above either way, so a layout
        // change needs only this visibility switch.
        if (settings.layoutType == 2) {
            binding!!.textC.visibility = View.GONE
            binding!!.detailText.visibility = View.GONE
            binding!!.textS.visibility = View.GONE

            binding!!.bottomPanel.visibility = View.VISIBLE
            binding!!.dividerI.visibility = View.VISIBLE
        } else {
            binding!!.textC.visibility = View.VISIBLE
            binding!!.detailText.visibility = View.VISIBLE
            binding!!.textS.visibility = View.VISIBLE

            binding!!.bottomPanel.visibility = View.GONE
            binding!!.dividerI.visibility = View.GONE
        }
    }

    /**
     * Builds a new bottom sheet on each call and stores its views in the fields, so startDownload
     * and cancelDownload can update them later. The sheet's start or stop state comes from
     * querying DownloadManager directly with the stored id, not from FontDownloader.
     */
    fun showDownloadSheet() {
        bottomSheetDialog = BottomSheetDialog(activity)
        sheetView = layoutInflater.inflate(R.layout.sheet_mushaf_downlaod, null)

        // The !! calls need these ids in sheet_mushaf_downlaod. An id absent from that layout
        // throws NullPointerException.
        val descriptionTextView = sheetView!!.findViewById<TextView>(R.id.tv_desc)!!
        val seperator = sheetView!!.findViewById<View>(R.id.view)!!

        seperator.setBackgroundColor(Color.parseColor(theme.settingsBGNavBarAlteranateSeperater))
        descriptionTextView.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader))

        downloadLayout = sheetView!!.findViewById<RelativeLayout>(R.id.layout_downlaod)
        stopLayout = sheetView!!.findViewById<RelativeLayout>(R.id.layout_stop)
        startLayout = sheetView!!.findViewById<LinearLayout>(R.id.layout_start)
        downloadProgress = sheetView!!.findViewById<CircularProgressBar>(R.id.download_progress)
        sizeText = sheetView!!.findViewById<TextView>(R.id.tv_size)

        val downloadManager =
            activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val sharedPreferences =
            activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)!!
        val editor = sharedPreferences.edit()
        var isInProgress = false
        // With no stored id, isInProgress stays false and the sheet opens in its start state.
        val id = preferences.getQuranFontDownloadId()
        if (id != -1L) {
            val query = DownloadManager.Query()
            query.setFilterById(id)
            val cursor: Cursor = downloadManager.query(query)
            // status stays -1 when the query returns no row, and that counts as not in progress.
            var status = -1
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                cursor.close()
            }
            // Running, paused and pending count as in progress. Successful, failed or unknown
            // states open the start layout.
            if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED || status == DownloadManager.STATUS_PENDING) isInProgress =
                true
        }

        // The in-progress sheet shows stopLayout on a dark background, with the ring at 1 and a
        // size text of zero against a fixed total. Only one of stopLayout and startLayout is made
        // visible here, and the other keeps its layout default.
        if (isInProgress) {
            RecyclerViewUtils.applyBackgroundColor("#1a1a1a", downloadLayout!!)
            stopLayout!!.visibility = View.VISIBLE
            downloadProgress!!.progress = 1F
            sizeText!!.text = "(0 KB / 130.1 MB)"

            downloadLayout!!.setOnClickListener(ScriptSettingClickListener(this, 2))
        } else {
            RecyclerViewUtils.applyBackgroundColor(theme.quranBGNavBar, downloadLayout!!)
            startLayout!!.visibility = View.VISIBLE

            downloadLayout!!.setOnClickListener(ScriptSettingClickListener(this, 3))
        }

        val closeView = sheetView!!.findViewById<ImageView>(R.id.close)!!

        // Closing uses listener code 4, separate from the codes for the download button.
        closeView.setOnClickListener(ScriptSettingClickListener(this, 4))

        // The content is attached only after every sheet view is configured, and then the sheet is
        // shown.
        bottomSheetDialog!!.setContentView(sheetView!!)
        bottomSheetDialog!!.show()
    }

    /**
     * If a network is available, starts the font download and moves every visible control to its
     * downloading state. Otherwise it only shows a no-internet alert.
     */
    fun startDownload() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Hides the side icon and shows the progress container, the same swap onCreateView
            // makes for a download already running.
            binding!!.sideView.visibility = View.GONE
            (binding!!.dividerH as RelativeLayout).visibility = View.VISIBLE

            FontDownloader(activity).startFontDownload()

            binding!!.circleProgress.progress = 1F
            // These ?.let blocks run whenever a sheet has ever been opened, even if it is now
            // dismissed, because the sheet fields are never reset.
            downloadProgress?.let {
                downloadProgress!!.progress = 1F
                sizeText!!.text = "(0 KB / 130.1 MB)"
            }
            downloadLayout?.let {
                RecyclerViewUtils.applyBackgroundColor("#1a1a1a", downloadLayout!!)
                startLayout!!.visibility = View.GONE
                stopLayout!!.visibility = View.VISIBLE

                downloadLayout!!.setOnClickListener(
                    ScriptSettingClickListener(
                        this, 11
                    )
                )
            }
            // footerPanel gets a new listener code, so the next tap is handled as a tap during a
            // download.
            binding!!.footerPanel.setOnClickListener(
                ScriptSettingClickListener(
                    this, 12
                )
            )
        } else {
            // The alert attaches to the sheet view only while the sheet is showing. Otherwise,
            // including when no sheet was ever built, it attaches to the fragment root.
            bottomSheetDialog?.takeIf { it.isShowing }?.let {
                HomeUtils.showDialogAlert(
                    activity,
                    getString(R.string.error_no_internet),
                    sheetView!!
                )
            } ?: run {
                HomeUtils.showDialogAlert(
                    activity,
                    getString(R.string.error_no_internet),
                    binding!!.mainPanel
                )
            }
        }
    }

    /**
     * Removes the download from DownloadManager, then puts the side icon, the sheet if one was
     * built, and footerPanel back in their not-downloading state. The id is read straight from the
     * Muslim&QuranProData preferences under quran_font_download_id, not through
     * AppSharedPreferences.
     */
    fun cancelDownload() {
        val downloadManager =
            activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val sharedPreferences =
            activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)!!
        val editor = sharedPreferences.edit()
        downloadManager.remove(sharedPreferences.getLong("quran_font_download_id", -1))

        // Undoes the swap made in startDownload: the side icon shows again and the progress
        // container hides.
        binding!!.sideView.visibility = View.VISIBLE
        (binding!!.dividerH as RelativeLayout).visibility = View.GONE

        downloadLayout?.let {
            RecyclerViewUtils.applyBackgroundColor(theme.quranBGNavBar, downloadLayout!!)
            startLayout!!.visibility = View.VISIBLE
            stopLayout!!.visibility = View.GONE

            // The sheet button switches to code 13, and footerPanel below switches to code 14, so
            // the next tap starts from the cancelled state.
            downloadLayout!!.setOnClickListener(
                ScriptSettingClickListener(
                    this, 13
                )
            )
        }
        binding!!.footerPanel.setOnClickListener(
            ScriptSettingClickListener(
                this, 14
            )
        )
    }

    /**
     * Does nothing when type 3 is already chosen, so repeated taps neither rewrite preferences nor
     * repaint. The type must change before the two refresh calls, because both read
     * settings.arabicText.type.
     */
    fun selectMushafScript() {
        if (settings.arabicText.type != 3) {
            settings.arabicText.type = 3
            preferences.setQuranSettings(settings)
            updateCardStyles()
            updateArabicText()
        }
    }

    /** The delete prompt is built on the cached activity, so it shows only while the fragment is added. */
    fun canShowDialog(): Boolean = isAdded

    /**
     * Counts the pack as present only when the outer folder, its inner Fonts for 604 Pages folder,
     * and at least 604 files whose names contain QCF2 all exist. Any incomplete state deletes the
     * whole outer folder before returning false, so this check also writes to disk. For example,
     * 603 matching files remove the folder, while 604 or more return true and touch nothing.
     */
    fun isFontDownloaded(): Boolean {
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! then
        // throws NullPointerException.
        val folder = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path + "/mushafalmadinah_604_fonts")
        if (!folder.exists()) return false
        // Check if the folder contains the expected number of font files
        val folder1 = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path + "/mushafalmadinah_604_fonts/Fonts for 604 Pages")
        if (!folder1.exists()) {
            deleteRecursive(folder)
            return false
        }
        // listFiles returns null if the path is not a readable directory, and that case also wipes
        // the outer folder.
        val files = folder1.listFiles() ?: run {
            deleteRecursive(folder)
            return false
        }
        var totalFiles = 0
        files.forEach {
            // Names are matched by substring, so any extra file whose name contains QCF2 also
            // counts toward the total.
            if (it.absoluteFile.name.contains("QCF2")) totalFiles++
        }

        if (totalFiles < 604) {
            deleteRecursive(folder)
            return false
        }

        return true
    }

    companion object {
        @JvmStatic
        fun deleteRecursive(fileOrDirectory: File) {
            if (fileOrDirectory.isDirectory)
                fileOrDirectory.listFiles()?.let {
                    for (child in it)
                        deleteRecursive(child)
                }

            fileOrDirectory.delete()
        }
    }
}
