package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.Handler;
import android.os.Message;

/**
 * Kind 0: the tick of a CountdownTimer (message 1). Each tick shows the time counted so far and
 * moves it on by the interval; once it reaches the end time the timer finishes. Nothing runs
 * after cancel.
 */
public final class TimerCallback implements Handler.Callback {
    public final Object target;
    public final int kind;

    public TimerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        CountdownTimer timer = (CountdownTimer) target;
        synchronized (timer) {
            if (timer.cancelled || message.what != 1) {
                return true;
            }
            if (timer.initialMillis >= timer.endMillis) {
                timer.onFinish();
                return true;
            }
            timer.updateDisplay(timer.initialMillis);
            timer.initialMillis += timer.tickIntervalMillis;
            timer.handler.sendMessageDelayed(timer.handler.obtainMessage(1), timer.tickIntervalMillis);
        }
        return true;
    }
}
