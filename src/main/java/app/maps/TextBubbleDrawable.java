/*
 * Paints a rounded rectangle over the drawable's whole bounds, using the public color field read
 * at each draw. getPadding tells the host view how far to inset its content. The corner radius and
 * the padding are fixed once from the screen density.
 */
package app.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Background of a map marker's text bubble: a rounded box in the bubble's colour, with padding
 * that keeps the text inside it.
 */
public final class TextBubbleDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float radius;
    private final int padding;

    public int color = 0xFFFFFFFF;

    public TextBubbleDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2 the corners are 8 px and the padding is Math.round(12) = 12 px on each
        // side.
        radius = 4 * density;
        padding = Math.round(6 * density);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(color);
        // The int bounds are copied into the RectF on every draw, so the shape follows any resize.
        bounds.set(getBounds());
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public boolean getPadding(Rect rect) {
        rect.set(padding, padding, padding, padding);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
