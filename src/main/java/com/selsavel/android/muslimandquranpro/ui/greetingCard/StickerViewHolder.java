/*
 * A RecyclerView row holder that keeps its GreetingCardTemplateAdapter, a Context and the row's
 * QuranFragmentBinding.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.quran.ui.QuranFragmentBinding;

public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public final GreetingCardTemplateAdapter adapter;
    public final Context context;

    public final QuranFragmentBinding binding;

    public StickerViewHolder(GreetingCardTemplateAdapter adapter, Context context, QuranFragmentBinding binding) {
        // The row view is the binding's container field; the cast throws if it is not a
        // RelativeLayout.
        super((RelativeLayout) binding.container);
        this.adapter = adapter;
        this.context = context;
        this.binding = binding;
    }
}
