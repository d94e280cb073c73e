/*
 * Mirrors Medium's five JSON keys and types for another font entry.
 */
package font

import com.google.gson.annotations.SerializedName as b_2

/**
 * b_2 targets backing fields, which Gson reads instead of properties.
 */
data class Regular(
    @field:b_2("display name")
    var displayName: String,
    @field:b_2("font name")
    var fontName: String,
    @field:b_2("extension")
    var extension: String,
    @field:b_2("local")
    var isLocal: Boolean,
    @field:b_2("downloaded")
    var isDownloaded: Boolean
)
