/*
 * Groups one named font family's face variants; each stays null when its JSON key is missing.
 */
package font

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The variant keys are capitalised, unlike the field names.
 */
data class Fonts(

    @field:JsonField("name")
    var name: String ,

    @field:JsonField("Medium")
    var medium: Medium? = null,

    @field:JsonField("Bold")
    var bold: Bold? = null ,

    @field:JsonField("Italic")
    var italic: Italic? =null ,

    @field:JsonField("Regular")
    var regular: Regular? =null ,

    @field:JsonField("font")
    var font: Font? =null

)
