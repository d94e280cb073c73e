package lessons

import letters.TajweedLetterItem
import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonField
import guidemodel.PracticeGuideSection as PracticeGuideItem

/** A letters-in-group lesson file: its letters in order, how many audios count for progress and its practice guide. */
data class TajweedLessonData(
    @JsonField("elements") var elements: ArrayList<TajweedLetterItem> = arrayListOf(),
    @JsonField("practiceGuide") var practiceGuide: ArrayList<PracticeGuideItem> = arrayListOf(),
    @JsonField("totalAudios") var totalAudios: Int
) : Serializable
