/*
 * Shows a screen for picking a Quran translation: a horizontal row of languages above a list of
 * translation files that belong to the chosen language. onCreateView binds the views and makes
 * sure stored Quran settings exist, so their theme can colour the buttons. It then uses the
 * "selected" argument to find which language matches the saved translation entry and records that
 * language in selectedIndex, selectedName and selectedTitle. loadTranslations reads those fields
 * to filter the bundled translation catalogue into the list adapter. The binding is non-null only
 * from onCreateView until onDestroyView, and clicks are handed to TranslationListClickListener
 * instances that carry this fragment and an index.
 */
package com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audio.AudioFileUtils
import bindings.CacheRequest
import com.google.android.gms.internal.ads.c_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator
import com.selsavel.android.muslimandquranpro.ui.home.LessonPathUtils
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import solnerex.SolneRexSettingViewModel
import app.recordings.MultiViewAdapter
import viewmodels.ReciterViewModel
import app.translation.ComponentHolder
import app.translation.ListFragmentHost
import app.translation.TranslationDownloadTask
import app.translation.TranslationFile
import app.translation.TranslationListClickListener
import recycler.RecyclerViewUtils
import app.bridge.ViewFinder

/**
 * Passes itself as the host to both adapters and to every click listener, so those objects reach
 * back into its public fields and loadTranslations.
 */
class QuranTranslationListFragment : Fragment(), ListFragmentHost {
    @JvmField var callback: HomeNavigator? = null
    /**
     * Assigned in onAttach, which runs before onCreateView, so the view code below can use it
     * without a null check.
     */
    internal lateinit var activity: FragmentActivity
    lateinit var theme: ThemeQuran

    lateinit var languageAdapter: MultiViewAdapter

    lateinit var translationAdapter: HomeAdapter
    /**
     * Index of the matched language in the language row; it stays 0 when nothing matches.
     */
    @JvmField var selectedIndex = 0
    /**
     * Language name matched in onCreateView; loadTranslations keeps only catalogue rows whose name
     * equals it and builds download urls from it.
     */
    @JvmField var selectedName: String? = null
    @JvmField var selectedTitle: String? = null
    lateinit var preferenceHelper: AppSharedPreferences

    /**
     * Index into the saved translationList, taken from the "selected" argument; it falls back to
     * -1 when the argument is absent.
     */
    @JvmField var selectedPosition: Int = 0

    lateinit var viewModel: SolneRexSettingViewModel

    @JvmField var dataSource: BottomSheetDialog? = null

    @JvmField var helper: TajweedAdapter? = null

    @JvmField var rootLayout: RelativeLayout? = null

