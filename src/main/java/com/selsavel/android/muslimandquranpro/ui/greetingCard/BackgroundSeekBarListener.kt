/*
 * Maps a seek bar's progress onto the greeting card template's overlay opacity (type 0) or blur
 * (any other type), and mirrors the stored value as an indicator view's alpha.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.widget.SeekBar

class BackgroundSeekBarListener(
    private val sheet: GreetingCardBackgroundMoreBottomSheet,
    private val type: Int
) : SeekBar.OnSeekBarChangeListener {

    /**
     * fromUser is ignored, so progress set from code updates the template just as a drag does.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (type){
            0->{
                (sheet.listener as GreetingCardActivity).apply {
                    // Progress 40 becomes 0.4. The sheet's listener must be a
                    // GreetingCardActivity, or the cast throws ClassCastException.
                    templateWithProperties.template.overlayOpacity = seekBar.progress / 100f
                    binding.seekBarView.alpha = templateWithProperties.template.overlayOpacity
                }
            }
            else->{
                (sheet.listener as GreetingCardActivity).apply {
                    templateWithProperties.template.blur = seekBar.progress / 100f
                    binding.dividerSeven.alpha = templateWithProperties.template.blur
                }
            }
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
