/*
 * A RecyclerView row holder that keeps its GreetingCardAdapter and the row's QuranFragmentBinding.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.quran.ui.QuranFragmentBinding;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final GreetingCardAdapter adapter;

    public final QuranFragmentBinding binding;

    public FontViewHolder(GreetingCardAdapter adapter, QuranFragmentBinding binding) {
        // The row view is the binding's topButton, not a layout root; the cast throws if it is not
        // a ConstraintLayout.
        super((ConstraintLayout) binding.topButton);
        this.adapter = adapter;
        this.binding = binding;
    }
}
