/*
 * Holds one RecyclerView row for a TajweedCombinedLettersAdapter. It wraps the binding's root as a
 * LinearLayout and keeps both the owning adapter and the binding for bind code to read.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ContinuousBinding;

public final class GalleryAdapter extends RecyclerView.ViewHolder {
   public final ContinuousBinding binding;
   public final TajweedCombinedLettersAdapter adapter;
   public GalleryAdapter(TajweedCombinedLettersAdapter adapter, ContinuousBinding binding) {
      super((LinearLayout) binding.rootView);
      this.adapter = adapter;
      this.binding = binding;
   }
}
