/*
 * Wraps one item binding for the font adapter and gives the second view a square size. Clicks on
 * the fifth view go to a SwitchClickListener built with this holder and code 22.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.recordings.SwitchClickListener;
import views.ItemBinding;

import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardFontAdapter;

public final class GreetingCardViewHolder
extends RecyclerView.ViewHolder {
    public final ItemBinding binding;
    public final GreetingCardFontAdapter greetingCardFontAdapter;

    public GreetingCardViewHolder(GreetingCardFontAdapter greetingCardFontAdapter, ItemBinding itemBinding) {
        super((RelativeLayout)itemBinding.root);
        this.greetingCardFontAdapter = greetingCardFontAdapter;
        this.binding = itemBinding;
        // The adapter's selectedPosition is read once, at construction, and used as both the width
        // and the height in pixels.
        int size = greetingCardFontAdapter.selectedPosition;
        ((RelativeLayout)itemBinding.secondView).setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        ((LinearLayout)itemBinding.fifthView).setOnClickListener(new SwitchClickListener(this, 22));
    }
}
