/*
 * Counts down on the Home1Activity screen. Once a second it writes the remaining hours, minutes
 * and seconds to the countdown text, and it calls back into the activity when time runs out. Every
 * action value, including any outside 0 to 4, uses the same formula and the same finish call, so
 * action does not change behavior.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.CountDownTimer;

import com.selsavel.android.muslimandquranpro.R;
import app.ui.binding.HomeBinding;

public final class NextPrayerCountdownTimer extends CountDownTimer {
    public final int action;
    public final Home1Activity activity;

    /**
     * The first argument is the total duration in milliseconds, and the tick interval is fixed at
     * 1000 ms. Like any CountDownTimer, it runs only after start() is called.
     */
    public NextPrayerCountdownTimer(Home1Activity activity, long millisUntilFinished, int action) {
        super(millisUntilFinished, 1000);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // Runs once the full duration has elapsed and hands control back to the activity through
        // onCountdownFinished.
        switch (action) {
            case 0: activity.onCountdownFinished(); break;
            case 1: activity.onCountdownFinished(); break;
            case 2: activity.onCountdownFinished(); break;
            case 3: activity.onCountdownFinished(); break;
            case 4: activity.onCountdownFinished(); break;
            default: activity.onCountdownFinished(); break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Example: 3,723,000 ms left gives 3723 s, so seconds = 3723 % 60 = 3, minutes = 62 % 60 =
        // 2 and hours = 1 % 24 = 1. These are passed as hours, minutes, seconds to the starts_in
        // format. Hours wrap at 24, so 25 hours left shows as 1.
        switch (action) {
            case 0:
                // Each remainder step keeps seconds and minutes in 0 to 59 for any non-negative
                // remaining time.
                int seconds0 = (int) (millisUntilFinished / 1000) % 60;
                int minutes0 = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours0 = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                ((HomeBinding) activity.binding.content).countdownText.setText(activity.getString(R.string.starts_in, hours0, minutes0, seconds0));
                break;
            case 1:
                int seconds1 = (int) (millisUntilFinished / 1000) % 60;
                int minutes1 = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours1 = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                ((HomeBinding) activity.binding.content).countdownText.setText(activity.getString(R.string.starts_in, hours1, minutes1, seconds1));
                break;
            case 2:
                int seconds2 = (int) (millisUntilFinished / 1000) % 60;
                int minutes2 = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours2 = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                ((HomeBinding) activity.binding.content).countdownText.setText(activity.getString(R.string.starts_in, hours2, minutes2, seconds2));
                break;
            case 3:
                int seconds3 = (int) (millisUntilFinished / 1000) % 60;
                int minutes3 = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours3 = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                ((HomeBinding) activity.binding.content).countdownText.setText(activity.getString(R.string.starts_in, hours3, minutes3, seconds3));
                break;
            case 4:
                int seconds4 = (int) (millisUntilFinished / 1000) % 60;
                int minutes4 = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours4 = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                ((HomeBinding) activity.binding.content).countdownText.setText(activity.getString(R.string.starts_in, hours4, minutes4, seconds4));
                break;
            default:
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                ((HomeBinding) activity.binding.content).countdownText.setText(activity.getString(R.string.starts_in, hours, minutes, seconds));
                break;
        }
    }
}
