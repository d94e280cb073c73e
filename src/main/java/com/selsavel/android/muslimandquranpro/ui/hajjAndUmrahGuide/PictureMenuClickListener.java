/*
 * Handles two clicks on the grid picture menu screen. Mode 0 calls the screen's onBackPressed, so
 * any override the screen defines still runs. Any other mode opens the subscription bottom sheet
 * at position 0, unless one tagged SubscriptionBottomSheet is already attached.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class PictureMenuClickListener implements View.OnClickListener{

    public final int mode;
    public final HajjAndUmrahGridPictureMenuActivity activity;

    public PictureMenuClickListener(HajjAndUmrahGridPictureMenuActivity hajjAndUmrahGridPictureMenuActivity, int i) {
        this.mode = i;
        this.activity = hajjAndUmrahGridPictureMenuActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                int i = HajjAndUmrahGridPictureMenuActivity.zeroValue;
                SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
                Bundle arguments = new Bundle();
                // The sheet is told to start at position 0, its only argument.
                arguments.putInt("position", 0);
                subscriptionBottomSheet.setArguments(arguments);
                FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                String str = "SubscriptionBottomSheet";
                // The tag lookup guards against a second sheet; when one is found, the new
                // instance is never shown.
                if (supportFragmentManager.findFragmentByTag(str) == null) {
                    subscriptionBottomSheet.show(this.activity.getSupportFragmentManager(), str);
                    return;
                } else {
                    return;
                }
        }
    }
}
