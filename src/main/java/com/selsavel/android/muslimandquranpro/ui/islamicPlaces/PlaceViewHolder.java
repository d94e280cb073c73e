/*
 * Keeps an item search binding together with the HajjAndUmrahGuideAdapter that created it, so bind
 * code can reach both the views and the adapter.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import app.dao.impl.ItemSearchBinding;

public final class PlaceViewHolder extends RecyclerView.ViewHolder {

    public final ItemSearchBinding binding;
    public final HajjAndUmrahGuideAdapter guide;

    public PlaceViewHolder(HajjAndUmrahGuideAdapter adapter, ItemSearchBinding binding) {
        // The binding's primary view must be a LinearLayout, or this cast throws a
        // ClassCastException.
        super((LinearLayout) binding.getPrimary());
        this.guide = adapter;
        this.binding = binding;
    }
}
