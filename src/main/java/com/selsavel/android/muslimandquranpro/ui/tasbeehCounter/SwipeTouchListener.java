/*
 * Watches down, move and up events on the history list while a row is open. Events inside the open
 * row's vertical span go to the callback's gesture detector. Events outside it close the row by
 * queueing it for redraw, clearing swipedPosition and flushing the queue. It always returns false,
 * so the RecyclerView still handles every touch itself.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeTouchListener implements View.OnTouchListener {

    public final SwipeToDeleteCallBack callback;

    public SwipeTouchListener(SwipeToDeleteCallBack callback){
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        SwipeToDeleteCallBack swipeToDeleteCallback = this.callback;
        if (swipeToDeleteCallback.swipedPosition < 0) return false;
        int pos = swipeToDeleteCallback.swipedPosition;
        RecyclerView rc = swipeToDeleteCallback.recyclerView;
        // Raw coordinates are compared against the row's global visible rect, and only y is
        // tested. A touch anywhere across the row's height therefore counts as inside.
        Point point = new Point((int) e.getRawX(), (int) e.getRawY());
        RecyclerView.ViewHolder viewHolder = rc.findViewHolderForAdapterPosition(pos);
        // A row that is not laid out leaves the rect empty, so the touch counts as outside it.
        Rect rect = new Rect();
        if (viewHolder != null) viewHolder.itemView.getGlobalVisibleRect(rect);
        if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_MOVE) {
            if (rect.top < point.y && rect.bottom > point.y)
                swipeToDeleteCallback.gestureDetector.onTouchEvent(e);
            else {
                // touch outside the swiped item closes it
                swipeToDeleteCallback.pendingRedraws.add(swipeToDeleteCallback.swipedPosition);
                swipeToDeleteCallback.swipedPosition = -1;
                swipeToDeleteCallback.flushPendingRedraws();
            }
        }
        return false;
    }

}
