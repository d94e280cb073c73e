/*
 * Shows the list of notes saved on one Quran verse. onCreate checks that each required view exists
 * and builds the binding. It then tints the background, back button and add button from the stored
 * Quran theme and reads the verse details from the intent. Next it sets up a RecyclerView with a
 * MultiViewAdapter. A live query on the VerseNote table, keyed by contentId, feeds an
 * ActivityDataObserver. The back and add buttons get QuranNoteListClickListener instances built
 * with this activity, which can reach its public fields and adapter.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannote

import app.recordings.MultiViewAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ViewFinder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver
import app.quran.ui.ItemHolder as VerseNoteDaoImpl
import app.notes.ui.QuranNoteListClickListener
import app.core.QuranQuery as VerseNoteQuery
import audio.AudioFileUtils
import viewbinding.ActivityCategoryBinding
import solnerex.SolneRexSettingViewModel
import viewmodel.QuranNoteViewModel
import recycler.RecyclerViewUtils

/**
 * These are exposed as public fields so the helper classes given this activity can read them. Here
 * position falls back to 0, not -1 as in AddQuranNoteActivity.
 */
class QuranNoteListActivity : AppCompatActivity() {
    @JvmField var contentId = DEFAULT_ID
    @JvmField var verseNo = DEFAULT_ID
    @JvmField var surahId = DEFAULT_ID
    @JvmField var juz = DEFAULT_ID
    @JvmField var position = DEFAULT_ID
    @JvmField var engTitle: String? = null
    @JvmField var arabicTitle: String? = null
    lateinit var noteViewModel: QuranNoteViewModel
    lateinit var viewModel: SolneRexSettingViewModel
    /**
     * This is assigned in onCreate before the observer is registered. LiveData delivers values
     * only once the activity is started, which is after onCreate returns.
     */
    lateinit var adapter: MultiViewAdapter
    lateinit var quranTheme: ThemeQuran
    lateinit var binding: ActivityCategoryBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noteViewModel = ViewModelProvider(this)[QuranNoteViewModel::class.java]
        viewModel = ViewModelProvider(this)[SolneRexSettingViewModel::class.java]

        val view = layoutInflater.inflate(R.layout.activity_quran_note_list, null, false)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // lacking any of these views fails as soon as the screen opens.
        val actionBack = ViewFinder.findChildViewById(R.id.action_back, view) as ImageButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.action_back)
            )
        val addNew = ViewFinder.findChildViewById(R.id.add_new, view) as ExtendedFloatingActionButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.add_new)
            )
        // The cast assumes the layout's root is a RelativeLayout.
        val layout = view as RelativeLayout
        val rvData = ViewFinder.findChildViewById(R.id.rv_data, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_data)
            )
        val subTitle = ViewFinder.findChildViewById(R.id.sub_title, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.sub_title)
            )
        val titleText = ViewFinder.findChildViewById(R.id.title, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
            )
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar)
            )
        // The root layout is passed in two argument positions of the binding.
        binding = ActivityCategoryBinding(layout, actionBack, addNew, layout, rvData, subTitle, titleText, toolbar)
        setContentView(layout)

        // For example, theme 1 gives a settingsBGCardsView background and a
        // settingsTintNavBarAlteranate back arrow; any other value gives wordByWordBGCellPadding
        // and quranBGNavBar.
        val settings = AppSharedPreferences(this, 0)
        quranTheme = AudioFileUtils.getQuranTheme(this, settings.getQuranSettings().theme)
        if (settings.getQuranSettings().theme == 1) {
            (binding.rootLayout as RelativeLayout).setBackgroundColor(Color.parseColor(quranTheme.settingsBGCardsView))
            (binding.actionBack as ImageButton).setColorFilter(
                Color.parseColor(quranTheme.settingsTintNavBarAlteranate),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            (binding.rootLayout as RelativeLayout).setBackgroundColor(Color.parseColor(quranTheme.wordByWordBGCellPadding))
            (binding.actionBack as ImageButton).setColorFilter(
                Color.parseColor(quranTheme.quranBGNavBar),
                PorterDuff.Mode.SRC_IN
            )
        }
        (binding.addNew as ExtendedFloatingActionButton).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(quranTheme.quranBGNavBar)))

        // Missing extras fall back to 0, and missing titles stay null.
        contentId = intent.getIntExtra("contentId", 0)
        verseNo = intent.getIntExtra("verseNo", 0)
        surahId = intent.getIntExtra("surahId", 0)
        juz = intent.getIntExtra("juz", 0)
        engTitle = intent.getStringExtra("engTitle")
        arabicTitle = intent.getStringExtra("arabicTitle")
        position = intent.getIntExtra("position", 0)

        // The `!!` relies on the toolbar just being installed as the action bar, and the default
        // title is hidden.
        setSupportActionBar(binding.toolbar as Toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // The adapter gets this activity and the chosen theme, and it is attached only after
        // RecyclerViewUtils has set up the list.
        adapter = MultiViewAdapter(23, this, quranTheme)
        RecyclerViewUtils.setupRecyclerView(binding.rvData as RecyclerView)
        (binding.rvData as RecyclerView).adapter = adapter

        // Live query on the VerseNote table for the notes of this verse
        (noteViewModel.repository.target as VerseNoteDaoImpl).database.invalidationTracker
            .createLiveData(arrayOf("VerseNote"), true, VerseNoteQuery(contentId, 5))
            .observe(this, ActivityDataObserver(this, 13))

        (binding.actionBack as ImageButton).setOnClickListener(QuranNoteListClickListener(this, 0))
        (binding.addNew as ExtendedFloatingActionButton).setOnClickListener(QuranNoteListClickListener(this, 1))
    }

    companion object {
        /**
         * This matches the 0 fallback used by the intent reads.
         */
        const val DEFAULT_ID = 0
    }
}
