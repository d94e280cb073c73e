package com.selsavel.android.muslimandquranpro;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that follows a pinch: while the fingers move, ScaleGestureListener (kind 0) keeps
 * scaleFactor within 1/3..3 and the content is drawn at that scale; when the pinch ends the factor
 * goes to zoomListener, which resizes the text, and the drawing scale returns to 1.
 */
public class PinchRecyclerView extends RecyclerView {
    public float scaleFactor = 1.0f;
    public FloatValueCallback zoomListener;
    private final ScaleGestureDetector scaleDetector;

    public PinchRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PinchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this, 0));
    }

    public void setListenerScaleEnd(FloatValueCallback zoomListener) {
        this.zoomListener = zoomListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event, including those that go on to the rows.
        scaleDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(scaleFactor, scaleFactor, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
