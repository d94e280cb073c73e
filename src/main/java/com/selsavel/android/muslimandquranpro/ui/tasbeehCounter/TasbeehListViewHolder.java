/*
 * Row holder for the edit-tasbeeh list. Its adapter reference lets the icon's click listener,
 * branch 0 of TasbeehClickListener, move the row's tasbeeh from the adapter's items into its host
 * list.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cache.CacheRequest;

import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4;

public final class TasbeehListViewHolder extends RecyclerView.ViewHolder {

    public final HomeAdapter4 adapter;
    public final CacheRequest binding;

    public TasbeehListViewHolder(HomeAdapter4 adapter, CacheRequest binding) {
        super((CardView)binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((ImageView) binding.icon).setOnClickListener(new TasbeehClickListener(this, 0));
    }

}
