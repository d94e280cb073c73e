/*
 * Turns left swipes on the history list into a revealed action area instead of removing the row.
 * While a row is dragged, onChildDraw scales the drag to the width of its action buttons and
 * paints each button with a delete icon, recording its rectangle and position. onSwiped marks the
 * row as open, queues a different previously open row for a redraw, and sets the next swipe
 * threshold from the button count. SwipeTouchListener, installed on the RecyclerView, reads
 * swipedPosition to route taps inside that row to the gesture detector and to close the row on a
 * tap elsewhere. buttonWidth and appContext are static, so the latest instance sets them for every
 * instance.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.core.TouchGestureListener;
import app.media.DimensionUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public final class SwipeToDeleteCallBack extends ItemTouchHelper.SimpleCallback {

    public final RecyclerView recyclerView;
    /**
     * Actions of the currently open row, taken from actionsByPosition in onSwiped. The size of
     * this list, not the map, sets the next swipeThreshold.
     */
    public List<SwipeAction> actions;
    public static int buttonWidth;
    public static Context appContext;
    public final GestureDetector gestureDetector;
    /**
     * Adapter position of the open row, or -1 when no row is open. A negative value makes
     * SwipeTouchListener ignore touches.
     */
    public int swipedPosition = -1;
    /**
     * Fraction of the row width a drag must pass to count as a swipe. It starts at one half and is
     * recomputed in onSwiped.
     */
    public float swipeThreshold = 0.5f;
    /**
     * Maps an adapter position to its list of SwipeAction. Entries are filled lazily in
     * onChildDraw and cleared on each swipe.
     */
    public final HashMap actionsByPosition;
    public final Queue pendingRedraws;
    public List items;
    public final TasbeehHistoryBottomSheet sheet;
    public final TajweedListAdapter adapter;

    public SwipeToDeleteCallBack(Context context, RecyclerView recyclerView, List items, TasbeehHistoryBottomSheet sheet, TajweedListAdapter adapter) {
        // getSwipeDirs decides the swipe directions of each row.
        super(0, 0);
        // Both listeners need this callback, so they are built first and then wired to the gesture
        // detector and the RecyclerView below.
        TouchGestureListener touchListener = new TouchGestureListener(this, 9);
        SwipeTouchListener swipeTouchListener = new SwipeTouchListener(this);
        appContext = context;
        this.recyclerView = recyclerView;
        this.actions = new ArrayList();
        this.gestureDetector = new GestureDetector(appContext, touchListener);
        recyclerView.setOnTouchListener(swipeTouchListener);
        // For example, 111 dp is 333 px at density 3.
        buttonWidth = (int) DimensionUtils.dpToPx(context, 111.0f);
        this.actionsByPosition = new HashMap();
        // positions waiting to be redrawn, each queued once
        this.pendingRedraws = new LinkedList<Integer>() {
            @Override
            public boolean add(Integer item) {
                if (!this.contains(item))
                    return super.add(item);
                return false;
            }
        };
        this.items = items;
        this.sheet = sheet;
        this.adapter = adapter;
        // Attaching last means every field above is set before ItemTouchHelper can call back.
        ItemTouchHelper connectService = new ItemTouchHelper(this);
        connectService.attachToRecyclerView(recyclerView);
    }

    @Override
    public final float getSwipeEscapeVelocity(float defaultValue) {
        // Only a tenth of the default fling speed is needed to count as a swipe.
        // getSwipeVelocityThreshold, in turn, caps the fling speed considered at five times the
        // default.
        return defaultValue * 0.1f;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder1, RecyclerView.ViewHolder viewHolder2) { return false; }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return this.swipeThreshold;
    }

    @Override
    public final float getSwipeVelocityThreshold(float defaultValue) {
        return defaultValue * 5;
    }

    @Override
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // swipe to the left only
        return 4;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        int pos = viewHolder.getAdapterPosition();
        // Swiping the same row again queues nothing. When no row was open, -1 is queued, and
        // flushPendingRedraws drops it.
        if(swipedPosition != pos) pendingRedraws.add(swipedPosition);
        swipedPosition = pos;
        if (actionsByPosition.containsKey(this.swipedPosition)) {
            actions = (List) actionsByPosition.get(swipedPosition);
        } else {
            actions.clear();
        }
        // Clearing the map drops the cached actions of every row, so the next drag on any row
        // builds a fresh single action.
        actionsByPosition.clear();
        // A fraction of the row width: with one action and buttonWidth 222 px on a 1000 px row the
        // threshold is 0.5 * 1 * 222 / 1000 = 0.111; with no actions it is 0.
        swipeThreshold = 0.5f * actions.size() * buttonWidth / viewHolder.itemView.getWidth();
        flushPendingRedraws();
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int pos = viewHolder.getAdapterPosition();
        View itemView = viewHolder.itemView;
        // A row with a negative position resets swipedPosition and is not drawn here at all, not
        // even by super.
        if (pos < 0) {
            swipedPosition = pos;
            return;
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            List buffer;
            // Only leftward drags (negative dX) get buttons. Other drags and action states fall
            // through to the default drawing.
            if (dX < 0) {
                buffer = new ArrayList();
                if (!this.actionsByPosition.containsKey(pos)) {
                    buffer.add(new SwipeAction(viewHolder.itemView, Color.parseColor("#ffffff"), Color.parseColor("#e75031"), sheet));
                    actionsByPosition.put(pos, buffer);
                } else {
                    buffer = (List) actionsByPosition.get(pos);
                }
                // Scales the drag so a full-width pull reveals exactly the buttons' width. With
                // one 333 px button on a 1000 px row, dX of -600 becomes 1 * -600 * 333 / 1000 =
                // -199.8.
                dX = buffer.size() * dX * buttonWidth / itemView.getWidth();
                float right = itemView.getRight();
                // Each button gets an equal share of the revealed strip, laid out from the right
                // edge leftwards, and right moves to each button's left edge.
                float dButtonWidth = (-1 * dX) / (float) buffer.size();
                for (Iterator localIterator = buffer.iterator(); localIterator.hasNext(); ) {
                    SwipeAction swipeAction = (SwipeAction) localIterator.next();
                    float left = right - dButtonWidth;
                    RectF rectF = new RectF(left, itemView.getTop(), right, itemView.getBottom());
                    Paint p = new Paint();
                    p.setColor(swipeAction.actionColor);
                    canvas.drawRect(rectF, p);
                    Drawable deleteIcon = ContextCompat.getDrawable(appContext, R.drawable.ic_delete);
                    int intrinsicWidth = deleteIcon.getIntrinsicWidth();
                    int intrinsicHeight = deleteIcon.getIntrinsicHeight();
                    View actionItemView = swipeAction.itemView;
                    int actionItemViewHeight = actionItemView.getHeight();
                    int actionItemViewTop = actionItemView.getTop();
                    // h1 centres the icon vertically. The same h1 is used as the margin from the
                    // row view's own right edge, not from rectF.
                    int h1 = (actionItemViewHeight - intrinsicHeight) / 2;
                    int y = actionItemViewTop + h1;
                    deleteIcon.setBounds(actionItemView.getRight() - h1 - intrinsicWidth, y, actionItemView.getRight() - h1, y + intrinsicHeight);
                    deleteIcon.setTint(swipeAction.backgroundColor);
                    deleteIcon.draw(canvas);
                    // Stays on the action after the frame, so code holding the action can see
                    // where it was last painted.
                    swipeAction.bounds = rectF;
                    swipeAction.position = pos;
                    right = left;
                }
            }
        }
        // super receives the scaled dX, so the row itself moves only as far as the buttons are
        // revealed.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Called from onSwiped and from SwipeTouchListener. Negative positions such as -1 are dropped,
     * and each kept position makes the adapter rebind that row.
     */
    public final synchronized void flushPendingRedraws() {
        while (!this.pendingRedraws.isEmpty()) {
            int pos = (int) ((LinkedList) this.pendingRedraws).poll();
            if (pos > -1) {
                this.recyclerView.getAdapter().notifyItemChanged(pos);
            }
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // After super runs, the header is reset to white, undoing the colour set in onSelectedChanged.
        super.clearView(recyclerView, viewHolder);
        if(viewHolder instanceof HistoryViewHolder){
            HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
            ((ConstraintLayout) holder.binding.headerView).setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // State 0 is idle. Any drag or swipe state paints a history row's header red until
        // clearView resets it.
        if (i != 0 && viewHolder instanceof HistoryViewHolder){
            HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
            ((ConstraintLayout) holder.binding.headerView).setBackgroundColor(Color.parseColor("#e75031"));
        }
    }

}
