/*
 * Lets the user pick a colour, starting from the hex string passed as the hexColor argument.
 * onCreateView binds the picker, its brightness slider and a back button, links the slider to the
 * picker, and attaches a ColorPickerViewHolder as the flag over the picker. It then sets the
 * initial colour and hands colour changes to a ColorPickerFragmentListener holding this fragment.
 * selectedHexColor is the shared state: it is filled from the arguments before the picker is set
 * up, and outside code can reach it as a plain field.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.selsavel.android.muslimandquranpro.R
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.flag.FlagMode
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar
import app.recordings.SwitchClickListener
import pickerbinding.ContinuousBinding
import app.bridge.ViewFinder as ViewLookup

class GreetingCardColorPickerFragment : Fragment() {
    lateinit var binding: ContinuousBinding
    @JvmField
    var selectedHexColor = "#fffe00"
    lateinit var listener: ColorPickerListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_greeting_card_color_picker, container, false)
        // Every child view is required; a missing one fails with its resource name
        val backView = ViewLookup.findChildViewById(R.id.back, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back))
        val slideView = ViewLookup.findChildViewById(R.id.brightnessSlide, view) as BrightnessSlideBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.brightnessSlide))
        val pickerView = ViewLookup.findChildViewById(R.id.colorPickerView, view) as ColorPickerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.colorPickerView))
        val frameView = ViewLookup.findChildViewById(R.id.sliderFrame, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sliderFrame))
        binding = ContinuousBinding(view as ConstraintLayout, backView, slideView, pickerView, frameView)
        // Only the hosting activity is taken as the listener; it must implement
        // ColorPickerListener, or the cast throws.
        listener = activity as ColorPickerListener
        val arguments: Bundle? = arguments

        // Throws when there are no arguments or no hexColor entry. The string must also be in a
        // form that Color.parseColor accepts, or the setInitialColor line below throws.
        selectedHexColor = arguments?.getString("hexColor")!!

        val colorPickerView = binding.colorPickerView
        val brightnessSlideBar = binding.brightnessSlide

        // Link the brightness slider and the picker to each other
        colorPickerView.attachBrightnessSlider(brightnessSlideBar)

        val flagView = ColorPickerViewHolder(context)
        // The flag is configured and its child views assigned before setFlagView hands it to the
        // picker.
        flagView.flagMode = FlagMode.ALWAYS
        flagView.isFlipAble = true

        // The flag's constructor has inflated layout_flag, so its child views exist here.
        flagView.hexText = flagView.findViewById(R.id.flag_color_code)
        flagView.colorTile = flagView.findViewById(R.id.flag_color_layout)

        colorPickerView.setFlagView(flagView)

        binding.colorPickerView.setInitialColor(Color.parseColor(selectedHexColor))

        binding.colorPickerView.setColorListener(ColorPickerFragmentListener(this))

        binding.back.setOnClickListener(SwitchClickListener(this, 14))
        return binding.root
    }
}
