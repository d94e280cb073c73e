/*
 * Feeds a RecyclerView in one of two modes that are fixed when the adapter is built. The
 * no-argument constructor gives mode 0, which shows daily Ramadan timing rows from a list of
 * RamadanTiming objects. The activity constructor gives mode 1, which shows label-and-count rows
 * from FastingStatsItem objects. Every callback switches on type, so items must hold the element
 * class that matches the mode or the casts in onBindViewHolder fail. onCreateViewHolder builds the
 * holder for the mode, onBindViewHolder fills it and stripes rows white and off-white by position,
 * and in mode 0 items may stay null until it is assigned.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.c_2
import com.google.android.play.core.assetpacks.z1_2
import com.selsavel.android.muslimandquranpro.R
import recycler.RecyclerViewUtils as InputUtils
import recycler.RecyclerViewUtils
import app.bridge.ViewFinder
import java.util.Locale

class FastingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Display mode, 0 for timing rows and 1 for stats rows; only the constructors set it, so the
     * viewType that RecyclerView passes is never consulted.
     */
    val type: Int
    /**
     * Backing list, read with items!! in onBindViewHolder, so it must be non-null before any row
     * is bound.
     */
    @JvmField
    var items: ArrayList<*>? = null

    /**
     * Mode 0 starts with no list, and getItemCount reports 0 until items is assigned.
     */
    constructor() : super() {
        this.type = 0
    }

    /**
     * Mode 1 starts with the stats list ready to bind.
     */
    constructor(activity: FastingTrackerStatsActivity, items: ArrayList<*>) : super() {
        this.type = 1
        this.items = items
    }

    override fun getItemCount(): Int {
        // Mode 0 tolerates a null list; mode 1 relies on the list given to its constructor.
        return when (this.type) {
            0 -> items?.size ?: 0
            else -> items!!.size
        }
    }

    override fun getItemId(position: Int): Long {
        // In mode 1 the position itself is the row id, so the first stats row has id 0.
        when (this.type) {
            1 -> {
                return position.toLong()
            }
            else -> {
                return super.getItemId(position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.type) {
            0 -> {
                val item = items!![position] as RamadanTiming
                holder as RamadanDayViewHolder
                val binding = holder.binding
                val layoutMain = binding.b as LinearLayout
                val tvNumber = binding.f as TextView
                val tvDate = binding.c as TextView
                val tvDay = binding.d as TextView
                val tvSuhoor = binding.g as TextView
                val tvIftar = binding.e as TextView
                val view1 = binding.h as View
                val view2 = binding.i as View
                val view3 = binding.j as View

                // Row numbers are one-based and zero-padded to two digits, e.g. position 4 shows
                // "05".
                tvNumber.text = String.format("%02d", position + 1)
                tvDate.text = item.date
                tvDay.text = item.day
                // Times are lowercased in the device locale, so a value such as "4:30 AM" shows as
                // "4:30 am".
                tvSuhoor.text = item.suhoor.lowercase(Locale.getDefault())
                tvIftar.text = item.iftar.lowercase(Locale.getDefault())

                // Every bind resets the row to the non-today look, because holders are recycled
                // and a row that last showed today would otherwise keep its markers and white
                // text.
                view1.visibility = View.INVISIBLE
                view2.visibility = View.INVISIBLE
                view3.visibility = View.INVISIBLE

                tvNumber.setTextColor(Color.parseColor("#1a1a1a"))
                tvDate.setTextColor(Color.parseColor("#1a1a1a"))
                tvDay.setTextColor(Color.parseColor("#1a1a1a"))
                tvSuhoor.setTextColor(Color.parseColor("#1a1a1a"))
                tvIftar.setTextColor(Color.parseColor("#1a1a1a"))

                // Today's row shows the three marker views, white text and a solid tint, and skips
                // the striping.
                if (item.today) {
                    view1.visibility = View.VISIBLE
                    view2.visibility = View.VISIBLE
                    view3.visibility = View.VISIBLE

                    tvNumber.setTextColor(Color.parseColor("#ffffff"))
                    tvDate.setTextColor(Color.parseColor("#ffffff"))
                    tvDay.setTextColor(Color.parseColor("#ffffff"))
                    tvSuhoor.setTextColor(Color.parseColor("#ffffff"))
                    tvIftar.setTextColor(Color.parseColor("#ffffff"))

                    layoutMain.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#617d89"))
                } else {
                    // Other rows alternate by position: even positions (0, 2, ...) are white and
                    // odd ones off-white.
                    if (position % 2 == 0) {
                        RecyclerViewUtils.tintBackground("#ffffff", layoutMain)
                    } else {
                        RecyclerViewUtils.tintBackground("#fafafa", layoutMain)
                    }
                }
            }
            else -> {
                val item = items!![position] as FastingStatsItem

                // The holder is cast to the type onCreateViewHolder makes in this mode; its views
                // are nullable, so each write is guarded.
                holder as RamadanHeaderViewHolder
                val layoutMain = holder.rootLayout
                holder.titleText?.text = item.title
                holder.countText?.text = item.count.toString()

                // Same striping as mode 0 with the test inverted: odd positions off-white, even
                // ones white.
                if (position % 2 != 0) {
                    if (layoutMain != null) {
                        InputUtils.setBackgroundTint(layoutMain, "#FAFAFA")
                    }
                } else if (layoutMain != null) {
                    InputUtils.setBackgroundTint(layoutMain, "#FFFFFF")
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The layout is chosen by the mode, not by viewType.
        when (this.type) {
            0 -> {
                val view = c_2.g(parent, R.layout.item_ramadan_timings, parent, false)
                // Look up the required views; a missing one is reported by its resource name
                val layoutMain = ViewFinder.findChildViewById(R.id.layout_main, view) as LinearLayout?
                    ?: throw missingView(view, R.id.layout_main)
                val tvDate = ViewFinder.findChildViewById(R.id.tv_date, view) as TextView?
                    ?: throw missingView(view, R.id.tv_date)
                val tvDay = ViewFinder.findChildViewById(R.id.tv_day, view) as TextView?
                    ?: throw missingView(view, R.id.tv_day)
                val tvIftar = ViewFinder.findChildViewById(R.id.tv_iftar, view) as TextView?
                    ?: throw missingView(view, R.id.tv_iftar)
                val tvNumber = ViewFinder.findChildViewById(R.id.tv_number, view) as TextView?
                    ?: throw missingView(view, R.id.tv_number)
                val tvSuhoor = ViewFinder.findChildViewById(R.id.tv_suhoor, view) as TextView?
                    ?: throw missingView(view, R.id.tv_suhoor)
                val view1 = ViewFinder.findChildViewById(R.id.view1, view)
                    ?: throw missingView(view, R.id.view1)
                val view2 = ViewFinder.findChildViewById(R.id.view2, view)
                    ?: throw missingView(view, R.id.view2)
                val view3 = ViewFinder.findChildViewById(R.id.view3, view)
                    ?: throw missingView(view, R.id.view3)
                // All nine child views must exist before the holder is built, and the inflated
                // root must be a RelativeLayout or the cast throws.
                val binding = z1_2(
                    view as RelativeLayout,
                    layoutMain, tvDate, tvDay, tvIftar, tvNumber, tvSuhoor,
                    view1, view2, view3
                )
                return RamadanDayViewHolder(binding)
            }
            else -> {
                // Inflated with attachToRoot false so that RecyclerView can attach the row itself.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_fasting_stats, parent,
                    false
                )
                return RamadanHeaderViewHolder(view)
            }
        }
    }

    /**
     * Builds the error for a missing child, naming it through getResourceName, which returns the
     * full package:type/entry form of the id.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
