/*
 * Handles the two buttons of PrayerTimeSettingFragment in one class: type 0 asks the parent host
 * to navigate back with argument 2, and any other type asks it to show info.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;

public final class PrayerTimeSettingClickListener implements View.OnClickListener {
    // Selects which button this listener handles
    public final int type;
    public final PrayerTimeSettingFragment fragment;

    public PrayerTimeSettingClickListener(PrayerTimeSettingFragment prayerTimeSettingFragment, int i) {
        this.type = i;
        this.fragment = prayerTimeSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.parentHost.navigateBack(2);
                return;
            default:
                this.fragment.parentHost.showInfo();
                return;
        }
    }
}
