/*
 * Holds one row of the detailed list layout of the names, keeping the ActivityCategoryBinding and
 * the owning adapter for binding and clicks. Clicks on itemLayout and on content each get their
 * own NameClickListener, with actions 0 and 1.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import m.ActivityCategoryBinding;

public final class ListNameViewHolder extends RecyclerView.ViewHolder {
   public final ActivityCategoryBinding binding;
   public final NinetyNineNamesAdapter adapter;

   public ListNameViewHolder(NinetyNineNamesAdapter adapter, ActivityCategoryBinding binding) {
      super((RelativeLayout) binding.root);
      this.binding = binding;
      this.adapter = adapter;
      ((RelativeLayout)binding.itemLayout).setOnClickListener(new NameClickListener(this, 0));
      ((RelativeLayout)binding.content).setOnClickListener(new NameClickListener(this, 1));
   }
}
