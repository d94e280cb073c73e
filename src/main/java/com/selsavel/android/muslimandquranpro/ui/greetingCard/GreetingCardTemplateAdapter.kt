/*
 * Shows greeting card templates as items sized from the screen width. onCreateViewHolder checks
 * the item's child views, wraps them in a binding and a StickerViewHolder; onBindViewHolder shows
 * a shimmer until a template's bitmap exists, and for user-defined templates in edit mode a check
 * box with a tick for selected ids. The adapter itself is handed to each TemplateClickListener and
 * to its GreetingCardFilter.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import kotlin.math.roundToInt
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.quran.ui.QuranFragmentBinding
import app.bridge.ViewFinder
import app.callbacks.TemplateClickListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateData

class GreetingCardTemplateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Set in onCreateViewHolder from the screen width; 0 until the first holder is created.
     */
    var itemWidth: Float = 0F
    var itemHeight: Float = 0F
    /**
     * When true, user-defined templates show their check box.
     */
    var editMode: Boolean = false
    val templates: ArrayList<TemplateData> = ArrayList()

    /**
     * Assigned in onCreateViewHolder, so reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Ids of marked templates; onBindViewHolder shows the tick for ids found here.
     */
    var selectedIds = arrayListOf<Long>()

    /**
     * Not read by this adapter; binding and item count use templates only.
     */
    val filteredTemplates = ArrayList<TemplateData>()
    var selectedCount = 0
    var templatesSheet: GreetingCardTemplatesSheet? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_greeting_template, parent, false)

        // Look up each required child view; the id last looked up names the missing one
        var missingId = R.id.check
        // Each lookup runs only if the previous view was found, so missingId names the first
        // absent view.
        val check = ViewFinder.findChildViewById(R.id.check, view) as RelativeLayout?
        if (check != null) {
            // The inflated root must be a RelativeLayout or this cast throws.
            val root = view as RelativeLayout
            missingId = R.id.shimmer_layout
            val shimmerLayout = ViewFinder.findChildViewById(R.id.shimmer_layout, view) as ShimmerFrameLayout?
            if (shimmerLayout != null) {
                missingId = R.id.stickerImage
                val stickerImage = ViewFinder.findChildViewById(R.id.stickerImage, view) as ImageView?
                if (stickerImage != null) {
                    missingId = R.id.tick
                    val tick = ViewFinder.findChildViewById(R.id.tick, view) as ImageView?
                    if (tick != null) {
                        // The root is passed twice; onBindViewHolder casts the binding's fields
                        // back to these view types, so this argument order must match those casts.
                        val itemBinding = QuranFragmentBinding(root, check, root, shimmerLayout, stickerImage, tick)
                        // Overwritten with the parent's context on every created holder.
                        context = parent.context

                        // Get screen width dynamically
                        val displayMetrics = parent.context.resources.displayMetrics
                        val screenWidth = displayMetrics.widthPixels

                        // Item width is a share of the screen width; height keeps a fixed aspect ratio
                        itemWidth = screenWidth * 0.29866666f
                        itemHeight = itemWidth * 1.3214285f

                        val currentParams =
                            RelativeLayout.LayoutParams(itemWidth.roundToInt(), itemHeight.roundToInt())

                        val holder = StickerViewHolder(this, parent.context, itemBinding)

                        (itemBinding.topButton as View).outlineProvider = outlineProvider
                        (itemBinding.topButton as View).clipToOutline = true

                        (itemBinding.noResultView as View).layoutParams = currentParams

                        return holder
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message gives the resource name of missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position indexes templates directly, not filteredTemplates.
        val template = this.templates[position]
        val itemHolder = holder as StickerViewHolder

        val imageView = itemHolder.binding.topButton as ImageView
        val tick = itemHolder.binding.components as ImageView
        val check = itemHolder.binding.searchLayout as RelativeLayout
        val shimmerLayout = itemHolder.binding.recyclerView as ShimmerFrameLayout
        val bgStickerLayout = itemHolder.binding.noResultView as RelativeLayout

        imageView.setImageBitmap(template.bitmap)
        // With no bitmap the image is hidden and the shimmer plays in its place; once a bitmap
        // exists the shimmer stops.
        if (template.bitmap == null) {
            imageView.visibility = View.GONE
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmer()
        } else {
            imageView.visibility = View.VISIBLE
            shimmerLayout.visibility = View.GONE
            shimmerLayout.stopShimmer()
        }
        // The check box shows only for user-defined templates in edit mode, and tick visibility is
        // updated only in that case.
        if (template.isUserDefine) {
            if (itemHolder.adapter.editMode) {
                check.visibility =
                    View.VISIBLE
                if (itemHolder.adapter.selectedIds.contains(template.id)) {
                    tick.visibility = View.VISIBLE
                } else {
                    tick.visibility = View.GONE
                }
            } else {
                check.visibility = View.GONE
            }
        } else {
            check.visibility = View.GONE
        }

        // A new listener is set on each bind so it carries this position's template and holder,
        // passed with type 3.
        bgStickerLayout.setOnClickListener(TemplateClickListener(template, itemHolder.adapter, itemHolder, 3))
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    override fun getFilter(): Filter {
        return filter
    }

    /**
     * Built once with the adapter; getFilter returns this same instance every time.
     */
    private val filter = GreetingCardFilter(this, 2)

    /**
     * One provider shared by every item's image, which clips to its outline.
     */
    private val outlineProvider = RoundedOutlineProvider(this, 1)
}
