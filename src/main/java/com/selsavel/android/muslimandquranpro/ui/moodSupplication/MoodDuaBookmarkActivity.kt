/*
 * Shows bookmarked mood duas and lets the user open one or remove its bookmark. onCreate gets both
 * view models, resolves eleven required views in order and throws a NullPointerException naming
 * the first one missing. With all present, it builds a ToolbarListBinding, attaches a
 * MultiViewAdapter and observes a Room live query over the Dua and Category tables through
 * ActivityDataObserver(this, 5). openDua starts MoodDuaActivity with the category, the mood and a
 * fromBookmark flag, adding a scroll position in one case only. showDeleteDialog asks for
 * confirmation before BookmarkDialogClickListener acts on the choice.
 */
package com.selsavel.android.muslimandquranpro.ui.moodSupplication

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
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
import app.mood.BookmarkDialogClickListener
import app.ui.binding.ToolbarListBinding
import app.dao.welverex.CursorReader
import app.bridge.ViewFinder
import app.core.TypedHolder as DuaDaoImpl
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat as c_2
import recycler.RecyclerViewUtils
import viewmodel.BookmarkViewModel
import viewmodel.CategoryViewModel

/**
 * Lists bookmarked duas. List rows come from bookmarkViewModel's dua DAO; the remove dialog
 * toggles a dua's bookmark there and a category's through categoryViewModel's category DAO.
 */
