/*
 * Closes the row left open by SwipeToDeleteCallback when a touch falls outside it. Touches inside
 * that row's vertical band go to the callback's gesture detector instead.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final SwipeToDeleteCallback callback;

    public SwipeTouchListener(SwipeToDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // With no open row, or a position past the end of the list (e.g. after the list shrank),
        // there is nothing to track.
        if (callback.swipedPosition < 0) return false;
        if (callback.swipedPosition > callback.items.size() - 1) return false;
        Point point = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        View swipedItem = callback.recyclerView.findViewHolderForAdapterPosition(callback.swipedPosition) != null
                ? callback.recyclerView.findViewHolderForAdapterPosition(callback.swipedPosition).itemView
                : null;
        Rect rect = new Rect();
        // If the open row is not laid out, rect stays empty, so the test below fails and the row
        // is closed.
        if (swipedItem != null) swipedItem.getGlobalVisibleRect(rect);

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN ||
                motionEvent.getAction() == MotionEvent.ACTION_UP ||
                motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

            if (rect.top < point.y && rect.bottom > point.y)
                callback.gestureDetector.onTouchEvent(motionEvent);
            else {
                // Queues the row for redraw and marks no row as open.
                callback.pendingRemovals.add(callback.swipedPosition);
                callback.swipedPosition = -1;
                callback.notifyPendingChanges();
            }
        }
        // Always false, so the RecyclerView still handles every touch itself.
        return false;
    }
}
