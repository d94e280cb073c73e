/*
 * Handles a click on the snooze settings screen by an action code fixed at construction: 0 shows
 * page 2 of the host fragment, and every other code closes it.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;

public final class SnoozeOptionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                fragment.hostFragment.showPage(2);
                return;
            }
            default: {
                fragment.hostFragment.close();
                return;
            }
        }
    }

    public final int action;
    public final PrayerSnoozeSettingFragment fragment;


    public SnoozeOptionClickListener(PrayerSnoozeSettingFragment pssf, int i) {
        this.action = i;
        this.fragment = pssf;
    }
}
