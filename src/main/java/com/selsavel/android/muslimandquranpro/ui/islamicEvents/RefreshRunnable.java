/*
 * Makes the same showCreateEventSheet(-1, null) call as click action 3, wrapped so it can run
 * wherever a Runnable is expected.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

public final class RefreshRunnable implements Runnable {
    public final IslamicEventsActivity activity;

    public RefreshRunnable(IslamicEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showCreateEventSheet(-1, null);
    }
}
