/*
 * Routes clicks on the prayer alarm activity by action code: 0 calls goBack, and every other code
 * calls togglePlayback.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;

public final class PrayerAlarmClickListener implements View.OnClickListener {
    public final int action;
    public final PrayerAlarmActivity activity;

    public PrayerAlarmClickListener(PrayerAlarmActivity prayerAlarmActivity, int num) {
        action = num;
        activity = prayerAlarmActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultIndex = PrayerAlarmActivity.DEFAULT_INDEX;
        // Code 1 and the default branch have the same outcome; only code 0 behaves differently.
        switch (action) {
            case 0:
                activity.goBack();
                return;
            case 1:
                activity.togglePlayback();
                return;
            default:
                activity.togglePlayback();
                return;
        }
    }
}
