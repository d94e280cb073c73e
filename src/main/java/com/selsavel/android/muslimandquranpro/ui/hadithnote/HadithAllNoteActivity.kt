/*
 * Shows every hadith note in one list. onCreate inflates the layout, confirms eleven child views
 * in a fixed order and builds a ToolbarListBinding from eight of them plus the root. It then sets
 * up the toolbar, the RecyclerView and a MultiViewAdapter. A Room LiveData spanning the
 * HadithNote, Content, Book, Kitab and Reference tables feeds an ActivityDataObserver, so the
 * query reruns when any of those tables changes. The empty-state description gets an inline icon,
 * and the back button gets a ClickHandler.
 */
package com.selsavel.android.muslimandquranpro.ui.hadithnote

import app.recordings.MultiViewAdapter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.GenericFunction
import androidx.room.RoomDatabase
import app.ui.binding.ToolbarListBinding
import app.bridge.ActivityBinding
import app.bridge.ViewFinder
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver
import listeners.ClickHandler
import recycler.RecyclerViewUtils
import viewmodel.HadithNoteViewModel

class HadithAllNoteActivity : AppCompatActivity() {

    /**
     * Set once all required views are found. Any later access depends on onCreate having completed
     * without throwing.
     */
    lateinit var binding: ToolbarListBinding

    /**
     * Created before the LiveData is observed, so it is initialized by the time the observer can
     * first run.
     */
    lateinit var adapter: MultiViewAdapter
    /**
     * Provides the repository whose dao is cast to ActivityBinding to reach the RoomDatabase.
     */
    lateinit var viewModel: HadithNoteViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(
            HadithNoteViewModel::class.java
        )

        // Look up every required child view; the id of the first missing one is reported
        val view = layoutInflater.inflate(R.layout.activity_hadith_all_note, null, false)
        // Tracks the id being checked. When a lookup returns null, control skips past every
        // remaining branch and the exception below reports this id.
        var missingId = R.id.action_back
        val backButton = ViewFinder.find(R.id.action_back, view) as ImageButton?
        if (backButton != null) {
            missingId = R.id.icon
            // icon, icon1, icon2 and textView2 must exist but are not kept in the binding.
            if ((ViewFinder.find(R.id.icon, view) as RelativeLayout?) != null) {
                missingId = R.id.icon1
                if ((ViewFinder.find(R.id.icon1, view) as ImageView?) != null) {
                    missingId = R.id.icon2
                    if ((ViewFinder.find(R.id.icon2, view) as ImageView?) != null) {
                        missingId = R.id.notes_empty
                        val notesEmpty = ViewFinder.find(R.id.notes_empty, view) as RelativeLayout?
                        if (notesEmpty != null) {
                            missingId = R.id.rv_data
                            val recyclerList = ViewFinder.find(R.id.rv_data, view) as RecyclerView?
                            if (recyclerList != null) {
                                missingId = R.id.textView2
                                if ((ViewFinder.find(R.id.textView2, view) as TextView?) != null) {
                                    missingId = R.id.textView3
                                    val descriptionText = ViewFinder.find(R.id.textView3, view) as TextView?
                                    if (descriptionText != null) {
                                        missingId = R.id.title
                                        val titleView = ViewFinder.find(R.id.title, view) as TextView?
                                        if (titleView != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = ViewFinder.find(R.id.toolbar, view) as Toolbar?
                                            if (toolbar != null) {
                                                missingId = R.id.view1
                                                // Accepted as any View type, since only its presence
                                                // is checked.
                                                val divider = ViewFinder.find(R.id.view1, view)
                                                if (divider != null) {
                                                    // The layout root must be a RelativeLayout, or this
                                                    // cast throws ClassCastException.
                                                    val root = view as RelativeLayout
                                                    binding = ToolbarListBinding(
                                                        root, backButton, notesEmpty, recyclerList,
                                                        descriptionText, titleView, toolbar, divider
                                                    )
                                                    setContentView(root)

                                                    // The layout's toolbar becomes the action bar, with
                                                    // its built-in title hidden so the layout's own text
                                                    // views carry the heading.
                                                    setSupportActionBar(binding.toolbar)
                                                    this.supportActionBar!!.setDisplayShowTitleEnabled(false)
                                                    binding.subtitleText.setText(R.string.toolbar_notes)
                                                    // The first two arguments are this activity in two
                                                    // roles, and 24 is passed through unchanged.
                                                    adapter = MultiViewAdapter(this, this, 24)
                                                    // The list is configured through RecyclerViewUtils
                                                    // before the adapter is attached.
                                                    RecyclerViewUtils.setupList(binding.recyclerList)
                                                    // The query that follows is created with
                                                    // inTransaction true and GenericFunction(28). Its
                                                    // LiveData is bound to this activity's lifecycle, so
                                                    // ActivityDataObserver code 15 gets results only
                                                    // while the activity is at least started.
                                                    binding.recyclerList.adapter = adapter

                                                    ((viewModel.repository.dao as ActivityBinding).database as RoomDatabase).invalidationTracker
                                                        .createLiveData(
                                                            arrayOf("HadithNote", "Content", "Book", "Kitab", "Reference"),
                                                            true,
                                                            GenericFunction(28)
                                                        ).observe(this, ActivityDataObserver(this, 15))

                                                    // Loaded from resources, so its length depends on
                                                    // the active locale.
                                                    val text = getString(R.string.empty_hadith_note_desc)

                                                    val ssb = SpannableStringBuilder(text)

                                                    // The character at index 77 (end index 78 is
                                                    // exclusive) is drawn as ic_combinedshape. Because
                                                    // the offsets are fixed, every translation of
                                                    // empty_hadith_note_desc needs at least 78
                                                    // characters, or setSpan throws
                                                    // IndexOutOfBoundsException.
                                                    ssb.setSpan(
                                                        ImageSpan(this, R.drawable.ic_combinedshape),
                                                        77,
                                                        78,
                                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                                    )

                                                    // BufferType.SPANNABLE keeps the ImageSpan attached
                                                    // to the text the TextView stores.
                                                    binding.titleText.setText(ssb, TextView.BufferType.SPANNABLE)

                                                    // Code 4 chooses the back-button behaviour inside
                                                    // ClickHandler.
                                                    binding.backButton.setOnClickListener(ClickHandler(this, 4))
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
        // Runs only after some lookup failed. The thrown NullPointerException ends onCreate before
        // setContentView, so no screen is shown.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    companion object {
        const val NO_ID = 0
    }
}
