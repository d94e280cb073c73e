package app.tasks;

import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 1: the customize prayer card sheet's horizontal colour row keeps its touches from its
 * parents while a finger is down, so the sheet does not drag while the row scrolls. The row
 * itself still handles the touch.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final int kind;

    public ScrollTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        view.getParent().requestDisallowInterceptTouchEvent(
                action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        return false;
    }
}
