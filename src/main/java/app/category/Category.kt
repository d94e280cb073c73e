package app.category

import app.json.JsonField

/**
 * elements defaults to an empty list when the constructor is not given one.
 */
data class Category constructor(
    @JsonField("id")
    var id: Int,
    @JsonField("name")
    var name: String,
    @JsonField("description")
    var description: String,
    @JsonField("contentImage")
    var contentImage: String,
    @JsonField("descriptionImage")
    var descriptionImage: String,
    @JsonField("elements")
    var elements: ArrayList<Int> = ArrayList()
) {
    /**
     * The label written here is "Categories", not the class name.
     */
    override fun toString(): String =
        "Categories(id=$id, name=$name, description=$description, contentImage=$contentImage, descriptionImage=$descriptionImage, elements=$elements)"
}
