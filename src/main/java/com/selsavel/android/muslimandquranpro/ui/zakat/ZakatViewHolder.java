/*
 * Row holder for a MultiViewAdapter list, built on an ActivityCategoryBinding whose root is the
 * item view. Taps on the container go to BackClickListener with code 3. SwipeToDeleteCallback
 * recolours the same container red while a row is selected and white afterwards.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityCategoryBinding;
import app.recordings.MultiViewAdapter;

import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener;

public final class ZakatViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final ActivityCategoryBinding binding;

    public ZakatViewHolder(MultiViewAdapter adapter, ActivityCategoryBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        binding.container.setOnClickListener(new BackClickListener(this, 3));
    }
}
