/*
 * Hides the download panel of HajjAndUmrahWebViewActivity when its animation ends, and resets the
 * bar to 0 of 100 and clears the percent and size texts so the next download starts blank.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.view.View;
import android.view.animation.Animation;

public final class HideProgressAnimationListener implements Animation.AnimationListener {

    public final HajjAndUmrahWebViewActivity activity;

    public HideProgressAnimationListener(HajjAndUmrahWebViewActivity hajjAndUmrahWebViewActivity) {
        this.activity = hajjAndUmrahWebViewActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final HajjAndUmrahWebViewActivity activity = this.activity;
        // Done at the end rather than the start so the panel stays visible while it animates.
        activity.downloadLayout.setVisibility(View.GONE);
        activity.downloadProgressBar.setProgress(0);
        activity.downloadProgressBar.setMax(100);
        activity.downloadPercentText.setText("");
        activity.downloadSizeText.setText("");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
