/*
 * Receives the results of CreateEventClickListener's save: onEventAdded with the inserted event,
 * or onEventUpdated after an existing event is rewritten.
 */
package app.calendar;

import app.events.CalendarEvent;

public interface EventChangeListener {
    void onEventAdded(CalendarEvent event);

    void onEventUpdated();
}
