/*
 * A RecyclerView row holder built from one of three sources, each constructor using that source's
 * view as the row. The first two keep the source itself in item; the third keeps the adapter
 * instead and wires the binding's seeAll view to a SwitchClickListener.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.media.FontDownloader;
import app.recordings.SwitchClickListener;
import calendar.CrashlyticsHolder;
import summary.CategorySummaryBinding;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Typed as Object, so readers must cast it back to what the constructor stored:
     * CrashlyticsHolder, FontDownloader or GreetingCardFontAdapter.
     */
    public final Object item;

    public ActionViewHolder(CrashlyticsHolder crashlyticsHolder) {
        // Each constructor's cast throws ClassCastException if the source view is not a
        // RelativeLayout.
        super((RelativeLayout) crashlyticsHolder.root);
        this.item = crashlyticsHolder;
    }

    public ActionViewHolder(FontDownloader fontDownloader) {
        super((RelativeLayout) fontDownloader.primary);
        this.item = fontDownloader;
    }

    public ActionViewHolder(GreetingCardFontAdapter adapter, CategorySummaryBinding binding) {
        super((RelativeLayout) binding.root);
        this.item = adapter;
        // The click handler receives this holder and the fixed value 21.
        binding.seeAll.setOnClickListener(new SwitchClickListener(this, 21));
    }
}
