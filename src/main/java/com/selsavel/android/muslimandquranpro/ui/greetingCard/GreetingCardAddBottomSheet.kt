/*
 * Shows a bottom sheet with four tappable views, which are inflated from sheet_greeting_card_add,
 * looked up one by one and then wrapped in a DirectionStepBinding. onAttach keeps the context, and
 * onCreateView builds the binding, picks a host listener and wires the clicks. Each of the four
 * views gets its own GreetingCardAddSheetClickListener carrying this sheet and an index from 0 to
 * 3, and that index is the only thing that tells the instances apart.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsavel.android.muslimandquranpro.R
import app.recordings.SheetShowListener
import stepbinding.DirectionStepBinding
import app.bridge.ViewFinder as ViewLookup

class GreetingCardAddBottomSheet : BottomSheetDialogFragment() {
    lateinit var listener: GreetingCardAddBottomSheetListener
    lateinit var binding: DirectionStepBinding
    /**
     * Set in onAttach, which runs before onCreateView; because it is lateinit, reading it before
     * then throws.
     */
    lateinit var attachedContext: Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_greeting_card_add, container, false)
        // Every child view is required; a missing one fails with its resource name
        val close = ViewLookup.findChildViewById(R.id.close, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close))
        val greetingStickers = ViewLookup.findChildViewById(R.id.greetingStickers, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.greetingStickers))
        val shapes = ViewLookup.findChildViewById(R.id.shapes, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.shapes))
        val textBox = ViewLookup.findChildViewById(R.id.textBox, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textBox))
        binding = DirectionStepBinding(view as LinearLayout, close, greetingStickers, shapes, textBox)
        // A parent fragment, when there is one, becomes the listener; otherwise the activity does.
        // Whichever host is chosen must implement GreetingCardAddBottomSheetListener, or the cast
        // throws.
        listener = if (parentFragment != null) parentFragment as GreetingCardAddBottomSheetListener else activity as GreetingCardAddBottomSheetListener
        // The ?. skips the show listener when the fragment has no dialog.
        dialog?.setOnShowListener(SheetShowListener(6))
        // Close gets 0, text box 1, stickers 2 and shapes 3, so changing a number changes what the
        // shared listener class receives for that view.
        binding.close.setOnClickListener(GreetingCardAddSheetClickListener(this, 0))
        binding.textBox.setOnClickListener(GreetingCardAddSheetClickListener(this, 1))
        binding.greetingStickers.setOnClickListener(GreetingCardAddSheetClickListener(this, 2))
        binding.shapes.setOnClickListener(GreetingCardAddSheetClickListener(this, 3))
        return binding.root
    }
}
