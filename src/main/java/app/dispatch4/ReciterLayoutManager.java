package app.dispatch4;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterListFragment;

import accessibility.NodeInfo;
import app.dispatch5.ActionDispatcher;

/**
 * Kind 0 serves the reciter list, and kind 1 serves a ViewPager2. `owner` must be a
 * ReciterListFragment or a ViewPager2 to match.
 */
public final class ReciterLayoutManager extends LinearLayoutManager {
    public final int kind;
    public final Object owner;

    public ReciterLayoutManager(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public void calculateExtraLayoutSpace(RecyclerView.State state, int[] iArr) {
        switch (this.kind) {
            case 1:
                ViewPager2 viewPager2 = (ViewPager2) this.owner;
                int offscreenPageLimit = viewPager2.getOffscreenPageLimit();
                // -1 means no offscreen limit is set, so the default extra space applies.
                if (offscreenPageLimit == -1) {
                    super.calculateExtraLayoutSpace(state, iArr);
                    return;
                } else {
                    // Both sides get page size × limit. For example, with 1080px pages and a limit
                    // of 2, each side gets 2160px.
                    iArr[1] = iArr[0] = viewPager2.getPageSize() * offscreenPageLimit;
                    return;
                }
            default:
                super.calculateExtraLayoutSpace(state, iArr);
                return;
        }
    }

    @Override
    public boolean canScrollVertically() {
        switch (this.kind) {
            case 0:
                // Vertical scrolling is enabled only while the fragment shows speakers.
                return ((ReciterListFragment) this.owner).showSpeakers;
            default:
                return super.canScrollVertically();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(RecyclerView.Recycler recycler, RecyclerView.State state, NodeInfo nodeInfo) {
        switch (this.kind) {
            case 1:
                super.onInitializeAccessibilityNodeInfo(recycler, state, nodeInfo);
                ((ViewPager2) this.owner).t.getClass();
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(recycler, state, nodeInfo);
                return;
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfoForItem(RecyclerView.Recycler recycler, RecyclerView.State state, View view, NodeInfo nodeInfo) {
        int position;
        int column = 0;
        switch (this.kind) {
            case 1:
                ViewPager2 viewPager2 = (ViewPager2) ((ViewPager2) this.owner).t.d;
                // Orientation 1 is vertical, so the position is the row. Orientation 0 is
                // horizontal, so the position is the column. Each cell spans one row and one
                // column.
                if (viewPager2.getOrientation() == 1) {
                    position = viewPager2.g.getPosition(view);
                } else {
                    position = 0;
                }
                if (viewPager2.getOrientation() == 0) {
                    column = viewPager2.g.getPosition(view);
                }
                nodeInfo.setCollectionItemInfo(ActionDispatcher.fromCollectionItem(position, 1, column, 1, false));
                return;
            default:
                super.onInitializeAccessibilityNodeInfoForItem(recycler, state, view, nodeInfo);
                return;
        }
    }

    @Override
    public boolean performAccessibilityAction(RecyclerView.Recycler recycler, RecyclerView.State state, int action, Bundle bundle) {
        switch (this.kind) {
            case 1:
                ((ViewPager2) this.owner).t.getClass();
                return super.performAccessibilityAction(recycler, state, action, bundle);
            default:
                return super.performAccessibilityAction(recycler, state, action, bundle);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView recyclerView, View view, Rect rect, boolean immediate, boolean focusedChildVisible) {
        switch (this.kind) {
            // Returning false means the pager never scrolls to bring a focused child into view.
            case 1:
                return false;
            default:
                return super.requestChildRectangleOnScreen(recyclerView, view, rect, immediate, focusedChildVisible);
        }
    }
}
