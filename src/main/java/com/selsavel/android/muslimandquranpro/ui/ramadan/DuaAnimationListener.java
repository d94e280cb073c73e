/*
 * Finishes animations on the duas screen. Action 0 gives the last list row a minimum height of 151
 * and redraws only that row. Any other action hides the audio player bar and clears its progress
 * and time labels. The start and repeat callbacks do nothing.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class DuaAnimationListener implements Animation.AnimationListener {
    /**
     * Any value other than 0 takes the player-bar branch in onAnimationEnd.
     */
    public final int action;
    public final RamadanDuasActivity activity;

    public DuaAnimationListener(RamadanDuasActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        int i = this.action;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        int i = this.action;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.action) {
            case 0:
                RamadanDuasAdapter ramadanDuasAdapter = this.activity.duaAdapter;
                // Only the last position is refreshed, so the other rows are not rebound.
                ramadanDuasAdapter.minItemHeightDp = 151.0f;
                ramadanDuasAdapter.notifyItemChanged(ramadanDuasAdapter.items.size() - 1);
                return;
            default:
                // Hide the player bar and reset its progress and time labels.
                RamadanDuasActivity ramadanDuasActivity = this.activity;
                ((RelativeLayout) ramadanDuasActivity.binding.playerLayout).setVisibility(View.GONE);
                ((AppCompatSeekBar) ramadanDuasActivity.binding.seekBar).setProgress(0);
                ((AppCompatSeekBar) ramadanDuasActivity.binding.seekBar).setMax(100);
                // With max back at 100, progress at 0 and both labels empty, the bar is blank for
                // the next clip.
                ramadanDuasActivity.binding.durationText.setText("");
                ramadanDuasActivity.binding.positionText.setText("");
                return;
        }
    }
}
