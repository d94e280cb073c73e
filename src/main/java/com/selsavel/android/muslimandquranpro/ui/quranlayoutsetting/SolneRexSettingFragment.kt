/*
 * Builds a settings screen that previews how Quran verses will look in each reading layout,
 * painted with the saved theme. onCreateView loads the stored settings and a ThemeQuran, colors
 * every preview view, then calls applyLayoutTypeStyles and populateQuranText before attaching six
 * click listeners. applyLayoutTypeStyles resets the four layout option cards to normal colors,
 * recolors the one matching its argument, and shows exactly one of four preview containers.
 * populateQuranText fills the previews with sample verses in one of three script modes, sets
 * translations and rebuilds the per-verse action rows from the enabled menu options. Both helpers
 * read the binding, themeQuran, settingsModel and viewModel fields set in onCreateView, so they
 * can only run between onCreateView and onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.quranlayoutsetting

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

import com.bumptech.glide.DrawableUtils
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.CustomTypefaceSpan
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator

import app.ui.binding.QuranReaderBinding
import solnerex.SolneRexSettingViewModel
import app.quran.ui.QuranFragmentBinding as QuranDaoImpl
import app.dao.welverex.CursorReader as TranslationQuery
import app.solnerex.SolneRexSettingClickListener
import app.media.DimensionUtils
import audio.AudioFileUtils

import recycler.RecyclerViewUtils
import androidx.core.content.res.ResourcesCompat

import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The lateinit fields below are assigned in onAttach and onCreateView; reading one before those
 * callbacks have run throws UninitializedPropertyAccessException.
 */
class SolneRexSettingFragment : Fragment() {
    /**
     * Assigned in onCreateView from the parent fragment when there is one, else from the host
     * activity; the cast throws ClassCastException if the chosen host does not implement
     * HomeNavigator.
     */
    lateinit var navigationListener: HomeNavigator
    /**
     * Set in onAttach, so it is ready when onCreateView builds preferences, loads the theme and
     * resolves fonts and drawables.
     */
    lateinit var hostActivity: FragmentActivity
    /**
     * Source of every color string on this screen; each value goes through Color.parseColor, which
     * throws IllegalArgumentException for a string it cannot parse.
     */
    lateinit var themeQuran: ThemeQuran

    lateinit var quranPreferences: AppSharedPreferences
    /**
     * Read once in onCreateView; layoutType drives the preview container, arabicText.type picks
     * the script mode, and menu.optionList decides which action buttons appear.
     */
    lateinit var settingsModel: SettingsModel

