package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.quran.ui.QuranFragmentBinding;

public final class HadithBookmarkCardHolder extends RecyclerView.ViewHolder {
    public final CardsController home;
    public final QuranFragmentBinding binding;
    /** The card adapter, as the row's binder and click listener name it. */
    public final CardsController controller, adapter;

    /**
     * The greeting card row (layout_greeting_card): header, more icon, share text and sticker
     * image. Each view gets its own listener, told apart only by action 0–3. Renumbering changes which
     * branch runs for that view.
     */
    public HadithBookmarkCardHolder(CardsController home, QuranFragmentBinding binding) {
        super((ConstraintLayout) binding.container);
        this.home = home;
        this.controller = home;
        this.adapter = home;
        this.binding = binding;
        ((LinearLayout) binding.searchLayout).setOnClickListener(new HomeShareClickListener(this, 0));
        ((ImageView) binding.noResultView).setOnClickListener(new HomeShareClickListener(this, 1));
        ((TextView) binding.components).setOnClickListener(new HomeShareClickListener(this, 2));
        ((ImageView) binding.topButton).setOnClickListener(new HomeShareClickListener(this, 3));
    }
}
