package quran.navigation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchTask;

import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HighlightsFragment;

/**
 * Listens to the highlights list's scrolling. A downward scroll is handed to a posted task, and
 * other scrolls may hide the scroll-to-top button.
 */
public final class HighlightsScrollListener extends RecyclerView.OnScrollListener {
    public final HighlightsFragment fragment;

    public HighlightsScrollListener(HighlightsFragment highlightsFragment) {
        this.fragment = highlightsFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        if (i2 > 0) {
            recyclerView.post(new DispatchTask(27, this, recyclerView));
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The returned value is unused.
        linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // When no row is fully visible, -1 is returned, so the button hides whenever the threshold
        // is non-negative.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < fragment.getCount()) {
            fragment.binding.scrollTopButton.setVisibility(View.GONE);
        }
    }
}
