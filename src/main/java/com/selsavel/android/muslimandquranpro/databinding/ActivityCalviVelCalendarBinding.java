/*
 * Wraps the inflated activity_calvi_vel_calendar layout. inflate builds the view tree with no
 * parent and hands its root to the private constructor. That root must be a RelativeLayout. The
 * constructor then looks up each child once by id and keeps it in a field.
 */
package com.selsavel.android.muslimandquranpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

/**
 * The views of activity_calvi_vel_calendar, one field per id, as view binding names them.
 */
public final class ActivityCalviVelCalendarBinding {
    private final RelativeLayout root;
    public final ImageButton actionBack;
    public final ImageButton actionSettings;
    public final RelativeLayout adContainerView;
    public final ConstraintLayout layoutUpgrade;
    public final RecyclerView rv;
    public final TextView tvJumpTo;
    public final TextView tvLegend;
    public final TextView tvPrayerStats;

    private ActivityCalviVelCalendarBinding(RelativeLayout root) {
        this.root = root;
        // findViewById returns null for an id that the layout lacks, leaving that field null.
        actionBack = root.findViewById(R.id.action_back);
        actionSettings = root.findViewById(R.id.action_settings);
        adContainerView = root.findViewById(R.id.ad_container_view);
        layoutUpgrade = root.findViewById(R.id.layout_upgrade);
        rv = root.findViewById(R.id.rv);
        tvJumpTo = root.findViewById(R.id.tv_jump_to);
        tvLegend = root.findViewById(R.id.tv_legend);
        tvPrayerStats = root.findViewById(R.id.tv_prayer_stats);
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ActivityCalviVelCalendarBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout params are not resolved
        // against a container, and the root comes back unattached.
        View view = inflater.inflate(R.layout.activity_calvi_vel_calendar, null, false);
        // The cast throws ClassCastException if the layout's top element is not a RelativeLayout.
        return new ActivityCalviVelCalendarBinding((RelativeLayout) view);
    }
}
