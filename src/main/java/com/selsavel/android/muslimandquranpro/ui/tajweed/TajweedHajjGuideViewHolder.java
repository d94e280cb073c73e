package com.selsavel.android.muslimandquranpro.ui.tajweed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.GuideAdapter;

import cache.CacheRequest;

/**
 * Holds the row binding and its adapter; unlike the other holders here, it registers no click
 * listener.
 */
public final class TajweedHajjGuideViewHolder extends RecyclerView.ViewHolder {

    public final CacheRequest binding;
    public final GuideAdapter adapter;

    public TajweedHajjGuideViewHolder(GuideAdapter adapter, CacheRequest binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
