/*
 * Hides the juz list's floating button on upward or zero vertical scrolls. Downward scrolls are
 * deferred to a DispatchTask with code 29, posted on the RecyclerView with this listener, so the
 * task works on the same fragment.
 */
package quran.navigation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchTask;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.JuzFragment;

public final class JuzScrollListener extends RecyclerView.OnScrollListener {
    public final JuzFragment fragment;

    public JuzScrollListener(JuzFragment juzFragment) {
        this.fragment = juzFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // A positive delta is the only case deferred; a zero delta falls through to the visibility
        // check.
        if (i2 > 0) {
            recyclerView.post(new DispatchTask(29, this, recyclerView));
            return;
        }
        // The cast requires a LinearLayoutManager and throws ClassCastException otherwise.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // For example, first fully visible position 4 with currentJuz 9 hides the button, and -1,
        // when no row is fully visible, hides it for any non-negative currentJuz.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < fragment.currentJuz) {
            ((FloatingActionButton) fragment.binding.floatingButton).setVisibility(View.GONE);
        }
    }
}
