/*
 * Lists every saved note. It observes a Room live query over the DuaNote, Dua, Chapter and
 * category tables, so a write to any of them reruns the query and delivers the result to
 * ActivityDataObserver. It also builds the empty-state description, in which one character of the
 * string resource is drawn as an icon.
 */
package com.selsavel.android.muslimandquranpro.ui.fenlato

import app.obbetro.ContentAdapter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver
import app.dao.welverex.CursorReader as DaoCallable
import app.dao.welverex.ComponentHolder as HisnulDaoImpl
import databinding.ActivityHisnulAllNoteBinding
import recycler.RecyclerViewUtils
import listeners.ClickHandler as ActivityClickListener
import privera.viewmodel.RoomBackedViewModel

class WelverexAllNoteActivity : AppCompatActivity() {

    lateinit var binding: ActivityHisnulAllNoteBinding

    lateinit var viewModel: RoomBackedViewModel
    lateinit var adapter: ContentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[RoomBackedViewModel::class.java]
        binding = ActivityHisnulAllNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        binding.title.setText(R.string.toolbar_notes)

        // The activity is passed twice, once as the adapter's context and once as its second
        // argument.
        adapter = ContentAdapter(this, this)
        RecyclerViewUtils.configure(binding.rvData)
        binding.rvData.setAdapter(adapter)
        ((viewModel.repository.dao as HisnulDaoImpl).database as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("DuaNote", "Dua", "Chapter", "category"), true, DaoCallable(5))
            .observe(
                this, ActivityDataObserver(
                    this, 18
                )
            )

        // The ImageSpan draws the icon in place of the single character from index 88 to 89. For
        // example, in a 100-character description the 89th character shows as the icon. The
        // resource must be at least 89 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        val spannableStringBuilder = SpannableStringBuilder().apply {
            append(getString(R.string.empty_hinsul_note_desc))
            setSpan(
                ImageSpan(this@WelverexAllNoteActivity, R.drawable.ic_combinedshape),
                88,
                89,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // BufferType.SPANNABLE keeps the text as a Spannable in the TextView, so the image span is
        // still rendered.
        binding.textView3.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)

        binding.actionBack.setOnClickListener(ActivityClickListener(this, 21))
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
