/*
 * Row holder for the Hajj and Umrah guide list. It registers itself as the click handler of its
 * whole row and reports each tap to the adapter's extra object, cast to ItemClickCallback, passing
 * the tapped HomeMenuItem's id and label.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import java.util.ArrayList;

import summary.CategorySummaryBinding;

public final class HajjGuideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CategorySummaryBinding binding;
    public final HajjAndUmrahGuideAdapter adapter;

    public HajjGuideViewHolder(HajjAndUmrahGuideAdapter adapter, CategorySummaryBinding binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        ArrayList<HomeMenuItem> items = (ArrayList<HomeMenuItem>) adapter.items;
        // Taps are ignored while the adapter has no callback stored in extra.
        if ((ItemClickCallback) adapter.extra != null) {
            // The position is read at click time, so a recycled row reports the item it currently
            // shows.
            int position = getAdapterPosition();
            ((ItemClickCallback) adapter.extra).onItemClick(items.get(position).id, items.get(position).label);
        }
    }
}
