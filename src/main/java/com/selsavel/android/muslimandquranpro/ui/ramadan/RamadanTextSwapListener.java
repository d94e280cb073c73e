/*
 * Swaps the meaning text of the dua player when an animation ends. An index of 0 shows the dua's
 * translated meaning and any other value shows its original meaning. The start and repeat
 * callbacks do nothing.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.view.animation.Animation;

public final class RamadanTextSwapListener implements Animation.AnimationListener {
    public final int index;
    public final RamadanOtherDuaActivity activity;
    /**
     * The dua is fixed at construction, so the text shown comes from that object even if duaList
     * changes before the animation ends.
     */
    public final DuaItem dua;

    public RamadanTextSwapListener(RamadanOtherDuaActivity activity, DuaItem dua, int index) {
        this.index = index;
        this.activity = activity;
        this.dua = dua;
    }

    @Override
    public void onAnimationStart(Animation animation) {


    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (index) {
            case 0:
                activity.binding.artistText.setText(dua.translatedMeaning);
                return;
            default:
                activity.binding.artistText.setText(dua.meaning);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {


    }

    private void onSwapStepA(Animation animation) {

    }

    private void onSwapStepB(Animation animation) {

    }

    private void onSwapStepC(Animation animation) {

    }

    private void onSwapStepD(Animation animation) {

    }
}
