/*
 * Binds one of two lists to a RecyclerView, with the mode fixed by the constructor's viewType:
 * practice-guide rows from PracticeGuideItem, or history rows from TasbeehSession. In guide mode
 * each item's type goes through getItemViewType into onCreateViewHolder, which picks a title or
 * numbered layout, and onBindViewHolder casts the holder to match. History rows are wrapped in a
 * binding and filled from session counts and timestamps.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.HistoryViewHolder
import app.binding.ArticleVideoBinding as ItemTasbeehHistoryBinding
import app.settings.TasbeehSession
import app.bridge.ViewFinder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// viewType 0 shows the tajweed practice guide, any other value the tasbeeh history.
class TajweedListAdapter(
    private val context: Context,
    @JvmField
    var items: ArrayList<out Any?>?,
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        if (viewType == 1) {
            // Mode 1 replaces the list with a copy, so later changes to the caller's list don't
            // reach this adapter; a null list throws here.
            items = ArrayList(items!!)
        }
    }

    override fun getItemViewType(position: Int): Int {
        when (viewType) {
            0 -> {
                // Guide mode assumes every entry is a PracticeGuideItem; type 0 gets the title
                // layout and any other value the numbered layout.
                val item = items!![position] as PracticeGuideItem
                return item.type
            }
        }
        // Other modes get the default view type 0, so they have a single row kind.
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            // Guide mode needs a non-null list, while other modes count null as empty.
            0 -> items!!.size
            else -> items?.size ?: 0
        }
    }

    override fun getItemId(position: Int): Long {
        return when (viewType) {
            // Guide rows use their position as a stable id; other modes keep the default no-id
            // value.
            0 -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                // This is the row type from getItemViewType, not the adapter mode held in
                // this.viewType.
                if (viewType == 0) {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_tajweed_practice_guide_parent, parent, false)
                    TajweedTitleViewHolder2(view)
                } else {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_tajweed_practice_guide_child, parent, false)
                    TajweedNumberedViewHolder(view)
                }
            }

            else -> {
                val view = com.google.android.gms.internal.ads.c_2.g(
                    parent,
                    R.layout.item_tasbeeh_history,
                    parent,
                    false
                )
                val layout = view as ConstraintLayout
                // missingId holds the view about to be checked, so the exception names the first
                // of tv_time, tv_time_period and tv_total_counted that is absent; tv_time_period
                // is checked but never kept.
                var missingId = R.id.tv_time
                val tvTime = ViewFinder.findChildViewById(R.id.tv_time, view) as TextView?
                if (tvTime != null) {
                    missingId = R.id.tv_time_period
                    if (ViewFinder.findChildViewById(R.id.tv_time_period, view) as TextView? != null) {
                        missingId = R.id.tv_total_counted
                        val tvTotalCounted =
                            ViewFinder.findChildViewById(R.id.tv_total_counted, view) as TextView?
                        if (tvTotalCounted != null) {
                            val binding = ItemTasbeehHistoryBinding(layout, layout, tvTime, tvTotalCounted)
                            return HistoryViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val item = items!![position] as PracticeGuideItem
                val type = item.type
                val title = item.title

                // Must match the split in onCreateViewHolder: a type-0 row was given a
                // TajweedTitleViewHolder2 and any other type a TajweedNumberedViewHolder.
                if (type == 0) {
                    (holder as TajweedTitleViewHolder2).titleView?.text = title
                } else {
                    (holder as TajweedNumberedViewHolder).textView?.text = title
                    holder.numberView?.text = item.number.toString()
                }
            }

            else -> {
                val historyViewHolder = holder as HistoryViewHolder
                val tasbeehSession = items!![position] as TasbeehSession
                val timePeriod = context.getString(
                    R.string.recited_times,
                    tasbeehSession.totalCounted
                )
                (historyViewHolder.binding.articleList as TextView).text = timePeriod

                val sdfInputs = SimpleDateFormat("dd LLLL yyyy, h:mm a", Locale.US)
                // Timestamps are read as epoch milliseconds and shown in the default time zone;
                // the start shows the full date, the end only the time, so a session that crosses
                // midnight shows no end date.
                val startTime = sdfInputs.format(Date(tasbeehSession.startTime.toLong()))
                val sdfOutputs = SimpleDateFormat("h:mm a", Locale.US)
                val endTime = sdfOutputs.format(Date(tasbeehSession.endTime.toLong()))
                (historyViewHolder.binding.moreIcon as TextView).text = "$startTime - $endTime"
            }
        }
    }
}
