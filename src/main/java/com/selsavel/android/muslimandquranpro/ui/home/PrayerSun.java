/*
 * Draws a circle whose upper half is split at a sun icon into a grey dashed part and a yellow
 * dashed part, with the area left of the sun filled, above a horizontal timeline of seven dots.
 * Callers set the public fields sunAngle, stage, markerX and markerY, and the view is then
 * redrawn. onDraw reads those fields together with the size cached by onSizeChanged. A sunAngle
 * below 180 places the sun on the arc, while 180 or more hides it and picks one of two fixed arc
 * layouts by stage. stage, from 0 to 6, chooses which dot is current, which dots are passed and
 * where the timeline changes from grey to green.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.media.DimensionUtils;
import androidx.core.content.ContextCompat;
import com.selsavel.android.muslimandquranpro.R;

/**
 * Holds all drawing state in public fields. Every Paint and pixel size is built once in the
 * constructor and reused on each frame.
 */
public class PrayerSun extends View {
    /**
     * Kept so onDraw can load the sun drawable on every frame.
     */
    public final Context context;
    /**
     * The dot paints fill, while highlightPaint, the arc paints, trackPaint and the two line
     * paints stroke. passedArcPaint and whitePaint keep Paint's default fill style.
     */
    public final Paint passedDotPaint, comingDotPaint,
                        highlightPaint, greyArcPaint,
                        yellowArcPaint, passedArcPaint,
                        whitePaint, trackPaint,
                        greyLinePaint, greenLinePaint;
    /**
     * Angle in degrees that places the sun on the upper half of the circle: 0 is the right edge,
     * 90 the top and values near 180 near the left edge. A value of 180 or more hides the sun.
     */
    public long sunAngle;
    /**
     * Index 0 to 6 of the current timeline dot. When sunAngle is 180 or more it also chooses the
     * arc layout. Any other value draws no timeline.
     */
    public int stage;
    /**
     * X coordinates, in pixels, of the third and fourth timeline dots; both are horizontal
     * positions on the same line. They stay 0 until a caller sets them.
     */
    public float markerX, markerY;
    /**
     * View size cached by onSizeChanged. Both stay 0 before the first layout, which would put the
     * timeline above the view's top edge.
     */
    public int measuredWidth, measuredHeight;
    /**
     * Pixel sizes converted once from dp. arcSize is the circle's diameter and arcTop and arcLeft
     * its offset inside the view. arcLeft, arcSize + arcLeft and the two spacings also serve as
     * fixed x positions of timeline dots.
     */
    public final int arcSize, arcTop, arcLeft,
                iconHalfSize,
                dotRadius, activeDotRadius, highlightRadius,
                spacingNear, spacingFar;

