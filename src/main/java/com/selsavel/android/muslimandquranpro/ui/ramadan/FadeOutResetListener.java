/*
 * Keeps groups of views in the dua player screen hidden once a fade-out animation finishes. Each
 * instance is built with an index that chooses which views of the activity's binding get alpha 0
 * in onAnimationEnd. The start and repeat callbacks do nothing.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.view.animation.Animation;

public final class FadeOutResetListener implements Animation.AnimationListener {
    /**
     * Chooses the view group that onAnimationEnd resets; the meaning of each value is given in the
     * comment inside that method.
     */
    public final int index;
    public final RamadanOtherDuaActivity activity;

    public FadeOutResetListener(RamadanOtherDuaActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Required by Animation.AnimationListener; nothing needs to happen before the fade starts.
     */
    @Override
    public void onAnimationStart(Animation animation) {


    }

    /**
     * A view Animation only changes how the view is drawn while it runs, so setting alpha to 0
     * here keeps the views invisible after it ends instead of letting them return to their
     * previous alpha.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // index picks the view group: 0 is the previous button, 1 and 2 both reset the shuffle
        // button, 3 the download and rewind buttons, 4 the five centre views. Any other value
        // resets the nine images.
        switch (index) {
            case 0:
                activity.binding.previousButton.setAlpha(0.0F);
                return;
            case 1:
                activity.binding.shuffleButton.setAlpha(0.0F);
                return;
            case 2:
                activity.binding.shuffleButton.setAlpha(0.0F);
                return;
            case 3:
                activity.binding.downloadButton.setAlpha(0.0F);
                activity.binding.rewindButton.setAlpha(0.0F);
                return;
            case 4:
                activity.binding.centerImage.setAlpha(0.0F);
                activity.binding.centerBadge.setAlpha(0.0F);
                activity.binding.centerArrow.setAlpha(0.0F);
                activity.binding.centerMark.setAlpha(0.0F);
                activity.binding.centerDot.setAlpha(0.0F);
                return;
            default:
                activity.binding.thumbImage.setAlpha(0.0F);
                activity.binding.backImage.setAlpha(0.0F);
                activity.binding.moreImage.setAlpha(0.0F);
                activity.binding.infoImage.setAlpha(0.0F);
                activity.binding.bookmarkImage.setAlpha(0.0F);
                activity.binding.noteImage.setAlpha(0.0F);
                activity.binding.queueImage.setAlpha(0.0F);
                activity.binding.sleepImage.setAlpha(0.0F);
                activity.binding.mediaImage.setAlpha(0.0F);
                return;
        }
    }

    /**
     * Also required by the interface; a repeat changes nothing, because the reset happens only
     * when the animation ends.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {


    }

    private void onFadeStepA(Animation animation) {

    }

    private void onFadeStepB(Animation animation) {

    }

    private void onFadeStepC(Animation animation) {

    }

    private void onFadeStepD(Animation animation) {

    }
    private void onFadeStepE(Animation animation) {

    }

    private void onFadeStepF(Animation animation) {

    }
    private void onFadeStepG(Animation animation) {

    }
    private void onFadeStepH(Animation animation) {

    }

    private void onFadeStepI(Animation animation) {

    }

    private void onFadeStepJ(Animation animation) {

    }
    private void onFadeStepK(Animation animation) {

    }

    private void onFadeStepL(Animation animation) {

    }
}
