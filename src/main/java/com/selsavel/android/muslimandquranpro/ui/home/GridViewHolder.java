/*
 * Binds a grid card row to its controller and keeps the binding in a public field. The constructor
 * attaches a HolderClickListener to four of the binding's views with positions 0 to 3;
 * HolderClickListener picks its action from that position, so the order of these calls decides
 * which view does what.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class GridViewHolder extends RecyclerView.ViewHolder {
    public final CardsController fragment;

    public final com.google.android.play.core.assetpacks.s_2 binding;

    public GridViewHolder(CardsController fragment, com.google.android.play.core.assetpacks.s_2 binding) {
        super((LinearLayout) binding.j);

        this.fragment = fragment;
        this.binding = binding;
        ((LinearLayout) binding.b).setOnClickListener(new HolderClickListener(this, 0));
        ((ImageView) binding.d).setOnClickListener(new HolderClickListener(this, 1));
        ((RelativeLayout) binding.f).setOnClickListener(new HolderClickListener(this, 2));
        ((RelativeLayout) binding.e).setOnClickListener(new HolderClickListener(this, 3));
    }
}
