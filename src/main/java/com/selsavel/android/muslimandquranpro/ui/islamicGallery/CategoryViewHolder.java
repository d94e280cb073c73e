/*
 * Holds one row of the gallery's category strip and keeps the category adapter, so the row's click
 * listener can read and change the adapter's selected position.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.TaskHolder;

import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final TaskHolder binding;
    public final HomeAdapter categoryAdapter;

    /**
     * The primary view becomes the itemView, but the click listener goes on the secondary view.
     * The listener gets this holder so it can read the adapter position when the tap happens.
     */
    public CategoryViewHolder(HomeAdapter categoryAdapter, TaskHolder binding) {
        super((TextView) binding.primary);
        this.categoryAdapter = categoryAdapter; // obtain category adapter to access its attributes
        this.binding = binding;
        ((TextView) binding.secondary).setOnClickListener(new CategoryClickListener(this));
    }
}
