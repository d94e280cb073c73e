package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ArticleVideoBinding;

public final class NameViewHolder extends RecyclerView.ViewHolder {
    public final IslamicBabyNamesAdapter adapter;
    public final ArticleVideoBinding binding;

    /**
     * Creates a row holder for one Islamic baby name.
     *
     * @param adapter parent adapter that owns this holder
     * @param binding view binding for the name row
     */
    public NameViewHolder(IslamicBabyNamesAdapter adapter, ArticleVideoBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((ConstraintLayout) this.binding.root).setOnClickListener(new NameClickListener(this));
    }
}
