package callbacks;

import app.calvivel.ui.CalviVelCallback;

import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;

/**
 * Kind 16: a press outside the stats screen's line chart; the chart is drawn again, as a press
 * outside the bar chart does with AdListener2's kind 16.
 */
public final class CallbackDispatcher implements CalviVelCallback {
    private final Object target;
    private final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void update() {
        if (kind == 16) {
            ((CalviVelStatsActivity) target).getBinding().fastingDua.invalidate();
        }
    }
}
