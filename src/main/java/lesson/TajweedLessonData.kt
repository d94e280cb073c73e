package lesson

import app.model.lesson.AudioItem
import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonField
import guidemodel.PracticeGuideSection as PracticeGuideItem

/**
 * A two-category rule lesson file: each category's audio items, how many audios count for
 * progress, and its practice guide.
 */
data class TajweedLessonData(
    @JsonField("category1Elements") var category1Elements: ArrayList<AudioItem> = arrayListOf(),
    @JsonField("category2Elements") var category2Elements: ArrayList<AudioItem> = arrayListOf(),
    @JsonField("practiceGuide") var practiceGuide: ArrayList<PracticeGuideItem> = arrayListOf(),
    @JsonField("totalAudios") var totalAudios: Int
) : Serializable
