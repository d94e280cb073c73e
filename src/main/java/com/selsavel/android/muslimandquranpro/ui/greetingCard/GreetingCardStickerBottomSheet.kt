/*
 * Shows one sticker collection as a titled 3-column grid in a bottom sheet; the collection is
 * passed in as a serialized GreetingCardStickerData under "item". onCreateView binds the title and
 * subtitle, sizes the cells from the screen width, and feeds the collection and its image count to
 * GreetingStickerAdapter. A picked sticker goes to the parent fragment when there is one,
 * otherwise to the host activity.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import kotlin.math.roundToInt
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import summary.CategorySummaryBinding
import app.bridge.ViewFinder as ViewLookup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardStickerData

class GreetingCardStickerBottomSheet : BottomSheetDialogFragment() {

    private lateinit var context:Context
    lateinit var stickerListener:GreetingCardStickerBottomSheetListener
    private lateinit var binding:CategorySummaryBinding
    /**
     * Filled from the arguments each time the view is created.
     */
    private lateinit var greetingCardStickerData:GreetingCardStickerData
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.sheet_greeting_card_stickers, container, false)
        val close = ViewLookup.findChildViewById(R.id.close, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.close)))
        val rvData = ViewLookup.findChildViewById(R.id.rvData, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.rvData)))
        val tvSubTitle = ViewLookup.findChildViewById(R.id.tvSubTitle, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.tvSubTitle)))
        val tvTitle = ViewLookup.findChildViewById(R.id.tvTitle, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvTitle)))
        binding = CategorySummaryBinding((view as LinearLayout), close, rvData, tvSubTitle, tvTitle)

        // A parent fragment takes priority over the activity. Whichever is chosen must implement
        // GreetingCardStickerBottomSheetListener, or the cast throws.
        if(this.parentFragment!=null){
            stickerListener = this.parentFragment as GreetingCardStickerBottomSheetListener
        }else{
            stickerListener = activity as GreetingCardStickerBottomSheetListener

        }
        // As in the shape sheet, any drag is forced back to expanded once the sheet is shown, and
        // a failure to get the behavior is only logged.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            try {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.addBottomSheetCallback(object : BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (BottomSheetBehavior.STATE_DRAGGING == newState) {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })

            } catch (ex: java.lang.Exception) {
                Log.e("Exectipn in dialog", ex.toString())
            }
        }

        // If "item" or the whole arguments bundle is missing, the cast of null fails with an
        // exception, so callers must always supply it.
        greetingCardStickerData =  arguments?.getSerializable("item") as GreetingCardStickerData
        binding.tvTitle.text = greetingCardStickerData.title
        binding.tvSubTitle.text = greetingCardStickerData.subTitle


        binding.close.setOnClickListener {
            dismiss()
        }
        val displayMetrics = resources.displayMetrics
        // Sticker cells are sized from the screen width, 1.3125 times as tall as wide
        val itemWidth = displayMetrics.widthPixels*0.29866666f;
        val h = itemWidth.roundToInt()
        // The height scales the unrounded width, so the rounding error is not multiplied.
        val height1 = (itemWidth * 1.3125f).roundToInt()
        // Width and height are passed first; the callback forwards the picked index and file
        // unchanged to the chosen listener.
        val stickerAdapter = GreetingStickerAdapter(h, height1
        ) { index, file ->
            stickerListener.onItemPicked(index, file)

        }
        binding.rvData.layoutManager = GridLayoutManager(getContext(), 3)
        binding.rvData.adapter = stickerAdapter
        // Data and count are set after the adapter is attached, and the notify call refreshes the
        // grid once both are in place.
        stickerAdapter.stickerData = greetingCardStickerData
        stickerAdapter.stickerCount = greetingCardStickerData.imagesCount
        stickerAdapter.notifyDataSetChanged()


        return binding.root
    }




}
