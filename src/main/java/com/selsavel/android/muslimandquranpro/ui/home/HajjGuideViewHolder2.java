/*
 * Holds a Hajj and Umrah guide row's binding and its adapter, with the binding's root as the item
 * view. Clicks on the item layout go to a SwitchClickListener built with this holder and code 23.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import app.recordings.SwitchClickListener;

import app.ui.binding.HajjGuideItemBinding;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

public final class HajjGuideViewHolder2
extends RecyclerView.ViewHolder {
    public final HajjGuideItemBinding binding;
    public final HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter;

    public HajjGuideViewHolder2(HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter, HajjGuideItemBinding hajjGuideItemBinding) {
        super(hajjGuideItemBinding.root);
        this.hajjAndUmrahGuideAdapter = hajjAndUmrahGuideAdapter;
        this.binding = hajjGuideItemBinding;
        hajjGuideItemBinding.itemLayout.setOnClickListener(new SwitchClickListener(this, 23));
    }
}
