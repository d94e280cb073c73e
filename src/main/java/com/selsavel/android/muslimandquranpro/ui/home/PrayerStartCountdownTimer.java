/*
 * Drives the countdown on the Home4Activity screen. Each second it formats the remaining time into
 * the countdown text, and when time is up it asks the activity to update prayer times. All action
 * values, including those above 4, run identical code in both callbacks, so action changes nothing
 * about the output.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.CountDownTimer;

import com.selsavel.android.muslimandquranpro.R;
import app.ui.binding.HomeBinding;

public final class PrayerStartCountdownTimer extends CountDownTimer {
    public final int action;
    public final Home4Activity activity;

    /**
     * The duration is in milliseconds and ticks come every 1000 ms. Nothing happens until start()
     * is called on the timer.
     */
    public PrayerStartCountdownTimer(Home4Activity activity, long millisUntilFinished, int action) {
        super(millisUntilFinished, 1000);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        switch (action) {
            case 0: activity.updatePrayerTimes(); break;
            case 1: activity.updatePrayerTimes(); break;
            case 2: activity.updatePrayerTimes(); break;
            case 3: activity.updatePrayerTimes(); break;
            case 4: activity.updatePrayerTimes(); break;
            default: activity.updatePrayerTimes(); break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Example: 45,296,000 ms left gives 45296 s, so seconds = 56, minutes = 754 % 60 = 34 and
        // hours = 12, shown through starts_in in hours, minutes, seconds order. Hours are taken
        // mod 24, so a full day or more left shows only the hours past the last whole day.
        switch (action) {
            case 0:
                // Casting, then taking the remainder, keeps the seconds within 0 to 59 whenever
                // the remaining time is non-negative.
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
