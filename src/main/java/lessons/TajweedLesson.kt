package lessons

import app.model.lesson.AudioItem
import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonField

/**
 * A practice-from-Quran lesson file: its audio items in order and how many audios the lesson
 * counts for progress.
 */
data class TajweedLesson(
    @JsonField("elements") var elements: ArrayList<AudioItem> = arrayListOf(),
    @JsonField("totalAudios") var totalAudios: Int
) : Serializable
