/*
 * Runs the screen for writing a hadith note or editing one. onCreate inflates the layout, checks
 * each required child view and wraps them in a NoteEditorBinding, then reads the noteId and
 * contentId extras from the launching intent. It observes two Room LiveData queries over the
 * HadithNote table: the note lookup only when a noteId was supplied, and the content lookup every
 * time. AddHadithNoteObserver instances receive each result together with this activity. Listeners
 * and a text watcher are attached only after the binding exists. showCancelDialog asks for
 * confirmation before changes are dropped.
 */
package com.selsavel.android.muslimandquranpro.ui.hadithnote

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
import app.ui.binding.NoteEditorBinding
import app.bridge.ActivityBinding
import app.bridge.RoomQueryRunner
import app.bridge.ViewFinder
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.greetingCard.DialogClickListener
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher
import com.selsavel.android.muslimandquranpro.util.note.LineHeightEditText
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import keyboard.KeyboardUtils
import app.model.HadithNote
import app.ui.hadithnote.AddHadithNoteClickListener
import app.ui.hadithnote.AddHadithNoteObserver
import viewmodel.HadithNoteViewModel

class AddHadithNoteActivity : AppCompatActivity() {
    /**
     * Assigned only in onCreate, after every view lookup succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NoteEditorBinding
    lateinit var viewModel: HadithNoteViewModel
    @JvmField var noteId = NO_ID

    /**
     * Falls back to 0 when the intent has no contentId extra.
     */
    @JvmField var contentId = 0
    /**
     * Reading it before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var helper: HadithNote

    /**
     * The OK button is handled by a DialogClickListener built with this activity and code 10.
     * Cancel has a null listener, so pressing it only closes the dialog.
     */
    fun showCancelDialog() {
        // Inflated with no parent, because AlertDialog places the view in its own container
        // through setView.
        val dialogView: View = LayoutInflater.from(this).inflate(R.layout.dialog_cancel, null)
        // The !! throws a NullPointerException if dialog_cancel lacks either id.
        val title = dialogView.findViewById<TextView>(R.id.tv_heading)!!
        val subTitle = dialogView.findViewById<TextView>(R.id.tv_message)!!
        title.text = getString(R.string.are_you_sure)
        subTitle.text = getString(R.string.all_changes_will_be_lost)
        val builder = AlertDialog.Builder(this, R.style.DeleteAlertDialogTheme)
        builder.setView(dialogView)
        builder.setPositiveButton(getString(R.string.ok), DialogClickListener(this, 10))
        builder.setNegativeButton(getString(R.string.cancel), null)


        val alertDialog: Dialog = builder.create()
        // The window exists once create() has run, and its background is replaced before show so
        // the rounded drawable is visible from the first frame.
        alertDialog.window!!
            .setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dialog_bg_12_corners))
        alertDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyed to this activity's viewModelStore, so the same HadithNoteViewModel survives
        // configuration changes.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(
            HadithNoteViewModel::class.java
        )

        // Look up every required child view; the id of the first missing one is reported
        val view = layoutInflater.inflate(R.layout.activity_add_hadith_note, null, false)
        // missingId always holds the id being looked up next. If cancel is absent, for example,
        // control falls out of the nested ifs with missingId == R.id.cancel, and the exception
        // below names it.
        var missingId = R.id.add_title
        val addTitle = ViewFinder.find(R.id.add_title, view) as RelativeLayout?
        if (addTitle != null) {
            missingId = R.id.cancel
            val cancel = ViewFinder.find(R.id.cancel, view) as TextView?
            if (cancel != null) {
                missingId = R.id.et_note
                val noteEditText = ViewFinder.find(R.id.et_note, view) as LineHeightEditText?
                if (noteEditText != null) {
                    missingId = R.id.save
                    val save = ViewFinder.find(R.id.save, view) as TextView?
                    if (save != null) {
                        missingId = R.id.toolbar
                        // The toolbar is only checked for presence here. It is fetched again
                        // through findViewById after setContentView.
                        if ((ViewFinder.find(R.id.toolbar, view) as Toolbar?) != null) {
                            val titleView = ViewFinder.find(R.id.tv_title, view) as TextView?
                            if (titleView != null) {
                                val root = view as ConstraintLayout
                                binding = NoteEditorBinding(root, addTitle, cancel, noteEditText, save, titleView)
                                // Must run before findViewById further down, which searches the
                                // activity's content view rather than the inflated view.
                                setContentView(root)
                                // A missing extra yields NO_ID, which the check below treats as a
                                // new note with nothing to load.
                                noteId = intent.getIntExtra("noteId", NO_ID)

                                contentId = intent.getIntExtra("contentId", 0)

                                // The stored note is queried only for an existing id. Both queries
                                // use createLiveData with inTransaction true, so Room reruns the
                                // RoomQueryRunner whenever HadithNote changes. Delivery to each
                                // observer stops when this activity is destroyed.
                                if (noteId != NO_ID) {
                                    ((viewModel.repository.dao as ActivityBinding).database as RoomDatabase).invalidationTracker
                                        .createLiveData(arrayOf("HadithNote"), true, RoomQueryRunner(noteId, 10))
                                        .observe(this, AddHadithNoteObserver(this, 0))
                                }

                                ((viewModel.repository.dao as ActivityBinding).database as RoomDatabase).invalidationTracker
                                    .createLiveData(arrayOf("HadithNote"), true, RoomQueryRunner(contentId, 8))
                                    .observe(this, AddHadithNoteObserver(this, 1))

                                setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
                                // Not null here, because setSupportActionBar ran on the previous
                                // line.
                                this.supportActionBar!!.setDisplayShowTitleEnabled(false)


                                // The keyboard opens only when the caller passes showKeyboard as
                                // true.
                                if(intent.getBooleanExtra("showKeyboard", false)){
                                    KeyboardUtils.showKeyboard(binding.noteEditText,this,false)
                                }

                                // Every edit to the note text reaches a SearchTextWatcher built
                                // with code 9.
                                binding.noteEditText.addTextChangedListener(SearchTextWatcher(this, 9))

                                binding.hintText.setTextColor(getColor(R.color.disable))

                                // The three click targets share one listener class, and the codes
                                // 0, 1 and 2 tell them apart.
                                binding.titleText.setOnClickListener(
                                    AddHadithNoteClickListener(
                                        this,
                                        0
                                    )
                                )

                                binding.editorLayout.setOnClickListener(AddHadithNoteClickListener(this, 1))


                                binding.hintText.setOnClickListener(AddHadithNoteClickListener(this, 2))
                                return
                            }
                            missingId = R.id.tv_title
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Both noteId and the intent default use 0, so a note whose id is 0 is handled as a new note.
     */
    companion object {
        /* Identifier for a note that hasn't been set.*/
        const val NO_ID = 0
    }
}
