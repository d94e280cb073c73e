/*
 * Keeps a bottom sheet from resting in its collapsed state by sending it back to expanded. Slide
 * progress goes to one of seventeen handlers, chosen by the index fixed at construction.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PrayerCardBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int index;
    /**
     * The behavior that receives the setState call when the collapsed state is reached.
     */
    public final BottomSheetBehavior behavior;

    public PrayerCardBottomSheetCallback(BottomSheetBehavior behavior, int index) {
        this.index = index;
        this.behavior = behavior;
    }

    /**
     * A drag that settles at the collapsed height bounces back to full height; other states,
     * hidden included, pass through unchanged.
     */
    @Override
    public void onStateChanged(@NonNull View view, int i) {
        // State 4 is BottomSheetBehavior.STATE_COLLAPSED. When it is reached, the sheet is set to 3,
        // the value of STATE_EXPANDED.
        if (i == 4) {
            this.behavior.setState(3);
        }
    }

    @Override
    public void onSlide(@NonNull View view, float f) {
        // Indexes 0 to 15 each map to their own step. Index 16 and above, and any negative index,
        // all go to slideStep17.
        switch (this.index) {
            case 0:
                slideStep1(view, f);
                return;
            case 1:
                slideStep2(view, f);
                return;
            case 2:
                slideStep3(view, f);
                return;
            case 3:
                slideStep4(view, f);
                return;
            case 4:
                slideStep5(view, f);
                return;
            case 5:
                slideStep6(view, f);
                return;
            case 6:
                slideStep7(view, f);
                return;
            case 7:
                slideStep8(view, f);
                return;
            case 8:
                slideStep9(view, f);
                return;
            case 9:
                slideStep10(view, f);
                return;
            case 10:
                slideStep11(view, f);
                return;
            case 11:
                slideStep12(view, f);
                return;
            case 12:
                slideStep13(view, f);
                return;
            case 13:
                slideStep14(view, f);
                return;
            case 14:
                slideStep15(view, f);
                return;
            case 15:
                slideStep16(view, f);
                return;
            default:
                slideStep17(view, f);
        }
    }

    private void slideStep1(@NonNull View view, float f) {
    }

    private void slideStep2(@NonNull View view, float f) {
    }

    private void slideStep3(@NonNull View view, float f) {
    }

    private void slideStep4(@NonNull View view, float f) {
    }

    private void slideStep5(@NonNull View view, float f) {
    }

    private void slideStep6(@NonNull View view, float f) {
    }

    private void slideStep7(@NonNull View view, float f) {
    }

    private void slideStep8(@NonNull View view, float f) {
    }

    private void slideStep9(@NonNull View view, float f) {
    }

    private void slideStep10(@NonNull View view, float f) {
    }

    private void slideStep11(@NonNull View view, float f) {
    }

    private void slideStep12(@NonNull View view, float f) {
    }

    private void slideStep13(@NonNull View view, float f) {
    }

    private void slideStep14(@NonNull View view, float f) {
    }

    private void slideStep15(@NonNull View view, float f) {
    }

    private void slideStep16(@NonNull View view, float f) {
    }

    private void slideStep17(@NonNull View view, float f) {
    }
}
