package app.calendar;

/**
 * The Islamic calendar screen as its month views know it; a month view only stores it through
 * setEventHandler.
 */
public interface CalendarSelectionListener {
}
