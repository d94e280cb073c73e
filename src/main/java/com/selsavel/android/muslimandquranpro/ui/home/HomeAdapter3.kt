/*
 * Feeds a RecyclerView with one list built from two item lists: a header row showing a version
 * string, a title row, the rows of the first list, a second title row, then the rows of the second
 * list. getItemViewType, getItemId and onBindViewHolder use the same position arithmetic to map an
 * adapter position back to its section and list index, so all three must stay consistent with
 * getItemCount. Module rows are set up once per holder and filled with label and icon on each
 * bind, with the hosting activity passed as their click callback.
 */
package com.selsavel.android.muslimandquranpro.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.AndroidHelper
import app.bridge.CallbackHolder
import app.bridge.ViewFinder
import bindings.ContinuousBinding
import com.selsavel.android.muslimandquranpro.R

/**
 * The lists passed in are copied into modules and supportItems, so later changes to the caller's
 * lists do not reach the adapter.
 */
class HomeAdapter3(
    list: ArrayList<HomeItem>,
    list2: ArrayList<HomeItem>,
    val modulesTitle: String,
    val supportTitle: String,
    val versionText: String,
    val size: Int,
    val font_size: Float,
    clickListener: IndexCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_HEADER: Int = 0
    private val TYPE_TITLE: Int = 1
    private val TYPE_MODULES: Int = 2

    private val headerPosition: Int = 0
    val headerCount: Int = 1
    val titleCount: Int = 1
    val footerCount: Int = 1

    val modules: ArrayList<HomeItem> = ArrayList()
    val supportItems: ArrayList<HomeItem> = ArrayList()

    val activity: AppCompatActivity

    init {
        // The callback object must also be an AppCompatActivity, otherwise this cast throws
        // ClassCastException during construction; the same object is cast back to IndexCallback
        // when module holders are created.
        activity = clickListener as AppCompatActivity
        modules.addAll(list)
        supportItems.addAll(list2)

        // Ids come from getItemId, and with stable ids RecyclerView treats rows reporting the same
        // id as the same item.
        setHasStableIds(true)
    }

    /**
     * Example with 3 modules: modulesEnd is 5, so position 0 is the header, 1 the modules title, 2
     * to 4 the modules, 5 the support title and 6 onward the support items.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == headerPosition)
            TYPE_HEADER
        else if (position == headerPosition + 1)
            TYPE_TITLE
        else if (position < modulesEnd && headerCount1 <= position) {
            TYPE_MODULES
        } else if (position == modulesEnd) {
            TYPE_TITLE
        } else if (position < modulesEnd + footerCount) {
            throw IllegalStateException("Invalid position")
        } else
            TYPE_MODULES
    }


    /**
     * The header and both title rows fall through to -1, while a module or support row returns its
     * item's day; with 3 modules, position 7 gives supportPosition 7 - 6 = 1.
     */
    override fun getItemId(position: Int): Long {
        return if (position < modulesEnd && headerCount1 <= position) {
            val modulesPosition = position - headerCount1
            modules[modulesPosition].day.toLong()
        } else if (position < modulesEnd + footerCount) {
            -1
        } else {
            val supportPosition = position - (modulesEnd + footerCount)
            supportItems[supportPosition].day.toLong()
        }
    }

    /**
     * Position one past the last module row, which is also the position of the support title.
     */
    val modulesEnd: Int
        get() = headerCount1 + modules.size

    /**
     * Number of rows before the first module: the header plus the modules title, so 2.
     */
    val headerCount1: Int
        get() = headerCount + titleCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context);

        // Builds the exception thrown when an inflated layout lacks an expected child, naming the
        // resource in the message.
        fun missingView(view: View, id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        return when(   viewType) {
            TYPE_HEADER -> {
                val view: View = inflater.inflate(R.layout.item_drawer_header, parent, false)
                // Logo and name are only checked for presence; only the version TextView is kept
                // in the binding.
                ViewFinder.findChildViewById(R.id.logo, view) as ImageView?
                    ?: throw missingView(view, R.id.logo)
                ViewFinder.findChildViewById(R.id.name, view) as TextView?
                    ?: throw missingView(view, R.id.name)
                val tvVersion = ViewFinder.findChildViewById(R.id.tv_version, view) as TextView?
                    ?: throw missingView(view, R.id.tv_version)
                val bind = AndroidHelper(view as ConstraintLayout, tvVersion)
                VersionViewHolder(bind, versionText)
            }

            TYPE_TITLE -> {
                val view: View = inflater.inflate(R.layout.item_title, parent, false)
                val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                    ?: throw missingView(view, R.id.tvTitle)
                val layout = view as ConstraintLayout
                val bind = CallbackHolder(layout, tvTitle)
                val holder = ItemViewHolder(layout)
                holder.binding = bind
                holder
            }

            TYPE_MODULES -> {
                val view: ContinuousBinding = ContinuousBinding.inflate(inflater, parent)
                // activity was taken from the IndexCallback given to the constructor, so this cast
                // back succeeds.
                ModuleViewHolder(view, size, font_size, activity as IndexCallback)
            }
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VersionViewHolder) {
            (holder.binding.second as TextView).text = holder.versionText
        } else if (holder is ItemViewHolder) {
            // Only position 1 gets modulesTitle; the other title row, at modulesEnd, gets
            // supportTitle.
            val title = if (position == headerPosition + 1)
                modulesTitle
            else
                supportTitle

            (holder.binding.second as TextView).text = title
        } else if (holder is ModuleViewHolder) {
            // Same section mapping as getItemId; storing the item on the holder lets its
            // currentItem reflect the row last bound.
            val composer: HomeItem = if (position < modulesEnd && headerCount1 <= position) {
                val modulesPosition: Int = position - headerCount1
                modules[modulesPosition]
            } else {
                val supportPosition = position - (modulesEnd + footerCount)
                supportItems[supportPosition]
            }
            holder.item = composer
            (holder.binding.tvName as TextView).text = composer.label
            (holder.binding.ivIcon as ImageView).setImageResource(composer.icon.toInt())
        }
    }

    override fun getItemCount(): Int {
        // Example: 3 modules and 4 support items give 2 + 3 + 1 + 4 = 10 rows.
        return headerCount1 + modules.size + footerCount + supportItems.size
    }
}
