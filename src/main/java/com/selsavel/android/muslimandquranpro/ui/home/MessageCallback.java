package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.Handler;
import android.os.Message;

import libraryversion.GenericCallback;

/**
 * The mode decides the target's type: CountdownTimer for 0, GenericCallback for 1. The release
 * build's Glide GIF frame loader role (any other mode) is left out (README): nothing in the app
 * builds it, and another mode handles no message.
 */
public final class MessageCallback implements Handler.Callback {

    public final int mode;
    public final Object target;

    public MessageCallback(Object target, int kind) {
        this.mode = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (mode) {
            case 0: {
                // The lock keeps cancelled, initialMillis and endMillis consistent between reads.
                // While cancelled is set, the message is consumed without stepping.
                synchronized ((CountdownTimer) target) {
                    CountdownTimer timer = (CountdownTimer) target;
                    if (timer.cancelled) {
                        handled = true;
                    } else {
                        long elapsed = timer.initialMillis;
                        if (elapsed < timer.endMillis) {
                            long interval = timer.endMillis - elapsed;
                            // Each step is capped at tickIntervalMillis. With initialMillis 0,
                            // endMillis 2500 and a 1000 interval, the steps land at 1000, 2000 and
                            // 2500, and then the timer finishes.
                            if (interval > timer.tickIntervalMillis) {
                                interval = timer.tickIntervalMillis;
                            }
                            long start = elapsed + interval;
                            timer.initialMillis = start;
                            timer.updateDisplay(start);
                            Handler handler = ((CountdownTimer) target).handler;
                            handler.sendMessageDelayed(handler.obtainMessage(1), interval);
                        } else if (elapsed >= timer.endMillis) {
                            timer.onFinish();
                            handled = true;
                        }
                    }
                }
                break;
            }
            case 1: {
                // Only what 0 is taken. Any other value returns false.
                if (msg.what != 0) {
                    handled = false;
                    break;
                }
                GenericCallback callback = (GenericCallback) this.target;
                if (msg.obj != null) {
                    throw new ClassCastException();
                }
                // This message path is unsupported and always throws.
                synchronized (callback.delegate) {
                    throw new NullPointerException();
                }
            }
            default: {
                handled = false;
                break;
            }
        }
        return handled;
    }
}
