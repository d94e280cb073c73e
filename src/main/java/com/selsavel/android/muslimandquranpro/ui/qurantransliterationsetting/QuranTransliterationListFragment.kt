/*
 * Lists two transliteration languages, English and Turkish, and marks the one stored in the Quran
 * settings. onCreateView binds the root layout, two image views and the recycler view into an
 * ImagePairBinding, and throws as soon as any of them is absent. It then reads the settings, picks
 * the navigator and wires up the adapter and click listeners. The binding exists only between
 * onCreateView and onDestroyView, which clears it.
 */
package com.selsavel.android.muslimandquranpro.ui.qurantransliterationsetting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.clicks.MixedContentAdapter
import app.bridge.ViewFinder
import app.ui.binding.ImagePairBinding
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator
import ui.listeners.FragmentListClickListener
import recycler.RecyclerViewUtils
import solnerex.SolneRexSettingViewModel
import audio.AudioFileUtils

class QuranTransliterationListFragment : Fragment() {

    /**
     * Taken from the parent fragment when there is one, otherwise from the host activity.
     */
    lateinit var listener: HomeNavigator
    lateinit var prefs: AppSharedPreferences
    lateinit var hostActivity: FragmentActivity
    lateinit var settings: SettingsModel
    lateinit var adapter: MixedContentAdapter
    var binding: ImagePairBinding? = null
    lateinit var  viewModel: SolneRexSettingViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[SolneRexSettingViewModel::class.java]
        val view = inflater.inflate(R.layout.fragment_quran_transliteration_list, container, false)
        // Bind the views, failing on the first one that is missing
        var missingId = R.id.back
        val back = ViewFinder.findChildViewById(R.id.back, view) as ImageView?
        if (back != null) {
            missingId = R.id.close
            val close = ViewFinder.findChildViewById(R.id.close, view) as ImageView?
            if (close != null) {
                missingId = R.id.rv_data
                val itemList = ViewFinder.findChildViewById(R.id.rv_data, view) as RecyclerView?
                if (itemList != null) {
                    val root = view as LinearLayout
                    binding = ImagePairBinding(root, back, close, itemList)
                    prefs = AppSharedPreferences(hostActivity, 0)
                    settings = prefs.getQuranSettings()
                    // Whichever object is chosen must implement HomeNavigator, or the cast throws
                    // ClassCastException.
                    listener = (if (parentFragment != null) parentFragment else hostActivity) as HomeNavigator
                    val list = ArrayList<LanguageItem>()
                    // Each entry pairs a numeric language ID with a flag resource name, a native
                    // name, an English name and a language code.
                    list.add(LanguageItem(11, "226-united-states", "English", "English", "en"))
                    list.add(LanguageItem(40, "218-turkey", "Türkçe", "Turkish", "tr"))
                    // Only ID 11 maps to "en"; every other stored ID, 40 or any other value, falls
                    // back to "tr".
                    val language = if (settings.transliterationText.language==11)"en" else "tr"

                    adapter = MixedContentAdapter(hostActivity, list, language, this, AudioFileUtils.getThemeQuran(
                        hostActivity, prefs.getQuranSettings().theme))
                    // binding was assigned just above, so these non-null assertions cannot fail.
                    RecyclerViewUtils.setUp(binding!!.itemList)
                    binding!!.itemList.adapter = adapter
                    // Both images share one listener class and are told apart by index, 0 for the
                    // first image and 1 for the second.
                    binding!!.firstImage.setOnClickListener(FragmentListClickListener(this, 0))
                    binding!!.secondImage.setOnClickListener(FragmentListClickListener(this, 1))
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not hold the destroyed view hierarchy; binding must not be
        // used after this point.
        binding = null
    }
}
