/*
 * Holds the views of one alarm sound row for PrayerAdapter, which reads these fields in
 * onBindViewHolder to style the row. The constructor looks up each view by id once. It attaches
 * two PrayerItemClickListener instances: action 0 on the content area and action 1 on the
 * play/stop area. Clicks are therefore told apart by action code, not by the view that was
 * clicked.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

public final class PrayerItemViewHolder
extends RecyclerView.ViewHolder {
    /**
     * The adapter is kept here so the click listeners can read its indices, items and listener.
     */
    public final PrayerAdapter adapter;
    public final ImageView checkedIcon;
    public final RelativeLayout contentLayout;
    public final ImageView iconView;
    public final ImageView playStopIcon;
    public final RelativeLayout playStopLayout;
    public final Space spacer;
    public final TextView titleView;

    public PrayerItemViewHolder(PrayerAdapter prayerAdapter, View view) {
        super(view);
        this.adapter = prayerAdapter;
        this.titleView = (TextView)view.findViewById(R.id.title);
        this.contentLayout = (RelativeLayout)view.findViewById(R.id.content);
        this.playStopLayout = (RelativeLayout)view.findViewById(R.id.play_stop);
        this.iconView = (ImageView)view.findViewById(R.id.icon);
        this.checkedIcon = (ImageView)view.findViewById(R.id.iv_checked);
        this.playStopIcon = (ImageView)view.findViewById(R.id.ic_play_stop);
        this.spacer = (Space)view.findViewById(R.id.space);
        // Listeners are set once here and not in onBindViewHolder. They read the position at click
        // time, so they stay correct after the holder is rebound to another row.
        this.contentLayout.setOnClickListener(new PrayerItemClickListener(this, 0));
        this.playStopLayout.setOnClickListener(new PrayerItemClickListener(this, 1));
    }
}
