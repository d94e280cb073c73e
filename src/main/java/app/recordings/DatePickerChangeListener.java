/*
 * Keeps the day range on the filter sheet in step with picker changes. Mode 0 passes a new year to
 * updateDaysForYear. Any other mode treats newVal as a 1-based month and gives setDayRange the
 * first and last selectable day for the year value read from binding.f. The text in binding.g
 * decides which calendar computes the month length, and the month matching maxDate or
 * islamicCalendar is capped at that calendar's day.
 */
package app.recordings;

import android.icu.util.IslamicCalendar;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.FilterBottomSheet;

import java.util.Calendar;

public final class DatePickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final int mode;
    public final FilterBottomSheet sheet;

    public DatePickerChangeListener(FilterBottomSheet sheet, int index) {
        this.mode = index;
        this.sheet = sheet;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (this.mode) {
            case 0:
                sheet.updateDaysForYear(newVal);
                return;
            default:
                FilterBottomSheet sheet = this.sheet;
                // When binding.g's text equals the islamic_calender string (ignoring case), month
                // lengths come from java.util.Calendar; otherwise they come from the ICU
                // IslamicCalendar below.
                if (((TextView) sheet.binding.g).getText().toString().equalsIgnoreCase(sheet.getString(R.string.islamic_calender))) {
                    // A value of 622 with month 7 starts the range at 16 instead of 1, and the end
                    // is still that month's full length.
                    if (((NumberPicker) sheet.binding.f).getValue() == 622 && newVal == 7) {
                        Calendar calendar = Calendar.getInstance();
                        // clear() drops the current time so only the fields set below count.
                        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based,
                        // hence newVal - 1.
                        calendar.clear();
                        calendar.set(1, ((NumberPicker) sheet.binding.f).getValue());
                        calendar.set(2, newVal - 1);
                        calendar.set(5, 1);
                        sheet.setDayRange(16, calendar.getActualMaximum(5));
                        return;
                    } else if (((NumberPicker) sheet.binding.f).getValue() == sheet.maxDate.get(1) && newVal == sheet.maxDate.get(2) + 1) {
                        sheet.setDayRange(1, sheet.maxDate.get(5));
                        return;
                    } else {
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.clear();
                        calendar2.set(1, ((NumberPicker) sheet.binding.f).getValue());
                        calendar2.set(2, newVal - 1);
                        calendar2.set(5, 1);
                        // getActualMaximum(5) is the month length, for example 28 for February in
                        // a non-leap year.
                        sheet.setDayRange(1, calendar2.getActualMaximum(5));
                        return;
                    }
                }
                // Same cap as above, checked against islamicCalendar.
                if (((NumberPicker) sheet.binding.f).getValue() == sheet.islamicCalendar.get(1) && newVal == sheet.islamicCalendar.get(2) + 1) {
                    sheet.setDayRange(1, sheet.islamicCalendar.get(5));
                    return;
                }
                // IslamicCalendar takes a zero-based month too, so newVal - 1 again.
                IslamicCalendar islamicCalendar = new IslamicCalendar(((NumberPicker) sheet.binding.f).getValue(), newVal - 1, 1);
                sheet.setDayRange(1, islamicCalendar.getActualMaximum(5));
                return;
        }
    }
}
