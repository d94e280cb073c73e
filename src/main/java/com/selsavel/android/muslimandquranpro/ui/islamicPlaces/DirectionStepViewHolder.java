package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import androidx.recyclerview.widget.RecyclerView;

import binding.DirectionStepBinding;

/**
 * Row of the route steps list: turn icon, instruction and distance.
 */
public final class DirectionStepViewHolder extends RecyclerView.ViewHolder {
    public final DirectionStepBinding binding;

    public DirectionStepViewHolder(DirectionStepBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
