package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import common.CardAdapter;
import app.recordings.SwitchClickListener;
import itembinding.ShareCardBinding;

/**
 * Clicks on the inner card, not on the root view, are handled by SwitchClickListener with selector
 * 26.
 */
public final class HomeMaterialCardViewHolder extends RecyclerView.ViewHolder {
    public final CardAdapter adapter;
    public final ShareCardBinding binding;

    public HomeMaterialCardViewHolder(CardAdapter cardAdapter, ShareCardBinding shareCardBinding) {
        super((MaterialCardView) shareCardBinding.root);
        this.adapter = cardAdapter;
        this.binding = shareCardBinding;
        ((MaterialCardView) shareCardBinding.card).setOnClickListener(new SwitchClickListener(this, 26));
    }
}
