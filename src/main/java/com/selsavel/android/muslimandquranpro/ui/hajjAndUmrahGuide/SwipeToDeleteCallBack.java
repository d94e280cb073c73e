/*
 * Adds a left swipe to the books list that reveals a delete button drawn under the row. The
 * constructor wires a gesture detector, a touch listener and an ItemTouchHelper to the
 * RecyclerView. While a row is swiped, onChildDraw creates one BookPage button per position in
 * pendingDeletes and paints it, recording its rectangle and row. When the swipe completes,
 * onSwiped queues the previously swiped row, keeps this row's buttons in pendingItems, clears
 * pendingDeletes and recomputes swipeThreshold. notifyRemovedItems then asks the adapter to rebind
 * each queued row. Buttons survive into onSwiped only if onChildDraw drew that row first.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.selsavel.android.muslimandquranpro.R;

import app.core.TouchGestureListener;
import androidx.core.content.ContextCompat;
import app.media.DimensionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public final class SwipeToDeleteCallBack extends ItemTouchHelper.SimpleCallback
{

    public final RecyclerView recyclerView;
    /**
     * Built around a TouchGestureListener with action 2; this class only creates it.
     */
    public final GestureDetector gestureDetector;
    /**
     * Buttons of the last swiped row, taken from pendingDeletes in onSwiped; empty when that row
     * had none.
     */
    public List pendingItems;
    /**
     * Width of one button in pixels. It is static, so every instance shares the value set by the
     * latest constructor.
     */
    public static int buttonWidth;
    /**
     * Positions whose rows need notifyItemChanged. onSwiped fills it and notifyRemovedItems drains
     * it.
     */
    public final Queue removalQueue;
    /**
     * Maps an adapter position to the BookPage list that onChildDraw built for it. Every onSwiped
     * empties it.
     */
    public final HashMap pendingDeletes;
    public final HajjBookAdapter adapter;
    public final HajjAndUmrahBooksActivity activity;
    /**
     * Adapter position of the last swiped row; -1 means none yet. onChildDraw also stores negative
     * positions here.
     */
    public int lastPosition = -1;
    public float swipeThreshold = 0.5f;
    public LinkedList items;
    public boolean swipeEnabled = true;
    /**
     * Static, so it holds the context passed to the latest constructor. onChildDraw loads the
     * delete icon from it.
     */
    public static Context context;

    public SwipeToDeleteCallBack(HajjAndUmrahBooksActivity connectedContext, RecyclerView recyclerView, LinkedList items, HajjAndUmrahBooksActivity connectedActivity, HajjBookAdapter connectedAdapter) {
        // getSwipeDirs decides the swipe directions of each row.
        super(0, 0);
        SwipeToDeleteCallBack.context = connectedContext;
        this.recyclerView = recyclerView;
        this.pendingItems = new ArrayList<>();
        TouchGestureListener gestureListener = new TouchGestureListener(this, 2);
        this.gestureDetector = new GestureDetector(connectedContext, gestureListener);
        // Touch events on the list go to a SwipeTouchListener with action 0.
        this.recyclerView.setOnTouchListener(new SwipeTouchListener(this, 0));
        // At density 2, 111 dp gives 222 px, the figure used in getSwipeThreshold's example.
        SwipeToDeleteCallBack.buttonWidth = (int) DimensionUtils.dpToPx(connectedContext, 111.0f);
        this.pendingDeletes = new HashMap<>();
        // queue that holds each position at most once
        this.removalQueue = new LinkedList<Integer>() {
            @Override
            public boolean add(Integer Position) {
                // A duplicate returns false, so each position is notified once per drain.
                if (contains(Position)) return false;
                return super.add(Position);
            }
        };
        this.items = items;
        this.activity = connectedActivity;
        this.adapter = connectedAdapter;
        // Attached last, so every field is set before the helper uses this callback.
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Undoes the background set in onSelectedChanged once the helper releases the row.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof BookViewHolder) {
            BookViewHolder holder = (BookViewHolder) viewHolder;
            ((RelativeLayout) holder.binding.f).setBackgroundColor(Color.parseColor("#ffffff")); //deactivating swipe background
        }
    }

    @Override
    public final float getSwipeEscapeVelocity(float defaultValue) {
        // Lowers the fling speed that counts as a swipe to a tenth of the default.
        return defaultValue * 0.1f;
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // Starts at 0.5 and is rewritten in onSwiped as pendingItems.size() * 0.5 * buttonWidth over
        // the row width; one button at 222 px on a 1000 px row gives 0.111.
        return swipeThreshold;
    }

    @Override
    public final float getSwipeVelocityThreshold(final float defaultValue) {
        // Raises the cap on fling velocity to five times the default.
        return defaultValue * 5;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder connectedViewHolder) {
        // Rows are never reordered, and super(0, 0) enables no drag directions.
        return false;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0 is the idle state
        if (actionState != 0 && viewHolder instanceof BookViewHolder) {
            BookViewHolder holder = (BookViewHolder) viewHolder;
            ((RelativeLayout) holder.binding.f).setBackgroundColor(Color.parseColor("#e75031")); //activating swipe background
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        final int swipedPosition = viewHolder.getAdapterPosition();
        // When a different row is swiped, the previous one is queued for a rebind. The very first
        // swipe queues -1, which notifyRemovedItems skips.
        if (lastPosition != swipedPosition) {
            removalQueue.add(lastPosition);
        }
        lastPosition = swipedPosition;
        // Reuse the buttons onChildDraw built for this row, or start with none.
        if (this.pendingDeletes.containsKey(lastPosition)) {
            // This takes the list object itself, so clearing the map below leaves pendingItems
            // intact.
            pendingItems = (List) pendingDeletes.get(this.lastPosition);
        } else {
            pendingItems.clear();
        }
        pendingDeletes.clear();
        // With no buttons the threshold becomes 0.
        swipeThreshold = pendingItems.size() * 0.5f * buttonWidth / viewHolder.itemView.getWidth();
        // Drains the queue filled at the top of this method.
        notifyRemovedItems();
    }

    @Override
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // A negative position (no adapter position) means the row is being removed or rebound, so
        // no swipe is allowed.
        if (position < 0) return 0;
        HajjBook book = (HajjBook) items.get(position);
        // Only downloadable books can be swiped.
        if (!book.downloadable) return 0;
        // 4: swipe to the left
        return 4;
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final int position = viewHolder.getAdapterPosition();
        final View itemView = viewHolder.itemView;
        // For a row without a position, lastPosition records it and super is skipped, so the row
        // is not translated.
        if (position < 0) {
            lastPosition = position;
            return;
        }
        // 1 is the swipe state
        if (actionState == 1) {
            // Only leftward offsets draw buttons; other offsets pass straight to super.
            if (dX < 0) {
                List<BookPage> buttons = new ArrayList<>();
                // Each row gets one button on its first drawn frame, and later frames reuse it
                // from pendingDeletes.
                if (!pendingDeletes.containsKey(position)) {
                    buttons.add(new BookPage(Color.parseColor("#ffffff"), Color.parseColor("#e75031"), this.activity));
                    pendingDeletes.put(position, buttons);
                } else {
                    buttons = (List<BookPage>) pendingDeletes.get(position);
                }
                // Scales the offset so the row slides at most buttons.size() times buttonWidth.
                // For example, dX -1000 on a 1000 px row with one 222 px button becomes 1 * -1000
                // * 222 / 1000 = -222.
                dX = buttons.size() * dX * buttonWidth / itemView.getWidth();
                float offSet = itemView.getRight();
                // The revealed span is split evenly among the buttons; 222 / 1 gives 222.
                float width = -1f * dX / (float) buttons.size();
                for (BookPage button : buttons) {
                    // Buttons are laid right to left, starting at the row's right edge.
                    float left = offSet - width;
                    RectF rect = new RectF(left, itemView.getTop(), offSet, itemView.getBottom());
                    Paint paint = new Paint();
                    // pageHeight is used as the fill colour of the rectangle.
                    paint.setColor(button.pageHeight);
                    c.drawRect(rect, paint);
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_delete);
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    int rectHeight = Math.round(rect.height());
                    int rectWidth = Math.round(rect.width());
                    int rectTop = Math.round(rect.top);
                    // Centres the icon vertically within the rectangle.
                    int iconTop = (rectHeight - intrinsicHeight) / 2 + rectTop;
                    int iconMargin = (rectWidth - intrinsicHeight) / 2;
                    // The icon's right edge sits iconMargin in from the rectangle's right edge.
                    drawable.setBounds(Math.round(rect.right) - iconMargin - intrinsicWidth, iconTop, Math.round(rect.right) - iconMargin,
                            intrinsicHeight + iconTop);
                    // pageWidth is used as the icon tint.
                    drawable.setTint(button.pageWidth);
                    drawable.draw(c);
                    // The drawn rectangle and row position are stored on the BookPage for this
                    // frame.
                    button.pageBounds = rect;
                    button.pageIndex = position;
                    offSet = left;
                }
            }
        }
        // super translates the row by the scaled dX, which puts its right edge at the left edge of
        // the buttons.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Polls every queued position and rebinds the non-negative ones. It is synchronized so two
     * drains never poll the queue at once.
     */
    public final synchronized void notifyRemovedItems() {
        while (!removalQueue.isEmpty()) {
            int pos = (Integer) removalQueue.poll();
            // Skips the -1 that the first swipe queues.
            if (pos > -1) {
                recyclerView.getAdapter().notifyItemChanged(pos);
            }
        }
    }


}
