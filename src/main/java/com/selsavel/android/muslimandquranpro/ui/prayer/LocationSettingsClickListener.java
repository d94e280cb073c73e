/*
 * Handles a dialog button click in the prayer timings settings fragment by opening a system
 * settings screen. The screen is chosen by comparing the dialog's title text with two string
 * resources. The device-location title opens the location source settings, and the app-location
 * title opens this app's details page. The action code fixed at construction picks the request
 * code passed to startActivityForResult, and the fragment receives that code when the user comes
 * back.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.selsavel.android.muslimandquranpro.R;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PrayerTimingsSettingFragment fragment;

    public LocationSettingsClickListener(PrayerTimingsSettingFragment prayerTimingsSettingFragment, int n) {
        this.action = n;
        this.fragment = prayerTimingsSettingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Action 0 sends the location settings screen with request code 1005. Every other action
        // uses 1007 for both screens.
        switch (this.action) {
            case 0: {
                PrayerTimingsSettingFragment fragment = this.fragment;
                // The comparison ignores case. A title that matches neither string opens nothing,
                // and the click just returns.
                if (fragment.dialogTitle.getText().toString().equalsIgnoreCase(fragment.getString(R.string.turn_on_device_location))) {
                    fragment.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1005);
                } else if (fragment.dialogTitle.getText().toString().equalsIgnoreCase(fragment.getString(R.string.enable_your_location))) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package URI aims the app details screen at this app's own package name.
                    intent.setData(Uri.fromParts("package", fragment.activity.getPackageName(), null));
                    fragment.startActivityForResult(intent, 1007);
                }
                return;
            }
            default: {
                PrayerTimingsSettingFragment fragment = this.fragment;
                if (fragment.dialogTitle.getText().toString().equalsIgnoreCase(fragment.getString(R.string.turn_on_device_location))) {
                    fragment.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1007);
                } else if (fragment.dialogTitle.getText().toString().equalsIgnoreCase(fragment.getString(R.string.enable_your_location))) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", fragment.activity.getPackageName(), null));
                    fragment.startActivityForResult(intent, 1007);
                }
                return;
            }
        }
    }
}
