/*
 * Wraps one sticker selection row, using binding.rootLayout as its item view, and carries the
 * sticker adapter and picker listener. It adds no behavior of its own.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import app.quran.ui.QuranFragmentBinding

class StickerSelectionViewHolder(
    val binding: QuranFragmentBinding,
    val adapter: GreetingStickerAdapter,
    @JvmField
    val clickListener: StickerPickerListener
) : RecyclerView.ViewHolder(binding.rootLayout as RelativeLayout) {

}
