/*
 * Holds one share card row; it wires the share button to action 0 and the card layout to action 1,
 * and both actions reach the CardsController kept in home.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import sharebinding.ShareCardBinding;

public final class ShareCardViewHolder extends RecyclerView.ViewHolder {
    public final CardsController home;

    /** The share card as CardsController inflates it (TaggedHolder kind 9). */
    public ShareCardViewHolder(CardsController home, app.core.TaggedHolder holder) {
        // Wraps the tagged holder in a ShareCardBinding and delegates, so both constructors attach
        // the same listeners.
        this(home, new ShareCardBinding(holder));
    }

    public ShareCardViewHolder(CardsController home, ShareCardBinding binding) {
        super((LinearLayout) binding.root);
        this.home = home;
        ((ImageView) binding.shareButton).setOnClickListener(new ShareCardClickListener(this, 0));
        ((RelativeLayout) binding.cardLayout).setOnClickListener(new ShareCardClickListener(this, 1));
    }
}
