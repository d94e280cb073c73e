/*
 * Closes a GreetingCardBackgroundMoreBottomSheet when clicked; the action code is stored and
 * switched on, but both branches call dismiss, so every value, including 0, closes the sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.view.View;

/**
 * A click listener which dismisses a bottom sheet dialog
 */
public final class BottomSheetDismissListener implements View.OnClickListener {
    public final int action;
    public final GreetingCardBackgroundMoreBottomSheet sheet;

    public BottomSheetDismissListener(GreetingCardBackgroundMoreBottomSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                sheet.dismiss();
                break;
            default:
                sheet.dismiss();
        }

    }
}
