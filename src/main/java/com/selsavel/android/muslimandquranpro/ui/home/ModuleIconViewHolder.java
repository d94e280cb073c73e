/*
 * Prepares a module tile once, when it is created. It makes the tile container square at itemSize
 * by itemSize pixels, sets the label size in sp from textSize, attaches a SwitchClickListener with
 * code 24 to the card view, and picks a dark grey or white label color from the adapter's
 * darkMode. Per-item content is set later by ModuleAdapter.onBindViewHolder.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ContinuousBinding;
import app.recordings.SwitchClickListener;

public final class ModuleIconViewHolder extends RecyclerView.ViewHolder {
    public final ContinuousBinding binding;
    public final ModuleAdapter adapter;

    public ModuleIconViewHolder(ModuleAdapter adapter, ContinuousBinding binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(adapter.itemSize, adapter.itemSize);
        ((RelativeLayout) binding.container).setLayoutParams(lp);
        TextView label = (TextView) binding.label;
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, adapter.textSize);
        ((RelativeLayout) binding.cardView).setOnClickListener(new SwitchClickListener(this, 24));

        if(!adapter.darkMode) {
            label.setTextColor(Color.parseColor("#333333"));
        }
        else {
            label.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
