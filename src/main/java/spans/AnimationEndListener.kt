package spans

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout

/**
 * Draws a background drawable behind a run of annotated text, from startOffset on startLine to
 * endOffset on endLine (horizontal positions in the layout's coordinates). The annotation's value
 * "unfill" draws the alternate drawables, any other value the main ones.
 */
abstract class AnimationEndListener {
    abstract fun draw(
        canvas: Canvas, layout: Layout, startLine: Int, endLine: Int,
        startOffset: Int, endOffset: Int, value: String,
    )

    protected fun drawOn(canvas: Canvas, drawable: Drawable, left: Int, top: Int, right: Int, bottom: Int) {
        drawable.setBounds(minOf(left, right), top, maxOf(left, right), bottom)
        drawable.draw(canvas)
    }
}
