/*
 * Adapts touch events to one of four static handlers on InMobiAdActivity, picked once by the type
 * given at construction, so a single class can serve several views of the same activity.
 */
package ads;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class InMobiTouchListener implements View.OnTouchListener {
    public final int type;
    public final InMobiAdActivity activity;

    public InMobiTouchListener(InMobiAdActivity inMobiAdActivity, int i) {
        this.type = i;
        this.activity = inMobiAdActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Types 0, 1 and 2 map to a, b and c; any other value, including negatives, falls to d.
        switch (this.type) {
            case 0:
                return InMobiAdActivity.a(this.activity, view, motionEvent);
            case 1:
                return InMobiAdActivity.b(this.activity, view, motionEvent);
            case 2:
                return InMobiAdActivity.c(this.activity, view, motionEvent);
            default:
                return InMobiAdActivity.d(this.activity, view, motionEvent);
        }
    }
}
