/*
 * Same show/hide logic as the manzil listener but for the notes list: downward scrolls post
 * DispatchRunnable case 1 to show scrollTopButton later, other scrolls hide it at once when the
 * first fully visible row is before fragment.getCount().
 */
package quran.navigation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.NotesFragment;

public final class NotesScrollListener extends RecyclerView.OnScrollListener {
    public final NotesFragment fragment;

    public NotesScrollListener(NotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            recyclerView.post(new DispatchRunnable(1, this, recyclerView));
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // Hide the scroll button once the list is back above the current item.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < this.fragment.getCount()) {
            // 8 is View.GONE, which also frees the button's layout space.
            this.fragment.binding.scrollTopButton.setVisibility(8);
        }
    }
}
