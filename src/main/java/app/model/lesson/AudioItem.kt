package app.model.lesson

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonField

/**
 * One lesson element with its sound: letter names the image file and audio the sound file, both
 * without extension; an id of 999 marks a row that plays the items before it.
 */
data class AudioItem(
    @JsonField("id") var id: Int,
    @JsonField("letter") var letter: String,
    @JsonField("audio") var audio: String,
    @JsonField("audioId") var audioId: Int
) : Serializable
