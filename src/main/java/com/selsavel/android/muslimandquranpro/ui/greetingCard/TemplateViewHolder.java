/*
 * A RecyclerView row holder that keeps its MultiViewTypeAdapter, the row's ActivityBinding and a
 * Context for the code that binds the row.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ActivityBinding;

public final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewTypeAdapter adapter;
    public final Context context;

    public final ActivityBinding binding;

    public TemplateViewHolder(MultiViewTypeAdapter adapter, ActivityBinding binding, Context context) {
        // Throws ClassCastException if the binding's root is not a RelativeLayout.
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        this.context = context;
    }
}
