/*
 * Holds one tajweed intro entry with optional image and description.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

data class TajweedIntroItem(
    val contentImage: String?,
    val title: String,
    val desc: String?,
    val number: Int,
    val type: Int
)
