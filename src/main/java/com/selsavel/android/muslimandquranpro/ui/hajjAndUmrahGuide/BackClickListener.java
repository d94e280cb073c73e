/*
 * Handles clicks for the Hajj and Umrah sub-menu activity, choosing by the action code given at
 * construction. Code 0 closes the activity. Any other code builds a subscription bottom sheet with
 * "position" set to 0 and shows it, unless one tagged "SubscriptionBottomSheet" is already
 * attached.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class BackClickListener implements View.OnClickListener
{

    public final int action;
    public final HajjAndUmrahSubMenuActivity activity;

    public BackClickListener(HajjAndUmrahSubMenuActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        switch (action) {
            case 0:
                this.activity.finish();
                break;
            default:
                SubscriptionBottomSheet bottomSheetFragment = new SubscriptionBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("position",0);
                bottomSheetFragment.setArguments(bundle);
                // The tag lookup stops repeated clicks from stacking a second sheet while one is
                // attached. The freshly built fragment is then simply never shown.
                if(activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet")==null) {
                    bottomSheetFragment.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                }
        }
    }
}
