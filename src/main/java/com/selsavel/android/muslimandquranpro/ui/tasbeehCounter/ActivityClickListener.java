/*
 * Routes each click on CountingActivity's controls by an action code fixed when the listener is
 * built. Codes 0 to 6 open the subscription, edit or history sheet, go back, reset the count, or
 * switch theme. Any other code opens the counting settings sheet. Each sheet is looked up by its
 * tag first, so a sheet that is already showing is never added a second time. Every branch reads
 * or writes the activity's public state directly.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Action code set at construction; 0 to 6 each pick one case below, and any other value falls
     * to the settings sheet.
     */
    public final int action;
    /**
     * Owning activity, whose fragment manager, tasbeeh, session and view model are used by the
     * cases below.
     */
    public final CountingActivity activity;

    public ActivityClickListener(CountingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                SubscriptionBottomSheet subs = new SubscriptionBottomSheet();
                Bundle subsBundle = new Bundle();
                subsBundle.putInt("position", 0);
                subs.setArguments(subsBundle);
                // The tag lookup keeps a single instance: repeat taps while this sheet is open
                // build a sheet that is never shown.
                if (activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    subs.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                }
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                Bundle bundle8 = new Bundle();
                // The current tasbeeh goes in as a Serializable, so its type must implement
                // Serializable for the bundle to hold it.
                bundle8.putSerializable("tasbeehItem", activity.tasbeeh);
                EditTasbeehBottomSheet bsDialog8 = new EditTasbeehBottomSheet();
                bsDialog8.setArguments(bundle8);
                if (activity.getSupportFragmentManager().findFragmentByTag("EditTasbeehBottomSheet") == null) {
                    bsDialog8.show(activity.getSupportFragmentManager(), "EditTasbeehBottomSheet");
                    // Non-cancelable, so back presses and outside taps do not close the sheet; it
                    // has to dismiss itself.
                    bsDialog8.setCancelable(false);
                }
                break;
            case 3:
                // Until the activity is ready, the click does nothing.
                if (activity.isReady()) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("tasbeehId", activity.tasbeeh.getId());
                    TasbeehHistoryBottomSheet icon = new TasbeehHistoryBottomSheet();
                    icon.setArguments(bundle2);
                    if (activity.getSupportFragmentManager().findFragmentByTag("TasbeehHistoryBottomSheet") == null) {
                        icon.show(activity.getSupportFragmentManager(), "TasbeehHistoryBottomSheet");
                        icon.setCancelable(false);
                    }
                }
                break;
            case 4:
                // The activity's total is zeroed first and then copied into the session, so the
                // session that is saved holds 0. The progress display is redrawn last, from the
                // new total.
                activity.setTotalCounted(0);
                activity.tasbeehSession.setTotalCounted(activity.getTotalCounted());
                activity.itemViewModel.add(activity.tasbeehSession);
                activity.updateProgress();
                break;
            case 5:
                // Cases 5 and 6 differ only in the flag passed to toggleTheme.
                activity.toggleTheme(true);
                break;
            case 6:
                activity.toggleTheme(false);
                break;

            default:
                DialogFragment bsDialog = new CountingSettingsBottomSheet();
                // Show the custom bottom sheet dialog
                if (activity.getSupportFragmentManager().findFragmentByTag("CountingSettingsBottomSheet") == null) {
                    bsDialog.setCancelable(false);
                    bsDialog.show(activity.getSupportFragmentManager(), "CountingSettingsBottomSheet");
                }
                break;
        }
    }
}
