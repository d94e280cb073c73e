/*
 * Holds one home menu card and attaches ZakatShortcutClickListener to its three tappable views
 * with actions 0, 1 and 2, all sharing this holder's adapter.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CalendarEventItemBinding;

public final class HomeMenuViewHolder extends RecyclerView.ViewHolder {
    public final CardsController adapter;
    public final CalendarEventItemBinding binding;

    /**
     * The root layout becomes the item view. The listeners are attached once per holder and read
     * the adapter through it only when a view is clicked.
     */
    public HomeMenuViewHolder(CardsController adapter, CalendarEventItemBinding binding ) {
        super((LinearLayout) binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;

        ((LinearLayout) binding.iconView).setOnClickListener(new ZakatShortcutClickListener(this, 0));
        ((ImageView) binding.rootView).setOnClickListener(new ZakatShortcutClickListener(this, 1));
        ((RelativeLayout) binding.titleLayout).setOnClickListener(new ZakatShortcutClickListener(this, 2));
    }
}
