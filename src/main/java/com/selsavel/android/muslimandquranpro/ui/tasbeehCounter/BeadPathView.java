/*
 * Draws a string of nine bead bitmaps along a cubic Bezier curve that rises from the lower left to
 * the upper right of the view, and slides the beads when the count goes up or down. onSizeChanged
 * must run first: it loads and sizes the bead bitmap, builds the curve and its PathMeasure, and
 * fills every per-bead list through initPositions, which onDraw and the touch code then read. Each
 * bead is tracked as an arc-length offset in currentOffsets and targetOffsets. When the finger
 * lifts, onTouchEvent picks one move from the isForward, isDecrementing, isResetting and
 * isReversed flags, which this file only reads, and animateBead runs one ValueAnimator per bead.
 * Moves that change the count also play the click sound and save the activity's totals.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.AnimatorCallbackListener;
import app.media.DimensionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class BeadPathView extends View {
    /**
     * Rebuilt from the stored endpoints on every onDraw; onSizeChanged swaps in a fresh Path after
     * measuring.
     */
    public Path path;
    public final Paint paint;
    /**
     * Measures the curve built in onSizeChanged; every bead offset is an arc length along it, from
     * 0 at the start to getLength() at the end.
     */
    public PathMeasure pathMeasure;
    public ValueAnimator animator;
    /**
     * Curve endpoints and Bezier control points in view pixels, computed in onSizeChanged from the
     * view size.
     */
    public float startX, startY, endX, endY, control1X, control1Y, control2X, control2Y;
    /**
     * Two-element scratch array that getPosTan fills with the x and y of the point at a given arc
     * length.
     */
    public float[] position;
    /**
     * One bitmap per bead, in the same index order as the offset lists; initPositions fills all
     * nine with the same scaled beadBitmap.
     */
    public ArrayList<Bitmap> beadBitmaps;
    public Bitmap beadBitmap;
    /**
     * Per-bead lists indexed 0 to 8: beadXs and beadYs are the centres onDraw paints at, baseXs
     * and baseYs keep the centres set by initPositions, and the offset lists hold each bead's arc
     * length now and at rest.
     */
    public ArrayList<Float> beadXs, beadYs, baseXs, baseYs, currentOffsets, targetOffsets;
    /**
     * beadSize is used to centre beads when drawing; beadSpacing is the arc-length gap between
     * bead 4 and bead 8, the gap a bead crosses when the count changes.
     */
    public float beadWidth, beadHeight, beadSize, beadSpacing;
    public final float referenceWidth, referenceSize;
    public final Context context;
    public final GestureDetector gestureDetector;
    public Long lastTapTime;
    /**
     * onTouchEvent acts only on the first of these flags that is true, in the order isForward,
     * isDecrementing, isResetting, isReversed.
     */
    public boolean isReversing, isDragging, isReversed, isDecrementing, isForward, isResetting;
    public final CountingActivity activity;
    public String drawableName;
    /**
     * Curve points sampled once per pixel of arc length in onSizeChanged.
     */
    public ArrayList<Float> pathXs, pathYs;

    /**
     * Only stores the inputs and sets up drawing and gestures; bead geometry waits for
     * onSizeChanged because it depends on the view's size.
     */
    public BeadPathView(CountingActivity context, String drawableName, float referenceWidth, float referenceSize, CountingActivity activity) {
        super(context);

        this.context = context;

        // Every touch event reaches this detector after onTouchEvent has handled the finger lift.
        this.gestureDetector = new GestureDetector(context, new TasbeehGestureListener(this));

        path = new Path();
        // Stroke style, so the open curve is drawn as a 4 px line rather than a filled shape.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);

        this.drawableName = drawableName;
        this.activity = activity;
        this.referenceWidth = referenceWidth;
        this.referenceSize = referenceSize;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The drawable is looked up by name at runtime, so drawableName must name an existing
        // drawable resource.
        int resourceId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        beadBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);

        // Runs on the unscaled bitmap, whose width and height decide which side becomes beadSize.
        computeBeadSize();

        // The curve starts half a bead left of the view and ends half a bead right of it, so the
        // beads at offset 0 and at the full length are drawn just outside the left and right
        // edges.
        startX = 0f - beadSize / 2f;
        startY = h - 50;
        endX = beadSize / 2f + w;
        endY = 50f;
        control1X = w / 4f;
        control1Y = h / 2f;
        control2X = w / 2f;
        control2Y = h / 6f;

        position = new float[2];

        path.reset();
        path.moveTo(startX, startY);
        path.cubicTo(control1X, control1Y, control2X, control2Y, endX, endY);
        pathMeasure = new PathMeasure(path, false);

        // Scaled after computeBeadSize so the drawn bitmap has the computed width and height;
        // initPositions then shares this one bitmap among all beads.
        beadBitmap = Bitmap.createScaledBitmap(beadBitmap, Math.round(beadWidth), Math.round(beadHeight), false);

        initPositions();

        pathXs = new ArrayList<>();
        pathYs = new ArrayList<>();

        // One sample per unit of arc length: a curve 1000.4 px long gives samples at 0 through
        // 1000, which is 1001 points.
        for (float i = 0; i <= pathMeasure.getLength(); i++) {
            pathMeasure.getPosTan(i, position, null);
            pathXs.add(position[0]);
            pathYs.add(position[1]);
        }

        // pathMeasure was built from the previous Path object, and onDraw rebuilds this new one
        // from the stored endpoints, so neither measuring nor drawing changes.
        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        path.moveTo(startX, startY);
        path.cubicTo(control1X, control1Y, control2X, control2Y, endX, endY);
        canvas.drawPath(path, paint);

        for (int i = 0; i < beadXs.size(); i++) {
            // Both axes are offset by beadSize/2 to centre the bitmap on the bead's point.
            canvas.drawBitmap(beadBitmaps.get(i), beadXs.get(i) - beadSize / 2f, beadYs.get(i) - beadSize / 2f, null);
        }
    }

    /**
     * Width starts from baseSize and height from baseHeight, except that a square bitmap uses
     * baseSize for both; the shorter side is then multiplied by shorter/longer. For a 200x100
     * bitmap the width is dpToPx(baseSize) and the height dpToPx(baseHeight * 0.5), and beadSize
     * takes the longer side.
     */
    public final void computeBeadSize() {
        float baseSize = referenceSize * 0.10666667f;
        float baseHeight = referenceWidth * 0.049261082f;
        int bitmapWidth = beadBitmap.getWidth();
        int bitmapHeight = beadBitmap.getHeight();

        if (bitmapWidth == bitmapHeight) {
            beadWidth = beadHeight = beadSize = DimensionUtils.dpToPx(context, baseSize);
        } else if (bitmapWidth > bitmapHeight) {
            beadWidth = beadSize = DimensionUtils.dpToPx(context, baseSize);
            beadHeight = DimensionUtils.dpToPx(context, baseHeight * ((float) bitmapHeight / bitmapWidth));
        } else {
            beadWidth = DimensionUtils.dpToPx(context, baseSize * ((float) bitmapWidth / bitmapHeight));
            beadHeight = beadSize = DimensionUtils.dpToPx(context, baseHeight);
        }
    }


    // Places five beads from the start of the path and four from its end
    public final void initPositions() {
        float nextOffset;
        // With s = beadSize and L = path length, indices 0 to 4 get offsets 0, s, 2s, 3s, 4s and
        // indices 5 to 8 get L, L-s, L-2s, L-3s. Index 5 therefore sits at the very end of the
        // path and 8 is the innermost bead of the end group. Current and target offsets start out
        // equal.
        beadBitmaps = new ArrayList<>();
        beadXs = new ArrayList<>();
        beadYs = new ArrayList<>();

        baseXs = new ArrayList<>();
        baseYs = new ArrayList<>();
        targetOffsets = new ArrayList<>();
        currentOffsets = new ArrayList<>();

        nextOffset = 0f;

        pathMeasure.getPosTan(nextOffset, position, null);

        beadXs.add(position[0]);
        beadYs.add(position[1]);
        baseXs.add(position[0]);
        baseYs.add(position[1]);
        targetOffsets.add(nextOffset);
        currentOffsets.add(nextOffset);
        beadBitmaps.add(beadBitmap);

        // Ends holding the offset of bead 4, the last bead of the start group.
        float firstNextOffset = 0f;
        for (int i = 1; i < 5; i++) {
            nextOffset += beadSize;
            pathMeasure.getPosTan(nextOffset, position, null);
            beadXs.add(position[0]);
            beadYs.add(position[1]);
            baseXs.add(position[0]);
            baseYs.add(position[1]);
            targetOffsets.add(nextOffset);
            currentOffsets.add(nextOffset);
            beadBitmaps.add(beadBitmap);
            firstNextOffset = nextOffset;
        }


        nextOffset = pathMeasure.getLength();
        pathMeasure.getPosTan(nextOffset, position, null);

        beadXs.add(position[0]);
        beadYs.add(position[1]);
        baseXs.add(position[0]);
        baseYs.add(position[1]);
        targetOffsets.add(nextOffset);
        currentOffsets.add(nextOffset);
        beadBitmaps.add(beadBitmap);

        // Ends holding the offset of bead 8, the innermost bead of the end group.
        float secondNextOffset = 0f;
        for (int i = 1; i < 4; i++) {
            nextOffset -= beadSize;
            pathMeasure.getPosTan(nextOffset, position, null);
            beadXs.add(position[0]);
            beadYs.add(position[1]);
            baseXs.add(position[0]);
            baseYs.add(position[1]);
            targetOffsets.add(nextOffset);
            currentOffsets.add(nextOffset);
            beadBitmaps.add(beadBitmap);
            secondNextOffset = nextOffset;
        }

        // Gap between bead 4 and bead 8: with L = 1000 and s = 100 it is 700 - 400 = 300.
        beadSpacing = secondNextOffset - firstNextOffset;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            isDragging = false;

            if (isForward) {
                advanceBeads(300);
            } else if (isDecrementing) {
                // The duration is proportional to how far bead 8 still is from bead 4's slot: with
                // slots at 400 and 700 and bead 8 at 550, that is 150 / 300 = 50 %, so 150 ms.
                float targetDistance = targetOffsets.get(8) - targetOffsets.get(4);
                float distanceToIntersection = Math.abs(targetOffsets.get(4) - currentOffsets.get(8));

                float percentOfAnimation = distanceToIntersection * 100f / targetDistance;

                // Scale the 300 ms animation by the share of the distance left to travel
                float newDuration = percentOfAnimation * 300f / 100f;

                if (newDuration < 0f) {
                    newDuration = 0f;
                }

                // Every listed bead moves one slot toward the path start, and bead 8 crosses the
                // gap into bead 4's slot; bead 0 is not animated.
                animateBead(currentOffsets.get(5), targetOffsets.get(6), newDuration, 5);
                animateBead(currentOffsets.get(6), targetOffsets.get(7), newDuration, 6);
                animateBead(currentOffsets.get(7), targetOffsets.get(8), newDuration, 7);
                animateBead(currentOffsets.get(1), targetOffsets.get(0), newDuration, 1);
                animateBead(currentOffsets.get(2), targetOffsets.get(1), newDuration, 2);
                animateBead(currentOffsets.get(3), targetOffsets.get(2), newDuration, 3);
                animateBead(currentOffsets.get(4), targetOffsets.get(3), newDuration, 4);
                // Bead 8's animator is started last, so the animator field ends up holding it.
                animateBead(currentOffsets.get(8), targetOffsets.get(4), newDuration, 8);

                // The click sound starts only when it is not already playing, so quick repeated
                // moves do not restart it.
                if (activity.appSettings.isSoundOn()) {
                    MediaPlayer mediaPlayer = activity.mediaPlayer;
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        activity.mediaPlayer.start();
                    }
                }
                activity.onBeadMoved();

                // A total of zero is left unchanged and is not saved; otherwise the step is
                // subtracted and clamped at 0, so a total of 5 with step 10 becomes 0.
                if (activity.getTotalCounted() != 0) {
                    int newCount = activity.getTotalCounted() - activity.tasbeeh.getStepSize();
                    activity.setTotalCounted(newCount >= 0 ? newCount : 0);
                    activity.updateCountView();

                    activity.tasbeehSession.setTotalCounted(activity.getTotalCounted());
                    activity.itemViewModel.add(activity.tasbeehSession);
                }
            } else if (isResetting) {
                // Snaps back a forward drag of bead 4: the share of the gap it travelled sets the
                // duration (60 px of a 300 px gap gives 60 ms). Bead 4, beads 0 to 3 and beads 6
                // to 8 then return to their own slots, and the count is not changed.
                float targetDistance = (targetOffsets.get(8) - targetOffsets.get(4));
                float distanceToIntersection = (currentOffsets.get(4) - targetOffsets.get(4));
                float newDuration = distanceToIntersection * 100f / targetDistance * 300f / 100f;

                // If bead 4 was dragged back past its slot, the share is negative and the move
                // becomes an immediate 0 ms jump.
                if (newDuration < 0f) {
                    newDuration = 0f;
                }


                animateBead(currentOffsets.get(0), targetOffsets.get(0), newDuration, 0);
                animateBead(currentOffsets.get(1), targetOffsets.get(1), newDuration, 1);
                animateBead(currentOffsets.get(2), targetOffsets.get(2), newDuration, 2);
                animateBead(currentOffsets.get(3), targetOffsets.get(3), newDuration, 3);
                animateBead(currentOffsets.get(6), targetOffsets.get(6), newDuration, 6);
                animateBead(currentOffsets.get(7), targetOffsets.get(7), newDuration, 7);
                animateBead(currentOffsets.get(8), targetOffsets.get(8), newDuration, 8);
                animateBead(currentOffsets.get(4), targetOffsets.get(4), newDuration, 4);
            } else if (isReversed) {
                // Snaps back a backward drag: the duration scales with bead 8's distance from its
                // own slot, and beads 1 to 8 return to their own slots without touching the count.
                float targetDistance = targetOffsets.get(8) - targetOffsets.get(4);
                float distanceToIntersection = Math.abs(currentOffsets.get(8) - targetOffsets.get(8));

                float percentOfAnimation = distanceToIntersection * 100f / targetDistance;

                float newDuration = percentOfAnimation * 300f / 100f;

                if (newDuration < 0f) {
                    newDuration = 0f;
                }

                animateBead(currentOffsets.get(5), targetOffsets.get(5), newDuration, 5);
                animateBead(currentOffsets.get(6), targetOffsets.get(6), newDuration, 6);
                animateBead(currentOffsets.get(7), targetOffsets.get(7), newDuration, 7);
                animateBead(currentOffsets.get(1), targetOffsets.get(1), newDuration, 1);
                animateBead(currentOffsets.get(2), targetOffsets.get(2), newDuration, 2);
                animateBead(currentOffsets.get(3), targetOffsets.get(3), newDuration, 3);
                animateBead(currentOffsets.get(4), targetOffsets.get(4), newDuration, 4);
                animateBead(currentOffsets.get(8), targetOffsets.get(8), newDuration, 8);
            }

        }

        // The detector sees every event, including the lift handled above, and its result is what
        // this method returns.
        return gestureDetector.onTouchEvent(event);
    }


    /**
     * Adds one step to the count and moves the beads forward. newDuration is the time for a full
     * move and is scaled by how far bead 4 still is from bead 8's slot. With slots at 400 and 700,
     * bead 4 at rest gives the full 300 ms, bead 4 dragged to 550 gives 150 ms, and any position
     * past 700 clamps to 0.
     */
    public final void advanceBeads(int newDuration) {
        float targetDistance = targetOffsets.get(8) - targetOffsets.get(4);
        float distanceToIntersection = targetOffsets.get(8) - currentOffsets.get(4);

        float percentOfAnimation = distanceToIntersection * 100f / targetDistance;

        float duration = newDuration * percentOfAnimation / 100f;
        if (duration < 0f) {
            duration = 0f;
        }

        // Every listed bead moves one slot toward the path end, and bead 4 crosses the gap into
        // bead 8's slot; bead 5 is not animated.
        animateBead(currentOffsets.get(0), targetOffsets.get(1), duration, 0);
        animateBead(currentOffsets.get(1), targetOffsets.get(2), duration, 1);
        animateBead(currentOffsets.get(2), targetOffsets.get(3), duration, 2);
        animateBead(currentOffsets.get(3), targetOffsets.get(4), duration, 3);
        animateBead(currentOffsets.get(6), targetOffsets.get(5), duration, 6);
        animateBead(currentOffsets.get(7), targetOffsets.get(6), duration, 7);
        animateBead(currentOffsets.get(8), targetOffsets.get(7), duration, 8);
        animateBead(currentOffsets.get(4), targetOffsets.get(8), duration, 4);

        if (activity.appSettings.isSoundOn()) {
            MediaPlayer mediaPlayer = activity.mediaPlayer;
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                activity.mediaPlayer.start();
            }
        }
        activity.onBeadMoved();
        int count = activity.getTotalCounted();
        // The step is added with no upper clamp, unlike the decrement path, which clamps at 0.
        activity.setTotalCounted(activity.tasbeeh.getStepSize() + count);
        activity.updateCountView();
        // Sets the tasbeeh's last-recited text once while the flag is true, as a date with full
        // weekday and month names in the app's language; clearing the flag makes later beads skip
        // this database update.
        if (activity.shouldUpdateLastRecited) {
            String lastRecited = new SimpleDateFormat("EEEE, d LLLL yyyy", new Locale(activity.appPreferences.getAppLanguage()))
                    .format(new Date(System.currentTimeMillis()));
            activity.tasbeeh.setLastRecited(lastRecited);
            activity.tasbeehViewModel.update(activity.tasbeeh);
            activity.shouldUpdateLastRecited = false;
        }
        // The session total is saved on every advance, after the count view is refreshed.
        activity.tasbeehSession.setTotalCounted(activity.getTotalCounted());
        activity.itemViewModel.add(activity.tasbeehSession);
    }

    /**
     * Starts one eased animation of bead i's offset from outerOld to newL; the update listener
     * receives the bead index, and the end listener is built with action 3. duration is rounded to
     * whole milliseconds, and 0 jumps straight to newL. Each call replaces the animator field, so
     * the field refers only to the most recently started bead.
     */
    public final void animateBead(float outerOld, float newL, float duration, int i) {
        animator = ValueAnimator.ofFloat(outerOld, newL);
        animator.setDuration(Math.round(duration));
        animator.addUpdateListener(new PathPointUpdateListener(this, i));
        animator.addListener(new AnimatorCallbackListener(this, 3));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
