/*
 * Watches a RukuFragment list's scrolling to show or hide the fragment's floating action button. A
 * downward scroll posts a runnable to do the work, and an upward one compares the list position
 * with selectedIndex.
 */
package navigation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RukuFragment;

import quran.navigation.DispatchRunnable;

/**
 * Shows the ruku list's scroll-up button after a downward scroll (DispatchRunnable kind 3), and hides
 * it again once the list is back above selectedIndex.
 */
public final class RukuScrollListener extends RecyclerView.OnScrollListener {
    public final RukuFragment fragment;

    public RukuScrollListener(RukuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            // The runnable goes into the RecyclerView's queue and runs once this callback is done.
            recyclerView.post(new DispatchRunnable(3, this, recyclerView));
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // When nothing is fully visible the result is NO_POSITION (-1), smaller than any
        // non-negative selectedIndex, so the button is hidden.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < this.fragment.selectedIndex) {
            ((FloatingActionButton) this.fragment.binding.actionButton).setVisibility(View.GONE);
        }
    }
}
