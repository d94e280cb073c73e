/*
 * Wraps a card row that hosts a nested RecyclerView. Four child views get HomeActionClickListener
 * instances tagged 0 to 3 that refer back to this holder. The nested list gets
 * HomeCardsAdapter.CenterScrollLayoutManager built from the controller and a HomeAdapter filled
 * with the controller's listModel.
 */
package com.selsavel.android.muslimandquranpro.ui.home

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.SharedViewBinding
import app.bridge.HomeBackStackEntry

class HomeCardsViewHolder(
        @JvmField val homeFragment: CardsController, @JvmField val binding: SharedViewBinding
    ) : RecyclerView.ViewHolder(binding.a as ConstraintLayout) {
    @JvmField
    val cardsAdapter = HomeAdapter()

    init {
        binding.run {
            (b as LinearLayout).setOnClickListener(HomeActionClickListener(this@HomeCardsViewHolder, 0))
            (c as ImageView).setOnClickListener(HomeActionClickListener(this@HomeCardsViewHolder, 1))
            (h as TextView).setOnClickListener(HomeActionClickListener(this@HomeCardsViewHolder, 2))
            (f as ImageView).setOnClickListener(HomeActionClickListener(this@HomeCardsViewHolder, 3))
            val cardsRecycler = d as RecyclerView
            cardsRecycler.layoutManager = HomeCardsAdapter.CenterScrollLayoutManager(homeFragment)
            cardsRecycler.adapter = cardsAdapter
            // items must be assigned to the adapter before the data copy and refresh below.
            cardsAdapter.items = HomeBackStackEntry(this@HomeCardsViewHolder, 10)
            // The contents are a copy of listModel taken when the holder is created, so later
            // changes to listModel do not show here.
            with(cardsAdapter.data as ArrayList<Any?>) {
                clear()
                addAll(homeFragment.listModel)
                cardsAdapter.notifyDataSetChanged()
            }
        }
    }
}
