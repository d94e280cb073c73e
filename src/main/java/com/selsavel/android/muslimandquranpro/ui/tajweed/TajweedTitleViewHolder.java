/*
 * A row holder for TajweedCombinedLettersAdapter that wires the row's back and next lesson buttons
 * to TajweedTitleClickListener. It keeps the binding and the adapter, and the listener reaches the
 * activity for navigation through the adapter's ref field.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShapeSpecBuilder;

public final class TajweedTitleViewHolder extends RecyclerView.ViewHolder {

    public final ShapeSpecBuilder binding;
    public final TajweedCombinedLettersAdapter adapter;

    /**
     * backLesson gets action 1, which only closes the task; nextLesson gets action 0, which opens
     * the next lesson first.
     */
    public TajweedTitleViewHolder(TajweedCombinedLettersAdapter adapter, ShapeSpecBuilder binding) {
        // The binding's root must be a LinearLayout, and both button views must be
        // ConstraintLayouts, or the casts throw.
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;

        ((ConstraintLayout) binding.backLesson).setOnClickListener(new TajweedTitleClickListener(this, 1));
        ((ConstraintLayout) binding.nextLesson).setOnClickListener(new TajweedTitleClickListener(this, 0));
    }
}
