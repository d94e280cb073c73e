/*
 * Centres the selected reciter row once the list is laid out. ReciterObserver posts it after
 * refreshing the adapter, and it reads the fragment's selectedIndex, RecyclerView height and
 * activity density only when it runs, so it sees changes made before then.
 */
package app.dispatch;

import androidx.recyclerview.widget.RecyclerView;

import app.media.DimensionUtils;

import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterListFragment;

/**
 * Both kinds scroll the same way, placing `selectedIndex` so a 100dp row sits at the vertical
 * centre.
 */
public final class ScrollRunnable implements Runnable {
    /**
     * This only picks the branch: the main list posts kind 1 and the follow list kind 0, and both
     * branches compute the same offset.
     */
    public final int kind;
    public final ReciterListFragment fragment;

    public ScrollRunnable(ReciterListFragment reciterListFragment, int kind) {
        this.kind = kind;
        this.fragment = reciterListFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ReciterListFragment reciterListFragment = this.fragment;
                // Offset = height / 2 - round(100dp in px / 2). For example, a 1000px height at
                // density 2 gives 500 - 100 = 400.
                reciterListFragment.layoutManager.scrollToPositionWithOffset(
                reciterListFragment.selectedIndex, 
                (((RecyclerView) reciterListFragment.binding.components).getHeight() / 2) - 
                Math.round(DimensionUtils.dpToPx(reciterListFragment.activity, 100.0f) / 2.0f));
                return;
            default:
                ReciterListFragment reciterListFragment2 = this.fragment;
                // If the height is still 0, the offset is negative, for example 0 - 100 = -100 at
                // density 2.
                reciterListFragment2.layoutManager.scrollToPositionWithOffset(
                reciterListFragment2.selectedIndex, 
                (((RecyclerView) reciterListFragment2.binding.components).getHeight() / 2) - 
                Math.round(DimensionUtils.dpToPx(reciterListFragment2.activity, 100.0f) / 2.0f));
                return;
        }
    }
}
