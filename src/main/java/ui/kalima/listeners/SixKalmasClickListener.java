/*
 * Handles two clicks on SixKalmasActivity: action 0 goes back through onBackPressed, and any other
 * action opens SubscriptionBottomSheet with a "position" argument of 0. The sheet is shown only
 * when no fragment with the tag "SubscriptionBottomSheet" exists, so repeated taps do not stack
 * sheets.
 */
package ui.kalima.listeners;

import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.sixkalmas.SixKalmasActivity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class SixKalmasClickListener implements View.OnClickListener {

    public final int action;
    public final SixKalmasActivity activity;

    public SixKalmasClickListener(SixKalmasActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int indexOf = SixKalmasActivity.DEFAULT_INDEX;
                activity.onBackPressed();
                break;
            default:
                int indexOf2 = SixKalmasActivity.DEFAULT_INDEX;
                SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                subscriptionBottomSheet.setArguments(bundle);
                // The lookup uses the same tag passed to show, which is what makes the duplicate
                // check work.
                if (activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    subscriptionBottomSheet.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                    return;
                }
                return;
        }
    }
}
