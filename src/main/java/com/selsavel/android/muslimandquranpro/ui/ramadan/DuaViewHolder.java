/*
 * Holds one inflated dua card and its FastingCardBinding. At construction it wires six controls to
 * DuaItemClickListener with codes 0 to 5, so a single listener class can tell the taps apart. The
 * adapter reference gives the listeners, which receive this holder, a path to the adapter's shared
 * state.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FastingCardBinding;

public final class DuaViewHolder extends RecyclerView.ViewHolder {
    public final RamadanDuasAdapter adapter;
    public final FastingCardBinding binding;

    public DuaViewHolder(RamadanDuasAdapter adapter, FastingCardBinding binding) {
        // The binding's root must be a LinearLayout; it becomes the item view that RecyclerView
        // recycles.
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((RelativeLayout) binding.tvIftarTime).setOnClickListener(new DuaItemClickListener(this, 0));
        ((RelativeLayout) binding.tvViewAllFasting).setOnClickListener(new DuaItemClickListener(this, 1));
        ((RelativeLayout) binding.ivMoreCounterUnused).setOnClickListener(new DuaItemClickListener(this, 2));
        ((RelativeLayout) binding.suhoorCounterTv).setOnClickListener(new DuaItemClickListener(this, 3));
        ((RelativeLayout) binding.tvFastingTitle).setOnClickListener(new DuaItemClickListener(this, 4));
        ((ImageView) binding.ivMore).setOnClickListener(new DuaItemClickListener(this, 5));
    }
}
