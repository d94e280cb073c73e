/*
 * Holds the binding for one category summary cell and sizes the cell when it is built. The
 * container becomes a square whose sides are the adapter's itemWidth pixels.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CategorySummaryBinding;

public final class PlaceSizeViewHolder extends RecyclerView.ViewHolder {
    public final CategorySummaryBinding binding;

    public PlaceSizeViewHolder(IslamicPlaceCategoryAdapter adapter, CategorySummaryBinding binding) {
        super(binding.root);
        this.binding = binding;
        binding.container.setLayoutParams(new RelativeLayout.LayoutParams(adapter.itemWidth, adapter.itemWidth));
        // The adapter's scale is used directly as an sp value, so a scale of 14 gives 14sp title
        // text.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, adapter.scale);
    }
}
