/*
 * Opens a system settings screen from the location alert's positive button. The activity's current
 * heading text picks the screen: the turn-on-location heading opens location source settings with
 * request code 1005. The enable-your-location heading opens this app's details page with request
 * code 1007. Any other heading does nothing. Both option values run the same steps.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationActivity;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final LocationActivity activity;
    public final int option;

    public LocationSettingsClickListener(LocationActivity locationActivity, int i) {
        this.option = i;
        this.activity = locationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.option) {
            case 0:
                LocationActivity locationActivity = this.activity;
                // Headings are compared ignoring case against the localized strings, so the
                // heading must have been set from the same resources.
                if (locationActivity.headingText.getText().toString().equalsIgnoreCase(locationActivity.getString(R.string.turn_on_device_location))) {
                    locationActivity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1005);
                    return;
                } else if (locationActivity.headingText.getText().toString().equalsIgnoreCase(locationActivity.getString(R.string.enable_your_location))) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // A package URI built from this app's own name makes the details screen open
                    // for this app.
                    intent.setData(Uri.fromParts("package", locationActivity.getPackageName(), null));
                    locationActivity.startActivityForResult(intent, 1007);
                    return;
                } else {
                    return;
                }
            default:
                LocationActivity locationActivity2 = this.activity;
                if (locationActivity2.headingText.getText().toString().equalsIgnoreCase(locationActivity2.getString(R.string.turn_on_device_location))) {
                    locationActivity2.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1005);
                    return;
                } else if (locationActivity2.headingText.getText().toString().equalsIgnoreCase(locationActivity2.getString(R.string.enable_your_location))) {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent2.setData(Uri.fromParts("package", locationActivity2.getPackageName(), null));
                    locationActivity2.startActivityForResult(intent2, 1007);
                    return;
                } else {
                    return;
                }
        }
    }
}
