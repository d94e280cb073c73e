/*
 * Prepares one module tile for HomeAdapter3 once, when the holder is created. The icon container
 * becomes a square of the given size, and the name text gets the given sp size in white. The icon
 * background is tinted, and the item forwards clicks to the callback through ClickDispatcher with
 * code 3. HomeAdapter3 then sets item, the label and the icon on every bind.
 */
package com.selsavel.android.muslimandquranpro.ui.home

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.articles.ClickDispatcher
import bindings.ContinuousBinding
import com.selsavel.android.muslimandquranpro.R

class ModuleViewHolder(val binding: ContinuousBinding, size: Int, font_size: Float, clickListener: IndexCallback) :
    RecyclerView.ViewHolder(binding.root as RelativeLayout) {
    var item: HomeItem? = null
    /**
     * Throws NullPointerException if read before the adapter has bound an item to this holder.
     */
    val currentItem: HomeItem get() = item!!

    init {
        val root = binding.root as RelativeLayout
        (binding.iconLayout as RelativeLayout).let {
            val layoutParams = it.layoutParams
            // Layout params take pixels, so size is applied as a pixel width and height.
            layoutParams.width = size
            layoutParams.height = size
            it.layoutParams = layoutParams
        }
        (binding.tvName as TextView).let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size)
            it.setTextColor(Color.WHITE)
        }

        (binding.iconLayout as RelativeLayout).backgroundTintList =
            ColorStateList.valueOf(root.context.getColor(R.color.module_icon_bg))

        (binding.itemLayout as RelativeLayout).setOnClickListener(ClickDispatcher(3, clickListener, this))
    }
}
