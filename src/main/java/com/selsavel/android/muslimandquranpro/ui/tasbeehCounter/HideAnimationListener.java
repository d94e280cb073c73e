/*
 * Finishes the counting screen's hide animations according to action. 0 removes the bottom
 * container and clears the pending flag, 1 clears the animating flag, 2 removes the progress card
 * and clears the animating flag, and any other value only clears the pending flag.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class HideAnimationListener extends AnimatorListenerAdapter {
    public final int action;
    public final CountingActivity activity;

    public HideAnimationListener(CountingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (action){
            case 0:
                super.onAnimationEnd(animation);
                ((ConstraintLayout) activity.binding.bottomContainer).setVisibility(View.GONE);
                activity.setAnimationPending(false);
                break;
            case 1:
                super.onAnimationEnd(animation);
                activity.setAnimating(false);
                break;
            case 2:
                super.onAnimationEnd(animation);
                ((MaterialCardView) activity.binding.progressView).setVisibility(View.GONE);
                activity.setAnimating(false);
                break;
            default:
                super.onAnimationEnd(animation);
                activity.setAnimationPending(false);
                break;
        }

    }
}
