/*
 * Lets a RecyclerView row be swiped only to the left, revealing a red delete button drawn behind
 * it, and slides the row no further than the button's width. onChildDraw builds the buttons,
 * caches them per adapter position and paints them. onSwiped records the newly opened row in
 * swipedPosition and queues the previously open one. notifyPendingChanges redraws queued rows
 * through notifyItemChanged. SwipeTouchListener reads swipedPosition and items to close the open
 * row when a touch lands outside it. The constructor wires that listener and attaches the
 * ItemTouchHelper.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.core.TouchGestureListener;
import androidx.core.content.ContextCompat;
import app.media.DimensionUtils;
import app.recordings.MultiViewAdapter;

import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;

public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Static width of one button in pixels, 111 dp converted at construction and shared by all
     * instances.
     */
    public static int buttonWidth;
    /**
     * Static, so onChildDraw loads the icon with the context of the most recently constructed
     * instance.
     */
    public static Context context;
    public final GestureDetector gestureDetector;
    public final RecyclerView recyclerView;
    /**
     * Cache of drawn buttons keyed by adapter position, emptied on every completed swipe.
     */
    public final HashMap<Integer, List<SwipeButton>> buttonsByPosition;
    /**
     * Positions whose rows need redrawing; notifyPendingChanges drains it.
     */
    public final Queue pendingRemovals;
    public final ZakatActivity activity;
    /**
     * Adapter position of the row left open, or a negative value when none is; SwipeTouchListener
     * ignores touches while it is negative.
     */
    public int swipedPosition = -1;
    public List<SwipeButton> currentButtons;
    public List items;
    public float swipeThreshold = 0.5f;
    public final MultiViewAdapter adapter;

    public SwipeToDeleteCallback(ZakatActivity context, RecyclerView recyclerView, List items, ZakatActivity listener, MultiViewAdapter adapter) {
        // getSwipeDirs decides the swipe directions of each row.
        super(0, 0);
        TouchGestureListener gestureListener = new TouchGestureListener(this, 10);
        SwipeTouchListener touchListener = new SwipeTouchListener(this);

        SwipeToDeleteCallback.context = context;
        this.recyclerView = recyclerView;
        currentButtons = new ArrayList<>();
        gestureDetector = new GestureDetector(context, gestureListener);
        recyclerView.setOnTouchListener(touchListener);
        buttonWidth = (int) DimensionUtils.dpToPx(context, 111);
        buttonsByPosition = new HashMap<>();

        pendingRemovals = new UniqueIntegerList(this);
        this.items = items;
        activity = listener;
        this.adapter = adapter;
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // Starts at 0.5 and is recomputed by onSwiped() after each completed swipe.
        return swipeThreshold;
    }

    // resets the row background once the swipe interaction ends
    @Override
    public void clearView(RecyclerView view, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ZakatViewHolder) {
            ZakatViewHolder holder = (ZakatViewHolder) viewHolder;

            holder.binding.container.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        super.clearView(view, viewHolder);
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // A tenth of the default escape velocity lets a slower fling count as a swipe.
        return defaultValue * 0.1f;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Raises the cap on computed pointer velocity fivefold.
        return defaultValue * 5.0f;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 4 is ItemTouchHelper.LEFT, so rows can only be swiped leftward.
        return 4;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every drag-and-drop move.
        return false;
    }

    // draws the delete button behind a row swiped to the left
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView currentRecyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        int position = viewHolder.getAdapterPosition();
        View itemView = viewHolder.itemView;

        // A row without an adapter position, e.g. one being removed, is neither drawn nor
        // translated; the negative value is stored as swipedPosition.
        if (position < 0) {
            swipedPosition = position;
            return;
        }

        // 1 is ItemTouchHelper.ACTION_STATE_SWIPE; drag and idle frames skip the button drawing.
        if (actionState == 1) {
            if (dX < 0) {
                List<SwipeButton> buffer;
                // Buttons are cached per position and rebuilt only after onSwiped() clears the map.
                if (!buttonsByPosition.containsKey(position)) {
                    buffer = new ArrayList<>();
                    buffer.add(new SwipeButton(viewHolder.itemView,
                            Color.parseColor("#ffffff"),
                            Color.parseColor("#e75031"),
                            activity));
                    buttonsByPosition.put(position, buffer);
                } else
                    buffer = buttonsByPosition.get(position);

                // Scales the finger offset so a full-width swipe moves the row only by the
                // buttons' total width. With one 333 px button on a 1000 px row, dX -600 becomes
                // -199.8 and -1000 becomes -333.
                dX = dX * buffer.size() * buttonWidth / itemView.getWidth();
                float right = itemView.getRight(),
                        dW = -1 * dX / buffer.size();

                // Lays buttons out right to left, each one dW wide and starting where the previous
                // one ended.
                for (SwipeButton button : buffer) {
                    float left = right - dW;
                    RectF onScreen = new RectF(left, itemView.getTop(), right, itemView.getBottom());

                    Paint paint = new Paint();
                    paint.setColor(button.backgroundColor);
                    canvas.drawRect(onScreen, paint);

                    // center the delete icon vertically, with the same margin from the right edge
                    Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_delete);
                    int iconWidth = icon.getIntrinsicWidth();
                    int iconHeight = icon.getIntrinsicHeight();
                    View buttonView = button.view;
                    int height = buttonView.getHeight();
                    int top = buttonView.getTop();
                    // E.g. a 200 px tall row and a 48 px icon give a 76 px margin, so the icon
                    // sits 76 px below the row top and 76 px left of its right edge.
                    int margin = (height - iconHeight) / 2;
                    int iconTop = top + margin;
                    icon.setBounds(buttonView.getRight() - margin - iconWidth, iconTop, buttonView.getRight() - margin, iconHeight + iconTop);
                    icon.setTint(button.iconTint);
                    icon.draw(canvas);

                    // Records where, and for which row, the button was last drawn.
                    button.rect = onScreen;
                    button.position = position;
                    right = left;
                }
            }
        }
        // The scaled dX, not the raw one, is passed on, which is what limits how far the row
        // slides.
        super.onChildDraw(canvas, currentRecyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-zero state tints the row red. clearView() sets it back to white when the interaction
        // ends.
        if (actionState != 0) {
            if (viewHolder instanceof ZakatViewHolder) {
                ZakatViewHolder holder = (ZakatViewHolder) viewHolder;

                holder.binding.container.setBackgroundColor(Color.parseColor("#e75031"));
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // Queues the previously open row so it redraws closed; swiping the same row again queues
        // nothing.
        if (swipedPosition != position) pendingRemovals.add(swipedPosition);
        swipedPosition = position;
        // The opened row's cached buttons become currentButtons. If none were cached the list is
        // emptied, which makes the next threshold 0.
        if (buttonsByPosition.containsKey(swipedPosition))
            currentButtons = buttonsByPosition.get(swipedPosition);
        else currentButtons.clear();
        buttonsByPosition.clear();
        // A fraction of the row width. Example: one 333 px button on a 1000 px row gives 0.1665.
        swipeThreshold = 0.5f * currentButtons.size() * buttonWidth / viewHolder.itemView.getWidth();
        notifyPendingChanges();
    }

    /**
     * Synchronized drain of pendingRemovals. Negative positions, such as the initial -1 queued by
     * the first swipe, are skipped.
     */
    public synchronized void notifyPendingChanges() {
        while (!pendingRemovals.isEmpty()) {
            int position = (int) pendingRemovals.poll();
            if (position > -1)
                recyclerView.getAdapter().notifyItemChanged(position);
        }
    }
}
