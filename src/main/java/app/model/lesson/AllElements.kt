package app.model.lesson

import com.google.gson.annotations.SerializedName

/**
 * Only images has a default, an empty list. id, audio and audioId must be given.
 */
data class AllElements(
    @SerializedName("id") var id: Int,
    @SerializedName("images") var images: ArrayList<String> = arrayListOf(),
    @SerializedName("audio") var audio: String,
    @SerializedName("audioId") var audioId: Int
)
