/*
 * Gson-mapped lesson element pairing an id and image list with an audio reference and its id.
 */
package app.model.lesson

import com.google.gson.annotations.SerializedName as JsonField

data class AllElements(
    @JsonField("id") var id: Int,
    @JsonField("images") var images: ArrayList<String> = arrayListOf(),
    @JsonField("audio") var audio: String,
    @JsonField("audioId") var audioId: Int
)
