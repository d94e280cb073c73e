/*
 * Handles results from the shapes bottom sheet. Type 0 takes a shape path, shows the tap-to-place
 * prompt with a hide timer, stores on the activity a new Sticker named by that path and coloured
 * from the current template, then dismisses the sheet. Any other type filters the shape adapter by
 * an Int passed as text.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import app.action.DatabaseAction
import android.view.View
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker

// Shapes callbacks
class GreetingCardShapesCallback(
    private val sheet: GreetingCardShapesBottomSheet,
    private val type: Int
) : DatabaseAction {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val path = p1 as String
                val greetingCardActivity = sheet.listener as GreetingCardActivity
                val binding = greetingCardActivity.binding
                val start = greetingCardActivity.getString(R.string.tap_to_place_shape)
                binding.titleText.setText(start)
                GreetingCardHideTimer(greetingCardActivity, 1).start()

                val sticker = Sticker()
                val mName = path
                greetingCardActivity.sticker = sticker
                sticker.name = mName

                val mColor = greetingCardActivity.templateWithProperties.template.stickerColor
                sticker.color = mColor

                greetingCardActivity.binding.titleText.visibility = View.VISIBLE
                greetingCardActivity.binding.separatorOne.visibility = View.VISIBLE
                sheet.dismiss()
            }
            else -> {
                val select = p1 as Int
                sheet.greetingShapeAdapter.filter.filter(select.toString())
            }
        }
        // Every branch returns Unit, so callers get no result.
        return Unit
    }
}
