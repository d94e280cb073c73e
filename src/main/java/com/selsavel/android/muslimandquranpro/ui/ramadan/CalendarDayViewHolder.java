/*
 * Binds one day cell of the Ramadan fasting calendar grid and handles taps on it. The constructor
 * looks up the cell's views and tints the dot with the Ramadan primary colour. A tap goes through
 * the adapter's day callback, whose delegate is the month holder. It marks the tapped position as
 * selected, redraws the grid, shows the tapped event's fasting date in the month activity and
 * reloads that activity's current Hijri month.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.content.res.ColorStateList;
import android.icu.util.IslamicCalendar;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

import libraryversion.GenericCallback;

public final class CalendarDayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final View strokeView;
    public final View colorView;
    public final View dotView;
    public final TextView dayText;
    public final TextView dateText;
    public final RamadanCalendarAdapter adapter;
    public CalendarDayViewHolder(RamadanCalendarAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ConstraintLayout rootLayout = itemView.findViewById(R.id.root);
        dayText = itemView.findViewById(R.id.tvDay);
        dateText = itemView.findViewById(R.id.date);
        strokeView = itemView.findViewById(R.id.stroke);
        colorView = itemView.findViewById(R.id.color);
        dotView = itemView.findViewById(R.id.dot);

        new ConstraintLayout.LayoutParams(-2, -2);
        // The tint is read from the adapter's context, so the adapter must already hold a context
        // when the holder is built.
        dotView.setBackgroundTintList(ColorStateList.valueOf(adapter.context.getColor(R.color.ramadan_primary)));
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        GenericCallback dayClickListener = adapter.dayClickListener;
        if (dayClickListener != null) {
            int position = getAdapterPosition();
            // The selection is written on the adapter held by the callback's delegate, and
            // notifyDataSetChanged redraws every cell so the previously selected day loses its
            // highlight.
            CalendarControl monthHolder = (CalendarControl) dayClickListener.delegate;
            RamadanCalendarAdapter monthAdapter = monthHolder.adapter;
            monthAdapter.selectedPosition = position;
            monthAdapter.notifyDataSetChanged();
            CalendarEventHandler listener = monthHolder.eventHandler;
            Event event = monthHolder.events.get(position);
            FastingTrackerCalendarMonthActivity activity = (FastingTrackerCalendarMonthActivity) listener;
            activity.showFastingDate(event.getYear(), event.getMonth(), event.getDay());

            // Rebuild the displayed month starting from its first day
            IslamicCalendar calendar = new IslamicCalendar();
            // clear() drops the current time, so only the year, the month and day 1 are set before
            // the weekday is read.
            calendar.clear();
            calendar.set(IslamicCalendar.YEAR, activity.islamicCalendar.get(IslamicCalendar.YEAR));
            calendar.set(IslamicCalendar.MONTH, activity.islamicCalendar.get(IslamicCalendar.MONTH));
            calendar.set(IslamicCalendar.DATE, 1);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so % 7 maps Saturday to 0 and
            // leaves the other days as 1 to 6.
            activity.loadMonthDays(calendar.get(IslamicCalendar.DAY_OF_WEEK) % 7, calendar);
        }
    }
}
