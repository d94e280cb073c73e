/*
 * Shows one Islamic month as a seven-column grid of day cells backed by RamadanCalendarAdapter.
 * The constructor inflates the layout, wires the grid and calls loadMonth. loadMonth rebuilds the
 * cell list, applies the user's Islamic date adjustment from preferences, and hands the list,
 * today's shifted date and the fasting view model to the adapter.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.content.Context;
import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tracker.FastingTrackerViewModel;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

import java.util.ArrayList;

import libraryversion.GenericCallback;

public final class CalendarControl extends LinearLayout {

    /**
     * Stays null until setEventHandler is called; CalendarPagerAdapter sets it right after
     * construction.
     */
    public CalendarEventHandler eventHandler = null;
    /**
     * Holds one cell per grid position: leading blank cells first, then one cell per day. The
     * adapter receives this same list object, so clearing it in loadMonth also empties the
     * adapter's data until it is refilled.
     */
    public final ArrayList<Event> events = new ArrayList<>();

    public final RamadanCalendarAdapter adapter;
    public final FastingTrackerViewModel viewModel;
    public final AppSharedPreferences preferences;

    public CalendarControl(Context context, int year, int month, FastingTrackerViewModel fastingTrackerViewModel) {
        super(context);

        viewModel = fastingTrackerViewModel;
        preferences = new AppSharedPreferences(context, 0);

        adapter = new RamadanCalendarAdapter(context);
        adapter.dayClickListener = new GenericCallback(this, 9);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.control_calendar, this);

        RecyclerView gvCalendar = findViewById(R.id.calendar_grid);
        gvCalendar.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        gvCalendar.setLayoutManager(layoutManager);
        gvCalendar.setItemAnimator(new DefaultItemAnimator());
        gvCalendar.setAdapter(adapter);

        loadMonth(year, month, true);
    }

    /**
     * month is the zero-based ICU month index of the Islamic year. When updateSelectedIndex is
     * true, the adapter's selection moves to today's cell if today falls in this month, and
     * otherwise to the cell for day 1.
     */
    public final void loadMonth(int year, int month, boolean updateSelectedIndex) {
        events.clear();
        Calendar cal = new IslamicCalendar();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, 1);
        int adjustment = preferences.getIslamicDateAdjustment();
        // DAY_OF_WEEK starts at 1 for Sunday, so subtracting one gives a Sunday-first column, and
        // the adjustment then shifts it; a month starting on Wednesday (4) with adjustment 1 gives
        // column 2.
        int startDayOfMonth = cal.get(Calendar.DAY_OF_WEEK) - 1 - adjustment;
        // The result is wrapped into 0 to 6, so negative values and values of 7 or more map to a
        // valid column.
        startDayOfMonth = ((startDayOfMonth % 7) + 7) % 7;

        IslamicCalendar today = new IslamicCalendar();
        // Today's date is moved by the same adjustment so the highlighted day matches the shifted
        // grid.
        today.add(Calendar.DATE, adjustment);

        int pos = startDayOfMonth;
        // leading empty cells don't advance the day
        for (int day = 1; day <= cal.getActualMaximum(Calendar.DATE); ) {
            Event event = new Event();
            if (events.size() < startDayOfMonth) {
                // Day -1 marks a blank cell before the first of the month.
                event.setDay(-1);
                event.setEventDay(false);
                events.add(event);
            } else {
                event.setDay(day);
                event.setMonth(month);
                event.setYear(year);
                event.setBackgroundColor(-1);
                events.add(event);

                if (today.get(Calendar.YEAR) == year &&
                        today.get(Calendar.MONTH) == month &&
                        today.get(Calendar.DAY_OF_MONTH) == day) {
                    // pos becomes the grid index of today: with start column 3 and today the 10th,
                    // pos is 3 + 9 = 12.
                    pos += (day - 1);
                }
                day++;
            }
        }

        adapter.events = events;
        adapter.todayCalendar = today;
        adapter.fastingRepository = viewModel;
        adapter.notifyDataSetChanged();
        if (updateSelectedIndex)
            adapter.selectedPosition = pos;
    }

    public void setEventHandler(CalendarEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

}
