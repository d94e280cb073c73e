/*
 * Closes the open swiped row when a touch lands outside it, and hands touches inside it to the
 * callback's gesture detector. It always returns false, so RecyclerView and ItemTouchHelper still
 * receive every event.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeTouchListener implements View.OnTouchListener {

    public final SwipeActionCallback callback;

    public SwipeTouchListener(final SwipeActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent e) {
        final SwipeActionCallback callback = this.callback;

        // With no open row, the listener does nothing.
        if (callback.selectedPosition < 0) return false;

        // Raw screen coordinates, to match the global visible rect below.
        final Point point = new Point((int) e.getRawX(), (int) e.getRawY());

        final RecyclerView.ViewHolder viewHolder = callback.recyclerView.findViewHolderForAdapterPosition(callback.selectedPosition);
        // A row that is not laid out leaves the rect empty, so the touch counts as outside it.
        final View selectedView = viewHolder != null ? viewHolder.itemView : null;
        final Rect rect = new Rect();
        if (selectedView != null) selectedView.getGlobalVisibleRect(rect);

        // Only down, up and move events are handled, and only the row's vertical band is checked,
        // so any x inside that band counts as inside the row.
        if (e.getAction() != MotionEvent.ACTION_DOWN && e.getAction() != MotionEvent.ACTION_UP && e.getAction() != MotionEvent.ACTION_MOVE);
        else if (rect.top < point.y && rect.bottom > point.y) {
            callback.gestureDetector.onTouchEvent(e);
        } else {
            // Touch outside the swiped item closes it
            callback.pendingNotify.add(callback.selectedPosition);
            callback.selectedPosition = -1;
            callback.flushPendingNotifications();
        }

        return false;
    }
}
