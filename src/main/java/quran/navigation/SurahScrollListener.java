/*
 * Hides the surah list's top button on upward or zero vertical scrolls. Downward scrolls are
 * deferred to a DispatchRunnable with code 5 that is posted on the RecyclerView and given this
 * listener, so it reaches the same fragment.
 */
package quran.navigation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahFragment;

public final class SurahScrollListener extends RecyclerView.OnScrollListener {
    public final SurahFragment fragment;

    public SurahScrollListener(SurahFragment surahFragment) {
        this.fragment = surahFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // Only a positive vertical delta is deferred; zero, as after a layout pass, reaches the
        // check below.
        if (i2 > 0) {
            recyclerView.post(new DispatchRunnable(5, this, recyclerView));
            return;
        }
        // The cast throws ClassCastException unless a LinearLayoutManager lays out the list.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // For example, first fully visible position 1 with currentSurah 5 hides the button, and
        // -1, when no row is fully visible, hides it for any non-negative currentSurah.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < fragment.currentSurah) {
            ((FloatingActionButton) fragment.binding.topButton).setVisibility(View.GONE);
        }
    }
}
