/*
 * Touch listener with two uses chosen by mode. Mode 0 sends touches on a swiped row of a
 * SwipeToDeleteCallBack to its gesture detector and restores the row when the touch lands
 * elsewhere. Any other mode stores the touch in IslamicBabyNamesActivity's static fields and has
 * it scroll to the side-index position.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeTouchListener implements View.OnTouchListener {

    public final int mode;
    public final Object target;

    public SwipeTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                SwipeToDeleteCallBack swipeToDeleteCallback = (SwipeToDeleteCallBack) target;

                // A negative swipedPosition means no row is swiped open, so the touch is ignored.
                if (swipeToDeleteCallback.swipedPosition < 0) return false;
                // Raw screen coordinates are used because getGlobalVisibleRect also reports the
                // row in screen coordinates.
                Point point = new Point((int) event.getRawX(), (int) event.getRawY());

                RecyclerView.ViewHolder swipedViewHolder = swipeToDeleteCallback.recyclerView.findViewHolderForAdapterPosition(swipeToDeleteCallback.swipedPosition);
                View swipedItem = swipedViewHolder != null ? swipedViewHolder.itemView : null;
                Rect rect = new Rect();
                // When the row is not bound on screen, rect stays all zeros, so no y passes the
                // inside test and the row is restored.
                if (swipedItem != null) swipedItem.getGlobalVisibleRect(rect);

                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Touches inside the swiped row go to its gesture detector; touches elsewhere restore the row
                    if (rect.top < point.y && rect.bottom > point.y) {
                        swipeToDeleteCallback.gestureDetector.onTouchEvent(event);
                    } else {
                        // The old position is queued before swipedPosition is cleared, so the
                        // flush still receives it.
                        swipeToDeleteCallback.pendingNotifications.add(swipeToDeleteCallback.swipedPosition);
                        swipeToDeleteCallback.swipedPosition = -1;
                        swipeToDeleteCallback.flushPendingNotifications();
                    }
                }

                // Returns false on every path, so the view still gets the event after this
                // listener.
                return false;
            default:
                // View-relative coordinates are stored here, unlike the raw ones used in mode 0.
                IslamicBabyNamesActivity.touchX = event.getX();
                IslamicBabyNamesActivity.touchY = event.getY();
                ((IslamicBabyNamesActivity) target).scrollToSideIndexPosition();
                return false;
        }
    }
}
