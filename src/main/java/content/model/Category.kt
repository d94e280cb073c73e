/*
 * Holds one content category read from JSON, each property bound to the key in its SerializedName
 * annotation, with elements carrying a list of integer ids.
 */
package content.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * If Gson creates this without calling the constructor, the empty-list default is not applied.
 */
data class Category(
    @field:JsonField("id")
    var id: Int,

    @field:JsonField("name")
    var name: String,

    @field:JsonField("description")
    var description: String,

    @field:JsonField("contentImage")
    var contentImage: String,

    @field:JsonField("descriptionImage")
    var descriptionImage: String,

    @field:JsonField("elements")
    var elements: ArrayList<Int> = arrayListOf(),

    @field:JsonField("backgroundColor")
    var backgroundColor: String,

    @field:JsonField("textColor")
    var textColor: String
)
