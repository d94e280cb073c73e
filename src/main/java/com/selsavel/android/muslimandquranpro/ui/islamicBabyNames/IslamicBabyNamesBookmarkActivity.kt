package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.bookmark.BookmarkUpdater
import app.dao.welverex.CursorReader
import app.recordings.SwitchClickListener
import app.settings.SettingsViewModel
import app.ui.binding.BabyNamesBookmarkBinding
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.islamicBabyNames.IslamicBabyNamesDatabase
import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name

/**
 * The bookmarked baby names, opened from the names screen's bookmark button. The list follows the
 * Name table: ActivityDataObserver (mode 1) fills the adapter and the swipe helper and shows the
 * empty layout while no name is bookmarked. Swiping a row and tapping its button removes the
 * bookmark; tapping a row opens the name's sheet.
 */
class IslamicBabyNamesBookmarkActivity : AppCompatActivity(), ActivityHost, OnNameSelectedListener {
    lateinit var binding: BabyNamesBookmarkBinding
    lateinit var viewModel: SettingsViewModel
    lateinit var adapter: IslamicBabyNamesAdapter
    lateinit var touchHelper: SwipeToDeleteCallBack

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
        super.onCreate(savedInstanceState)
        binding = BabyNamesBookmarkBinding.bind(
            layoutInflater.inflate(R.layout.activity_islamic_baby_names_bookmark, null, false)
        )
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.titleText.setText(R.string.toolbar_bookmarks)
        binding.backButton.setOnClickListener(SwitchClickListener(this, 28))

        adapter = IslamicBabyNamesAdapter(this, this)
        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        binding.recyclerList.adapter = adapter
        // Every bookmarked row may be swiped, deletable or not.
        touchHelper = SwipeToDeleteCallBack(this, true, binding.recyclerList, this, adapter)

        database().invalidationTracker
            .createLiveData(arrayOf("Name"), false, CursorReader(7))
            .observe(this, ActivityDataObserver(this, 1))
    }

    override fun showNameBottomSheet(name: Name) {
        val bundle = Bundle()
        bundle.putSerializable("name", name)
        // The tag check stops repeated taps from stacking a second sheet.
        if (supportFragmentManager.findFragmentByTag("IslamicBabyNameBottomSheet") == null) {
            IslamicBabyNameBottomSheet().apply { arguments = bundle }
                .show(supportFragmentManager, "IslamicBabyNameBottomSheet")
        }
    }

    override fun setEmptyStateVisible(visible: Boolean) {
        binding.emptyLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The swipe button of a row: the name leaves the bookmarks, and the list follows the table. */
    override fun onNameSelected(name: Name) {
        performBlocking(
            database(), false, true, BookmarkUpdater(false, name.id)
        )
    }

    /** The names database, which the view model's repository opens when it is made. */
    private fun database(): RoomDatabase = IslamicBabyNamesDatabase.instance
}
