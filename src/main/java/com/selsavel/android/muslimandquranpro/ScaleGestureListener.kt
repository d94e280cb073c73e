/*
 * Turns pinch gestures into zoom changes for four kinds of target, chosen by kind. One is a
 * recycler view with a bounded scale factor, one an image view driven by a transform matrix, one a
 * web view's text zoom mirrored on a seek bar, and one a PDF recycler view that zooms around the
 * fingers' focal point. The detector calls onScaleBegin, then onScale repeatedly, then onScaleEnd.
 * The image and PDF variants store gesture state on the target at begin, and the two list variants
 * finish or restore it at end. The listener keeps no state of its own beyond target and kind.
 */
package com.selsavel.android.muslimandquranpro

import android.graphics.Matrix
import android.view.KeyEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahWebViewActivity
import com.rajat.pdfviewer.PinchZoomRecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * Single scale-gesture listener with four variants, distinguished by [kind]:
 *
 *  0 — pinch-to-zoom on a [PinchRecyclerView].
 *  1 — pinch-to-zoom on a [ZoomableImageView].
 *  2 — text zoom of the web view in a [HajjAndUmrahWebViewActivity].
 *  3 — pinch-to-zoom on a [PinchZoomRecyclerView] (PDF zoom); [onScale] also takes this
 *      path for any other value.
 *
 * [target] is the view or activity each variant operates on.
 */
class ScaleGestureListener(
    val target: KeyEvent.Callback,
    val kind: Int
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return when (kind) {
            0 -> {
                val r = target as PinchRecyclerView
                r.scaleFactor *= detector.scaleFactor
                // Scale accumulates across events and is held in [1/3, 3]; for example, 2.5 times
                // a step of 1.5 gives 3.75, which is cut to 3.
                r.scaleFactor = max(1f / 3f, min(r.scaleFactor, 3.0f))
                r.invalidate()
                true
            }
            1 -> {
                val i = target as ZoomableImageView
                val scaleFactor = detector.scaleFactor
                val newScale = i.saveScale * scaleFactor
                // Only zoom while the new scale stays strictly inside the allowed range
                if (newScale < i.maxScale && newScale > i.minScale) {
                    i.saveScale = newScale
                    val width = i.width.toFloat()
                    val height = i.height.toFloat()
                    // Excess is how far the scaled image overflows the view on each axis, and it
                    // is negative while the image is smaller than the view.
                    i.excessWidth = i.origWidth * i.saveScale - width
                    i.excessHeight = i.origHeight * i.saveScale - height
                    // When the scaled image fits the view on either axis, zoom around the view
                    // centre and then shift by fixTranslation's result; otherwise zoom around the
                    // fingers.
                    if (i.origWidth * i.saveScale <= width || i.origHeight * i.saveScale <= height) {
                        i.zoomMatrix.postScale(scaleFactor, scaleFactor, width / 2, height / 2)
                        i.zoomMatrix.getValues(i.matrixValues)
                        val x = i.matrixValues[Matrix.MTRANS_X]
                        val y = i.matrixValues[Matrix.MTRANS_Y]
                        val fixTransX = ZoomableImageView.fixTranslation(x, i.width.toFloat(), i.origWidth * i.saveScale)
                        val fixTransY = ZoomableImageView.fixTranslation(y, i.height.toFloat(), i.origHeight * i.saveScale)
                        if (fixTransX != 0f || fixTransY != 0f) i.zoomMatrix.postTranslate(fixTransX, fixTransY)
                    } else {
                        i.zoomMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
                    }
                }
                true
            }
            2 -> {
                val view = target as HajjAndUmrahWebViewActivity
                if (detector.scaleFactor > 1) {
                    // Text zoom moves one step per scale event, whatever the size of the factor,
                    // and stops at 50 and 150.
                    if (view.textZoom >= 150) return true
                    view.textZoom++
                    view.webView.settings.textZoom = view.textZoom
                } else {
                    if (view.textZoom <= 50) return true
                    view.textZoom--
                    view.webView.settings.textZoom = view.textZoom
                }
                // The seek bar is offset by 50, so text zoom 50..150 maps to progress 0..100; for
                // example, 120 gives 70.
                view.seekBar!!.progress = view.textZoom - 50
                true
            }
            else -> {
                val r = target as PinchZoomRecyclerView
                val delta = detector.scaleFactor
                // Factors within 2 percent of 1 return early without touching the zoom.
                if (delta in 0.98f..1.02f) return true
                val newZoom = com.bumptech.glide.f_2.g(r.d * delta, 1.0f, r.f)
                // If the new zoom equals the current one, nothing is moved or redrawn.
                return if (newZoom == r.d) true else {
                    // The content point under the fingers stays fixed: with focus 200, offset 0
                    // and zoom 1, the content x is 200, and at zoom 2 the new offset becomes 200 -
                    // 400 = -200.
                    val focalContentX = (detector.focusX - r.j) / r.d
                    val focalContentY = (detector.focusY - r.k) / r.d
                    r.d = newZoom
                    r.j = detector.focusX - focalContentX * r.d
                    r.k = detector.focusY - focalContentY * r.d
                    r.c()
                    r.invalidate()
                    PinchZoomRecyclerView.a(r)
                    r.l?.invoke(r.d > 1f, r.d)
                    true
                }
            }
        }
    }

    /**
     * Kind 0 and any unmatched value use the default begin, which accepts the gesture.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = when (kind) {
        1 -> {
            (target as ZoomableImageView).mode = 2
            true
        }
        2 -> true
        3 -> {
            val r = target as PinchZoomRecyclerView
            r.h = true
            // Layout stays suppressed for the whole gesture and is re-enabled in onScaleEnd.
            r.suppressLayout(true)
            r.m = r.d
            // Save the anchor point (the focal point) in terms of content coordinates
            r.n = detector.focusY
            val contentY = r.computeVerticalScrollOffset() / r.m
            val layoutManager = r.layoutManager as? LinearLayoutManager
            layoutManager?.let { lm ->
                val firstVisiblePos = lm.findFirstVisibleItemPosition()
                val firstView = lm.findViewByPosition(firstVisiblePos)
                // This falls back to the view's height when no child is found at the first visible
                // position; with a layout manager that is not a LinearLayoutManager, p is left
                // unchanged.
                r.p = firstView?.height ?: r.height
            }
            // The anchor is in unzoomed content units: scroll offset 1000 at zoom 2 with focus y
            // 300 gives 500 + 150 = 650.
            r.o = contentY + (detector.focusY / r.m)
            true
        }
        else -> super.onScaleBegin(detector)
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        when (kind) {
            0 -> {
                super.onScaleEnd(detector)
                val r = target as PinchRecyclerView
                // The gesture's scale goes to the zoom listener and is then reset to 1, so the
                // next pinch starts from a neutral factor.
                r.zoomListener.setProgress2(r.scaleFactor)
                r.scaleFactor = 1.0f
                r.invalidate()
            }
            3 -> {
                val r = target as PinchZoomRecyclerView
                // This clears the flag and lifts the layout suppression set in onScaleBegin.
                r.h = false
                r.suppressLayout(false)
                r.post(com.rajat.pdfviewer.d_2(r, 2))
            }
            else -> super.onScaleEnd(detector)
        }
    }
}
