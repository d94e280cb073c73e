package app.qibla.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.qiblatheme.QiblaThemeActivity;
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

/**
 * The Qibla screen's buttons; action picks the behaviour: 0 back, 1 compass calibration, 2 the
 * GPS button, 3 close of the expanded map, 4 compass themes, 5 the location message's settings
 * button, 6 the map preview, 7 the upgrade panel.
 */
public final class ClickListener implements View.OnClickListener {
    private final QiblaDirectionActivity activity;
    private final int action;

    public ClickListener(QiblaDirectionActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.showCompassCalibrateDialog();
                break;
            case 2:
                activity.requestLocationPermission();
                break;
            case 3:
            case 6:
                activity.toggleMapExpansion();
                break;
            case 4:
                // The chosen style comes back under "number" with request code 1003.
                activity.startActivityForResult(new Intent(activity, QiblaThemeActivity.class), 1003);
                break;
            case 5:
                // GPS off opens the location settings (1005); on, this app's details (1007).
                if (!activity.locationUpdater.isGpsEnabled()) {
                    activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1005);
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, 1007);
                }
                break;
            default:
                SubscriptionBottomSheet sheet = new SubscriptionBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                sheet.setArguments(bundle);
                if (activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    sheet.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                }
                break;
        }
    }
}
