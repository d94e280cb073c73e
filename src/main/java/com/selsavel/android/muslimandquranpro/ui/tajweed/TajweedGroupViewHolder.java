/*
 * Holds one row of a TajweedAdapter list. It wraps the binding's ConstraintLayout root, keeps the
 * adapter and binding, and attaches a TajweedPracticeClickListener built from this holder and 0 to
 * the action layout each time a holder is created.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ContinuousBinding;

public final class TajweedGroupViewHolder extends RecyclerView.ViewHolder {
   public final ContinuousBinding binding;
   public final TajweedAdapter adapter;
   public TajweedGroupViewHolder(TajweedAdapter adapter, ContinuousBinding binding) {
      super((ConstraintLayout) binding.rootView);
      this.adapter = adapter;
      this.binding = binding;
      ((RelativeLayout) binding.actionLayout).setOnClickListener(new TajweedPracticeClickListener(this, 0));
   }
}
