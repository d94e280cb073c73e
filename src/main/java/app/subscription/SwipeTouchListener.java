/*
 * Watches touches on the subscription screen and stops its automatic paging when the user drags
 * sideways. It returns false every time, so the touched view still handles the event itself.
 */
package app.subscription;

import android.view.MotionEvent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionFragment;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final SubscriptionFragment fragment;
    public float downX;

    public SwipeTouchListener(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN, which stores the starting x; 2 below is ACTION_MOVE.
        if (action == 0) {
            this.downX = motionEvent.getX();
            return false;
        }
        if (action == 2) {
            // With downX 100, a move to x 150 or x 50 reaches the threshold and removes the
            // pending autoScrollTask, while x 130 does not.
            float f = (float) 50;
            // Stop the automatic paging once the finger has moved 50px sideways.
            if (this.downX + f <= motionEvent.getX() || this.downX - f >= motionEvent.getX()) {
                SubscriptionFragment subscriptionFragment = this.fragment;
                subscriptionFragment.handler.removeCallbacks(subscriptionFragment.autoScrollTask);
            }
        }
        return false;
    }
}
