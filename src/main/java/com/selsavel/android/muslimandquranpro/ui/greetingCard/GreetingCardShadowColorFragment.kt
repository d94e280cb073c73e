/*
 * Shows a colour grid and an opacity slider for a card's shadow, and reports each choice straight
 * to the host activity, which must implement ColorListener. onCreateView reads "colorIndex" and
 * "opacity" from the arguments, hands the colour list and index to GreetingCardAdapter, and wires
 * up the seek bar. The fragment keeps no chosen state of its own, so every tap or slider move goes
 * out through the listener at once.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dao.welverex.ComponentHolder
import app.prayer.state.CollectionUtils
import app.bridge.ViewFinder as ViewLookup
import com.selsavel.android.muslimandquranpro.R

class GreetingCardShadowColorFragment : Fragment() {
    /**
     * Built from the root LinearLayout, the colour RecyclerView and the opacity seek bar, in that
     * constructor order. Later code reads them back through secondary and tertiary with casts.
     */
    private lateinit var binding : ComponentHolder
    /**
     * Assigned from the activity in onCreateView, so it can only be used after the view is
     * created.
     */
    lateinit var listener: ColorListener
    /**
     * Forty strings laid out in an 8-column grid, which makes five full rows. The first two
     * entries are not hex colours but go to the adapter unchanged like the rest.
     */
    val colors =  CollectionUtils.toArrayList(arrayOf(
        "#"
        ,"*"
        ,"#1A1A1A"
        ,"#333333"
        ,"#666666"
        ,"#B3B3B3"
        ,"#D9D9D9"
        ,"#F7F7F7"
        ,"#EF941D"
        ,"#C64A1C"
        ,"#761B45"
        ,"#3C244B"
        ,"#23315A"
        ,"#174F64"
        ,"#008588"
        ,"#6DB17D"
        ,"#EF9A33"
        ,"#EFB133"
        ,"#EF7333"
        ,"#F54B27"
        ,"#FD7775"
        ,"#FF9F85"
        ,"#6BC2BC"
        ,"#6BC2A5"
        ,"#FC974A"
        ,"#FFB277"
        ,"#F8E59E"
        ,"#FFB99F"
        ,"#BF8D4C"
        ,"#6E9CB4"
        ,"#00647F"
        ,"#002F2F"
        ,"#FF721B"
        ,"#FFE144"
        ,"#A5C63D"
        ,"#0D8B72"
        ,"#173441"
        ,"#3D606D"
        ,"#91AA9D"
        ,"#D1DCBF"
    )
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_greeting_shadow_color, container, false)
        // Each required view is looked up by id, and a missing one fails at once with its resource
        // name in the message.
        val rvColors =
            ViewLookup.findChildViewById(R.id.rvColors, view) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + view.resources.getResourceName(R.id.rvColors)
                )
        val shadowOpacity = ViewLookup.findChildViewById(R.id.shadowOpacity, view) as AppCompatSeekBar?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.shadowOpacity)
            )
        binding = ComponentHolder((view as LinearLayout), rvColors, shadowOpacity)
        // Throws ClassCastException if the host activity does not implement ColorListener.
        listener = activity as ColorListener
        // getInt gives 0 when the key is absent; the !! only throws when the fragment has no
        // arguments at all.
        val colorIndex = arguments?.getInt("colorIndex")!!
        // The adapter gets the starting index and calls back with the tapped entry, which is cast
        // to String before it is reported.
        val adapter = GreetingCardAdapter(colorIndex, colors) { color ->
            listener.onShadowColorSelected(color as String)
        }

        (binding.secondary as RecyclerView).layoutManager = GridLayoutManager(context, 8)
        // The stored opacity is scaled by ten, so an opacity of 3 puts the thumb at 30 of a
        // maximum of 50. The listener is attached only afterwards, so this starting value is not
        // reported back.
        val opacity = arguments!!.getInt("opacity")
        (binding.tertiary as AppCompatSeekBar).progress = opacity*10
        (binding.tertiary as AppCompatSeekBar).max = 50
        (binding.tertiary as AppCompatSeekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener{
            // Reports the raw progress, 0 to 50, without undoing the ×10 scale. It fires for user
            // drags and for programmatic changes alike.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                listener.onShadowOpacitySelected(progress)

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        (binding.secondary as RecyclerView).adapter = adapter
        // Returns the root view kept in the holder.
        return binding.primary as View
    }



}
