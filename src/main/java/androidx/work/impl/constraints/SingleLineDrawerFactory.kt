package androidx.work.impl.constraints

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import spans.AnimationEndListener

/**
 * Kind 9: builds the drawer of annotated text that stays on one line; it draws one drawable from
 * the start to the end offset over the line's height.
 */
class SingleLineDrawerFactory(val kind: Int, val drawable: Drawable, val altDrawable: Drawable) : () -> AnimationEndListener {
    override fun invoke(): AnimationEndListener = object : AnimationEndListener() {
        override fun draw(
            canvas: Canvas, layout: Layout, startLine: Int, endLine: Int,
            startOffset: Int, endOffset: Int, value: String,
        ) {
            val background = if (value == "unfill") altDrawable else drawable
            drawOn(canvas, background, startOffset, layout.getLineTop(startLine), endOffset, layout.getLineBottom(startLine))
        }
    }
}
