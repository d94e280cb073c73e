/*
 * Holds one category as read from JSON by Gson; each property is mapped to a key of the same name,
 * and elements keeps a list of ints.
 */
package app.category

import com.google.gson.annotations.SerializedName

data class Category constructor(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("contentImage")
    var contentImage: String,
    @SerializedName("descriptionImage")
    var descriptionImage: String,
    @SerializedName("elements")
    var elements: ArrayList<Int> = ArrayList()
) {
    /**
     * The text starts with the name Categories rather than the class name Category.
     */
    override fun toString(): String =
        "Categories(id=$id, name=$name, description=$description, contentImage=$contentImage, descriptionImage=$descriptionImage, elements=$elements)"
}
