/*
 * Hides the bookmarks list's scroll-to-top button when the list moves upward or not at all.
 * Downward scrolls are handed to a DispatchTask posted on the RecyclerView, which receives this
 * listener and through it the same fragment.
 */
package quran.navigation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchTask;

import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.BookmarksFragment;

public final class BookmarksScrollListener extends RecyclerView.OnScrollListener {
    public final BookmarksFragment fragment;

    public BookmarksScrollListener(BookmarksFragment bookmarksFragment) {
        this.fragment = bookmarksFragment;
    }

    /**
     * i2 is the vertical delta, so a zero delta takes the hiding branch, as on the callback
     * RecyclerView sends after a layout pass.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // Scrolling down is handled by the posted task; otherwise hide the button near the top.
        if (i2 > 0) {
            // post runs the task on the UI thread after this callback has returned, with code 25
            // and both the listener and the view.
            recyclerView.post(new DispatchTask(25, this, recyclerView));
            return;
        }
        // The cast throws ClassCastException unless the list is laid out by a LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // When nothing is fully visible the position is -1, which is below any non-negative count,
        // so the button hides; for example, first position 3 with getCount() 10 also hides it.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < fragment.getCount()) {
            fragment.binding.scrollTopButton.setVisibility(View.GONE);
        }
    }
}
