package lessons

import letters.TajweedLetterItem
import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonField

/** A letters-in-group lesson file: its letters in order and how many audios count for progress. */
data class TajweedLessonData(
    @JsonField("elements") var elements: ArrayList<TajweedLetterItem> = arrayListOf(),
    @JsonField("totalAudios") var totalAudios: Int
) : Serializable
