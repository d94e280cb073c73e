/*
 * Lets deletable rows of an event list be swiped left to reveal two buttons painted behind the
 * row, with icons and labels from the delete and edit resources. The constructor attaches the
 * callback to the RecyclerView through ItemTouchHelper and installs SwipeTouchListener, which
 * shares selectedPosition and pendingNotify so it can close an open row when a touch lands outside
 * it. While a row is dragged, onChildDraw builds or reuses a cached button list for that position,
 * scales the row's travel to the buttons' width and paints them. onSwiped then picks up that list,
 * marks the row open, sets the swipe threshold and clears the cache. Rows that need redrawing are
 * queued and flushed through notifyItemChanged, and events must be assigned before any swipe
 * starts.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

import app.media.DimensionUtils;
import app.core.TouchGestureListener;
import app.recordings.MultiViewAdapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Built over TouchGestureListener with tag 5; SwipeTouchListener feeds it the touches that
     * land inside the open row.
     */
    public final GestureDetector gestureDetector;
    public final RecyclerView recyclerView;
    /**
     * Adapter positions waiting for notifyItemChanged; onSwiped and SwipeTouchListener fill it,
     * and flushPendingNotifications drains it and skips negative entries.
     */
    public final Queue<Integer> pendingNotify;
    public final MultiViewAdapter swipeListener;
    /**
     * Buttons of the last swiped row: either the cached list for that row or an emptied list; its
     * size sets swipeThreshold in onSwiped.
     */
    public List<SwipeAction> buttons;
    /**
     * Maps adapter position to a button list; onChildDraw fills it so each drag builds its buttons
     * once, and every onSwiped empties it.
     */
    public final HashMap buttonCache;
    // Events shown in the list; decides which rows can be swiped
    public LinkedList events;


    /**
     * Static and overwritten by each constructor call, so all instances use the latest activity
     * for fonts and dp conversion.
     */
    public static IslamicEventsActivity activity;

    /**
     * 81 dp in pixels, which is the full revealed width of one button; it is static and recomputed
     * by each constructor.
     */
    public static int buttonWidth;

    /**
     * Adapter position of the open row, or -1 when no row is open; SwipeTouchListener treats any
     * negative value as no open row.
     */
    public int selectedPosition = -1;
    /**
     * Fraction of the row width a drag must pass to count as a swipe; it starts at 0.5 and is
     * recomputed in onSwiped.
     */
    public float swipeThreshold = 0.5f;

    public SwipeActionCallback(IslamicEventsActivity activity,
                        RecyclerView recyclerView, MultiViewAdapter swipeListener) {
        // getSwipeDirs decides the swipe directions of each row.
        super(0, 0);
        this.buttons = new ArrayList();
        this.gestureDetector = new GestureDetector(activity, new TouchGestureListener(this, 5));
        final SwipeTouchListener touchListener = new SwipeTouchListener(this);
        SwipeActionCallback.activity = activity;
        this.recyclerView = recyclerView;
        // A view keeps a single OnTouchListener, so this replaces any listener set on the list
        // before.
        this.recyclerView.setOnTouchListener(touchListener);
        buttonWidth = (int) DimensionUtils.dpToPx(activity, 81f);

        buttonCache = new HashMap();

        pendingNotify = new UniqueIntegerList(this);
        this.swipeListener = swipeListener;

        // Attached last, after every field is assigned, because ItemTouchHelper may call
        // getSwipeDirs and onChildDraw as soon as touches arrive.
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    @Override
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Indexes events by adapter position, so events must be set and hold an Event at every
        // bound position; a row whose event is not deletable gets 0 and cannot be swiped.
        if (!((Event) events.get(viewHolder.getAdapterPosition())).isDeletable()) {
            return 0;
        }
        // Only swiping to the left is allowed
        return 4;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // actionState 0 is the idle state
        if (actionState != 0 && viewHolder instanceof EventViewHolder) {
            // While dragged, the row content takes the same color as the buttons' background;
            // clearView sets it back.
            EventViewHolder eventViewHolder = (EventViewHolder) viewHolder;
            ((ConstraintLayout) eventViewHolder.binding.contentLayout).setBackgroundColor(Color.parseColor("#d8573c"));
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
        // Drag flags are 0, so no move reaches here; returning false keeps rows in place.
        return false;
    }

    @Override
    public final float getSwipeEscapeVelocity(float defaultValue) {
        // A tenth of ItemTouchHelper's default, so a slower fling is enough to swipe a row out.
        return defaultValue * 0.1f;
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // onSwiped sets this from the button count, so the value depends on the last swiped row.
        return swipeThreshold;
    }

    @Override
    public final float getSwipeVelocityThreshold(float defaultValue) {
        // Five times ItemTouchHelper's default cap on the fling velocity it takes into account.
        return defaultValue * 5f;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        final int pos = viewHolder.getAdapterPosition();


        // If a different row was open, it is queued so notifyItemChanged redraws it. A previous
        // value of -1 is queued too, but it is skipped when the queue is flushed.
        if (selectedPosition != pos) {
            pendingNotify.add(selectedPosition);
        }
        selectedPosition = pos;

        // A cached list exists only if onChildDraw drew buttons for this row during the drag;
        // otherwise the current list is emptied.
        if (buttonCache.containsKey(selectedPosition)) {
            buttons = (List) buttonCache.get(selectedPosition);
        } else {
            buttons.clear();
        }
        // Cleared so the next drag on any row builds fresh button lists.
        buttonCache.clear();
        // Half the width of all the buttons, as a fraction of the row width. For example, 2 buttons
        // at 160 px on a 1000 px row gives 0.16. With no buttons it returns to the starting 0.5.
        swipeThreshold = buttons.isEmpty() ? 0.5f
                : 0.5f * buttons.size() * (float) buttonWidth / (float) viewHolder.itemView.getWidth();
        // Runs the queued redraws now, after selectedPosition already points at the new row.
        flushPendingNotifications();
    }

    @Override
    public final void clearView(RecyclerView recyclerView,
                           RecyclerView.ViewHolder viewHolder) {
        // super runs first, then white is restored to undo the color set in onSelectedChanged().
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof EventViewHolder) {
            EventViewHolder eventViewHolder = (EventViewHolder) viewHolder;
            ((ConstraintLayout) eventViewHolder.binding.contentLayout).setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public final void onChildDraw(Canvas canvas,
                           RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                           float dX, float dY, int actionState, boolean isCurrentlyActive) {

        int pos = viewHolder.getAdapterPosition();
        final View itemView = viewHolder.itemView;
        // A negative adapter position means the holder is not bound to an item. It is copied into
        // selectedPosition, which then reads as no open row, and nothing is drawn for it, not even
        // the default translation.
        if (pos < 0) {
            selectedPosition = pos;
        } else {

            // actionState 1 is the swipe state
            if (actionState == 1) {
                // Only leftward drags, where dX is negative, get buttons; other states and
                // directions go straight to the default drawing.
                if (dX < 0f) {
                    List<SwipeAction> localButtons = new ArrayList<>();
                    // The two buttons are built once per position and cached. Later frames of the
                    // same drag reuse that list, so the bounds recorded below land on the same
                    // objects that onSwiped picks up.
                    if (!buttonCache.containsKey(pos)) {
                        // Because of these casts, only an EventsSwipeCallback subclass can draw
                        // buttons; its activity2 and buttonTextSize supply the context and label
                        // size.
                        EventsSwipeCallback eventsCallback = (EventsSwipeCallback) this;
                        Context context = eventsCallback.activity2;
                        // The button built from the delete resources is added first, so the loop
                        // below places it at the right edge; its TaggedValue gets tag 0 and the
                        // edit button's gets tag 1.
                        localButtons.add(new SwipeAction(
                                ContextCompat.getDrawable(context, R.drawable.ic_delete_32),
                                Color.parseColor("#ffffff"),
                                Color.parseColor("#d8573c"),
                                context.getString(R.string.delete),
                                ResourcesCompat.getFont(activity, R.font.sf_pro_text_semi_bold),
                                Color.parseColor("#ffffff"),
                                eventsCallback.buttonTextSize,
                                new TaggedValue(eventsCallback, 0)));
                        localButtons.add(new SwipeAction(
                                ContextCompat.getDrawable(context, R.drawable.ic_edit_32),
                                Color.parseColor("#ffffff"),
                                Color.parseColor("#d8573c"),
                                context.getString(R.string.edit),
                                ResourcesCompat.getFont(activity, R.font.sf_pro_text_semi_bold),
                                Color.parseColor("#ffffff"),
                                eventsCallback.buttonTextSize,
                                new TaggedValue(eventsCallback, 1)));

                        // Keyed by adapter position and reused on later frames until onSwiped() clears
                        // the cache.
                        buttonCache.put(pos, localButtons);
                    }
                    else{
                        localButtons=(List<SwipeAction>) buttonCache.get(pos);
                    }

                    // Scales the finger travel so that a full-width drag reveals exactly all
                    // buttons. Example: with 2 buttons, buttonWidth 243 px and a 1080 px row, a dX
                    // of -540 becomes 2 * -540 * 243 / 1080 = -243, and a dX of -1080 becomes
                    // -486, the width of both buttons.
                    dX = (float) localButtons.size() * dX * (float) buttonWidth / (float) itemView.getWidth();
                    float right = (float) itemView.getRight();
                    // Each button gets an equal share of the revealed strip: 121.5 px each in the
                    // example above, growing to buttonWidth at full travel.
                    float dButtonWidth = -1.0F * dX / (float) localButtons.size();
                    Iterator iterator = localButtons.iterator();

                    // Walks leftward from the row's right edge, so the first button in the list
                    // sits rightmost.
                    while (iterator.hasNext()) {
                        SwipeAction swipeAction = (SwipeAction) iterator.next();
                        float left = right - dButtonWidth;
                        RectF bounds = new RectF(left, (float) itemView.getTop(), right, (float) itemView.getBottom());
                        Paint paint = new Paint();
                        paint.setColor(swipeAction.backgroundColor);

                        canvas.drawRect(bounds, paint);
                        // An 8 dp gap between the icon and the label, converted to pixels.
                        float px=DimensionUtils.dpToPx(activity,8f);
                        Rect textBounds = new Rect();
                        String text = swipeAction.text;
                        // textBounds.height() is used only to raise the icon and to size the
                        // combined icon-and-label block.
                        paint.getTextBounds(text, 0, text.length(), textBounds);
                        Drawable icon = swipeAction.icon;
                        int iconWidth = icon.getIntrinsicWidth();
                        int iconHeight = icon.getIntrinsicHeight();
                        int height = Math.round(bounds.height());
                        int width = Math.round(bounds.width());
                        // Centers the icon vertically in the row, then lifts it by the gap plus
                        // the text height so the label fits underneath.
                        int top = (height - iconHeight) / 2 + Math.round(bounds.top) - Math.round(px) - textBounds.height();
                        // Horizontal margin on each side of the icon; the icon is placed that far
                        // in from the button's right edge, which centers it in the button.
                        int iconStart = (width - iconWidth) / 2;
                        icon.setBounds(Math.round(bounds.right) - iconStart - iconWidth, top, Math.round(bounds.right) - iconStart, top + iconHeight);
                        icon.setTint(swipeAction.iconTint);
                        icon.draw(canvas);

                        paint.setColor(swipeAction.textColor);
                        paint.setTypeface(swipeAction.typeface);
                        paint.setTextSize(swipeAction.textSize);
                        paint.setAntiAlias(true);
                        // The label is centered horizontally on the button; its baseline sits half
                        // the icon-gap-text block below the button's vertical center.
                        float textHalfWidth = paint.measureText(text) / 2.0F;
                        float textHeight = (float) iconHeight + px + (float) textBounds.height();
                        canvas.drawText(text, bounds.centerX() - textHalfWidth, bounds.centerY() + textHeight / 2.0F, paint);
                        // The last drawn rectangle and position are kept on the action, which is
                        // one of the objects cached for this row.
                        swipeAction.bounds = bounds;
                        swipeAction.position = pos;
                        // The next button starts where this one ended.
                        right = left;
                    }
                }
            }


            // Receives the scaled dX, so the row itself moves only as far as the buttons reach.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * Drains the whole queue, dropping negative positions because they stand for no open row.
     * Being synchronized, two callers cannot interleave their polls; the list must have an adapter
     * set.
     */
    public final synchronized void flushPendingNotifications() {

        while (!pendingNotify.isEmpty()) {
            final int position = (pendingNotify.poll());

            if (position > -1) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                adapter.notifyItemChanged(position);
            }

        }
    }

}
