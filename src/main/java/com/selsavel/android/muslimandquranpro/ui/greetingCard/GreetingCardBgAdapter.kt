/*
 * Shows greeting-card background choices as a grid of equal-sized cells, using four kinds of cell
 * picked by each item's type: 0 is an action cell, 3 is a "plain" cell, 2 is an "all" cell and any
 * other type is a background thumbnail. setItems fills both the full list and the shown list. A
 * GreetingCardFilter in mode 0 later rebuilds the shown list from the full list for one category
 * and passes it to the listener. Thumbnails load from bundled assets when local, or from the app's
 * external Downloads folder when downloaded; otherwise a shimmer placeholder runs. Because context
 * and listener are lateinit, the listener must be assigned before any filter result is published.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import kotlin.math.roundToInt
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardBgData

import app.bridge.ViewFinder
import app.binding.ArticleVideoBinding
import app.media.FontDownloader
import app.callbacks.TemplateClickListener
import calendar.CrashlyticsHolder
import com.google.android.gms.internal.ads.c_2

import java.io.File
import java.util.ArrayList

/**
 * itemWidth and itemHeight are rounded to whole pixels before use, while both margins
 * are applied unchanged.
 */
class GreetingCardBgAdapter(val itemWidth:Float, val itemHeight:Float, val horizontalMargin:Int, val verticalMargin:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Set from the parent on every onCreateViewHolder call, so the "plain" cell's label can read
     * resources right after it is set.
     */
    lateinit var context: Context
    /**
     * The filter reads this on every publish, so it must be assigned first; reading an unassigned
     * lateinit property throws.
     */
    lateinit var listener: BackgroundPickerView
    /**
     * The filter writes the last requested category here, where 0 stands for every category.
     */
    var selectedCategory:Int = 0
    /**
     * displayItems is the list the grid shows and indexes by position, while allItems stays
     * unfiltered so that later filters always start from the full set.
     */
    val displayItems = ArrayList<GreetingCardBgData>()
    val allItems = ArrayList<GreetingCardBgData>()
    /**
     * Item type 0 maps straight to view type 0, so these constants only cover the other three
     * kinds of cell.
     */
    val viewTypeBg = 1
    val viewTypeAll = 2
    val viewTypePlain = 3
    /**
     * Mode 0 makes the filter cast its adapter to this class and work on allItems and
     * displayItems.
     */
    private val filter = GreetingCardFilter(this, 0)

    /**
     * Both lists receive the same items, so the shown rows go back to unfiltered. selectedCategory
     * is left as it was.
     */
    fun setItems(listModel: ArrayList<GreetingCardBgData>) {
        allItems.clear()
        allItems.addAll(listModel)
        displayItems.clear()
        displayItems.addAll(listModel)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getItemCount(): Int {
        return displayItems.size
    }

    /**
     * Example: type 2 gives viewTypeAll (2), type 3 gives viewTypePlain (3), type 0 gives 0, and
     * type 1 or any other value falls through to viewTypeBg (1).
     */
    override fun getItemViewType(position: Int): Int {
        return when(displayItems[position].type){
            0 -> 0
            2 -> viewTypeAll
            3 -> viewTypePlain
            else -> viewTypeBg
        }
    }

    /**
     * Only thumbnail rows are bound per position; action, plain and "all" cells take a fixed click
     * handler at creation and show no item data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == viewTypeBg) {
            val viewHolder = holder as BackgroundFolderViewHolder
            val item = displayItems[position]
            val context = viewHolder.context
            val binding = viewHolder.binding
            // The image source is tried in order: a bundled asset, then a downloaded file, and
            // otherwise the image is hidden and the shimmer runs until the file exists.
            if (item.isLocal) {
                // A local image is a bundled asset named after the item, so the name "bg5" opens
                // greetingCards/BG/bg5.jpg.
                val jpegFile = item.name + ".jpg"
                val bitmap = BitmapFactory.decodeStream(context.assets.open("greetingCards/BG/$jpegFile"))
                (binding.headerView as ImageView).setImageBitmap(bitmap)
                (binding.headerView as ImageView).visibility = View.VISIBLE
                (binding.articleList as ShimmerFrameLayout).visibility = View.GONE
                (binding.articleList as ShimmerFrameLayout).stopShimmer()
            } else if (item.isDownloaded) {
                val basePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
                // The folder is folderNames[category - 1], so a downloaded item needs a category
                // of 1 or more within that array. For example, category 1 uses folderNames[0].
                val filePath = "GreetingCardData/BG/${viewHolder.folderNames[item.category - 1]}/${item.name}.jpg"
                val file = File(basePath, filePath)
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                (binding.headerView as ImageView).setImageBitmap(bitmap)
                (binding.headerView as ImageView).visibility = View.VISIBLE
                (binding.articleList as ShimmerFrameLayout).visibility = View.GONE
                (binding.articleList as ShimmerFrameLayout).stopShimmer()
            } else {
                (binding.headerView as ImageView).visibility = View.GONE
                (binding.articleList as ShimmerFrameLayout).visibility = View.VISIBLE
                (binding.articleList as ShimmerFrameLayout).startShimmer()
            }
            // The listener is replaced on every bind, so a recycled cell always acts on the item
            // at its current position.
            val moreIcon = binding.moreIcon as RelativeLayout
            moreIcon.setOnClickListener(TemplateClickListener(item, viewHolder.owner, viewHolder, 2))
        }
    }

    /**
     * Every cell gets the same rounded size and margins. For example, itemWidth 120.6 and
     * itemHeight 99.4 give a 121 x 99 px cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        val itemWidth = itemWidth.roundToInt()
        val itemHeight = itemHeight.roundToInt()
        val lp = RelativeLayout.LayoutParams(itemWidth, itemHeight)
        lp.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        // Action and plain cells inflate the same layout; the plain cell also sets its label. Each
        // cell gets a click handler of kind 0 or 1 on this adapter.
        return if(viewType == 0) {
            val binding = FontDownloader.inflate(LayoutInflater.from(parent.context), parent)
            val holder = ActionViewHolder(binding)
            ((holder.item as FontDownloader).secondary as RelativeLayout).layoutParams = lp
            (binding.secondary as RelativeLayout).setOnClickListener(GreetingCardClickHandler(this, 0))
            holder
        }else if(viewType == viewTypePlain){
            val binding = FontDownloader.inflate(LayoutInflater.from(parent.context), parent)
            val holder = ActionViewHolder(binding)
            ((holder.item as FontDownloader).secondary as RelativeLayout).layoutParams = lp
            (binding.tertiary as TextView).text = context.resources.getString(R.string.plain_text)
            (binding.secondary as RelativeLayout).setOnClickListener(GreetingCardClickHandler(this, 1))
            holder
        }else if(viewType == viewTypeAll){
            // The "all" cell checks only that the bg image is present, then uses its root layout
            // for both fields of the binding.
            val view = c_2.g(parent, R.layout.item_greeting_bg_all_1, parent, false)
            // The layout must contain the background image
            if ((ViewFinder.findChildViewById(R.id.bg, view) as ImageView?) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bg))
            }
            val layout = view as RelativeLayout
            val binding = CrashlyticsHolder(layout, layout)
            val holder = ActionViewHolder(binding)
            ((holder.item as CrashlyticsHolder).container as RelativeLayout).layoutParams = lp
            (binding.container as RelativeLayout).setOnClickListener(GreetingCardClickHandler(this, 2))
            holder
        }else{
            val view = c_2.g(parent, R.layout.item_greeting_bg, parent, false)
            // missingId starts as the image id and moves to the shimmer id once the image is
            // found, so the exception names the first view that is absent.
            var missingId = R.id.bg
            val headerView = ViewFinder.findChildViewById(R.id.bg, view) as ImageView?
            if (headerView != null) {
                val layout = view as RelativeLayout
                val shimmerLayout = ViewFinder.findChildViewById(R.id.shimmer_layout, view) as ShimmerFrameLayout?
                if (shimmerLayout != null) {
                    val binding = ArticleVideoBinding(layout, headerView, layout, shimmerLayout)
                    val holder = BackgroundFolderViewHolder(this, parent.context, binding)
                    (holder.binding.moreIcon as RelativeLayout).layoutParams = lp
                    (holder.binding.headerView as ImageView).outlineProvider = ViewOutlineProvider.BACKGROUND
                    (holder.binding.headerView as ImageView).clipToOutline = true
                    return holder
                }
                missingId = R.id.shimmer_layout
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
