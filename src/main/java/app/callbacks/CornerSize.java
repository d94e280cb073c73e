package app.callbacks;

import android.graphics.RectF;

/**
 * A corner of a fixed size in pixels, whatever the size of the shape.
 */
public final class CornerSize implements com.google.android.material.shape.CornerSize {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size;
    }
}
