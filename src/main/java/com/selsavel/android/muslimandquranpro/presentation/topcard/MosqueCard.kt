/*
 * Top card showing a mosque image; TopCardViewModel rebuilds the card at nextUpdateTime when it is
 * set.
 */
package com.selsavel.android.muslimandquranpro.presentation.topcard

import java.io.File

data class MosqueCard(
    val imagePath: String,
    val imageFile: File?,
    val isFromAssets: Boolean,
    val textColor: Int,
    val bgColor: Int,
    @JvmField
    val nextUpdateTime: Long?
) : TopCardItem()
