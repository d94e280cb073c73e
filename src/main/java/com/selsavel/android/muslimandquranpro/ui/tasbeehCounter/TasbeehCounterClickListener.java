/*
 * Handles the counter screen's buttons, picked by branch. Branches 0 and 3 go back, 1 opens the
 * create-tasbeeh sheet, 2 starts the edit screen, and any other value opens the subscription sheet
 * with position 0.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class TasbeehCounterClickListener implements View.OnClickListener {

    public final TasbeehCounterActivity activity;

    public final int branch;

    public TasbeehCounterClickListener(TasbeehCounterActivity activity, int branch){
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (branch) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // isCreated acts as a gate. It is cleared before the sheet opens, so further taps
                // do nothing until it is set true again.
                if (activity.isCreated) {
                    activity.isCreated = false;
                    activity.createTasbeehSheet = new CreateNewTasbeehBottomSheet();
                    // The sheet's simple class name serves as its fragment tag, so a sheet already
                    // showing under that tag is not added twice.
                    if (activity.getSupportFragmentManager().findFragmentByTag(activity.createTasbeehSheet.getClass().getSimpleName()) == null) {
                        activity.createTasbeehSheet.show(activity.getSupportFragmentManager(), activity.createTasbeehSheet.getClass().getSimpleName());
                        activity.createTasbeehSheet.setCancelable(false);
                    }
                }
                break;
            case 2:
                activity.startActivity(new Intent(activity, EditTasbeehActivity.class));
                break;
            case 3:
                activity.onBackPressed();
                break;
            default:
                SubscriptionBottomSheet sub = new SubscriptionBottomSheet();
                Bundle args = new Bundle();
                args.putInt("position", 0);
                sub.setArguments(args);
                if (activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    sub.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                }
                break;
        }
    }

}
