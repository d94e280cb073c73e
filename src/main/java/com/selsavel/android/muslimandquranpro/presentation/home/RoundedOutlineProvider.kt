/*
 * Gives a view a rounded-rectangle outline of the given radius over its full width and height, for
 * shadows and clipping.
 */
package com.selsavel.android.muslimandquranpro.presentation.home

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounded outline provider with optional negative-top offset (expands the clip bounds upward).
 */
class RoundedOutlineProvider(
    val radius: Float,
    val offsetTop: Boolean
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        if (offsetTop) {
            // Starting the rect radius pixels above the view hides the top corners, so only the
            // bottom ones look rounded. For example, radius 16.5 shifts the top by 16.
            outline.setRoundRect(
                0, -radius.toInt(),
                view.width,
                view.height,
                radius
            )
        } else {
            outline.setRoundRect(
                0, 0,
                view.width,
                view.height,
                radius
            )
        }
    }
}
