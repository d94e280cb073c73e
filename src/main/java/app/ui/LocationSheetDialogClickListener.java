/*
 * Opens a system settings screen from the bottom sheet's location alert. The sheet's alertHeading
 * text picks the target: the turn-on-location heading opens location source settings, and the
 * enable-your-location heading opens this app's details page. Any other heading does nothing.
 * Because the sheet itself starts the activity, results return to the sheet with the request code
 * used.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet;

public final class LocationSheetDialogClickListener implements DialogInterface.OnClickListener {
    public final LocationBottomSheet sheet;
    public final int option;

    public LocationSheetDialogClickListener(LocationBottomSheet locationBottomSheet, int i) {
        this.option = i;
        this.sheet = locationBottomSheet;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.option) {
            case 0:
                LocationBottomSheet locationBottomSheet = this.sheet;
                if (locationBottomSheet.alertHeading.getText().toString().equalsIgnoreCase(locationBottomSheet.getString(R.string.turn_on_device_location))) {
                    // Option 0 starts location source settings with request code 1005.
                    locationBottomSheet.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1005);
                    return;
                } else if (locationBottomSheet.alertHeading.getText().toString().equalsIgnoreCase(locationBottomSheet.getString(R.string.enable_your_location))) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package name comes from the host activity, since the URI must name this
                    // app.
                    intent.setData(Uri.fromParts("package", locationBottomSheet.hostActivity.getPackageName(), null));
                    locationBottomSheet.startActivityForResult(intent, 1007);
                    return;
                } else {
                    return;
                }
            default:
                LocationBottomSheet locationBottomSheet2 = this.sheet;
                if (locationBottomSheet2.alertHeading.getText().toString().equalsIgnoreCase(locationBottomSheet2.getString(R.string.turn_on_device_location))) {
                    // In this branch, location source settings are started with request code 1007,
                    // the same code as the app details screen.
                    locationBottomSheet2.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1007);
                    return;
                } else if (locationBottomSheet2.alertHeading.getText().toString().equalsIgnoreCase(locationBottomSheet2.getString(R.string.enable_your_location))) {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent2.setData(Uri.fromParts("package", locationBottomSheet2.hostActivity.getPackageName(), null));
                    locationBottomSheet2.startActivityForResult(intent2, 1007);
                    return;
                } else {
                    return;
                }
        }
    }
}
