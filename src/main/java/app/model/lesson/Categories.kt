/*
 * Gson-mapped lesson category holding name, description and details text, image references for
 * content, description and mouth position, and audio.
 */
package app.model.lesson

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Each JSON key equals its property name, so the annotations keep the mapping if a property is
 * renamed.
 */
data class Categories(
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
    @JsonField("mouthPositionImage")
    var mouthPositionImage: String,
    @JsonField("mouthPositionDescription")
    var mouthPositionDescription: String,
    @JsonField("details")
    var details: String,
    @JsonField("audio")
    var audio: String
)
