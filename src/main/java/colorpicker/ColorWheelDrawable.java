/*
 * BitmapDrawable that ignores its bitmap when drawing and paints a color wheel instead. It draws a
 * sweep gradient around the center of its bounds, then a radial gradient over it that fades from
 * opaque at the center to transparent at the rim. Alpha and color filter changes reach only the
 * sweep layer. LayoutListener checks for this type before posting a saved color to a picker.
 */
package colorpicker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

public final class ColorWheelDrawable extends BitmapDrawable {
    public final Paint huePaint;
    public final Paint highlightPaint;

    public ColorWheelDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        // A Paint flag value of 1 is Paint.ANTI_ALIAS_FLAG, so both circles get smoothed edges.
        this.huePaint = new Paint(1);
        this.highlightPaint = new Paint(1);
    }

    @Override
    public void draw(Canvas canvas) {
        int width = this.getBounds().width();
        int height = this.getBounds().height();
        float cx = (float) width * 0.5F;
        float cy = (float) height * 0.5F;
        // The wheel fits the shorter side: bounds of 200 by 100 give a center of (100, 50) and a
        // radius of 50.
        float radius = (float) Math.min(width, height) * 0.5F;
        // The gradients are rebuilt on every draw, so a change of bounds is picked up without
        // extra bookkeeping; the first and last stops use the same color, so the sweep closes
        // without a seam.
        SweepGradient hueGradient = new SweepGradient(cx, cy, new int[]{-65536, -65281, -16776961, -16711681, -16711936, -256, -65536}, new float[]{0.0F, 0.166F, 0.333F, 0.499F, 0.666F, 0.833F, 0.999F});
        this.huePaint.setShader(hueGradient);
        // Start and end colors differ only in alpha (0xFF versus 0x00), so the overlay washes the
        // center toward one color and leaves the rim untouched.
        RadialGradient highlightGradient = new RadialGradient(cx, cy, radius, -1, 16777215, Shader.TileMode.CLAMP);
        this.highlightPaint.setShader(highlightGradient);
        canvas.drawCircle(cx, cy, radius, this.huePaint);
        canvas.drawCircle(cx, cy, radius, this.highlightPaint);
    }

    @Override
    public int getOpacity() {
        // Reported as opaque whatever alpha has been set.
        return PixelFormat.OPAQUE;
    }

    @Override
    public void setAlpha(int alpha) {
        this.huePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.huePaint.setColorFilter(colorFilter);
    }
}
