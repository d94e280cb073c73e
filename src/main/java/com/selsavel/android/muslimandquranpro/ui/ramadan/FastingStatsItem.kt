/*
 * Holds one statistic row's label and a mutable count starting at ZERO_VALUE.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan

data class FastingStatsItem(
    val title: String,
    var count: Int = FastingTrackerStatsActivity.ZERO_VALUE
)
