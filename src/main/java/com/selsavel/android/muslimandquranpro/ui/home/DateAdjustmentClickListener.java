/*
 * Click handler for the Islamic date adjustment screen. Mode 0 asks the fragment's listener to
 * show page 0, and any other mode calls its onDismissed.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

public final class DateAdjustmentClickListener implements View.OnClickListener {

    public final IslamicDateAdjustmentFragment fragment;
    public final int mode;

    public DateAdjustmentClickListener(IslamicDateAdjustmentFragment fragment, int kind) {
        this.mode = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                fragment.listener.showPage(0);
                break;
            }
            default: {
                fragment.listener.onDismissed();
            }
        }
    }
}
