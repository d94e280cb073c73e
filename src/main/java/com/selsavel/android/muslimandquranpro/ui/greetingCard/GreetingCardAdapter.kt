/*
 * Feeds a RecyclerView in one of two fixed modes, chosen by which constructor is used: color
 * swatches built from strings, or GreetingCategory chips. onCreateViewHolder inflates and checks
 * the layout for the current mode and wraps it in a holder, and onBindViewHolder reads that
 * holder's binding. Both methods switch on the viewType property, not on RecyclerView's own view
 * type. During binding, selectedPosition is compared with each holder's adapter position to pick
 * the highlighted look. A tap passes the item's string or id to clickListener without changing the
 * selection, and the adapter issues no notify calls itself.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import kotlin.math.roundToInt
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCategory

import app.quran.ui.QuranFragmentBinding
import app.dao.welverex.ComponentHolder
import app.action.DatabaseAction
import app.bridge.ViewFinder as ViewBindingUtils

/**
 * One adapter with two modes. The primary constructor lists GreetingCategory options (viewType 1).
 * The secondary constructor lists color strings (viewType 0). A tap hands the listener the
 * color string, or the category's id.
 */
class GreetingCardAdapter(
    val items: ArrayList<*>,
    val clickListener: DatabaseAction,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fixed at construction: 1 from the primary constructor, 0 once the secondary body runs. The
     * private setter keeps outside code from switching modes over an existing items list.
     */
    var viewType = 1      // 0 => FontViewHolder, 1 => OptionViewHolder
        private set

    // color list, starting with the given selected position
    constructor(
        selectedPosition: Int,
        data: ArrayList<*>,
        clickListener: DatabaseAction,
    ) : this(data, clickListener) {
        this.viewType = 0
        // The secondary body runs after the primary constructor and all property initializers,
        // including the selectedPosition = 0 below, so this assignment is the value that stays.
        this.selectedPosition = selectedPosition
    }

    /**
     * Index of the highlighted row; left at 0 it marks the first item. Setting it does not redraw
     * rows that are already bound.
     */
    var selectedPosition: Int = 0

    /**
     * Both modes count the same list, so every branch returns items.size.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            1 -> this.items.size
            else -> this.items.size
        }
    }

    /**
     * Casts depend on the mode. Mode 0 expects String items and a FontViewHolder; any other mode
     * expects GreetingCategory items and an OptionViewHolder. A list of the wrong element type
     * throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                with(holder as FontViewHolder) {
                    val item = items[position] as String
                    with(binding) {
                        // "#" and "*" are reserved markers, each showing its own set of views. Any
                        // other string must be a color Color.parseColor accepts, such as
                        // "#RRGGBB", or it throws IllegalArgumentException.
                        when (item) {
                            "#" -> {
                                (searchLayout as ImageView).visibility = View.VISIBLE
                                (recyclerView as View).visibility = View.GONE
                                (noResultView as View).visibility = View.GONE
                                (container as View).visibility = View.GONE
                            }
                            "*" -> {
                                (searchLayout as ImageView).visibility = View.GONE
                                (recyclerView as View).visibility = View.VISIBLE
                                (noResultView as View).visibility = View.VISIBLE
                                (container as View).visibility = View.GONE
                            }
                            else -> {
                                (searchLayout as ImageView).visibility = View.GONE
                                (recyclerView as View).visibility = View.GONE
                                (noResultView as View).visibility = View.GONE
                                (container as View).visibility = View.VISIBLE
                                container.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor(item))
                            }
                        }
                    }
                    // The selection mark appears only on the selected row, and stays hidden there
                    // if that row is the "*" marker. For example, selectedPosition 2 with items[2]
                    // = "#FF0000" shows it on row 2 only. The check uses adapterPosition rather
                    // than the bound position, and the two can differ while updates are pending.
                    if (adapter.selectedPosition == adapterPosition) {
                        if (item == "*") {
                            (binding.components as View).visibility = View.INVISIBLE
                        } else {
                            (binding.components as View).visibility = View.VISIBLE
                        }
                    } else {
                        (binding.components as View).visibility = View.INVISIBLE
                    }

                    (binding.topButton as ConstraintLayout).setOnClickListener {
                        // The raw string goes to the listener, including "#" or "*"; the adapter
                        // does not move selectedPosition itself.
                        adapter.clickListener(
                            item
                        )
                    }
                }
            }
            else -> {
                with(holder as OptionViewHolder) {
                    val item = items[position] as GreetingCategory
                    with(binding) {
                        (tertiary as TextView).text = item.name
                        // The selected category gets the greeting_card_primary fill with white
                        // text. Every other category swaps the two, a light fill with
                        // primary-colored text.
                        if (adapter.selectedPosition == adapterPosition) {
                            (secondary as RelativeLayout).backgroundTintList = ColorStateList.valueOf(
                                context.getColor(R.color.greeting_card_primary)
                            )
                            (tertiary as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                        } else {
                            (secondary as RelativeLayout).backgroundTintList =
                                ColorStateList.valueOf(
                                    Color.parseColor("#F2F2F2")
                                )
                            (tertiary as TextView).setTextColor(context.getColor(R.color.greeting_card_primary))
                        }
                        (secondary as RelativeLayout).setOnClickListener {
                            // Passes the category id, not its position or name.
                            adapter.clickListener(
                                item.id
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The viewType parameter is shadowed by the property, so the layout depends only on the
     * adapter's mode and every holder in one adapter is built the same way.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_greeting_card_color, parent, false
                )
                // thrown for the first required child view the layout lacks
                fun missingView(id: Int) = NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
                // Each required child is looked up by id, and the first one absent aborts
                // inflation with the missing resource name. Casts such as ImageView? also throw if
                // the view found has a different type.
                val color = ViewBindingUtils.findChildViewById(R.id.color, view)
                    ?: throw missingView(R.id.color)
                val colorPicker = ViewBindingUtils.findChildViewById(R.id.colorPicker, view) as ImageView?
                    ?: throw missingView(R.id.colorPicker)
                val diagonal = ViewBindingUtils.findChildViewById(R.id.diagonal, view)
                    ?: throw missingView(R.id.diagonal)
                val noneStroke = ViewBindingUtils.findChildViewById(R.id.noneStroke, view)
                    ?: throw missingView(R.id.noneStroke)
                // The inflated root itself must be a ConstraintLayout, or the cast throws.
                val layout = view as ConstraintLayout
                val stroke = ViewBindingUtils.findChildViewById(R.id.stroke, view)
                    ?: throw missingView(R.id.stroke)
                val binding =
                    QuranFragmentBinding(color, colorPicker, diagonal, noneStroke, layout, stroke)
                // The holder is built first so its binding views can be resized below before it is
                // returned.
                val size =
                    FontViewHolder(
                        this, binding
                    )

                val displayMetrics = parent.context.resources.displayMetrics
                val screenWidth = displayMetrics.widthPixels
                // The item edge scales with screen width, e.g. 1080 px wide gives 1080 ×
                // 0.11733333 ≈ 126.7, then rounded to whole pixels.
                val sizeOfItem = screenWidth * .11733333f
                with(size) {
                    // These two views get the same square edge. RelativeLayout.LayoutParams
                    // replaces whatever params the layout file gave them.
                    with(binding.components as View) {
                        layoutParams = RelativeLayout.LayoutParams(
                            sizeOfItem.roundToInt(), sizeOfItem.roundToInt()
                        )
                    }
                    with(binding.recyclerView as View) {
                        layoutParams = RelativeLayout.LayoutParams(
                            sizeOfItem.roundToInt(), sizeOfItem.roundToInt()
                        )
                    }
                }
                size
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_greeting_card_shape_category, parent, false
                )
                // The root must be a RelativeLayout; it fills two binding slots with the same
                // view.
                val layout = view as RelativeLayout
                val name = ViewBindingUtils.findChildViewById(R.id.name, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.name)
                    )
                val binding = ComponentHolder(layout, layout, name)
                OptionViewHolder(
                    this, binding, parent.context
                )
            }
        }
    }

}
