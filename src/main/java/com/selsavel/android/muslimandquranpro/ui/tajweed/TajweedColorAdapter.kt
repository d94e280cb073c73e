/*
 * A RecyclerView view holder over a LessonItemBinding, using its contentLayout as the item view;
 * it keeps a click action and three four-entry color lists (background, text, overlay) that are
 * read by position.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import androidx.recyclerview.widget.RecyclerView
import app.action.DatabaseAction
import app.prayer.state.CollectionUtils
import app.ui.binding.LessonItemBinding

class TajweedColorAdapter(
    val binding: LessonItemBinding,
    val clickListener: DatabaseAction
) : RecyclerView.ViewHolder(binding.contentLayout) {

    val backgroundColors = CollectionUtils.toList(arrayOf("#1aac43fd", "#1a4367fd", "#1a43d0fd", "#1a43fdda"))
    val textColors = CollectionUtils.toList(arrayOf("#ae9bbc", "#8f96b4", "#86aeaa", "#86aeaa"))
    val overlayColors = CollectionUtils.toList(arrayOf("#1cae9bbc", "#1c8f96b4", "#1c86aeaa", "#1c86aeaa"))
}
