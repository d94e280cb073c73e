/*
 * A RecyclerView row holder that keeps its GreetingCardAdapter, the row's ComponentHolder and a
 * Context for the code that binds the row.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dao.welverex.ComponentHolder;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final GreetingCardAdapter adapter;
    public final Context context;

    public final ComponentHolder binding;

    public OptionViewHolder(GreetingCardAdapter adapter, ComponentHolder binding, Context context) {
        // The row view is the holder's primary field; the cast throws if it is not a
        // RelativeLayout.
        super((RelativeLayout) binding.primary);
        this.adapter = adapter;
        this.binding = binding;
        this.context = context;
    }
}
