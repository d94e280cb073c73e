/*
 * A RecyclerView holder for a summary footer row, built from a CategorySummaryBinding. Its
 * constructor stores the HomeAdapter4 under two field names and works out a fixed padding once. It
 * also wires the action text to a SwitchClickListener with index 19.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import summary.CategorySummaryBinding;
import app.media.DimensionUtils;
import app.recordings.SwitchClickListener;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter4 owner;
    /** The adapter again, under the name its binding code reads. */
    public final HomeAdapter4 host;
    public final CategorySummaryBinding binding;
    public final int paddingPx;

    public FooterViewHolder(HomeAdapter4 homeAdapter, CategorySummaryBinding categorySummaryBinding) {
        super((RelativeLayout) categorySummaryBinding.root);
        this.owner = homeAdapter;
        this.host = homeAdapter;
        this.binding = categorySummaryBinding;
        // Converts 16 dp to pixels through the adapter's host, and the cast to int truncates the
        // result. For example, a density of 2.625 gives 42.0, so the value is 42. The host must be
        // a FeedCardsActivity or the cast throws.
        this.paddingPx = (int) DimensionUtils.dpToPx((FeedCardsActivity) homeAdapter.host, 16.0f);
        ((TextView) categorySummaryBinding.actionText).setOnClickListener(new SwitchClickListener(this, 19));
    }
}
