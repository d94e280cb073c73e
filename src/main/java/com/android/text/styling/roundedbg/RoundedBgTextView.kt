/*
 * A text view that paints rounded backgrounds behind marked ranges of spanned text before the
 * normal text is drawn. The constructor reads eight styled values into one AndroidHelper. onDraw
 * moves the canvas to the text's origin and lets that helper draw. It then restores the canvas and
 * hands over to the base class, so the text lands on top.
 */
package com.android.text.styling.roundedbg

import android.content.Context
import android.graphics.Canvas
import android.text.Spanned
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.selsavel.android.muslimandquranpro.R

import attributes.TypedArrayDrawables

import app.bookmark.AndroidHelper

class RoundedBgTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {
    // Draws the rounded backgrounds behind the spanned text.
    val backgroundDrawer: AndroidHelper

    init {
        // With defStyleAttr 0, the style R.style.RoundedBgTextView supplies any of these
        // attributes that the layout leaves unset.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundedBgTextView, 0, R.style.RoundedBgTextView)
        // Indices 0 to 7 are positions in R.styleable.RoundedBgTextView and must follow its order.
        val bgColor = TypedArrayDrawables.getDrawable(typedArray, 0)
        val endPadding = TypedArrayDrawables.getDrawable(typedArray, 1)
        val verPadding = TypedArrayDrawables.getDrawable(typedArray, 2)
        val marginH = TypedArrayDrawables.getDrawable(typedArray, 3)
        val marginV = TypedArrayDrawables.getDrawable(typedArray, 4)
        val startRadius = TypedArrayDrawables.getDrawable(typedArray, 5)
        val endRadius = TypedArrayDrawables.getDrawable(typedArray, 6)
        val defaultRadius = TypedArrayDrawables.getDrawable(typedArray, 7)
        // Recycled only after all eight reads, because reading a typed array after recycle throws.
        typedArray.recycle()
        backgroundDrawer = AndroidHelper(
            bgColor, endPadding, verPadding, marginH, marginV,
            startRadius, endRadius, defaultRadius
        )
    }

    public override fun onDraw(canvas: Canvas) {
        // Before the first layout pass getLayout() is null, and plain non-spanned text carries no
        // annotations. In both cases only the text is drawn.
        if (getText() is Spanned && getLayout() != null) {
            // Total padding includes compound drawable space, so this translation lines up the
            // helper's layout coordinates with where the text is actually drawn.
            val translateX = getTotalPaddingLeft().toFloat()
            val translateY = getTotalPaddingTop().toFloat()
            val saveCount = canvas.save()
            canvas.translate(translateX, translateY)
            try {
                backgroundDrawer.drawAnnotations(
                    canvas,
                    getText() as Spanned,
                    getLayout()
                )
            } finally {
                // Restoring in finally keeps the translation from reaching super.onDraw, even when
                // drawing the backgrounds throws.
                canvas.restoreToCount(saveCount)
            }
        }
        // Called last so the text paints over the backgrounds.
        super.onDraw(canvas)
    }
}
