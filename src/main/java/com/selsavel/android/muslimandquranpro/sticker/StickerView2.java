/*
 * A FrameLayout that draws a list of stickers over its children and can export itself as a bitmap
 * with rounded corners. Its size comes only from setSize, which onMeasure reports whatever the
 * parent's constraints are. When the size changes, every sticker's matrix is rebuilt to center it
 * and fit it to half the view. Stickers added before the first layout are deferred by posting to
 * the view's queue.
 */
package com.selsavel.android.muslimandquranpro.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import app.media.DimensionUtils;
import app.tasks.DispatchRunnable;

import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

/**
 * A view that displays stickers and allows for creation of stickers, etc.
 */
public final class StickerView2 extends FrameLayout {
    public final ArrayList<Sticker2> stickers;
    public final RectF layoutBounds;

    public final Context context;

    public final Matrix tempMatrix;
    public int measuredWidth;
    public int measuredHeight;

    public StickerView2(@NonNull Context context) {
        super(context, null, 0);
        this.stickers = new ArrayList();
        Paint borderPaint = new Paint();
        this.layoutBounds = new RectF();
        this.tempMatrix = new Matrix();
        new PointF();
        new PointF();

        TypedArray typedArray = null;
        this.context = context;
        try {
            // With a null AttributeSet only theme and default values are read; 0, 1 and 2 are
            // positions in R.styleable.StickerView. recycle in finally releases the array even if
            // a read throws.
            typedArray = context.obtainStyledAttributes(null, R.styleable.StickerView);
            typedArray.getBoolean(2, false);

            borderPaint.setAntiAlias(true);
            borderPaint.setColor(typedArray.getColor(1, Color.BLACK));
            borderPaint.setAlpha(typedArray.getInteger(0, 128));
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    public final void addSticker(@NonNull Sticker2 sticker) {
        // Before the first layout the size is still zero, so the sticker goes into a
        // DispatchRunnable posted to the message queue instead of straight into the list.
        if (ViewCompat.isLaidOut(this)) {
            this.stickers.add(sticker);
            this.invalidate();
        } else {
            this.post(new DispatchRunnable(this, false, sticker, 3));
        }
    }

    public final Bitmap createRoundedBitmap() {
        // createBitmap throws IllegalArgumentException when the width or height is zero, as before
        // setSize and layout. A new ARGB_8888 bitmap starts fully transparent, so the area outside
        // the 16 dp rounded rectangle stays transparent after clipping.
        Bitmap recordedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas recordedCanvas = new Canvas(recordedBitmap);
        float cornerRadius = DimensionUtils.dpToPx(context, 16.0F);
        Path roundedPath = new Path();
        roundedPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        recordedCanvas.clipPath(roundedPath);
        // draw runs the full pipeline, including dispatchDraw below, so both children and stickers
        // land in the bitmap.
        this.draw(recordedCanvas);
        return recordedBitmap;
    }

    public final void setSize(int w, int h) {
        measuredWidth = w;
        measuredHeight = h;
        requestLayout();
        invalidate();
    }

    @Override
    public final void dispatchDraw(@NonNull Canvas canvas) {
        // Children are drawn first, then stickers in list order, so later stickers cover earlier
        // ones; null entries are skipped.
        super.dispatchDraw(canvas);
        int i = 0;

        for (; i < this.stickers.size(); ++i) {
            Sticker2 sticker = this.stickers.get(i);
            if (sticker != null) {
                sticker.draw(canvas);
            }
        }
    }

    public int getStickerCount() {
        return stickers.size();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // The edges are in parent coordinates and are updated only when the layout changed.
            layoutBounds.left = (float) left;
            layoutBounds.top = (float) top;
            layoutBounds.right = (float) right;
            layoutBounds.bottom = (float) bottom;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: until setSize is called both fields are 0, so the view
        // measures as 0 by 0.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each sticker's matrix is overwritten, discarding any earlier move, scale or rotation.
        // Scaling about the view's center after the centering translate keeps the sticker
        // centered. Example: a 1000×600 view with a 200×100 sticker gives dx 400 and dy 250, with
        // scaleX 5 and scaleY 6. Width is not the shorter side, so scale is 6/2 = 3, and the
        // sticker becomes 600×300, centered.
        int i = 0;

        for (; i < this.stickers.size(); ++i) {
            Sticker2 sticker = this.stickers.get(i);
            if (sticker != null) {
                Matrix stickerMatrix = sticker.matrix;
                Matrix m = this.tempMatrix;
                m.reset();
                float viewWidth = (float) getWidth();
                float viewHeight = (float) getHeight();
                float stickerWidth = (float) sticker.getWidth();
                float stickerHeight = (float) sticker.getHeight2();

                // Center the sticker
                float dx = (viewWidth - stickerWidth) / 2F;
                float dy = (viewHeight - stickerHeight) / 2F;
                m.postTranslate(dx, dy);

                // Scale the sticker to half of the view's shorter side
                float scaleX = viewWidth / stickerWidth;
                float scaleY = viewHeight / stickerHeight;
                float scale = (viewWidth < viewHeight ? scaleX : scaleY) / 2F;
                m.postScale(scale, scale, viewWidth / 2F, viewHeight / 2F);

                // Apply the transformations
                stickerMatrix.reset();
                stickerMatrix.set(m);
                invalidate();
            }
        }

    }
}
