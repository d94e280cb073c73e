/*
 * Routes clicks on the prayer timings settings screen by an action code fixed at construction.
 * Actions 1 to 4 open settings lists 0 to 3, and action 5 closes the screen through its navigator.
 * Action 0 opens the calculation method fragment as page 2. Any other code opens the location
 * bottom sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet;

public final class PrayerSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final PrayerTimingsSettingFragment fragment;

    public PrayerSettingsClickListener(PrayerTimingsSettingFragment prayerTimingsSettingFragment, int n) {
        this.action = n;
        this.fragment = prayerTimingsSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // The default branch is listed first, but it only runs for codes outside 0 to 5.
            default: {
                Fragment fragment = this.fragment;
                DialogFragment sheet = new LocationBottomSheet();
                // Only show the sheet if it is not already attached
                if (fragment.getChildFragmentManager().findFragmentByTag("LocationBottomSheet") == null) {
                    // The tag check stops repeated taps from stacking several copies of the sheet.
                    sheet.show(fragment.getChildFragmentManager(), "LocationBottomSheet");
                }
                return;
            }
            case 5: {
                this.fragment.navigator.close();
                return;
            }
            case 4: {
                this.fragment.openSettingsList(3);
                return;
            }
            case 3: {
                this.fragment.openSettingsList(2);
                return;
            }
            case 2: {
                this.fragment.openSettingsList(1);
                return;
            }
            case 1: {
                this.fragment.openSettingsList(0);
                return;
            }
            // Case 0 has no body, so it falls out of the switch to the code below, which opens the
            // calculation method fragment.
            case 0: 
        }
        PrayerCalculationMethodFragment prayerCalculationMethodFragment = new PrayerCalculationMethodFragment();
        this.fragment.navigator.openFragment(prayerCalculationMethodFragment, 2);
    }
}
