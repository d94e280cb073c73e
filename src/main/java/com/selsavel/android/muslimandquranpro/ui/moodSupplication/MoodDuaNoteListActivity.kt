/*
 * Inflates the note-list layout, checks that each required view is present, and then fills a
 * header, a note list and two buttons for the dua whose id arrives in the intent. When a
 * NoteWithCount comes in the "details" extra, the header text and image are set from it at once.
 * Otherwise a Room LiveData query over the Dua and Category tables, keyed by duaId, is observed
 * instead. The list is driven by a second query over the DuaNote table, which re-runs whenever
 * that table changes. duaId must be read from the intent before either query is built, because
 * both capture it when they are created.
 */
package com.selsavel.android.muslimandquranpro.ui.moodSupplication

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.play.core.assetpacks.s_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.NoteWithCount
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter

import app.mood.MoodDuaNoteListClickListener
import app.mood.MoodDuaNoteListObserver

import app.bridge.ViewFinder

import app.core.TaggedHolder as NoteDaoImpl
import app.core.QuranQuery as NoteQueryCallable

import viewmodel.MoodDuaViewModel

/**
 * All fields are public, and the observer and click-listener objects built in onCreate each
 * receive this activity as their first argument.
 */
class MoodDuaNoteListActivity : AppCompatActivity() {
    lateinit var viewModel: MoodDuaViewModel
    @JvmField
    var duaId: Int = 0
    lateinit var adapter: HajjAndUmrahGuideAdapter
    /**
     * This lateinit field is assigned only after every view lookup in onCreate succeeds, so
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: s_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[MoodDuaViewModel::class.java]

        // The layout is inflated with no parent and only becomes the content view once every
        // lookup below has passed.
        val view = layoutInflater.inflate(R.layout.activity_mood_dua_note_list, null, false)
        // Look up every required view; the id of the first missing one is reported
        var missingId = R.id.action_back
        val actionBack = ViewFinder.findView(R.id.action_back, view) as ImageButton?
        if (actionBack != null) {
            missingId = R.id.add_new
            val addNew = ViewFinder.findView(R.id.add_new, view) as ExtendedFloatingActionButton?
            if (addNew != null) {
                missingId = R.id.img
                val img = ViewFinder.findView(R.id.img, view) as ImageView?
                if (img != null) {
                    missingId = R.id.info
                    if ((ViewFinder.findView(R.id.info, view) as LinearLayout?) != null) {
                        missingId = R.id.rv_data
                        val rvData = ViewFinder.findView(R.id.rv_data, view) as RecyclerView?
                        if (rvData != null) {
                            missingId = R.id.sub_title
                            val subTitle = ViewFinder.findView(R.id.sub_title, view) as TextView?
                            if (subTitle != null) {
                                missingId = R.id.title
                                val title = ViewFinder.findView(R.id.title, view) as TextView?
                                if (title != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewFinder.findView(R.id.toolbar, view) as Toolbar?
                                    if (toolbar != null) {
                                        missingId = R.id.tv_book
                                        val tvBook = ViewFinder.findView(R.id.tv_book, view) as TextView?
                                        if (tvBook != null) {
                                            missingId = R.id.tvNumber
                                            val tvNumber = ViewFinder.findView(R.id.tvNumber, view) as TextView?
                                            if (tvNumber != null) {
                                                // This assumes the layout's root is a
                                                // RelativeLayout; any other root type fails the cast
                                                // with ClassCastException.
                                                val root = view as RelativeLayout
                                                binding = s_2(
                                                    root, actionBack, addNew, img, rvData, subTitle,
                                                    title, toolbar, tvBook, tvNumber, 4
                                                )
                                                setContentView(root)

                                                // duaId is read here, before both queries below,
                                                // which capture it when they are built; a missing
                                                // extra gives 0.
                                                duaId = intent.getIntExtra("duaId", 0)
                                                // A null value means the extra is absent, and the
                                                // header then comes from the database query in the
                                                // else branch. The cast throws if the extra holds
                                                // some other Serializable type.
                                                val category = intent.getSerializableExtra("details") as NoteWithCount?

                                                if (category != null) {
                                                    (binding.i as TextView).text =
                                                        getString(R.string.mood_duas_title, category.category)
                                                    (binding.c as TextView).text =
                                                        getString(R.string.dua_number, category.number)
                                                    // For a categoryId of 7 the resource name is
                                                    // mood_supplication_7, and getIdentifier looks it up
                                                    // as a drawable in this app's package.
                                                    val imgId = "mood_supplication_${category.categoryId}"
                                                    val drawableId = resources.getIdentifier(imgId, "drawable", packageName)
                                                    (binding.d as ImageView).setImageDrawable(
                                                        ResourcesCompat.getDrawable(resources, drawableId, null)
                                                    )

                                                } else {
                                                    (viewModel.repository.noteDao as NoteDaoImpl).db.invalidationTracker
                                                        .createLiveData(arrayOf("Dua", "Category"), true, NoteQueryCallable(duaId, 1))
                                                        .observe(this, MoodDuaNoteListObserver(this, 0))
                                                }

                                                // The toolbar becomes the action bar, and
                                                // supportActionBar is non-null only after this call,
                                                // which the !! on the next line relies on.
                                                setSupportActionBar(binding.h as Toolbar)
                                                supportActionBar!!.setDisplayHomeAsUpEnabled(false)

                                                adapter = HajjAndUmrahGuideAdapter(this, 9)
                                                (binding.e as RecyclerView).apply {
                                                    // LinearLayoutManager is vertical by default, so the
                                                    // notes appear one per row.
                                                    layoutManager = LinearLayoutManager(this@MoodDuaNoteListActivity)
                                                    adapter = this@MoodDuaNoteListActivity.adapter
                                                }

                                                (viewModel.repository.noteDao as NoteDaoImpl).db.invalidationTracker
                                                    .createLiveData(arrayOf("DuaNote"), true, NoteQueryCallable(duaId, 2))
                                                    .observe(this, MoodDuaNoteListObserver(this, 1))

                                                (binding.j as ImageButton).setOnClickListener(
                                                    MoodDuaNoteListClickListener(this, 0)
                                                )
                                                (binding.b as ExtendedFloatingActionButton).setOnClickListener(
                                                    MoodDuaNoteListClickListener(this, 1)
                                                )
                                                // Returning here skips the throw below, which is
                                                // reached only when some lookup came back null.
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
        // missingId holds the id that was set just before the failing lookup, so getResourceName
        // reports the name of the view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
