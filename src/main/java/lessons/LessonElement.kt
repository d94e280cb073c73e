/*
 * One Gson-mapped lesson element; every JSON key matches its property name.
 */
package lessons

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Without defaults Gson bypasses constructors, so a missing key leaves that non-null field null.
 */
data class LessonElement(
    @JsonField("id")
    var id: Int,
    @JsonField("title")
    var title: String,
    @JsonField("description")
    var description: String,
    @JsonField("contentImage")
    var contentImage: String,
    @JsonField("sampleVerse")
    var sampleVerse: String,
    @JsonField("audio")
    var audio: String,
    @JsonField("audioId")
    var audioId: Int
)
