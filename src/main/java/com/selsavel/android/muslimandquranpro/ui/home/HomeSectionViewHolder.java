/*
 * Wraps a z1_2 binding as a RecyclerView row. Its constructor wires five of the binding's views to
 * HadithBookmarkClickListener instances with action codes 0 to 4, each holding this holder.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.z1_2;

public final class HomeSectionViewHolder extends RecyclerView.ViewHolder {
    public final CardsController home;
    public final z1_2 binding;

    public HomeSectionViewHolder(CardsController home, z1_2 binding) {
        // Each cast throws ClassCastException unless that binding field holds the view type it is
        // cast to.
        super((LinearLayout) binding.a);
        this.home = home;
        this.binding = binding;
        LinearLayout quranilm = (LinearLayout) binding.b;
        ImageView prayerSettings = (ImageView) binding.c;
        LinearLayout tvDeleteTask = (LinearLayout) binding.d;
        RelativeLayout tvCount = (RelativeLayout) binding.e;
        TextView tvCancel = (TextView) binding.g;
        quranilm.setOnClickListener(new HadithBookmarkClickListener(this, 0));
        prayerSettings.setOnClickListener(new HadithBookmarkClickListener(this, 1));
        tvDeleteTask.setOnClickListener(new HadithBookmarkClickListener(this, 2));
        tvCount.setOnClickListener(new HadithBookmarkClickListener(this, 3));
        tvCancel.setOnClickListener(new HadithBookmarkClickListener(this, 4));
    }
}
