/*
 * One RecyclerView adapter serves six unrelated lists: font collections (0), snooze durations (1),
 * text options (2), tajweed categories (3), city prayer times (4) and years (any other value).
 * Each secondary constructor fixes viewType and fills the untyped fields items, host, payload and
 * selectedPosition, whose meaning depends on the mode. getItemCount, onCreateViewHolder and
 * onBindViewHolder each switch on viewType and cast those fields back, so data of the wrong type
 * fails with a ClassCastException when bound. Holders keep a reference to the adapter and read
 * selectedPosition and host while binding. setSelectedPosition therefore restyles every row
 * through a full rebind.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.applovin.impl.pa_2
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.IslamicCalendarActivity
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationActivity
import com.selsavel.android.muslimandquranpro.ui.prayer.GreetingCardViewHolder
import com.selsavel.android.muslimandquranpro.ui.prayer.OptionCardViewHolder
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedGreetingCardViewHolder
import com.selsavel.android.muslimandquranpro.util.YearView
import app.ui.GreetingCardViewHolder as CityPrayerViewHolder
import app.ui.GeoLocation
import app.calendar.YearViewHolder
import app.obbetro.DispatchHolder
import app.category.Category
import app.bridge.ActivityBinding
import app.bridge.ViewFinder as ViewLookup
import summary.CategorySummaryBinding
import font.FontsCollection as FontCollection

/**
 * The primary constructor is private, so only the secondary constructors below choose viewType,
 * and each mode gets the fields its branches expect.
 */
