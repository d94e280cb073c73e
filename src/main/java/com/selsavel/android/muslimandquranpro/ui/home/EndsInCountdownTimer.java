/*
 * Drives the "ends in" countdown on a prayer card, writing hours, minutes and seconds to a
 * TextView on each one-second tick. Modes 0 to 5 all act the same on a Home1Activity: when the
 * remaining time drops below stopAt, they cancel the timer and call updatePrayerTimes. Any other
 * mode updates a CustomizePrayerCardBottomSheet and only cancels. activity must have the type its
 * mode expects.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;

import prayercard.PrayerCardBinding;

public final class EndsInCountdownTimer extends CountDownTimer {

    /**
     * Modes 0 to 5 share one behavior, so this value only separates the Home1Activity target from
     * the bottom sheet target.
     */
    public final int mode;
    public final Object activity;
    /**
     * A threshold in remaining milliseconds, compared on every tick, not a clock time.
     */
    public final long stopAt;

    public EndsInCountdownTimer(Object activity, long millisInFuture, long stopTime, int mode) {
        // A tick interval of 1000 ms, so the text updates about once per second.
        super(millisInFuture, 1000);
        this.mode = mode;
        this.activity = activity;
        this.stopAt = stopTime;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0: {
                Home1Activity activity = (Home1Activity) this.activity;
                // For 3,725,000 ms left: 3725 s mod 60 gives 5 seconds, 62 min mod 60 gives 2
                // minutes, and 1 hour gives hours 1. Hours wrap modulo 24, so any whole days are
                // dropped.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                int hours = (int) (((millisUntilFinished / (1000 * 60 * 60)) % 24));
                TextView textView = ((PrayerCardBinding) activity.binding.prayerCard).endsInText;
                textView.setText(activity.getString(R.string.ends_in, hours, minutes, seconds));
                // Cancelling first stops further ticks before the refresh. With a stopAt of 1000,
                // a tick reporting 900 ms left triggers it.
                if (millisUntilFinished < stopAt) {
                    cancel();
                    activity.updatePrayerTimes();
                }
                break;
            }
            case 1: {
                Home1Activity activity = (Home1Activity) this.activity;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                int hours = (int) (((millisUntilFinished / (1000 * 60 * 60)) % 24));
                ((PrayerCardBinding) activity.binding.prayerCard).endsInText.setText(activity.getString(R.string.ends_in, hours, minutes, seconds));
                if (millisUntilFinished < stopAt) {
                    cancel();
                    activity.updatePrayerTimes();
                }
                break;
            }
            case 2: {
                Home1Activity activity = (Home1Activity) this.activity;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                int hours = (int) (((millisUntilFinished / (1000 * 60 * 60)) % 24));
                ((PrayerCardBinding) activity.binding.prayerCard).endsInText.setText(activity.getString(R.string.ends_in, hours, minutes, seconds));
                if (millisUntilFinished < stopAt) {
                    cancel();
                    activity.updatePrayerTimes();
                }
                break;
            }
            case 3: {
                Home1Activity activity = (Home1Activity) this.activity;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                int hours = (int) (((millisUntilFinished / (1000 * 60 * 60)) % 24));
                ((PrayerCardBinding) activity.binding.prayerCard).endsInText.setText(activity.getString(R.string.ends_in, hours, minutes, seconds));
                if (millisUntilFinished < stopAt) {
                    cancel();
                    activity.updatePrayerTimes();
                }
                break;
            }
            case 4: {
                Home1Activity activity = (Home1Activity) this.activity;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                int hours = (int) (((millisUntilFinished / (1000 * 60 * 60)) % 24));
                ((PrayerCardBinding) activity.binding.prayerCard).endsInText.setText(activity.getString(R.string.ends_in, hours, minutes, seconds));
                if (millisUntilFinished < stopAt) {
                    cancel();
                    activity.updatePrayerTimes();
                }
                break;
            }
            case 5: {
                Home1Activity activity = (Home1Activity) this.activity;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                int hours = (int) (((millisUntilFinished / (1000 * 60 * 60)) % 24));
                ((PrayerCardBinding) activity.binding.prayerCard).endsInText.setText(activity.getString(R.string.ends_in, hours, minutes, seconds));
                if (millisUntilFinished < stopAt) {
                    cancel();
                    activity.updatePrayerTimes();
                }
                break;
            }
            // Any mode outside 0 to 5 lands here, casts activity to CustomizePrayerCardBottomSheet
            // and writes to its views.endsInText.
            default: {
                CustomizePrayerCardBottomSheet fragment = (CustomizePrayerCardBottomSheet) this.activity;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                int hours = (int) (((millisUntilFinished / (1000 * 60 * 60)) % 24));
                ((TextView) fragment.views.endsInText).setText(fragment.getString(R.string.ends_in, hours, minutes, seconds));
                // The bottom sheet has no refresh step, so its countdown simply stops.
                if (millisUntilFinished < stopAt) {
                    cancel();
                }
                break;
            }
        }
    }

    /**
     * Nothing happens when the full duration runs out; any refresh depends on the stopAt check in
     * onTick having fired earlier.
     */
    @Override
    public void onFinish() {
    }
}
