/*
 * Handles two clicks on the grid card menu screen, picked by mode. Mode 0 runs the screen's static
 * back helper; any other value opens the subscription bottom sheet at position 0, unless a
 * fragment with the same tag is already attached.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class CardMenuClickListener implements View.OnClickListener{

    public final int mode;
    public final HajjAndUmrahGridCardMenuActivity activity;

    public CardMenuClickListener(HajjAndUmrahGridCardMenuActivity hajjAndUmrahGridCardMenuActivity, int i) {
        this.mode = i;
        this.activity = hajjAndUmrahGridCardMenuActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                HajjAndUmrahGridCardMenuActivity.callSuperOnBackPressed(this.activity);
                return;
            default:
                int i = HajjAndUmrahGridCardMenuActivity.DEFAULT_FLAG;
                SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
                Bundle arguments = new Bundle();
                // The sheet's only argument is its starting position, always 0 here.
                arguments.putInt("position", 0);
                subscriptionBottomSheet.setArguments(arguments);
                FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                String str = "SubscriptionBottomSheet";
                // While a fragment tagged SubscriptionBottomSheet is still attached, the newly
                // built sheet is never shown and is simply discarded.
                if (supportFragmentManager.findFragmentByTag(str) == null) {
                    subscriptionBottomSheet.show(this.activity.getSupportFragmentManager(), str);
                    return;
                } else {
                    return;
                }
        }
    }
}
