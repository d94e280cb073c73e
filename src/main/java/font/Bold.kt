/*
 * Describes one bold font face, read from JSON by Gson under keys that contain spaces.
 */
package font

import com.google.gson.annotations.SerializedName as JsonField

data class Bold(

    @field:JsonField("display name")
    var displayName: String,

    @field:JsonField("font name")
    var fontName: String,

    @field:JsonField("extension")
    var extension: String,

    @field:JsonField("local")
    var isLocal: Boolean,

    @field:JsonField("downloaded")
    var isDownloaded: Boolean
)
