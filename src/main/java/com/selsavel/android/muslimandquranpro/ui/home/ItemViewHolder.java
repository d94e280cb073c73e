/*
 * A RecyclerView holder that wraps an item view; its CallbackHolder binding is not set by the
 * constructor.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.CallbackHolder;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Stays null until assigned after construction.
     */
    public CallbackHolder binding;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
