/*
 * Runs one of two deferred actions chosen by kind: 0 ticks the web view activity, and any other
 * value shows the JsBridge activity's dialog.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.app.Dialog;

public final class RepeatingActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public RepeatingActionRunnable(Object holder, int n2) {
        this.kind = n2;
        this.target = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                HajjAndUmrahWebViewActivity activity = (HajjAndUmrahWebViewActivity)this.target;
                activity.tick();
                // Re-posts itself after 1000 ms, so tick repeats about once a second while the
                // handler keeps it queued.
                activity.handler.postDelayed((Runnable)((Object)this), 1000L);
                return;
            }
            default: {
                JsBridge holder = (JsBridge)this.target;
                Dialog dialog = holder.activity.dialog;
                // Skips the call when the dialog is already showing, so repeated posts do not show
                // it again.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                holder.activity.dialog.show();
            }
        }
    }
}
