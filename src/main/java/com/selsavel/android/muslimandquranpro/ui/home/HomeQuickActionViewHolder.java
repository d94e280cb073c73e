/*
 * Sets up the home quick-action row. Four views in the ContinuousBinding each get a
 * HomeShortcutClickListener, and indexes 0 to 3 select what that listener does. The owning
 * CardsController is kept so those listeners can reach its navigator, context and islamicPlace.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.ContinuousBinding;

public final class HomeQuickActionViewHolder extends RecyclerView.ViewHolder {
    public final CardsController parent;

    public HomeQuickActionViewHolder(CardsController homeAdapter2, ContinuousBinding continuousBinding) {
        // The binding's root must be a LinearLayout, or this cast throws.
        super((LinearLayout) continuousBinding.root);
        this.parent = homeAdapter2;
        ((ImageView) continuousBinding.actionImage).setOnClickListener(new HomeShortcutClickListener(this, 0));
        ((RelativeLayout) continuousBinding.actionLayout).setOnClickListener(new HomeShortcutClickListener(this, 1));
        ((LinearLayout) continuousBinding.prayerLayout).setOnClickListener(new HomeShortcutClickListener(this, 2));
        ((TextView) continuousBinding.mosqueText).setOnClickListener(new HomeShortcutClickListener(this, 3));
    }
}
