/*
 * Counts down the "ends in" time on a Home4Activity prayer card once per second. Once the
 * remaining time drops below stopAt, it cancels itself and asks the activity to recompute prayer
 * times. Every mode, the default included, runs the same steps.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.CountDownTimer;

import com.selsavel.android.muslimandquranpro.R;

import prayercard.PrayerCardBinding;

public final class Home4CountdownTimer extends CountDownTimer {

    /**
     * Stored and switched on, but every branch of onTick does the same work.
     */
    public final int mode;
    public final Home4Activity activity;
    /**
     * A remaining-time threshold in milliseconds, checked after the text is written.
     */
    public final long stopAt;

    public Home4CountdownTimer(Home4Activity activity, long millisInFuture, long stopTime, int mode) {
        super(millisInFuture, 1000);
        this.mode = mode;
        this.activity = activity;
        this.stopAt = stopTime;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0: {
                Home4Activity activity = this.activity;
                // For 90,061,000 ms left: 90061 s mod 60 gives 1 second, 1501 min mod 60 gives 1
                // minute, and 25 h mod 24 gives 1 hour, so a time over a day loses its day.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                int hours = (int) (((millisUntilFinished / (1000 * 60 * 60)) % 24));
                ((PrayerCardBinding) activity.binding.prayerCard).endsInText.setText(activity.getString(R.string.ends_in, hours, minutes, seconds));
                // Ticks with at least stopAt remaining end here. With a stopAt of 5000, a tick at
                // 5000 ms continues, while a tick at 4000 ms cancels and refreshes.
                if (millisUntilFinished >= stopAt) {
                    break;
                }
                // cancel runs before updatePrayerTimes, so this timer sends no further ticks.
                cancel();
                activity.updatePrayerTimes();
                break;
            }
            case 1: {
                Home4Activity activity = this.activity;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                int hours = (int) (((millisUntilFinished / (1000 * 60 * 60)) % 24));
                ((PrayerCardBinding) activity.binding.prayerCard).endsInText.setText(activity.getString(R.string.ends_in, hours, minutes, seconds));
                if (millisUntilFinished >= stopAt) {
                    break;
                }
                cancel();
                activity.updatePrayerTimes();
                break;
            }
            case 2: {
                Home4Activity activity = this.activity;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                int hours = (int) (((millisUntilFinished / (1000 * 60 * 60)) % 24));
                ((PrayerCardBinding) activity.binding.prayerCard).endsInText.setText(activity.getString(R.string.ends_in, hours, minutes, seconds));
                if (millisUntilFinished >= stopAt) {
                    break;
                }
                cancel();
                activity.updatePrayerTimes();
                break;
            }
            case 3: {
                Home4Activity activity = this.activity;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                int hours = (int) (((millisUntilFinished / (1000 * 60 * 60)) % 24));
                ((PrayerCardBinding) activity.binding.prayerCard).endsInText.setText(activity.getString(R.string.ends_in, hours, minutes, seconds));
                if (millisUntilFinished >= stopAt) {
                    break;
                }
                cancel();
                activity.updatePrayerTimes();
                break;
            }
            case 4: {
                Home4Activity activity = this.activity;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                int hours = (int) (((millisUntilFinished / (1000 * 60 * 60)) % 24));
                ((PrayerCardBinding) activity.binding.prayerCard).endsInText.setText(activity.getString(R.string.ends_in, hours, minutes, seconds));
                if (millisUntilFinished >= stopAt) {
                    break;
                }
                cancel();
                activity.updatePrayerTimes();
                break;
            }
            default: {
                Home4Activity activity = this.activity;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                int hours = (int) (((millisUntilFinished / (1000 * 60 * 60)) % 24));
                ((PrayerCardBinding) activity.binding.prayerCard).endsInText.setText(activity.getString(R.string.ends_in, hours, minutes, seconds));
                if (millisUntilFinished >= stopAt) {
                    break;
                }
                cancel();
                activity.updatePrayerTimes();
                break;
            }
        }
    }

    /**
     * Empty: reaching zero does nothing, and refreshing depends only on the stopAt check.
     */
    @Override
    public void onFinish() {
    }
}
