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
     * Only three entries, so any index used here must stay below 3.
     */
    val colors = CollectionUtils.toList(arrayOf("#9753f2",  "#4367fd", "#29abd4"))

    val binding: FontDownloader = binding

}
