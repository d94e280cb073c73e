/*
 * Holds one intro category entry: image, title, description and type.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

data class IntroCategoryItem(
    val id: Int,
    val contentImage: String,
    val title: String,
    val desc: String,
    val descImage: String,
    val type: Int
)
