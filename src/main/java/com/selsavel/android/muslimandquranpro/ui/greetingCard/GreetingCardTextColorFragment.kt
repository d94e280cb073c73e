/*
 * Lets the user pick a text colour and opacity for a greeting card. onCreateView reads colorIndex
 * and opacity from the arguments. It sets up a seek bar from 0 to 255 that starts at that opacity,
 * and an 8-column grid of colors through GreetingCardAdapter. Changes go out through
 * GreetingCardSeekBarListener and DispatchingLambda, both built with this fragment. The host
 * activity must implement ColorListener.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selsavel.android.muslimandquranpro.R
import app.core.TaggedHolder
import app.bridge.ViewFinder as ViewLookup
import app.dispatch.DispatchingLambda

class GreetingCardTextColorFragment : Fragment() {
    /**
     * This is assigned in onCreateView by casting the activity, so it is only usable after the
     * view has been created.
     */
    lateinit var listener: ColorListener

    private val colors = arrayListOf(

            "#",
            "#1A1A1A",
            "#333333",
            "#666666",
            "#B3B3B3",
            "#D9D9D9",
            "#F7F7F7",

            "#EF941D",
            "#C64A1C",
            "#761B45",
            "#3C244B",
            "#23315A",
            "#174F64",
            "#008588",

            "#6DB17D",
            "#EF9A33",
            "#EFB133",
            "#EF7333",
            "#F54B27",
            "#FD7775",
            "#FF9F85",

            "#6BC2BC",
            "#6BC2A5",
            "#FC974A",
            "#FFB277",
            "#F8E59E",
            "#FFB99F",
            "#BF8D4C",

            "#6E9CB4",
            "#00647F",
            "#002F2F",
            "#FF721B",
            "#FFE144",
            "#A5C63D",
            "#0D8B72",

            "#173441",
            "#3D606D",
            "#91AA9D",
            "#D1DCBF"
    )

    /**
     * Wraps the root, the colour RecyclerView and the opacity seek bar. They are read back as
     * first, second and third.
     */
    private lateinit var binding: TaggedHolder

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
                R.layout.fragment_greeting_text_color,
                container,
                false
        )

        val colorsList = ViewLookup.findChildViewById(R.id.rvColors, rootView) as RecyclerView?
                ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.resources.getResourceName(R.id.rvColors)
                )
        val opacityBar = ViewLookup.findChildViewById(R.id.textOpacity, rootView) as AppCompatSeekBar?
                ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.resources.getResourceName(R.id.textOpacity)
                )
        // The order root, list, seek bar sets which of first, second and third each view is read
        // back as.
        binding = TaggedHolder(rootView as LinearLayout, colorsList, opacityBar, 6)

        listener = activity as ColorListener

        val args = arguments
        // With no arguments, the !! throws, so callers must supply a Bundle. A missing key is not
        // caught, because getInt returns 0 for an absent key.
        val selectedColorIndex = args?.getInt("colorIndex")!!
        // opacity becomes the starting seek bar progress, so it should lie between 0 and 255.
        val opacity = args!!.getInt("opacity")

        (binding.third as AppCompatSeekBar).max = 255
        (binding.third as AppCompatSeekBar).progress = opacity
        (binding.third as AppCompatSeekBar).setOnSeekBarChangeListener(GreetingCardSeekBarListener(this, 2))

        // The adapter receives the starting selection together with the full colour list.
        val adapter = GreetingCardAdapter(selectedColorIndex, colors, DispatchingLambda(this, 8))

        (binding.second as RecyclerView).layoutManager =
                GridLayoutManager(context, 8)
        (binding.second as RecyclerView).adapter = adapter


        // The root is returned from the holder, the same LinearLayout that was inflated above.
        return binding.first as LinearLayout
    }

}
