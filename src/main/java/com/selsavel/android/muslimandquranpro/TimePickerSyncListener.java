/*
 * Keeps the hour picker and AM/PM picker of a TimeBottomSheet in step. The kind chosen at
 * construction decides which picker this listener serves. Kind 0 sets AM/PM from the new hour:
 * below 12 means AM, 12 and above means PM. Any other kind moves the hour by twelve when the AM/PM
 * value changes.
 */
package com.selsavel.android.muslimandquranpro;

import android.widget.NumberPicker;

public final class TimePickerSyncListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final TimeBottomSheet sheet;

    public TimePickerSyncListener(TimeBottomSheet timeBottomSheet,int kind) {
        this.kind = kind;
        this.sheet = timeBottomSheet;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker,int oldVal,int newVal) {
        switch (this.kind) {
            case 0:
                // hour changed: keep the AM/PM picker in step
                TimeBottomSheet timeBottomSheet = this.sheet;
                if (newVal >= 12) {
                    // NumberPicker.setValue does not fire the change listener, so this update does
                    // not bounce back into the other branch.
                    timeBottomSheet.binding.amPmPicker.setValue(1);
                    return;
                } else {
                    timeBottomSheet.binding.amPmPicker.setValue(0);
                    return;
                }
            default:
                // AM/PM changed: shift the hour by twelve
                TimeBottomSheet timeBottomSheet2 = this.sheet;
                // For example, switching AM/PM to 0 at hour 21 sets the hour to 9, and switching
                // back to 1 restores 21.
                if (newVal == 0) {
                    timeBottomSheet2.binding.hourPicker.setValue(timeBottomSheet2.binding.hourPicker.getValue() - 12);
                    return;
                } else {
                    timeBottomSheet2.binding.hourPicker.setValue(timeBottomSheet2.binding.hourPicker.getValue() + 12);
                    return;
                }
        }
    }
}
