/*
 * Runs two self-repeating loops on the activity: action 0 calls updateProgress and re-posts itself
 * every 1000 ms on getHandler(), any other action calls updateHighlight every 200 ms on
 * translationHandler. Each loop continues until this runnable is removed from that same handler.
 */
package ui.kalima.listeners;

import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;

public final class PeriodicUpdateRunnable implements Runnable {

    public final int action;
    public final KalimaContentActivity activity;
    public PeriodicUpdateRunnable(KalimaContentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                int indexOf = KalimaContentActivity.defaultIndex;
                activity.updateProgress();
                activity.getHandler().postDelayed(this, 1000);
                return;
            default:
                activity.updateHighlight();
                activity.translationHandler.postDelayed(this, 200);
                return;
        }
    }
}
