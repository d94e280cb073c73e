/*
 * Builds one month page of the Islamic calendar: a view holding a seven-column RecyclerView grid
 * whose adapter gets one Event per cell. The constructor wires the grid and calls showMonth.
 * showMonth can be called again to move the same view to another month. The stored date adjustment
 * shifts both the first day's column and the calendar used for today.
 */
package app.calendar;

import android.content.Context;
import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

import java.util.ArrayList;

import viewmodel.CalendarViewModel;

/**
 * One page of the Islamic calendar's month pager: a seven-column grid of the month's days,
 * shifted by the stored date adjustment, with today selected when the month holds it.
 */
public final class CalendarMonthPagerAdapter extends LinearLayout {

    /**
     * Only stored through setEventHandler; this view never calls it.
     */
    public CalendarSelectionListener eventHandler = null;
    public final ArrayList<Event> events = new ArrayList<>();

    public final CalendarAdapter adapter;
    public final CalendarViewModel viewModel;
    public final AppSharedPreferences preferences;

    public CalendarMonthPagerAdapter(Context context, int year, int month, CalendarViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        preferences = new AppSharedPreferences(context, 0);
        adapter = new CalendarAdapter(context, false);

        LayoutInflater.from(context).inflate(R.layout.control_calendar, this);
        RecyclerView grid = findViewById(R.id.calendar_grid);
        grid.setHasFixedSize(true);
        grid.setLayoutManager(new GridLayoutManager(context, 7));
        grid.setItemAnimator(new DefaultItemAnimator());
        grid.setAdapter(adapter);

        showMonth(year, month, true);
    }

    /**
     * Rebuilds the month's cells: blank cells (day -1) up to the first day's column, then one cell
     * a day. With updateSelected false the current selection is kept.
     */
    public final void showMonth(int year, int month, boolean updateSelected) {
        events.clear();
        Calendar first = new IslamicCalendar();
        first.set(Calendar.YEAR, year);
        first.set(Calendar.MONTH, month);
        first.set(Calendar.DATE, 1);
        int adjustment = preferences.getIslamicDateAdjustment();
        // DAY_OF_WEEK is 1 for Sunday. With adjustment 1, a Monday start gives 2 - 1 - 1 = 0, and
        // a Sunday start gives -1, wrapped to 6.
        int column = first.get(Calendar.DAY_OF_WEEK) - 1 - adjustment;
        // A single wrap keeps the column in 0..6 for any adjustment from -7 to 7.
        if (column < 0) {
            column += 7;
        } else if (column > 6) {
            column -= 7;
        }

        IslamicCalendar today = new IslamicCalendar();
        // Today moves by the same adjustment, so the selected day matches the shifted grid.
        today.add(Calendar.DATE, adjustment);

        for (int i = 0; i < column; i++) {
            Event blank = new Event();
            blank.setDay(-1);
            blank.setEventDay(false);
            events.add(blank);
        }
        // Stays on the first day's cell when the month does not hold today.
        int selected = column;
        for (int day = 1; day <= first.getActualMaximum(Calendar.DATE); day++) {
            Event event = new Event();
            event.setDay(day);
            event.setMonth(month);
            event.setYear(year);
            event.setBackgroundColor(-1);
            events.add(event);
            if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month
                    && today.get(Calendar.DAY_OF_MONTH) == day) {
                // Blanks come first, so day d sits at column + d - 1; with column 3, day 10 is
                // position 12.
                selected = column + day - 1;
            }
        }

        // The adapter shares this list, which the next showMonth clears and refills.
        adapter.events = events;
        adapter.islamicCalendar = today;
        // When false, the old position is kept even though it now indexes the new month's cells.
        if (updateSelected) {
            adapter.selectedPosition = selected;
        }
        adapter.notifyDataSetChanged();
    }

    public void setEventHandler(CalendarSelectionListener eventHandler) {
        this.eventHandler = eventHandler;
    }
}
