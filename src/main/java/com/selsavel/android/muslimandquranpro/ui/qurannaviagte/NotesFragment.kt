/*
 * Builds the notes list screen by inflating fragment_quran_note, checking its required views in a
 * fixed order, applying theme colors from stored settings, and showing a list that refreshes when
 * either the VerseNote or the Verse table changes. Two activity-scoped view models are involved:
 * QuranNoteViewModel supplies the database that is watched, and SolneRexSettingViewModel is
 * fetched alongside it. The host activity stored in onAttach is needed by onCreateView for
 * preferences, theme loading and the adapter. onDestroyView clears the binding, so it is valid
 * only while a view exists.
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
import app.ui.binding.DailyVerseBinding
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
import app.quran.ui.ItemHolder as VerseNoteDaoImpl
import recycler.RecyclerViewUtils
import quran.navigation.NotesScrollListener
import audio.AudioFileUtils
import solnerex.SolneRexSettingViewModel
import viewmodel.QuranNoteViewModel
import app.bridge.ViewFinder as ViewLookup

class NotesFragment : Fragment() {

    @JvmField
    var binding: DailyVerseBinding? = null

    /**
     * Stored in onAttach, which comes before onCreateView, where it is dereferenced with `!!`.
     */
    var hostActivity: FragmentActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = activity
    }

    /**
     * Both view models are obtained from the activity's ViewModelProvider at the start of
     * onCreateView, so they are shared with the activity's other fragments.
     */
    lateinit var noteViewModel: QuranNoteViewModel
    lateinit var layoutViewModel: SolneRexSettingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // noteViewModel's repository.target must be a VerseNoteDaoImpl, because onCreateView casts
        // it to reach the database.
        noteViewModel = ViewModelProvider(requireActivity())[QuranNoteViewModel::class.java]
        layoutViewModel = ViewModelProvider(requireActivity())[SolneRexSettingViewModel::class.java]
        // Inflated with attachToRoot false, leaving attachment to the fragment manager.
        val view = inflater.inflate(R.layout.fragment_quran_note, container, false)

        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.icon
        // The checks run in this order: icon, icon1, icon2, notes_empty, rv_data, textView2,
        // textView3, top, view1. missingId is updated before each lookup, so if notes_empty is
        // absent the exception names notes_empty. The icon, textView2 and textView3 views are only
        // checked for presence, not kept.
        if (ViewLookup.findChildViewById(R.id.icon, view) as RelativeLayout? != null) {
            missingId = R.id.icon1
            val icon1 = ViewLookup.findChildViewById(R.id.icon1, view) as ImageView?
            if (icon1 != null) {
                missingId = R.id.icon2
                val icon2 = ViewLookup.findChildViewById(R.id.icon2, view) as ImageView?
                if (icon2 != null) {
                    missingId = R.id.notes_empty
                    val notesEmpty = ViewLookup.findChildViewById(R.id.notes_empty, view) as RelativeLayout?
                    if (notesEmpty != null) {
                        // Throws ClassCastException if the layout root is not a RelativeLayout.
                        // The root appears twice in the binding and is returned on success.
                        val root = view as RelativeLayout
                        missingId = R.id.rv_data
                        val rvData = ViewLookup.findChildViewById(R.id.rv_data, view) as RecyclerView?
                        if (rvData != null) {
                            missingId = R.id.textView2
                            if (ViewLookup.findChildViewById(R.id.textView2, view) as TextView? != null) {
                                missingId = R.id.textView3
                                if (ViewLookup.findChildViewById(R.id.textView3, view) as TextView? != null) {
                                    missingId = R.id.top
                                    val top = ViewLookup.findChildViewById(R.id.top, view) as FloatingActionButton?
                                    if (top != null) {
                                        missingId = R.id.view1
                                        val divider = ViewLookup.findChildViewById(R.id.view1, view)
                                        if (divider != null) {
                                            // The argument order differs from the bookmarks and
                                            // highlights bindings. Here the icons come before the
                                            // empty-state layout, and the divider comes from
                                            // R.id.view1.
                                            binding = DailyVerseBinding(root, icon1, icon2, notesEmpty, root, rvData, top, divider)

                                            // Reads the same preferences file and quran_settings
                                            // key as the other two screens, so they share one
                                            // theme choice.
                                            val preferences = hostActivity!!.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
                                            val editor = preferences.edit()

                                            var settingsModel = SettingsModel()
                                            // Only when nothing is stored under quran_settings is
                                            // a default SettingsModel passed with the editor to
                                            // HomeUtils.saveSettings, just before the key is read
                                            // back.
                                            if (preferences.getString("quran_settings", null) == null) {
                                                HomeUtils.saveSettings(settingsModel, editor, "quran_settings")
                                            }
                                            // c_2.l is called with the SettingsModel class, a Gson
                                            // instance and the stored string, and its result
                                            // replaces the default object. A non-SettingsModel
                                            // result fails the cast.
                                            settingsModel = c_2.l(
                                                SettingsModel::class.java,
                                                Gson(),
                                                preferences.getString("quran_settings", null)
                                            ) as SettingsModel

                                            // The settings' theme value is resolved to a
                                            // ThemeQuran whose color strings are parsed below.
                                            theme = AudioFileUtils.loadTheme(hostActivity, settingsModel.theme)
                                            // Color.parseColor throws IllegalArgumentException on
                                            // a string it cannot read, for example one that is not
                                            // "#RRGGBB" or "#AARRGGBB", so a bad theme value stops
                                            // view creation.
                                            binding!!.contentLayout.setBackgroundColor(Color.parseColor(theme.indexScreenBGView))
                                            // SRC_IN paints the tint over the icon's opaque area
                                            // only.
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

                                            // The adapter gets the host activity, so this `!!`
                                            // fails if onAttach has not stored it.
                                            adapter = HomeAdapter4(hostActivity!!, this@NotesFragment, theme, 6)
                                            RecyclerViewUtils.setupRecyclerView(binding!!.recyclerList)
                                            binding!!.recyclerList.adapter = adapter
                                            binding!!.recyclerList.addOnScrollListener(NotesScrollListener(this@NotesFragment))

                                            val cursorReader = CursorReader(18)
                                            // The watched database is taken from noteViewModel,
                                            // not layoutViewModel. createLiveData re-runs
                                            // cursorReader inside a transaction whenever VerseNote
                                            // or Verse changes, so an edit to either table
                                            // refreshes the notes list.
                                            val query = (noteViewModel.repository.target as VerseNoteDaoImpl).database
                                                .invalidationTracker
                                                .createLiveData(arrayOf("VerseNote", "Verse"), true, cursorReader)
                                            // Tied to viewLifecycleOwner, so updates stop at
                                            // onDestroyView when binding becomes null. A new view
                                            // subscribes again.
                                            query.observe(viewLifecycleOwner, ActivityDataObserver(this@NotesFragment, 11))
                                            binding!!.fabAdd.setOnClickListener(BackClickListener(this@NotesFragment, 24))
                                            // Reached only when every lookup found its view.
                                            // Otherwise control falls through to the throw.
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the "package:id/name" form used in the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Assigned in onCreateView before the observer is registered. Access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: HomeAdapter4
    var count = 0
    /**
     * Set from the stored settings in onCreateView and shared with the adapter.
     */
    lateinit var theme: ThemeQuran
    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the destroyed view hierarchy while the fragment may remain. A later onCreateView
        // creates a fresh binding.
        binding = null
    }
}
