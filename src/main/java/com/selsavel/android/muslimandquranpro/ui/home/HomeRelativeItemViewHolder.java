/*
 * Holds one square item of PrayerCardGradientAdapter. The size layout is forced to itemSize by
 * itemSize pixels, and taps on the click layout go to a SwitchClickListener built with this holder
 * and selector 27.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.recordings.SwitchClickListener;
import gradientbinding.GradientItemBinding;
import util.DisplayUtils;

public final class HomeRelativeItemViewHolder extends RecyclerView.ViewHolder {
    public final PrayerCardGradientAdapter owner;
    public final GradientItemBinding binding;
    public final float textSize;

    public HomeRelativeItemViewHolder(PrayerCardGradientAdapter prayerCardGradientAdapter, GradientItemBinding gradientItemBinding) {
        super((RelativeLayout) gradientItemBinding.root);
        this.owner = prayerCardGradientAdapter;
        this.binding = gradientItemBinding;
        // 16 dp is converted to pixels once per holder.
        this.textSize = DisplayUtils.dpToPx(prayerCardGradientAdapter.context, 16.0f);
        // The adapter's itemSize is read once at creation, so a later change to it does not resize
        // existing holders.
        int itemSize = prayerCardGradientAdapter.itemSize;
        ((RelativeLayout) gradientItemBinding.sizeLayout).setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));
        ((RelativeLayout) gradientItemBinding.clickLayout).setOnClickListener(new SwitchClickListener(this, 27));
    }
}