class MoodDuaBookmarkActivity : AppCompatActivity() {
    /**
     * Assigned once in onCreate after every lookup succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ToolbarListBinding
    lateinit var adapter: MultiViewAdapter
    /**
     * Scoped to this activity through ViewModelProvider(this), so the same instance is returned
     * across configuration changes.
     */
    lateinit var bookmarkViewModel: BookmarkViewModel
    lateinit var categoryViewModel: CategoryViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookmarkViewModel = ViewModelProvider(this)[BookmarkViewModel::class.java]
        // Both view models come from the same provider owner, so they share this activity's
        // ViewModelStore.
        categoryViewModel = ViewModelProvider(this)[CategoryViewModel::class.java]
        val view = layoutInflater.inflate(R.layout.activity_mood_dua_bookmark, null, false)
        // Look up the layout's views; a missing one fails with its resource name
        var missingId = R.id.action_back
        val backButton = ViewFinder.findChildView(R.id.action_back, view) as ImageButton?
        if (backButton != null) {
            missingId = R.id.bookmark_empty
            val emptyText = ViewFinder.findChildView(R.id.bookmark_empty, view) as RelativeLayout?
            if (emptyText != null) {
                missingId = R.id.icon
                // icon, icon1, icon2 and textView are only checked for presence; the binding does
                // not keep them.
                if ((ViewFinder.findChildView(R.id.icon, view) as RelativeLayout?) != null) {
                    missingId = R.id.icon1
                    if ((ViewFinder.findChildView(R.id.icon1, view) as ImageView?) != null) {
                        missingId = R.id.icon2
                        if ((ViewFinder.findChildView(R.id.icon2, view) as ImageView?) != null) {
                            missingId = R.id.rv_data
                            val recyclerList = ViewFinder.findChildView(R.id.rv_data, view) as RecyclerView?
                            if (recyclerList != null) {
                                missingId = R.id.sub_title
                                // missingId is set before every check. For example, a layout
                                // lacking sub_title passes six checks, leaves missingId at
                                // R.id.sub_title and falls through to the throw.
                                val descriptionText = ViewFinder.findChildView(R.id.sub_title, view) as TextView?
                                if (descriptionText != null) {
                                    missingId = R.id.textView
                                    if ((ViewFinder.findChildView(R.id.textView, view) as TextView?) != null) {
                                        missingId = R.id.title
                                        val subtitleText = ViewFinder.findChildView(R.id.title, view) as TextView?
                                        if (subtitleText != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = ViewFinder.findChildView(R.id.toolbar, view) as Toolbar?
                                            if (toolbar != null) {
                                                missingId = R.id.view
                                                // There is no cast, so any view type with this id is
                                                // accepted as the divider.
                                                val divider = ViewFinder.findChildView(R.id.view, view)
                                                if (divider != null) {
                                                    // The root must be a RelativeLayout; another type
                                                    // throws ClassCastException, not the
                                                    // NullPointerException below.
                                                    val root = view as RelativeLayout
                                                    binding = ToolbarListBinding(root, backButton, emptyText, recyclerList,
                                                        descriptionText, subtitleText, toolbar, divider)
                                                    setContentView(root)

                                                    setSupportActionBar(binding.toolbar)
                                                    supportActionBar!!.setDisplayShowTitleEnabled(false)
                                                    binding.subtitleText.setText(R.string.toolbar_bookmarks)

                                                    // Created and attached before the live query is
                                                    // observed, so the field is initialized before any
                                                    // result arrives.
                                                    adapter = MultiViewAdapter(this, this, 13)
                                                    RecyclerViewUtils.setupList(binding.recyclerList)
                                                    binding.recyclerList.adapter = adapter

                                                    // Live query over bookmarked duas with their categories
                                                    ((bookmarkViewModel.repository.duaDao as DuaDaoImpl).db as RoomDatabase)
                                                        .invalidationTracker
                                                        .createLiveData(arrayOf("Dua", "Category"), true, CursorReader(13))
                                                        .observe(this, ActivityDataObserver(this, 5))
                                                    binding.backButton.setOnClickListener(BackClickListener(this, 8))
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
        // Reached only when a check failed; getResourceName gives the package:type/name of the
        // missing view for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // The bookmark rows' listeners open a dua and ask before removing one under these names.
    fun openBookmark(duaId: Int, categoryId: Int, isFromJSearch: Int, mood: String?) = openDua(duaId, categoryId, isFromJSearch, mood)
    fun confirmRemoveBookmark(duaId: Int, categoryId: Int, isFromJSearch: Int) = showDeleteDialog(duaId, categoryId, isFromJSearch)
    fun playDua(duaId: Int, categoryId: Int, isFromJSearch: Int) = showDeleteDialog(duaId, categoryId, isFromJSearch)

    /**
     * An isFromJSearch of 0 adds scrollPosition set to duaId, and any other value leaves it out.
     * For example, openDua(7, 3, 0, mood) sends categoryId 3, the mood, fromBookmark true and
     * scrollPosition 7, while openDua(7, 3, 1, mood) sends only the first three. A null mood is
     * stored as a null String extra.
     */
    fun openDua(duaId: Int, categoryId: Int, isFromJSearch: Int, mood: String?) {
        if (isFromJSearch == 0)
            startActivity(Intent(this, MoodDuaActivity::class.java)
                .putExtra("categoryId", categoryId).putExtra("mood", mood)
                .putExtra("fromBookmark", true).putExtra("scrollPosition", duaId))
        else
            startActivity(Intent(this, MoodDuaActivity::class.java)
                .putExtra("categoryId", categoryId).putExtra("mood", mood)
                .putExtra("fromBookmark", true))
    }

    /**
     * Inflates dialog_delete without a parent and shows it in an AlertDialog. Delete runs
     * BookmarkDialogClickListener with isFromJSearch, duaId and categoryId in that order, while
     * Cancel has a null listener and only dismisses.
     */
    fun showDeleteDialog(duaId: Int, categoryId: Int, isFromJSearch: Int) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null)
        val dialog: Dialog
        val builder = AlertDialog.Builder(this, R.style.DeleteAlertDialogTheme)
        builder.setView(view)
        // The !! throws NullPointerException if dialog_delete has no tv_message.
        view.findViewById<TextView>(R.id.tv_message)!!.setText(R.string.delete_hadith_bookmark)
        builder.setPositiveButton(R.string.delete, BookmarkDialogClickListener(this, isFromJSearch, duaId, categoryId, 0))
        builder.setNegativeButton(R.string.cancel, null)
        dialog = builder.create()
        // The window is available after create(), so the rounded background is set before show().
        dialog.window!!.setBackgroundDrawable(c_2.getDrawable(this@MoodDuaBookmarkActivity, R.drawable.dialog_bg_12_corners))
        dialog.show()
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
