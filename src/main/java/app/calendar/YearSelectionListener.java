/*
 * Receives the year that YearSheetClickListener parses from the chosen picker entry.
 */
package app.calendar;

public interface YearSelectionListener {
    void onYearSelected(int year);
}
