/*
 * Click handler for controls on the location bottom sheet, with three actions chosen by option.
 * Option 0 closes the sheet, and option 1 clears the search field. Any other value starts the
 * current-location flow. It asks for permission when location is on; otherwise it shows a
 * turn-on-location alert whose heading LocationSheetDialogClickListener later reads.
 */
package app.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import app.util.InputUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet;

public final class LocationSheetClickListener implements View.OnClickListener {
    public final LocationBottomSheet sheet;
    public final int option;

    public LocationSheetClickListener(LocationBottomSheet locationBottomSheet, int i) {
        this.option = i;
        this.sheet = locationBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.option) {
            case 0:
                this.sheet.dismiss();
                return;
            case 1:
                LocationBottomSheet locationBottomSheet = this.sheet;
                // Clearing only non-empty input avoids firing text change handling for nothing.
                if (!InputUtils.isEmpty((TextInputEditText) locationBottomSheet.binding.searchInput)) {
                    ((TextInputEditText) locationBottomSheet.binding.searchInput).setText("");
                    return;
                }
                return;
            default:
                LocationBottomSheet locationBottomSheet2 = this.sheet;
                if (locationBottomSheet2.locationHelper.isLocationEnabled()) {
                    locationBottomSheet2.requestLocationPermission();
                    return;
                }
                Dialog dialog = locationBottomSheet2.locationAlertDialog;
                // A new alert is built unless one is already showing with the turn-on-location
                // heading, so repeated taps don't stack dialogs.
                if (dialog == null || !dialog.isShowing() || !locationBottomSheet2.alertHeading.getText().toString().equalsIgnoreCase(locationBottomSheet2.getString(R.string.turn_on_device_location))) {
                    // Dialog building uses the host activity as context, not the fragment.
                    View dialogView = LayoutInflater.from(locationBottomSheet2.hostActivity).inflate(R.layout.dialog_location_alert, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(locationBottomSheet2.hostActivity, R.style.QuranNoteTitleAlertDialogTheme);
                    builder.setView(dialogView);
                    // alertHeading is the sheet's shared state that the dialog listener reads to
                    // choose a settings screen.
                    locationBottomSheet2.alertHeading = (TextView) dialogView.findViewById(R.id.tv_heading);
                    locationBottomSheet2.alertHeading.setText(locationBottomSheet2.getString(R.string.turn_on_device_location));
                    ((TextView) dialogView.findViewById(R.id.tv_message)).setText(locationBottomSheet2.getString(R.string.enable_device_location_desc));
                    // Option 1 selects the dialog listener branch for this alert.
                    builder.setPositiveButton(R.string.open_settings, new LocationSheetDialogClickListener(locationBottomSheet2, 1));
                    locationBottomSheet2.locationAlertDialog = builder.create();
                    locationBottomSheet2.locationAlertDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(locationBottomSheet2.hostActivity, R.drawable.dialog_bg_12_corners));
                    locationBottomSheet2.locationAlertDialog.show();
                    return;
                }
                return;
        }
    }
}