    lateinit var settingsViewModel : ReciterViewModel
    /**
     * Set to null in onDestroyView, so every binding!! use is only valid while the view exists.
     */
    @JvmField var binding: CacheRequest? = null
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
        // Both view models are scoped to this fragment, so they live as long as the fragment and
        // not the activity.
        viewModel = ViewModelProvider(this)[SolneRexSettingViewModel::class.java]
        settingsViewModel = ViewModelProvider(this)[ReciterViewModel::class.java]
        val view = inflater.inflate(R.layout.fragment_quran_translation_list, container, false)
        // Bind the layout's views; a missing one fails with its resource name
        val all = ViewFinder.findChildViewById(R.id.all, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.all))
        val back = ViewFinder.findChildViewById(R.id.back, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back))
        val cancel = ViewFinder.findChildViewById(R.id.cancel, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancel))
        val close = ViewFinder.findChildViewById(R.id.close, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close))
        if (ViewFinder.findChildViewById(R.id.layout_back, view) as RelativeLayout? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_back))
        }
        if (ViewFinder.findChildViewById(R.id.layout_close, view) as RelativeLayout? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_close))
        }
        val rvData = ViewFinder.findChildViewById(R.id.rv_data, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_data))
        val rvLanguage = ViewFinder.findChildViewById(R.id.rv_language, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_language))
        val save = ViewFinder.findChildViewById(R.id.save, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.save))
        // The inflated root must itself be a LinearLayout, or this cast throws.
        val root = view as LinearLayout
        binding = CacheRequest(root, all, back, cancel, close, rvData, rvLanguage, save)
        // Navigation goes to the parent fragment when there is one, otherwise to the activity;
        // either must implement HomeNavigator, or the cast throws ClassCastException.
        callback = if (parentFragment != null) {
            parentFragment as HomeNavigator
        } else {
            activity as HomeNavigator
        }
        preferenceHelper = AppSharedPreferences(activity, 0)
        val sharedPreferences: SharedPreferences =
            activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val model = SettingsModel()
        // On first use no "quran_settings" entry exists, so a default SettingsModel is written
        // under that key before the read below.
        if (sharedPreferences.getString("quran_settings", null) == null) {
            LessonPathUtils.saveSettingsJson(model, editor, "quran_settings")
        }
        val settingsJson: String? = sharedPreferences.getString("quran_settings", null)
        val gson = Gson()
        // The stored JSON, the Gson instance and the target class go through c_2.l, and the result
        // is cast to SettingsModel to get the theme value.
        val settingsModel = c_2.l(SettingsModel::class.java, gson, settingsJson)
        val settingModel = settingsModel as SettingsModel
        theme = AudioFileUtils.getThemeQuran(activity, settingModel.theme)
        // Color.parseColor throws IllegalArgumentException if the theme's colour string is not a
        // colour it recognises.
        binding!!.save.setTextColor(Color.parseColor(theme.settingsTintNavBarAlteranate))
        binding!!.cancel.setTextColor(Color.parseColor(theme.settingsTintNavBarAlteranate))
        // The fragment requires arguments; without them the !! throws.
        val bundle = arguments!!
        selectedPosition = bundle.getInt("selected", -1)
        // The "new" flag picks one pair of controls: save and cancel for a new choice, or close
        // and back otherwise; the other pair is hidden with GONE so it takes no space.
        if (bundle.getBoolean("new", false)) {
            binding!!.save.visibility = View.VISIBLE
            binding!!.cancel.visibility = View.VISIBLE
            binding!!.close.visibility = View.GONE
            binding!!.back.visibility = View.GONE
        } else {
            binding!!.save.visibility = View.GONE
            binding!!.cancel.visibility = View.GONE
            binding!!.close.visibility = View.VISIBLE
            binding!!.back.visibility = View.VISIBLE
        }
        // The postfix increment gives each entry its list index as its first value, so the 44
        // entries run from Albanian at 0 to Uzbek at 43, matching adapter positions.
        var position = 0
        val languageItems: ArrayList<LanguageItem> = ArrayList()
        languageItems.add(LanguageItem(position++, "099-albania", "Shqipe", "Albanian", ""))
        languageItems.add(
            LanguageItem(
                position++, "144-algeria", "Amazigh (Algeria)", "Amazigh (Algeria)", ""
            )
        )
        languageItems.add(
            LanguageItem(
                position++, "005-ethiopia", "Amharic (Ethiopia)", "Amharic (Ethiopia)", ""
            )
        )
        languageItems.add(LanguageItem(position++, "133-saudi-arabia", "العربية", "Arabic", ""))
        languageItems.add(LanguageItem(position++, "141-azerbaijan", "Azərbaycan", "Azerbaijani", ""))
        languageItems.add(LanguageItem(position++, "147-bangladesh", "বাংলা", "Bengali", ""))
        languageItems.add(LanguageItem(position++, "132-bosnia-and-herzegovina", "Bosanski", "Bosnian", ""))
        languageItems.add(LanguageItem(position++, "168-bulgaria", "Български", "Bulgarian", ""))
        languageItems.add(LanguageItem(position++, "149-czech-republic", "Čeština", "Czech", ""))
        languageItems.add(
            LanguageItem(
                position++, "225-maldives", "Divehi (Maldives)", "Divehi (Maldives)", ""
            )
        )
        languageItems.add(LanguageItem(position++, "237-netherlands", "Nederlands", "Dutch", ""))
        languageItems.add(LanguageItem(position++, "226-united-states", "English", "English", ""))
        languageItems.add(LanguageItem(position++, "195-france", "Français", "French", ""))
        languageItems.add(LanguageItem(position++, "162-germany", "Deutsch", "German", ""))
        languageItems.add(
            LanguageItem(
                position++, "086-nigeria", "Hausa (Nigeria)", "Hausa (Nigeria)", ""
            )
        )
        languageItems.add(LanguageItem(position++, "246-india", "हिन्दी", "Hindi", ""))
        languageItems.add(LanguageItem(position++, "209-indonesia", "Bahasa Indonesia", "Indonesian", ""))
        languageItems.add(LanguageItem(position++, "013-italy", "Italiano", "Italian", ""))
        languageItems.add(LanguageItem(position++, "063-japan", "日本語", "Japanese", ""))
        languageItems.add(LanguageItem(position++, "094-south-korea", "한국어", "Korean", ""))
        languageItems.add(
            LanguageItem(
                position++, "020-iraq", "Kurdish (Iraq)", "Kurdish (Iraq)", ""
            )
        )
        languageItems.add(LanguageItem(position++, "118-malaysia", "Bahasa Melayu", "Malay", ""))
        languageItems.add(LanguageItem(position++, "246-india", "Malayalam (India)", "Malayalam (India)", ""))
        languageItems.add(LanguageItem(position++, "143-norway", "Norsk", "Norwegian", ""))
        languageItems.add(
            LanguageItem(
                position++, "136-iran", "Persian (Iran)", "Persian (Iran)", ""
            )
        )
        languageItems.add(LanguageItem(position++, "211-poland", "Polski", "Polish", ""))
        languageItems.add(LanguageItem(position++, "224-portugal", "Português", "Portuguese", ""))
        languageItems.add(LanguageItem(position++, "109-romania", "Română", "Romanian", ""))
        languageItems.add(LanguageItem(position++, "248-russia", "Русский", "Russian", ""))
        languageItems.add(LanguageItem(position++, "034-china", "中文（简体）", "Simplified Chinese", ""))
        languageItems.add(
            LanguageItem(
                position++, "100-pakistan", "Sindhi (Pakistan)", "Sindhi (Pakistan)", ""
            )
        )
        languageItems.add(
            LanguageItem(
                position++, "083-somalia", "Somali (Somalia)", "Somali (Somalia)", ""
            )
        )
        languageItems.add(LanguageItem(position++, "128-spain", "Español", "Spanish", ""))
        languageItems.add(
            LanguageItem(
                position++, "067-kenya", "Swahili (Kenya)", "Swahili (Kenya)", ""
            )
        )
        languageItems.add(LanguageItem(position++, "184-sweden", "Svenska", "Swedish", ""))
        languageItems.add(LanguageItem(position++, "196-tajikistan", "Тоҷикӣ", "Tajik", ""))
        languageItems.add(LanguageItem(position++, "246-india", "Tamil (India)", "Tamil (India)", "246-india"))
        languageItems.add(
            LanguageItem(
                position++, "248-russia", "Tatar (Russia)", "Tatar (Russia)", ""
            )
        )
        languageItems.add(
            LanguageItem(
                position++, "238-thailand", "Thai (Thailand)", "Thai (Thailand)", ""
            )
        )
        languageItems.add(LanguageItem(position++, "202-taiwan", "中文（繁体)", "Traditional Chinese", ""))
        languageItems.add(LanguageItem(position++, "218-turkey", "Türkçe", "Turkish", ""))
        languageItems.add(LanguageItem(position++, "100-pakistan", "اردو", "Urdu", ""))
        languageItems.add(
            LanguageItem(
                position++, "034-china", "Uyghur (China)", "Uyghur (China)", ""
            )
        )
        languageItems.add(LanguageItem(position++, "190-uzbekistn", "Ўзбек", "Uzbek", ""))
        // Compares each item's name, ignoring case, with the languageEng of the saved translation
        // at selectedPosition; selectedPosition must be a valid index into translationList. The
        // first match wins and the loop stops, so if several items shared a matching name only the
        // earliest would be chosen. When nothing matches, selectedIndex stays 0 and selectedName
        // and selectedTitle keep their earlier values.
        var i = 0
        for (item in languageItems) {
            if (item.name.equals(
                    preferenceHelper.getQuranSettings().translationText.translationList[selectedPosition].languageEng,
                    ignoreCase = true
                )) {
                selectedIndex = i
                selectedName = item.name
                selectedTitle = item.title
                break
            }
            i++
        }
        // The adapter receives the fragment as host so that row clicks can reach the fragment's
        // state.
        languageAdapter = MultiViewAdapter(this, activity, languageItems)
        binding!!.rvLanguage.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding!!.rvLanguage.adapter = languageAdapter
        // Nested scrolling is turned off for the horizontal row so it does not pass scroll events
        // to an enclosing scrolling parent.
        ViewCompat.setNestedScrollingEnabled(binding!!.rvLanguage, false)
        // Brings the matched language into view; with no match this stays at the first entry.
        binding!!.rvLanguage.scrollToPosition(selectedIndex)
        // The translation list starts empty and is filled by loadTranslations, which must run
        // after the matching loop because it filters on selectedName.
        translationAdapter = HomeAdapter(this, activity, ArrayList<Any>())
        RecyclerViewUtils.setFixedSize(binding!!.rvData)
        binding!!.rvData.adapter = translationAdapter
        loadTranslations()
        // Each clickable view gets its own listener; the index tells the shared listener class
        // which of the five views was tapped.
        binding!!.all.setOnClickListener(TranslationListClickListener(this, 0))
        binding!!.back.setOnClickListener(TranslationListClickListener(this, 1))
        binding!!.close.setOnClickListener(TranslationListClickListener(this, 2))
        binding!!.cancel.setOnClickListener(TranslationListClickListener(this, 3))
        binding!!.save.setOnClickListener(TranslationListClickListener(this, 4))
        return root
    }

    /**
     * Reads the whole asset into memory, turns each inner array into a TranslationFile with a
     * download task, and shows only the files whose name matches selectedName. Each call also
     * registers one more observer on the shared LiveData for this view's lifecycle.
     */
    fun loadTranslations() {
        val translationFiles: MutableList<TranslationFile> = ArrayList()
        var jsonTranslation: String? = null
        try {
            val inputStream = activity.assets.open("quran/AllTranslatioInfo.txt")
            // The buffer is sized from available() and filled by a single read call. If opening or
            // reading fails, the error is printed and jsonTranslation keeps its null value.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            jsonTranslation = String(buffer, StandardCharsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            val arrNativeName = JSONObject(jsonTranslation)
            val jsonArray: JSONArray = arrNativeName.getJSONArray("allTranslationFilesInfo")
            var position = 0
            for (i in 0 until jsonArray.length()) {
                // Each inner array is read by position: 0 is the id, 1 the name, 2 the English
                // name, 3 the native name, 4 the file name, 5 the title and 6 the file size in
                // bytes.
                val innerArry = jsonArray.getJSONArray(i)
                val translationFile = TranslationFile()
                translationFile.id = innerArry.getInt(0)
                // The url joins the selected name with the numeric id, so a selected name "abc"
                // and id 12 give "abc12".
                translationFile.url = selectedName + innerArry.getInt(0)
                translationFile.englishName = innerArry.getString(2)
                translationFile.nativeName = innerArry.getString(3)
                translationFile.name = innerArry.getString(1)
                translationFile.title = innerArry.getString(5)
                translationFile.fileName = innerArry.getString(4)
                // Downloads go to TranslationFiles under the app's external Downloads folder.
                // getExternalFilesDir can return null, and the !! would then throw.
                translationFile.downloadTask = TranslationDownloadTask(
                    translationFile.url,
                    translationFile.title,
                    activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path + "/TranslationFiles/",
                    translationFile.fileName,
                    innerArry.getLong(6)
                )
                translationFile.fileSize = innerArry.getLong(6)
                // Already downloaded files and the translations with these ids count as available
                if (File(
                        activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path +
                            "/TranslationFiles/" + translationFile.fileName
                    ).exists() || (translationFile.id == 29) || (translationFile.id == 33) || (translationFile.id == 46) || (translationFile.id == 53) || (translationFile.id == 1000)
                ) {
                    translationFile.status = 2
                } else {
                    translationFile.status = 0
                }
                // Only rows of the selected language are kept, and position counts kept rows only,
                // so the matches are numbered 0, 1, 2 and so on in catalogue order.
                if (translationFile.name.equals(selectedName, ignoreCase = true)) {
                    translationFile.position = position++
                    translationFiles.add(translationFile)
                }
            }
            val adapter = translationAdapter
            val items = ArrayList<TranslationFile>()
            // The adapter gets a new list that is then filled with the filtered files. Setting
            // selectedPosition to -1 means no row starts highlighted, and notifyDataSetChanged
            // makes the list rebind every row.
            adapter.data = items
            items.addAll(translationFiles)
            adapter.selectedPosition = -1
            adapter.notifyDataSetChanged()
            (ComponentHolder.getInstance().liveData as LiveData<*>)
                .observe(viewLifecycleOwner, ActivityDataObserver(this, 16))
        } catch (e: JSONException) {
            // Malformed JSON, or a row with too few or wrong-typed values, stops the whole build
            // here; when that happens the adapter is not updated and the observer is not
            // registered.
            e.printStackTrace()
        }
    }

    /**
     * Clearing the binding drops references to the destroyed views; the fragment can outlive its
     * view, and onCreateView builds a new binding next time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
