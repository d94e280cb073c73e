/*
 * Holds a RowBinding as a RecyclerView row, using its root cast to LinearLayout as the item view.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import rows.RowBinding;

public final class HomeBindingViewHolder extends RecyclerView.ViewHolder {
    public final RowBinding binding;

    public HomeBindingViewHolder(RowBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
