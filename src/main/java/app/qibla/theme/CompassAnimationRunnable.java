/*
 * Plays a two-stage animation on a CompassAnimationViewHolder. Action 0 retargets the four
 * animators, starts the set, and posts action 1 to the main looper 2000 ms later. Any other action
 * retargets them to -23, 75, 0 and 0 and starts the set again. These match the rotations
 * QiblaThemeAdapter gives a freshly bound row.
 */
package app.qibla.theme;

import android.os.Handler;
import android.os.Looper;

public final class CompassAnimationRunnable implements Runnable {
    public final int action;
    public final CompassAnimationViewHolder holder;

    public CompassAnimationRunnable(CompassAnimationViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // The set is cancelled before its targets change, so a run still in progress stops
                // instead of continuing toward old values.
                holder.animatorSet.cancel();
                holder.northAnimator.setFloatValues(-51f);
                holder.sunAnimator.setFloatValues(47f);
                holder.fixAnimator.setFloatValues(-28);
                holder.qiblaAnimator.setFloatValues(-28);
                holder.animatorSet.start();
                Handler animationReset = new Handler(Looper.getMainLooper());
                animationReset.postDelayed(new CompassAnimationRunnable(holder, 1), 2000);
                break;
            default:
                holder.animatorSet.cancel();
                holder.northAnimator.setFloatValues(-23f);
                holder.sunAnimator.setFloatValues(75f);
                holder.fixAnimator.setFloatValues(0);
                holder.qiblaAnimator.setFloatValues(0);
                holder.animatorSet.start();
                break;
        }
    }
}
