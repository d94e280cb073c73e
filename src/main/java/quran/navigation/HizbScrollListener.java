package quran.navigation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchTask;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HizbFragment;

/**
 * Listens to the hizb list's scrolling. A downward scroll goes to a posted task, and other scrolls
 * may hide the fragment's scroll-to-top FAB.
 */
public final class HizbScrollListener extends RecyclerView.OnScrollListener {
    public final HizbFragment fragment;

    public HizbScrollListener(HizbFragment hizbFragment) {
        this.fragment = hizbFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        if (i2 > 0) {
            recyclerView.post(new DispatchTask(28, this, recyclerView));
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The returned value is unused.
        linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // The threshold is the fragment's verseIndex. A first position of -1 (no fully visible
        // row) hides the FAB whenever verseIndex is non-negative.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < fragment.verseIndex) {
            ((FloatingActionButton) fragment.binding.scrollTopFab).setVisibility(View.GONE);
        }
    }
}
