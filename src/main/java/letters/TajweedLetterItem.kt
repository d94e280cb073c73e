package letters

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonField

/**
 * One letter of a letters-in-group lesson: letter names its image and audio its sound, both
 * without extension; an id of 999 marks a row that plays the letters before it.
 */
data class TajweedLetterItem(
    @JsonField("id") var id: Int,
    @JsonField("letter") var letter: String,
    @JsonField("description") var description: String,
    @JsonField("audio") var audio: String,
    @JsonField("audioId") var audioId: Int
) : Serializable
