/*
 * Handles taps in the add sheet. Type 0 only closes the sheet, type 1 prepares the activity for a
 * new text box, type 2 opens the sticker preview sheet, and any other type opens the shapes sheet.
 * Every branch ends by dismissing the add sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.view.View
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox

class GreetingCardAddSheetClickListener(
    private val sheet: GreetingCardAddBottomSheet,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type){
            0->{
                sheet.dismiss()
            }
            1->{
                (sheet.listener as GreetingCardActivity).apply {
                    binding.titleText.text = getString(R.string.tap_to_place_textbox)
                    GreetingCardHideTimer(this, 0).start()
                    // A fresh TextBox takes the template's sticker colour, while the title text
                    // prompts the user to tap to place it.
                    textBox = TextBox()
                    textBox?.color = templateWithProperties.template.stickerColor
                    binding.titleText.visibility = View.VISIBLE
                    binding.separatorOne.visibility = View.VISIBLE
                }

                sheet.dismiss()
            }
            2->{
                val stickersSheet = GreetingCardStickersPreviewBottomSheet()
                // The tag lookup keeps a second copy of the sheet from being shown while one is
                // attached. A null activity skips showing it entirely.
                if (sheet.activity?.supportFragmentManager
                        ?.findFragmentByTag("GreetingCardStickersPreviewBottomSheet") == null) {
                    sheet.activity?.supportFragmentManager
                        ?.let { stickersSheet.show(it, "GreetingCardStickersPreviewBottomSheet") }
                }
                sheet.dismiss()
            }
            else->{
                val shapeSheet = GreetingCardShapesBottomSheet()
                if (sheet.activity?.supportFragmentManager
                        ?.findFragmentByTag("GreetingCardShapesBottomSheet") == null) {
                    sheet.activity?.supportFragmentManager
                        ?.let { shapeSheet.show(it, "GreetingCardShapesBottomSheet") }
                }
                sheet.dismiss()
            }
        }
    }
}
