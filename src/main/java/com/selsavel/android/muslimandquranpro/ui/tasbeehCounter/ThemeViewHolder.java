package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.CategoriesBinding;

/**
 * A view holder to present a bead theme
 *
 */

public final class ThemeViewHolder extends RecyclerView.ViewHolder
{
    public final CategoriesBinding binding;
    public final ThemeAdapter adapter;

    /**
     * Constructor to set binding and adapter
     *
     * @param adapter the ThemeAdapter
     * @param binding the ViewBinding
     */
    public ThemeViewHolder(@NonNull ThemeAdapter adapter, @NonNull CategoriesBinding binding)
    {
        // The root and the container must both be ConstraintLayouts. The container carries the
        // click listener.
        super((ConstraintLayout) binding.root);

        this.adapter = adapter;
        this.binding = binding;

        ((ConstraintLayout) binding.container).setOnClickListener(new TasbeehClickListener(this, 2));
    }
}
