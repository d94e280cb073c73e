/*
 * Runnable with two jobs on NinetyNineNamesActivity, chosen by mode. Mode 0 refreshes the time
 * text and reposts itself on mainHandler every second. Other modes step the highlighted name along
 * the recitation. They scroll to currentIndex when auto-scroll is on, mark that name selected and
 * then repost on progressHandler for the next entry.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

public final class NameScrollTask implements Runnable {
    public final int mode;
    public final NinetyNineNamesActivity activity;

    public NameScrollTask(NinetyNineNamesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        NinetyNineNamesActivity activity = this.activity;
        switch (mode) {
            case 0:
                int defaultIndex = NinetyNineNamesActivity.DEFAULT_ITEM_INDEX;
                activity.updateTimeText();
                activity.mainHandler.postDelayed(this, 1000L);
                return;
            default:
                if (activity.playerSettings.isAutoScroll()) {
                    activity.smoothScroller.setTargetPosition(activity.currentIndex);
                    if (!activity.isGridMode) {
                        activity.linearLayoutManager.startSmoothScroll(activity.smoothScroller);
                    } else {
                        activity.gridLayoutManager.startSmoothScroll(activity.smoothScroller);
                    }
                }

                // Update highlighting immediately
                NinetyNineNamesAdapter adapter = activity.nameAdapter;
                adapter.selectedPosition = activity.currentIndex;
                adapter.notifyDataSetChanged();

                // Schedule next item based on the next demarcation time
                int nextIndex = activity.currentIndex;
                // Rescheduling stops at the last entry. Otherwise the next demarcation value, read
                // as seconds, becomes the delay: 2.5 waits 2500 ms. currentIndex then moves on so
                // the next run highlights that entry.
                if (nextIndex < activity.demarcationCount - 1) {
                    double[] demarcations = activity.demarcations;
                    nextIndex++;
                    long delay = (long) (demarcations[nextIndex] * 1000);
                    activity.progressHandler.postDelayed(this, delay);
                    activity.currentIndex++;
                }

                return;
        }
    }
}
