/*
 * Inflates activity_calvi_vel_calendar_month without a parent and keeps its root along with every
 * view it finds by id. An activity passes getRoot() to setContentView and reaches the header
 * buttons, the three lists, the texts and the pager through final fields. inflate is the only way
 * to get an instance, because the constructor is private. Each lookup runs once, at construction,
 * so a view swapped in later is not seen through these fields.
 */
package com.selsavel.android.muslimandquranpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selsavel.android.muslimandquranpro.R;

/**
 * The views of activity_calvi_vel_calendar_month, one field per id, as view binding names them.
 */
public final class ActivityCalviVelCalendarMonthBinding {
    /**
     * Private behind getRoot, unlike the other fields, which are public. inflate's cast makes sure
     * the inflated root is a CoordinatorLayout.
     */
    private final CoordinatorLayout root;
    public final ImageButton actionBack;
    public final ImageButton actionLegend;
    public final ImageButton actionStats;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout header;
    public final ImageButton next;
    public final View placeholderView;
    public final ImageButton previous;
    public final RecyclerView rvCalendar;
    public final RecyclerView rvEntry;
    public final RecyclerView rvPrayers;
    public final TextView tvCount;
    public final TextView tvDate;
    public final TextView tvIslamicDate;
    public final TextView tvOffer;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final ViewPager viewPagerCalendar;

    /**
     * Each findViewById searches the whole tree under root and returns null for an id the inflated
     * layout lacks, so any field can be null. If two views share an id, the first one found is
     * kept.
     */
    private ActivityCalviVelCalendarMonthBinding(CoordinatorLayout root) {
        this.root = root;
        actionBack = root.findViewById(R.id.action_back);
        actionLegend = root.findViewById(R.id.action_legend);
        actionStats = root.findViewById(R.id.action_stats);
        bottomLayout = root.findViewById(R.id.bottom_layout);
        header = root.findViewById(R.id.header);
        next = root.findViewById(R.id.next);
        placeholderView = root.findViewById(R.id.placeholder_view);
        previous = root.findViewById(R.id.previous);
        rvCalendar = root.findViewById(R.id.rv_calendar);
        rvEntry = root.findViewById(R.id.rv_entry);
        rvPrayers = root.findViewById(R.id.rv_prayers);
        tvCount = root.findViewById(R.id.tv_count);
        tvDate = root.findViewById(R.id.tv_date);
        tvIslamicDate = root.findViewById(R.id.tv_islamic_date);
        tvOffer = root.findViewById(R.id.tv_offer);
        tvTime = root.findViewById(R.id.tv_time);
        tvTitle = root.findViewById(R.id.tv_title);
        viewPagerCalendar = root.findViewById(R.id.view_pager_calendar);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ActivityCalviVelCalendarMonthBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the view detached, and its root layout
        // attributes are not resolved against a parent. The caller attaches it, for example with
        // setContentView(getRoot()).
        View view = inflater.inflate(R.layout.activity_calvi_vel_calendar_month, null, false);
        // The cast throws ClassCastException if the layout's root element is not a
        // CoordinatorLayout.
        return new ActivityCalviVelCalendarMonthBinding((CoordinatorLayout) view);
    }
}
