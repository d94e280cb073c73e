/*
 * Shows a grid of sticker images for one sticker category and forwards taps on them. The caller
 * sets stickerData, whose id chooses a base name from the holder's stickerNames, and stickerCount,
 * which sets how many numbered stickers the grid shows. While stickerCount is 0, the grid is
 * empty. Each cell is sized to the width and height given to the constructor, and its image is
 * looked up by drawable name when the cell is bound.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import kotlin.math.roundToInt
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardStickerData
import app.quran.ui.ItemHolder
import app.media.DimensionUtils
import app.bridge.ViewFinder as ViewLookup

import java.util.Locale

class GreetingStickerAdapter(
    val width: Int,
    val height: Int,
    val clickListener: (Int, String) -> Any?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var stickerCount: Int = 0
    var stickerData = GreetingCardStickerData()

    override fun getItemCount(): Int {
        return stickerCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderObject = holder as GreetingStickerViewHolder
        // stickerData.id counts from 1 and the sticker number from position + 1. For example, id 1
        // and position 0 build "AhlanWasahlan1", which becomes "ahlanwasahlan1" below. An id
        // outside 1..27 throws IndexOutOfBoundsException.
        val t = holderObject.stickerNames[stickerData.id - 1] + (position + 1)
        val drawableResourceName = t.lowercase(Locale.ROOT)
        val resources = holderObject.context.getResources()
        // getIdentifier returns 0 when no drawable has that name, and getDrawable(0, null) then
        // throws Resources.NotFoundException. So stickerCount must not be larger than the number
        // of drawables in the category.
        val resID = resources.getIdentifier(
            drawableResourceName, "drawable",
            holderObject.context.packageName
        )
        val drawable = resources.getDrawable(resID, null)
        val pPlayerTranslation = holderObject.binding
        (pPlayerTranslation.secondary as ImageView).setImageDrawable(drawable)
        (pPlayerTranslation.tertiary as RelativeLayout).setOnClickListener(
            MultiActionClickListener(
                holderObject,
                stickerData,
                holderObject.stickerNames[stickerData.id - 1],
                position + 1
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_greeting_sticker, parent, false)
        val binding: ItemHolder
        // The binding is built by hand. A missing image view fails right away with the view's
        // resource name in the message, not later during binding.
        val imgGreetingSticker = ViewLookup.findChild(R.id.img, view) as ImageView?
        if (imgGreetingSticker == null) {
            val missingId: String = view.getResources().getResourceName(R.id.img)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val rootLayout = view as RelativeLayout
        // The root layout is passed as both primary and tertiary, so the click listener set on
        // tertiary and the item view of the holder are the same view.
        binding = ItemHolder(rootLayout, imgGreetingSticker, rootLayout)

        val holder = GreetingStickerViewHolder(parent.context, binding, clickListener)
        val margin =
            DimensionUtils.dpToPx(parent.context, 2f).roundToInt()
        // The margin is 2dp rounded to whole pixels. Setting fixed layout params on the root gives
        // every cell the same width by height, whatever size the inflated layout declares.
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        layoutParams.setMargins(margin, margin, margin, margin)
        (holder.binding.tertiary as RelativeLayout).layoutParams = layoutParams
        return holder
    }

}
