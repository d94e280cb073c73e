package com.selsavel.android.muslimandquranpro

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import app.core.TouchGestureListener

/**
 * An image view that zooms by pinching and by double tap, and pans a zoomed image with one finger.
 * The image rests fitted and centred at [minScale]; [saveScale] is the zoom over that fit, up to
 * [maxScale]. The pinch is handled by [ScaleGestureListener] (kind 1) and the double tap by
 * [TouchGestureListener] (type 1); both change [zoomMatrix], which this view shows.
 */
class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    val zoomMatrix = Matrix()
    val matrixValues = FloatArray(9)

    /** 0 while idle, 1 while dragging with one finger, 2 while pinching. */
    var mode = 0
    var minScale = 1f
    var maxScale = 4f
    var saveScale = 1f

    /** Size of the fitted image at scale 1. */
    var origWidth = 0f
    var origHeight = 0f

    /** How far the zoomed image extends past the view; negative when it is smaller. */
    var overflowX = 0f
    var overflowY = 0f
    var excessWidth: Float
        get() = overflowX
        set(value) {
            overflowX = value
        }
    var excessHeight: Float
        get() = overflowY
        set(value) {
            overflowY = value
        }

    /** Whether a double tap zooms; off until a page turns it on. */
    @JvmField
    var doubleTouch = false

    /** Set by the gallery page along with [doubleTouch]; the double tap itself toggles between
     *  [minScale] and [maxScale]. */
    @JvmField
    var doubleTouchScale = 1f

    private val scaleDetector = ScaleGestureDetector(context, ScaleGestureListener(this, 1))
    private val gestureDetector = GestureDetector(context, TouchGestureListener(this, 1))
    private var lastX = 0f
    private var lastY = 0f

    init {
        isClickable = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (saveScale == minScale) {
            fitImageToView()
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Also reached from the superclass constructor, before this view is measured; the fit
        // then returns at once.
        if (saveScale == minScale) {
            fitImageToView()
        }
    }

    /**
     * Fits the image into the view, zoomed by [saveScale], and centres it on each axis where it is
     * smaller than the view.
     */
    fun fitImageToView() {
        val image = drawable ?: return
        val viewWidth = measuredWidth.toFloat()
        val viewHeight = measuredHeight.toFloat()
        if (viewWidth == 0f || viewHeight == 0f || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) {
            return
        }
        val fit = minOf(viewWidth / image.intrinsicWidth, viewHeight / image.intrinsicHeight)
        origWidth = image.intrinsicWidth * fit
        origHeight = image.intrinsicHeight * fit
        val scale = fit * saveScale
        zoomMatrix.setScale(scale, scale)
        zoomMatrix.postTranslate(
            (viewWidth - origWidth * saveScale) / 2f,
            (viewHeight - origHeight * saveScale) / 2f
        )
        scaleType = ScaleType.MATRIX
        imageMatrix = zoomMatrix
    }

    /** Back to the fitted image, as when a page is left. */
    fun resetZoom() {
        saveScale = minScale
        overflowX = 0f
        overflowY = 0f
        fitImageToView()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        if (doubleTouch) {
            gestureDetector.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                mode = 1
            }
            MotionEvent.ACTION_MOVE -> if (mode == 1) {
                val dx = dragDelta(event.x - lastX, width.toFloat(), origWidth * saveScale)
                val dy = dragDelta(event.y - lastY, height.toFloat(), origHeight * saveScale)
                zoomMatrix.postTranslate(dx, dy)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> mode = 0
        }
        keepInView()
        scaleType = ScaleType.MATRIX
        imageMatrix = zoomMatrix
        invalidate()
        return true
    }

    private fun keepInView() {
        zoomMatrix.getValues(matrixValues)
        val fixX = fixTranslation(matrixValues[Matrix.MTRANS_X], width.toFloat(), origWidth * saveScale)
        val fixY = fixTranslation(matrixValues[Matrix.MTRANS_Y], height.toFloat(), origHeight * saveScale)
        if (fixX != 0f || fixY != 0f) {
            zoomMatrix.postTranslate(fixX, fixY)
        }
    }

    companion object {
        /**
         * The shift that brings a translation back into its allowed range: an image smaller than
         * the view stays inside it, a larger one leaves no gap at either edge. 0 when it is in
         * range.
         */
        @JvmStatic
        fun fixTranslation(translation: Float, viewSize: Float, contentSize: Float): Float {
            val min: Float
            val max: Float
            if (contentSize <= viewSize) {
                min = 0f
                max = viewSize - contentSize
            } else {
                min = viewSize - contentSize
                max = 0f
            }
            return when {
                translation < min -> min - translation
                translation > max -> max - translation
                else -> 0f
            }
        }

        /** A drag moves the image only along an axis where it is larger than the view. */
        private fun dragDelta(delta: Float, viewSize: Float, contentSize: Float): Float =
            if (contentSize <= viewSize) 0f else delta
    }
}
