/*
 * Runs one of five jobs on a TajweedRuleOfNoonActivity, chosen by the index given at construction.
 * Index 0 updates progress and reposts itself on the activity's handler every second. Indexes 1 to
 * 3 and any other value scroll the nested scroll view to the top of the first, second, third or
 * fourth list.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import app.ui.binding.ProgressScreenBinding;

public final class TajweedScrollRunnable implements Runnable {
    public final TajweedRuleOfNoonActivity activity;
    public final int index;

    public TajweedScrollRunnable(TajweedRuleOfNoonActivity tajweedRuleOfNoonActivity, int index) {
        this.index = index;
        this.activity = tajweedRuleOfNoonActivity;
    }

    @Override
    public final void run() {
        int currentIndex = this.index;
        TajweedRuleOfNoonActivity tajweedRuleOfNoonActivity = this.activity;
        switch (currentIndex) {
            case 0:
                int initialIndex = TajweedRuleOfNoonActivity.INITIAL_INDEX;
                tajweedRuleOfNoonActivity.updateProgress();
                // Reposting this same instance keeps the one-second loop going until its callbacks
                // are removed from the handler.
                tajweedRuleOfNoonActivity.handler.postDelayed(this, 1000L);
                return;
            case 1:
                ProgressScreenBinding firstListBinding = tajweedRuleOfNoonActivity.binding;
                // getTop is read when the runnable runs, so the offset reflects the list's
                // position at that moment.
                firstListBinding.nestedScroll.scrollTo(0, firstListBinding.listOne.getTop());
                return;
            case 2:
                ProgressScreenBinding secondListBinding = tajweedRuleOfNoonActivity.binding;
                secondListBinding.nestedScroll.scrollTo(0, secondListBinding.listTwo.getTop());
                return;
            case 3:
                ProgressScreenBinding thirdListBinding = tajweedRuleOfNoonActivity.binding;
                thirdListBinding.nestedScroll.scrollTo(0, thirdListBinding.listThree.getTop());
                return;
            default:
                ProgressScreenBinding fourthListBinding = tajweedRuleOfNoonActivity.binding;
                fourthListBinding.nestedScroll.scrollTo(0, fourthListBinding.listFour.getTop());
                return;
        }
    }
}
