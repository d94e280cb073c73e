/*
 * Watches the manzil list's scroll: downward movement posts DispatchRunnable case 0, which may
 * show the scroll-up button after the step, while upward or zero movement checks at once and hides
 * the button (8 is View.GONE) when the first fully visible row is before currentManzil.
 */
package quran.navigation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.ManzilFragment;

public final class ManzilScrollListener extends RecyclerView.OnScrollListener {
    public final ManzilFragment fragment;

    public ManzilScrollListener(ManzilFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy > 0 means the content moved toward later rows.
        if (dy > 0) {
            recyclerView.post(new DispatchRunnable(0, this, recyclerView));
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // Hide the scroll button once the list is back above the current item.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < this.fragment.currentManzil) {
            ((FloatingActionButton) this.fragment.binding.scrollUpButton).setVisibility(8);
        }
    }
}
