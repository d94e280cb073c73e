/*
 * Click handler for the location onboarding screen, with two actions chosen by option. Option 0
 * opens the location search bottom sheet, but only when no such sheet is attached yet. Any other
 * value starts the current-location flow. With GPS on, it asks for location permission. With GPS
 * off, it relabels the button and shows an alert whose heading text LocationSettingsClickListener
 * later reads to decide which settings screen to open.
 */
package app.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationActivity;
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet;

public final class LocationClickListener implements View.OnClickListener {
    public final LocationActivity activity;
    public final int option;

    public LocationClickListener(LocationActivity locationActivity, int i) {
        this.option = i;
        this.activity = locationActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.option;
        LocationActivity locationActivity = this.activity;
        switch (i) {
            case 0:
                int defaultIndex = LocationActivity.DEFAULT_INDEX;
                // Do nothing while a location sheet is already attached
                for (Fragment fragment : locationActivity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof LocationBottomSheet) {
                        return;
                    }
                }
                DialogFragment locationBottomSheet = new LocationBottomSheet();
                // A second guard: the sheet is shown only when nothing is registered under the
                // same tag. Otherwise the new instance is discarded unshown.
                if (locationActivity.getSupportFragmentManager().findFragmentByTag("LocationBottomSheet") == null) {
                    locationBottomSheet.show(locationActivity.getSupportFragmentManager(), "LocationBottomSheet");
                    return;
                }
                return;
            default:
                // With GPS on, the flow goes straight to the permission request, and no dialog is
                // built.
                if (locationActivity.locationPresenter.isGpsEnabled()) {
                    locationActivity.requestLocationPermission();
                    return;
                }
                ((AppCompatButton) locationActivity.binding.currentLocationButton).setText(locationActivity.getString(R.string.turn_on_device_location));
                Dialog dialog = locationActivity.alertDialog;
                // A new alert is built unless one is already showing with the turn-on-location
                // heading, so repeated taps don't stack identical dialogs. A showing dialog with a
                // different heading is replaced.
                if (dialog == null || !dialog.isShowing() || !locationActivity.headingText.getText().toString().equalsIgnoreCase(locationActivity.getString(R.string.turn_on_device_location))) {
                    View dialogView = LayoutInflater.from(locationActivity).inflate(R.layout.dialog_location_alert, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(locationActivity, R.style.QuranNoteTitleAlertDialogTheme);
                    builder.setView(dialogView);
                    // headingText is shared state: the settings listener compares it against
                    // string resources to pick the target screen.
                    locationActivity.headingText = (TextView) dialogView.findViewById(R.id.tv_heading);
                    locationActivity.headingText.setText(locationActivity.getString(R.string.turn_on_device_location));
                    ((TextView) dialogView.findViewById(R.id.tv_message)).setText(locationActivity.getString(R.string.enable_device_location_desc));
                    // The positive button routes back through this activity's settings listener.
                    builder.setPositiveButton(R.string.open_settings, new LocationSettingsClickListener(locationActivity, 1));
                    locationActivity.alertDialog = builder.create();
                    locationActivity.alertDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(locationActivity, R.drawable.dialog_bg_12_corners));
                    locationActivity.alertDialog.show();
                    return;
                }
                return;
        }
    }
}
