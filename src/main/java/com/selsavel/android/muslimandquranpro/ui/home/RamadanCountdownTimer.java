package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;

/**
 * Ticks once a second. Action 0 writes to countdownText and any other value writes to
 * secondaryCountdownText. Both refresh the parent cards when time runs out.
 */
public final class RamadanCountdownTimer extends CountDownTimer {
    public final int action;
    public final CountdownViewHolder owner;

    public RamadanCountdownTimer(CountdownViewHolder owner, long millisInFuture, int action) {
        super(millisInFuture, 1000);
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        switch (this.action) {
            case 0:
                owner.parentFragment.refreshListener.refresh();
                return;
            default:
                owner.parentFragment.refreshListener.refresh();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.action) {
            case 0:
                // Only minutes and seconds are shown, and % 60 drops whole hours. For example,
                // 3,725,000 ms is 1 h 2 min 5 s and shows as 2 and 5.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);

                ((TextView) owner.binding.suhoorCounterTv).setText(
                        owner.parentFragment.context.getString(R.string.minus_min_hour, minutes, seconds));
                return;
            default:
                seconds = (int) (millisUntilFinished / 1000) % 60;
                minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);

                ((TextView) owner.binding.tvIftarCounter).setText(
                        owner.parentFragment.context.getString(R.string.minus_min_hour, minutes, seconds));
        }
    }
}
