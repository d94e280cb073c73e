/*
 * Reacts to a NumberPicker coming to rest by storing the chosen year on its owner. The owner is
 * the Ramadan timings activity for type 0 or the calendar year sheet for any other type. It then
 * reloads the timings or notifies the sheet's listener.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.widget.NumberPicker;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalenderYearBottomSheet;

public final class RamadanPickerScrollListener implements NumberPicker.OnScrollListener {
    public final int targetType;
    public final Object owner;

    public RamadanPickerScrollListener(Object owner, int targetType) {
        this.targetType = targetType;
        this.owner = owner;
    }

    @Override
    public void onScrollStateChange(NumberPicker numberPicker, int i) {
        switch (targetType) {
            case 0:
                RamadanTimingsActivity activity = (RamadanTimingsActivity) owner;
                // Only the idle state is handled, so the year is read once when scrolling stops
                // rather than for each value passed.
                if (i == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    int selectedIndex = numberPicker.getValue();
                    // Picker values start at 1, so value 1 maps to years[0].
                    activity.selectedYear = Integer.parseInt(activity.years[selectedIndex - 1]);
                    activity.loadRamadanTimings();
                }
                break;
            default:
                CalenderYearBottomSheet bottomSheet = (CalenderYearBottomSheet) owner;
                if (i == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    int selectedPosition = numberPicker.getValue();

                    // pickerType 0 reads the Gregorian year labels and any other value reads the
                    // Hijri ones, with the same 1-based offset.
                    if (bottomSheet.pickerType == 0) {
                        bottomSheet.selectedYear = Integer.parseInt(bottomSheet.gregorianYears[selectedPosition - 1]);

                    } else {
                        bottomSheet.selectedYear = Integer.parseInt(bottomSheet.hijriYears[selectedPosition - 1]);

                    }
                    bottomSheet.listener.onYearSelected(bottomSheet.selectedYear);
                }

                break;
        }
    }
}
