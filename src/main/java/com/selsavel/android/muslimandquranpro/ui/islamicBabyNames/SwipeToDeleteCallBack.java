/*
 * Turns left swipes on the baby-name list into a revealed delete button. The constructor attaches
 * an ItemTouchHelper to the RecyclerView with this callback, which decides per row whether it may
 * be swiped and colours the row while a gesture is active. During a swipe, onChildDraw paints the
 * cached buttons behind the row and records each button's rectangle and position. onSwiped takes
 * the buttons of the swiped row, clears the cache and shrinks the swipe threshold to the span
 * those buttons need. The previously swiped row is queued in pendingNotifications and rebound
 * through notifyItemChanged. items must be assigned before any row is touched, because
 * getSwipeDirs reads it.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import androidx.core.content.ContextCompat;
import app.core.TouchGestureListener;
import app.media.DimensionUtils;

import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public final class SwipeToDeleteCallBack extends ItemTouchHelper.SimpleCallback {

    public final AppCompatActivity activity;

    public final RecyclerView recyclerView;

    public final boolean deleteAll;
    /**
     * Pixel width of one button, the result of DimensionUtils.toPixels on 111; it scales both the
     * drawn swipe offset and the threshold computed in onSwiped.
     */
    public final int buttonWidth;

    /**
     * Maps an adapter position to the list of SwipeItemHolder buttons drawn for that row; filled
     * on first draw in onChildDraw and emptied on every onSwiped.
     */
    public final HashMap buttonsByPosition;

    public final Queue pendingNotifications;

    public final AppCompatActivity host;

    public final IslamicBabyNamesAdapter styler;

    /**
     * Adapter position of the row last swiped open, -1 for none; onChildDraw also stores a
     * negative value here when it meets a row without a position.
     */
    public int swipedPosition;

    /**
     * Fraction of the row width a swipe must pass; starts at 0.5 and is recomputed in each
     * onSwiped.
     */
    public float swipeThreshold;

    /**
     * Buttons of the row last swiped; their count feeds the threshold.
     */
    public List pendingItems;

    public ArrayList items;

    public final GestureDetector gestureDetector;

    public SwipeToDeleteCallBack(
            AppCompatActivity activity,
            boolean deleteAll,
            RecyclerView recyclerView,
            OnNameSelectedListener listener,
            IslamicBabyNamesAdapter styler) {
        // getSwipeDirs decides the swipe directions of each row.
        super(0, 0);

        this.swipedPosition = -1;
        this.swipeThreshold = 0.5F;
        this.activity = activity;
        this.deleteAll = deleteAll;
        this.recyclerView = recyclerView;
        this.pendingItems = (List) (new ArrayList());
        // Both listeners are given this callback; setOnTouchListener replaces any touch listener
        // set earlier on the RecyclerView.
        TouchGestureListener gestureListener = new TouchGestureListener(this, 4);
        this.gestureDetector = new GestureDetector(activity, gestureListener);
        this.recyclerView.setOnTouchListener(new SwipeTouchListener(this, 0));

        float mm = 111.0F;
        this.buttonWidth = (int) DimensionUtils.toPixels(activity, mm);
        this.buttonsByPosition = new HashMap();
        // The duplicate check means a row is notified once per flush even if queued repeatedly;
        // contains makes each add linear in the queue length.
        this.pendingNotifications = new LinkedList<Integer>() {
            // Each position is queued at most once
            @Override
            public boolean add(Integer position) {
                if (contains(position)) {
                    return false;
                }
                return super.add(position);
            }
        };
        // The listener must be an AppCompatActivity or this cast throws; onChildDraw casts host
        // back to OnNameSelectedListener for each new button.
        this.host = (AppCompatActivity) listener;
        this.styler = styler;
        (new ItemTouchHelper(this)).attachToRecyclerView(this.recyclerView);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Drag-to-reorder is never accepted.
        return false;
    }

    @Override
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int flags;
        boolean condition = false;
        // Without deleteAll, a row may swipe only if it is a BabyNameItem whose name reports
        // isDeletable; other item kinds stay fixed.
        if ((!this.deleteAll) &&
                ((IslamicBabyNameListItem) this.items.get(viewHolder.getAdapterPosition()) instanceof BabyNameItem) &&
                (((BabyNameItem) this.items.get(viewHolder.getAdapterPosition())).name.isDeletable())
        ) {
            condition = true;
        }
        // 4 allows swiping to the left, 0 disables swiping
        if ((condition) || (this.deleteAll)
        ) {
            flags = 4;
        } else {
            flags = 0;
        }
        return flags;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores a white background once ItemTouchHelper is done with the row, undoing the
        // colour set in onSelectedChanged.
        if (viewHolder instanceof NameViewHolder) {
            NameViewHolder holder = (NameViewHolder) viewHolder;
            ConstraintLayout layout = (ConstraintLayout) holder.binding.root;
            layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return this.swipeThreshold;
    }

    @Override
    public final float getSwipeEscapeVelocity(float defaultValue) {
        // Scales the fling speed needed to count as a swipe down to a tenth, so a light fling can
        // complete the swipe.
        float factor = 0.1F;
        return defaultValue * factor;
    }

    @Override
    public final float getSwipeVelocityThreshold(float defaultValue) {
        // Raises the velocity cap fivefold, paired with the lowered escape velocity above.
        float factor = 5.0F;
        return defaultValue * factor;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A non-zero state means a swipe or drag has begun; the row takes the colour also passed
        // to each button in onChildDraw.
        if (viewHolder != null && actionState != 0 && viewHolder instanceof NameViewHolder) {
            NameViewHolder holder = (NameViewHolder) viewHolder;
            ConstraintLayout layout = (ConstraintLayout) holder.binding.root;
            layout.setBackgroundColor(Color.parseColor("#e75031"));
        }

    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // Queue the row that was open before so it is rebound; the initial -1 is queued too but
        // skipped at flush.
        int previousPosition = this.swipedPosition;
        if (previousPosition != position) {
            this.pendingNotifications.add(previousPosition);
        }

        this.swipedPosition = position;
        // Keep the buttons drawn for this row; if none were drawn the old list is emptied, which
        // drops the threshold below to 0.
        if (this.buttonsByPosition.containsKey(position)) {
            this.pendingItems = (List) this.buttonsByPosition.get(this.swipedPosition);
        } else {
            this.pendingItems.clear();
        }

        // Clearing the cache makes the next swipe on any row build a fresh button list.
        this.buttonsByPosition.clear();
        // A fraction of the row width. Example: one 300 px button on a 1000 px row gives
        // 1 * 0.5 * 300 / 1000 = 0.15. With no buttons the threshold is 0.
        this.swipeThreshold = (float) this.pendingItems.size() * 0.5F * (float) this.buttonWidth / viewHolder.itemView.getWidth();
        this.flushPendingNotifications();
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int position = viewHolder.getAdapterPosition();
        View itemView = viewHolder.itemView;
        // A negative adapter position means the holder has no bound position; nothing is drawn and
        // the default draw is skipped too.
        if (position < 0) {
            this.swipedPosition = position;
            return;
        }
        // action state 1 is a swipe
        if (actionState == 1 && dX < 0.0F) {
            ArrayList list = new ArrayList();
            List buttons = list;
            // The first draw for a row creates one delete button bound to the host listener and
            // caches it; later frames reuse the cached list.
            if (!this.buttonsByPosition.containsKey(position)) {
                list.add(new SwipeItemHolder(this,
                        Color.parseColor("#ffffff"),
                        Color.parseColor("#e75031"), (OnNameSelectedListener) this.host));
                this.buttonsByPosition.put(position, buttons);
            } else {
                buttons = (List) this.buttonsByPosition.get(position);
            }

            // Scales the finger offset so a full-width drag moves the row by the buttons' total
            // width. Example: one button, buttonWidth 300, row width 1000, dX -500 gives 1 * -500
            // * 300 / 1000 = -150.
            dX = buttons.size() * dX * this.buttonWidth / itemView.getWidth();
            float right = (float) itemView.getRight();
            // Each button gets an equal share of the exposed gap; with dX -150 and one button the
            // span is 150 px.
            float buttonSpan = -1.0F * dX / buttons.size();

            // Buttons are laid out right to left from the row's right edge, each rectangle ending
            // where the previous one began.
            for (SwipeItemHolder button : (List<SwipeItemHolder>) buttons) {
                float left = right - buttonSpan;
                RectF rect = new RectF(left, itemView.getTop(), right, itemView.getBottom());
                Paint paint = new Paint();
                paint.setColor(button.endIndex);
                canvas.drawRect(rect, paint);
                Drawable icon = ContextCompat.getDrawable(button.owner.activity, R.drawable.ic_delete);
                int iconWidth = icon.getIntrinsicWidth();
                int iconHeight = icon.getIntrinsicHeight();
                int height = Math.round(rect.height());
                int width = Math.round(rect.width());
                int top = Math.round(rect.top);
                // Centres the icon vertically in the rectangle and places it a margin in from the
                // rectangle's right edge.
                int iconTop = (height - iconHeight) / 2 + top;
                int margin = (width - iconHeight) / 2;
                icon.setBounds(Math.round(rect.right) - margin - iconWidth, iconTop, Math.round(rect.right) - margin,
                        iconHeight + iconTop);
                icon.setTint(button.startIndex);
                icon.draw(canvas);
                // Records where this button was drawn and for which row, so code outside this
                // method can read them later.
                button.bounds = rect;
                button.position = position;
                right = left;
            }
        }

        // Passes the scaled dX, so the row itself slides only as far as the painted buttons reach.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Synchronized so concurrent callers drain the queue one at a time; negative entries are
     * dropped and the rest trigger notifyItemChanged, which requires an adapter on the
     * RecyclerView.
     */
    public final synchronized void flushPendingNotifications() {
        while (true) {
            if (!this.pendingNotifications.isEmpty()) {
                int position = (int) this.pendingNotifications.poll();
                if (position <= -1) {
                    continue;
                }

                this.recyclerView.getAdapter().notifyItemChanged(position);
                continue;
            }

            return;
        }
    }
}
