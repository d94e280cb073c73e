/*
 * Holds one row for IslamicPlacesAdapter: the row's DirectionStepBinding, whose root becomes the
 * item view, plus a reference back to the adapter.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import directions.DirectionStepBinding;

public final class IslamicPlaceViewHolder extends RecyclerView.ViewHolder {
    public final IslamicPlacesAdapter adapter;

    public final DirectionStepBinding binding;
    public IslamicPlaceViewHolder(IslamicPlacesAdapter adapter, DirectionStepBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
