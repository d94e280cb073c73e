/*
 * Holds one row of a RecyclerView list for HajjAndUmrahGuideAdapter, keeping the row's binding and
 * its adapter so that code binding the row can reach both.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import cache.CacheRequest;

public final class TajweedHajjGuideViewHolder extends RecyclerView.ViewHolder {

    public final CacheRequest binding;
    public final HajjAndUmrahGuideAdapter adapter;

    public TajweedHajjGuideViewHolder(HajjAndUmrahGuideAdapter adapter, CacheRequest binding) {
        // The binding's root view must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
