/*
 * Turns horizontal drags into at most one step to the previous or next compass per gesture. All
 * state lives on the activity. onDown clears it, the first scroll event fixes the direction, and
 * later events in that direction add their distance to scrollRatio until it passes 100 pixels.
 */
package app.qibla.theme;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selsavel.android.muslimandquranpro.ui.qiblatheme.QiblaThemeActivity;

public final class QiblaThemeGestureListener implements GestureDetector.OnGestureListener {
    public final QiblaThemeActivity activity;

    public QiblaThemeGestureListener(QiblaThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Reset on each new touch, so every gesture starts with no direction and no distance.
        this.activity.pendingChange = false;
        this.activity.isDirty = false;
        this.activity.isLoading = false;
        this.activity.scrollRatio = 0;
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the previous position minus the current one. A drag to the right therefore
        // gives negative values and sets isLoading, meaning previous. A drag to the left sets
        // isDirty, meaning next.
        if (!this.activity.pendingChange && distanceX < 0) {
            this.activity.pendingChange = true;
            this.activity.isDirty = false;
            this.activity.isLoading = true;
        } else if (!this.activity.pendingChange && distanceX > 0) {
            this.activity.pendingChange = true;
            this.activity.isLoading = false;
            this.activity.isDirty = true;
        }

        // Only movement in the locked direction counts; moving back adds nothing rather than
        // subtracting.
        if (this.activity.pendingChange && this.activity.isLoading && distanceX < 0) {
            if (distanceX < 0) {
                this.activity.scrollRatio += Math.abs(distanceX);
            } else {
                this.activity.isLoading = false;
            }
        } else if (this.activity.pendingChange && this.activity.isDirty && distanceX > 0) {
            if (distanceX > 0) {
                this.activity.scrollRatio += Math.abs(distanceX);
            } else {
                this.activity.isDirty = false;
            }
        }

        // Example: scroll events of -40, -35 and -30 total 105, so the third event steps back one
        // compass. pendingChange stays true afterwards, so no further step happens until the next
        // onDown.
        if (this.activity.isLoading && this.activity.scrollRatio > 100.0F) {
            int newPos = this.activity.currentPosition - 1;
            if (newPos >= 0) {
                this.activity.selectCompass(newPos);
                this.activity.setAdapterSelection(newPos);
            }
            this.activity.scrollRatio = 0;
            this.activity.isLoading = false;
            return true;
        }

        // Same as the backward step but forward, bounded by the list size.
        if (this.activity.isDirty && this.activity.scrollRatio > 100.0F) {
            int newPos = this.activity.currentPosition + 1;
            if (newPos < this.activity.compassItems.size()) {
                this.activity.selectCompass(newPos);
                this.activity.setAdapterSelection(newPos);
            }
            this.activity.scrollRatio = 0;
            this.activity.isDirty = false;
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
