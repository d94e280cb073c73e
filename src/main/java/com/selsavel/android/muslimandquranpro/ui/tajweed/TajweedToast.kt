/*
 * Shows a short toast whose view is a dark grey text row with a white message and an icon at its
 * start, built fresh for each call.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/** A short toast that shows a message beside an icon, for the tajweed lesson screens. */
object TajweedToast {

    fun show(context: Context, iconRes: Int, message: String) {
        val text = TextView(context)
        text.text = message
        text.gravity = Gravity.CENTER_VERTICAL
        text.setTextColor(Color.WHITE)
        text.setBackgroundColor(Color.DKGRAY)
        text.setPadding(24, 16, 24, 16)
        text.compoundDrawablePadding = 16
        // The icon is drawn at its own size on the start side; the zeros leave the other three
        // sides without a drawable.
        text.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT
        @Suppress("DEPRECATION")
        toast.view = text
        toast.show()
    }
}
