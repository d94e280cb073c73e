/*
 * Shows the notes attached to one dua. The header comes from a NoteWithCount passed in the intent,
 * or, when none is passed, from a live query over the Dua, Chapter and Category tables. The note
 * list is fed by a second live query on DuaNote keyed by duaId, and either query reruns whenever
 * one of its tables changes. The adapter is created and attached to the RecyclerView before the
 * DuaNote query is observed.
 */
package com.selsavel.android.muslimandquranpro.ui.fenlato

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import fenlato.ui.NoteListObserver
import fenlato.ui.NoteListToolbarListener
import com.selsavel.android.muslimandquranpro.data.model.privera.NoteWithCount
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter as MultiListAdapter
import app.dao.welverex.ComponentHolder as HisnulDaoImpl
import databinding.ActivityHisnulNoteListBinding
import recycler.RecyclerViewUtils
import app.bridge.RoomQueryRunner as IdQuery
import privera.viewmodel.RoomBackedViewModel

class FenlaToListActivity : AppCompatActivity() {

    lateinit var binding: ActivityHisnulNoteListBinding
    lateinit var viewModel: RoomBackedViewModel
    lateinit var adapter: MultiListAdapter
    @JvmField
    var duaId: Int = DEFAULT_ID

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[RoomBackedViewModel::class.java]
        binding = ActivityHisnulNoteListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        duaId = intent.getIntExtra("duaId", DEFAULT_ID)
        // A missing extra gives null and takes the database branch. An extra of another type would
        // make this cast throw.
        val details = intent.getSerializableExtra("details") as NoteWithCount?

        if (details != null) {
            binding.tvBook.text = details.category
            // When chapter is null, tvKitab keeps whatever text the layout gives it.
            if (null != details.chapter) {
                binding.tvKitab.text = details.chapter
            }
            binding.tvTitle.text = (details.refTitle)
            binding.tvText.text = (details.refText)
        } else {
            // No details passed in: load them from the database
            ((viewModel.repository.dao as HisnulDaoImpl).database as RoomDatabase).invalidationTracker
                .createLiveData(arrayOf("Dua", "Chapter", "Category"), true, IdQuery(duaId, 19))
                .observe(
                    this,
                    NoteListObserver(this, 0)
                )
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        adapter = MultiListAdapter(this, 16)
        // The RecyclerView is configured before its adapter is set.
        RecyclerViewUtils.configure(binding.rvData)
        binding.rvData.setAdapter(adapter)

        ((viewModel.repository.dao as HisnulDaoImpl).database as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("DuaNote"), true, IdQuery(duaId, 18))
            .observe(
                this,
                NoteListObserver(this, 1))

        // Back and add-new share one listener class, told apart by the integers 0 and 1.
        binding.actionBack.setOnClickListener(NoteListToolbarListener(this, 0))
        binding.addNew.setOnClickListener(NoteListToolbarListener(this, 1))
    }
}
