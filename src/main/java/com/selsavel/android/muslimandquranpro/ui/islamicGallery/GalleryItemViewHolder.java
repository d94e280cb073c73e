/*
 * Holds one grid cell, giving it a fixed square size from the adapter's itemSize and a click
 * listener that opens the pager for its item.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import databinding.CategoriesBinding;

public final class GalleryItemViewHolder extends RecyclerView.ViewHolder {

    public final GalleryAdapter adapter;
    public final CategoriesBinding binding;
    public final RequestManager glide;
    public final TransitionStarter transitionStarter;

    public GalleryItemViewHolder(GalleryAdapter adapter, CategoriesBinding binding, RequestManager glide, TransitionStarter transitionStarter) {
        // The root layout becomes the itemView, while the size and click listener are set on the
        // container view.
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        this.glide = glide;
        this.transitionStarter = transitionStarter;
        // lines below make the layout fixed in width and height regardless of items
        // by setting its LayoutParams
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.container;
        // Width and height both use itemSize, so every cell is square whatever the image's own
        // size, for example 334 by 334 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adapter.itemSize, adapter.itemSize);
        constraintLayout.setLayoutParams(layoutParams);
        ((ConstraintLayout) binding.container).setOnClickListener(new GalleryItemClickListener(this, transitionStarter));
    }
}
