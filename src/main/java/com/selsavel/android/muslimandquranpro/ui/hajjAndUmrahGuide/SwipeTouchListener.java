package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.Queue;

/**
 * Mode 0 handles touches for a swiped row in SwipeToDeleteCallBack; any other mode forwards touches
 * to the web view's gesture detector.
 */
public final class SwipeTouchListener implements View.OnTouchListener{

    public final int mode;
    public final Object target;

    public SwipeTouchListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = true;
        switch (this.mode) {
            case 0:
                SwipeToDeleteCallBack swipeDeleteCallback = (SwipeToDeleteCallBack) this.target;
                if (swipeDeleteCallback.swipeEnabled) {
                    // A negative lastPosition means no row is swiped, so the touch passes through
                    // untouched.
                    if (swipeDeleteCallback.lastPosition >= 0) {

                        Point point = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
                        // If lastPosition refers to a row that is not currently laid out, the rect
                        // stays empty and the touch counts as outside the swiped row.
                        View itemView = swipeDeleteCallback.recyclerView.findViewHolderForAdapterPosition(swipeDeleteCallback.lastPosition) != null
                                ? swipeDeleteCallback.recyclerView.findViewHolderForAdapterPosition(swipeDeleteCallback.lastPosition).itemView
                                : null;
                        Rect rect = new Rect();
                        if (itemView != null) {
                            itemView.getGlobalVisibleRect(rect);
                        }

                        // Only ACTION_DOWN, ACTION_UP and ACTION_MOVE are examined; other actions
                        // are ignored.
                        if (motionEvent.getAction() == 0 || motionEvent.getAction() == 1 || motionEvent.getAction() == 2) {
                            // Only the vertical band is compared, so a touch anywhere across the
                            // swiped row's height counts as inside.
                            if (rect.top < point.y && rect.bottom > point.y) {
                                swipeDeleteCallback.gestureDetector.onTouchEvent(motionEvent);
                            } else {
                                // Touch outside the swiped row: queue it for restoring
                                Queue<Integer> queue = swipeDeleteCallback.removalQueue;
                                Integer position = Integer.valueOf(swipeDeleteCallback.lastPosition);
                                queue.add(position);
                                // Reset before notifying so later touches no longer target the old
                                // row.
                                swipeDeleteCallback.lastPosition = -1;
                                swipeDeleteCallback.notifyRemovedItems();
                            }
                        }
                    }
                    // With swipe enabled the touch is never consumed and reaches the list; with
                    // swipe disabled every touch is consumed.
                    z = false;
                }
                return z;
            default:
                ((HajjAndUmrahWebViewActivity) this.target).gestureDetector.onTouchEvent(motionEvent);
                // The detector only observes here; the view still gets the event, and its result
                // is returned.
                return view.onTouchEvent(motionEvent);
        }
    }
}
