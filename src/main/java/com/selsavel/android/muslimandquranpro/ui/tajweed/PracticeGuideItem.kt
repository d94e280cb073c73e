/*
 * Holds one practice-guide row; TajweedListAdapter treats type 0 as a title.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

data class PracticeGuideItem(
    val title: String?,
    val number: Int,
    val type: Int
)
