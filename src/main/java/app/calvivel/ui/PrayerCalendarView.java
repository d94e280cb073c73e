/*
 * Month grid view that shows one cell per weekday slot in a seven-column RecyclerView. The
 * constructor wires a CalendarDayAdapter, whose cell clicks go to a TaggedAdapter holding this
 * view, inflates the layout and fills the grid once through refreshMonth. refreshMonth rebuilds
 * the shared days list with leading blank cells plus one Event per day. It hands that list,
 * today's date and the callback to the adapter and can mark today's cell as selected.
 */
package app.calvivel.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.TaggedAdapter;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import com.selsavel.android.muslimandquranpro.ui.ramadan.CalendarEventHandler;

import java.util.ArrayList;
import java.util.Calendar;

import viewmodel.PrayerScheduler;

public final class PrayerCalendarView extends LinearLayout {

    public final ArrayList days = new ArrayList<>();

    public CalendarEventHandler eventHandler = null;
    public final CalendarDayAdapter adapter;
    public final PrayerScheduler callback;

    public PrayerCalendarView(Context context, int year, int month, PrayerScheduler callback) {
        super(context);
        this.callback = callback;

        SharedPreferences sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        CalendarDayAdapter calendarDayAdapter = new CalendarDayAdapter(context, false);
        this.adapter = calendarDayAdapter;
        calendarDayAdapter.cellAdapter = new TaggedAdapter(this, 16);

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.control_calendar, this);
        RecyclerView mGrid = (RecyclerView) findViewById(R.id.calendar_grid);
        mGrid.setHasFixedSize(true);
        mGrid.setLayoutManager(new GridLayoutManager(getContext(), 7));
        mGrid.setItemAnimator(new DefaultItemAnimator());
        mGrid.setAdapter(adapter);
        refreshMonth(year, month, true);
    }

    public final void refreshMonth(int year, int month, boolean emitEvent) {
        days.clear();

        Calendar mCalendar = Calendar.getInstance();
        final Calendar calToday = Calendar.getInstance();

        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday, so this is the number of blank cells before day 1,
        // with Sunday as the first column; a month starting on Wednesday gets 3.
        int startDayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;

        // leading blank cells do not consume a day of the month
        for (int i = 1; i <= mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); ) {
            Event event = new Event();
            if (days.size() < startDayOfWeek) {
                // Day -1 marks a blank filler cell.
                event.setDay(-1);
                event.setEventDay(false);
                days.add(event);
            } else {
                event.setDay(i);
                event.setMonth(month);
                event.setYear(year);
                event.setBackgroundColor(Color.WHITE);
                days.add(event);

                if (calToday.get(Calendar.YEAR) == year && calToday.get(Calendar.MONTH) == month && calToday.get(Calendar.DAY_OF_MONTH) == i) {
                    // Turns the blank count into today's grid index: with 3 blanks and today the
                    // 10th it becomes 12. The list already holds 13 cells by then, so no extra
                    // blanks are added.
                    startDayOfWeek += (i - 1);
                }
                i++;
            }
        }

        adapter.events = days;
        adapter.selectedDate = calToday;
        adapter.recordProvider = callback;
        adapter.notifyDataSetChanged();

        // If today is outside this month, the value is still the blank count, which selects day
        // 1's cell.
        if (emitEvent) {
            adapter.selectedPosition = startDayOfWeek;
        }
    }

    public void setEventHandler(CalendarEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }
}
