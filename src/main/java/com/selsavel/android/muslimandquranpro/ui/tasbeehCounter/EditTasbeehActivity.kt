/*
 * Lists the stored tasbeeh entries in a RecyclerView that has an ItemTouchHelper attached, and
 * keeps the list in step with the Tasbeeh table through LiveData from Room's invalidation tracker.
 * onCreate first inflates the layout and makes sure each required view exists, then packs the
 * views into ItemSearchBinding and sets the status bar style. After that it builds the list,
 * adapter, touch helper and observer, in that order. HomeAdapter4 and the observer share the same
 * tasbeehList instance, so each table change refills that list in place and redraws the adapter.
 * Cancel and Done both only leave the screen.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import app.dao.impl.ItemSearchBinding
import app.viewmodel.TasbeehViewModel
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4
import com.selsavel.android.muslimandquranpro.ui.home.ReorderTouchCallback
import androidx.core.content.ContextCompat
import tasbeehdao.DirectionStepBinding as TasbeehDaoImpl
import app.dao.welverex.CursorReader as QueryCallable
import app.bridge.ViewFinder as ViewLookup

/**
 * Keeps no saved state of its own: after recreation the observer reloads the rows from the table.
 */
class EditTasbeehActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var activity : EditTasbeehActivity
    lateinit var viewModel: TasbeehViewModel
    @JvmField
    var tasbeehList = mutableListOf<Tasbeeh>()
    lateinit var adapter: HomeAdapter4

    lateinit var itemTouchHelper: ItemTouchHelper

    lateinit var binding : ItemSearchBinding

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_edit_tasbeeh, null, false)

        // A required view that is missing from the layout fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A lookup gives null when the id is absent. The elvis then calls missingView, which
        // throws, so the code below can treat these views as non-null.
        val rvData = ViewLookup.findChildViewById(R.id.rv_data, view) as RecyclerView? ?: missingView(R.id.rv_data)
        // Looked up only so that onCreate fails early if the layout lacks it. The view is not
        // kept.
        ViewLookup.findChildViewById(R.id.title, view) as TextView? ?: missingView(R.id.title)
        val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as Toolbar? ?: missingView(R.id.toolbar)
        val tvCancel = ViewLookup.findChildViewById(R.id.tv_cancel, view) as TextView? ?: missingView(R.id.tv_cancel)
        val tvDone = ViewLookup.findChildViewById(R.id.tv_done, view) as TextView? ?: missingView(R.id.tv_done)
        // The inflated layout's root must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = ItemSearchBinding(root, rvData, toolbar, tvCancel, tvDone)
        setContentView(root)

        // On API 30 and up, the content draws behind the system bars and the status bar is asked
        // for dark icons on the light-icon appearance mask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
            window.statusBarColor = ContextCompat.getColor(this, R.color.tasbeeh_counter_primary)

        } else {
            // Below API 30, the window draws its own bar background, stops being translucent and
            // lays content out full screen with stable insets.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.tasbeeh_counter_primary)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }


        setSupportActionBar(binding.toolbar as Toolbar)
        // The !! holds because a non-null toolbar was just installed as the action bar. Hiding the
        // default title leaves the toolbar's own views on show.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        window.statusBarColor = getColor(R.color.tasbeeh_counter_primary)

        activity = this
        // A fresh list is made before the adapter is built, so that the adapter receives this
        // instance.
        tasbeehList = mutableListOf()
        viewModel = ViewModelProvider(this)[TasbeehViewModel::class.java]
        adapter = HomeAdapter4(activity, tasbeehList, this)
        val linearLayoutManager = LinearLayoutManager(this)
        (binding.rvData as RecyclerView).layoutManager = linearLayoutManager
        // The touch helper is attached to the same RecyclerView, which then receives the adapter.
        // The callback works on that adapter.
        itemTouchHelper = ItemTouchHelper(ReorderTouchCallback(adapter, 1))
        itemTouchHelper.attachToRecyclerView(binding.rvData as RecyclerView)
        (binding.rvData as RecyclerView).adapter = adapter

        // Live list of the rows in the Tasbeeh table
        ((viewModel.repository.target as TasbeehDaoImpl).database as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("Tasbeeh"), false, QueryCallable(26))
            .observe(this) {

                // Every result, empty or not, replaces the rows already shown.
                tasbeehList.clear()
                (it as List<Tasbeeh>).forEach { tasbeehList.add(it) }
                // Each emission redraws every row, because the whole list was replaced.
                adapter.notifyDataSetChanged()


            }


        (binding.tvCancel as TextView).setOnClickListener {
            // Cancel only goes back and writes nothing to the database.
            onBackPressedDispatcher.onBackPressed()
        }

        (binding.tvDone as TextView).setOnClickListener {
            // Done behaves the same as Cancel: neither click handler saves anything.
            onBackPressedDispatcher.onBackPressed()
        }
    }

}

// activity_edit_tasbeeh's views in ItemSearchBinding's slots
private val ItemSearchBinding.rvData get() = first
private val ItemSearchBinding.toolbar get() = second
private val ItemSearchBinding.tvCancel get() = third
private val ItemSearchBinding.tvDone get() = fourth
