/*
 * Gives views a rounded outline whose radius is converted from dp using the display metrics of the
 * owner, which the mode casts to a specific class. Modes 0 and 1 round all four corners, and modes
 * 2 to 4 round only the bottom ones. Any other mode copies the outline of a Chip's drawable.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.chip.Chip
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity

@Suppress("DEPRECATION")
class RoundedOutlineProvider(
    val owner: Any,
    val mode: Int
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        when (mode) {
            0 -> {
                val value = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    (owner as GreetingCardActivity).resources.displayMetrics
                )
                outline.setRoundRect(0, 0, view.width, view.height, value.toInt().toFloat())
            }
            1 -> {
                val value = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    (owner as GreetingCardTemplateAdapter).context.resources.displayMetrics
                )
                // The radius is truncated to whole pixels. For example, 20 dp at density 2.625 is
                // 52.5 px and becomes 52.
                outline.setRoundRect(0, 0, view.width, view.height, value.toInt().toFloat())
            }
            2 -> {
                // Home1
                val value = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    (owner as Home1Activity).resources.displayMetrics
                ).toInt()
                // The rectangle starts value pixels above the view, so the top corner arcs end
                // exactly at y = 0 and only the bottom corners are curved inside the view. At
                // density 2.0, 24 dp gives 48 px and a top of -48.
                outline.setRoundRect(0, -value, view.width, view.height, value.toFloat())
            }
            3 -> {
                // Home2
                val value = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    (owner as Home2Activity).resources.displayMetrics
                ).toInt()
                outline.setRoundRect(0, -value, view.width, view.height, value.toFloat())
            }
            4 -> {
                // Home4
                val value = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    (owner as Home4Activity).resources.displayMetrics
                ).toInt()
                outline.setRoundRect(0, -value, view.width, view.height, value.toFloat())
            }
            else -> {
                // ChipView
                val shape = (owner as Chip).chipDrawable
                if (shape != null) {
                    shape.getOutline(outline)
                } else {
                    // With no drawable, a zero alpha makes the outline fully transparent, so it
                    // casts no shadow.
                    outline.alpha = 0f
                }
            }
        }
    }
}
