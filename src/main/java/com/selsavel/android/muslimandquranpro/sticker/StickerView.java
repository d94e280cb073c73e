package com.selsavel.android.muslimandquranpro.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

import app.callbacks.MultiListener;
import media.ViewAdapter;

/**
 * The card editor's canvas: draws its stickers in list order and lets the user edit them. A tap
 * selects the topmost sticker under the finger (or clears the selection), a drag moves the
 * selected sticker, and two handles at its corners rotate it (bottom left, {@link MultiListener})
 * and scale it (bottom right, {@link ViewAdapter}). The handles read the gesture state kept here:
 * the sticker's matrix at touch-down, its midpoint, and the finger's angle and distance from it.
 */
public final class StickerView extends FrameLayout {

    /** Told of the sticker that a touch selects: a touch on it, or on its rotate handle. */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker2 sticker);
    }

    public final ArrayList<Sticker2> stickers = new ArrayList<>();
    /** The rotate and scale handles, drawn at the selected sticker's corners. */
    public final ArrayList<ForwardingSticker> icons = new ArrayList<>();
    /** The selected sticker, or null. */
    @Nullable
    public Sticker2 activeSticker;
    @Nullable
    public ForwardingSticker currentIcon;

    /** The selected sticker's matrix when the finger went down, and the one built while moving. */
    public final Matrix downMatrix = new Matrix();
    public final Matrix moveMatrix = new Matrix();
    /** The same two matrices, under the names the scale handle uses. */
    public final Matrix initialMatrix = downMatrix;
    public final Matrix currentMatrix = moveMatrix;
    public final PointF midPoint = new PointF();
    public float oldRotation;
    public float initialDistance;

    @Nullable
    private OnStickerOperationListener onStickerOperationListener;
    private final Paint borderPaint = new Paint();
    private final float[] corners = new float[8];
    private final float[] bounds = new float[8];
    private float downX;
    private float downY;
    /** 0 idle, 1 dragging the selected sticker, 2 dragging a handle. */
    private int mode;

    public StickerView(@NonNull Context context) {
        this(context, null);
    }

    public StickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A view group draws nothing of its own unless told to; the stickers are drawn here.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickerView);
        try {
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(a.getColor(R.styleable.StickerView_sticker_borderColor, Color.BLACK));
            borderPaint.setAlpha(a.getInteger(R.styleable.StickerView_sticker_borderAlpha, 128));
        } finally {
            a.recycle();
        }
        icons.add(handle(2, Color.parseColor("#1E88E5"), new MultiListener(0)));
        icons.add(handle(3, Color.parseColor("#43A047"), new ViewAdapter(0)));
    }

    private ForwardingSticker handle(int corner, int color, StickerTouchListener listener) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(50, 50);
        ForwardingSticker icon = new ForwardingSticker(dot, corner);
        icon.listener = listener;
        return icon;
    }

    @Nullable
    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(@Nullable OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    @Nullable
    public Sticker2 getCurrentSticker() {
        return activeSticker;
    }

    public void setCurrentSticker(@Nullable Sticker2 sticker) {
        activeSticker = sticker;
        invalidate();
    }

    /** Adds a sticker as it is placed by its matrix; before the first layout the add is posted. */
    public void addSticker(@NonNull Sticker2 sticker) {
        if (ViewCompat.isLaidOut(this)) {
            stickers.add(sticker);
            invalidate();
        } else {
            post(() -> addSticker(sticker));
        }
    }

    public void removeAll() {
        stickers.clear();
        activeSticker = null;
        currentIcon = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker2 sticker : stickers) {
            if (sticker != null) {
                sticker.draw(canvas);
            }
        }
        if (activeSticker != null && stickers.contains(activeSticker)) {
            mappedCorners(activeSticker);
            canvas.drawLine(corners[0], corners[1], corners[2], corners[3], borderPaint);
            canvas.drawLine(corners[2], corners[3], corners[6], corners[7], borderPaint);
            canvas.drawLine(corners[6], corners[7], corners[4], corners[5], borderPaint);
            canvas.drawLine(corners[4], corners[5], corners[0], corners[1], borderPaint);
            for (ForwardingSticker icon : icons) {
                placeIcon(icon);
                icon.draw(canvas);
            }
        }
    }

    /** The sticker's corners in view coordinates: top left, top right, bottom left, bottom right. */
    private void mappedCorners(Sticker2 sticker) {
        sticker.getBoundPoints(bounds);
        sticker.matrix.mapPoints(corners, bounds);
    }

    private void placeIcon(ForwardingSticker icon) {
        icon.downX = corners[icon.tag2 * 2];
        icon.downY = corners[icon.tag2 * 2 + 1];
        icon.matrix.setTranslate(icon.downX - icon.getWidth() / 2f, icon.downY - icon.getHeight2() / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                currentIcon = activeSticker != null ? iconAt(x, y) : null;
                if (currentIcon != null) {
                    mode = 2;
                    startGesture(x, y);
                    currentIcon.onTouchDown(this, event);
                } else {
                    activeSticker = stickerAt(x, y);
                    mode = activeSticker != null ? 1 : 0;
                    if (activeSticker != null) {
                        startGesture(x, y);
                        if (onStickerOperationListener != null) {
                            onStickerOperationListener.onStickerAdded(activeSticker);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1 && activeSticker != null) {
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(x - downX, y - downY);
                    activeSticker.matrix.set(moveMatrix);
                } else if (mode == 2 && currentIcon != null) {
                    currentIcon.onTouchMove(this, event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == 2 && currentIcon != null) {
                    currentIcon.onTouchUp(this, event);
                }
                mode = 0;
                currentIcon = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void startGesture(float x, float y) {
        downMatrix.set(activeSticker.matrix);
        activeSticker.getCenterPoint(midPoint, activeSticker.mappedPoints, activeSticker.boundPoints);
        oldRotation = calculateRotation(midPoint.x, midPoint.y, x, y);
        initialDistance = distance(midPoint.x, midPoint.y, x, y);
    }

    @Nullable
    private ForwardingSticker iconAt(float x, float y) {
        mappedCorners(activeSticker);
        for (ForwardingSticker icon : icons) {
            placeIcon(icon);
            if (distance(icon.downX, icon.downY, x, y) <= icon.defaultSize) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker whose outline holds the point. */
    @Nullable
    private Sticker2 stickerAt(float x, float y) {
        float[] point = {x, y};
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker2 sticker = stickers.get(i);
            if (sticker != null && sticker.matrix.invert(inverse)) {
                float[] local = new float[2];
                inverse.mapPoints(local, point);
                if (local[0] >= 0 && local[1] >= 0 && local[0] <= sticker.getWidth() && local[1] <= sticker.getHeight2()) {
                    return sticker;
                }
            }
        }
        return null;
    }

    /** The angle, in degrees, of the line from (x1, y1) to (x2, y2). */
    public static float calculateRotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** A copy of the bitmap with every visible pixel in the colour, its alpha kept. */
    public static Bitmap tintBitmap(@NonNull Bitmap bitmap, int color) {
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(tinted).drawBitmap(bitmap, 0f, 0f, paint);
        return tinted;
    }
}
