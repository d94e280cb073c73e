/*
 * Offers three alignment choices, valued 0, 1 and 2, and highlights whichever one is current.
 * onCreateView looks up the child views, builds a z1_2 binding from them and takes the activity as
 * AlignmentListener. It then applies the alignment from the arguments and attaches an
 * AlignmentClickListener with index 0, 1 or 2 to each of three layouts. setAlignment stores the
 * value and repaints every option, so it depends on binding already being set and must not run
 * before onCreateView has built it.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.google.android.play.core.assetpacks.z1_2
import com.selsavel.android.muslimandquranpro.R
import app.bridge.ViewFinder as ViewLookup

class GreetingCardAlignmentFragment : Fragment() {
    /**
     * Readable from outside but written only through setAlignment, which also repaints the options
     * so that the value and the highlight stay in step.
     */
    var alignment = 0
        private set
    lateinit var binding: z1_2
    lateinit var listener: AlignmentListener

    /**
     * Repaints in two passes. First all three options get the unselected look, a #F7F7F7
     * background and a #4D4D4D icon tint; then the chosen one gets those colours swapped.
     * Resetting first is what clears the previous highlight.
     */
    fun setAlignment(alignment: Int) {
        this.alignment = alignment
        (binding.i as RelativeLayout).setBackgroundColor(Color.parseColor("#F7F7F7"))
        (binding.b as RelativeLayout).setBackgroundColor(Color.parseColor("#F7F7F7"))
        (binding.j as RelativeLayout).setBackgroundColor(Color.parseColor("#F7F7F7"))
        (binding.d as ImageView).setColorFilter(Color.parseColor("#4D4D4D"), PorterDuff.Mode.SRC_IN)
        (binding.c as ImageView).setColorFilter(Color.parseColor("#4D4D4D"), PorterDuff.Mode.SRC_IN)
        (binding.e as ImageView).setColorFilter(Color.parseColor("#4D4D4D"), PorterDuff.Mode.SRC_IN)
        // For example, setAlignment(1) leaves binding.i and binding.j light, gives binding.b the
        // #4D4D4D background and tints binding.c #F7F7F7. Any value outside 0 to 2 is still stored
        // but leaves no option highlighted.
        when (alignment) {
            0 -> {
                (binding.i as RelativeLayout).setBackgroundColor(Color.parseColor("#4D4D4D"))
                (binding.d as ImageView).setColorFilter(Color.parseColor("#F7F7F7"), PorterDuff.Mode.SRC_IN)
            }
            1 -> {
                (binding.b as RelativeLayout).setBackgroundColor(Color.parseColor("#4D4D4D"))
                (binding.c as ImageView).setColorFilter(Color.parseColor("#F7F7F7"), PorterDuff.Mode.SRC_IN)
            }
            2 -> {
                (binding.j as RelativeLayout).setBackgroundColor(Color.parseColor("#4D4D4D"))
                (binding.e as ImageView).setColorFilter(Color.parseColor("#F7F7F7"), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_greeting_card_alignment, container, false)
        // Every child view is required; a missing one fails with its resource name
        val centerAlign = ViewLookup.findChildViewById(R.id.centerAlign, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.centerAlign))
        val icCenterAlign = ViewLookup.findChildViewById(R.id.icCenterAlign, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icCenterAlign))
        val icLeftAlign = ViewLookup.findChildViewById(R.id.icLeftAlign, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icLeftAlign))
        val icRightAlign = ViewLookup.findChildViewById(R.id.icRightAlign, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icRightAlign))
        val layoutCenterAlign = ViewLookup.findChildViewById(R.id.layoutCenterAlign, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutCenterAlign))
        val layoutLeftAlign = ViewLookup.findChildViewById(R.id.layoutLeftAlign, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutLeftAlign))
        val layoutRightAlign = ViewLookup.findChildViewById(R.id.layoutRightAlign, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutRightAlign))
        val leftAlign = ViewLookup.findChildViewById(R.id.leftAlign, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.leftAlign))
        val rightAlign = ViewLookup.findChildViewById(R.id.rightAlign, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rightAlign))
        // Argument order matters: setAlignment and the click wiring read views back through this
        // object's one-letter properties, so they depend on which view lands in which position.
        binding = z1_2(
            view as LinearLayout, centerAlign, icCenterAlign, icLeftAlign, icRightAlign,
            layoutCenterAlign, layoutLeftAlign, layoutRightAlign, leftAlign, rightAlign
        )
        // Only the hosting activity is taken as the listener; it must implement AlignmentListener,
        // or the cast throws.
        listener = activity as AlignmentListener

        val arguments: Bundle? = arguments
        // Throws if the fragment was created without arguments, while a bundle lacking the
        // alignment key yields 0 from getInt. This call has to come after binding is built,
        // because setAlignment reads it.
        setAlignment(arguments!!.getInt("alignment"))

        (binding.g as LinearLayout).setOnClickListener(AlignmentClickListener(this, 0))
        (binding.f as LinearLayout).setOnClickListener(AlignmentClickListener(this, 1))
        (binding.h as LinearLayout).setOnClickListener(AlignmentClickListener(this, 2))

        return binding.a as LinearLayout
    }
}
