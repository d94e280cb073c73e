/*
 * Counts down to a start time once per second and writes the hours, minutes and seconds left into
 * the home countdown text through the starts_in string. When the timer finishes, it asks
 * Home2Activity to refresh the countdown.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.CountDownTimer;

import app.ui.binding.HomeBinding;

import com.selsavel.android.muslimandquranpro.R;

public final class StartCountdownTimer extends CountDownTimer {
    public final int index;
    public final Home2Activity activity;

    public StartCountdownTimer(Home2Activity activity2, long millisInFuture, int index) {
        super(millisInFuture, 1000);
        this.index = index;
        this.activity = activity2;
    }

    @Override
    public void onFinish() {
        this.activity.refreshCountdown();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // For 90,061,000 ms left this gives 1 s, 1 min and 25 % 24 = 1 h, so whole days are
        // dropped.
        Object objValueOf = Integer.valueOf((int) (millisUntilFinished / 1000) % 60);
        Object objValueOf2 = Integer.valueOf((int) ((millisUntilFinished / 60000) % 60));
        Object objValueOf3 = Integer.valueOf((int) ((millisUntilFinished / 3600000) % 24));
        Home2Activity activity = this.activity;
        ((HomeBinding) activity.viewBinding.value).countdownText.setText(activity.getString(R.string.starts_in, objValueOf3, objValueOf2, objValueOf));
    }
}
