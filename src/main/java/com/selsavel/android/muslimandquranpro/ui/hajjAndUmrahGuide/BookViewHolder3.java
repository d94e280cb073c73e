/*
 * Holds one row of the continuous list for HajjAndUmrahGuideAdapter, using the binding's root
 * LinearLayout as the item view.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BookViewHolder3 extends RecyclerView.ViewHolder {
    public final HajjAndUmrahGuideAdapter adapter;
    public final continuous.ContinuousBinding binding;

    public BookViewHolder3(HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter, continuous.ContinuousBinding continuousBinding) {
        super((LinearLayout) continuousBinding.root);

        this.adapter = hajjAndUmrahGuideAdapter;
        // Both fields are assigned before the click listener is attached, because that listener is
        // handed this holder with mode 2.
        this.binding = continuousBinding;
        ((LinearLayout) this.binding.itemLayout).setOnClickListener(new HajjAndUmrahClickListener(this, 2));
    }
}
