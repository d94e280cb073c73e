/*
 * Vertical list layout manager whose scrolling its owner can turn on and off.
 */
package app.dispatch;


import androidx.recyclerview.widget.LinearLayoutManager;

import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterListFragment;


/**
 * Kind 0 serves the reciter list; `owner` is its ReciterListFragment.
 */
public final class ReciterLayoutManager extends LinearLayoutManager {
    public final int kind;
    public final Object owner;

    public ReciterLayoutManager(Object obj, int kind) {
        // The owner is cast to ReciterListFragment for its context whatever the kind, so any other
        // owner throws ClassCastException here.
        super(((ReciterListFragment) obj).requireContext());
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public boolean canScrollVertically() {
        switch (this.kind) {
            case 0:
                return ((ReciterListFragment) this.owner).showSpeakers;
            default:
                return super.canScrollVertically();
        }
    }
}
