/*
 * Refreshes the DateConverterBottomSheet preview when a NumberPicker stops scrolling. Every mode
 * does the same thing: it calls updatePreview only on SCROLL_STATE_IDLE.
 */
package app.calendar;

import android.widget.NumberPicker;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.DateConverterBottomSheet;

public final class DateConverterScrollListener implements NumberPicker.OnScrollListener {
    public final DateConverterBottomSheet sheet;
    public final int mode;

    public DateConverterScrollListener(DateConverterBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public void onScrollStateChange(NumberPicker numberPicker, int i) {
        switch (mode) {
            case 0 -> {
                if (i == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    sheet.updatePreview();
                }
            }
            case 1 -> {
                if (i == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    sheet.updatePreview();
                }
            }
            default -> {
                if (i == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    sheet.updatePreview();
                }
            }
        }
    }
}
