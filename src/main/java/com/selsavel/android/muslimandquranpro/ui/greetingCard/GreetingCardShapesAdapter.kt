package com.selsavel.android.muslimandquranpro.ui.greetingCard

import kotlin.math.roundToInt
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardShapeData
import app.media.DimensionUtils
import app.core.TaggedHolder
import app.bridge.ViewFinder as ViewLookup
import java.util.ArrayList
import java.util.Locale

/**
 * Lists greeting-card shapes. Positions index into filteredItems, and each row reports taps through
 * ItemClickListener along with the tapped shape.
 */
class GreetingCardShapesAdapter(
    private val clickListener: GreetingCardShapesCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    val items: ArrayList<GreetingCardShapeData> = arrayListOf()
    val filteredItems: ArrayList<GreetingCardShapeData> = arrayListOf()
    private val filter: Filter = GreetingCardFilter(this, 1)

    override fun getFilter(): Filter {
        return filter
    }



    override fun getItemCount() = filteredItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as ShapeViewHolder
        val shape = filteredItems[position]
        // The shape's drawable is looked up by its lower-cased name
        val name = shape.name.lowercase(Locale.ROOT).lowercase(Locale.ROOT)
        val resources = item.context.resources
        // getIdentifier returns 0 when no drawable has this name, and getDrawable then throws
        // Resources.NotFoundException. Every shape name therefore needs a drawable of the same
        // lower-cased name.
        val identifier = resources.getIdentifier(name, "drawable", item.context.packageName)
        (item.binding.second as ImageView).setImageDrawable(resources.getDrawable(identifier, null))
        (item.binding.third as RelativeLayout).setOnClickListener(ItemClickListener(item, shape, 0))
    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_greeting_shape,parent,false)
        // A layout without the img view fails here, with the missing id's name in the message.
        val image = ViewLookup.findChildViewById(R.id.img, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img))
        val layout = view as RelativeLayout
        // The root layout fills both the first and third slots of the holder; click handling and
        // sizing use the third.
        val vault = ShapeViewHolder(parent.context, TaggedHolder(layout, image, layout, 7), clickListener)
        // Item width is a fraction of the screen width, the height keeps the shape's aspect ratio
        val width = parent.context.resources.displayMetrics.widthPixels * 0.30666667f
        val margin = (DimensionUtils.dpToPx(parent.context, 4.0f)).roundToInt()
        // On a screen 1080 px wide, the item comes out about 331 px wide and 426 px tall.
        val params = RelativeLayout.LayoutParams(
            width.roundToInt(),
            (1.2869565f * width).roundToInt()
        )
        // 4 dp of margin on every side, converted to pixels for this screen's density.
        params.setMargins(margin, margin, margin, margin)
        (vault.binding.third as RelativeLayout).layoutParams = params

        return vault
    }

}
