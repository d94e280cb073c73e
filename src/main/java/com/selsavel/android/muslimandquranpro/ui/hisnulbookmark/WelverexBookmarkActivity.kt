/*
 * Shows a list of bookmarks and lets the user open or delete one. onCreate looks up each required
 * child of the inflated layout in a fixed order and packs them into a ListScreenBinding. It then
 * sets up the toolbar and attaches a MultiViewAdapter to the RecyclerView. Finally it observes
 * LiveData built from the Room invalidation tracker, so the observer gets new data whenever the
 * Dua, Chapter or Category tables change. openWelverexDua starts WelverexDuaActivity with the
 * bookmark's ids. showDeleteDialog asks for confirmation and hands the delete step to
 * BookmarkDialogClickListener. Both methods use the activity as context, and the lateinit fields
 * are set only once onCreate has run to the end.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnulbookmark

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
import app.ui.binding.ListScreenBinding
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase_Impl
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver
import androidx.core.content.ContextCompat
import app.dao.welverex.CursorReader
import app.dao.welverex.AlphabetItemBinding as HisnulDaoImpl
import androidx.appcompat.app.AlertDialog
import listeners.ClickHandler
import app.mood.BookmarkDialogClickListener
import app.recordings.MultiViewAdapter
import recycler.RecyclerViewUtils
import privera.viewmodel.AsyncTaskViewModel
import privera.viewmodel.WelverexCategoryViewModel
import app.bridge.ViewFinder as ViewLookup

@Suppress("UnusedVariable")

class WelverexBookmarkActivity : AppCompatActivity() {

    companion object{
        const val  DEFAULT_VALUE = 0
    }
    /**
     * Set near the end of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : ListScreenBinding
    lateinit var bookmarkViewModel : WelverexCategoryViewModel
    /**
     * Assigned in onCreate before the observer is registered, so the adapter already exists when
     * that observer is created.
     */
    lateinit var bookmarkAdapter : MultiViewAdapter
    lateinit var welverexViewModel: AsyncTaskViewModel
    
   
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider scoped to this activity gives back the same instances when the
        // activity is recreated, such as after a rotation.
        welverexViewModel = ViewModelProvider(this)[AsyncTaskViewModel::class.java]
        bookmarkViewModel = ViewModelProvider(this)[WelverexCategoryViewModel::class.java]
        // A null parent means no layout params from a container are applied; the root is later
        // cast to RelativeLayout, which fixes the layout's root type.
        val view = layoutInflater.inflate(R.layout.activity_welverex_bookmark, null, false)
        // Bind the layout's views; the id of the first one not found is reported below
        var missingId = R.id.action_back
        // The nullable cast gives null when the id is absent, but throws ClassCastException if the
        // view exists with a different type.
        val backButton = ViewLookup.findChildViewById(R.id.action_back, view) as ImageButton?
        if (backButton != null) {
            // missingId is moved forward just before each lookup, so a failed lookup leaves the id
            // that was just tried. For example, if rv_data is missing, missingId holds
            // R.id.rv_data when control falls through to the throw.
            missingId = R.id.bookmark_empty
            val emptyLayout = ViewLookup.findChildViewById(R.id.bookmark_empty, view) as RelativeLayout?
            if (emptyLayout != null) {
                missingId = R.id.icon
                // icon, icon1, icon2 and textView must be present, but they are only checked and
                // are not passed into the binding.
                if ((ViewLookup.findChildViewById(R.id.icon, view) as RelativeLayout?) != null) {
                    missingId = R.id.icon1
                    if ((ViewLookup.findChildViewById(R.id.icon1, view) as ImageView?) != null) {
                        missingId = R.id.icon2
                        if ((ViewLookup.findChildViewById(R.id.icon2, view) as ImageView?) != null) {
                            missingId = R.id.rv_data
                            val recyclerList = ViewLookup.findChildViewById(R.id.rv_data, view) as RecyclerView?
                            if (recyclerList != null) {
                                missingId = R.id.sub_title
                                val subTitle = ViewLookup.findChildViewById(R.id.sub_title, view) as TextView?
                                if (subTitle != null) {
                                    missingId = R.id.textView
                                    if ((ViewLookup.findChildViewById(R.id.textView, view) as TextView?) != null) {
                                        missingId = R.id.title
                                        val titleView = ViewLookup.findChildViewById(R.id.title, view) as TextView?
                                        if (titleView != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as Toolbar?
                                            if (toolbar != null) {
                                                missingId = R.id.view
                                                // The divider is looked up with no cast, so a view
                                                // of any type with this id passes.
                                                val divider = ViewLookup.findChildViewById(R.id.view, view)
                                                if (divider != null) {
                                                    // Throws ClassCastException if the layout root is
                                                    // not a RelativeLayout.
                                                    val root = view as RelativeLayout
                                                    binding = ListScreenBinding(
                                                        root, backButton, emptyLayout, recyclerList,
                                                        subTitle, titleView, toolbar, divider
                                                    )
                                                    // The content view is set before setSupportActionBar
                                                    // so that the toolbar is part of the window.
                                                    setContentView(root)

                                                    setSupportActionBar(binding.toolbar)
                                                    // The built-in title is hidden; the screen label
                                                    // goes into the subtitle TextView instead.
                                                    supportActionBar!!.setDisplayShowTitleEnabled(false)
                                                    binding.subtitleText.setText(R.string.toolbar_bookmarks)
                                                    bookmarkAdapter = MultiViewAdapter(this, this, 27)
                                                    RecyclerViewUtils.setupLinear(binding.recyclerList)
                                                    binding.recyclerList.adapter = bookmarkAdapter
                                                    // Both casts assume the provider's database is a
                                                    // HisnulDaoImpl wrapping PriveRaDatabase_Impl;
                                                    // any other type throws ClassCastException.
                                                    val welverexDb = (welverexViewModel.dataProvider.database as HisnulDaoImpl).db as PriveRaDatabase_Impl
                                                    // Re-runs the bookmark query whenever these tables change
                                                    welverexDb.invalidationTracker
                                                        .createLiveData(arrayOf("Dua", "Chapter", "Category"), true, CursorReader(3))
                                                        .observe(this, ActivityDataObserver(this, 17))
                                                    // The back button's behaviour is handled by
                                                    // ClickHandler, built with this activity and the
                                                    // value 9.
                                                    binding.backButton.setOnClickListener(
                                                        ClickHandler(
                                                            this,
                                                            9
                                                        )
                                                    )
                                                    // Returning here skips the throw below, which is
                                                    // reached only when a lookup has failed.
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
        // getResourceName returns the full name in the form package:type/entry, which makes the
        // failing view easy to find.
        val resourceName = view.resources.getResourceName(missingId)
        // Thrown from onCreate, this crashes the activity before any content is shown.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    
    /**
     * Only bktype 0 sends "scrollPosition"; any other value leaves that extra out, so
     * WelverexDuaActivity gets no scroll position. ScrollLocation travels under the "chapter" key.
     */
    @Suppress("NAME_SHADOWING")
    fun openWelverexDua(ScrollLocation : String, int: Int, CategoryId : Int, ChapterId : Int, bktype : Int){
        // Both branches put the same chapterId, categoryId, chapter and fromBookmark=true extras.
        // The int parameter is used only in this branch.
        if (bktype == 0) {
            startActivity(
                Intent(this, WelverexDuaActivity::class.java)
                    .putExtra("chapterId", ChapterId)
                    .putExtra("categoryId", CategoryId)
                    .putExtra("chapter", ScrollLocation)
                    .putExtra("fromBookmark", true)
                    .putExtra("scrollPosition", int)
            )
        }
        else
        {
            // No flags and no finish() call, so this bookmark screen stays on the back stack under
            // the dua screen.
            startActivity(
                Intent(this, WelverexDuaActivity::class.java)
                    .putExtra("chapterId", ChapterId)
                    .putExtra("categoryId", CategoryId)
                    .putExtra("chapter", ScrollLocation)
                    .putExtra("fromBookmark", true)
            )
        }

    }
    /**
     * The three arguments reach the listener in a different order, type first and then id and
     * name, followed by a fixed 1. Keep that order if the signature changes.
     */
    fun showDeleteDialog(bookmarkId: Int, name: Int, bookMarkType: Int) {
        val dialogInflater = LayoutInflater.from(this)
        // The null root leaves the dialog view free of parent layout params, so AlertDialog lays
        // it out.
        val v: View = dialogInflater.inflate(R.layout.dialog_delete, null)
        val builder =
            AlertDialog.Builder(this, R.style.DeleteAlertDialogTheme)
        builder.setView(v)
        (v.findViewById<View>(R.id.tv_message) as TextView).setText(R.string.delete_hadith_bookmark)
        builder.setPositiveButton(R.string.delete,
            BookmarkDialogClickListener(this,bookMarkType,bookmarkId, name, 1)
        )
        // A null listener means Cancel only closes the dialog; AlertDialog dismisses on any button
        // press.
        builder.setNegativeButton(R.string.cancel, null)
        // The window must be read after create(); before that the dialog's window has not been set
        // up for styling.
        val dialog: Dialog = builder.create()
        // Replaces the theme's window background with the rounded drawable. The non-null assertion
        // relies on create() having built the window.
        dialog.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.dialog_bg_12_corners
            )
        )
        // Nothing is deleted until the user presses the positive button, which runs
        // BookmarkDialogClickListener.
        dialog.show()

    }

}
