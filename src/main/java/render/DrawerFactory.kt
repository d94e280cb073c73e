package render

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import spans.AnimationEndListener

/**
 * Builds the drawer of annotated text that runs over several lines: the start drawable from the
 * start offset to the end of the first line, the middle drawable over each whole line between, and
 * the end drawable from the start of the last line to the end offset. Line ends follow each line's
 * paragraph direction. Kind 1 is the only kind.
 */
class DrawerFactory(
    val startDrawable: Drawable,
    val middleDrawable: Drawable,
    val endDrawable: Drawable,
    val altStartDrawable: Drawable,
    val altMiddleDrawable: Drawable,
    val altEndDrawable: Drawable,
    val kind: Int,
) : () -> AnimationEndListener {
    override fun invoke(): AnimationEndListener = object : AnimationEndListener() {
        override fun draw(
            canvas: Canvas, layout: Layout, startLine: Int, endLine: Int,
            startOffset: Int, endOffset: Int, value: String,
        ) {
            val alternate = value == "unfill"
            val rtl = layout.getParagraphDirection(startLine) == Layout.DIR_RIGHT_TO_LEFT
            // The first line runs from the start offset to the line's trailing edge.
            val firstEnd = if (rtl) layout.getLineLeft(startLine) else layout.getLineRight(startLine)
            drawOn(canvas, if (alternate) altStartDrawable else startDrawable, startOffset,
                layout.getLineTop(startLine), firstEnd.toInt(), layout.getLineBottom(startLine))
            for (line in startLine + 1 until endLine) {
                drawOn(canvas, if (alternate) altMiddleDrawable else middleDrawable, layout.getLineLeft(line).toInt(),
                    layout.getLineTop(line), layout.getLineRight(line).toInt(), layout.getLineBottom(line))
            }
            // The last line runs from the line's leading edge to the end offset.
            val lastRtl = layout.getParagraphDirection(endLine) == Layout.DIR_RIGHT_TO_LEFT
            val lastStart = if (lastRtl) layout.getLineRight(endLine) else layout.getLineLeft(endLine)
            drawOn(canvas, if (alternate) altEndDrawable else endDrawable, lastStart.toInt(),
                layout.getLineTop(endLine), endOffset, layout.getLineBottom(endLine))
        }
    }
}
