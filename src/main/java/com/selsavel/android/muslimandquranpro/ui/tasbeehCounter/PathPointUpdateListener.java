/*
 * Moves one bead of a BeadPathView along its path as a ValueAnimator runs: each frame the animated
 * distance is turned into a point by the view's PathMeasure and written into the view's shared
 * position buffer. That point is copied into the bead's slot in the coordinate and offset lists,
 * and then a redraw is requested.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class PathPointUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BeadPathView view;
    public final int index;

    public PathPointUpdateListener(BeadPathView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Float animatedValue = (Float) animation.getAnimatedValue();
        float currentOffset = animatedValue;
        BeadPathView beadPath = this.view;
        // position of the bead at the animated distance along the path
        beadPath.pathMeasure.getPosTan(currentOffset, beadPath.position, null);
        ArrayList beadXs = beadPath.beadXs;
        Float x = beadPath.position[0];
        int index = this.index;
        // The position buffer is shared and overwritten on the next frame, so its values are boxed
        // into the lists at this bead's index; the lists must already hold an entry there, or set
        // throws.
        beadXs.set(index, x);
        beadPath.beadYs.set(index, beadPath.position[1]);
        beadPath.currentOffsets.set(index, animatedValue);
        beadPath.invalidate();
    }
}
