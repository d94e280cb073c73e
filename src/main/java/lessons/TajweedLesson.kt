package lessons

import app.model.lesson.AudioItem
import guidemodel.PracticeGuideSection
import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonField

/**
 * A practice-from-Quran lesson file: its audio items in order, how many audios the lesson counts
 * for progress, and its practice guide (the toolbar's guide sheet).
 */
data class TajweedLesson(
    @JsonField("elements") var elements: ArrayList<AudioItem> = arrayListOf(),
    @JsonField("totalAudios") var totalAudios: Int,
    @JsonField("practiceGuide") var practiceGuide: ArrayList<PracticeGuideSection> = arrayListOf()
) : Serializable
