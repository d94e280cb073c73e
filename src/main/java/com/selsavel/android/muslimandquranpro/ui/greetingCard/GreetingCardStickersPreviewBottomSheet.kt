/*
 * Shows the sticker picker inside a bottom sheet. onCreateView inflates the sheet, builds
 * stateManager from the child fragment manager and the FrameLayout container, then hands it
 * GreetingCardStickersPreviewFragment as the first page. Child fragments call back through the
 * listener interfaces: showPage and replaceFragment forward to stateManager, onDismissed closes
 * the sheet, and onItemPicked writes the chosen sticker onto the host activity. Because binding,
 * listener and stateManager are lateinit, onCreateView must run before any of these callbacks, and
 * onDismiss calls clearAll on stateManager.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator as SettingBottomSheetListener
import app.core.TaggedHolder
import app.bridge.TaggedDelegate
import app.bridge.ViewFinder as ViewLookup
import app.quran.ui.ItemHolder
import app.recordings.SheetShowListener

class GreetingCardStickersPreviewBottomSheet : BottomSheetDialogFragment(), GreetingCardStickerBottomSheetListener, SettingBottomSheetListener {
    private lateinit var binding: TaggedDelegate

    lateinit var stateManager: TaggedHolder


    private lateinit var listener: StickerBottomSheetListener

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
                R.layout.sheet_greeting_card_stickers_preview,
                container, false
        )
        // findChildViewById can return null. The throw names the missing id, so a layout without
        // fl_fragments fails here, when the sheet is inflated.
        val target = ViewLookup.findChildViewById(R.id.fl_fragments, rootView) as FrameLayout?
                ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.resources.getResourceName(R.id.fl_fragments)
                )
        binding = TaggedDelegate(rootView as RelativeLayout, target)
        // The host activity must implement StickerBottomSheetListener, or this cast throws
        // ClassCastException. onItemPicked narrows it further to GreetingCardActivity.
        listener = activity as StickerBottomSheetListener
        //bottom sheet behaviour
        dialog!!.setOnShowListener(SheetShowListener(11))
        dialog!!.setOnKeyListener(BackKeyListener(this, 0))


        //initialize the params for the stateManager
        val params = ItemHolder(IntArray(1) { 0 })
        // The child fragment manager and the container are set on params before stateManager is
        // built from them.
        params.secondary = childFragmentManager
        params.tertiary = binding.target as FrameLayout

        stateManager = TaggedHolder(params)

        // The category list is the first page and is pushed with tag 0.
        stateManager.pushOrShow(GreetingCardStickersPreviewFragment(), 0)

        return binding.root
    }

    /**
     * Prepares the activity for placement: it shows the tap-to-place hint and the separator,
     * starts GreetingCardHideTimer, and stores a new Sticker that carries the picked name.
     */
    override fun onItemPicked(itemId: Int, name: String) {
        val parentActivity = listener as GreetingCardActivity
        parentActivity.binding.titleText.text =
                parentActivity.getString(R.string.tap_to_place_sticker)
        GreetingCardHideTimer(parentActivity, 2).start()
        parentActivity.sticker = Sticker().also {
            it.name = name
        }

        // The sticker was assigned just above, so the safe call reaches it, and its colour comes
        // from the current template's stickerColor.
        parentActivity.sticker?.color =
                parentActivity.templateWithProperties.template.stickerColor


        parentActivity.binding.titleText.visibility = View.VISIBLE
        parentActivity.binding.separatorOne.visibility = View.VISIBLE



        // The sheet is dismissed only after the activity state is set, so the user returns to a
        // card that is ready for placement.
        dismiss()
    }


    override fun onDismissed() {
        dismiss()
    }

    override fun showPage(pageId: Int) {
        stateManager.popTop(pageId)
    }

    override fun replaceFragment(candidate: Fragment, tag: Int) {
        stateManager.pushFragment(candidate,tag)
    }

    /**
     * super.onDismiss runs first, then stateManager.clearAll is called on it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stateManager.clearAll()
    }

}
