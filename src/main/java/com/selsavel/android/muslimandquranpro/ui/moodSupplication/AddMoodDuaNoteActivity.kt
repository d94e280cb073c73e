/*
 * Builds the screen for writing or editing a note on a mood dua. onCreate resolves six required
 * child views in a fixed order and throws a NullPointerException naming the first one absent. Only
 * when all are found does it create the binding, read the noteId and duaId extras and observe Room
 * live queries on the DuaNote table through NoteTitleObserver instances. The toolbar, keyboard,
 * text watcher and click listeners come last because they read binding, which must already be
 * assigned. showDiscardDialog asks before edits are lost.
 */
package com.selsavel.android.muslimandquranpro.ui.moodSupplication

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.greetingCard.DialogClickListener
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher
import com.selsavel.android.muslimandquranpro.util.note.LineHeightEditText
import app.mood.NoteSaveClickListener
import app.mood.NoteTitleObserver
import app.ui.binding.NoteEditorBinding
import app.model.dua.DuaEntry
import app.bridge.RoomQueryRunner as NoteQuery
import app.bridge.ViewFinder
import app.core.QuranQuery as NoteByDuaQuery
import app.core.TaggedHolder as NoteDaoImpl
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat as c_2
import viewmodel.MoodDuaViewModel
import keyboard.KeyboardUtils

class AddMoodDuaNoteActivity : AppCompatActivity() {
    /**
     * Assigned once in onCreate after every lookup succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NoteEditorBinding
    /**
     * Holds DEFAULT_VALUE (0) when the intent carries no noteId extra, and onCreate then skips the
     * query for an existing note.
     */
    @JvmField var noteId: Int = DEFAULT_VALUE
    @JvmField var moodId: Int = DEFAULT_VALUE
    /**
     * Delegates to moodId, so the assignment to duaId in onCreate writes moodId, and both names
     * always read the same value.
     */
    var duaId by this::moodId
    @JvmField var note: DuaEntry? = null
    var dua by this::note
    lateinit var viewModel: MoodDuaViewModel
    var moodDuaViewModel by this::viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moodDuaViewModel = ViewModelProvider(this)[MoodDuaViewModel::class.java]
        val view = layoutInflater.inflate(R.layout.activity_add_mood_dua_note, null, false)
        // Look up the layout's views; a missing one fails with its resource name
        var missingId = R.id.add_title
        val editorLayout = ViewFinder.findChildView(R.id.add_title, view) as RelativeLayout?
        if (editorLayout != null) {
            missingId = R.id.cancel
            val titleText = ViewFinder.findChildView(R.id.cancel, view) as TextView?
            if (titleText != null) {
                // missingId is set before each lookup, so the throw at the end names the view that
                // failed. For example, a layout without R.id.et_note passes add_title and cancel,
                // leaves missingId at R.id.et_note and falls through.
                missingId = R.id.et_note
                val noteEditText = ViewFinder.findChildView(R.id.et_note, view) as LineHeightEditText?
                if (noteEditText != null) {
                    missingId = R.id.save
                    val hintText = ViewFinder.findChildView(R.id.save, view) as TextView?
                    if (hintText != null) {
                        missingId = R.id.toolbar
                        // The toolbar is only checked for presence here; the binding does not hold
                        // it, so it is fetched again further down.
                        if ((ViewFinder.findChildView(R.id.toolbar, view) as Toolbar?) != null) {
                            missingId = R.id.tv_title
                            val tvTitle = ViewFinder.findChildView(R.id.tv_title, view) as TextView?
                            if (tvTitle != null) {
                                // Assumes the inflated root is a ConstraintLayout; any other root
                                // type throws ClassCastException here rather than the
                                // NullPointerException below.
                                val root = view as ConstraintLayout
                                binding = NoteEditorBinding(root, editorLayout, titleText, noteEditText, hintText, tvTitle)
                                setContentView(root)
                                noteId = intent.getIntExtra("noteId", DEFAULT_VALUE)
                                duaId = intent.getIntExtra("duaId", DEFAULT_VALUE)
                                // A non-zero noteId means an existing note, so only then is the
                                // note-by-id query observed; the duaId query below runs either
                                // way, even with duaId 0.
                                if (noteId != DEFAULT_VALUE) {
                                    // Live query on the DuaNote table for the note being edited
                                    ((moodDuaViewModel.repository.noteDao as NoteDaoImpl).db as RoomDatabase)
                                        .invalidationTracker
                                        .createLiveData(arrayOf("DuaNote"), true, NoteQuery(noteId, 29))
                                        .observe(this, NoteTitleObserver(this, 0))
                                }

                                // Live query on the DuaNote table for the selected dua
                                ((moodDuaViewModel.repository.noteDao as NoteDaoImpl).db as RoomDatabase)
                                    .invalidationTracker
                                    .createLiveData(arrayOf("DuaNote"), true, NoteByDuaQuery(duaId, 0))
                                    .observe(this, NoteTitleObserver(this, 1))

                                // findViewById only finds the toolbar after setContentView; if no
                                // action bar ends up set, the supportActionBar!! on the next line
                                // throws.
                                setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
                                supportActionBar!!.setDisplayShowTitleEnabled(false)
                                // The extra defaults to false, so the keyboard opens only when the
                                // caller asks for it.
                                if (intent.getBooleanExtra("showKeyboard", false)) {
                                    val editText = binding.noteEditText
                                    KeyboardUtils.showKeyboard(editText, this, false)
                                }

                                binding.noteEditText.addTextChangedListener(SearchTextWatcher(this, 1))
                                binding.hintText.setTextColor(getColor(R.color.disable))
                                binding.titleText.setOnClickListener(NoteSaveClickListener(this, 0))
                                binding.editorLayout.setOnClickListener(NoteSaveClickListener(this, 1))
                                binding.hintText.setOnClickListener(NoteSaveClickListener(this, 2))
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the saved id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun confirmDiscardChanges() = showDiscardDialog()

    /**
     * Inflates dialog_cancel without a parent and shows it in an AlertDialog. OK runs
     * DialogClickListener(this, 5), while Cancel has a null listener and so only dismisses.
     */
    fun showDiscardDialog() {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_cancel, null)
        val title = view.findViewById<TextView>(R.id.tv_heading)!!
        val message = view.findViewById<TextView>(R.id.tv_message)!!
        title.text = getString(R.string.are_you_sure)
        message.text = getString(R.string.all_changes_will_be_lost)
        val dialog: Dialog
        val builder = AlertDialog.Builder(this, R.style.DeleteAlertDialogTheme)
        builder.setView(view)
        builder.setPositiveButton(
            getString(R.string.ok),
            DialogClickListener(this, 5)
        )
        builder.setNegativeButton(getString(R.string.cancel), null)
        dialog = builder.create()
        // The window exists once create() has run, so the rounded background is set between
        // create() and show().
        dialog.window!!.setBackgroundDrawable(
            c_2.getDrawable(
                this@AddMoodDuaNoteActivity,
                R.drawable.dialog_bg_12_corners
            )
        )
        dialog.show()
    }

    companion object {
        /**
         * Stands for an id that the intent did not supply; noteId and duaId start with it.
         */
        const val DEFAULT_VALUE = 0
        /** The same value, under the name the note listeners read. */
        const val DEFAULT_ID = DEFAULT_VALUE
    }
}
