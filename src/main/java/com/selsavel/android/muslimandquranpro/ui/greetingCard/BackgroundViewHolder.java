/*
 * A RecyclerView row holder that keeps a GreetingCardFontAdapter, the row's CategoriesBinding and
 * a Context for the code that binds the row.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import categories.CategoriesBinding;

public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
    public final GreetingCardFontAdapter adapter;
    public final Context context;

    public final CategoriesBinding binding;

    public BackgroundViewHolder(GreetingCardFontAdapter adapter, CategoriesBinding binding, Context context) {
        // Throws ClassCastException if the binding's root is not a ConstraintLayout.
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        this.context = context;
    }
}
