/*
 * Builds the highlights list screen by inflating fragment_quran_highlight, checking its required
 * views, tinting them from the saved Quran theme, and listing rows that are re-queried whenever
 * the VerseHighlight table changes. The host activity is captured in onAttach and used in
 * onCreateView for shared preferences, theme loading and the HomeAdapter4 constructor. The Room
 * database comes from a SolneRexSettingViewModel shared across the activity. The binding exists
 * from the successful end of the view checks until onDestroyView clears it.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import app.dao.welverex.CursorReader
import app.ui.binding.FabListBinding2
import com.google.android.gms.internal.ads.c_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener
import app.quran.ui.QuranFragmentBinding as VerseMarkDaoImpl
import recycler.RecyclerViewUtils
import quran.navigation.HighlightsScrollListener
import audio.AudioFileUtils
import solnerex.SolneRexSettingViewModel
import app.bridge.ViewFinder as ViewLookup

class HighlightsFragment : Fragment() {
    /**
     * Activity-scoped, and assigned first thing in onCreateView. Its repository.dao.container is
     * cast to RoomDatabase there, so it must hold one.
     */
    lateinit var viewModel: SolneRexSettingViewModel
    /**
     * Filled in onCreateView from the theme name in quran_settings. Accessing it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var theme: ThemeQuran
    /**
     * Assigned in onAttach. onCreateView dereferences it with `!!` three times, relying on attach
     * having happened first.
     */
    var hostActivity: FragmentActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = activity
    }

    @JvmField
    var binding: FabListBinding2? = null
    var count = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoped to the host activity, so this fragment shares one SolneRexSettingViewModel
        // with the activity's other fragments.
        viewModel = ViewModelProvider(requireActivity())[SolneRexSettingViewModel::class.java]
        // The view is inflated without attaching it to container, and the fragment manager
        // attaches it.
        val view = inflater.inflate(R.layout.fragment_quran_highlight, container, false)

        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.bookmark_empty
        // The lookup chain stops at the first view that is missing. Each missingId assignment sits
        // just before its lookup, so for example a missing R.id.top leaves missingId as R.id.top
        // for the message below. Views that are only checked for presence (icon, textView) are not
        // stored.
        val bookmarkEmpty = ViewLookup.findChildViewById(R.id.bookmark_empty, view) as RelativeLayout?
        if (bookmarkEmpty != null) {
            missingId = R.id.icon
            if (ViewLookup.findChildViewById(R.id.icon, view) as RelativeLayout? != null) {
                missingId = R.id.icon1
                val icon1 = ViewLookup.findChildViewById(R.id.icon1, view) as ImageView?
                if (icon1 != null) {
                    missingId = R.id.icon2
                    val icon2 = ViewLookup.findChildViewById(R.id.icon2, view) as ImageView?
                    if (icon2 != null) {
                        // The cast fails with ClassCastException unless fragment_quran_highlight
                        // has a RelativeLayout root. That root fills two binding slots.
                        val root = view as RelativeLayout
                        missingId = R.id.rv_data
                        val rvData = ViewLookup.findChildViewById(R.id.rv_data, view) as RecyclerView?
                        if (rvData != null) {
                            missingId = R.id.textView
                            if (ViewLookup.findChildViewById(R.id.textView, view) as TextView? != null) {
                                missingId = R.id.top
                                val top = ViewLookup.findChildViewById(R.id.top, view) as FloatingActionButton?
                                if (top != null) {
                                    missingId = R.id.view
                                    val divider = ViewLookup.findChildViewById(R.id.view, view)
                                    if (divider != null) {
                                        binding = FabListBinding2(root, bookmarkEmpty, icon1, icon2, root, rvData, top, divider)

                                        // Uses the same file and key as the bookmarks and notes
                                        // screens, so a theme change stored there applies here as
                                        // well.
                                        val preferences = hostActivity!!.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
                                        val editor = preferences.edit()

                                        var settingsModel = SettingsModel()
                                        // A default SettingsModel is written through
                                        // HomeUtils.saveSettings only when the key has no value,
                                        // and the key is read again immediately after.
                                        if (preferences.getString("quran_settings", null) == null) {
                                            HomeUtils.saveSettings(settingsModel, editor, "quran_settings")
                                        }
                                        // c_2.l receives the target class, a Gson instance and the
                                        // stored string. Its result replaces the default and is
                                        // cast to SettingsModel, which throws ClassCastException
                                        // for any other type.
                                        settingsModel = c_2.l(
                                            SettingsModel::class.java,
                                            Gson(),
                                            preferences.getString("quran_settings", null)
                                        ) as SettingsModel

                                        // Turns the theme value from the settings into a
                                        // ThemeQuran whose string fields supply every color below.
                                        theme = AudioFileUtils.loadTheme(hostActivity, settingsModel.theme)
                                        // Each Color.parseColor call throws
                                        // IllegalArgumentException if its theme string is not a
                                        // color it can read, such as "#RRGGBB" or "#AARRGGBB".
                                        binding!!.contentLayout.setBackgroundColor(Color.parseColor(theme.indexScreenBGView))
                                        // PorterDuff SRC_IN recolors the icon's opaque pixels with
                                        // the given color while keeping its outline.
                                        binding!!.fabAdd.setColorFilter(
                                            Color.parseColor(theme.indexScreenTextColorTitle),
                                                PorterDuff.Mode.SRC_IN
                                        )
                                        binding!!.bannerView.setColorFilter(
                                            Color.parseColor(theme.generalMessagePrimaryTint),
                                                PorterDuff.Mode.SRC_IN
                                        )
                                        binding!!.iconView.setColorFilter(
                                            Color.parseColor(theme.generalMessageSecondaryTint),
                                                PorterDuff.Mode.SRC_IN
                                        )
                                        binding!!.footerDivider.setBackgroundColor(Color.parseColor(theme.quranBGNavBar))

                                        // Unlike the bookmarks screen, this adapter also takes the
                                        // host activity. hostActivity!! throws
                                        // NullPointerException if onAttach did not store it.
                                        adapter = HomeAdapter4(
                                            hostActivity!!,
                                            this@HighlightsFragment,
                                            theme,
                                            7
                                        )

                                        RecyclerViewUtils.setupRecyclerView(binding!!.recyclerList)
                                        binding!!.recyclerList.adapter = adapter
                                        // The scroll listener is given the fragment, not the
                                        // RecyclerView.
                                        binding!!.recyclerList.addOnScrollListener(HighlightsScrollListener(this@HighlightsFragment))

                                        val cursorReader = CursorReader(21)
                                        // createLiveData re-runs cursorReader, inside a
                                        // transaction because of true, each time Room reports a
                                        // change to VerseHighlight, and publishes the result. The
                                        // cast requires container to be a RoomDatabase.
                                        val query = (viewModel.repository.dao.container as RoomDatabase)
                                            .invalidationTracker
                                            .createLiveData(arrayOf("VerseHighlight"), true, cursorReader)
                                        // Bound to viewLifecycleOwner, so delivery stops when the
                                        // view is destroyed and binding is cleared. Each new view
                                        // subscribes again.
                                        query.observe(viewLifecycleOwner, ActivityDataObserver(this@HighlightsFragment, 10))
                                        binding!!.fabAdd.setOnClickListener(BackClickListener(this@HighlightsFragment, 21))
                                        // The only normal exit. Any missing view skips to the
                                        // exception below instead.
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The full resource name, in "package:id/name" form, is put into the NullPointerException
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Assigned in onCreateView before the database observer is registered. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: HomeAdapter4
    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the old view hierarchy be released while the fragment itself may stay alive.
        // onCreateView sets a new binding for the next view.
        binding = null
    }
}
