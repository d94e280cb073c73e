/*
 * Orders calendar events with two EntrySorter kinds applied one after the other, and checks the
 * month/date order that results.
 */
package app.recordings;

import static org.junit.Assert.assertEquals;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class EntrySorterTest {
    private static Event event(int month, int date) {
        Event event = new Event();
        event.setGregorianMonth(month);
        event.setGregorianDate(date);
        return event;
    }

    @Test
    public void eventsScreenSortPutsEventsInCalendarOrder() {
        List<Event> events =
                new ArrayList<>(Arrays.asList(event(3, 20), event(1, 30), event(3, 2), event(1, 15)));
        // As IslamicEventsActivity sorts them: by date, then (stably) by month.
        Collections.sort(events, new EntrySorter(12));
        // Collections.sort is stable. Sorting by date first gives 3/2 1/15 3/20 1/30, and the
        // month sort then keeps that date order within each month: 1/15 1/30 3/2 3/20.
        Collections.sort(events, new EntrySorter(13));
        StringBuilder order = new StringBuilder();
        for (Event e : events) {
            order.append(e.getGregorianMonth()).append('/').append(e.getGregorianDate()).append(' ');
        }
        // Each event is printed as month/date followed by a space, hence the trailing space.
        assertEquals("1/15 1/30 3/2 3/20 ", order.toString());
    }
}
