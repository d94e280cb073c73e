/*
 * Handles the sunrise and qiyam switches of PrayerTimeTableBottomSheet. It stores the new switch
 * state on the sheet and schedules one delayed table update. Type 0 drives showSunrise, and any
 * other type drives showQiyam.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.os.Handler;
import android.widget.CompoundButton;

import runnables.PrayerTableUpdateRunnable;

public final class PrayerTimeTableCheckListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which switch this listener handles
    public final int type;
    public final PrayerTimeTableBottomSheet sheet;

    public PrayerTimeTableCheckListener(PrayerTimeTableBottomSheet prayerTimeTableBottomSheet, int i) {
        this.type = i;
        this.sheet = prayerTimeTableBottomSheet;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                PrayerTimeTableBottomSheet prayerTimeTableBottomSheet = this.sheet;
                prayerTimeTableBottomSheet.showSunrise = z;
                // imageReady is cleared at once, before the delayed update runs, so the flag stops
                // reporting a ready image while the switch change is pending.
                prayerTimeTableBottomSheet.imageReady = false;
                Handler handler = prayerTimeTableBottomSheet.handler;
                // Removing every pending callback before posting makes rapid toggles collapse into
                // one update. Flipping a switch three times within a second leaves only the last
                // runnable, which runs one second after the final flip. This also cancels any
                // other message pending on this handler.
                handler.removeCallbacksAndMessages((Object) null);
                handler.postDelayed(new PrayerTableUpdateRunnable(prayerTimeTableBottomSheet, 26), 1000L);
                return;
            default:
                PrayerTimeTableBottomSheet prayerTimeTableBottomSheet2 = this.sheet;
                prayerTimeTableBottomSheet2.showQiyam = z;
                prayerTimeTableBottomSheet2.imageReady = false;
                Handler handler2 = prayerTimeTableBottomSheet2.handler;
                handler2.removeCallbacksAndMessages((Object) null);
                handler2.postDelayed(new PrayerTableUpdateRunnable(prayerTimeTableBottomSheet2, 26), 1000L);
                return;
        }
    }
}
