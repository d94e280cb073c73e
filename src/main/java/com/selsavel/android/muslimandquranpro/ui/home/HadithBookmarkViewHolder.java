/*
 * Row holder that takes its root from a DirectionStepBinding and wires the card layout, share icon
 * and title text to HomeSheetClickListener actions 0, 1 and 2.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hadith.DirectionStepBinding;

public final class HadithBookmarkViewHolder extends RecyclerView.ViewHolder {
    public final CardsController home;
    /** The card adapter, as the row's click listener names it. */
    public final CardsController adapter;

    public HadithBookmarkViewHolder(CardsController home, DirectionStepBinding binding) {
        super((LinearLayout) binding.root);
        // Both fields hold the same controller, so a listener reading either one sees the same
        // state.
        this.home = home;
        this.adapter = home;
        ((LinearLayout) binding.cardLayout).setOnClickListener(new HomeSheetClickListener(this, 0));
        ((ImageView) binding.shareIcon).setOnClickListener(new HomeSheetClickListener(this, 1));
        ((TextView) binding.titleText).setOnClickListener(new HomeSheetClickListener(this, 2));
    }
}
