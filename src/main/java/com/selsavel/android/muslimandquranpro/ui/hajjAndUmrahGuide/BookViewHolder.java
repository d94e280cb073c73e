/*
 * Holds one book row and its binding, and gives three of the row's views their own
 * BookRowClickListener with modes 0, 1 and 2, so a tap on each view reaches a different branch of
 * that listener.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BookViewHolder extends RecyclerView.ViewHolder {

    public final HajjBookAdapter adapter;
    public final com.google.android.play.core.assetpacks.s_2 binding;

    public BookViewHolder(HajjBookAdapter adapter, com.google.android.play.core.assetpacks.s_2 binding) {
        super((RelativeLayout) binding.j);
        this.adapter = adapter;
        this.binding = binding;
        ((RelativeLayout) binding.f).setOnClickListener(new BookRowClickListener(this, 0));
        ((ImageView) binding.e).setOnClickListener(new BookRowClickListener(this, 1));
        ((RelativeLayout) binding.g).setOnClickListener(new BookRowClickListener(this, 2));
    }
}
