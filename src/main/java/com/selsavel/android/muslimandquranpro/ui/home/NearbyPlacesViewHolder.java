/*
 * A RecyclerView holder for a nearby places section that contains a horizontal list of its own.
 * Its inner adapter is built from the owner's context and trackerList. The header opens a card and
 * the "more" icon shows the card's menu, both through HomeCardClickListener.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ArticleVideoBinding;
import app.quran.ui.MultiAdapter;
import app.recordings.MultiViewAdapter;

public final class NearbyPlacesViewHolder extends RecyclerView.ViewHolder {
    public final CardsController owner;

    public NearbyPlacesViewHolder(CardsController homeAdapter, ArticleVideoBinding articleVideoBinding) {
        super((LinearLayout) articleVideoBinding.root);
        this.owner = homeAdapter;
        // The inner adapter gets a MultiAdapter that carries this holder and index 9, along with
        // the owner's shared trackerList. The nested list therefore reads the same data the owner
        // holds.
        MultiViewAdapter multiViewAdapter = new MultiViewAdapter(homeAdapter.context, new MultiAdapter(this, 9), homeAdapter.trackerList);
        RecyclerView recyclerView = (RecyclerView) articleVideoBinding.articleList;
        // Orientation 0 is horizontal, and false keeps the items in their normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(homeAdapter.context, 0, false));
        recyclerView.setAdapter(multiViewAdapter);
        ((LinearLayout) articleVideoBinding.headerView).setOnClickListener(new HomeCardClickListener(this, 0));
        ((ImageView) articleVideoBinding.moreIcon).setOnClickListener(new HomeCardClickListener(this, 1));
    }
}
