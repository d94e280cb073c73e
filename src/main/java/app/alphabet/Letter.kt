/*
 * Holds one alphabet letter mapped from JSON by Gson through the annotated names: its short forms,
 * its single letters, and an audio name with its id.
 */
package app.alphabet

import com.google.gson.annotations.SerializedName as JsonField

data class Letter(
    @JsonField("letter")  var letter: String,
    @JsonField("shortForm")  var shortForm: ArrayList<String> = arrayListOf(),
    @JsonField("singleLetters")  var singleLetters: ArrayList<String> = arrayListOf(),
    @JsonField("audio")  var audio: String,
    @JsonField("audioId")  var audioId: Int
) {
    /**
     * Lists every field, for logging and debugging.
     */
    override fun toString(): String =
        "Letters(letter=$letter, shortForm=$shortForm, singleLetters=$singleLetters, audio=$audio, audioId=$audioId)"
}