    /**
     * Non-null only between onCreateView and onDestroyView; applyLayoutTypeStyles and
     * populateQuranText dereference it with !!, so calling them outside that window throws
     * NullPointerException.
     */
    var binding: QuranReaderBinding? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this); it supplies the sample page verses
     * and the repository whose database is queried for translations.
     */
    lateinit var viewModel: SolneRexSettingViewModel


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is attached by the time onAttach runs, so requireActivity succeeds here and
        // the reference is kept for later callbacks.
        this.hostActivity = requireActivity()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the fragment for options menu callbacks.
        setHasOptionsMenu(true)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Created before populateQuranText runs at the end of this method, which needs it for
        // verse lookups.
        viewModel = ViewModelProvider(this).get(SolneRexSettingViewModel::class.java)
        val binding = QuranReaderBinding.inflate(inflater, container, false)
        // The local val gives non-null access inside this method, while the field lets the helpers
        // and onDestroyView reach the same binding.
        this.binding = binding
        quranPreferences = AppSharedPreferences(hostActivity, 0)
        // Settings must be read before the theme lookup and before applyLayoutTypeStyles and
        // populateQuranText, which all depend on them.
        settingsModel = quranPreferences.getQuranSettings()
        // A nested fragment reports to its parent fragment; a top-level one reports to its
        // activity.
        navigationListener = if (parentFragment != null) {
            requireParentFragment() as HomeNavigator
        } else {
            hostActivity as HomeNavigator
        }
        // The !! throws if no theme can be loaded for settingsModel.theme, and every color applied
        // below depends on this value.
        themeQuran = AudioFileUtils.loadThemeQuran(hostActivity, settingsModel.theme)!!
        // Header texts and the separator under them take the settings description and nav bar
        // colors.
        binding.tvScript.setTextColor(Color.parseColor(themeQuran.settingsTextColorOptionsDescription))
        binding.separator.setBackgroundColor(Color.parseColor(themeQuran.settingsBGNavBar))
        binding.tvPrev.setTextColor(Color.parseColor(themeQuran.settingsTextColorOptionsDescription))


        // A theme with a plain page color hides all four background images; otherwise all four
        // show the same drawable, looked up by the lowercased pageBackgroundImage name, which must
        // then be non-null because of the !!.
        if (themeQuran.isPageBackgroundColor) {
            binding.image.visibility = View.GONE
            binding.image1.visibility = View.GONE
            binding.image2.visibility = View.GONE
            binding.image3.visibility = View.GONE

        } else {
            binding.image.visibility = View.VISIBLE
            binding.image1.visibility = View.VISIBLE
            binding.image2.visibility = View.VISIBLE
            binding.image3.visibility = View.VISIBLE
            binding.image.setImageResource(
                DrawableUtils.drawableId(
                    hostActivity,
                    themeQuran.pageBackgroundImage!!.lowercase(Locale.getDefault())
                )
            )
            binding.image1.setImageResource(
                DrawableUtils.drawableId(
                    hostActivity,
                    themeQuran.pageBackgroundImage!!.lowercase(Locale.getDefault())
                )
            )
            binding.image2.setImageResource(
                DrawableUtils.drawableId(
                    hostActivity,
                    themeQuran.pageBackgroundImage!!.lowercase(Locale.getDefault())
                )
            )
            binding.image3.setImageResource(
                DrawableUtils.drawableId(
                    hostActivity,
                    themeQuran.pageBackgroundImage!!.lowercase(Locale.getDefault())
                )
            )
        }
        // First verse-style preview row: ayah number, Arabic text and translation each take their
        // content color from the theme.
        binding.tvNumber.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentAyahNumber))
        c_2.w(binding.tvNumber,
            themeQuran.quranBGContentAyahNumber)
        binding.tvArabicTxt.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentArabic))
        binding.tvTranslation.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentTranslation))

        // All eight action icons in this row share quranTintCellMenu; SRC_IN keeps each icon's
        // shape from its alpha while replacing its color entirely.
        binding.playIcon.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.shareIcon.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.copyIcon.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.bookmarkIcon.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.noteIcon.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.wordIcon.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.obbetroIcon.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.highlightIcon.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)


        c_2.w(binding.read, themeQuran.quranBGHLCellMenuRead)
        // compoundDrawables[0] is the left drawable of the read view and must be set in the layout
        // or this line throws; mutate() gives this view its own drawable state so the color filter
        // does not spread to other views sharing the same drawable.
        binding.read.compoundDrawables[0].mutate().colorFilter =  PorterDuffColorFilter(Color.parseColor(themeQuran.quranTintHLCellMenuRead), PorterDuff.Mode.SRC_IN)
        binding.read.setTextColor(Color.parseColor(themeQuran.quranTintHLCellMenuRead))


        // Second verse-style row repeats the first row's styling on the views ending in 1, with
        // the content separator between the rows.
        binding.separator1.setBackgroundColor(Color.parseColor(themeQuran.quranBGContentSeperater))
        binding.tvNumber1.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentAyahNumber))
        c_2.w(binding.tvNumber1,
            themeQuran.quranBGContentAyahNumber)
        binding.tvArabicTxt1.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentArabic))
        binding.tvTranslation1.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentTranslation))

        binding.playIcon1.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.shareIcon1.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.copyIcon1.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.bookmarkIcon1.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.noteIcon1.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.wordIcon1.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.obbetroIcon1.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.highlightIcon1.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)


        c_2.w(binding.read1, themeQuran.quranBGHLCellMenuRead)
        binding.read1.compoundDrawables[0].mutate().colorFilter =  PorterDuffColorFilter(Color.parseColor(themeQuran.quranTintHLCellMenuRead), PorterDuff.Mode.SRC_IN)
        binding.read1.setTextColor(Color.parseColor(themeQuran.quranTintHLCellMenuRead))

        // The first two-column preview's background must be a GradientDrawable or the cast throws;
        // its border is 1dp in width, and the float from dpToPx is truncated by toInt, so for
        // example 2.75 becomes 2 pixels.
        val gradientDrawable0 = binding.twoColumn1.background as GradientDrawable
        gradientDrawable0.setStroke(DimensionUtils.dpToPx(hostActivity,1.0f).toInt(), Color.parseColor(themeQuran.quranBG2ColumnSeperater))
        binding.tvNumber2.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentAyahNumber))
        c_2.w(binding.tvNumber2,
            themeQuran.quranBGContentAyahNumber)
        binding.tvTranslation2.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentTranslation))

        // Separators inside the two-column cells use the same two-column separator color as the
        // border.
        binding.separator2.setBackgroundColor(Color.parseColor(themeQuran.quranBG2ColumnSeperater))
        binding.tvArabicTxt2.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentArabic))
        binding.separator3.setBackgroundColor(Color.parseColor(themeQuran.quranBG2ColumnSeperater))

        binding.playIcon2.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.shareIcon2.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.copyIcon2.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.bookmarkIcon2.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.noteIcon2.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.wordIcon2.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.obbetroIcon2.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.highlightIcon2.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)


        c_2.w(binding.read2, themeQuran.quranBGHLCellMenuRead)
        binding.read2.compoundDrawables[0].mutate().colorFilter =  PorterDuffColorFilter(Color.parseColor(themeQuran.quranTintHLCellMenuRead), PorterDuff.Mode.SRC_IN)
        binding.read2.setTextColor(Color.parseColor(themeQuran.quranTintHLCellMenuRead))


        // Second two-column preview cell, styled exactly like the first one on views ending in 2
        // and 3.
        val gradientDrawable1 = binding.twoColumn2.background as GradientDrawable
        gradientDrawable1.setStroke(DimensionUtils.dpToPx(hostActivity,1.0f).toInt(), Color.parseColor(themeQuran.quranBG2ColumnSeperater))
        binding.tvNumber3.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentAyahNumber))
        c_2.w(binding.tvNumber3,
            themeQuran.quranBGContentAyahNumber)
        binding.tvTranslation3.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentTranslation))

        binding.separator4.setBackgroundColor(Color.parseColor(themeQuran.quranBG2ColumnSeperater))
        binding.tvArabicTxt3.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentArabic))
        binding.separator5.setBackgroundColor(Color.parseColor(themeQuran.quranBG2ColumnSeperater))


        binding.playIcon3.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.shareIcon3.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.copyIcon3.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.bookmarkIcon3.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.noteIcon3.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.wordIcon3.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.obbetroIcon3.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)
        binding.highlightIcon3.setColorFilter(Color.parseColor(themeQuran.quranTintCellMenu), PorterDuff.Mode.SRC_IN)


        c_2.w(binding.read3, themeQuran.quranBGHLCellMenuRead)
        binding.read3.compoundDrawables[0].mutate().colorFilter =  PorterDuffColorFilter(Color.parseColor(themeQuran.quranTintHLCellMenuRead), PorterDuff.Mode.SRC_IN)
        binding.read3.setTextColor(Color.parseColor(themeQuran.quranTintHLCellMenuRead))

        // The page and continuous previews show Arabic text only, with no translation or action
        // row to style.
        binding.tvArabicTxt4.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentArabic))

        binding.tvPageNo.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentPageNumber))
        // The page number badge takes a single-color tint list, so it keeps the same color in
        // every view state.
        binding.tvPageNo.setBackgroundTintList(
            ColorStateList.valueOf(Color.parseColor(
        themeQuran.quranBGContentPageNumber)))

        binding.tvArabicTxt5.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentArabic))
        binding.tvPageNo1.setTextColor(
            Color.parseColor(themeQuran.quranTextColorContentPageNumber))
        binding.tvPageNo1.setBackgroundTintList(
            ColorStateList.valueOf(Color.parseColor(
        themeQuran.quranBGContentPageNumber)))

        binding.tvArabicTxt6.setTextColor(Color.parseColor(
            themeQuran.quranTextColorContentArabic))

        // These run after the theme coloring, so any color they set on the option cards replaces
        // what was set earlier; populateQuranText also decides the read button's visibility.
        applyLayoutTypeStyles(settingsModel.layoutType)
        populateQuranText()


        // Each listener gets this fragment and an index that tells the targets apart: 0 back, 1
        // close, 2 continuous card, 3 page card, 4 column card, 5 verse card.
        binding.back.setOnClickListener(
            SolneRexSettingClickListener(
                this, 0
            )
        )
        binding.close.setOnClickListener(
            SolneRexSettingClickListener(
                this, 1
            )
        )
        binding.layoutContinuous.setOnClickListener(
            SolneRexSettingClickListener(
                this, 2
            )
        )
        binding.layoutPage.setOnClickListener(
            SolneRexSettingClickListener(
                this, 3
            )
        )
        binding.layoutColumn.setOnClickListener(
            SolneRexSettingClickListener(
                this, 4
            )
        )
        binding.layoutVerse.setOnClickListener(
            SolneRexSettingClickListener(
                this, 5
            )
        )

        // The inflated layout's rootLayout view becomes the fragment's view.
        return binding.rootLayout
    }

    // Highlights the card of the selected layout type and shows its preview
    fun applyLayoutTypeStyles(type: Int) {
        // Throws NullPointerException if called after onDestroyView has cleared the binding.
        val binding = this.binding!!
        // All four cards are first reset to normal colors, so calling this again with a different
        // type leaves no earlier highlight behind.
        val cardBgValue = themeQuran.settingBGNormalCardStyleOption
        val iconTintAlt = themeQuran.settingTintNormalCardStyleOptionAlternate
        val iconTint = themeQuran.settingTintNormalCardStyleOption
        val iconTintGrid = themeQuran.settingTintNormalCardStyleOptionGrid
        val captionTint = themeQuran.settingTintNormalCardStyleOptionCaption
        RecyclerViewUtils.setCardBackground(cardBgValue, binding.imgVerseBg)
        binding.imgVerseLine.setColorFilter(Color.parseColor(iconTintAlt), PorterDuff.Mode.SRC_IN)
        binding.imgVerseLine1.setColorFilter(Color.parseColor(iconTint), PorterDuff.Mode.SRC_IN)
        binding.imgVerseSep.setColorFilter(Color.parseColor(iconTintGrid), PorterDuff.Mode.SRC_IN)
        binding.tvVerse.setTextColor(Color.parseColor(captionTint))
        RecyclerViewUtils.setCardBackground(cardBgValue, binding.imgColumnBg)
        binding.imgColumnLine.setColorFilter(Color.parseColor(iconTintAlt), PorterDuff.Mode.SRC_IN)
        binding.imgColumnLine1.setColorFilter(Color.parseColor(iconTint), PorterDuff.Mode.SRC_IN)
        binding.imgColumnSep.setColorFilter(Color.parseColor(iconTintGrid), PorterDuff.Mode.SRC_IN)
        binding.tvColumn.setTextColor(Color.parseColor(captionTint))
        RecyclerViewUtils.setCardBackground(cardBgValue, binding.imgPageBg)
        binding.imgPageLine.setColorFilter(Color.parseColor(iconTint), PorterDuff.Mode.SRC_IN)
        binding.imgPageSep.setColorFilter(Color.parseColor(iconTintGrid), PorterDuff.Mode.SRC_IN)
        binding.tvPage.setTextColor(Color.parseColor(captionTint))
        RecyclerViewUtils.setCardBackground(cardBgValue, binding.imgContinuousBg)
        binding.imgContinuousLine.setColorFilter(Color.parseColor(iconTint), PorterDuff.Mode.SRC_IN)
        binding.tvContinuous.setTextColor(Color.parseColor(captionTint))
        // Only the card for the given type is recolored: 4 the continuous card, 3 the page card, 2
        // the column card, 1 the verse card; any other value leaves all four in normal colors. The
        // selected-style strings use !! and must be non-null for the chosen card.
        when (type) {
            4 -> {
                RecyclerViewUtils.setCardBackground(themeQuran.settingBGSelectedCardStyleOption, binding.imgContinuousBg)
                binding.imgContinuousLine.setColorFilter(Color.parseColor(themeQuran.settingTintSelectedCardStyleOption!!), PorterDuff.Mode.SRC_IN)
                binding.tvContinuous.setTextColor(Color.parseColor(themeQuran.settingTintSelectedCardStyleOptionCaption!!))
            }
            3 -> {
                RecyclerViewUtils.setCardBackground(themeQuran.settingBGSelectedCardStyleOption, binding.imgPageBg)
                binding.imgPageLine.setColorFilter(Color.parseColor(themeQuran.settingTintSelectedCardStyleOption!!), PorterDuff.Mode.SRC_IN)
                binding.imgPageSep.setColorFilter(Color.parseColor(themeQuran.settingTintSelectedCardStyleOptionGrid!!), PorterDuff.Mode.SRC_IN)
                binding.tvPage.setTextColor(Color.parseColor(themeQuran.settingTintSelectedCardStyleOptionCaption!!))
            }
            // Column and verse cards have two line icons, so they get both the alternate and the
            // regular selected tint, while the page card has one line and the continuous card has
            // no grid separator.
            2 -> {
                RecyclerViewUtils.setCardBackground(themeQuran.settingBGSelectedCardStyleOption, binding.imgColumnBg)
                binding.imgColumnLine.setColorFilter(Color.parseColor(themeQuran.settingTintSelectedCardStyleOptionAlternate!!), PorterDuff.Mode.SRC_IN)
                binding.imgColumnLine1.setColorFilter(Color.parseColor(themeQuran.settingTintSelectedCardStyleOption!!), PorterDuff.Mode.SRC_IN)
                binding.imgColumnSep.setColorFilter(Color.parseColor(themeQuran.settingTintSelectedCardStyleOptionGrid!!), PorterDuff.Mode.SRC_IN)
                binding.tvColumn.setTextColor(Color.parseColor(themeQuran.settingTintSelectedCardStyleOptionCaption!!))
            }
            1 -> {
                RecyclerViewUtils.setCardBackground(themeQuran.settingBGSelectedCardStyleOption, binding.imgVerseBg)
                binding.imgVerseLine.setColorFilter(Color.parseColor(themeQuran.settingTintSelectedCardStyleOptionAlternate!!), PorterDuff.Mode.SRC_IN)
                binding.imgVerseLine1.setColorFilter(Color.parseColor(themeQuran.settingTintSelectedCardStyleOption!!), PorterDuff.Mode.SRC_IN)
                binding.imgVerseSep.setColorFilter(Color.parseColor(themeQuran.settingTintSelectedCardStyleOptionGrid!!), PorterDuff.Mode.SRC_IN)
                binding.tvVerse.setTextColor(Color.parseColor(themeQuran.settingTintSelectedCardStyleOptionCaption!!))
            }
        }
        // The visible preview follows settingsModel.layoutType, not the type argument, so it
        // changes only once that field is updated; for example layoutType 3 shows the page
        // preview, and 0 or 4 fall to else and show the continuous preview.
        when (settingsModel.layoutType) {
            1 -> {
                binding.layoutVerseDisplay.visibility = View.VISIBLE
                binding.layoutColumnDisplay.visibility = View.GONE
                binding.layoutPageDisplay.visibility = View.GONE
                binding.layoutContinuousDisplay.visibility = View.GONE
            }
            2 -> {
                binding.layoutVerseDisplay.visibility = View.GONE
                binding.layoutColumnDisplay.visibility = View.VISIBLE
                binding.layoutPageDisplay.visibility = View.GONE
                binding.layoutContinuousDisplay.visibility = View.GONE
            }
            3 -> {
                binding.layoutVerseDisplay.visibility = View.GONE
                binding.layoutColumnDisplay.visibility = View.GONE
                binding.layoutPageDisplay.visibility = View.VISIBLE
                binding.layoutContinuousDisplay.visibility = View.GONE
            }
            else -> {
                binding.layoutVerseDisplay.visibility = View.GONE
                binding.layoutColumnDisplay.visibility = View.GONE
                binding.layoutPageDisplay.visibility = View.GONE
                binding.layoutContinuousDisplay.visibility = View.VISIBLE
            }
        }
    }

    // Fills the previews with sample verses in the selected script and the enabled verse menu options
    fun populateQuranText() {
        // Throws NullPointerException if called after onDestroyView has cleared the binding.
        val binding = this.binding!!
        // Three script modes: type 1 uses indoPak text passed through applyBidiMarks with the mq
        // font, type 2 uses uthmanic text with its naskh font, and any other value uses mushaf
        // text with a separate font file for each mushaf page.
        if (settingsModel.arabicText.type == 1) {
            // The four single-verse views get two fixed sample strings, each used twice (Txt with
            // Txt2, Txt1 with Txt3), so the verse and column previews show the same pair of
            // verses.
            binding.tvArabicTxt.text = "\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0652\u0646\u064f\u202e\u06dd\u06f5\u06d9"
            binding.tvArabicTxt.typeface = ResourcesCompat.getFont(hostActivity, R.font.mq)
            // Turning off font padding removes the extra space above and below the glyphs that
            // TextView adds by default.
            binding.tvArabicTxt.setIncludeFontPadding(false)
            binding.tvArabicTxt1.text = "\u0627\u0650\u06be\u0652\u062f\u0650\u0646\u064e\u0627 \u0627\u0644\u0635\u0651\u0650\u0631\u064e\u0627\u0637\u064e \u0627\u0644\u0652\u0645\u064f\u0633\u0652\u062a\u064e\u0640\u0642\u0650\u064a\u0652\u0645\u064e\u202e\u06dd\u06f6\u06d9"
            binding.tvArabicTxt1.typeface = ResourcesCompat.getFont(hostActivity, R.font.mq)
            binding.tvArabicTxt1.setIncludeFontPadding(false)
            binding.tvArabicTxt2.text = "\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0652\u0646\u064f\u202e\u06dd\u06f5\u06d9"
            binding.tvArabicTxt2.typeface = ResourcesCompat.getFont(hostActivity, R.font.mq)
            binding.tvArabicTxt2.setIncludeFontPadding(false)
            binding.tvArabicTxt3.text = "\u0627\u0650\u06be\u0652\u062f\u0650\u0646\u064e\u0627 \u0627\u0644\u0635\u0651\u0650\u0631\u064e\u0627\u0637\u064e \u0627\u0644\u0652\u0645\u064f\u0633\u0652\u062a\u064e\u0640\u0642\u0650\u064a\u0652\u0645\u064e\u202e\u06dd\u06f6\u06d9"
            binding.tvArabicTxt3.typeface = ResourcesCompat.getFont(hostActivity, R.font.mq)
            binding.tvArabicTxt3.setIncludeFontPadding(false)

            // Verses of page 22 are split into two blocks: the first four go to tvArabicTxt4 and
            // the rest to tvArabicTxt5. For example, 7 verses split 4 and 3. The list needs at
            // least four entries or indexing throws, and exactly four leaves tvArabicTxt5 empty.
            val pageVerses = viewModel.getPageVerses(22)
            val sb1 = StringBuilder()
            for (i in 0 until 4) {
                sb1.append(applyBidiMarks(pageVerses[i].indoPak))
            }
            val sb2 = StringBuilder()
            for (i in 4 until  pageVerses.size) {
                sb2.append(applyBidiMarks(pageVerses[i].indoPak))
            }

            binding.tvArabicTxt4.text = sb1.toString()
            binding.tvArabicTxt4.typeface = ResourcesCompat.getFont(hostActivity, R.font.mq)
            binding.tvArabicTxt4.setIncludeFontPadding(false)

            binding.tvArabicTxt5.text = sb2.toString()
            binding.tvArabicTxt5.typeface = ResourcesCompat.getFont(hostActivity, R.font.mq)
            binding.tvArabicTxt5.setIncludeFontPadding(false)

            // The remaining verses fill the continuous preview; an empty list leaves it as an
            // empty string.
            val otherVerses = viewModel.getRemainingVerses()
            val sb3 = StringBuilder()
            for (i in otherVerses.indices) {
                sb3.append(applyBidiMarks(otherVerses[i].indoPak))
            }
            binding.tvArabicTxt6.text = sb3.toString()
            binding.tvArabicTxt6.typeface = ResourcesCompat.getFont(hostActivity, R.font.mq)
            binding.tvArabicTxt6.setIncludeFontPadding(false)

            // Page labels are fixed text and depend on the mode: this branch shows 3 and 4, the
            // other two branches show 2 and 3.
            binding.tvPageNo.text = "Page 3"
            binding.tvPageNo1.text = "Page 4"
        } else if (settingsModel.arabicText.type == 2) {
            binding.tvArabicTxt.text = "\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0646\u064f\uf615"
            binding.tvArabicTxt.typeface = ResourcesCompat.getFont(hostActivity, R.font.kfgqpc_uthman_taha_naskh)
            binding.tvArabicTxt1.text = "\u0671\u0647\u0652\u062f\u0650\u0646\u064e\u0627 \u0671\u0644\u0635\u0651\u0650\u0631\u064e\u0670\u0637\u064e \u0671\u0644\u0652\u0645\u064f\u0633\u0652\u062a\u064e\u0642\u0650\u064a\u0645\u064e\uf616\n"
            binding.tvArabicTxt1.typeface = ResourcesCompat.getFont(hostActivity, R.font.kfgqpc_uthman_taha_naskh)
            binding.tvArabicTxt2.text = "\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0646\u064f\uf615"
            binding.tvArabicTxt2.typeface = ResourcesCompat.getFont(hostActivity, R.font.kfgqpc_uthman_taha_naskh)
            binding.tvArabicTxt3.text = "\u0671\u0647\u0652\u062f\u0650\u0646\u064e\u0627 \u0671\u0644\u0635\u0651\u0650\u0631\u064e\u0670\u0637\u064e \u0671\u0644\u0652\u0645\u064f\u0633\u0652\u062a\u064e\u0642\u0650\u064a\u0645\u064e\uf616\n"
            binding.tvArabicTxt3.typeface = ResourcesCompat.getFont(hostActivity, R.font.kfgqpc_uthman_taha_naskh)

            // Verses of page 23 are split after the fifth, so this list needs at least five
            // entries; the "**" markers are removed before display.
            val pageVerses = viewModel.getPageVerses(23)
            val sb1 = StringBuilder()
            for (i in 0 until 5) {
                sb1.append(pageVerses[i].uthmanic.replace("**", ""))
            }
            binding.tvArabicTxt4.text = sb1.toString()
            binding.tvArabicTxt4.typeface = ResourcesCompat.getFont(hostActivity, R.font.kfgqpc_uthman_taha_naskh)

            val sb2 = StringBuilder()
            for (i in 5 until  pageVerses.size) {
                sb2.append(pageVerses[i].uthmanic.replace("**", ""))
            }
            binding.tvArabicTxt5.text = sb2.toString()
            binding.tvArabicTxt5.typeface = ResourcesCompat.getFont(hostActivity, R.font.kfgqpc_uthman_taha_naskh)

            val otherVerses = viewModel.getRemainingVerses()
            val sb3 = StringBuilder()
            for (i in otherVerses.indices) {
                sb3.append(otherVerses[i].uthmanic.replace("**", ""))
            }
            binding.tvArabicTxt6.text = sb3.toString()
            binding.tvArabicTxt6.typeface = ResourcesCompat.getFont(hostActivity, R.font.kfgqpc_uthman_taha_naskh)

            binding.tvPageNo.text = "Page 2"
            binding.tvPageNo1.text = "Page 3"
        } else {
            // Fixed sample code strings rendered with the bundled qcf2001 font, paired across the
            // four views the same way as in the other modes.
            binding.tvArabicTxt.text = "\ufc52\ufc53\ufc54\ufc55\ufc56"
            binding.tvArabicTxt.typeface = ResourcesCompat.getFont(hostActivity, R.font.qcf2001)
            binding.tvArabicTxt1.text = "\ufc57\ufc58\ufc59\ufc5a"
            binding.tvArabicTxt1.typeface = ResourcesCompat.getFont(hostActivity, R.font.qcf2001)
            binding.tvArabicTxt2.text = "\ufc52\ufc53\ufc54\ufc55\ufc56"
            binding.tvArabicTxt2.typeface = ResourcesCompat.getFont(hostActivity, R.font.qcf2001)
            binding.tvArabicTxt3.text = "\ufc57\ufc58\ufc59\ufc5a"
            binding.tvArabicTxt3.typeface = ResourcesCompat.getFont(hostActivity, R.font.qcf2001)

            val pageVerses = viewModel.getPageVerses(23)
            // Each verse gets the QCF2 font of its own mushaf page
            val sb1 = SpannableStringBuilder()
            // position holds the start of the next verse in sb1, and length is that verse's end;
            // verses of 10 and 8 characters get setSpan ranges 0 to 10, then 10 to 18.
            var position = 0
            for (i in 0 until 5) {
                val verse = pageVerses[i]
                val mushaf = verse.mushaf
                val value = mushaf.replace("**","");
                sb1.append(value)

                val length = value.length + position
                // padPageNumber always gives at least three digits, so page 23 yields QCF2023.ttf
                // in the path below.
                var page = padPageNumber(verse.mushafPageNo)
                // The font files are read from the app's external Downloads files directory and
                // must already be there; getExternalFilesDir can return null when external storage
                // is unavailable, and the !! then throws.
                val dirFontPath = hostActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
                val specialFontPath = "$dirFontPath/mushafalmadinah_604_fonts/Fonts for 604 Pages/QCF2${page}.ttf"
                val fontFile = File(specialFontPath)
                // A new Typeface is created from file for every verse, even when two verses share
                // a mushaf page.
                var qcfFont = Typeface.createFromFile(fontFile)
                sb1.setSpan(
                    CustomTypefaceSpan(qcfFont),
                    position,
                    length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                position = length
            }
            binding.tvArabicTxt4.text = sb1

            // Same per-verse font spans for the verses after the fifth, with their own start
            // counter beginning at 0 in sb2.
            val sb2 = SpannableStringBuilder()
            var position1 = 0
            for (i in 5 until  pageVerses.size) {
                val verse = pageVerses[i]
                val mushaf = verse.mushaf
                val value = mushaf.replace("**","");
                sb2.append(value)

                val length = value.length + position1
                var page = padPageNumber(verse.mushafPageNo)
                val dirFontPath = hostActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
                val specialFontPath = "$dirFontPath/mushafalmadinah_604_fonts/Fonts for 604 Pages/QCF2${page}.ttf"
                val fontFile = File(specialFontPath)
                var qcfFont = Typeface.createFromFile(fontFile)
                sb2.setSpan(
                    CustomTypefaceSpan(qcfFont),
                    position1,
                    length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                position1 = length
            }
            binding.tvArabicTxt5.text = sb2

            // Same per-verse font spans for the remaining verses in the continuous preview; an
            // empty list leaves it empty.
            val otherVerses = viewModel.getRemainingVerses()
            val sb3 = SpannableStringBuilder()
            var position2 = 0
            for (i in otherVerses.indices) {
                val verse = otherVerses[i]
                val mushaf = verse.mushaf
                val value = mushaf.replace("**","");
                sb3.append(value)

                val length = value.length + position2
                var page = padPageNumber(verse.mushafPageNo)
                val dirFontPath = hostActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
                val specialFontPath = "$dirFontPath/mushafalmadinah_604_fonts/Fonts for 604 Pages/QCF2${page}.ttf"
                val fontFile = File(specialFontPath)
                var qcfFont = Typeface.createFromFile(fontFile)
                sb3.setSpan(
                    CustomTypefaceSpan(qcfFont),
                    position2,
                    length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                position2 = length
            }
            binding.tvArabicTxt6.text = sb3

            binding.tvPageNo.text = "Page 2"
            binding.tvPageNo1.text = "Page 3"
        }

        // Translations of the two sample verses, read directly from the database
        @Suppress("UNCHECKED_CAST")
        val translationVerses = performBlocking(
            viewModel.repository.dao.container as RoomDatabase,
            true,
            false,
            TranslationQuery(23)
        ) as List<Verse>

        // The query result must hold at least two verses, or indexing throws; only the first two
        // are used.
        val v2 = translationVerses[0]
        val v3 = translationVerses[1]

        val value1 = v2.translation
        // The regex escapes each brace and the dash, so it splits on the literal marker "{-}" and
        // only the text before the first marker is kept; "A{-}B" shows "A", and text without a
        // marker is shown whole.
        val trRegex = value1.split("\\{\\-\\}".toRegex()).toTypedArray()

        val value2 = v3.translation
        val trRegex1 = value2.split("\\{\\-\\}".toRegex()).toTypedArray()
        // The translations line up with the Arabic pairing: the first verse goes to views 0 and 2,
        // the second to views 1 and 3.
        binding.tvTranslation.text = trRegex.get(0)
        binding.tvTranslation1.text = trRegex1.get(0)
        binding.tvTranslation2.text = trRegex.get(0)
        binding.tvTranslation3.text = trRegex1.get(0)

        // Clearing the four containers lets this method run again without adding the same buttons
        // twice; addView throws IllegalStateException for a view that still has another parent.
        binding.leftControllers.removeAllViews()
        binding.leftControllers1.removeAllViews()
        binding.leftControllers2.removeAllViews()
        binding.leftControllers3.removeAllViews()

        // Buttons are added in optionList order, so that order sets their left-to-right order.
        // Checked ids 1 to 5 and 8 to 10 add a button to each of the four rows; id 6 toggles the
        // read view instead, and other ids are ignored. A second checked entry with the same id
        // would add a view that already has a parent.
        for (menuItem in settingsModel.menu.optionList) {
            if (menuItem.id == 1 && menuItem.isChecked) {
                binding.leftControllers.addView(binding.play)
                binding.leftControllers1.addView(binding.play1)
                binding.leftControllers2.addView(binding.play2)
                binding.leftControllers3.addView(binding.play3)
            }
            if (menuItem.id == 2 && menuItem.isChecked) {
                binding.leftControllers.addView(binding.share)
                binding.leftControllers1.addView(binding.share1)
                binding.leftControllers2.addView(binding.share2)
                binding.leftControllers3.addView(binding.share3)
            }
            if (menuItem.id == 3 && menuItem.isChecked) {
                binding.leftControllers.addView(binding.copy)
                binding.leftControllers1.addView(binding.copy1)
                binding.leftControllers2.addView(binding.copy2)
                binding.leftControllers3.addView(binding.copy3)
            }
            if (menuItem.id == 4 && menuItem.isChecked) {
                binding.leftControllers.addView(binding.bookmark)
                binding.leftControllers1.addView(binding.bookmark1)
                binding.leftControllers2.addView(binding.bookmark2)
                binding.leftControllers3.addView(binding.bookmark3)
            }
            if (menuItem.id == 5 && menuItem.isChecked) {
                binding.leftControllers.addView(binding.note)
                binding.leftControllers1.addView(binding.note1)
                binding.leftControllers2.addView(binding.note2)
                binding.leftControllers3.addView(binding.note3)
            }
            // When no entry has id 6, the read views keep whatever visibility the layout gave
            // them.
            if (menuItem.id == 6 && menuItem.isChecked) {
                binding.read.visibility = View.VISIBLE
                binding.read1.visibility = View.VISIBLE
                binding.read2.visibility = View.VISIBLE
                binding.read3.visibility = View.VISIBLE
            } else if (menuItem.id == 6 && !menuItem.isChecked) {
                binding.read.visibility = View.GONE
                binding.read1.visibility = View.GONE
                binding.read2.visibility = View.GONE
                binding.read3.visibility = View.GONE
            }
            if (menuItem.id == 8 && menuItem.isChecked) {
                binding.leftControllers.addView(binding.word)
                binding.leftControllers1.addView(binding.word1)
                binding.leftControllers2.addView(binding.word2)
                binding.leftControllers3.addView(binding.word3)
            }
            if (menuItem.id == 9 && menuItem.isChecked) {
                binding.leftControllers.addView(binding.obbetro)
                binding.leftControllers1.addView(binding.obbetro1)
                binding.leftControllers2.addView(binding.obbetro2)
                binding.leftControllers3.addView(binding.obbetro3)
            }
            if (menuItem.id == 10 && menuItem.isChecked) {
                binding.leftControllers.addView(binding.highlight)
                binding.leftControllers1.addView(binding.highlight1)
                binding.leftControllers2.addView(binding.highlight2)
                binding.leftControllers3.addView(binding.highlight3)
            }
        }
    }

    /**
     * Dropping the binding releases the view hierarchy once the fragment's view is destroyed; the
     * helpers throw if called after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {

        /**
         * The "000" pattern pads to at least three digits without truncating longer ones: 7 gives
         * "007", 604 gives "604", 1234 gives "1234". US symbols keep the digits ASCII whatever the
         * default locale is.
         */
        @JvmStatic
        fun padPageNumber(pageNumber: Int): String {
            val decimalFormat = DecimalFormat("000", DecimalFormatSymbols(Locale.US))
            return decimalFormat.format(pageNumber.toLong())
        }

        /**
         * Removes every "**", then inserts fixed control code points into specific sequences:
         * before U+06DD followed by any of U+06F0 to U+06F9 (two code points for U+06F0, one for
         * the rest), and between the two characters of the U+06E2 U+0652 and U+0655 U+0650 pairs.
         */
        @JvmStatic
        fun applyBidiMarks(text: String): String {
            // Each replace scans the whole string once, and no inserted code point creates a new
            // match for a later step, so one call applies each rule exactly once; for example
            // "X**" followed by U+06DD U+06F5 becomes "X", then one control code point, then
            // U+06DD U+06F5.
            return text
                .replace("**", "")
                .replace("\u06DD\u06F0", "\u202C\u202E\u06DD\u06F0")
                .replace("\u06DD\u06F1", "\u202E\u06DD\u06F1")
                .replace("\u06DD\u06F2", "\u202E\u06DD\u06F2")
                .replace("\u06DD\u06F3", "\u202E\u06DD\u06F3")
                .replace("\u06DD\u06F4", "\u202E\u06DD\u06F4")
                .replace("\u06DD\u06F5", "\u202E\u06DD\u06F5")
                .replace("\u06DD\u06F6", "\u202E\u06DD\u06F6")
                .replace("\u06DD\u06F7", "\u202E\u06DD\u06F7")
                .replace("\u06DD\u06F8", "\u202E\u06DD\u06F8")
                .replace("\u06DD\u06F9", "\u202E\u06DD\u06F9")
                .replace("\u06E2\u0652", "\u06E2\u202E\u0652")
                .replace("\u0655\u0650", "\u0655\u202E\u0650")
        }
    }

}
