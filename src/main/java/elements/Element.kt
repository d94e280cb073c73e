/*
 * Holds one item read by Gson, with each property bound to the JSON key named in its
 * SerializedName annotation, which is imported here as JsonField.
 */
package elements

import com.google.gson.annotations.SerializedName as JsonField

data class Element(
    @field:JsonField("id")
    var id: Int,
    @field:JsonField("title")
    var title: String,
    @field:JsonField("description")
    var description: String,
    @field:JsonField("header")
    var header: String,
    @field:JsonField("type")
    var type: String,
    @field:JsonField("images")
    var images: ArrayList<String> = ArrayList(),
    @field:JsonField("headerAudio")
    var headerAudio: String,
    @field:JsonField("audios")
    var audios: ArrayList<String> = ArrayList(),
    @field:JsonField("audioIds")
    var audioIds: ArrayList<Int> = ArrayList(),
    @field:JsonField("totalAudios")
    var totalAudios: Int,
    @field:JsonField("completLineAudio")
    var completLineAudio: String,
    )
