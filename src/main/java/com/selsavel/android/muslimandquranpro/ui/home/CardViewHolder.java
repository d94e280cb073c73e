package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dao.impl.ItemSearchBinding;

/**
 * Holder for a card row. Its layout, image and text each get their own listener, told apart by
 * indexes 0, 1 and 2.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final CardsController fragment;

    public CardViewHolder(CardsController fragment, ItemSearchBinding binding) {
        super((LinearLayout) binding.root);
        this.fragment = fragment;
        ((LinearLayout) binding.layout).setOnClickListener(new CardClickListener(this, 0));
        ((ImageView) binding.imageView).setOnClickListener(new CardClickListener(this, 1));
        ((TextView) binding.textView).setOnClickListener(new CardClickListener(this, 2));
    }
}
