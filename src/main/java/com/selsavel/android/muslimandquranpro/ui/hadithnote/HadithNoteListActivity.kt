/*
 * Lists the notes attached to a single hadith content item, chosen by the contentId intent extra.
 * onCreate confirms eleven child views and builds a FabListBinding from ten of them plus the root.
 * The header labels for book, kitab and reference come from a NoteWithCount passed in the intent
 * when there is one. Otherwise a Room query over Content, Book, Kitab and Reference supplies them
 * through HadithNoteListObserver code 0. A second query on HadithNote, keyed by the same
 * contentId, feeds observer code 1, which runs alongside the HajjAndUmrahGuideAdapter set up just
 * before it.
 */
package com.selsavel.android.muslimandquranpro.ui.hadithnote

import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import app.ui.binding.FabListBinding
import app.bridge.ActivityBinding
import app.bridge.RoomQueryRunner
import app.bridge.ViewFinder
import app.clicks.ClickDispatcher
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.hadith.NoteWithCount
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter
import listeners.ClickHandler
import app.ui.hadithnote.HadithNoteListObserver
import recycler.RecyclerViewUtils
import viewmodel.HadithNoteViewModel

class HadithNoteListActivity : AppCompatActivity() {
    /**
     * Holds the header labels, list and buttons. It is assigned only on the success path of
     * onCreate.
     */
    lateinit var binding: FabListBinding

    /**
     * Read from the intent during onCreate and shared by both Room queries as their key. It
     * defaults to 0.
     */
    @JvmField
    var contentId = 0

    /**
     * Assigned before the note query is observed, so it is initialized by the time results can
     * arrive.
     */
    lateinit var adapter: HajjAndUmrahGuideAdapter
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
        val view = layoutInflater.inflate(R.layout.activity_hadith_note_list, null, false)
        // The same fall-through pattern applies here: missingId names the lookup that returned
        // null.
        var missingId = R.id.action_back
        val backButton = ViewFinder.find(R.id.action_back, view) as ImageButton?
        if (backButton != null) {
            missingId = R.id.add_new
            val fabButton = ViewFinder.find(R.id.add_new, view) as ExtendedFloatingActionButton?
            if (fabButton != null) {
                missingId = R.id.info
                // info must be present but is not stored in the binding.
                if ((ViewFinder.find(R.id.info, view) as LinearLayout?) != null) {
                    missingId = R.id.rv_data
                    val recyclerList = ViewFinder.find(R.id.rv_data, view) as RecyclerView?
                    if (recyclerList != null) {
                        missingId = R.id.sub_title
                        val subTitle = ViewFinder.find(R.id.sub_title, view) as TextView?
                        if (subTitle != null) {
                            missingId = R.id.title
                            val titleView = ViewFinder.find(R.id.title, view) as TextView?
                            if (titleView != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewFinder.find(R.id.toolbar, view) as Toolbar?
                                if (toolbar != null) {
                                    missingId = R.id.tv_book
                                    val bookText = ViewFinder.find(R.id.tv_book, view) as TextView?
                                    if (bookText != null) {
                                        missingId = R.id.tv_kitab
                                        val kitabText = ViewFinder.find(R.id.tv_kitab, view) as TextView?
                                        if (kitabText != null) {
                                            missingId = R.id.tv_text
                                            val refText = ViewFinder.find(R.id.tv_text, view) as TextView?
                                            if (refText != null) {
                                                missingId = R.id.tv_title
                                                val refTitle = ViewFinder.find(R.id.tv_title, view) as TextView?
                                                if (refTitle != null) {
                                                    // The root must be a RelativeLayout, or the cast
                                                    // throws ClassCastException.
                                                    val root = view as RelativeLayout
                                                    binding = FabListBinding(
                                                        root, backButton, fabButton, recyclerList, subTitle,
                                                        titleView, toolbar, bookText, kitabText, refText, refTitle
                                                    )
                                                    // The layout becomes visible only once every
                                                    // required view has been confirmed.
                                                    setContentView(root)

                                                    // Both queries below use this value as their key, so
                                                    // a missing extra queries with 0.
                                                    contentId = intent.getIntExtra("contentId", 0)
                                                    // Null when no details extra was sent. A value of
                                                    // another type makes the cast throw
                                                    // ClassCastException.
                                                    val noteWithCount = intent.getSerializableExtra("details") as NoteWithCount?

                                                    if (noteWithCount != null) {

                                                        binding.labelOne.text = noteWithCount.bookName
                                                        // A null kitabName leaves labelTwo with whatever
                                                        // text the layout gives it, while the other three
                                                        // labels are always overwritten.
                                                        if(noteWithCount.kitabName != null)
                                                            binding.labelTwo.text =  noteWithCount.kitabName
                                                        // labelFour takes refTitle and labelThree takes
                                                        // refText. The order of assignment does not matter.
                                                        binding.labelFour.text = noteWithCount.refTitle
                                                        binding.labelThree.text = noteWithCount.refText
                                                    } else {
                                                        ((viewModel.repository.dao as ActivityBinding).database as RoomDatabase).invalidationTracker
                                                            .createLiveData(
                                                                arrayOf("Content", "Book", "Kitab", "Reference"),
                                                                true,
                                                                RoomQueryRunner(contentId, 9)
                                                            ).observe(this, HadithNoteListObserver(this, 0))
                                                    }


                                                    // The toolbar is installed as the action bar, and
                                                    // its default title is hidden.
                                                    setSupportActionBar(binding.toolbar)
                                                    this.supportActionBar!!.setDisplayShowTitleEnabled(false)


                                                    // Code 12 is passed to the adapter, and the adapter
                                                    // is stored in the field so other code can reach it.
                                                    adapter = HajjAndUmrahGuideAdapter(this, 12)
                                                    RecyclerViewUtils.setupList(binding.recyclerList)
                                                    // The adapter is attached before the HadithNote
                                                    // LiveData starts emitting. That query runs in a
                                                    // transaction and reruns whenever HadithNote
                                                    // changes.
                                                    binding.recyclerList.adapter = adapter

                                                    ((viewModel.repository.dao as ActivityBinding).database as RoomDatabase).invalidationTracker
                                                        .createLiveData(arrayOf("HadithNote"), true, RoomQueryRunner(contentId, 11))
                                                        .observe(this, HadithNoteListObserver(this, 1))

                                                    // Code 5 chooses the ClickHandler behaviour for this
                                                    // screen's back button.
                                                    binding.backButton.setOnClickListener(ClickHandler(this, 5))

                                                    // The extended floating button forwards clicks to a
                                                    // ClickDispatcher with code 20.
                                                    binding.fabButton.setOnClickListener(ClickDispatcher(this, 20))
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
        // Only reached when a required view is absent. The message carries the resource name
        // rather than the raw integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * Zero is the same value that getIntExtra falls back to for an absent id extra.
     */
    companion object {
        /* Identifier for a note that hasn't been set.
         */
        const val NO_ID = 0
    }
}
