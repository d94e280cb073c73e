package app.model.lesson

import com.google.gson.annotations.SerializedName

/**
 * No field has a default or accepts null, so every property must be supplied.
 */
data class Categories(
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
    @SerializedName("mouthPositionImage")
    var mouthPositionImage: String,
    @SerializedName("mouthPositionDescription")
    var mouthPositionDescription: String,
    @SerializedName("details")
    var details: String,
    @SerializedName("audio")
    var audio: String
)
