/*
 * Runs one of four jobs against a TajweedLongVowelsActivity, chosen by the int type given at
 * construction. Type 0 refreshes the progress display and reposts itself on the activity's
 * handler, while type 1, type 2 and any other value scroll scrollPanel to the top edge of
 * recyclerList, separatorOne or separatorTwo respectively.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class TajweedScrollTask implements Runnable {

    public final int type;

    public final TajweedLongVowelsActivity activity;

    public TajweedScrollTask(TajweedLongVowelsActivity tajweedLongVowelsActivity, int type) {
        this.type = type;
        this.activity = tajweedLongVowelsActivity;
    }

    @Override
    public final void run() {
        int type = this.type;
        TajweedLongVowelsActivity tajweedLongVowelsActivity = this.activity;
        switch (type) {
            case 0:
                // Refreshes the progress display and repeats every second.
                int initialState = TajweedLongVowelsActivity.INITIAL_STATE;
                tajweedLongVowelsActivity.updateProgressDisplay();
                // Reposting this same instance keeps the loop alive until something removes it
                // from handler; nothing in this class ever stops it.
                tajweedLongVowelsActivity.handler.postDelayed(this, 1000L);
                break;
            case 1:
                ((NestedScrollView) tajweedLongVowelsActivity.binding.scrollPanel).scrollTo(0, tajweedLongVowelsActivity.binding.recyclerList.getTop());
                break;
            case 2:
                ((NestedScrollView) tajweedLongVowelsActivity.binding.scrollPanel).scrollTo(0, ((RecyclerView) tajweedLongVowelsActivity.binding.separatorOne).getTop());
                break;
            default:
                ((NestedScrollView) tajweedLongVowelsActivity.binding.scrollPanel).scrollTo(0, ((RecyclerView) tajweedLongVowelsActivity.binding.separatorTwo).getTop());
                break;
        }
    }
}
