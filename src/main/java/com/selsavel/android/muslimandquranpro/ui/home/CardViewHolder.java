/*
 * Binds a card row to its controller and gives three of the binding's views click listeners, each
 * built with position 0, 1 or 2 so that one listener class can tell the views apart.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dao.impl.ItemSearchBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Assigned before any listener is attached; it is the only state the holder keeps besides its
     * root view.
     */
    public final CardsController fragment;

    // The binding's slots (CardsController, layout_hajj_guide): the row, its header, the more icon, the explore text.
    public CardViewHolder(CardsController fragment, ItemSearchBinding binding) {
        super((LinearLayout) binding.first);
        this.fragment = fragment;
        ((LinearLayout) binding.second).setOnClickListener(new CardClickListener(this, 0));
        ((ImageView) binding.third).setOnClickListener(new CardClickListener(this, 1));
        ((TextView) binding.fourth).setOnClickListener(new CardClickListener(this, 2));
    }
}
