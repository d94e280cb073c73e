// Stand-in for the PDF viewer library (io.github.afreakyelf:Pdf-Viewer; its build can't be resolved
// here): the list that shows a document's pages. The zoom state keeps the short names that the
// app's merged scale listener (ScaleGestureListener kind 3) reads and writes.
package com.rajat.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class PinchZoomRecyclerView extends RecyclerView {
    /** Zoom now and its maximum. */
    public float d = 1f, f = 3f;
    /** Content translation, x and y. */
    public float j, k;
    /** A pinch is in progress. */
    public boolean h;
    /** Zoom, focus y and content y at the pinch's start; first visible page's height. */
    public float m = 1f, n, o;
    public int p;
    /** Told whether the list is zoomed in, and the zoom, after each change. */
    public Function2<Boolean, Float, Unit> l;

    public PinchZoomRecyclerView(Context context) { super(context); }

    public PinchZoomRecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Keeps the zoomed content covering the view. */
    public void c() {
        j = Math.min(0f, Math.max(getWidth() - getWidth() * d, j));
        k = Math.min(0f, Math.max(getHeight() - getHeight() * d, k));
    }

    /** Shows the scroll bars after a zoom change. */
    public static void a(PinchZoomRecyclerView view) {
        view.awakenScrollBars();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(j, k);
        canvas.scale(d, d);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
