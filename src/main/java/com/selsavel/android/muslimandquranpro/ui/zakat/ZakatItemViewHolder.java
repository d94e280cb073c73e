/*
 * Row holder for the currency list. It keeps the adapter and the row binding, and sends taps on
 * the row's item layout to a BackClickListener with action 2, which is given this holder.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CurrencyItemBinding;
import app.clicks.MixedContentAdapter;

public final class ZakatItemViewHolder extends RecyclerView.ViewHolder {

    public final MixedContentAdapter listener;
    public final CurrencyItemBinding binding;

    public ZakatItemViewHolder(MixedContentAdapter listener, @NonNull CurrencyItemBinding binding) {
        // The binding's root becomes the holder's itemView, the view RecyclerView recycles.
        super(binding.root);
        this.listener = listener;
        this.binding = binding;
        binding.itemLayout.setOnClickListener(new com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener(this, 2));
    }

}
