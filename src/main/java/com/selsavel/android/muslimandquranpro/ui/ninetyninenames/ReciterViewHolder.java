/*
 * Holds one reciter row's view binding and its adapter, and wires two click targets. Tapping the
 * row container selects that reciter (ItemClickListener action 0), while tapping the play/stop
 * area toggles an audio preview (action 1).
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CacheRequest;

public final class ReciterViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final CacheRequest binding;

    public ReciterViewHolder(MultiTypeAdapter adapter, CacheRequest binding) {
        super((ConstraintLayout)binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((ConstraintLayout)binding.container).setOnClickListener(new ItemClickListener(this, 0));
        ((RelativeLayout) binding.playStopLayout).setOnClickListener(new ItemClickListener(this, 1));
    }
}
