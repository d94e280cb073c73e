/*
 * Runs the screen for writing or editing a note on one Quran verse. onCreate checks that every
 * required view exists and builds the binding. It then colours the save label from the stored
 * Quran theme and reads the verse and note identifiers from the launching intent. Those
 * identifiers key live queries on the VerseNote table, whose results go to NoteLoadObserver
 * instances. Click and text listeners are built with this activity, so they can use its public
 * fields. showCancelDialog opens a confirmation dialog warning that all changes will be lost and
 * passes the OK press to a DialogClickListener.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannote

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.bridge.ViewFinder
import com.google.android.gms.internal.ads.c_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.quran.Note
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran
import com.selsavel.android.muslimandquranpro.ui.greetingCard.DialogClickListener
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.selsavel.android.muslimandquranpro.util.note.LineHeightEditText
import app.quran.ui.ItemHolder as VerseNoteDaoImpl
import app.ui.binding.NoteEditorBinding
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import keyboard.KeyboardUtils
import app.notes.ui.NoteActionClickListener
import app.notes.ui.NoteLoadObserver
import app.core.QuranQuery as VerseNoteQuery
import audio.AudioFileUtils
import solnerex.SolneRexSettingViewModel
import viewmodel.QuranNoteViewModel
import java.util.Objects

class AddQuranNoteActivity : AppCompatActivity() {
    @JvmField var contentId = DEFAULT_ID
    @JvmField var verseNo = DEFAULT_ID
    @JvmField var surahId = DEFAULT_ID
    @JvmField var juz = DEFAULT_ID
    @JvmField var position = DEFAULT_ID
    @JvmField var engTitle: String? = null
    @JvmField var arabicTitle: String? = null
    lateinit var noteViewModel: QuranNoteViewModel
    /**
     * A value of 0 means there is no existing note to load, and the single-note query below is
     * skipped.
     */
    @JvmField var noteId = 0
    /**
     * onCreate never assigns this, so it stays null until something outside this class sets it.
     */
    @JvmField var note: Note? = null
    lateinit var quranTheme: ThemeQuran
    lateinit var viewModel: SolneRexSettingViewModel
    lateinit var binding: NoteEditorBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noteViewModel = ViewModelProvider(this)[QuranNoteViewModel::class.java]
        viewModel = ViewModelProvider(this)[SolneRexSettingViewModel::class.java]

        // The layout is inflated with no parent and only becomes the content view once every
        // required child has been found.
        val view = layoutInflater.inflate(R.layout.activity_add_quran_note, null, false)
        // Each required child is looked up in turn, and a missing one throws a
        // NullPointerException naming its resource, so a broken layout fails as soon as the screen
        // opens.
        val addTitle = ViewFinder.findChildViewById(R.id.add_title, view) as RelativeLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.add_title)
            )
        val cancel = ViewFinder.findChildViewById(R.id.cancel, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.cancel)
            )
        val noteEditText = ViewFinder.findChildViewById(R.id.et_note, view) as LineHeightEditText?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.et_note)
            )
        val save = ViewFinder.findChildViewById(R.id.save, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.save)
            )
        // This lookup only checks that the toolbar exists and discards the result. The toolbar is
        // fetched again with findViewById when the action bar is set.
        ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar)
            )
        val titleText = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
            )
        // The cast assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException here.
        val root = view as ConstraintLayout
        binding = NoteEditorBinding(root, addTitle, cancel, noteEditText, save, titleText)
        setContentView(root)

        // The same file and key are read again below for the save
        // colour.
        val preferences = getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        val model = SettingsModel()
        // When nothing is stored under quran_settings, a freshly built SettingsModel is handed
        // with the editor to HomeUtils.saveSettings before the key is read again.
        var settingsJson = preferences.getString("quran_settings", null)
        if (settingsJson == null) HomeUtils.saveSettings(
            model,
            editor,
            "quran_settings"
        )
        // The theme value of the stored settings selects the ThemeQuran whose colour strings are
        // parsed below.
        quranTheme = AudioFileUtils.getQuranTheme(
            this, (c_2.l(
                SettingsModel::class.java,
                Gson(),
                preferences.getString("quran_settings", null)
            ) as SettingsModel).theme
        )
        getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit()
        val sharedPreferences: SharedPreferences = getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        val editor1 = sharedPreferences.edit()
        val settingsModel = SettingsModel()
        settingsJson = sharedPreferences.getString("quran_settings", null)
        if (settingsJson == null) HomeUtils.saveSettings(
            settingsModel,
            editor1,
            "quran_settings"
        )
        // For example, stored theme 1 gives the save label quranBGNavBar, while any other value,
        // including 0, gives settingsTintNavBarAlteranate. Color.parseColor throws
        // IllegalArgumentException on a malformed colour string.
        if ((c_2.l(
                SettingsModel::class.java,
                Gson(),
                sharedPreferences.getString("quran_settings", null)
            ) as SettingsModel).theme == 1
        ) {
            binding.save.setTextColor(Color.parseColor(quranTheme.quranBGNavBar))
        } else {
            binding.save.setTextColor(Color.parseColor(quranTheme.settingsTintNavBarAlteranate))
        }

        // Missing extras fall back to 0, except position, which falls back to -1.
        noteId = intent.getIntExtra("noteId", 0)
        contentId = intent.getIntExtra("contentId", 0)
        verseNo = intent.getIntExtra("verseNo", 0)
        surahId = intent.getIntExtra("surahId", 0)
        juz = intent.getIntExtra("juz", 0)
        position = intent.getIntExtra("position", -1)
        engTitle = intent.getStringExtra("engTitle")
        arabicTitle = intent.getStringExtra("arabicTitle")
        // Live queries on the VerseNote table: the note being edited, then the notes of this verse
        if (noteId != 0) {
            (noteViewModel.repository.target as VerseNoteDaoImpl).database.invalidationTracker
                .createLiveData(arrayOf("VerseNote"), true, VerseNoteQuery(noteId, 4))
                .observe(this, NoteLoadObserver(this, 0))
        }
        (noteViewModel.repository.target as VerseNoteDaoImpl).database.invalidationTracker
            .createLiveData(arrayOf("VerseNote"), true, VerseNoteQuery(contentId, 3))
            .observe(this, NoteLoadObserver(this, 1))

        // The `!!` relies on setSupportActionBar having just installed the toolbar; the default
        // title is then hidden.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // The keyboard is opened only when the launcher passes showKeyboard as true.
        val showKeyboard = intent.getBooleanExtra("showKeyboard", false)
        if (showKeyboard) {
            KeyboardUtils.showKeyboard(binding.noteEditText, this, false)
        }
        binding.noteEditText.addTextChangedListener(SearchTextWatcher(this, 7))
        // The save label is given the disable colour after the theme colour chosen above was
        // applied.
        binding.save.setTextColor(getColor(R.color.disable))

        // One listener class serves all three views; the integer 0, 1 or 2 is the only thing that
        // tells the cancel label, the editor area and the save label apart.
        binding.cancel.setOnClickListener(NoteActionClickListener(this, 0))
        binding.editorLayout.setOnClickListener(NoteActionClickListener(this, 1))
        binding.save.setOnClickListener(NoteActionClickListener(this, 2))
    }


    /**
     * The `!!` on each lookup throws if dialog_cancel lacks either text view. The negative button
     * is given a null listener, so pressing it only dismisses the dialog.
     */
    fun showCancelDialog() {
        val customDialog =
            LayoutInflater.from(this).inflate(R.layout.dialog_cancel, null)
        val tvHeading = customDialog.findViewById<TextView>(R.id.tv_heading)!!
        val tvMessage = customDialog.findViewById<TextView>(R.id.tv_message)!!

        tvHeading.text = getString(R.string.are_you_sure)
        tvMessage.text = getString(R.string.all_changes_will_be_lost)

        val ad = AlertDialog.Builder(this, R.style.DeleteAlertDialogTheme)
        ad.setView(customDialog)
        ad.setPositiveButton(getString(R.string.ok), DialogClickListener(this, 9))
        ad.setNegativeButton(getString(R.string.cancel), null)
        val alert1 = ad.create()
        // requireNonNull throws if the dialog has no window. Otherwise the window background is
        // swapped for the rounded drawable before the dialog is shown.
        Objects.requireNonNull(alert1.window)?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.dialog_bg_12_corners
            )
        )
        alert1.show()
    }

    companion object {
        /**
         * This matches the 0 fallback used by most of the intent reads.
         */
        const val DEFAULT_ID = 0
    }
}
