package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.y_2;

public final class TajweedPunctuationViewHolder extends RecyclerView.ViewHolder {
    public final TajweedAdapter adapter;
    public final y_2 binding;

    public TajweedPunctuationViewHolder(TajweedAdapter tajweedAdapter, y_2 binding) {
        // The listener is attached once per holder, not per bind, so it serves whichever row the
        // holder is later bound to.
        super((ConstraintLayout) binding.a);
        this.adapter = tajweedAdapter;
        this.binding = binding;
        ((RelativeLayout) binding.e).setOnClickListener(new TajweedPracticeClickListener(this, 1));
    }
}
