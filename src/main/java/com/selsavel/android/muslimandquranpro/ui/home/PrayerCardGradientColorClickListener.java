/*
 * Click listener for the gradient color sheet; each action value, 0 or any other, dismisses the
 * sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

public final class PrayerCardGradientColorClickListener implements View.OnClickListener {
    public final int action;
    public final PrayerCardGradientColorBottomSheet sheet;

    /**
     * The given sheet is the one dismissed, and the listener keeps that reference for its whole
     * life.
     */
    public PrayerCardGradientColorClickListener(PrayerCardGradientColorBottomSheet prayerCardGradientColorBottomSheet, int i) {
        this.action = i;
        this.sheet = prayerCardGradientColorBottomSheet;
    }


    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                PrayerCardGradientColorBottomSheet prayerCardGradientColorBottomSheet = this.sheet;
                prayerCardGradientColorBottomSheet.dismiss();
                return;
                } default:
                    this.sheet.dismiss();
                    return;
        }
    }
}
