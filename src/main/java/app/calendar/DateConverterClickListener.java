/*
 * Handles the buttons of DateConverterBottomSheet. Mode 0 closes it; mode 1 swaps the converter
 * sides and then toggles the calendar type, and any other mode does the same two calls in the
 * reverse order. Both run only while isReady is false and set it to true first, so later clicks in
 * those modes do nothing until something else clears the flag.
 */
package app.calendar;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.DateConverterBottomSheet;

public final class DateConverterClickListener implements View.OnClickListener {
    public final DateConverterBottomSheet sheet;
    public final int mode;

    public DateConverterClickListener(DateConverterBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0 -> sheet.dismiss();
            case 1 -> {
                if (!sheet.isReady) {
                    sheet.isReady = true;
                    sheet.switchConverterSides();
                    sheet.toggleCalendarType();
                }
            }
            default -> {
                if (!sheet.isReady) {
                    sheet.isReady = true;
                    sheet.toggleCalendarType();
                    sheet.switchConverterSides();
                }
            }
        }
    }
}
