/*
 * Routes clicks on the custom calculation method screen to actions on one shared fragment. Each
 * view gets its own instance built with a fixed action code, and that code alone decides the
 * result: switch page, dismiss, or open a value picker.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;

public final class CalculationMethodClickListener implements View.OnClickListener {
    public final int action;
    public final CustomCalculationMethodFragment fragment;

    public CalculationMethodClickListener(CustomCalculationMethodFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 1 go through the fragment's callback, 2 to 4 open a picker of the matching
        // type, and any other code closes the dialog.
        switch (this.action) {
            case 0:
                this.fragment.callback.showPage(2);
                return;
            case 1:
                this.fragment.callback.onDismissed();
                return;
            case 2:
                this.fragment.showValuePicker(0);
                return;
            case 3:
                // Selector 0 is angle mode, so picker type 1 edits the Maghrib angle; otherwise
                // type 2 edits the Maghrib minutes.
                if (this.fragment.prayerTimeSettings.getPrayerCustomMethod().getMaghribSelector() == 0) {
                    this.fragment.showValuePicker(1);
                    return;
                } else {
                    this.fragment.showValuePicker(2);
                    return;
                }
            case 4:
                // The same split applies to Isha: type 3 edits the angle and type 4 the minutes.
                if (this.fragment.prayerTimeSettings.getPrayerCustomMethod().getIshaSeletor() == 0) {
                    this.fragment.showValuePicker(3);
                    return;
                } else {
                    this.fragment.showValuePicker(4);
                    return;
                }
            default:
                this.fragment.dialog.dismiss();
                return;
        }
    }
}
