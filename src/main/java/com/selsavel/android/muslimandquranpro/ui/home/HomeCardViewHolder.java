package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.GradientItemBinding;

public final class HomeCardViewHolder extends RecyclerView.ViewHolder {

    public final HomeCardAdapter adapter;
    public final GradientItemBinding binding;

    /**
     * The binding's root ConstraintLayout becomes the item view, and the adapter reference is kept
     * alongside the binding.
     */
    public HomeCardViewHolder(final HomeCardAdapter adapter, final GradientItemBinding binding) {
        super((ConstraintLayout) binding.root);

        this.adapter = adapter;
        this.binding = binding;
    }
}
