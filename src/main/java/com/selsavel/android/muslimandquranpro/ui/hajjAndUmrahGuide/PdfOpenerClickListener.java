/*
 * Handles two clicks on the PDF opener screen, picked by mode. Mode 0 finishes the screen; any
 * other value opens the subscription bottom sheet at position 0, unless a fragment with that tag
 * is already attached.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

/**
 * Click listeners
 */
public final class PdfOpenerClickListener implements View.OnClickListener{

    public final int mode;
    public final PdfOpenerActivity activity;

    public PdfOpenerClickListener(PdfOpenerActivity pdfOpenerActivity, int i) {
        this.mode = i;
        this.activity = pdfOpenerActivity;
    }

    @Override
    public void onClick(View view) {
        int i = PdfOpenerActivity.unusedCode;
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default:
                SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
                Bundle arguments = new Bundle();
                // The sheet's only argument is its starting position, 0.
                arguments.putInt("position", 0);
                subscriptionBottomSheet.setArguments(arguments);
                FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                String str = "SubscriptionBottomSheet";
                // When a fragment tagged SubscriptionBottomSheet is still attached, the new sheet
                // is never shown and is discarded.
                if (supportFragmentManager.findFragmentByTag(str) == null) {
                    subscriptionBottomSheet.show(this.activity.getSupportFragmentManager(), str);
                    return;
                } else {
                    return;
                }
        }
    }
}
