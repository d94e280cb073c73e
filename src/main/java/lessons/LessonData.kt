/*
 * Gson-mapped lesson payload of elements, practice guide sections and optional audio fields.
 */
package lessons

import guidemodel.PracticeGuideSection as PracticeGuideItem
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Defaults give a no-arg constructor, so absent keys keep empty lists.
 */
data class LessonData(
    @JsonField("allElements")
    var allElements: ArrayList<LessonElement> = ArrayList(),
    @JsonField("practiceGuide")
    var practiceGuide: ArrayList<PracticeGuideItem> = ArrayList(),
    @JsonField("audio")
    var audio : String? = null,
    @JsonField("totalAudios")
    var totalAudios : Int? = null
)
