/*
 * Lists every mood-dua note. onCreate resolves eleven required views in a fixed order and throws a
 * NullPointerException naming the first one missing. With all found, it builds a
 * ListScreenBinding, sets up the toolbar and RecyclerView, and observes a Room live query over the
 * DuaNote, Dua and category tables through ActivityDataObserver(this, 4). The adapter is assigned
 * before that query is observed, so it is initialized before any result can be delivered. Finally,
 * the empty-state text gets an inline drawable and the back button a BackClickListener.
 */
package com.selsavel.android.muslimandquranpro.ui.moodSupplication

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener
import app.recordings.MultiViewAdapter
import app.ui.binding.ListScreenBinding
import app.bridge.ViewFinder
import app.core.TaggedHolder as NoteDaoImpl
import app.dao.welverex.CursorReader
import recycler.RecyclerViewUtils
import viewmodel.MoodDuaViewModel

class MoodDuaAllNoteActivity : AppCompatActivity() {
    lateinit var binding: ListScreenBinding
    /**
     * Assigned in onCreate before the live query is observed; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: MultiViewAdapter
    lateinit var moodDuaViewModel: MoodDuaViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moodDuaViewModel = ViewModelProvider(this)[MoodDuaViewModel::class.java]
        val view = layoutInflater.inflate(R.layout.activity_mood_dua_all_note, null, false)
        // Look up the layout's views; a missing one fails with its resource name
        var missingId = R.id.action_back
        val backButton = ViewFinder.findChildView(R.id.action_back, view) as ImageButton?
        if (backButton != null) {
            missingId = R.id.icon
            // icon, icon1, icon2 and textView2 are only checked for presence; ListScreenBinding
            // does not keep them.
            if ((ViewFinder.findChildView(R.id.icon, view) as RelativeLayout?) != null) {
                missingId = R.id.icon1
                if ((ViewFinder.findChildView(R.id.icon1, view) as ImageView?) != null) {
                    missingId = R.id.icon2
                    if ((ViewFinder.findChildView(R.id.icon2, view) as ImageView?) != null) {
                        missingId = R.id.notes_empty
                        val emptyText = ViewFinder.findChildView(R.id.notes_empty, view) as RelativeLayout?
                        if (emptyText != null) {
                            // missingId moves forward before every check. For example, a layout
                            // lacking rv_data passes the first five checks, leaves missingId at
                            // R.id.rv_data and falls through to the throw.
                            missingId = R.id.rv_data
                            val recyclerList = ViewFinder.findChildView(R.id.rv_data, view) as RecyclerView?
                            if (recyclerList != null) {
                                missingId = R.id.textView2
                                if ((ViewFinder.findChildView(R.id.textView2, view) as TextView?) != null) {
                                    missingId = R.id.textView3
                                    val titleText = ViewFinder.findChildView(R.id.textView3, view) as TextView?
                                    if (titleText != null) {
                                        missingId = R.id.title
                                        val subtitleText = ViewFinder.findChildView(R.id.title, view) as TextView?
                                        if (subtitleText != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = ViewFinder.findChildView(R.id.toolbar, view) as Toolbar?
                                            if (toolbar != null) {
                                                missingId = R.id.view1
                                                // There is no cast, so a view of any type with this
                                                // id is accepted.
                                                val divider = ViewFinder.findChildView(R.id.view1, view)
                                                if (divider != null) {
                                                    // The root must be a RelativeLayout; any other type
                                                    // throws ClassCastException instead of the
                                                    // NullPointerException below.
                                                    val root = view as RelativeLayout
                                                    binding = ListScreenBinding(root, backButton, emptyText, recyclerList,
                                                        titleText, subtitleText, toolbar, divider)
                                                    setContentView(root)
                                                    setSupportActionBar(binding.toolbar)
                                                    supportActionBar!!.setDisplayShowTitleEnabled(false)
                                                    // subtitleText is the view with id R.id.title, and
                                                    // here it shows the toolbar_notes string.
                                                    binding.subtitleText.setText(R.string.toolbar_notes)
                                                    adapter = MultiViewAdapter(this, this, 12)
                                                    // The list is configured before the adapter is
                                                    // attached and before any data can arrive.
                                                    RecyclerViewUtils.setupList(binding.recyclerList)
                                                    binding.recyclerList.adapter = adapter

                                                    // Live query over notes together with their duas and categories
                                                    ((moodDuaViewModel.repository.noteDao as NoteDaoImpl).db as RoomDatabase)
                                                        .invalidationTracker
                                                        .createLiveData(arrayOf("DuaNote", "Dua", "category"), true, CursorReader(15))
                                                        .observe(this, ActivityDataObserver(this, 4))
                                                    // The ImageSpan replaces the single character at
                                                    // index 88 (end 89 is exclusive) with the
                                                    // ic_combinedshape drawable. A string shorter than
                                                    // 89 characters makes setSpan throw
                                                    // IndexOutOfBoundsException.
                                                    val spannableString = SpannableStringBuilder(getString(R.string.empty_hinsul_note_desc))
                                                    // SPAN_INCLUSIVE_INCLUSIVE lets text inserted at
                                                    // either edge of the span join it.
                                                    spannableString.setSpan(
                                                        ImageSpan(this, R.drawable.ic_combinedshape),
                                                        88, 89, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                                    )
                                                    // BufferType.SPANNABLE keeps the text as a
                                                    // Spannable, so the ImageSpan survives and is drawn.
                                                    binding.titleText.setText(spannableString, TextView.BufferType.SPANNABLE)
                                                    binding.backButton.setOnClickListener(BackClickListener(this, 7))
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check failed; the message carries the full resource name of that
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
