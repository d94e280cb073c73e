/*
 * Runnable bound to a TajweedRuleOfMaddActivity, whose behavior is fixed by the mode given at
 * construction. In mode 0 it updates the activity's progress display and posts itself again on the
 * activity's uiHandler, so it repeats until it is removed from that handler. Any other mode makes
 * one jump of the activity's NestedScrollView so that a chosen RecyclerView sits at the top,
 * reading the views from the activity's binding when it runs rather than when it is built.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DetailLayoutBinding;

// Mode 0 refreshes the progress UI every second; the other modes scroll to a list.
public final class TajweedDelayedScrollTask implements Runnable {

    public final TajweedRuleOfMaddActivity activity;
    public final int mode;

    public TajweedDelayedScrollTask(TajweedRuleOfMaddActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DetailLayoutBinding binding;
        switch (this.mode) {
            case 0:
                int i2 = TajweedRuleOfMaddActivity.defaultValue;
                this.activity.updateProgressUi();
                // Reposting this same instance keeps the loop alive; the loop ends only when this
                // object is removed from uiHandler's queue.
                this.activity.uiHandler.postDelayed(this, 1000L);
                return;
            case 1:
                // getTop is measured within the list's parent, so the scroll lands on the list
                // when that parent is the scroll view's content layout.
                binding = this.activity.binding;
                ((NestedScrollView) binding.dividerM).scrollTo(0, ((RecyclerView) binding.containerN).getTop());
                return;
            case 2:
                binding = this.activity.binding;
                ((NestedScrollView) binding.dividerM).scrollTo(0, ((RecyclerView) binding.dividerO).getTop());
                return;
            // Any mode other than 0, 1 or 2 lands here and scrolls to dividerP.
            default:
                binding = this.activity.binding;
                ((NestedScrollView) binding.dividerM).scrollTo(0, ((RecyclerView) binding.dividerP).getTop());
                return;
        }
    }
}
