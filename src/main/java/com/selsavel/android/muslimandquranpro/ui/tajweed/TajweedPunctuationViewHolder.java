/*
 * Holds one punctuation-lesson row, keeping the adapter and the binding that TajweedAdapter casts
 * and fills when it binds the row.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.SharedViewBinding;

public final class TajweedPunctuationViewHolder extends RecyclerView.ViewHolder {
    public final TajweedAdapter adapter;
    public final SharedViewBinding binding;

    public TajweedPunctuationViewHolder(TajweedAdapter tajweedAdapter, SharedViewBinding binding) {
        super((ConstraintLayout) binding.a);
        this.adapter = tajweedAdapter;
        this.binding = binding;
        ((RelativeLayout) binding.e).setOnClickListener(new TajweedPracticeClickListener(this, 1));
    }
}
