/*
 * Dispatches the zakat screen's buttons by the action code given at construction. Code 0 goes
 * back, 1 opens EditZakatActivity, 2 shows the info sheet, and any other code shows the
 * subscription sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class ZakatClickListener implements View.OnClickListener {
    public final ZakatActivity activity;
    public final int action;

    public ZakatClickListener(ZakatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: //back
                ZakatActivity.callSuperOnBackPressed(activity);
                break;
            case 1: //add
                activity.startActivity(new Intent(activity.activity, EditZakatActivity.class));
                break;
            case 2: //info
                ZakatInfoBottomSheet zakatInfoSheet = new ZakatInfoBottomSheet();
                // The tag check stops repeated taps from stacking a second copy; in that case the
                // sheet built above is simply discarded.
                if (activity.getSupportFragmentManager().findFragmentByTag("ZakatInfoBottomSheet") == null) {
                    zakatInfoSheet.show(activity.getSupportFragmentManager(), "ZakatInfoBottomSheet");
                }
                break;
            default: //subscribe
                SubscriptionBottomSheet subscriptionSheet = new SubscriptionBottomSheet();
                Bundle args = new Bundle();
                // Opens the subscription sheet with its "position" argument set to 0.
                args.putInt("position", 0);
                subscriptionSheet.setArguments(args);
                // Same single-instance check by tag as for the info sheet.
                if (activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    subscriptionSheet.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                }
        }
    }
}
