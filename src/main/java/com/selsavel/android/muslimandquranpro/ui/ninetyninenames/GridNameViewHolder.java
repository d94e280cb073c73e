/*
 * Holds one name cell of the grid layout of the names list, wrapping a QuranFragmentBinding whose
 * container is the item root. Clicks on the binding's searchLayout go to a ClickDispatcher built
 * with this holder and action 3. The adapter writes the name into the binding's fields when it
 * binds.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickDispatcher;
import app.quran.ui.QuranFragmentBinding;

public final class GridNameViewHolder extends RecyclerView.ViewHolder {
   public final NinetyNineNamesAdapter adapter;
   public final QuranFragmentBinding binding;

   public GridNameViewHolder(NinetyNineNamesAdapter ninetyNineNamesAdapter, QuranFragmentBinding quranFragmentBinding) {
      super((RelativeLayout)quranFragmentBinding.container);
      this.adapter = ninetyNineNamesAdapter;
      this.binding = quranFragmentBinding;
      ((RelativeLayout)quranFragmentBinding.searchLayout).setOnClickListener(new ClickDispatcher(this, 3));
   }
}
