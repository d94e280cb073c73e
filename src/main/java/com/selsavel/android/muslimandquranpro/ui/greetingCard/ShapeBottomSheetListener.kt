package com.selsavel.android.muslimandquranpro.ui.greetingCard

/**
 * The card editor as the shapes sheet's host: told the name of the shape to add (the sheet passes the flag as false).
 */
interface ShapeBottomSheetListener {
    fun onShapeAddInitiated(flag: Boolean, shapeName: String?)
}
