/*
 * One adapter serves two screens, and the constructor picks a mode that every override branches
 * on. In mode 0 the count is Int.MAX_VALUE, and each position wraps onto the items list by modulo,
 * so the onboarding cards repeat. In mode 1 each ExpandableGroupItem's level becomes its view
 * type, which selects one of three layouts and the holder class it is cast back to when bound.
 * Clicks on level 0 and level 1 rows go to a WelverexDuaClickListener2 that receives this adapter,
 * the row and its position.
 */
package app.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import core.HomeUtils
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaClickListener2
import com.selsavel.android.muslimandquranpro.ui.home.HomeItem
import com.selsavel.android.muslimandquranpro.ui.onboarding.OnBoardingActivity
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity
import app.ui.binding.CurrencyItemBinding
import app.calvivel.ui.DownloadItemHolder
import app.calvivel.ui.DownloadItemWithRootHolder
import app.calvivel.ui.ExpandableChildItem
import app.calvivel.ui.ExpandableGroupItem
import app.calvivel.ui.TitleCountHolder
import app.bridge.ViewFinder

/**
 * Mode 0 is an endless onboarding carousel of HomeItem items. Mode 1 is an expandable prayer
 * stats list of ExpandableGroupItem rows.
 */
class PrayerStatsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Set once per constructor: 1 for CalviVelStatsActivity and 0 for OnBoardingActivity.
     */
    val mode: Int
    @JvmField
    val items: ArrayList<Any>

    /**
     * The activity is not stored. The list reference is kept as given, so later edits by the
     * caller show up after a notify call.
     */
    constructor(activity: CalviVelStatsActivity, items: ArrayList<Any>) {
        mode = 1
        this.items = items
    }


    /**
     * Removes from items each index whose entry in HomeUtils.buildMainMenuItems has day 21. Items must be
     * at least as long as that list, or removeAt throws.
     */
    constructor(activity: OnBoardingActivity, items: ArrayList<out Any>) {
        mode = 0
        val holidays = HomeUtils.buildMainMenuItems(activity)
        // Walking the indices backwards keeps the indices still to be checked valid. Removing 5
        // and then 2 works, while in forward order the old index 5 would have shifted to 4.
        for (i in holidays.indices.reversed()) {
            val holiday = holidays[i] as HomeItem
            // day!! throws if any HomeItem has a null day.
            if (holiday.day!! == 21) items.removeAt(i)
        }
        // No copy is made, so the removals above change the caller's list too.
        @Suppress("UNCHECKED_CAST")
        this.items = items as ArrayList<Any>
    }


    override fun getItemCount(): Int {
        // With 4 items, position 9 shows item 9 % 4 = 1. An empty list in mode 0 would make that
        // modulo throw ArithmeticException.
        return if (mode == 0) Int.MAX_VALUE
        else
            items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Mode 0 falls back to the default view type, so every carousel card shares one layout.
        return if (mode == 1) (items[position] as ExpandableGroupItem).level
        else super.getItemViewType(position)
    }

    override fun getItemId(position: Int): Long {
        // The id is the position, so a row's id changes whenever rows are inserted or removed
        // above it.
        return if (mode == 1) position.toLong()
        else
            super.getItemId(position)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (mode == 0) {
            // Looks up each child view by hand and fails with the id of the first one missing
            val view = c_2.g(group, R.layout.item_module_on_boarding, group, false)
            // missingId is moved on before each lookup. If the icon lookup returns null, missingId
            // already holds R.id.icon when control falls through to the throw.
            var missingId = R.id.color
            val colorView = ViewFinder.findChildView(R.id.color, view) as RelativeLayout?
            if (colorView != null) {
                missingId = com.selsavel.android.muslimandquranpro.R.id.icon
                val iconView = ViewFinder.findChildView(com.selsavel.android.muslimandquranpro.R.id.icon, view) as ImageView?
                if (iconView != null) {
                    missingId = R.id.tv_subtitle
                    val subtitleView = ViewFinder.findChildView(R.id.tv_subtitle, view) as TextView?
                    if (subtitleView != null) {
                        missingId = R.id.tv_title
                        val titleView = ViewFinder.findChildView(R.id.tv_title, view) as TextView?
                        if (titleView != null) {
                            return ItemViewHolder(
                                CurrencyItemBinding(
                                    view as RelativeLayout,
                                    colorView,
                                    iconView,
                                    subtitleView,
                                    titleView
                                )
                            )
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        } else
            when (viewType) {
                // Level 0 gets the parent layout, level 1 the child layout, and any other level
                // the sub-child layout.
                0 -> {
                    val itemView = LayoutInflater.from(group.context)
                        .inflate(R.layout.item_prayer_stats_parent, group, false)
                    DownloadItemWithRootHolder(itemView)
                }

                1 -> {
                    val itemView = LayoutInflater.from(group.context)
                        .inflate(R.layout.item_prayer_stats_child, group, false)
                    DownloadItemHolder(itemView)
                }

                else -> {
                    val itemView = LayoutInflater.from(group.context)
                        .inflate(R.layout.item_prayer_stats_sub_child, group, false)
                    TitleCountHolder(itemView)
                }
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mode == 0) {
            val binding = (holder as ItemViewHolder).item
            val item = items[position % items.size] as HomeItem
            // HomeItem fields are read as other values here: year is passed as a color int for the
            // tint, and month as a drawable resource id for the icon.
            binding.color.setBackgroundTintList(ColorStateList.valueOf(item.year))
            binding.tvTitle.text = item.label
            binding.tvSubtitle.text = item.secondaryLabel
            binding.icon.setImageResource(item.month)
        } else {
            // The casts below rely on item.level matching the viewType used in onCreateViewHolder.
            val item: ExpandableGroupItem = items[position] as ExpandableGroupItem
            when (item.level) {
                0 -> {
                    val itemViewHolder = holder as DownloadItemWithRootHolder
                    val imageView: View? = itemViewHolder.downIconView
                    itemViewHolder.titleView?.text = item.title
                    itemViewHolder.countView?.text = item.count.toString()
                    // Recycled holders keep their old rotation, so both states are set explicitly:
                    // 180 for an expanded group and 0 otherwise.
                    if (item.expanded) imageView?.setRotation(180f)
                    else imageView?.setRotation(0f)
                    // Level 0 rows pass the group item with code 3. Level 1 rows below pass their
                    // first child with code 4.
                    itemViewHolder.rootView?.setOnClickListener(
                        WelverexDuaClickListener2(
                            this,
                            item,
                            position,
                            3
                        )
                    )
                }

                1 -> {
                    val itemViewHolder = holder as DownloadItemHolder
                    val imageView: ImageView? = itemViewHolder.downIconView
                    val childItem: ExpandableChildItem =
                        item.children.first() as ExpandableChildItem
                    itemViewHolder.titleView?.text = childItem.title
                    itemViewHolder.countView?.text = childItem.count.toString()
                    // A child with no children of its own hides the arrow with INVISIBLE, which
                    // still keeps the arrow's space in the layout.
                    if (childItem.children.size == 0) imageView?.setVisibility(View.INVISIBLE)
                    else {
                        imageView?.setVisibility(View.VISIBLE)
                        if (childItem.expanded) imageView?.setRotation(180f)
                        else imageView?.setRotation(0f)
                    }
                    itemViewHolder.rootView?.setOnClickListener(
                        WelverexDuaClickListener2(
                            this,
                            childItem,
                            position,
                            4
                        )
                    )
                }

                else -> {
                    // The deepest rows get no arrow and no click listener.
                    val itemViewHolder = holder as TitleCountHolder
                    val childItem = item.children.first() as ExpandableChildItem
                    itemViewHolder.titleView?.text = childItem.title
                    itemViewHolder.countView?.text = childItem.count.toString()
                }
            }
        }
    }
}
