/*
 * Row holder for a RecyclerView driven by MultiViewTypeAdapter. The whole row is clickable. A
 * click on a row other than the adapter's selected one reads that row's Category from the adapter
 * items and hands it, with the position, to the TajweedMakharijActivity stored as the adapter
 * payload.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.greetingCard.MultiViewTypeAdapter;

import app.category.Category;
import app.obbetro.DispatchHolder;

import java.util.ArrayList;

public final class TajweedGreetingCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final DispatchHolder binding;
    public final MultiViewTypeAdapter adapter;

    public TajweedGreetingCardViewHolder(MultiViewTypeAdapter adapter, DispatchHolder binding) {
        super((ConstraintLayout) binding.first);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        MultiViewTypeAdapter adapter = this.adapter;
        // Clicks are ignored when no activity payload is attached and when the row is already
        // selected, so selectCategory only runs on an actual change of row.
        if ((TajweedMakharijActivity) adapter.payload != null) {
            if (getAdapterPosition() != adapter.selectedPosition) {
                ArrayList arrayList = (ArrayList) adapter.items;
                Category category = (Category) arrayList.get(getAdapterPosition());
                TajweedMakharijActivity activity = (TajweedMakharijActivity) adapter.payload;
                activity.selectCategory(category, getAdapterPosition());
            }
        }
    }
}
