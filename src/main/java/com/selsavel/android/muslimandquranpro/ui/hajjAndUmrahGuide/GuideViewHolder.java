/*
 * Row holder for the guide adapter. It uses the binding's root LinearLayout as the item view and
 * hangs a HajjAndUmrahClickListener with action 3 on it, keeping the adapter and binding in public
 * fields.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.media.FontDownloader;

public final class GuideViewHolder extends RecyclerView.ViewHolder {
    public final HajjAndUmrahGuideAdapter adapter;
    public final FontDownloader binding;

    public GuideViewHolder(HajjAndUmrahGuideAdapter adapter, FontDownloader binding) {
        // The binding's root must be a LinearLayout; any other type makes these casts throw
        // ClassCastException.
        super((LinearLayout) binding.primary);
        this.adapter = adapter;
        this.binding = binding;
        ((LinearLayout) binding.primary).setOnClickListener(new HajjAndUmrahClickListener(this, 3));
    }
}
