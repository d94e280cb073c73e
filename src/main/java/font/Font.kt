/*
 * Describes the single font file of a family, read from JSON by Gson.
 */
package font

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Same fields and keys as Bold, so one JSON shape serves both.
 */
data class Font(

    @field:JsonField("display name")
    var displayName: String ,

    @field:JsonField("font name")
    var fontName: String ,

    @field:JsonField("extension")
    var extension: String ,

    @field:JsonField("local")
    var isLocal: Boolean ,

    @field:JsonField("downloaded")
    var isDownloaded: Boolean
)
