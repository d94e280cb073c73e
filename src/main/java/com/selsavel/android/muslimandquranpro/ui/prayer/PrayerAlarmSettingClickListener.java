/*
 * Handles clicks on the prayer alarm settings screen by action code. It can step the fragment's
 * current prayer index forward or back, open sound or snooze settings, open a time settings screen
 * for the current prayer, or go back. Index steps write prayerIndex first and then pass it to
 * updatePrayerViews, so the screen is redrawn for the new prayer.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.os.Bundle;
import android.view.View;

public final class PrayerAlarmSettingClickListener implements View.OnClickListener {
    public final int action;
    public final PrayerAlarmSettingFragment fragment;

    public PrayerAlarmSettingClickListener(PrayerAlarmSettingFragment prayerAlarmSettingFragment, int num) {
        this.action = num;
        this.fragment = prayerAlarmSettingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                PrayerAlarmSettingFragment prayerAlarmSettingFragment = this.fragment;
                // The forward step wraps after 7: from 7 the index becomes 1 when Imsak is
                // disabled and 0 when enabled, so index 0 is reached forward only with Imsak on.
                int i = prayerAlarmSettingFragment.prayerIndex + 1;
                prayerAlarmSettingFragment.prayerIndex = i;
                if (i > 7) {
                    if (!prayerAlarmSettingFragment.isImsakEnabled) {
                        prayerAlarmSettingFragment.prayerIndex = 1;
                    } else {
                        prayerAlarmSettingFragment.prayerIndex = 0;
                    }
                }
                prayerAlarmSettingFragment.updatePrayerViews(prayerAlarmSettingFragment.prayerIndex);
                break;
            case 1:
                PrayerAlarmSettingFragment prayerAlarmSettingFragment2 = this.fragment;
                // The backward step with Imsak off turns anything below 1 into 7. With Imsak on, 1
                // goes to 0 and 0 goes to -1, which the next check turns into 7.
                int i2 = prayerAlarmSettingFragment2.prayerIndex - 1;
                prayerAlarmSettingFragment2.prayerIndex = i2;
                if (i2 < 1 && !prayerAlarmSettingFragment2.isImsakEnabled) {
                    prayerAlarmSettingFragment2.prayerIndex = 7;
                }
                if (prayerAlarmSettingFragment2.prayerIndex < 0) {
                    prayerAlarmSettingFragment2.prayerIndex = 7;
                }
                prayerAlarmSettingFragment2.updatePrayerViews(prayerAlarmSettingFragment2.prayerIndex);
                break;
            case 2:
                // Codes 2 and 3 pass false and codes 4 and 5 pass true to the same two settings
                // methods.
                this.fragment.showSoundSettings(false);
                break;
            case 3:
                this.fragment.showSnoozeSettings(false);
                break;
            case 4:
                this.fragment.showSoundSettings(true);
                break;
            case 5:
                this.fragment.showSnoozeSettings(true);
                break;
            case 6:
                Bundle bundle = new Bundle();
                PrayerAlarmSettingFragment prayerAlarmSettingFragment3 = this.fragment;
                // The new screen receives the current prayer index under the key num, and
                // openFragment is given 2 alongside it.
                bundle.putInt("num", prayerAlarmSettingFragment3.prayerIndex);
                PrayerTimeSettingFragment prayerTimeSettingFragment = new PrayerTimeSettingFragment();
                prayerTimeSettingFragment.setArguments(bundle);
                prayerAlarmSettingFragment3.listener.openFragment(prayerTimeSettingFragment, 2);
                break;
            default:
                this.fragment.listener.onBackPressed();
                break;
        }
    }
}
