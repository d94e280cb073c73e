/*
 * Shows the stickers of one greeting-card category in a three-column grid. onCreateView checks the
 * layout's required views and resolves its navigation and selection listeners from the parent
 * fragment or, failing that, the hosting activity. It reads the category from the "item" argument
 * and sizes each cell from the screen width. It then hands the category and its image count to
 * GreetingStickerAdapter.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import kotlin.math.roundToInt
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ContinuousBinding
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardStickerData
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator as SettingBottomSheetListener
import app.bridge.ViewFinder as ViewLookup

class GreetingCardStickersFragment : Fragment() {

    lateinit var greetingCardStickerData: GreetingCardStickerData
    lateinit var homeNavigator: SettingBottomSheetListener
    lateinit var itemSelectionListener: GreetingCardStickerBottomSheetListener
    lateinit var binding: ContinuousBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_greeting_card_stickers, container, false)
        // Each required view is looked up by id, and a missing one throws a NullPointerException
        // naming the resource.
        val back = ViewLookup.findChildViewById(R.id.back, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back))
        val close = ViewLookup.findChildViewById(R.id.close, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close))
        val recycler = ViewLookup.findChildViewById(R.id.rv_data, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_data))
        val title = ViewLookup.findChildViewById(R.id.title, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        binding = ContinuousBinding(view as LinearLayout, back, close, recycler, title)
        // A parent fragment takes priority over the activity. Whichever is used must implement the
        // interface, or the cast throws ClassCastException.
        homeNavigator =
            if (parentFragment != null) parentFragment as SettingBottomSheetListener else activity as SettingBottomSheetListener
        itemSelectionListener =
            if (parentFragment != null) parentFragment as GreetingCardStickerBottomSheetListener else activity as GreetingCardStickerBottomSheetListener
        (binding.close as ImageView).setOnClickListener {
            homeNavigator.onDismissed()
        }
        (binding.back as ImageView).setOnClickListener {
            // Back returns the navigator to page 0, while close dismisses it entirely.
            homeNavigator.showPage(0)
        }
        // The category must be supplied under "item" before the fragment is shown; if it is
        // absent, the non-null cast fails.
        greetingCardStickerData =
            arguments?.getSerializable("item") as GreetingCardStickerData
        (binding.title as TextView).text = greetingCardStickerData.title
        val displayMetrics = resources.displayMetrics
        // Each cell is about 29.9% of the screen width and 1.3125 times as tall. For example, a
        // 1080 px screen gives 322.56, rounded to 323 wide, and 423.36, rounded to 423 high.
        val itemWidth = displayMetrics.widthPixels * 0.29866666f
        val itemWidthInt = itemWidth.roundToInt()
        val itemHeight = itemWidth * 1.3125f
        val itemHeightInt = itemHeight.roundToInt()
        val k0 = GreetingCardFunctionAdapter(this, 1)
        val adapter = GreetingStickerAdapter(itemWidthInt, itemHeightInt, k0)
        (binding.recycler as RecyclerView).layoutManager =
            GridLayoutManager(context, 3)
        (binding.recycler as RecyclerView).adapter = adapter
        // The data and count are set after the adapter is attached, so notifyDataSetChanged is
        // needed for the grid to show them.
        adapter.stickerData = greetingCardStickerData
        adapter.stickerCount = greetingCardStickerData.imagesCount
        adapter.notifyDataSetChanged()
        return binding.root as LinearLayout
    }
}
