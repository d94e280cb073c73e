/*
 * Runs a 400 ms countdown that ticks every millisecond and, when it finishes, decides whether
 * scrolling goes on. If the activity's autoScrollActive flag is set it restarts auto scroll,
 * otherwise it stops the recycler view's current scroll. Both modes behave the same and ticks do
 * nothing, so only onFinish has any effect.
 */
package app.quran.ui;

import android.os.CountDownTimer;

import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

public final class ScrollStopTimer extends CountDownTimer {
    public final int mode;
    public final QuranActivity activity;

    public ScrollStopTimer(QuranActivity activity, int mode) {
        super(400L, 1L);
        this.mode = mode;
        this.activity = activity;
    }

    private final void resetTick(long millis) {}

    private final void holdTick(long millis) {}

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
                {
                    QuranActivity activity = this.activity;
                    if (activity.autoScrollActive) {
                        activity.startAutoScroll();
                    } else {
                        ((PinchRecyclerView) activity.binding.recyclerView).stopScroll();
                    }
                    return;
                }
            default:
                {
                    QuranActivity activity = this.activity;
                    if (activity.autoScrollActive) {
                        activity.startAutoScroll();
                    } else {
                        ((PinchRecyclerView) activity.binding.recyclerView).stopScroll();
                    }
                    return;
                }
        }
    }

    @Override
    public final void onTick(long millis) {
        int mode = this.mode;
    }
}
