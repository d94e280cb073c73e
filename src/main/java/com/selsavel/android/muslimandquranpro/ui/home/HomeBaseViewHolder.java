/*
 * Holds one gradient card row for HomeAdapter. The binding's root becomes the item view and must
 * be a RelativeLayout, or the cast throws. The binding, context and owning adapter are kept as
 * fields.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cards.GradientCardBinding;

public final class HomeBaseViewHolder extends RecyclerView.ViewHolder {
    public final GradientCardBinding binding;
    public final Context context;
    public final HomeAdapter owner;

    public HomeBaseViewHolder(HomeAdapter homeAdapter, Context context, GradientCardBinding gradientCardBinding) {
        super((RelativeLayout) gradientCardBinding.root);
        this.context = context;
        this.binding = gradientCardBinding;
        this.owner = homeAdapter;
    }
}
