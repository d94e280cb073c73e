/*
 * A scroll listener attached to a RubaFragment list that sets the fragment's floating action
 * button by scroll direction. Downward scrolls hand the work to a posted runnable, while other
 * scrolls decide from the list position here.
 */
package navigation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RubaFragment;

import quran.navigation.DispatchRunnable;

/**
 * Shows the ruba list's scroll-up button after a downward scroll (DispatchRunnable kind 2), and hides
 * it again once the list is back above selectedIndex.
 */
public final class BackgroundMoreClickListener extends RecyclerView.OnScrollListener {
    public final RubaFragment fragment;

    public BackgroundMoreClickListener(RubaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            // Posting defers the work until the current scroll callback has returned.
            recyclerView.post(new DispatchRunnable(2, this, recyclerView));
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With no item fully visible this is RecyclerView.NO_POSITION (-1), so for any
        // selectedIndex of zero or more the button hides.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < this.fragment.selectedIndex) {
            ((FloatingActionButton) this.fragment.binding.actionButton).setVisibility(View.GONE);
        }
    }
}
