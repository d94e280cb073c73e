package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.view.animation.Animation;

/**
 * This resets decorative views to fully transparent once their animation ends, so they stay hidden
 * instead of showing at their pre-animation alpha.
 */
public final class FadeOutResetListener implements Animation.AnimationListener {
    public final int index;
    public final RamadanOtherDuaActivity activity;

    public FadeOutResetListener(RamadanOtherDuaActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {


    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // index picks the view group: 0 is the glow, 1 and 2 both reset the highlight, 3 the two
        // shines, 4 the five stars. Any other value resets the nine lights.
        switch (index) {
            case 0:
                activity.binding.glowView.setAlpha(0.0F);
                return;
            case 1:
                activity.binding.highlightView.setAlpha(0.0F);
                return;
            case 2:
                activity.binding.highlightView.setAlpha(0.0F);
                return;
            case 3:
                activity.binding.leftShineView.setAlpha(0.0F);
                activity.binding.rightShineView.setAlpha(0.0F);
                return;
            case 4:
                activity.binding.starOne.setAlpha(0.0F);
                activity.binding.starTwo.setAlpha(0.0F);
                activity.binding.starThree.setAlpha(0.0F);
                activity.binding.starFour.setAlpha(0.0F);
                activity.binding.starFive.setAlpha(0.0F);
                return;
            default:
                activity.binding.lightOne.setAlpha(0.0F);
                activity.binding.lightTwo.setAlpha(0.0F);
                activity.binding.lightThree.setAlpha(0.0F);
                activity.binding.lightFour.setAlpha(0.0F);
                activity.binding.lightFive.setAlpha(0.0F);
                activity.binding.lightSix.setAlpha(0.0F);
                activity.binding.lightSeven.setAlpha(0.0F);
                activity.binding.lightEight.setAlpha(0.0F);
                activity.binding.lightNine.setAlpha(0.0F);
                return;
        }
    }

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
