/*
 * Lets AutoScrollSupport query and scroll two kinds of list, picked by type: 0 means a
 * RecyclerView, whose layout manager answers the scroll checks and whose scrollBy moves it; any
 * other value means a PopupListView, checked from its visible children and moved by scrollListBy.
 */
package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import popup.PopupListView;
import scrolling.AutoScrollSupport;

public final class ScrollDelegate extends AutoScrollSupport {
    public final int type;
    public final ViewGroup view;

    public ScrollDelegate(ViewGroup list, int type) {
        super(list);
        this.type = type;
        view = list;
    }

    @Override
    public final boolean canScrollHorizontally() {
        switch (type) {
            case 0:
                return (((RecyclerView) view).getLayoutManager()).canScrollHorizontally();
            default:
                return false;
        }
    }

    @Override
    public final boolean canScrollVertically(int direction) {
        switch (type) {
            case 0: {
                RecyclerView listView = (RecyclerView) view;
                return (listView.getLayoutManager()).canScrollVertically();
            }
            default: {
                PopupListView listView = (PopupListView) view;

                boolean canScroll = false;

                // An empty list, or a direction of 0, cannot scroll.
                int count = listView.getCount();
                if (count != 0) {
                    int childCount = listView.getChildCount();
                    int firstPosition = listView.getFirstVisiblePosition();
                    if (direction > 0) {
                        // Downward: true if items lie beyond the visible ones or the last child
                        // extends past the bottom; count 20, first position 5 and 10 children give
                        // 15 < 20.
                        if ((firstPosition + childCount < count) || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight()) {
                            canScroll = true;
                        }
                    } else if (direction < 0) {
                        // Upward: true if the first item is off screen or the first child is cut
                        // off at the top.
                        if (firstPosition > 0 || listView.getChildAt(0).getTop() < 0) {
                            canScroll = true;
                        }
                    }
                }
                return canScroll;
            }
        }
    }

    @Override
    public final void scrollBy(int deltaX, int deltaY) {
        switch (type) {
            case 0: {
                RecyclerView listView = (RecyclerView) view;
                listView.scrollBy(deltaX, deltaY);
                break;
            }
            default: {
                PopupListView listView = (PopupListView) view;
                // Only the vertical delta applies; deltaX is dropped for popup lists.
                listView.scrollListBy(deltaY);
                break;
            }
        }
    }
}
