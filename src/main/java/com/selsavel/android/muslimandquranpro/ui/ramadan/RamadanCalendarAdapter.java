/*
 * Feeds a RecyclerView month grid of Islamic calendar days, one Event per cell, where a day value
 * of -1 marks a blank cell. For each real day it converts the Islamic date to Gregorian and shifts
 * it back by dateAdjustment. It then asks fastingRepository for that date's status and picks text
 * colour, background tint and selection stroke from it; today's cell gets a dot. events,
 * fastingRepository and todayCalendar must be set before the RecyclerView first queries the
 * adapter.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.DimensionUtils;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import tracker.FastingTrackerViewModel;
import libraryversion.GenericCallback;

import java.util.ArrayList;

public final class RamadanCalendarAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by Event.getDayOfWeek() - 1, so day-of-week values must run from 1 for Sunday to 7
     * for Saturday.
     */
    public final String[] weekdayNames = {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};
    /**
     * Index 0 tints status 1, and index 1 tints every other non-zero status; the month screen uses
     * the same two values for its section backgrounds.
     */
    public final int[] statusColors = {Color.parseColor("#d6f8ca"), Color.parseColor("#f8caca")};
    public final Context context;
    public final LayoutInflater inflater;
    public final int dateAdjustment;
    public ArrayList events;
    public FastingTrackerViewModel fastingRepository;
    public IslamicCalendar todayCalendar;
    public int selectedPosition = 0;
    public GenericCallback dayClickListener;

    public RamadanCalendarAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Computed once at construction and subtracted from every day's converted date in
        // onBindViewHolder.
        this.dateAdjustment = com.google.android.gms.internal.ads.c_2.c(context, "Muslim&QuranProData", 0, 0, "islamic_date_adjustment");
    }

    @Override
    public final int getItemCount() {
        return events.size();
    }
    @Override
    public final int getItemViewType(int position) {
        // The view type is the day number itself: -1 gives the blank holder, and every other day
        // number goes to CalendarDayViewHolder.
        return ((Event) events.get(position)).getDay();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_calendar_day, parent, false);
        
        if (viewType == -1) {
            RamadanSimpleViewHolder simpleHolder = new RamadanSimpleViewHolder(view);
            simpleHolder.titleText = view.findViewById(R.id.date);
            simpleHolder.dividerView = view.findViewById(R.id.stroke);
            simpleHolder.accentView = view.findViewById(R.id.color);
            simpleHolder.badgeView = view.findViewById(R.id.dot);
            return simpleHolder;
        }
        // The day holder keeps this adapter, and onBindViewHolder reads events, colours and
        // context back through dayHolder.adapter.
        return new CalendarDayViewHolder(this, view);
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == -1) {
            RamadanSimpleViewHolder simpleHolder = (RamadanSimpleViewHolder) holder;
            // Blank cells clear the text and hide all four views.
            simpleHolder.titleText.setText("");
            simpleHolder.titleText.setVisibility(View.GONE);
            simpleHolder.dividerView.setVisibility(View.GONE);
            simpleHolder.accentView.setVisibility(View.GONE);
            simpleHolder.badgeView.setVisibility(View.GONE);
            return;
        }

        CalendarDayViewHolder dayHolder = (CalendarDayViewHolder) holder;
        View dotView = dayHolder.dotView;
        View strokeView = dayHolder.strokeView;
        TextView dateText = dayHolder.dateText;
        View colorView = dayHolder.colorView;


        RamadanCalendarAdapter adapter = dayHolder.adapter;

        ArrayList events = adapter.events;
        int[] statusColors = adapter.statusColors;
        Context context = adapter.context;


        Event event = (Event) events.get(position);
        // The cleared calendar has no time of day, so the converted instant is midnight of that
        // Islamic day.
        Calendar islamicCalendar = HomeUtils.newClearedIslamicCalendar();
        islamicCalendar.set(Calendar.DAY_OF_MONTH, event.getDay());
        islamicCalendar.set(Calendar.MONTH, event.getMonth());
        islamicCalendar.set(Calendar.YEAR, event.getYear());


        // Undo the user's Islamic date adjustment to get the stored Gregorian day
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.setTime(islamicCalendar.getTime());
        // Example: with dateAdjustment 1, the cell for Islamic day 10 looks up the Gregorian date
        // one day before that day's plain conversion.
        calendar.add(java.util.Calendar.DAY_OF_MONTH, -adapter.dateAdjustment);


        // Status 0 draws as unmarked, 1 uses statusColors[0], and any other value uses
        // statusColors[1].
        int status = adapter.fastingRepository.getFastingStatus(calendar.getTime());


        TextView dayText = dayHolder.dayText;
        // The weekday label is filled only when the holder has made it visible.
        if (dayText.getVisibility() == View.VISIBLE) {
            dayText.setText(adapter.weekdayNames[event.getDayOfWeek() - 1]);
        }


        dateText.setText(event.getDay() + "");


        Calendar todayCalendar = adapter.todayCalendar;
        if (todayCalendar.get(Calendar.YEAR) == event.getYear() && todayCalendar.get(Calendar.MONTH) == event.getMonth() && todayCalendar.get(Calendar.DAY_OF_MONTH) == event.getDay()) {
            dotView.setVisibility(View.VISIBLE);
        } else {
            dotView.setVisibility(View.GONE);
        }

        // The selected cell shows a 1.5 dp stroke coloured by status. Other cells set the stroke
        // view INVISIBLE, so it keeps its layout space.
        if (position == adapter.selectedPosition) {
            strokeView.setVisibility(View.VISIBLE);
            GradientDrawable strokeBg = (GradientDrawable) strokeView.getBackground();

            if (status == 0) {
                strokeBg.setStroke(Math.round(DimensionUtils.dpToPx(context, 1.5F)), context.getColor(R.color.ramadan_primary));
                dateText.setTextColor(Color.parseColor("#333333"));
                // A selected status-0 cell drops its background entirely, whereas unselected
                // status-0 cells use bg_calendar_day.
                colorView.setBackground(null);
                colorView.setBackgroundTintList(null);
            } else if (status == 1) {
                strokeBg.setStroke(Math.round(DimensionUtils.dpToPx(context, 1.5F)), statusColors[0]);
                dateText.setTextColor(Color.parseColor("#5e5e5e"));
                colorView.setBackground(context.getDrawable(R.drawable.bg_16_corners));
                colorView.setBackgroundTintList(ColorStateList.valueOf(statusColors[0]));
            } else {
                strokeBg.setStroke(Math.round(DimensionUtils.dpToPx(context, 1.5F)), statusColors[1]);
                dateText.setTextColor(Color.parseColor("#5e5e5e"));
                colorView.setBackground(context.getDrawable(R.drawable.bg_16_corners));
                colorView.setBackgroundTintList(ColorStateList.valueOf(statusColors[1]));
            }
        } else {
            strokeView.setVisibility(View.INVISIBLE);

            if (status == 0) {
                dateText.setTextColor(Color.parseColor("#333333"));
                colorView.setBackground(context.getDrawable(R.drawable.bg_calendar_day));
                colorView.setBackgroundTintList(null);
            } else if (status == 1) {
                dateText.setTextColor(Color.parseColor("#5e5e5e"));
                colorView.setBackground(context.getDrawable(R.drawable.bg_16_corners));
                colorView.setBackgroundTintList(ColorStateList.valueOf(statusColors[0]));
            } else {
                dateText.setTextColor(Color.parseColor("#5e5e5e"));
                colorView.setBackground(context.getDrawable(R.drawable.bg_16_corners));
                colorView.setBackgroundTintList(ColorStateList.valueOf(statusColors[1]));
            }
        }
    }
}
