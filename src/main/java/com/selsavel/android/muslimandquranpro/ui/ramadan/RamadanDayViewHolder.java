/*
 * Wraps a z1_2 binding: its a field, cast to RelativeLayout, becomes the item view, and the
 * binding itself stays on the holder.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.z1_2;

public final class RamadanDayViewHolder extends RecyclerView.ViewHolder {
    public final z1_2 binding;

    public RamadanDayViewHolder(z1_2 binding) {
        super((RelativeLayout) binding.a);
        this.binding = binding;
    }
}
