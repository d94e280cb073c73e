/*
 * Runs a countdown through a Handler with a fixed one-second interval. It drives the suhoor
 * counter (mode 0) or iftar counter (mode 1) on a CountdownViewHolder, and for any other mode a
 * PrayerAlarmSettingFragment's remaining-time label. start posts the first message with what 1, or
 * calls onFinish at once if endMillis is not positive; cancel sets the flag and removes pending
 * messages with what 1. mode decides how owner is cast in onFinish and updateDisplay.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.Handler;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerAlarmSettingFragment;

public final class CountdownTimer {

    public final Object owner;
    public final long endMillis;
    public long initialMillis;
    public boolean cancelled;

    /**
     * Always 1000 ms, set in the constructor.
     */
    public final long tickIntervalMillis;
    public final Handler handler;

    public final int mode;

    public CountdownTimer(Object owner, long startTime, long endTime, int mode) {
        this.mode = mode;
        this.owner = owner;
        cancelled = false;
        // Ticks travel as messages with what 1 through MessageCallback, and cancel removes that same
        // code, so the two must stay in step.
        handler = new Handler(new MessageCallback(this, 0));
        endMillis = endTime;
        this.initialMillis = startTime;
        this.tickIntervalMillis = 1000;
    }

    private void clearState() {

    }

    /**
     * Shares the instance lock with start, so the flag and the pending messages change together.
     */
    public synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    /**
     * Modes 0 and 1 both ask the controller to refresh. Any other mode does nothing when the
     * countdown finishes.
     */
    public void onFinish() {
        switch (mode) {
            case 0:
                CountdownViewHolder suhoorHolder = (CountdownViewHolder) owner;
                suhoorHolder.parentFragment.refreshListener.refresh();
                break;
            case 1:
                CountdownViewHolder iftarHolder = (CountdownViewHolder) owner;
                iftarHolder.parentFragment.refreshListener.refresh();
                break;
        }
    }

    public void updateDisplay(long millis) {
        switch (mode) {
            case 0: {
                // Hours are dropped in modes 0 and 1: 3,725,000 ms is 3725 s, which gives minutes
                // (62 % 60) = 2 and seconds 5.
                int minutes = (int) ((millis / 1000) / 60 % 60);
                int seconds = (int) (millis / 1000) % 60;
                CountdownViewHolder finalHolder = (CountdownViewHolder) owner;
                ((TextView) finalHolder.binding.suhoorCounterTv).setText(finalHolder.parentFragment.context.getString(R.string.plus_min_hour, minutes, seconds));
                break;
            }
            case 1: {
                int minutes = (int) ((millis / 1000) / 60 % 60);
                int seconds = (int) (millis / 1000) % 60;
                CountdownViewHolder finalHolder = (CountdownViewHolder) owner;
                ((TextView) finalHolder.binding.tvIftarCounter).setText(finalHolder.parentFragment.context.getString(R.string.plus_min_hour, minutes, seconds));
                break;
            }
            default: {
                PrayerAlarmSettingFragment finalHolder = (PrayerAlarmSettingFragment) owner;
                // Hours wrap at 24: 90,061,000 ms is 90,061 s, which gives hours 25 % 24 = 1,
                // minutes 1 and seconds 1.
                int hours = (int) ((millis / 1000) / 60 / 60 % 24);
                int minutes = (int) ((millis / 1000) / 60 % 60);
                int seconds = (int) (millis / 1000) % 60;
                ((TextView) finalHolder.binding.timeElapsedLabel).setText(finalHolder.getString(R.string.time_elapsed));
                ((TextView) finalHolder.binding.remainingText).setText(finalHolder.getString(R.string.min_hour_sec, hours, minutes, seconds));
                break;
            }
        }


    }

    public synchronized void start() {
        cancelled = false;
        // Checks endMillis, not initialMillis; zero or a negative value finishes at once and posts
        // nothing.
        if (endMillis <= 0) {
            onFinish();
        } else {
            handler.sendMessage(handler.obtainMessage(1));
        }
    }
}
