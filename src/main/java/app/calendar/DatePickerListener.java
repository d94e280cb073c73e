/*
 * Reacts to NumberPicker changes in DateConverterBottomSheet and keeps the sheet's day range
 * valid. Kind 0 passes the new value to updateDaysForYear, and any other kind treats it as a
 * 1-based month for the year currently held by the tvIftarCounter picker. The sheet's title text
 * decides which calendar gives the month length: java.util.Calendar when it matches the
 * islamic_calender string, the ICU IslamicCalendar otherwise. Each branch ends in setDayRange with
 * a first and last day.
 */
package app.calendar;

import android.widget.NumberPicker;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.DateConverterBottomSheet;

import java.util.Calendar;

public final class DatePickerListener implements NumberPicker.OnValueChangeListener {

    public final int kind;
    public final DateConverterBottomSheet sheet;

    public DatePickerListener(DateConverterBottomSheet sheet, int i) {
        this.kind = i;
        this.sheet = sheet;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Kind is fixed per listener, so one sheet can attach one instance to each of its pickers.
        switch (kind) {
            case 0:
                this.sheet.updateDaysForYear(newVal);
                return;
            default:
                DateConverterBottomSheet sheet = this.sheet;
                // The comparison ignores case. The title text is the only switch between the two
                // calendar paths below.
                if (sheet.binding.fastingDuaTitle.getText().toString().equalsIgnoreCase(sheet.getString(R.string.islamic_calender))) {
                    // July 622 only offers days from the 16th onward
                    if (((NumberPicker) sheet.binding.tvIftarCounter).getValue() == 622 && newVal == 7) {
                        Calendar calendar = Calendar.getInstance();
                        // clear() drops the current time fields, so only the year, month and day
                        // set next count when the maximum is computed.
                        calendar.clear();
                        calendar.set(Calendar.YEAR, ((NumberPicker) sheet.binding.tvIftarCounter).getValue());
                        // Calendar months are 0-based, so picker month newVal is shifted down one.
                        // For example, newVal 2 in year 2024 gives MONTH 1, February, and
                        // getActualMaximum returns 29.
                        calendar.set(Calendar.MONTH, newVal - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        int month = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                        int mMinDate = 16;
                        sheet.setDayRange(mMinDate, month);
                    } else if (((NumberPicker) sheet.binding.tvIftarCounter).getValue() == sheet.maxDate.get(Calendar.YEAR) && newVal == sheet.maxDate.get(Calendar.MONTH) + 1) {
                        // When the picked year and month equal maxDate's, the last day offered is
                        // maxDate's day rather than the month length, so days after maxDate cannot
                        // be chosen.
                        int mMinDate = 1;
                        sheet.setDayRange(mMinDate, sheet.maxDate.get(Calendar.DATE));
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        calendar.clear();
                        calendar.set(Calendar.YEAR, ((NumberPicker) sheet.binding.tvIftarCounter).getValue());
                        calendar.set(Calendar.MONTH, newVal - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        int month = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                        int mMinDate = 1;
                        sheet.setDayRange(mMinDate, month);
                    }
                } else {
                    // This is the same cap on the other calendar path: in hijriCalendar's own year
                    // and month, days stop at hijriCalendar's date.
                    if (((NumberPicker) sheet.binding.tvIftarCounter).getValue() == sheet.hijriCalendar.get(android.icu.util.IslamicCalendar.YEAR) && newVal == sheet.hijriCalendar.get(android.icu.util.IslamicCalendar.MONTH) + 1) {
                        int mMinDate = 1;
                        sheet.setDayRange(mMinDate, sheet.hijriCalendar.get(android.icu.util.IslamicCalendar.DATE));
                    } else {
                        // The ICU IslamicCalendar constructor also takes a 0-based month, hence
                        // newVal - 1. The day is 1 only to anchor the date before the month's
                        // actual maximum is read.
                        android.icu.util.IslamicCalendar islamicCalendar = new android.icu.util.IslamicCalendar(((NumberPicker) sheet.binding.tvIftarCounter).getValue(), newVal - 1, 1);
                        int days = islamicCalendar.getActualMaximum(android.icu.util.IslamicCalendar.DAY_OF_MONTH);
                        int mMinDate = 1;
                        sheet.setDayRange(mMinDate, days);
                    }
                }
                return;
        }
    }
}
