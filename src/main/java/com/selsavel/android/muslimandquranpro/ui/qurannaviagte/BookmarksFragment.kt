/*
 * Builds the bookmarks list screen by inflating fragment_quran_bookmark, checking that each
 * required view is present, coloring the views from the saved Quran theme, and showing a list that
 * follows the VerseBookmark table. onAttach must run first, because it stores the host activity
 * that onCreateView uses for preferences and theme loading. onCreateView then reads the stored
 * settings, creates the adapter, and subscribes a Room LiveData to the view lifecycle. The
 * database comes from the activity-scoped SolneRexSettingViewModel. onDestroyView drops the
 * binding, so views are reachable only between those two callbacks.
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
import app.recordings.MultiViewAdapter
import app.ui.binding.FabListBinding2
import com.google.android.gms.internal.ads.c_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener
import app.quran.ui.QuranFragmentBinding as VerseMarkDaoImpl
import recycler.RecyclerViewUtils
import quran.navigation.BookmarksScrollListener
import audio.AudioFileUtils
import solnerex.SolneRexSettingViewModel
import app.bridge.ViewFinder as ViewLookup

class BookmarksFragment : Fragment() {
    /**
     * Assigned at the start of onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException. Its repository.dao.container must be a RoomDatabase,
     * because onCreateView casts it to one.
     */
    lateinit var viewModel: SolneRexSettingViewModel
    /**
     * Captured in onAttach, which runs before onCreateView. The `!!` uses in onCreateView rely on
     * that order.
     */
    var hostActivity: FragmentActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = activity
    }

    @JvmField
    var binding: FabListBinding2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoped to the host activity, so every fragment of that activity shares the same
        // SolneRexSettingViewModel instance.
        viewModel = ViewModelProvider(requireActivity())[SolneRexSettingViewModel::class.java]
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_quran_bookmark, container, false)

        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.bookmark_empty
        // Views are checked in a fixed order, and each missingId assignment comes before its
        // lookup. For example, if R.id.icon1 returns null, missingId still holds R.id.icon1 and
        // the exception at the end names it. Views that are only checked for presence (icon,
        // textView) are not kept.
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
                        // Throws ClassCastException if the layout root is not a RelativeLayout.
                        // This root is passed twice to the binding and is also the view returned.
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

                                        // The highlights and notes screens read the same
                                        // preferences file and quran_settings key, so all three
                                        // screens follow one stored theme choice.
                                        val preferences = hostActivity!!.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
                                        val editor = preferences.edit()

                                        var settingsModel = SettingsModel()
                                        // Only on first use, when no settings string is stored
                                        // yet, a default SettingsModel is handed with the editor
                                        // to HomeUtils.saveSettings under the same key that is
                                        // read next.
                                        if (preferences.getString("quran_settings", null) == null) {
                                            HomeUtils.saveSettings(settingsModel, editor, "quran_settings")
                                        }
                                        // The default object above is replaced by the result of
                                        // c_2.l, which is given the SettingsModel class, a Gson
                                        // instance and the stored string. The cast throws
                                        // ClassCastException if anything else comes back.
                                        settingsModel = c_2.l(
                                            SettingsModel::class.java,
                                            Gson(),
                                            preferences.getString("quran_settings", null)
                                        ) as SettingsModel

                                        // Resolves the theme named in the settings to a
                                        // ThemeQuran. Every color applied below is a string field
                                        // of it.
                                        theme = AudioFileUtils.loadTheme(hostActivity, settingsModel.theme)
                                        // Color.parseColor throws IllegalArgumentException for a
                                        // string it cannot parse, such as one not shaped like
                                        // "#RRGGBB" or "#AARRGGBB", so a bad theme value makes
                                        // onCreateView fail here.
                                        binding!!.contentLayout.setBackgroundColor(Color.parseColor(theme.indexScreenBGView))
                                        // SRC_IN keeps the icon's shape and paints all its visible
                                        // pixels in the tint color.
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

                                        // The lateinit adapter is set here, before the LiveData
                                        // observer is registered further down.
                                        adapter = MultiViewAdapter(19, this@BookmarksFragment, theme)
                                        RecyclerViewUtils.setupRecyclerView(binding!!.recyclerList)
                                        binding!!.recyclerList.adapter = adapter
                                        // The listener is given the fragment itself rather than
                                        // the list.
                                        binding!!.recyclerList.addOnScrollListener(BookmarksScrollListener(this@BookmarksFragment))

                                        val cursorReader = CursorReader(19)
                                        // Room's InvalidationTracker.createLiveData re-runs
                                        // cursorReader whenever the VerseBookmark table changes
                                        // and emits each result. Passing true runs each query
                                        // inside a transaction. The cast throws ClassCastException
                                        // if container is not a RoomDatabase.
                                        val query = (viewModel.repository.dao.container as RoomDatabase)
                                            .invalidationTracker
                                            .createLiveData(arrayOf("VerseBookmark"), true, cursorReader)
                                        // Observing with viewLifecycleOwner ends the subscription
                                        // at onDestroyView, when binding becomes null. A recreated
                                        // view registers a fresh observer.
                                        query.observe(viewLifecycleOwner, ActivityDataObserver(this@BookmarksFragment, 9))
                                        binding!!.fabAdd.setOnClickListener(BackClickListener(this@BookmarksFragment, 19))
                                        // Reached only after every lookup succeeded. Any null
                                        // lookup falls through to the throw below.
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, which makes the message identify
        // the exact view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Set in onCreateView, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: MultiViewAdapter
    var count = 0
    /**
     * Set in onCreateView from the stored settings, and the same object is handed to the adapter.
     */
    lateinit var theme: ThemeQuran
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy, since the fragment instance can outlive its view.
        // onCreateView builds a new binding if the view is created again.
        binding = null
    }
}
