/*
 * Wraps one card row of a MultiViewAdapter and keeps the adapter and the card binding. Taps on the
 * card view are routed to a SwitchClickListener built with this holder and selector 26. The
 * listener is attached once here, so the holder keeps it when recycled.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.recordings.MultiViewAdapter;
import app.recordings.SwitchClickListener;
import cards.CardBinding;

public final class HomeMaterialCardViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final CardBinding binding;

    public HomeMaterialCardViewHolder(MultiViewAdapter cardAdapter, CardBinding shareCardBinding) {
        super(shareCardBinding.root);
        this.adapter = cardAdapter;
        this.binding = shareCardBinding;
        shareCardBinding.card.setOnClickListener(new SwitchClickListener(this, 26));
    }
}
