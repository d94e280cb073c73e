/*
 * A RecyclerView view holder over an ActivityCategoryBinding, with rootLayout cast to
 * ConstraintLayout as its item view; it also holds BitmapFactory.Options for decoding images, a
 * click action and the same three four-entry color lists as TajweedColorAdapter.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.graphics.BitmapFactory
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.DatabaseAction
import app.prayer.state.CollectionUtils
import app.binding.ActivityCategoryBinding

class TajweedImageAdapter(
    val options: BitmapFactory.Options,
    val binding: ActivityCategoryBinding,
    val clickListener: DatabaseAction
) : RecyclerView.ViewHolder(binding.rootLayout as ConstraintLayout) {

    // Color palettes for buttons, pressed text and overlays
    val backgroundColors = CollectionUtils.toList(arrayOf("#1aac43fd", "#1a4367fd", "#1a43d0fd", "#1a43fdda"))
    /**
     * Text colors are plain six-digit RGB; the last two entries are the same color.
     */
    val textColors = CollectionUtils.toList(arrayOf("#ae9bbc", "#8f96b4", "#86aeaa", "#86aeaa"))
    /**
     * Each overlay entry is the text color at the same index with a "1c" alpha byte in front, so
     * the overlay matches the text hue at low opacity.
     */
    val overlayColors = CollectionUtils.toList(arrayOf("#1cae9bbc", "#1c8f96b4", "#1c86aeaa", "#1c86aeaa"))
}
