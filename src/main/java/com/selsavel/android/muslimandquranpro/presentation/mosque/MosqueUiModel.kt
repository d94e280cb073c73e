/*
 * Bundles a mosque, an optional image file and a from-assets flag for the mosque screen.
 */
package com.selsavel.android.muslimandquranpro.presentation.mosque

import com.selsavel.android.muslimandquranpro.ui.home.LocationData
import java.io.File

data class MosqueUiModel(
    val mosque: LocationData,
    val imageFile: File?,
    val isFromAssets: Boolean
)
