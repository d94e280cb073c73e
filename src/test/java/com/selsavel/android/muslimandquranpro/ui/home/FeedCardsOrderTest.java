/*
 * Robolectric tests for the feed cards screen. Its list holds a placeholder row, then the saved
 * cards in saved order, then a divider, then the disabled cards. One test moves the first card
 * below the second through ItemMoveCallback and saves, then checks the order in preferences and in
 * the result intent. The other test drags the top row and the divider by touch and checks that
 * savedIndices is unchanged.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedCardsOrderTest {
    @Test
    public void movedCardOrderIsSavedAndHandedBack() {
        FeedCardsActivity screen = Robolectric.buildActivity(FeedCardsActivity.class).setup().get();
        ArrayList<Integer> before = new ArrayList<>(screen.savedIndices);
        // [placeholder, the saved cards in order, the divider, the disabled ones]
        assertNull(screen.items.get(0).day);
        assertEquals(before.get(0), screen.items.get(1).day);
        // With n saved cards, the cards fill positions 1 to n and the divider sits at n + 1; for 3
        // saved cards the divider is at 4.
        assertNull(screen.items.get(before.size() + 1).day);

        RecyclerView list = screen.binding.recyclerView;
        // Exact specs of 1080 by 4000 px lay out enough rows that positions 1 and 2 have view
        // holders to pass to onMove.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The first card dragged below the second.
        new ItemMoveCallback(screen.adapter, before.size() + 1).onMove(list,
                list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(2));
        // The asserts below show that this click writes the order to preferences and sets the
        // result; idling runs any work it posts.
        screen.binding.secondImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<Integer> after = new ArrayList<>(before);
        // The expected order is the saved one with its first two entries swapped, so [5, 2, 19]
        // becomes [2, 5, 19].
        Collections.swap(after, 0, 1);
        assertEquals(after, new AppSharedPreferences(screen, 0).getFeedCards());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(after, shadow.getResultIntent().getIntegerArrayListExtra("cards"));
    }
    /** A long press and drag on the list's top row or on the divider moves nothing: neither is a saved card. */
    @Test
    public void theTopRowAndTheDividerAreNotDragged() {
        FeedCardsActivity screen = Robolectric.buildActivity(FeedCardsActivity.class).setup().get();
        ArrayList<Integer> before = new ArrayList<>(screen.savedIndices);
        RecyclerView list = screen.binding.recyclerView;
        for (int position : new int[] {0, before.size() + 1}) {
            // The list is measured and laid out again on each pass so the row offsets read below
            // are current.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // Down past the next row for the top row, up past the row above for the divider.
            View next = list.findViewHolderForAdapterPosition(position == 0 ? 1 : position - 1).itemView;
            // For the top row, dy carries its bottom a row height past the next row's bottom: top
            // 0, height 100 and next bottom 200 give dy = 200. For the divider, its top goes a row
            // height past the row above: top 400, height 100 and above top 300 give dy = -200.
            int dy = position == 0 ? next.getBottom() - row.getBottom() + row.getHeight() : next.getTop() - row.getTop() - row.getHeight();
            float x = 540, y = row.getTop() + row.getHeight() / 2f;
            long now = android.os.SystemClock.uptimeMillis();
            // The down event gives the touch helper a start point before startDrag. Three moves
            // follow at 0, half and all of dy, 16 ms apart, then an up at full dy.
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            screen.itemTouchHelper.startDrag(list.getChildViewHolder(row));   // as the long press does
            for (int step = 0; step <= 2; step++) {
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 16 * (step + 1), android.view.MotionEvent.ACTION_MOVE, x, y + dy * step / 2f, 0));
            }
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 64, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An unchanged savedIndices means neither drag moved a card.
        assertEquals(before, screen.savedIndices);
    }
}
