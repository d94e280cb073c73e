/*
 * Bottom sheet with two seek bars and two tappable views, inflated from sheet_greeting_bg_more and
 * wrapped in an ItemSearchBinding. onCreateView reads two floats from the arguments, scales each
 * to a seek-bar position from 0 to 100, and gives each bar a BackgroundSeekBarListener with index
 * 0 or 1. The two tappable views each get a BottomSheetDismissListener with index 0 or 1. The host
 * activity must implement StickerBgListener.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSeekBar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsavel.android.muslimandquranpro.R
import app.recordings.SheetShowListener
import app.dao.impl.ItemSearchBinding
import app.bridge.ViewFinder as ViewLookup

class GreetingCardBackgroundMoreBottomSheet : BottomSheetDialogFragment() {
    lateinit var listener: StickerBgListener
    lateinit var binding: ItemSearchBinding
    /**
     * Set in onAttach before onCreateView runs; because it is lateinit, reading it earlier throws.
     */
    lateinit var attachedContext: Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_greeting_bg_more, container, false)
        // Every child view is required; a missing one fails with its resource name
        val bgBlur = ViewLookup.findChildViewById(R.id.bgBlur, view) as AppCompatSeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bgBlur))
        val close = ViewLookup.findChildViewById(R.id.close, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close))
        val overlayOpacityBar = ViewLookup.findChildViewById(R.id.overlayOpacity, view) as AppCompatSeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.overlayOpacity))
        val tick = ViewLookup.findChildViewById(R.id.tick, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tick))
        binding = ItemSearchBinding(view as LinearLayout, bgBlur, close, overlayOpacityBar, tick)
        listener = activity as StickerBgListener

        // The ?. skips the show listener when the fragment has no dialog.
        dialog?.setOnShowListener(SheetShowListener(7))
        val arguments: Bundle? = arguments

        // The !! throws when no arguments were passed, and it lets the next line use arguments
        // without a null check. A missing key reads as 0f, which puts that bar at 0.
        val overlayOpacity: Float = arguments!!.getFloat("overLayOpacity")
        // Both values are treated as fractions of the bar's 100 steps: 0.5 becomes progress 50,
        // and toInt drops any remainder, so 0.257 gives 25.
        val bgBlurOpacity: Float = arguments.getFloat("bgBlurOpacity")

        (binding.items as AppCompatSeekBar).max = 100
        (binding.items as AppCompatSeekBar).progress = (overlayOpacity * 100).toInt()
        (binding.items as AppCompatSeekBar).setOnSeekBarChangeListener(BackgroundSeekBarListener(this, 0))

        (binding.primary as AppCompatSeekBar).max = 100
        (binding.primary as AppCompatSeekBar).progress = (bgBlurOpacity * 100).toInt()
        (binding.primary as AppCompatSeekBar).setOnSeekBarChangeListener(BackgroundSeekBarListener(this, 1))

        (binding.secondary as ImageView).setOnClickListener(BottomSheetDismissListener(this, 0))

        (binding.extras as RelativeLayout).setOnClickListener(BottomSheetDismissListener(this, 1))

        return view
    }
}
