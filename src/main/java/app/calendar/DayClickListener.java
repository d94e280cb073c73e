package app.calendar;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

/**
 * A tap on a day of the calendar screen's month list: the day becomes the selected one and the
 * screen shows it and scrolls its events to that day.
 */
public final class DayClickListener {
    public final CalendarMonthActivity activity;

    public DayClickListener(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    public void onDayClick(int position) {
        if (position < 0 || position >= activity.getEvents().size()) {
            return;
        }
        Event event = activity.getEvents().get(position);
        CalendarAdapter adapter = activity.getMonthAdapter();
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        activity.onEventSelected(event);
    }
}
