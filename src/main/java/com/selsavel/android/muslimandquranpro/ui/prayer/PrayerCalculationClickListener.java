/*
 * Routes clicks in the calculation method fragment to its host fragment. Action 0 closes the host,
 * and any other action asks the host to show page 2.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;

public final class PrayerCalculationClickListener implements View.OnClickListener {
    public final int action;
    public final PrayerCalculationMethodFragment fragment;

    public PrayerCalculationClickListener(PrayerCalculationMethodFragment prayerCalculationMethodFragment, int n) {
        this.action = n;
        this.fragment = prayerCalculationMethodFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.hostFragment.close();
                return;
            default:
                this.fragment.hostFragment.showPage(2);
                return;
        }
    }
}
