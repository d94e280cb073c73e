/*
 * Describes the italic face of a font family, with the same keys as Bold and Font.
 */
package font

import com.google.gson.annotations.SerializedName as JsonField

data class Italic(

    @field:JsonField("display name")
    var displayName : String ,

    @field:JsonField("font name")
    var fontName : String ,

    @field:JsonField("extension")
    var extension : String ,

    @field:JsonField("local")
    var isLocal :  Boolean ,

    @field:JsonField("downloaded")
    var isDownloaded :  Boolean

)
