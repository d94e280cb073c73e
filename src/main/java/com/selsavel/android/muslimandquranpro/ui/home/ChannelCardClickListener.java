/*
 * Routes clicks on the TV channel card by mode. Mode 0 (the header) reports card 13 as clicked,
 * and mode 1 (the options icon) reports icon 12. Any other mode opens
 * IslamicMediaChannelDetailsActivity for the holder's main channel.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaChannelDetailsActivity;

public final class ChannelCardClickListener implements View.OnClickListener {

    public final ChannelListViewHolder owner;
    public final int mode;

    public ChannelCardClickListener(ChannelListViewHolder owner, int kind) {
        this.mode = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                owner.fragment.cardListener.onCardClicked(13);
                break;
            }
            case 1: {
                owner.fragment.cardListener.onCardIconClicked(12);
                break;
            }
            default: {
                ChannelListViewHolder holder = owner;
                CardsController cards = holder.fragment;
                // The channel travels in the "item" extra, so ChannelData must be a type that
                // Intent.putExtra accepts.
                cards.context.startActivity(new Intent(cards.context, IslamicMediaChannelDetailsActivity.class).putExtra("item", holder.channel));
                break;
            }
        }
    }
}
