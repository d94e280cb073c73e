/*
 * Shows a colour grid for a sticker and reports each tapped colour straight to the host activity
 * through StickerColorListener. onCreateView takes the starting index from the "colorIndex"
 * argument and hands it, with the colour list, to GreetingCardAdapter. The fragment stores no
 * choice itself.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dao.welverex.ChapterDao
import app.prayer.state.CollectionUtils
import app.bridge.ViewFinder as ViewLookup
import com.selsavel.android.muslimandquranpro.R
import androidx.fragment.app.Fragment

class GreetingCardStickerColorFragment : Fragment(){

    /**
     * Holds the root LinearLayout and the colour RecyclerView.
     */
    private lateinit var binding : ChapterDao
    lateinit var listener: StickerColorListener
    /**
     * The same palette as the shadow picker without its "*" entry. Its 39 strings fill the
     * 8-column grid as four full rows plus a fifth row of seven.
     */
    val colors =  CollectionUtils.toArrayList(arrayOf(
        "#"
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
        val view = inflater.inflate(R.layout.fragment_greeting_sticker_color, container, false)
        val rvColors =
            ViewLookup.findChildViewById(R.id.rvColors, view) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + view.resources.getResourceName(R.id.rvColors)
                )
        binding = ChapterDao((view as LinearLayout), rvColors)

        // Throws ClassCastException if the activity does not implement StickerColorListener.
        listener = activity as StickerColorListener
        // An absent key gives 0; only missing arguments make the !! throw.
        val colorIndex = arguments?.getInt("colorIndex")!!
        // The tapped entry is cast to String and passed on unchanged.
        val adapter = GreetingCardAdapter(colorIndex, colors) { color ->
            listener.onColorSelected(color as String)
        }

        binding.rvColors.layoutManager = GridLayoutManager(context, 8)
        binding.rvColors.adapter = adapter
        return binding.root
    }

}
