/*
 * Counts down to an end time once per second and writes the hours, minutes and seconds left into
 * the home screen's countdown text through the ends_in string. When less than endThreshold
 * milliseconds remain, it cancels itself and asks Home2Activity to refresh the countdown.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.CountDownTimer;

import app.ui.binding.HomeBinding;

import com.selsavel.android.muslimandquranpro.R;

public final class EndCountdownTimer extends CountDownTimer {
    public final int index;
    public final Home2Activity activity;
    public final long endThreshold;

    public EndCountdownTimer(Home2Activity activity2, long millisInFuture, long j, int index) {
        super(millisInFuture, 1000);
        this.index = index;
        this.activity = activity2;
        this.endThreshold = j;
    }

    /**
     * Empty, so refreshCountdown is reached only through the threshold check in onTick.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // For 3,723,500 ms left: seconds are 3723 % 60 = 3, minutes are 62 % 60 = 2 and hours are
        // 1 % 24 = 1. The % 24 drops whole days.
        Object objValueOf = Integer.valueOf((int) (millisUntilFinished / 1000) % 60);
        Object objValueOf2 = Integer.valueOf((int) ((millisUntilFinished / 60000) % 60));
        Object objValueOf3 = Integer.valueOf((int) ((millisUntilFinished / 3600000) % 24));
        Home2Activity home2Activity = this.activity;
        ((HomeBinding) home2Activity.viewBinding.value).countdownText.setText(home2Activity.getString(R.string.ends_in, objValueOf3, objValueOf2, objValueOf));
        // stop early once less than endThreshold remains
        if (millisUntilFinished < this.endThreshold) {
            // Cancelling first stops any further ticks, so this timer cannot write countdownText
            // again after the refresh.
            cancel();
            home2Activity.refreshCountdown();
        }
    }
}
