/*
 * Routes taps on the guide's main screen, with one listener per action code. Action 0 closes the
 * activity, and action 10 opens the settings bottom sheet. Every other action first dismisses any
 * settings sheet held by the activity and then starts a screen: PrayerActivity with a prayerId,
 * MistakesMissedActivity with a model_type, or WuduStepsActivity. The activity's settingsSheet
 * field is the shared state: action 10 sets it and the other actions read it.
 */
package app.pelverel;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.pelverel.MistakesMissedActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.pelverel.WuduStepsActivity;

public final class PelveRelNavListener implements View.OnClickListener {
    public final int action;
    public final PelveRelActivity activity;

    public PelveRelNavListener(PelveRelActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Actions 1 to 7 open prayerId action + 2, so action 4 starts prayerId 6. Action 12 opens
        // prayerId 0, action 13 opens 1, and the default opens 2.
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // settingsSheet stays null until action 10 has run, so this check skips the
                // dismissal when no sheet was ever created. The sheet is dismissed before the next
                // screen starts.
                if (activity.settingsSheet != null) {
                    activity.settingsSheet.dismissWhenReady();
                }
                activity.startActivity(new Intent(activity, PrayerActivity.class).putExtra("prayerId", 3));
                return;
            case 2:
                if (activity.settingsSheet != null) {
                    activity.settingsSheet.dismissWhenReady();
                }
                activity.startActivity(new Intent(activity, PrayerActivity.class).putExtra("prayerId", 4));
                return;
            case 3:
                if (activity.settingsSheet != null) {
                    activity.settingsSheet.dismissWhenReady();
                }
                activity.startActivity(new Intent(activity, PrayerActivity.class).putExtra("prayerId", 5));
                return;
            case 4:
                if (activity.settingsSheet != null) {
                    activity.settingsSheet.dismissWhenReady();
                }
                activity.startActivity(new Intent(activity, PrayerActivity.class).putExtra("prayerId", 6));
                return;
            case 5:
                if (activity.settingsSheet != null) {
                    activity.settingsSheet.dismissWhenReady();
                }
                activity.startActivity(new Intent(activity, PrayerActivity.class).putExtra("prayerId", 7));
                return;
            case 6:
                if (activity.settingsSheet != null) {
                    activity.settingsSheet.dismissWhenReady();
                }
                activity.startActivity(new Intent(activity, PrayerActivity.class).putExtra("prayerId", 8));
                return;
            case 7:
                if (activity.settingsSheet != null) {
                    activity.settingsSheet.dismissWhenReady();
                }
                activity.startActivity(new Intent(activity, PrayerActivity.class).putExtra("prayerId", 9));
                return;
            case 8:
                if (activity.settingsSheet != null) {
                    activity.settingsSheet.dismissWhenReady();
                }

                // Actions 8 and 9 open the same activity and differ only in the model_type extra,
                // "mistakes" or "missed".
                intent = new Intent(activity, MistakesMissedActivity.class)
                        .putExtra("model_type", "mistakes");
                activity.startActivity(intent);
                return;
            case 9:
                if (activity.settingsSheet != null) {
                    activity.settingsSheet.dismissWhenReady();
                }

                intent = new Intent(activity, MistakesMissedActivity.class)
                        .putExtra("model_type", "missed");
                activity.startActivity(intent);
                return;
            case 10:
                activity.settingsSheet = new PelveRelSettingsBottomSheet();
                // The tag is the sheet class's simple name. show runs only when no fragment with
                // that tag is already in the fragment manager, so repeated taps do not stack
                // sheets.
                if (activity.getSupportFragmentManager().findFragmentByTag(activity.settingsSheet.getClass().getSimpleName()) == null) {
                    activity.settingsSheet.show(activity.getSupportFragmentManager(), activity.settingsSheet.getClass().getSimpleName());
                }
                return;
            case 11:
                if (activity.settingsSheet != null) {
                    activity.settingsSheet.dismissWhenReady();
                }
                // Wudu steps start with no extras, unlike the prayer screens.
                activity.startActivity(new Intent(activity, WuduStepsActivity.class));
                return;
            case 12:
                if (activity.settingsSheet != null) {
                    activity.settingsSheet.dismissWhenReady();
                }
                activity.startActivity(new Intent(activity, PrayerActivity.class).putExtra("prayerId", 0));
                return;
            case 13:
                if (activity.settingsSheet != null) {
                    activity.settingsSheet.dismissWhenReady();
                }
                activity.startActivity(new Intent(activity, PrayerActivity.class).putExtra("prayerId", 1));
                return;
            // Any action code not listed above, including negative values, opens prayerId 2.
            default:
                if (activity.settingsSheet != null) {
                    activity.settingsSheet.dismissWhenReady();
                }
                activity.startActivity(new Intent(activity, PrayerActivity.class).putExtra("prayerId", 2));
                return;
        }
    }
}
