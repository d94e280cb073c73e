/*
 * Builds the sticker category list that is shown first inside the bottom sheet. onCreateView makes
 * 27 GreetingCardStickerData entries from two string arrays and imagesCounts and shows them in a
 * vertical RecyclerView through MultiViewAdapter. Callbacks go to the parent fragment when one
 * exists, and otherwise to the activity. Opening a category pushes GreetingCardStickersFragment
 * through replaceFragment. Choosing a sticker reports it through onItemPicked and then dismisses
 * the sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardStickerData
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator as SettingBottomSheetListener
import app.bridge.ActivityBinding
import app.bridge.ViewFinder as ViewLookup
import app.recordings.MultiViewAdapter

class GreetingCardStickersPreviewFragment : Fragment(), StickerPickerListener {
    private lateinit var binding: ActivityBinding
    private lateinit var stickerListener: GreetingCardStickerBottomSheetListener
    lateinit var settingListener: SettingBottomSheetListener

    /**
     * This shadows Fragment.context. It is set in onAttach, which runs before onCreateView, so the
     * adapter and layout manager can use it.
     */
    private lateinit var context: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
                R.layout.fragment_greeting_card_stickers_preview,
                container, false
        )

        val close = ViewLookup.findChildViewById(R.id.close, rootView) as ImageView?
                ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.resources.getResourceName(R.id.close)
                )
        val recycler = ViewLookup.findChildViewById(R.id.rv_data, rootView) as RecyclerView?
                ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.resources.getResourceName(R.id.rv_data)
                )
        binding = ActivityBinding(rootView as LinearLayout, close, recycler)

        // When the fragment is nested in the bottom sheet, parentFragment is that sheet, which
        // implements both interfaces. If the fragment is hosted directly, the activity must
        // implement them instead, or the cast throws.
        settingListener = if (parentFragment != null) {
            parentFragment as SettingBottomSheetListener
        } else {
            activity as SettingBottomSheetListener
        }

        stickerListener = if (parentFragment != null) {
            parentFragment as GreetingCardStickerBottomSheetListener
        } else {
            activity as GreetingCardStickerBottomSheetListener
        }


        (binding.close as ImageView).setOnClickListener {
            // The close button only asks the listener to dismiss the sheet.
            settingListener.onDismissed()
        }
        //build list
        val list = ArrayList<GreetingCardStickerData>()
        // 0..26 is inclusive, which gives 27 passes. Both string arrays need at least 27 entries,
        // and imagesCounts has exactly 27, or indexing throws.
        for (i in 0..26) {
            val item = GreetingCardStickerData()
            // ids are 1-based: i = 0 gives id 1 and i = 26 gives id 27, while i still indexes the
            // arrays from 0.
            item.id = i + 1
            item.title = this.resources.getStringArray(R.array.greeting_card_stickers_titles)[i]
            item.subTitle =
                    this.resources.getStringArray(R.array.greeting_card_stickers_sub_titles)[i]
            // The counts line up with the titles by position; for example, i = 8 gives 43.
            item.imagesCount = imagesCounts[i]

            list.add(item)
        }
        val adapter = MultiViewAdapter(context, list, this)

        // Attach the adapter to the recyclerview to populate items
        (binding.recycler as RecyclerView).layoutManager = LinearLayoutManager(context)
        (binding.recycler as RecyclerView).adapter = adapter

        return binding.root as LinearLayout
    }

    override fun onStickerSelected(data: GreetingCardStickerData) {
        val args = Bundle()
        // The whole entry is passed under the key "item", so GreetingCardStickerData must be
        // Serializable for this call to compile.
        args.putSerializable("item", data)
        val fragment = GreetingCardStickersFragment()
        fragment.arguments = args

        // The sticker fragment is pushed with tag 0.
        settingListener.replaceFragment(fragment, 0)

    }

    /**
     * The pick is reported first, then the sheet is dismissed, so onItemPicked runs while the
     * sheet still exists.
     */
    override fun onStickerCategoryChosen(itemId: Int, name: String) {
        stickerListener.onItemPicked(itemId, name)
        settingListener.onDismissed()
    }


    /**
     * This is a property initializer, so it is filled when the fragment is constructed, before
     * onCreateView reads it, even though it is declared below.
     */
    private val imagesCounts = listOf(
            16
            , 14
            , 11
            , 6
            , 21
            , 26
            , 28
            , 9
            , 43
            , 16
            , 30
            , 20
            , 11
            , 8
            , 25
            , 10
            , 10
            , 13
            , 11
            , 6
            , 29
            , 15
            , 15
            , 16
            , 11
            , 23
            , 18
    )

}
