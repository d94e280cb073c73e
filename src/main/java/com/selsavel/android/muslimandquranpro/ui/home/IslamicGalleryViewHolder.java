/*
 * Holds the gallery card, using the binding's root as the item view and attaching click listeners
 * once per holder.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.work.impl.SharedViewBinding;
import app.recordings.SwitchClickListener;

public final class IslamicGalleryViewHolder extends RecyclerView.ViewHolder {
    public final CardsController adapter;
    public final SharedViewBinding binding;

    /**
     * Four views share IslamicGalleryClickListener with actions 0 to 3, and one more view gets
     * SwitchClickListener with action 20. Each listener keeps a reference to this holder and reads
     * its adapter when clicked.
     */
    public IslamicGalleryViewHolder(CardsController adapter, SharedViewBinding binding) {
        super((ConstraintLayout) binding.a);
        this.adapter = adapter;
        this.binding = binding;

        ((LinearLayout) binding.c).setOnClickListener(new IslamicGalleryClickListener(this, 0));
        ((ImageView) binding.e).setOnClickListener(new IslamicGalleryClickListener(this, 1));
        ((ImageView) binding.d).setOnClickListener(new IslamicGalleryClickListener(this, 2));
        ((TextView) binding.g).setOnClickListener(new IslamicGalleryClickListener(this, 3));
        ((TextView) binding.h).setOnClickListener(new SwitchClickListener(this, 20));
    }
}
