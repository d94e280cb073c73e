/*
 * Holds one gradient-card row for a CardsController list: it keeps the adapter and the binding,
 * and the binding's root ConstraintLayout becomes the item view.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.GradientItemBinding;

public final class HomeCardViewHolder extends RecyclerView.ViewHolder {

    public final CardsController adapter;
    public final GradientItemBinding binding;

    public HomeCardViewHolder(final CardsController adapter, final GradientItemBinding binding) {
        super((ConstraintLayout) binding.root);

        this.adapter = adapter;
        this.binding = binding;
    }
}
