/*
 * Shows saved hadith bookmarks in a list screen. onCreate binds the layout by hand, checking every
 * required child, then installs the toolbar and a HajjAndUmrahGuideAdapter on the list. It then
 * watches four Room tables: the invalidation tracker re-runs DispatchingLambda whenever Book,
 * Kitab, Reference or Content changes. ActivityDataObserver receives each result while the
 * activity is at least started. The back button only finishes the activity.
 */
package com.selsavel.android.muslimandquranpro.ui.hadithbookmark

import app.dispatch.DispatchingLambda

import android.os.Bundle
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
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver

import app.ui.binding.ListScreenBinding
import app.bridge.HadithBookmarkState
import app.bridge.ViewFinder as ViewBindingUtils
import viewmodel.HadithViewModel
import recycler.RecyclerViewUtils

open class HadithBookmarkActivity : AppCompatActivity() {
    /**
     * All three lateinit fields are set in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HadithViewModel
    lateinit var adapter: HajjAndUmrahGuideAdapter
    lateinit var binding: ListScreenBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity's ViewModelStore, so the same HadithViewModel instance survives
        // configuration changes.
        viewModel = ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
        )[HadithViewModel::class.java]

        // Inflated without a parent; setContentView below attaches the root.
        val view = layoutInflater.inflate(R.layout.activity_hadith_bookmark, null, false)
        // thrown for the first required child view the layout lacks
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val actionBack = ViewBindingUtils.findChildViewById(R.id.action_back, view) as ImageButton?
            ?: throw missingView(R.id.action_back)
        val bookmarkEmpty = ViewBindingUtils.findChildViewById(R.id.bookmark_empty, view) as RelativeLayout?
            ?: throw missingView(R.id.bookmark_empty)
        // These lookups keep no reference, yet a missing or mistyped view still aborts onCreate.
        ViewBindingUtils.findChildViewById(R.id.icon, view) as RelativeLayout?
            ?: throw missingView(R.id.icon)
        ViewBindingUtils.findChildViewById(R.id.icon1, view) as ImageView?
            ?: throw missingView(R.id.icon1)
        ViewBindingUtils.findChildViewById(R.id.icon2, view) as ImageView?
            ?: throw missingView(R.id.icon2)
        val rvData = ViewBindingUtils.findChildViewById(R.id.rv_data, view) as RecyclerView?
            ?: throw missingView(R.id.rv_data)
        val subTitle = ViewBindingUtils.findChildViewById(R.id.sub_title, view) as TextView?
            ?: throw missingView(R.id.sub_title)
        ViewBindingUtils.findChildViewById(R.id.textView, view) as TextView?
            ?: throw missingView(R.id.textView)
        val titleView = ViewBindingUtils.findChildViewById(R.id.title, view) as TextView?
            ?: throw missingView(R.id.title)
        val toolbarView = ViewBindingUtils.findChildViewById(R.id.toolbar, view) as Toolbar?
            ?: throw missingView(R.id.toolbar)
        val divider = ViewBindingUtils.findChildViewById(R.id.view, view)
            ?: throw missingView(R.id.view)

        // The root must be a RelativeLayout, or the cast throws.
        val rootLayout = view as RelativeLayout
        binding = ListScreenBinding(
            rootLayout, actionBack, bookmarkEmpty, rvData, subTitle, titleView, toolbarView, divider
        )
        binding.apply {
            setContentView(rootLayout)
            setSupportActionBar(toolbar)
            // setSupportActionBar has just installed the toolbar, so supportActionBar is non-null
            // here. The title is hidden, and the subtitle view shows the bookmarks label instead.
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            subtitleText.setText(R.string.toolbar_bookmarks)
            // Assigned to the field before the list is configured, so the field already holds this
            // adapter when the list receives it below.
            adapter = HajjAndUmrahGuideAdapter(this@HadithBookmarkActivity, 10)
            recyclerList.apply {
                RecyclerViewUtils.setUp(this)
                // The qualified name is needed because a bare adapter inside recyclerList.apply
                // means the RecyclerView's own property.
                this.adapter = this@HadithBookmarkActivity.adapter
            }

            // The repository's dao must be a HadithBookmarkState and its database a RoomDatabase,
            // or the casts throw. Passing true makes Room run the callable inside a transaction.
            // Observing with the activity as owner removes the observer when the activity is
            // destroyed.
            val dao = viewModel.bookmarkRepository.dao as HadithBookmarkState
            (dao.database as RoomDatabase).invalidationTracker
                .createLiveData(
                    arrayOf("Book", "Kitab", "Reference", "Content"),
                    true,
                    DispatchingLambda(dao, 26)
                )
                .observe(this@HadithBookmarkActivity, ActivityDataObserver(this@HadithBookmarkActivity, 12))

            // clickListeners
            backButton.setOnClickListener { finish() }
        }
    }
}
