/*
 * Sends clicks from many unrelated screens through one View.OnClickListener. An integer code picks
 * the action, and the stored target is cast to the type that action needs. Most branches read the
 * holder's current adapterPosition to pick a row from a list, then start an activity, show or
 * dismiss a sheet, or rewrite list state and call notifyDataSetChanged. Branches 21, 22 and 23
 * share MainMenuActivity's lists: 21 rebuilds shownCards and shownIds with a leading blank row, 22
 * moves one card into hiddenCards and hiddenIds, and 23 flips enabled on a hidden card. The
 * listener keeps no state of its own and reads target anew on each click.
 */
package app.recordings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.callbacks.WordGridViewHolder
import app.callbacks.WordListViewHolder
import core.HomeUtils
import app.dao.welverex.TaggedHolder
import app.kitab.KitabViewHolder
import app.model.Kitab
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.selsavel.android.muslimandquranpro.data.model.islamicMedia.ChannelData
import com.selsavel.android.muslimandquranpro.presentation.home.HomeActivity
import com.selsavel.android.muslimandquranpro.sticker.StickerView
import com.selsavel.android.muslimandquranpro.sticker.TextSticker
import com.selsavel.android.muslimandquranpro.ui.greetingCard.ActionViewHolder
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardActivity
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardBackgroundsBottomSheet
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardColorPickerFragment
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardFontAdapter
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardShapesBottomSheet
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardStickerBottomSheet
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardStickerColorFragment
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardStickersPreviewFragment
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter
import com.selsavel.android.muslimandquranpro.ui.home.CustomizePrayerCardBottomSheet
import com.selsavel.android.muslimandquranpro.ui.home.FeedCardsActivity
import com.selsavel.android.muslimandquranpro.ui.home.HomeItem
import com.selsavel.android.muslimandquranpro.ui.home.HomeMaterialCardViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.HomeRelativeItemViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.IslamicGalleryViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.ChannelListViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.GreetingCardViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.HajjGuideViewHolder2
import com.selsavel.android.muslimandquranpro.ui.home.ListItemViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.FooterViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.ModuleIconViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.MainMenuActivity
import com.selsavel.android.muslimandquranpro.ui.home.MoreActionBottomSheet
import com.selsavel.android.muslimandquranpro.ui.home.NearbyPlacesViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.PlaceInfo
import com.selsavel.android.muslimandquranpro.ui.home.PrayerCardGradientColorBottomSheet
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.IslamicBabyNamesBookmarkActivity
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.AudioSettingsBottomSheet
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaChannelDetailsActivity
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.PlayOptionsBottomSheet
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.RecordingsFragment
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.CategoriesFragment
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity
import com.selsavel.android.muslimandquranpro.ui.wordbyword.WordByWordActivity
import com.selsavel.android.muslimandquranpro.widgets.SelectWidgetThemeBottomSheet
import libraryversion.GenericCallback
import app.quran.ui.MultiAdapter
import listeners.PrayerTimesState

/**
 * Click listener shared by many views; [kind] selects the action that runs on [target].
 */
class SwitchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * The value of kind chooses the branch, and target must be the type that branch casts to, or a
     * ClassCastException is thrown. Values 0 to 28 have their own branches (3 and 8 to 11, the ad
     * SDKs' and Material's date picker's clicks that the release build merged in, stay out:
     * README); every other value falls to the CategoriesFragment branch.
     */
    override fun onClick(view: View) {
        when (kind) {
            // The !! makes a null dialog throw a NullPointerException instead of skipping the
            // dismiss.
            0 -> (target as AudioSettingsBottomSheet).dialog!!.dismiss()
            1 -> {
                // Branch 1 opens channel details for the clicked row, passing its ChannelData
                // under the "item" extra. The row must hold ChannelData or the cast throws.
                val holder = target as ChannelViewHolder
                val adapter = holder.adapter
                val fragment = adapter.fragment
                // The row's position indexes items, so the holder must still be bound
                // when the click arrives.
                val item = adapter.items[holder.adapterPosition] as ChannelData
                fragment.startActivity(Intent(fragment.attachedContext, IslamicMediaChannelDetailsActivity::class.java).putExtra("item", item))
            }
            2 -> {
                val holder = target as ChannelViewHolder2
                // The value named adapter here is the RecordingsFragment taken from the adapter's
                // extra. It owns filteredRecordings and selectedPosition.
                val adapter = holder.adapter.extra as RecordingsFragment
                // The position is read once and used for selectedPosition and all three lookups,
                // so they refer to the same row. A holder with no position (-1) would make the
                // lookups fail.
                val position = holder.adapterPosition
                adapter.selectedPosition = position
                val bundle = Bundle()
                // Each play option is shown only if matching data exists. showAudio needs a
                // non-empty sources. The video parts need at least one and at least two files.
                // For example, one file gives part 1 but not part 2.
                bundle.putBoolean("showAudio", adapter.filteredRecordings[position].sources.length() > 0)
                bundle.putBoolean("showVideoPart1", adapter.filteredRecordings[position].files.length() > 0)
                bundle.putBoolean("showVideoPart2", adapter.filteredRecordings[position].files.length() > 1)
                val options = PlayOptionsBottomSheet()
                options.arguments = bundle
                // The tag check stops a second sheet from being added when the row is tapped again
                // while one is still attached. In that case the new options object is simply
                // dropped.
                if (adapter.childFragmentManager.findFragmentByTag("PlayOptionsBottomSheet") == null) {
                    options.show(adapter.childFragmentManager, "PlayOptionsBottomSheet")
                }
            }
            // Branches 4 and 5 differ only in holder type. Both need adapter.query to be the
            // WordByWordActivity, and both call onWordClicked with no row data.
            4 -> ((target as WordGridViewHolder).adapter.query as WordByWordActivity).onWordClicked()
            5 -> ((target as WordListViewHolder).adapter.query as WordByWordActivity).onWordClicked()
            6 -> {
                // Branch 6 opens HadithContentActivity for the clicked Kitab.
                val holder = target as KitabViewHolder
                val adapter = holder.adapter
                // If adapter.activity is null the click does nothing. bookId and bookName are
                // copied from that activity's bookId and searchQuery fields, and kitabId comes
                // from the clicked row.
                adapter.activity?.let {
                    val id = (adapter.items[holder.adapterPosition] as Kitab).id
                    it.startActivity(
                        Intent(it, HadithContentActivity::class.java)
                            .putExtra("bookId", it.bookId)
                            .putExtra("kitabId", id)
                            .putExtra("bookName", it.searchQuery)
                    )
                }
            }
            7 -> (target as SelectWidgetThemeBottomSheet).dialog!!.dismiss()
            12 -> (target as HomeActivity).drawer.setProgress(1.0f, true)
            13 -> (target as GreetingCardBackgroundsBottomSheet).dismiss()
            14 -> {
                // Branch 14 applies selectedHexColor based on activity.selectedToolPosition. Value
                // 3 tints the current sticker, 4 sets a text shadow colour, and any other value
                // tints the sticker and then swaps in a GreetingCardStickerColorFragment.
                val fragment = target as GreetingCardColorPickerFragment
                val activity = fragment.listener as GreetingCardActivity
                val colors = activity.colors
                val selectedColor = fragment.selectedHexColor
                var index = activity.selectedToolPosition
                when (index) {
                    3 -> {
                        (activity.binding.dividerThirteen as StickerView).currentSticker?.setTintColor(selectedColor)
                        (activity.binding.dividerThirteen as StickerView).invalidate()
                        // After the redraw the tool tab is selected again with the same value that
                        // chose this case.
                        activity.selectToolTab(3)
                    }
                    4 -> {
                        ((activity.binding.dividerThirteen as StickerView).currentSticker as TextSticker).setShadowColor(selectedColor)
                        (activity.binding.dividerThirteen as StickerView).invalidate()
                        activity.selectToolTab(4)
                    }
                    else -> {
                        (activity.binding.dividerThirteen as StickerView).currentSticker?.setTintColor(selectedColor)
                        (activity.binding.dividerThirteen as StickerView).invalidate()
                        // index is reused for the position of the sticker's new tint in colors, so
                        // it ends up as selectedColor's index. If colors lacks it, index is 0. For
                        // example, with the chosen colour at colors[5], colorIndex is 5.
                        index = if (colors.contains((activity.binding.dividerThirteen as StickerView).currentSticker?.tintColor)) colors.indexOf((activity.binding.dividerThirteen as StickerView).currentSticker?.tintColor) else 0
                        val stickerColorFragment = GreetingCardStickerColorFragment()
                        val colorBundle = Bundle()
                        colorBundle.putInt("colorIndex", index)
                        stickerColorFragment.arguments = colorBundle
                        // The colour fragment replaces whatever is in the dividerNine container.
                        // commit schedules the change rather than running it at once.
                        activity.supportFragmentManager.beginTransaction()
                            .replace((activity.binding.dividerNine as FrameLayout).id, stickerColorFragment, null)
                            .commit()
                    }
                }
            }
            15 -> (target as GreetingCardShapesBottomSheet).dismiss()
            16 -> (target as GreetingCardStickerBottomSheet).dismiss()
            // This branch reports the dismissal through settingListener instead of dismissing the
            // fragment itself.
            17 -> (target as GreetingCardStickersPreviewFragment).settingListener.onDismissed()
            18 -> {
                val holder = target as ListItemViewHolder
                // Branch 18 needs listener.items to be a List holding a PlaceInfo at this row. The
                // item goes to showItem on the NearbyPlacesViewHolder reached through the
                // MultiAdapter in listener.extra.
                val item = (holder.listener.items as List<*>)[holder.adapterPosition] as PlaceInfo
                ((holder.listener.extra as MultiAdapter).target as NearbyPlacesViewHolder).owner.callback.showItem(item)
            }
            19 -> {
                // Branch 19 resets FeedCardsActivity to every quick-access item, each re-enabled,
                // dropping any reordering or removals.
                val activity = ((target as FooterViewHolder).owner.primaryData as TaggedHolder).payload as FeedCardsActivity
                activity.items.clear()

                val allItems = HomeUtils.buildQuickAccessItems(activity)
                // Every built item must be a HomeItem, or the cast throws before the list is
                // refilled.
                for (i in allItems.indices) {
                    (allItems[i] as HomeItem).enabled = true
                }
                activity.items.addAll(allItems.map { it as HomeItem })

                // savedIndices is filled from each item's day before the two placeholder rows
                // are added, so it has no entries for them.
                activity.savedIndices.clear()
                for (item in activity.items) {
                    activity.savedIndices.add(item.day)
                }
                // A blank HomeItem is placed at both ends of the list. With 10 items,
                // items holds 12 entries while savedIndices holds 10.
                activity.items.add(0, HomeItem(null, null, null, null))
                activity.items.add(activity.items.size, HomeItem(null, null, null, null))

                // removedIndices is emptied because every item is back in the list.
                activity.removedIndices.clear()
                // The adapter gets items with the two blank rows and secondaryData without them.
                // The swipe helper is attached only after the new data is in place.
                activity.adapter.items = activity.items
                activity.adapter.secondaryData = activity.savedIndices
                activity.adapter.notifyDataSetChanged()
                activity.attachSwipeHelper()
            }
            20 -> (target as IslamicGalleryViewHolder).adapter.listener.onLoadingComplete(false)
            21 -> {
                // Branch 21 restores MainMenuActivity's menu: shownIds and shownCards are rebuilt
                // from buildMainMenuItems, and both hidden lists are cleared.
                val activity = ((target as ActionViewHolder).item as GreetingCardFontAdapter).host as MainMenuActivity
                val allItems = HomeUtils.buildMainMenuItems(activity)

                activity.shownIds.clear()
                allItems.forEach { activity.shownIds.add((it as HomeItem).day) }

                // remove takes the value 21, not an index, so the item whose day is 21 never
                // enters shownCards.
                activity.shownIds.remove(21)
                activity.shownCards.clear()
                // The leading blank row makes shownCards one entry longer than
                // shownIds. Branch 22 relies on this when it indexes with position - 1.
                activity.shownCards.add(HomeItem(null, null, null, null))
                // Each value left in shownIds is used as an index into allItems. This only
                // works while an item's day equals its index there.
                for (originalItem in activity.shownIds) {
                    // A day of 5 picks allItems[5]. The index is not checked against
                    // allItems.size.
                    activity.shownCards.add(allItems[originalItem as Int] as HomeItem)
                }

                activity.greetingAdapter.extra = activity.shownCards
                activity.greetingAdapter.items = activity.shownIds
                activity.greetingAdapter.notifyDataSetChanged()
                // No card is hidden after the reset, so both hidden lists are cleared and the
                // button is hidden. Branch 22 shows it again.
                activity.hiddenCards.clear()
                activity.hiddenIds.clear()

                (activity.binding.noResultView as ExtendedFloatingActionButton).visibility = View.GONE
            }
            22 -> {
                val holder = target as GreetingCardViewHolder
                // The position must be at least 1. At 0 the blank row would be removed, and
                // removeAt(-1) would then throw after shownCards had already changed.
                val position = holder.adapterPosition
                val activity = holder.greetingCardFontAdapter.host as MainMenuActivity
                // The adapter position counts the leading blank row. Position 3 removes
                // shownCards[3] and shownIds[2].
                val itemToDelete = activity.shownCards[position] as HomeItem
                activity.shownCards.removeAt(position)
                activity.shownIds.removeAt(position - 1)
                // The removed item is kept disabled in hiddenCards, and its day is recorded in
                // hiddenIds.
                itemToDelete.enabled = false
                activity.hiddenCards.add(itemToDelete)
                activity.hiddenIds.add(itemToDelete.day)
                activity.greetingAdapter.notifyDataSetChanged()
                // Once any card is hidden the button becomes visible. Only GONE is switched, so
                // any other visibility state is left alone.
                if ((activity.binding.noResultView as ExtendedFloatingActionButton).visibility == View.GONE) {
                    (activity.binding.noResultView as ExtendedFloatingActionButton).visibility = View.VISIBLE
                }
            }
            23 -> {
                // Branch 23 indexes hiddenCards by adapter position directly, with no blank-row
                // offset as shownCards uses.
                val holder = target as HajjGuideViewHolder2
                val adapterPosition = holder.adapterPosition
                val model = holder.hajjAndUmrahGuideAdapter.extra as PrayerTimesState
                val activity = model.activity as MainMenuActivity
                val adapter = model.target as HajjAndUmrahGuideAdapter

                // Flips enabled on the hiddenCards entry at this holder's position.
                val card = activity.hiddenCards[adapterPosition] as HomeItem
                card.enabled = !card.enabled
                // The card was already changed in place, so this assignment stores the same object
                // back.
                activity.hiddenCards[adapterPosition] = card

                // The adapter notified here is the HajjAndUmrahGuideAdapter from model.target, not
                // greetingAdapter.
                adapter.notifyDataSetChanged()
            }
            24 -> {
                // Branch 24 passes the clicked item's day, not its position, to onIndexChanged.
                val holder = target as ModuleIconViewHolder
                val position = holder.adapterPosition
                val adapter = holder.adapter
                val item = adapter.items[position] as HomeItem
                adapter.listener.onIndexChanged(item.day)
            }
            25 -> (target as MoreActionBottomSheet).dismiss()
            26 -> {
                val holder = target as HomeMaterialCardViewHolder
                // Branch 26 works like branch 1. The context comes from the ChannelListViewHolder
                // held as the delegate of the GenericCallback in the adapter's extra.
                val adapter = holder.adapter.extra as GenericCallback
                val item = (holder.adapter.items as List<*>)[holder.adapterPosition] as ChannelData
                val adapter2 = adapter.delegate as ChannelListViewHolder
                adapter2.fragment.context.startActivity(Intent(adapter2.fragment.context, IslamicMediaChannelDetailsActivity::class.java).putExtra("item", item))
            }
            27 -> {
                val holder = target as HomeRelativeItemViewHolder
                val position = holder.adapterPosition
                // Branch 27 does nothing when the tapped gradient is already selected. Otherwise
                // it saves the gradient id, applies its colours, and marks it selected in the
                // dialog's colour adapter before redrawing.
                holder.owner.gradients[position].also {
                    if (holder.owner.selectedId != it.id) {
                        val dialog = holder.owner.callback.target as PrayerCardGradientColorBottomSheet
                        val fragment = dialog.listener as CustomizePrayerCardBottomSheet
                        fragment.settings.setGradientIndex(it.id)
                        fragment.applyGradientColors(it.colors)
                        dialog.colorAdapter.selectedId = it.id
                        dialog.colorAdapter.notifyDataSetChanged()
                    }
                }
            }
            28 -> (target as IslamicBabyNamesBookmarkActivity).finish()
            else -> {
                // Any kind not matched above lands here, so target must then be a
                // CategoriesFragment or the cast throws.
                val categoriesFragment = target as CategoriesFragment
                // The sheet toggles between two heights. When arrowExpanded is true it moves to
                // topMargin and clears the flag; otherwise it moves to bottomMargin and sets it.
                // In both cases the camera moves to the user between the height change and the
                // arrow update.
                if (categoriesFragment.arrowExpanded) {
                    (categoriesFragment.placesView as IslamicPlacesActivity).setSheetHeight(categoriesFragment.topMargin, true, false)
                    (categoriesFragment.placesView as IslamicPlacesActivity).moveCameraToUser()
                    categoriesFragment.updateArrow(false)
                } else {
                    (categoriesFragment.placesView as IslamicPlacesActivity).setSheetHeight(categoriesFragment.bottomMargin, true, false)
                    (categoriesFragment.placesView as IslamicPlacesActivity).moveCameraToUser()
                    categoriesFragment.updateArrow(true)
                }
            }
        }
    }
}
