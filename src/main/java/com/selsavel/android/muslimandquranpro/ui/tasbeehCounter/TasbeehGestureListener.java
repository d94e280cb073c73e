/*
 * Turns touch gestures on a BeadPathView into bead movement by writing straight into the view's
 * public flags, offset lists and coordinate lists. onDown clears every direction flag, and the
 * first scroll step with horizontal movement picks one mode for the rest of the gesture. Moving
 * right drags bead 4 and moving left drags bead 8. Each scroll step moves the dragged bead along
 * the path by the finger distance and the other eight beads by a scaled amount, then redraws. Taps
 * call advanceBeads with 150 or 300, depending on the time since the previous tap.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TasbeehGestureListener implements GestureDetector.OnGestureListener {

    /**
     * The view whose state this listener changes in place.
     */
    public final BeadPathView pathView;

    public TasbeehGestureListener(BeadPathView pathView) {
        this.pathView = pathView;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // Clearing the flags here lets the next scroll choose the mode afresh.
        pathView.isDragging = false;
        pathView.isReversing = false;
        pathView.isDecrementing =false;
        pathView.isForward =false;
        pathView.isReversed=false;
        pathView.isResetting=false;
        // GestureDetector only reports later scroll and tap events for a gesture whose onDown
        // returned true.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        // A null lastTapTime means no earlier tap.
        if (pathView.lastTapTime==null){
            pathView.lastTapTime=System.currentTimeMillis();

        }
        // This is always true after the block above, so on the first tap dif is about 0 and the
        // 150 branch runs.
        if (pathView.lastTapTime!=null){
            long newTapTime=System.currentTimeMillis();
            long dif=newTapTime-pathView.lastTapTime;
            pathView.lastTapTime=newTapTime;
            // Taps 200 ms apart pass 150 and taps 450 ms apart pass 300; a gap of exactly 300 ms
            // still counts as fast.
            if (dif<=300){
                pathView.advanceBeads(150);
            }else {
                pathView.advanceBeads(300);
            }
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The mode is chosen only once per gesture, because isDragging stays true until the next
        // onDown. A step with distanceX of 0 sets nothing and falls through to the else branch
        // below.
        if (!pathView.isDragging) {
            // GestureDetector gives distanceX as previous x minus current x, so a negative value
            // means the finger moved right.
            if (distanceX < 0) {
                pathView.isDragging = true;
                pathView.isReversing = true;
                pathView.isDecrementing = false;
                pathView.isForward = true;
                pathView.isReversed = false;
                pathView.isResetting = false;
            } else if (distanceX > 0) {
                pathView.isDragging = true;
                pathView.isReversing = false;
                pathView.isForward = false;
                pathView.isDecrementing = true;
                pathView.isReversed = false;
                pathView.isResetting = false;
            }
        }
        // Within the chosen mode, isForward and isResetting (or isDecrementing and isReversed
        // below) follow only the current step's direction; the mode itself does not change.
        if(pathView. isReversing){
            if(distanceX<0) {
                pathView.isForward=true;
                pathView.isResetting=false;
            }else {
                pathView.isForward=false;
                pathView.isResetting=true;
            }
            // Subtracting distanceX moves the bead forward when the finger moves right: a move of
            // 10 px right gives distanceX -10 and adds 10 to the path offset.
            float x = pathView.currentOffsets.get(4) - distanceX;
            // position is a shared two-value buffer that each getPosTan call overwrites with x and
            // y.
            pathView.pathMeasure.getPosTan(x, pathView.position, null);
            // If the new x leaves the range from baseXs[4] to baseXs[8], the whole step is
            // dropped, so neither the dragged bead nor the others move.
            if (pathView.position[0] <= pathView.baseXs.get(8) && pathView.position[0] >= pathView.baseXs.get(4)) {
                pathView.beadXs.set(4, pathView.position[0]);
                pathView.beadYs.set(4, pathView.position[1]);
                pathView.currentOffsets.set(4, pathView.currentOffsets.get(4) - distanceX);
                // Together with the next line this gives gapSize = beadSize × distanceX /
                // beadSpacing. With beadSize 40, beadSpacing 80 and distanceX -10, gapSize is -5,
                // so the other beads move 5 while the dragged one moves 10.
                float diff = distanceX * 100 / pathView.beadSpacing;
                float gapSize = pathView.beadSize / 100f * diff;
                // Indices 0 to 8 are read, so every list must hold at least nine entries.
                for (int i = 0; i < 9; i++) {
                    if (i != 4) {
                        float offset = pathView.currentOffsets.get(i) - gapSize;
                        pathView.pathMeasure.getPosTan(offset, pathView.position, null);
                        pathView.beadXs.set(i, pathView.position[0]);
                        pathView.beadYs.set(i, pathView.position[1]);
                        pathView.currentOffsets.set(i, offset);
                    }
                }
            }

            // Redraws even when the step was dropped.
            pathView.invalidate();
            return true;
        }else {
            // In this mode a leftward step sets isDecrementing and a rightward step sets
            // isReversed.
            if(distanceX>0){
                pathView.isDecrementing=true;
                pathView.isReversed=false;
            }else {
                pathView.isDecrementing=false;
                pathView.isReversed=true;
            }
            // Same path and bounds math as above, but for bead 8, which is the one dragged in this
            // mode.
            float x = pathView.currentOffsets.get(8) - distanceX;
            pathView.pathMeasure.getPosTan(x, pathView.position, null);
            if (pathView.position[0] <= pathView.baseXs.get(8) && pathView.position[0] >= pathView.baseXs.get(4)) {
                pathView.beadXs.set(8, pathView.position[0]);
                pathView.beadYs.set(8, pathView.position[1]);
                pathView.currentOffsets.set(8, pathView.currentOffsets.get(8) - distanceX);
                float diff = distanceX * 100 / pathView.beadSpacing;
                float gapSize = pathView.beadSize / 100f * diff;
                for (int i = 0; i < 9; i++) {
                    if (i != 8) {
                        float offset = pathView.currentOffsets.get(i) - gapSize;
                        pathView.pathMeasure.getPosTan(offset, pathView.position, null);
                        pathView.beadXs.set(i, pathView.position[0]);
                        pathView.beadYs.set(i, pathView.position[1]);
                        pathView.currentOffsets.set(i, offset);
                    }
                }
            }

            pathView.invalidate();
            return true;
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings are not consumed, so they cause no bead movement here.
        return false;
    }

}
