/*
 * Hides the daily verse screen's top button on upward or zero vertical scrolls. Downward scrolls
 * are deferred to a DispatchTask with code 26 that is posted on the RecyclerView and holds this
 * listener, so it reaches the same fragment.
 */
package quran.navigation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchTask;

import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.DailyVerseFragment;

public final class DailyVerseScrollListener extends RecyclerView.OnScrollListener {
    public final DailyVerseFragment fragment;

    public DailyVerseScrollListener(DailyVerseFragment dailyVerseFragment) {
        this.fragment = dailyVerseFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // Only a positive vertical delta counts as downward; zero goes to the hiding branch below.
        if (i2 > 0) {
            recyclerView.post(new DispatchTask(26, this, recyclerView));
            return;
        }
        // The cast requires a LinearLayoutManager; any other layout manager throws here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // Compares the first fully visible position with verseIndex; for example, 2 against 7
        // hides the button, and -1, meaning no fully visible row, hides it whenever verseIndex is
        // non-negative.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < fragment.verseIndex) {
            fragment.binding.top.setVisibility(View.GONE);
        }
    }
}
