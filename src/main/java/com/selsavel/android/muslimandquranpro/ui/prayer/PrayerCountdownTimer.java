/*
 * Counts down to a prayer time, refreshing the fragment's time-left label once a second. When the
 * count reaches zero, it passes its stored row, column and message to the fragment's
 * scheduleAlarm.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;

public final class PrayerCountdownTimer extends CountDownTimer {
    public final PrayerAlarmSettingFragment fragment;
    public final String message;
    public final int row;
    public final int column;

    public PrayerCountdownTimer(PrayerAlarmSettingFragment prayerAlarmSettingFragment, long j, String messageStr, int i, int columnIndex) {
        // onTick is called about every 1000 ms until the j milliseconds given here have run out.
        super(j, 1000L);
        this.fragment = prayerAlarmSettingFragment;
        this.message = messageStr;
        this.row = i;
        this.column = columnIndex;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.fragment.scheduleAlarm(this.row, this.column, this.message);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        // Splits the remaining milliseconds into clock fields: 3,725,000 ms gives 5 seconds, 2
        // minutes and 1 hour. Hours are taken modulo 24, so 25 hours remaining would show as 1.
        int currentRIndex = (int) (j / 1000) % 60;
        int currentCIndex = (int) ((j / 60000) % 60);
        int currentHIndex = (int) ((j / 3600000) % 24);
        PrayerAlarmSettingFragment prayerAlarmSettingFragment = this.fragment;
        ((TextView) prayerAlarmSettingFragment.binding.timeLeftLabel).setText(prayerAlarmSettingFragment.getString(R.string.time_left));
        ((TextView) prayerAlarmSettingFragment.binding.timeLeftText).setText(prayerAlarmSettingFragment.getString(R.string.min_hour_sec, Integer.valueOf(currentHIndex), Integer.valueOf(currentCIndex), Integer.valueOf(currentRIndex)));
    }
}
