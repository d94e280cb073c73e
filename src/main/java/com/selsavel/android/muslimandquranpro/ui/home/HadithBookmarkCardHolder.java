package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import hadithbinding.HadithCardBinding;

public final class HadithBookmarkCardHolder extends RecyclerView.ViewHolder {
    public final CardsController home;
    public final HadithCardBinding binding;

    /**
     * Each view gets its own listener, told apart only by action 0–3. Renumbering changes which
     * branch runs for that view.
     */
    public HadithBookmarkCardHolder(CardsController home, HadithCardBinding binding) {
        super((ConstraintLayout) binding.root);
        this.home = home;
        this.binding = binding;
        ((LinearLayout) binding.cardLayout).setOnClickListener(new HomeShareClickListener(this, 0));
        ((ImageView) binding.shareButton).setOnClickListener(new HomeShareClickListener(this, 1));
        ((TextView) binding.titleView).setOnClickListener(new HomeShareClickListener(this, 2));
        ((ImageView) binding.openButton).setOnClickListener(new HomeShareClickListener(this, 3));
    }
}
