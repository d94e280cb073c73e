/*
 * Row holder for the counter screen's tasbeeh list. It keeps its adapter so the click listener on
 * the row's noResultView can look up the tasbeeh at its position and open the counting screen.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.quran.ui.QuranFragmentBinding;
import app.recordings.MultiViewAdapter;

public final class TasbeehCounterViewHolder extends RecyclerView.ViewHolder {

    public final MultiViewAdapter adapter;
    public final QuranFragmentBinding binding;

    public TasbeehCounterViewHolder(MultiViewAdapter adapter, QuranFragmentBinding binding) {
        super((ConstraintLayout)binding.container);
        this.adapter = adapter;
        this.binding = binding;
        ((ConstraintLayout) binding.noResultView).setOnClickListener(new TasbeehClickListener(this, 1));
    }

}