    /**
     * Converts all dp sizes to whole pixels and builds the paints. The cast to int drops any
     * fractional pixel, so stroke widths such as 1.5 dp are truncated too.
     */
    public PrayerSun(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcSize = (int) DimensionUtils.dpToPx(context, 96f);
        arcTop = (int) DimensionUtils.dpToPx(context, 8f);
        arcLeft = (int) DimensionUtils.dpToPx(context, 18f);
        iconHalfSize = (int) DimensionUtils.dpToPx(context, 7f);
        dotRadius = (int) DimensionUtils.dpToPx(context, 2f);
        activeDotRadius = (int) DimensionUtils.dpToPx(context, 3f);
        highlightRadius = (int) DimensionUtils.dpToPx(context, 5f);
        spacingNear = (int) DimensionUtils.dpToPx(context, 11f);
        spacingFar = (int) DimensionUtils.dpToPx(context, 25f);
        // Used only for highlightPaint's ring width, so it is a local rather than a field.
        int lineThickness = (int) DimensionUtils.dpToPx(context, 1f);

        this.context = context;

        this.passedDotPaint = new Paint();
        this.passedDotPaint.setAntiAlias(true);
        this.passedDotPaint.setColor(context.getColor(R.color.passed_circle));

        this.comingDotPaint = new Paint();
        this.comingDotPaint.setAntiAlias(true);
        this.comingDotPaint.setColor(context.getColor(R.color.coming_circle));

        // Same colour as comingDotPaint but stroked, so it draws an outline ring of radius
        // highlightRadius around the current dot.
        this.highlightPaint = new Paint();
        this.highlightPaint.setAntiAlias(true);
        this.highlightPaint.setColor(context.getColor(R.color.coming_circle));
        this.highlightPaint.setStyle(Paint.Style.STROKE);
        this.highlightPaint.setStrokeWidth(lineThickness);

        this.greyArcPaint = new Paint();
        this.greyArcPaint.setAntiAlias(true);
        this.greyArcPaint.setColor(context.getColor(R.color.arc_grey));
        // The dash and gap lengths of 8 and 10 are in raw pixels, not converted from dp like the
        // stroke width below.
        this.greyArcPaint.setPathEffect(new DashPathEffect(new float[]{8f, 10f}, 0));
        this.greyArcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.greyArcPaint.setStrokeWidth((int) DimensionUtils.dpToPx(context, 1.5f));
        this.greyArcPaint.setStyle(Paint.Style.STROKE);

        // Matches greyArcPaint except for colour, so the two parts of the upper arc differ only in
        // hue.
        this.yellowArcPaint = new Paint();
        this.yellowArcPaint.setAntiAlias(true);
        this.yellowArcPaint.setColor(context.getColor(R.color.arc_yellow));
        this.yellowArcPaint.setPathEffect(new DashPathEffect(new float[]{8f, 10f}, 0));
        this.yellowArcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.yellowArcPaint.setStrokeWidth((int) DimensionUtils.dpToPx(context, 1.5f));
        this.yellowArcPaint.setStyle(Paint.Style.STROKE);

        // No style is set, so it fills. onDraw uses it on arc paths whose open ends are closed by
        // a straight chord, which shades a circular segment.
        this.passedArcPaint = new Paint();
        this.passedArcPaint.setColor(context.getColor(R.color.passed_time));

        this.whitePaint = new Paint();
        this.whitePaint.setColor(context.getColor(R.color.white));

        // Stroke width reuses highlightRadius. The band is drawn slightly lower than the timeline
        // because its y uses activeDotRadius instead of highlightRadius.
        this.trackPaint = new Paint();
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setColor(Color.parseColor("#f7f7f7"));
        this.trackPaint.setStrokeWidth(highlightRadius);
        this.trackPaint.setStyle(Paint.Style.STROKE);

        // Both line paints use dotRadius as stroke width. Grey covers the timeline up to the
        // current dot and green the part after it.
        this.greyLinePaint = new Paint();
        this.greyLinePaint.setAntiAlias(true);
        this.greyLinePaint.setColor(context.getColor(R.color.line_grey));
        this.greyLinePaint.setStrokeWidth(dotRadius);
        this.greyLinePaint.setStyle(Paint.Style.STROKE);

        this.greenLinePaint = new Paint();
        this.greenLinePaint.setAntiAlias(true);
        this.greenLinePaint.setColor(context.getColor(R.color.line_green));
        this.greenLinePaint.setStrokeWidth(dotRadius);
        this.greenLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Caches the measured size for onDraw, which places the track line and the timeline relative
     * to the bottom edge. Layout calls this whenever the size changes, before the next draw.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    /**
     * Draws the arc layer first, then the timeline, so the timeline lines and dots sit over the
     * track line. Timeline dots use seven x positions in this order: iconHalfSize, arcLeft,
     * markerX, markerY, arcSize + arcLeft, then spacingNear and spacingFar past that edge, all at
     * y = measuredHeight - highlightRadius. Each stage branch draws grey from 0 to the current
     * position and green from there to measuredWidth. It then draws earlier dots with
     * passedDotPaint, the current one as a larger filled dot plus ring, and later ones with
     * comingDotPaint.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Bounding square of the circle, arcSize wide and offset by arcLeft and arcTop. Every arc
        // and fill below uses it.
        RectF oval = new RectF(arcLeft, arcTop,
                arcSize+arcLeft, arcSize+arcTop);

        // Reused as the start angle for the filled shape and both arcs. Android arc angles start
        // at 3 o'clock and grow clockwise.
        long startDegree;

        if (sunAngle < 180) {
            // sun position on the arc
            float radius = (float) arcSize / 2;
            // Uses Android angle 360 - sunAngle, so cos yields cos(sunAngle) and sin yields
            // -sin(sunAngle), keeping the sun on the upper half. With sunAngle 90 and arcSize 96
            // px, x = 0 * 48 + 48 + arcLeft, the circle's top centre.
            float x = (float) Math.cos(Math.toRadians(180 - (sunAngle) + 180)) * radius
                    + (arcSize / 2f) + arcLeft;
            // The sine term is negative for sunAngle between 0 and 180, which moves the point up
            // from the centre because screen y grows downward. For sunAngle 30 and radius 48 it
            // lands 24 px above the centre.
            float y = (arcSize / 2f) + arcTop
                    + (float) Math.sin(Math.toRadians(180 - sunAngle + 180)) * radius;

            startDegree = sunAngle;
            // With sunAngle 30 the sweep is (180 - 30) * 2 = 300, so the arc runs clockwise from
            // 30 through the bottom and left to 330, the sun's own angle. Filling it closes the
            // ends with a vertical chord at the sun's x, so everything left of the sun is shaded.
            // At sunAngle 0 the sweep is 360 and the whole circle fills.
            long sweepAngle = (180 - startDegree) * 2;

            Path passedPath = new Path();
            // addArc starts a fresh contour on the new path, and drawPath with the fill paint
            // closes it with that chord.
            passedPath.addArc(oval, startDegree, sweepAngle);
            canvas.drawPath(passedPath, passedArcPaint);

            // grey arc
            startDegree = 180;
            // The grey part runs from the left edge at 180 clockwise over the top to the sun. For
            // sunAngle 30 that is 150 degrees, ending at 330.
            sweepAngle = 180 - sunAngle;
            canvas.drawArc(oval, startDegree, sweepAngle, false, greyArcPaint);

            // active arc
            startDegree = (180 - sunAngle) + 180;
            // The sweep simplifies to sunAngle, so the yellow part runs from the sun at 360 -
            // sunAngle to the right edge at 360. With sunAngle 30 it spans 330 to 360.
            sweepAngle = 180 - (180 - sunAngle);
            canvas.drawArc(oval, startDegree, sweepAngle, false, yellowArcPaint);

            // small bottom line
            canvas.drawLine(iconHalfSize, (measuredHeight - activeDotRadius),
                    measuredWidth, (measuredHeight - activeDotRadius),
                    trackPaint);

            // A white disc of radius arcTop behind the icon covers the dashed arc under the sun.
            canvas.drawCircle(x, y, arcTop, whitePaint);

            // The drawable is loaded and rasterised into a new bitmap of its intrinsic size on
            // every frame.
            Drawable imgSrc = ContextCompat.getDrawable(context, R.drawable.ic_sun);
            // ARGB_8888 keeps the icon's transparent areas, so the white disc shows around it.
            Bitmap bitmap = Bitmap.createBitmap(imgSrc.getIntrinsicWidth(),
                    imgSrc.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas iconCanvas = new Canvas(bitmap);
            // Bounds must be set before draw; a drawable's bounds default to an empty rectangle,
            // which would paint nothing.
            imgSrc.setBounds(0, 0, iconCanvas.getWidth(), iconCanvas.getHeight());
            imgSrc.draw(iconCanvas);

            // The top-left corner is placed iconHalfSize above and to the left of the sun point.
            // The icon is centred on that point when its intrinsic size equals twice iconHalfSize.
            canvas.drawBitmap(bitmap,
                    x-iconHalfSize, y-iconHalfSize,
                    null);
        } else {
            // With the sun hidden, any stage other than 0 shades the whole circle, draws the track
            // line and shows the upper half in grey.
            if (stage != 0) {
                Path passedPath = new Path();
                passedPath.addArc(oval, 0, 360);
                canvas.drawPath(passedPath, passedArcPaint);

                // small bottom line
                canvas.drawLine(iconHalfSize, (measuredHeight - activeDotRadius),
                        measuredWidth, (measuredHeight - activeDotRadius),
                        trackPaint);

                // The grey dashed upper half is drawn over the fill, from 180 degrees clockwise to
                // 360.
                canvas.drawArc(oval, 180, 180, false, greyArcPaint);
            } else {
                // Stage 0 with sunAngle 180 or more draws only the yellow upper half, with no fill
                // and no track line.
                canvas.drawArc(oval, 180, 180, false, yellowArcPaint);
            }
        }

        //////// small circles /////////
        if (stage == 0) {
            // line
            canvas.drawLine(0,
                    (measuredHeight - highlightRadius),
                    iconHalfSize,
                    (measuredHeight - highlightRadius),
                    greyLinePaint);
            // In stage 0 the current position is the first, iconHalfSize, so only a short grey
            // stub runs to its left and no dot is drawn as passed.
            canvas.drawLine(iconHalfSize,
                    (measuredHeight - highlightRadius),
                    measuredWidth,
                    (measuredHeight - highlightRadius),
                    greenLinePaint);

            // current marker
            canvas.drawCircle(iconHalfSize, measuredHeight - highlightRadius,
                    activeDotRadius,
                    comingDotPaint);
            // The outline ring of radius highlightRadius around the filled activeDotRadius dot
            // marks the current position. Every stage draws this pair at its own position.
            canvas.drawCircle(iconHalfSize, measuredHeight - highlightRadius,
                    highlightRadius,
                    highlightPaint);

            // coming markers
            canvas.drawCircle(arcLeft, measuredHeight - highlightRadius,
                    dotRadius,
                    comingDotPaint);
            // markerX and markerY are drawn wherever the caller set them; if they are left at 0
            // they land on the view's left edge.
            canvas.drawCircle(markerX, measuredHeight - highlightRadius,
                    dotRadius,
                    comingDotPaint);
            canvas.drawCircle(markerY, measuredHeight - highlightRadius,
                    dotRadius,
                    comingDotPaint);
            // The circle's right edge, arcSize + arcLeft, is the fifth position.
            canvas.drawCircle(arcSize + arcLeft, measuredHeight - highlightRadius,
                    dotRadius,
                    comingDotPaint);
            // spacingNear and spacingFar are each added to the circle's right edge, not to each
            // other, so the sixth and seventh dots sit 11 dp and 25 dp past it before truncation.
            canvas.drawCircle((arcSize + arcLeft + spacingNear), measuredHeight - highlightRadius,
                    dotRadius,
                    comingDotPaint);
            canvas.drawCircle((arcSize + arcLeft + spacingFar), measuredHeight - highlightRadius,
                    dotRadius,
                    comingDotPaint);
        } else {
            // In stage 1 the current position is arcLeft, the circle's left edge, and only the
            // first dot is drawn as passed.
            if (stage == 1) {
                // line
                canvas.drawLine(0,
                        (measuredHeight - highlightRadius),
                        arcLeft,
                        (measuredHeight - highlightRadius),
                        greyLinePaint);
                // The green part starts at arcLeft, so the grey stub now covers the first dot as
                // well.
                canvas.drawLine(arcLeft,
                        (measuredHeight - highlightRadius),
                        measuredWidth,
                        (measuredHeight - highlightRadius),
                        greenLinePaint);

                // passed markers
                canvas.drawCircle(iconHalfSize, measuredHeight - highlightRadius,
                        dotRadius,
                        passedDotPaint);

                // current marker
                canvas.drawCircle(arcLeft, measuredHeight - highlightRadius,
                        activeDotRadius,
                        comingDotPaint);
                // Ring for the current dot at the circle's left edge.
                canvas.drawCircle(arcLeft, measuredHeight - highlightRadius,
                        highlightRadius,
                        highlightPaint);

                // coming markers
                canvas.drawCircle(markerX, measuredHeight - highlightRadius,
                        dotRadius,
                        comingDotPaint);
                canvas.drawCircle(markerY, measuredHeight - highlightRadius,
                        dotRadius,
                        comingDotPaint);
                canvas.drawCircle(arcSize + arcLeft, measuredHeight - highlightRadius,
                        dotRadius,
                        comingDotPaint);
                canvas.drawCircle((arcSize + arcLeft + spacingNear), measuredHeight - highlightRadius,
                        dotRadius,
                        comingDotPaint);
                canvas.drawCircle((arcSize + arcLeft + spacingFar), measuredHeight - highlightRadius,
                        dotRadius,
                        comingDotPaint);
            } else {
                // In stage 2 the split point and the current dot follow markerX, so the length of
                // the grey part depends on the caller's value.
                if (stage == 2) {
                    // line
                    canvas.drawLine(0,
                            (measuredHeight - highlightRadius),
                            markerX,
                            (measuredHeight - highlightRadius),
                            greyLinePaint);
                    canvas.drawLine(markerX,
                            (measuredHeight - highlightRadius),
                            measuredWidth,
                            (measuredHeight - highlightRadius),
                            greenLinePaint);

                    // passed markers
                    canvas.drawCircle(iconHalfSize, measuredHeight - highlightRadius,
                            dotRadius,
                            passedDotPaint);
                    // The first two positions are now drawn as passed.
                    canvas.drawCircle(arcLeft, measuredHeight - highlightRadius,
                            dotRadius,
                            passedDotPaint);

                    // current marker
                    canvas.drawCircle(markerX, measuredHeight - highlightRadius,
                            activeDotRadius,
                            comingDotPaint);
                    // Ring for the current dot at markerX.
                    canvas.drawCircle(markerX, measuredHeight - highlightRadius,
                            highlightRadius,
                            highlightPaint);

                    // coming markers
                    canvas.drawCircle(markerY, measuredHeight - highlightRadius,
                            dotRadius,
                            comingDotPaint);
                    canvas.drawCircle(arcSize + arcLeft, measuredHeight - highlightRadius,
                            dotRadius,
                            comingDotPaint);
                    canvas.drawCircle((arcSize + arcLeft + spacingNear), measuredHeight - highlightRadius,
                            dotRadius,
                            comingDotPaint);
                    canvas.drawCircle((arcSize + arcLeft + spacingFar), measuredHeight - highlightRadius,
                            dotRadius,
                            comingDotPaint);
                } else {
                    // In stage 3 the current dot sits at markerY, and the three positions before
                    // it, markerX among them, are drawn as passed.
                    if (stage == 3) {
                        // line
                        canvas.drawLine(0,
                                (measuredHeight - highlightRadius),
                                markerY,
                                (measuredHeight - highlightRadius),
                                greyLinePaint);
                        canvas.drawLine(markerY,
                                (measuredHeight - highlightRadius),
                                measuredWidth,
                                (measuredHeight - highlightRadius),
                                greenLinePaint);

                        // passed markers
                        canvas.drawCircle(iconHalfSize, measuredHeight - highlightRadius,
                                dotRadius,
                                passedDotPaint);
                        canvas.drawCircle(arcLeft, measuredHeight - highlightRadius,
                                dotRadius,
                                passedDotPaint);
                        canvas.drawCircle(markerX, measuredHeight - highlightRadius,
                                dotRadius,
                                passedDotPaint);

                        // current marker
                        canvas.drawCircle(markerY, measuredHeight - highlightRadius,
                                activeDotRadius,
                                comingDotPaint);
                        // Ring for the current dot at markerY.
                        canvas.drawCircle(markerY, measuredHeight - highlightRadius,
                                highlightRadius,
                                highlightPaint);

                        // coming markers
                        canvas.drawCircle(arcSize + arcLeft, measuredHeight - highlightRadius,
                                dotRadius,
                                comingDotPaint);
                        canvas.drawCircle((arcSize + arcLeft + spacingNear), measuredHeight - highlightRadius,
                                dotRadius,
                                comingDotPaint);
                        canvas.drawCircle((arcSize + arcLeft + spacingFar), measuredHeight - highlightRadius,
                                dotRadius,
                                comingDotPaint);
                    } else {
                        // In stage 4 the current dot sits at the circle's right edge, arcSize +
                        // arcLeft, and the four earlier positions, including markerX and markerY,
                        // are passed.
                        if (stage == 4) {
                            // line
                            canvas.drawLine(0,
                                    (measuredHeight - highlightRadius),
                                    (arcSize + arcLeft),
                                    (measuredHeight - highlightRadius),
                                    greyLinePaint);
                            canvas.drawLine((arcSize + arcLeft),
                                    (measuredHeight - highlightRadius),
                                    measuredWidth,
                                    (measuredHeight - highlightRadius),
                                    greenLinePaint);

                            // passed markers
                            canvas.drawCircle(iconHalfSize, measuredHeight - highlightRadius,
                                    dotRadius,
                                    passedDotPaint);
                            canvas.drawCircle(arcLeft, measuredHeight - highlightRadius,
                                    dotRadius,
                                    passedDotPaint);
                            canvas.drawCircle(markerX, measuredHeight - highlightRadius,
                                    dotRadius,
                                    passedDotPaint);
                            canvas.drawCircle(markerY, measuredHeight - highlightRadius,
                                    dotRadius,
                                    passedDotPaint);

                            // current marker
                            canvas.drawCircle((arcSize + arcLeft), measuredHeight - highlightRadius,
                                    activeDotRadius,
                                    comingDotPaint);
                            // Ring for the current dot at the circle's right edge.
                            canvas.drawCircle((arcSize + arcLeft), measuredHeight - highlightRadius,
                                    highlightRadius,
                                    highlightPaint);

                            // coming markers
                            canvas.drawCircle((arcSize + arcLeft + spacingNear), measuredHeight - highlightRadius,
                                    dotRadius,
                                    comingDotPaint);
                            canvas.drawCircle((arcSize + arcLeft + spacingFar), measuredHeight - highlightRadius,
                                    dotRadius,
                                    comingDotPaint);
                        } else {
                            // In stage 5 the current dot sits spacingNear past the right edge, and
                            // only the spacingFar dot is still drawn as coming.
                            if (stage == 5) {
                                // line
                                canvas.drawLine(0,
                                        (measuredHeight - highlightRadius),
                                        (arcSize + arcLeft + spacingNear),
                                        (measuredHeight - highlightRadius),
                                        greyLinePaint);
                                canvas.drawLine((arcSize + arcLeft + spacingNear),
                                        (measuredHeight - highlightRadius),
                                        measuredWidth,
                                        (measuredHeight - highlightRadius),
                                        greenLinePaint);

                                // passed markers
                                canvas.drawCircle(iconHalfSize, measuredHeight - highlightRadius,
                                        dotRadius,
                                        passedDotPaint);
                                canvas.drawCircle(arcLeft, measuredHeight - highlightRadius,
                                        dotRadius,
                                        passedDotPaint);
                                canvas.drawCircle(markerX, measuredHeight - highlightRadius,
                                        dotRadius,
                                        passedDotPaint);
                                canvas.drawCircle(markerY, measuredHeight - highlightRadius,
                                        dotRadius,
                                        passedDotPaint);
                                canvas.drawCircle((arcSize + arcLeft), measuredHeight - highlightRadius,
                                        dotRadius,
                                        passedDotPaint);

                                // current marker
                                canvas.drawCircle((arcSize + arcLeft + spacingNear), measuredHeight - highlightRadius,
                                        activeDotRadius,
                                        comingDotPaint);
                                // Ring for the current dot at the spacingNear position.
                                canvas.drawCircle((arcSize + arcLeft + spacingNear), measuredHeight - highlightRadius,
                                        highlightRadius,
                                        highlightPaint);

                                // coming markers
                                canvas.drawCircle((arcSize + arcLeft + spacingFar), measuredHeight - highlightRadius,
                                        dotRadius,
                                        comingDotPaint);
                            } else {
                                // In stage 6 the current dot is the last position, spacingFar past
                                // the right edge. Every earlier dot is passed, no coming dot
                                // remains, and green covers only the stretch from there to
                                // measuredWidth.
                                if (stage == 6) {
                                    // line
                                    canvas.drawLine(0,
                                            (measuredHeight - highlightRadius),
                                            (arcSize + arcLeft + spacingFar),
                                            (measuredHeight - highlightRadius),
                                            greyLinePaint);
                                    canvas.drawLine((arcSize + arcLeft + spacingFar),
                                            (measuredHeight - highlightRadius),
                                            measuredWidth,
                                            (measuredHeight - highlightRadius),
                                            greenLinePaint);

                                    // passed markers
                                    canvas.drawCircle(iconHalfSize, measuredHeight - highlightRadius,
                                            dotRadius,
                                            passedDotPaint);
                                    canvas.drawCircle(arcLeft, measuredHeight - highlightRadius,
                                            dotRadius,
                                            passedDotPaint);
                                    canvas.drawCircle(markerX, measuredHeight - highlightRadius,
                                            dotRadius,
                                            passedDotPaint);
                                    canvas.drawCircle(markerY, measuredHeight - highlightRadius,
                                            dotRadius,
                                            passedDotPaint);
                                    canvas.drawCircle((arcSize + arcLeft), measuredHeight - highlightRadius,
                                            dotRadius,
                                            passedDotPaint);
                                    canvas.drawCircle((arcSize + arcLeft + spacingNear), measuredHeight - highlightRadius,
                                            dotRadius,
                                            passedDotPaint);

                                    // current marker
                                    canvas.drawCircle((arcSize + arcLeft + spacingFar), measuredHeight - highlightRadius,
                                            activeDotRadius,
                                            comingDotPaint);
                                    // A stage above 6 or below 0 matches none of these branches,
                                    // so no timeline line or dots are drawn.
                                    canvas.drawCircle((arcSize + arcLeft + spacingFar), measuredHeight - highlightRadius,
                                            highlightRadius,
                                            highlightPaint);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
