package guidemodel

import java.io.Serializable

/**
 * One section of a lesson's practice guide, as the lesson JSON's "practiceGuide" lists hold it: the
 * section's name (empty for none) and its lines. TajweedPracticeGuideBottomSheet flattens the sections
 * into PracticeGuideItem rows. Serializable, since the lessons and the guide travel in bundles.
 */
data class PracticeGuideSection(
    var section: String = "",
    var elements: ArrayList<String> = ArrayList()
) : Serializable
