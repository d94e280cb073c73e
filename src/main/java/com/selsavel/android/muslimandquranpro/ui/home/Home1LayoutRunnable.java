/*
 * A Runnable whose action number picks one of ten layout or scheduling jobs on Home1Activity. Two
 * pairs, action 0 with the default branch and action 7 with action 8, each set their own flag and
 * measure only once the partner's flag is also set. Whichever runs second stores the horizontal
 * distance between two marker views. Actions 5 and 6 compute scroll thresholds once, guarded by a
 * zero check. Actions 1 and 2 keep or cancel periodic card work depending on the card ids shown,
 * and 3 and 4 forward to onResume and refreshSkyBackground.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import app.media.DimensionUtils;

public final class Home1LayoutRunnable implements Runnable {
    public final int action;
    public final Home1Activity activity;

    public Home1LayoutRunnable(Home1Activity home1Activity, int i) {
        this.action = i;
        this.activity = home1Activity;
    }


    public void run() {
        switch (this.action) {
            case 0:
                Home1Activity home1Activity = this.activity;
                // Partner flag of isLoadingCards, which the default branch sets; the distance is
                // measured only when both are true.
                home1Activity.isFourthTextDone = true;
                if (home1Activity.isLoadingCards) {
                    int[] start = new int[2];
                    home1Activity.binding.content.cardStart.getLocationOnScreen(start);
                    int[] end = new int[2];
                    home1Activity.binding.content.cardEnd.getLocationOnScreen(end);
                    // The screen x of cardEnd minus that of cardStart; for example, start at 40 px
                    // and end at 300 px gives a cardOffset of 260.
                    home1Activity.cardOffset = end[0] - start[0];
                    return;
                }
                return;
            case 1:
                Home1Activity home1Activity2 = this.activity;
                // When card id 1 is still listed, the next check is scheduled; otherwise its
                // pending work is dropped and the adapter is told index 1 changed.
                if (home1Activity2.cardItems.contains(1)) {
                    home1Activity2.scheduleNextPrayerCheck();
                    return;
                } else {
                    // A null token removes every callback and message queued on this handler, not
                    // only those for this card.
                    home1Activity2.handler.removeCallbacksAndMessages(null);
                    home1Activity2.cardAdapter.onIndexChanged(1);
                    return;
                }
            case 2:
                Home1Activity home1Activity3 = this.activity;
                if (home1Activity3.cardItems.contains(2)) {
                    home1Activity3.scheduleQuranCheck();
                    return;
                } else {
                    home1Activity3.cardHandler.removeCallbacksAndMessages(null);
                    home1Activity3.cardAdapter.onIndexChanged(2);
                    return;
                }
            case 3:
                int i = Home1Activity.initialValue;
                this.activity.onResume();
                return;
            case 4:
                int i2 = Home1Activity.initialValue;
                this.activity.refreshSkyBackground();
                return;
            case 5:
                Home1Activity home1Activity4 = this.activity;
                // Zero means not yet computed, so the value is set once; a result that is exactly
                // 0 would be computed again on the next run.
                if (home1Activity4.cardScale == 0.0f) {
                    int negativeRange = 0 - home1Activity4.binding.content.appBar.getTotalScrollRange();
                    // This works out to scroll range minus toolbar height. Example: range 300 and
                    // toolbar 56 give 244, then greetingText's y, say 100, leaves 144 before the
                    // 65 dp are subtracted.
                    home1Activity4.cardScale = 0 - (home1Activity4.binding.content.toolbar.getHeight() + negativeRange);
                    home1Activity4.cardScale -= home1Activity4.binding.content.greetingText.getY();
                    home1Activity4.cardScale -= DimensionUtils.dpToPx(home1Activity4, 65.0f);
                    return;
                }
                return;
            case 6:
                Home1Activity home1Activity5 = this.activity;
                if (home1Activity5.cardAlpha == 0.0f) {
                    int negativeRange2 = 0 - home1Activity5.binding.content.appBar.getTotalScrollRange();
                    home1Activity5.cardAlpha = 0 - (home1Activity5.binding.content.toolbar.getHeight() + negativeRange2);
                    home1Activity5.cardAlpha -= home1Activity5.binding.content.titleText.getY();
                    // The same formula as action 5, but with titleText's y and a 27 dp margin.
                    home1Activity5.cardAlpha -= DimensionUtils.dpToPx(home1Activity5, 27.0f);
                    return;
                }
                return;
            case 7:
                Home1Activity home1Activity6 = this.activity;
                home1Activity6.isFirstTextDone = true;
                // isAdShown is the flag that action 8 sets; together with isFirstTextDone it gates
                // the cardRotation measurement.
                if (home1Activity6.isAdShown) {
                    int[] start2 = new int[2];
                    home1Activity6.binding.content.titleStart.getLocationOnScreen(start2);
                    int[] end2 = new int[2];
                    home1Activity6.binding.content.titleEnd.getLocationOnScreen(end2);
                    home1Activity6.cardRotation = end2[0] - start2[0];
                    return;
                }
                return;
            case 8:
                Home1Activity home1Activity8 = this.activity;
                home1Activity8.isAdShown = true;
                if (home1Activity8.isFirstTextDone) {
                    int[] start3 = new int[2];
                    home1Activity8.binding.content.titleStart.getLocationOnScreen(start3);
                    int[] end3 = new int[2];
                    home1Activity8.binding.content.titleEnd.getLocationOnScreen(end3);
                    home1Activity8.cardRotation = end3[0] - start3[0];
                    return;
                }
                return;
            default:
                Home1Activity home1Activity7 = this.activity;
                // Any action not 0 to 8 lands here and sets the partner flag of action 0's
                // isFourthTextDone.
                home1Activity7.isLoadingCards = true;
                if (home1Activity7.isFourthTextDone) {
                    int[] start4 = new int[2];
                    home1Activity7.binding.content.cardStart.getLocationOnScreen(start4);
                    int[] end4 = new int[2];
                    home1Activity7.binding.content.cardEnd.getLocationOnScreen(end4);
                    home1Activity7.cardOffset = end4[0] - start4[0];
                    return;
                }
                return;
        }
    }
}
