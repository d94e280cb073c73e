/*
 * Holds one chapter row's binding and its adapter, using the binding's root as the item view. It
 * wires two click targets to FeedCardActionListener with this holder: the content area with code 0
 * and the action area with code 1.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShapeSpecBuilder;

public final class ChapterViewHolder
extends RecyclerView.ViewHolder {
    public final ShapeSpecBuilder binding;
    public final HomeAdapter4 HomeAdapter4;

    public ChapterViewHolder(HomeAdapter4 HomeAdapter4, ShapeSpecBuilder shapeSpecBuilder) {
        super((RelativeLayout)shapeSpecBuilder.root);
        this.HomeAdapter4 = HomeAdapter4;
        this.binding = shapeSpecBuilder;
        ((LinearLayout)shapeSpecBuilder.contentLayout).setOnClickListener(new FeedCardActionListener(this, 0));
        ((RelativeLayout)shapeSpecBuilder.actionLayout).setOnClickListener(new FeedCardActionListener(this, 1));
    }
}
