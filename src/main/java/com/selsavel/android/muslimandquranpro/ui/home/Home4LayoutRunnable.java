/*
 * A Runnable whose action number picks one of twelve layout or scheduling jobs on Home4Activity.
 * Actions 0 and 1 turn view widths into slide and translation limits. Actions 2 and 3 keep or
 * cancel card refresh work depending on the card order. Actions 4 and 5 forward to onResume and
 * refreshSkyCard, and 6 and 7 compute vertical title offsets once. Two flag pairs, 8 with 9 and 10
 * with the default branch, measure horizontal marker distances only after both partners have run.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.R;

import app.media.DimensionUtils;

public final class Home4LayoutRunnable implements Runnable {
    public final int action;
    public final Home4Activity activity;

    public Home4LayoutRunnable(Home4Activity home4Activity, int i) {
        this.action = i;
        this.activity = home4Activity;
    }

    public void run() {
        switch (this.action) {
            case 0:
                Home4Activity home4Activity = this.activity;
                // A negative container width, so a 1080 px container gives -1080, a shift by its
                // full width to the left.
                home4Activity.slideDistance = -home4Activity.binding.content.cardContainer.getWidth();
                return;
            case 1:
                Home4Activity home4Activity2 = this.activity;
                // Half the space the icon leaves free in the container; container 1080 and icon
                // 120 give 480, and the int division drops any odd pixel.
                home4Activity2.maxTranslation = (home4Activity2.binding.content.cardContainer.getWidth() - home4Activity2.binding.content.cardIcon.getWidth()) / 2;
                return;
            case 2:
                Home4Activity home4Activity3 = this.activity;
                // Card id 1 present schedules the prayer refresh; otherwise every message on
                // mainHandler is cleared and the adapter is told index 1 changed.
                if (home4Activity3.cardOrder.contains(1)) {
                    home4Activity3.schedulePrayerRefresh();
                } else {
                    home4Activity3.mainHandler.removeCallbacksAndMessages(null);
                    home4Activity3.adapter.onIndexChanged(1);
                }
                return;
            case 3:
                Home4Activity home4Activity4 = this.activity;
                if (home4Activity4.cardOrder.contains(2)) {
                    home4Activity4.refreshPrayerTimes();
                } else {
                    // The null token clears all pending work on dayChangeHandler before index 2 is
                    // reported.
                    home4Activity4.dayChangeHandler.removeCallbacksAndMessages(null);
                    home4Activity4.adapter.onIndexChanged(2);
                }
                return;
            case 4:
                boolean z = Home4Activity.iapEnabled;
                this.activity.onResume();
                return;
            case 5:
                boolean z2 = Home4Activity.iapEnabled;
                this.activity.refreshSkyCard();
                return;
            case 6:
                Home4Activity home4Activity5 = this.activity;
                // Zero marks the offset as not yet computed, so it is derived only once.
                if (home4Activity5.subtitleOffsetY == 0.0f) {
                    float f = home4Activity5.cardHeight - home4Activity5.binding.content.appBar.getTotalScrollRange();
                    // cardHeight cancels out, leaving scroll range minus toolbar height minus
                    // greetingText's y. Example: range 400, toolbar 168 and y 120 give 112 before
                    // the 65 dp are subtracted.
                    home4Activity5.subtitleOffsetY = (home4Activity5.cardHeight - (home4Activity5.getResources().getDimension(R.dimen.main_screen_toolbar_height) + f)) - home4Activity5.binding.content.greetingText.getY();
                    home4Activity5.subtitleOffsetY -= DimensionUtils.dpToPx(home4Activity5, 65.0f);
                    return;
                }
                return;
            case 7:
                Home4Activity home4Activity6 = this.activity;
                if (home4Activity6.largeTitleOffsetY == 0.0f) {
                    float f2 = home4Activity6.cardHeight - home4Activity6.binding.content.appBar.getTotalScrollRange();
                    home4Activity6.largeTitleOffsetY = (home4Activity6.cardHeight - (home4Activity6.getResources().getDimension(R.dimen.main_screen_toolbar_height) + f2)) - home4Activity6.binding.content.titleText.getY();
                    // The same derivation as action 6, using titleText's y and a 27 dp margin.
                    home4Activity6.largeTitleOffsetY -= DimensionUtils.dpToPx(home4Activity6, 27.0f);
                    return;
                }
                return;
            case 8:
                Home4Activity home4Activity7 = this.activity;
                // Pairs with action 9: whichever runs second measures, so subtitleOffsetX is set once
                // both flags are true.
                home4Activity7.hasAnimatedTitle = true;
                if (home4Activity7.hasAnimatedCard) {
                    int[] start = new int[2];
                    home4Activity7.binding.content.titleStart.getLocationOnScreen(start);
                    int[] end = new int[2];
                    home4Activity7.binding.content.titleEnd.getLocationOnScreen(end);
                    home4Activity7.subtitleOffsetX = end[0] - start[0];
                    return;
                }
                return;
            case 9:
                Home4Activity home4Activity8 = this.activity;
                home4Activity8.hasAnimatedCard = true;
                if (home4Activity8.hasAnimatedTitle) {
                    int[] start2 = new int[2];
                    home4Activity8.binding.content.titleStart.getLocationOnScreen(start2);
                    int[] end2 = new int[2];
                    home4Activity8.binding.content.titleEnd.getLocationOnScreen(end2);
                    home4Activity8.subtitleOffsetX = end2[0] - start2[0];
                    return;
                }
                return;
            case 10:
                Home4Activity home4Activity9 = this.activity;
                // Pairs with the default branch the way 8 pairs with 9, but it measures the
                // cardStart and cardEnd markers into largeTitleOffsetX.
                home4Activity9.hasAnimatedSubtitle = true;
                if (home4Activity9.hasAnimatedFooter) {
                    int[] start3 = new int[2];
                    home4Activity9.binding.content.cardStart.getLocationOnScreen(start3);
                    int[] end3 = new int[2];
                    home4Activity9.binding.content.cardEnd.getLocationOnScreen(end3);
                    home4Activity9.largeTitleOffsetX = end3[0] - start3[0];
                    return;
                }
                return;
            default:
                Home4Activity home4Activity10 = this.activity;
                // Reached by any action outside 0 to 10; it sets the partner flag of
                // hasAnimatedSubtitle.
                home4Activity10.hasAnimatedFooter = true;
                if (home4Activity10.hasAnimatedSubtitle) {
                    int[] start4 = new int[2];
                    home4Activity10.binding.content.cardStart.getLocationOnScreen(start4);
                    int[] end4 = new int[2];
                    home4Activity10.binding.content.cardEnd.getLocationOnScreen(end4);
                    home4Activity10.largeTitleOffsetX = end4[0] - start4[0];
                    return;
                }
                return;
        }
    }
}