class MultiViewTypeAdapter private constructor(@JvmField val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * In modes 0 to 3 this is the index of the highlighted row. In mode 4 it is a repeat count,
     * and in mode 5 it is the selected year value, compared with item values and not with
     * positions.
     */
    @JvmField
    var selectedPosition = 0
    /**
     * In mode 4 this holds the prayer name array, while in the other modes it holds the list of
     * rows.
     */
    @JvmField
    var items: Any? = null
    /**
     * In modes 0 and 1 the callback and the activity are stored here. In mode 4 the city list is
     * stored here, and in mode 5 the calendar activity.
     */
    @JvmField
    var host: Any? = null
    /** View 3: the makharij screen that a tapped category goes back to; view 5: the calendar screen. */
    @JvmField
    var payload: Any? = null


    //view 0 lists font collections
    constructor(items: ArrayList<*>, callback: GreetingCardTextCallback) : this(0) {
        this.items = items
        this.host = callback
    }

    //view 1 lists snooze durations
    constructor(activity: FragmentActivity) : this(1) {
        // Mode 1 keeps no list, because its row count is fixed. The activity is kept so that
        // binding can cast host to Context to load plural strings.
        this.host = activity
    }

    //view 2 lists text options
    constructor(items: ArrayList<*>) : this(2) {
        this.items = items
    }

    //view 4 shows city prayer times; the cities repeat selectedPosition times
    @SuppressLint("NotifyDataSetChanged")
    constructor(callback: LocationActivity, items: ArrayList<*>) : this(4) {
        // Here items and host are swapped compared with the other modes. With 3 cities,
        // getItemCount returns 3 × 1000 = 3000 rows, and binding wraps positions with modulo, so
        // the list appears to repeat.
        this.selectedPosition = 1000
        this.items = callback.resources.getStringArray(R.array._5_prayer_names)
        this.host = items
    }

    //view 3 lists tajweed categories
    constructor() : this(3)

    //view 5 refers to year picker
    @SuppressLint("NotifyDataSetChanged")
    constructor(callback: IslamicCalendarActivity, selectedYear: Int, items: ArrayList<*>) : this(5) {
        // The calendar activity is stored as both host and payload, and the year list goes in
        // items.
        this.host = callback
        this.payload = callback
        this.selectedPosition = selectedYear
        this.items = items
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        // notifyDataSetChanged rebinds every visible row, so the old and the new selection both
        // redraw without tracking the previous index.
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    /** The option rows' name for it (OptionCardViewHolder). */
    fun selectPosition(position: Int) = setSelectedPosition(position)

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> {
                (items as ArrayList<FontCollection>?)!!.size
            }

            1 -> {
                // The count is fixed: row 0 disables snooze and rows 1 to 15 stand for that many
                // minutes.
                16
            }

            2 -> {
                (items as ArrayList<*>).size
            }

            3 -> {
                (items as ArrayList<*>?)?.size ?: 0
            }

            4 -> {
                (host as List<*>).size * selectedPosition
            }

            else -> {
                (items as ArrayList<*>?)?.size ?: 0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val viewHolder = holder as TemplateViewHolder
                val item = (items as ArrayList<FontCollection>)[position]
                val binding = viewHolder.binding as ActivityBinding
                binding.nameText.text = item.name
                // The holder's adapterPosition is compared here, not the bound position argument,
                // which is what modes 1 to 3 use.
                if (viewHolder.adapter.selectedPosition == viewHolder.adapterPosition) {
                    binding.itemLayout.backgroundTintList =
                        ColorStateList.valueOf(
                            viewHolder.context.getColor(
                                R.color.greeting_card_primary
                            )
                        )
                    binding.nameText.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    binding.itemLayout.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                    binding.nameText.setTextColor(Color.parseColor("#333333"))
                }
                binding.itemLayout.setOnClickListener(
                    pa_2(binding, viewHolder, viewHolder.adapter, item, 3)
                )
            }

            1 -> {
                val viewHolder = holder as GreetingCardViewHolder
                val dividerView = viewHolder.spacer
                val checkedView = viewHolder.checkedIcon
                val adapter = viewHolder.adapter
                val durationText = viewHolder.titleView
                // Position 0 shows the disable text. Any other position n is passed both as the
                // plural quantity and as the format argument, so position 5 produces the "minute"
                // plural for 5.
                if (position == 0) {
                    durationText.setText(R.string.disable_snooze)
                } else {
                    val text = (adapter.host as Context).resources
                        .getQuantityString(R.plurals.minute, position, position)
                    durationText.text = text
                }
                // INVISIBLE keeps the check icon's space, so the row layout does not shift when
                // the selection moves.
                if (position == adapter.selectedPosition) checkedView.visibility =
                    View.VISIBLE else checkedView.visibility = View.INVISIBLE
                // Only the last of the 16 rows shows the divider.
                if (position == 15) {
                    dividerView.visibility = View.VISIBLE
                } else {
                    dividerView.visibility = View.GONE
                }
            }

            2 -> {
                val viewHolder = holder as OptionCardViewHolder
                val item = (items as ArrayList<*>)[position] as String
                val dividerView = viewHolder.spacer
                val checkedView = viewHolder.checkedIcon
                val titleView = viewHolder.titleView
                titleView.text = item
                val adapter = viewHolder.adapter
                if (position == adapter.selectedPosition) {
                    checkedView.visibility = View.VISIBLE
                } else {
                    checkedView.visibility = View.INVISIBLE
                }
                // The last row is found from the adapter's own items size, so the divider follows
                // the list length.
                if (position == (adapter.items as ArrayList<*>).size - 1) {
                    dividerView.visibility = View.VISIBLE
                } else {
                    dividerView.visibility = View.GONE
                }
            }

            3 -> {
                val viewHolder = holder as TajweedGreetingCardViewHolder
                val item = (items as ArrayList<*>)[position] as Category
                val binding = viewHolder.binding as DispatchHolder
                val title = binding.second as TextView
                val card = binding.first as ConstraintLayout
                title.setText(item.name)
                if (viewHolder.adapter.selectedPosition == position) {
                    card.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#333333"))
                    title.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    card.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#f2f2f2"))
                    title.setTextColor(Color.parseColor("#999999"))
                }
            }

            4 -> {
                val viewHolder = holder as CityPrayerViewHolder
                val cities = host as List<*>
                // The city and the prayer index cycle on their own. With 3 cities, position 7
                // shows city 7 % 3 = 1 and prayer 7 % 5 = 2. Both the names array and each city's
                // entries need at least 5 elements.
                val item = cities[position % cities.size] as GeoLocation
                // This local name shadows the position parameter, so every index after this line
                // is the prayer index from 0 to 4.
                val position = position % 5
                // The city's id is used directly as a drawable resource.
                viewHolder.icon.setImageResource(item.id)
                viewHolder.name.setText(item.cityName)
                viewHolder.prayer.setText(
                    (viewHolder.callback.items as Array<String>).get(position) + ": " + ((item.entries as List<*>).get(
                        position
                    ) as String)
                )
            }

            else -> {
                val viewHolder = holder as YearViewHolder
                val item = (items as ArrayList<Int>)[position]
                val binding = viewHolder.binding as CategorySummaryBinding
                // The year value is compared, not the row index. With selectedYear 1445, only the
                // row whose item is 1445 shows currentYearText.
                if (item == viewHolder.adapter.selectedPosition) {
                    binding.currentYearText.visibility = View.VISIBLE
                } else binding.currentYearText.visibility = View.GONE
                binding.yearText.text = "" + item
                binding.yearView.year = item
            }
        }
    }

    /**
     * The viewType parameter is ignored, and the adapter-wide mode decides the layout, so every
     * row in one adapter has the same kind.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (this.viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_greeting_card_font_collection, parent, false)
                val rootLayout = view as RelativeLayout
                val nameView = ViewLookup.findChild(R.id.name, view) as TextView?
                if (nameView == null) {
                    val missingId: String = view.getResources()
                        .getResourceName(R.id.name)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                val binding = ActivityBinding(rootLayout, rootLayout, nameView)
                val holder = TemplateViewHolder(this, binding, parent.getContext())
                return holder
            }

            // Modes 1 and 2 inflate the same snooze row layout but wrap it in different holder
            // classes.
            1 -> {
                val view =
                    c_2.g(parent, R.layout.item_player_snooze, parent, false)
                holder = GreetingCardViewHolder(
                    this,
                    view
                )
                return holder
            }

            2 -> {
                val view =
                    c_2.g(parent, R.layout.item_player_snooze, parent, false)
                holder = OptionCardViewHolder(
                    this,
                    view
                )
                return holder
            }

            3 -> {
                val view =
                    c_2.g(
                        parent,
                        R.layout.item_tajweed_makharij_category,
                        parent,
                        false
                    )
                val textView = ViewLookup.findChild(R.id.tvTitle, view) as TextView?
                if (textView == null) {
                    val missingId: String = view.getResources()
                        .getResourceName(R.id.tvTitle)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                val rootView = view as ConstraintLayout
                val b = DispatchHolder(
                    4,
                    rootView, textView
                )
                holder = TajweedGreetingCardViewHolder(
                    this,
                    b
                )
                return holder
            }

            4 -> {
                val view =
                    c_2.g(parent, R.layout.item_city_prayer_time, parent, false)
                holder =
                    CityPrayerViewHolder(
                        this,
                        view
                    )
                return holder
            }

            else -> {
                val view =
                    c_2.g(parent, R.layout.item_year, parent, false)
                val linearLayout = ViewLookup.findChild(R.id.header, view) as RelativeLayout?
                if (linearLayout == null) {
                    val missingId: String = view.getResources()
                        .getResourceName(R.id.header)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                // id always holds the last lookup tried. When a nested lookup fails, the throw
                // below names exactly the view that was missing.
                var id = R.id.tv_current_year
                val tvCurrentYear = ViewLookup.findChild(id, view) as TextView?
                if (tvCurrentYear != null) {
                    id = R.id.tv_year
                    val tvYear = ViewLookup.findChild(id, view) as TextView?
                    if (tvYear != null) {
                        id = R.id.year_view1
                        val yearView = ViewLookup.findChild(id, view) as YearView?
                        if (yearView != null) {
                            val rootView = view as RelativeLayout
                            val d = CategorySummaryBinding(
                                rootView,
                                tvCurrentYear,
                                tvYear, yearView
                            )
                            holder = YearViewHolder(
                                this,
                                d
                            )
                            return holder
                        }
                    }
                }
                // This line is reached only when tv_current_year, tv_year or year_view1 is
                // missing, because header was checked above.
                val missingId = view.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        }
    }
}
