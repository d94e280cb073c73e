/*
 * Builds the screen for writing or editing a note on a dua. It reads the note and dua ids from the
 * launching intent, then subscribes to Room live queries on the DuaNote table. Room reruns these
 * queries whenever that table changes, and the observers stop with this activity's lifecycle. The
 * text field and buttons are wired to listener objects that are each given the activity and an
 * integer. viewModel is assigned before the queries are built, and binding before any view is
 * touched, so onCreate keeps that order.
 */
package com.selsavel.android.muslimandquranpro.ui.fenlato

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import fenlato.ui.AddNoteClickListener
import fenlato.ui.AddNoteObserver
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.greetingCard.DialogClickListener
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher
import app.dao.welverex.ComponentHolder as HisnulDaoImpl
import databinding.ActivityAddHisnulNoteBinding
import app.model4.DuaEntry
import app.bridge.RoomQueryRunner as IdQuery
import keyboard.KeyboardUtils
import privera.viewmodel.RoomBackedViewModel

class AddFenlaToActivity : AppCompatActivity() {

    lateinit var binding: ActivityAddHisnulNoteBinding

    lateinit var viewModel: RoomBackedViewModel
    @JvmField
    var noteId: Int = DEFAULT_ID
    @JvmField
    var duaId: Int = DEFAULT_ID
    @JvmField
    var dataSource: DuaEntry? = null

    companion object {
        /**
         * Zero marks "no id supplied" for both the noteId and duaId extras.
         */
        const val DEFAULT_ID = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[RoomBackedViewModel::class.java]
        binding = ActivityAddHisnulNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields DEFAULT_ID. A zero noteId skips the first query below, while the
        // duaId query runs even when duaId is zero.
        noteId = intent.getIntExtra("noteId", DEFAULT_ID)
        duaId = intent.getIntExtra("duaId", DEFAULT_ID)

        // Load the note being edited, if any
        if (noteId != DEFAULT_ID) {
            ((viewModel.repository.dao as HisnulDaoImpl).database as RoomDatabase).invalidationTracker
                .createLiveData(arrayOf("DuaNote"), true, IdQuery(noteId, 20 + 1))
                .observe(this, AddNoteObserver(this, 0))
        }
        ((viewModel.repository.dao as HisnulDaoImpl).database as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("DuaNote"), true, IdQuery(duaId, 20))
            .observe(this, AddNoteObserver(this, 1))
        // supportActionBar!! relies on setSupportActionBar having just installed the toolbar, so
        // swapping these two lines would throw a NullPointerException.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // The keyboard opens only when the caller passes showKeyboard as true, and an absent extra
        // counts as false.
        if (intent.getBooleanExtra("showKeyboard", false)) {
            KeyboardUtils.showKeyboard(binding.etNote, this, false)
        }

        binding.etNote.addTextChangedListener(SearchTextWatcher(this, 16))

        // Save starts in the disable colour. Only its text colour changes here, so its click
        // listener below is still attached.
        binding.save.setTextColor(getColor(R.color.disable))

        // Each target gets its own listener instance with a different integer. The root view is
        // included, so taps outside the text field also reach a listener.
        binding.cancel.setOnClickListener(AddNoteClickListener(this, 0))
        binding.root.setOnClickListener(AddNoteClickListener(this, 1))
        binding.save.setOnClickListener(AddNoteClickListener(this, 2))
    }

    /**
     * Asks for confirmation before dropping changes, using the dialog_cancel layout. Only the
     * positive button gets a listener, while the negative button passes null and just dismisses.
     */
    fun showCancelDialog(){
        val dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_cancel, null)

        // The !! fails at once if dialog_cancel lacks either id.
        val heading = dialogLayout.findViewById<TextView>(R.id.tv_heading)!!
        val message = dialogLayout.findViewById<TextView>(R.id.tv_message)!!

        heading.text = getString(R.string.are_you_sure)
        message.text = getString(R.string.all_changes_will_be_lost)
        val builder = AlertDialog.Builder(
            this,
            R.style.DeleteAlertDialogTheme
        )

        builder.setView(dialogLayout)
        builder.setPositiveButton(getString(R.string.ok), DialogClickListener(this, 11))
        builder.setNegativeButton(getString(R.string.cancel), null)

        val dialog = builder.create()
        // The window exists once create() has run, so the rounded background is applied between
        // create() and show().
        dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dialog_bg_12_corners))
        dialog.show()

    }


}
