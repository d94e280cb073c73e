/*
 * Holds one raa rule row and wires six of its views to TajweedRaaClickListener2. Five image views
 * get actions 0 to 4, one per recorded clip of the row's element. The arrowImage layout gets
 * action 5, which plays the complete line. Listeners are attached once here and look up the
 * element by adapter position at tap time, so a recycled holder needs no rewiring.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListRowBinding;

public final class TajweedRaaViewHolder extends RecyclerView.ViewHolder {

    public final ListRowBinding binding;
    public final TajweedRuleAdapter adapter;

    public TajweedRaaViewHolder(TajweedRuleAdapter adapter, ListRowBinding binding) {
        // The root is primaryLayout cast to LinearLayout, so a layout whose root is another type
        // fails here with ClassCastException.
        super((LinearLayout) binding.primaryLayout);
        this.adapter = adapter;
        this.binding = binding;
        int action0 = 0;
        ((ImageView) binding.iconImage).setOnClickListener(new TajweedRaaClickListener2(this, action0));
        int action1 = 1;
        ((ImageView) binding.badgeImage).setOnClickListener(new TajweedRaaClickListener2(this, action1));
        int action2 = 2;
        ((ImageView) binding.contentLayout).setOnClickListener(new TajweedRaaClickListener2(this, action2));
        int action3 = 3;
        ((ImageView) binding.overlayLayout).setOnClickListener(new TajweedRaaClickListener2(this, action3));
        int action4 = 4;
        ((ImageView) binding.dividerView).setOnClickListener(new TajweedRaaClickListener2(this, action4));
        int action5 = 5;
        ((ConstraintLayout) binding.arrowImage).setOnClickListener(new TajweedRaaClickListener2(this, action5));
    }

}
