/*
 * Shows and edits the Quran translation settings: the saved translation list and its order,
 * whether translation text is displayed, and its font size. onCreateView finds each required child
 * view and wraps them in a FastingCardBinding. It then tints those views from the saved theme,
 * loads the saved SettingsModel into the switch, seek bar and preview text, and attaches two
 * ItemTouchHelper callbacks and the click listeners. refreshTranslations copies the saved list
 * into the adapter and picks a preview line. It runs on first display, after each removal and
 * whenever the fragment is shown again. removeTranslation keeps the settings list and every stored
 * verse's joined translation text in step by position.
 */
package com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FastingCardBinding
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator
import com.selsavel.android.muslimandquranpro.ui.home.ReorderTouchCallback
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import layoutsetting.QuranLayoutSettingViewModel
import app.recordings.SettingsSwitchListener
import viewmodels.ReciterViewModel
import app.dispatch.ReciterSwipeCallback
import app.translation.FontSizeListener
import app.translation.SequenceComparator
import app.translation.SettingsClickListener
import app.translation.TranslationAdapter
import app.translation.TranslationInfo
import audio.AudioFileUtils
import app.bridge.ViewFinder
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.regex.Pattern

class QuranTranslationSettingFragment : Fragment() {
    /**
     * Set in onAttach, so it is ready by onCreateView; it is the Context for preferences, theme
     * lookup, the adapter and the layout manager.
     */
    internal lateinit var activity: FragmentActivity
    lateinit var theme: ThemeQuran
    /**
     * The parent fragment when there is one, otherwise the host activity; whichever it is must
     * implement HomeNavigator, or the cast in onCreateView throws ClassCastException.
     */
    lateinit var navigator: HomeNavigator
    lateinit var settingsPref: AppSharedPreferences
    /**
     * In-memory copy of the saved Quran settings; onHiddenChanged reloads it and removeTranslation
     * writes it back.
     */
    lateinit var settings: SettingsModel
    /**
     * Supplies the verses whose joined translation strings removeTranslation rewrites and saves.
     */
    lateinit var translationViewModel: QuranLayoutSettingViewModel
    lateinit var reciterViewModel: ReciterViewModel
    lateinit var adapter: TranslationAdapter
    /**
     * Drives drag reordering through ReorderTouchCallback over the same adapter the list shows.
     */
    lateinit var itemTouchHelper: ItemTouchHelper
    var _binding: FastingCardBinding? = null
    @JvmField
    val paint = Paint()

    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // ViewModelProvider(this) scopes both ViewModels to this fragment rather than to the
        // activity.
        translationViewModel = ViewModelProvider(this).get(QuranLayoutSettingViewModel::class.java)
        reciterViewModel = ViewModelProvider(this).get(ReciterViewModel::class.java)
        val rootView = inflater.inflate(R.layout.fragment_quran_translation_setting, container, false)

