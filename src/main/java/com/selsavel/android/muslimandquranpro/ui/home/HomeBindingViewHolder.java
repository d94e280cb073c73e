package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ContinuousBinding;

public final class HomeBindingViewHolder extends RecyclerView.ViewHolder {
    public final ContinuousBinding binding;

    public HomeBindingViewHolder(ContinuousBinding binding) {
        // The binding root must be a LinearLayout, otherwise this cast throws ClassCastException.
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
