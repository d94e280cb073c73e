/*
 * Listens to a SajdaFragment list's scrolls and drives that fragment's floating action button. A
 * positive dy is passed on to a posted runnable, and anything else is checked against
 * selectedIndex right here.
 */
package navigation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SajdaFragment;

import quran.navigation.DispatchRunnable;

/**
 * Shows the sajda list's scroll-up button after a downward scroll (DispatchRunnable kind 4), and hides
 * it again once the list is back above selectedIndex.
 */
public final class BookmarkListener extends RecyclerView.OnScrollListener {
    public final SajdaFragment fragment;

    public BookmarkListener(SajdaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            // Running it through post lets the current scroll callback finish first.
            recyclerView.post(new DispatchRunnable(4, this, recyclerView));
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // NO_POSITION (-1) comes back when no item is fully on screen, which is below any
        // selectedIndex from zero up, so the button hides then too.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < this.fragment.selectedIndex) {
            ((FloatingActionButton) this.fragment.binding.actionButton).setVisibility(View.GONE);
        }
    }
}