        // Every required child view must be present in the layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val addNew = ViewFinder.findChildView(R.id.add_new, rootView) as RelativeLayout?
            ?: throw missingView(R.id.add_new)
        val back = ViewFinder.findChildView(R.id.back, rootView) as ImageView?
            ?: throw missingView(R.id.back)
        val close = ViewFinder.findChildView(R.id.close, rootView) as ImageView?
            ?: throw missingView(R.id.close)
        // This view is only required to exist; it is not passed into the binding.
        ViewFinder.findChildView(R.id.layout_add, rootView) as RelativeLayout?
            ?: throw missingView(R.id.layout_add)
        val layoutTranslation = ViewFinder.findChildView(R.id.layout_translation, rootView) as RelativeLayout?
            ?: throw missingView(R.id.layout_translation)
        val rvData = ViewFinder.findChildView(R.id.rv_data, rootView) as RecyclerView?
            ?: throw missingView(R.id.rv_data)
        val seekbarSize = ViewFinder.findChildView(R.id.seekbar_size, rootView) as AppCompatSeekBar?
            ?: throw missingView(R.id.seekbar_size)
        val separator = ViewFinder.findChildView(R.id.separator, rootView)
            ?: throw missingView(R.id.separator)
        val separator1 = ViewFinder.findChildView(R.id.separator1, rootView)
            ?: throw missingView(R.id.separator1)
        val switchTranslationTxt = ViewFinder.findChildView(R.id.switch_translation_txt, rootView) as SwitchCompat?
            ?: throw missingView(R.id.switch_translation_txt)
        val tvAdd = ViewFinder.findChildView(R.id.tv_add, rootView) as TextView?
            ?: throw missingView(R.id.tv_add)
        val tvChangingText = ViewFinder.findChildView(R.id.tv_changing_text, rootView) as TextView?
            ?: throw missingView(R.id.tv_changing_text)
        val tvEdit = ViewFinder.findChildView(R.id.tv_edit, rootView) as TextView?
            ?: throw missingView(R.id.tv_edit)
        val tvFontSize = ViewFinder.findChildView(R.id.tv_font_size, rootView) as TextView?
            ?: throw missingView(R.id.tv_font_size)
        val tvLanguage = ViewFinder.findChildView(R.id.tv_language, rootView) as TextView?
            ?: throw missingView(R.id.tv_language)
        val tvReset = ViewFinder.findChildView(R.id.tv_reset, rootView) as TextView?
            ?: throw missingView(R.id.tv_reset)
        val tvTranslation = ViewFinder.findChildView(R.id.tv_translation, rootView) as TextView?
            ?: throw missingView(R.id.tv_translation)

        // Arguments are positional, so their order must match FastingCardBinding's constructor;
        // the binding's property names differ from these local names, and the extension at the end
        // of the file reads the header slot as the seek bar.
        _binding = FastingCardBinding(
            rootView as LinearLayout,
            addNew,
            back,
            close,
            layoutTranslation,
            rvData,
            seekbarSize,
            separator,
            separator1,
            switchTranslationTxt,
            tvAdd,
            tvChangingText,
            tvEdit,
            tvFontSize,
            tvLanguage,
            tvReset,
            tvTranslation
        )
        // Mode 0 is Context.MODE_PRIVATE.
        settingsPref = AppSharedPreferences(activity, 0)
        settings = settingsPref.getQuranSettings()
        navigator = if (parentFragment != null) parentFragment as HomeNavigator else activity as HomeNavigator

        theme =
            AudioFileUtils.getThemeQuran(activity, settingsPref.getQuranSettings().theme)

