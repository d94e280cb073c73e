/*
 * Handles the theme screen's buttons, with the action code fixed at construction. Code 0 closes
 * the screen, 1 and 2 step to the previous or next compass, and any other code confirms the
 * current one. Stepping updates both the activity's selected compass and the adapter selection,
 * within the item list. Confirming is allowed for position 0, and for any position once
 * themesUnlocked is set; otherwise a subscription sheet is offered.
 */
package app.qibla.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.qiblatheme.QiblaThemeActivity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

import java.util.List;

public final class QiblaThemeClickListener implements View.OnClickListener {

    public final int action;
    public final QiblaThemeActivity activity;

    public QiblaThemeClickListener(QiblaThemeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // At the first item the press is ignored: currentPosition 0 gives -1, which fails
                // the check.
                int newPos = activity.currentPosition - 1;
                if (newPos >= 0) {
                    activity.selectCompass(newPos);
                    activity.setAdapterSelection(newPos);
                }
                break;
            case 2:
                newPos = activity.currentPosition + 1;
                // The upper bound is the list size, so on the last item the press is ignored.
                if (newPos < activity.compassItems.size()) {
                    activity.selectCompass(newPos);
                    activity.setAdapterSelection(newPos);
                }
                break;
            default:
                List<QiblaThemeItem> compassItems = activity.compassItems;
                // Position 0 is the only theme that can be confirmed without themesUnlocked.
                if (activity.currentPosition == 0) {
                    // The chosen compass number is stored under selectedCompass and also returned
                    // to the caller as the number extra with RESULT_OK, then the screen closes.
                    SharedPreferences sp = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                    sp.edit().putInt("selectedCompass", compassItems.get(activity.currentPosition).compass).apply();
                    Intent intent = new Intent();
                    intent.putExtra("number", compassItems.get(activity.currentPosition).compass);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    if (activity.themesUnlocked) {
                        SharedPreferences sp = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                        sp.edit().putInt("selectedCompass", compassItems.get(activity.currentPosition).compass).apply();
                        Intent intent = new Intent();
                        intent.putExtra("number", compassItems.get(activity.currentPosition).compass);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        SubscriptionBottomSheet bottomSheet = new SubscriptionBottomSheet();
                        // Checking the tag first keeps repeated taps from stacking several
                        // subscription sheets. The position argument 2 is passed to the sheet
                        // unchanged.
                        if (activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 2);
                            bottomSheet.setArguments(bundle);
                            bottomSheet.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                        }
                    }
                }
                break;
        }
    }
}
