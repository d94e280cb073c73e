/*
 * Applies the value chosen in a number picker dialog to the custom calculation method. The
 * picker's value is an index into one of two option lists, and pickerType chooses the list, the
 * field set and the text view updated. After any type it saves the settings and closes the dialog.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;
import android.widget.NumberPicker;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.util.ArrayList;

public final class NumberPickerConfirmListener implements View.OnClickListener {
    public final ArrayList angleOptions;
    public final ArrayList minuteOptions;
    public final CustomCalculationMethodFragment fragment;
    public final NumberPicker picker;
    public final int pickerType;
    public final AppSharedPreferences settingsStore;

    public NumberPickerConfirmListener(CustomCalculationMethodFragment fragment, NumberPicker picker, int pickerType, ArrayList angleOptions, ArrayList minuteOptions, AppSharedPreferences settingsStore) {
        this.fragment = fragment;
        this.picker = picker;
        this.pickerType = pickerType;
        this.angleOptions = angleOptions;
        this.minuteOptions = minuteOptions;
        this.settingsStore = settingsStore;
    }

    @Override
    public final void onClick(View view) {
        // The picker returns an index, not the value itself; value 2 picks the third entry of the
        // list. The picker's range must fit the list size, or get() throws.
        int value = this.picker.getValue();
        int pickerType = this.pickerType;
        ArrayList angleOptions = this.angleOptions;
        // Types 0, 1 and 3 read angleOptions as Double; types 2 and 4 read minuteOptions as
        // Integer.
        if (pickerType == 0) {
            this.fragment.prayerTimeSettings.getPrayerCustomMethod().setFajrAngle((Double) angleOptions.get(value));
            this.fragment.bindings.fajrValue.setText(angleOptions.get(value) + "°");
        } else if (pickerType == 1) {
            this.fragment.prayerTimeSettings.getPrayerCustomMethod().setMaghribAngle((Double) angleOptions.get(value));
            // maghribValue shows either the angle or the minutes, depending on which mode the
            // picker edited.
            this.fragment.bindings.maghribValue.setText(angleOptions.get(value) + "°");
        } else {
            ArrayList minuteOptions = this.minuteOptions;
            if (pickerType == 2) {
                this.fragment.prayerTimeSettings.getPrayerCustomMethod().setMaghribMinutes(((Integer) minuteOptions.get(value)).intValue());
                this.fragment.bindings.maghribValue.setText(this.fragment.getResources().getQuantityString(R.plurals.minute, ((Integer) minuteOptions.get(value)).intValue(), minuteOptions.get(value)));
            } else if (pickerType == 3) {
                this.fragment.prayerTimeSettings.getPrayerCustomMethod().setIshaAngle((Double) angleOptions.get(value));
                this.fragment.bindings.ishaValue.setText(angleOptions.get(value) + "°");
            } else if (pickerType == 4) {
                this.fragment.prayerTimeSettings.getPrayerCustomMethod().setIshaMinutes(((Integer) minuteOptions.get(value)).intValue());
                this.fragment.bindings.ishaValue.setText(this.fragment.getResources().getQuantityString(R.plurals.minute, ((Integer) minuteOptions.get(value)).intValue(), minuteOptions.get(value)));
            }
        }
        // Runs for every type, including codes above 4 that change no field, so the dialog always
        // closes after a save.
        this.settingsStore.setPrayerTimingsSettings(this.fragment.prayerTimeSettings);
        this.fragment.dialog.dismiss();
    }
}