        // Each state row pairs by index with the same entry of the colour arrays below: unchecked
        // first, then checked.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        val thumbColors = intArrayOf(
            Color.WHITE,
            Color.WHITE
        )

        // The unchecked track keeps a fixed colour, and the checked track follows the theme's tick
        // colour.
        val trackColors = intArrayOf(
            Color.parseColor("#d9d9d9"),
            Color.parseColor(theme.settingsTintOptionsTick)
        )

        ThumbTrackTinter.tintThumbTrack(states, thumbColors, (binding.tvIftarTime as SwitchCompat).thumbDrawable)
        ThumbTrackTinter.tintThumbTrack(states, trackColors, (binding.tvIftarTime as SwitchCompat).trackDrawable)

        //Set ProgressBar color
        binding.seekbarSize.progressDrawable.setColorFilter(
            Color.parseColor(theme.settingsTintOptionsTick),
            PorterDuff.Mode.MULTIPLY
        )

        (binding.tvSuhoorTime as TextView).setTextColor(Color.parseColor(theme.settingsBGNavBar))
        binding.iftarCounterLayout.setBackgroundColor(Color.parseColor(theme.settingsTintNavBarAlteranate))
        binding.fastingDua.setBackgroundColor(Color.parseColor(theme.settingsTintNavBarAlteranate))
        binding.tvFasting.setTextColor(Color.parseColor(theme.settingsTintNavBarAlteranate))
        binding.tvFastingDate.setTextColor(Color.parseColor(theme.settingsTintNavBarAlteranate))
        binding.fastingDuaTitle.setTextColor(Color.parseColor(theme.settingsTintNavBarAlteranate))
        (binding.tvViewAllFasting as TextView).setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle))
        binding.tvFastingDuaArabic.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle))
        (binding.tvFastingDuaTranslation as TextView).setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader))

        (binding.tvIftarTime as SwitchCompat).isChecked = settings.translationText.isDisplay!!
        // Font sizes are stored offset by 15, so font 15 maps to progress 0 and font 20 to 5. Max
        // is set after progress, so a font above 60 is clamped to 45. A null isDisplay or font
        // throws NullPointerException.
        binding.seekbarSize.progress = settings.translationText.font!!.toInt() - 15
        binding.seekbarSize.max = 45
        // The float textSize setter takes scaled pixels (sp), the same units the stored font uses
        // here.
        binding.tvFasting.textSize = settings.translationText.font!!

        adapter = TranslationAdapter(activity, this, this, theme)
        (binding.suhoorCounterTv as RecyclerView).layoutManager = LinearLayoutManager(activity)
        // Two touch helpers share one RecyclerView. touchCallback is a property initializer, so it
        // already exists here even though it is declared further down.
        val callback: ItemTouchHelper.Callback = ReorderTouchCallback(adapter, 3)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.suhoorCounterTv as RecyclerView)
        ItemTouchHelper(touchCallback).attachToRecyclerView(binding.suhoorCounterTv as RecyclerView)
        (binding.suhoorCounterTv as RecyclerView).adapter = adapter
        refreshTranslations()

        (binding.tvIftarTime as SwitchCompat).setOnCheckedChangeListener(
            SettingsSwitchListener(this, 7)
        )

        // The switch and seek bar get their listeners only after their saved values were set
        // above, so loading those values does not fire them.
        binding.seekbarSize.setOnSeekBarChangeListener(FontSizeListener(this))

        // Each clickable view gets its own SettingsClickListener with a distinct number from 0 to
        // 5; what each number triggers is decided inside that class.
        binding.tvSuhoorTime.setOnClickListener(
            SettingsClickListener(
                this,
                0
            )
        )

        binding.tvFastingDate.setOnClickListener(
            SettingsClickListener(
                this,
                1
            )
        )

        binding.tvIftarCounter.setOnClickListener(
            SettingsClickListener(
                this,
                2
            )
        )

        binding.tvFastingTitle.setOnClickListener(
            SettingsClickListener(
                this,
                3
            )
        )

        binding.ivMore.setOnClickListener(
            SettingsClickListener(
                this,
                4
            )
        )

        binding.ivMoreCounterUnused.setOnClickListener(SettingsClickListener(this,5))

        return rootView
    }

    /**
     * Passes id under "selected" and isAdd under "new" to the list fragment, then has the
     * navigator swap it in with 1 as the second argument.
     */
    fun openTranslationList(id: Int, isAdd: Boolean){
        val listFragment = QuranTranslationListFragment()
        val bundle = Bundle()
        bundle.putInt("selected", id)
        bundle.putBoolean("new", isAdd)
        listFragment.arguments = bundle
        navigator.replaceFragment(listFragment,1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed hierarchy is not retained; any access to
        // binding after this throws NullPointerException.
        _binding = null
    }

    /**
     * Created when the fragment is constructed and attached to the list in onCreateView alongside
     * the reorder helper.
     */
    val touchCallback =
        ReciterSwipeCallback(
            this,
            1
        )

    /**
     * Only on becoming visible again: settings are reloaded from preferences, since the copy held
     * here may be older than what was saved while hidden, and the list is rebuilt.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            settings = settingsPref.getQuranSettings()
            refreshTranslations()
        }
    }

    /**
     * position indexes translationList in the order refreshTranslations sorted it, and also that
     * translation's segment in each verse's joined text; if either is out of range, removeAt
     * throws IndexOutOfBoundsException.
     */
    fun removeTranslation(position : Int){
        var translations = settings.translationText.translationList

        // remove from list
        translations.removeAt(position)

        //update sequence
        for((index, translation) in translations.withIndex()) {
            // Renumbers from zero, e.g. sequences 0, 1, 2 with position 1 removed leave two
            // entries renumbered 0 and 1, with no gap.
            translation.sequence = index
        }

        settings.translationText.translationList = translations
        // Settings are persisted before any verse is rewritten.
        settingsPref.setQuranSettings(settings)

        // remove from verse
        val verses = translationViewModel.verses
        for (verse in verses){
            // Segments are separated by the literal "{-}", e.g. "A{-}B{-}C" with position 1
            // becomes A and C. Pattern.split drops trailing empty segments, so such a verse can
            // hold fewer segments than there are translations.
            val translationList = Pattern.compile("\\{-\\}").split(verse.translation).toMutableList()
            translationList.removeAt(position)

            var translations = StringBuilder()

            // Rejoins the remaining segments with "{-}"; an empty segment list yields an empty
            // string.
            if(translationList.isNotEmpty()) {
                translations.append(translationList[0])
                for(i in 1 until translationList.size){
                    translations.append("{-}").append(translationList[i])
                }
            }

            verse.translation = translations.toString()
        }

        // All verses are saved in one call after every one has been rewritten.
        translationViewModel.saveVerses(context, verses)

        refreshTranslations()
    }


    fun refreshTranslations(){
        val translationInfos: ArrayList<TranslationInfo> = ArrayList()
        val translationSettings: SettingsModel.TranslationText = settings.translationText
        val translationList: MutableList<SettingsModel.TranslationText.Translation> = translationSettings.translationList
        // Sorts the stored list in place, so the settings object itself is reordered, and both the
        // loop below and the index-0 lookup see that order.
        Collections.sort(translationList, SequenceComparator())

        for (translation in translationSettings.translationList) {
            val id: Int = translation.id
            val sequence: Int = translation.sequence
            val name: String = translation.name
            val language: String = translation.language
            val languageEng: String = translation.languageEng
            val translationInfo = TranslationInfo()
            translationInfo.id = id
            translationInfo.sequence = sequence
            translationInfo.name = name
            translationInfo.language = language
            translationInfo.languageEng = languageEng
            translationInfos.add(translationInfo)
        }

        adapter.items = translationInfos
        adapter.editMode = false
        // Every refresh leaves edit mode and redraws the whole list, since the item list was
        // replaced outright.
        adapter.notifyDataSetChanged()

        // The label is reset to the edit text and shown only when there are at least two
        // translations, e.g. one hides it and two shows it.
        binding.tvFastingDate.text = getString(R.string.edit)

        if(translationInfos.size > 1)
        {
            binding.tvFastingDate.visibility = View.VISIBLE
        }
        else{
            binding.tvFastingDate.visibility = View.GONE
        }

        // Adding stays enabled below five translations: four leaves full alpha and clicks, while
        // five dims it to half and blocks clicks.
        if(translationInfos.size < 5){
            binding.tvFastingTitle.alpha = 1F
            binding.tvFastingTitle.isClickable = true
        }
        else{
            binding.tvFastingTitle.alpha = 0.5F
            binding.tvFastingTitle.isClickable = false
        }



        // First translation after sorting; an empty list throws IndexOutOfBoundsException here.
        val id: Int = translationSettings.translationList[0].id
        val allTranslationsWords: MutableList<String> = ArrayList();
        try {
            // Reads every line of the asset on each refresh; on IOException the trace is printed
            // and the list keeps the lines read before the failure.
            var bufferedReader: BufferedReader = BufferedReader(InputStreamReader(resources.assets.open("quran/WordsFromAllTranslations.txt"), StandardCharsets.UTF_8));
            while (true) {
                bufferedReader.readLine()?.let { allTranslationsWords.add(it) } ?: break;
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Ids are 1-based line numbers, so id 3 picks index 2, the third line. Only ids below the
        // line count qualify, so an id equal to the count falls through. Id 1000 picks index 105,
        // and any other id uses the fixed text.
        val verse = if(id < allTranslationsWords.size) {
            allTranslationsWords[id - 1] }
        else if(id == 1000)
            allTranslationsWords[105]
        else
            "Alhamdu lillah"

        binding.tvFasting.text = verse
    }

}

// The font size seek bar sits in the binding's header slot (see the constructor call in onCreateView).
private val FastingCardBinding.seekbarSize: AppCompatSeekBar get() = header as AppCompatSeekBar
