/*
 * Holds one shape row for GreetingCardShapesAdapter. binding.first becomes the row's root view, so
 * it must be a RelativeLayout or construction throws.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.TaggedHolder

class ShapeViewHolder(
    val context: Context,
    val binding: TaggedHolder,
    @JvmField
    val clickListener: GreetingCardShapesCallback
) : RecyclerView.ViewHolder(binding.first as RelativeLayout)
