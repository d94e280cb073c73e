package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.graphics.BitmapFactory
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.DatabaseAction
import app.media.FontDownloader
import app.prayer.state.CollectionUtils

class TajweedCardAdapter(
    val options: BitmapFactory.Options,
    binding: FontDownloader,
    clickListener: TajweedIntroSheetCallback

) : RecyclerView.ViewHolder(binding.rootLayout as ConstraintLayout) {

    /**
     * Takes the intro sheet's callback but stores it as a DatabaseAction.
     */
    val clickListener: DatabaseAction = clickListener

    /**
     * One tint for each intro card: the rule of noon's intro sheet lists four categories.
     */
    val colors = CollectionUtils.toList(arrayOf("#9753f2",  "#4367fd", "#29abd4", "#f2994a"))

    val binding: FontDownloader = binding

}
