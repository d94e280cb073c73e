/*
 * Base for stickers placed on screen by a transformation matrix. Subclasses supply size, drawing,
 * tint and release, while the shared code reads scale and rotation back out of the matrix and maps
 * the local center to view coordinates. The float arrays are scratch buffers, and getScale and
 * getRotation2 both overwrite matrixValues.
 */
package com.selsavel.android.muslimandquranpro.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This class gives the sticker attributes.
 */
public abstract class Sticker2 {

    public final float[] matrixValues = new float[9];
    public final float[] boundPoints = new float[8];
    public final float[] centerPoints = new float[2];
    public final float[] mappedPoints = new float[8];
    public final float[] iconPoints = new float[8];
    public final RectF floatBounds = new RectF();
    public final Matrix matrix = new Matrix();

    public abstract void draw(@NonNull Canvas canvas);

    /**
     * Set the sticker's color
     *
     * @param tintColor color of the sticker to be set
     * @return this {@link Sticker2}
     */
    public abstract Sticker2 setTintColor(String tintColor);

    /**
     * Get current tint color of this {@link Sticker2}
     *
     * @return tint color of this sticker
     */
    @Nullable
    public abstract String getTintColor();

    public abstract int getWidth();

    public abstract int getHeight2();

    /** The callers' other name for getHeight2. */
    public int getHeight() {
        return getHeight2();
    }

    /**
     * dst must hold at least eight floats. It receives the unmapped corners as x,y pairs in the
     * order top-left, top-right, bottom-left, bottom-right.
     */
    public final void getBoundPoints(float[] dst) {
        dst[0] = 0f;
        dst[1] = 0f;
        dst[2] = getWidth();
        dst[3] = 0f;
        dst[4] = 0f;
        dst[5] = getHeight2();
        dst[6] = getWidth();
        dst[7] = getHeight2();
    }

    public final float getScale(@NonNull Matrix matrix) {
        matrix.getValues(matrixValues);
        // For uniform scale s and rotation θ, MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ, so the
        // root of their summed squares is s. For example, scale 2 rotated 90° gives 0 and 2, hence
        // 2. Translation does not enter.
        return (float) Math.sqrt(Math.pow(matrixValues[Matrix.MSCALE_X], 2) + Math.pow(matrixValues[Matrix.MSKEW_Y], 2));
    }

    public final float getRotation() {
        return getRotation2();
    }

    public final float getRotation2() {
        matrix.getValues(matrixValues);
        // MSKEW_X holds −s·sinθ, so negating atan2 of it and MSCALE_X returns θ in degrees,
        // between −180 and 180; a 30° rotation yields 30.
        return (float) Math.toDegrees(-(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X])));
    }

    /**
     * mapPoints maps every pair in boundPoints, so mappedPoints must be at least as long; only the
     * first pair of each array is meaningful afterwards.
     */
    public final void getCenterPoint(@NonNull PointF dst, @NonNull float[] mappedPoints, @NonNull float[] boundPoints) {
        dst.set(getWidth() * 1f / 2f, getHeight2() * 1f / 2f);

        boundPoints[0] = dst.x;
        boundPoints[1] = dst.y;

        matrix.mapPoints(mappedPoints, boundPoints);

        dst.set(mappedPoints[0], mappedPoints[1]);
    }

    public abstract void release();
}
