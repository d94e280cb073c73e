/*
 * Wraps a second kind of card row that hosts a nested RecyclerView, following the same steps as
 * HomeCardsViewHolder. Header, icon, title and end icon get ShareCardClickListener2 instances
 * tagged 0 to 3 that refer back to this holder. The nested list gets
 * HomeCardsAdapter.CenterScrollLayoutManager and a HomeAdapter filled from the controller's
 * listModel.
 */
package com.selsavel.android.muslimandquranpro.ui.home

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bridge.CallbackHolder
import app.names.ActivityCategoryBinding

class SecondaryCardsViewHolder(@JvmField val homeFragment: CardsController, @JvmField val binding: ActivityCategoryBinding) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    @JvmField
    val cardsAdapter = HomeAdapter()

    init {
        binding.run {
            (headerLayout as LinearLayout).setOnClickListener(ShareCardClickListener2(this@SecondaryCardsViewHolder, 0))
            (iconView as ImageView).setOnClickListener(ShareCardClickListener2(this@SecondaryCardsViewHolder, 1))
            (titleView as TextView).setOnClickListener(ShareCardClickListener2(this@SecondaryCardsViewHolder, 2))
            (endIcon as ImageView).setOnClickListener(ShareCardClickListener2(this@SecondaryCardsViewHolder, 3))
            val cardsRecycler = recyclerView as RecyclerView
            cardsRecycler.layoutManager = HomeCardsAdapter.CenterScrollLayoutManager(homeFragment)
            cardsRecycler.adapter = cardsAdapter
            // Here the adapter's items is a CallbackHolder pairing this holder with 5, where
            // HomeCardsViewHolder uses a HomeBackStackEntry with 10.
            cardsAdapter.items = CallbackHolder(this@SecondaryCardsViewHolder, 5)
            // The list is a copy of listModel taken when the holder is created; later changes to
            // listModel are not picked up.
            with(cardsAdapter.data as ArrayList<Any?>) {
                clear()
                addAll(homeFragment.listModel)
                cardsAdapter.notifyDataSetChanged()
            }
        }
    }
}
