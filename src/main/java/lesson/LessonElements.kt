/*
 * Lesson element from Gson: up to four image strings plus an audio string and audioId.
 */
package lesson

import com.google.gson.annotations.SerializedName as b_2

/**
 * The four image fields are nullable, so callers must handle null; audio and the ids are not.
 */
data class LessonElements(
    @field:b_2("id")
    var id: Int,
    @field:b_2("isolatedImage")
    var isolatedImage: String? = null,
    @field:b_2("initialImage")
    var initialImage: String? = null,
    @field:b_2("middleImage")
    var middleImage: String? = null,
    @field:b_2("finalImage")
    var finalImage: String? = null,
    @field:b_2("audio")
    var audio: String,
    @field:b_2("audioId")
    var audioId: Int
)
