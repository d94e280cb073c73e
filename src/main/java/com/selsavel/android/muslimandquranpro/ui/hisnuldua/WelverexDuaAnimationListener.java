/*
 * Runs the follow-up work after an animation on the dua screen finishes, writing to the activity's
 * view binding directly. The `type` fixed at construction picks the action: 0 resets the content
 * list's padding so the list ends with a large bottom inset, and any other value hides and resets
 * the player bar. Start and repeat events do nothing beyond reading `type`.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnuldua;

import android.view.View;
import android.view.animation.Animation;

import app.media.DimensionUtils;

public final class WelverexDuaAnimationListener implements Animation.AnimationListener {
    public final WelverexDuaActivity activity;
    public final int type;

    public WelverexDuaAnimationListener(WelverexDuaActivity welverexDuaActivity, int i) {
        this.type = i;
        this.activity = welverexDuaActivity;
    }

    private void ignoreStart(Animation animation) {
    }

    private void ignoreRepeat(Animation animation) {
    }

    private void ignoreEnd(Animation animation) {
    }

    private void ignoreAnimation(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.type) {
            case 0:
                WelverexDuaActivity welverexDuaActivity = this.activity;
                // Sets left and right padding of 16dp, top 0 and bottom 108dp. Each value is
                // converted to pixels and truncated by the int cast, so a converted 40.7 becomes
                // 40.
                welverexDuaActivity.binding.contentList.setPadding((int) DimensionUtils.dpToPx(welverexDuaActivity.getApplicationContext(), 16.0f), 0, (int) DimensionUtils.dpToPx(welverexDuaActivity.getApplicationContext(), 16.0f), (int) DimensionUtils.dpToPx(welverexDuaActivity.getApplicationContext(), 108.0f));
                return;
            default:
                // Hides the player, puts the progress bar back at 0 of 100 and blanks both time
                // labels, so the bar starts clean the next time it is shown.
                WelverexDuaActivity welverexDuaActivity2 = this.activity;
                welverexDuaActivity2.binding.playerLayout.setVisibility(View.GONE);
                welverexDuaActivity2.binding.playerProgress.setProgress(0);
                welverexDuaActivity2.binding.playerProgress.setMax(100);
                welverexDuaActivity2.binding.currentTimeText.setText("");
                welverexDuaActivity2.binding.totalTimeText.setText("");
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        int i = this.type;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        int i = this.type;
    }
}
