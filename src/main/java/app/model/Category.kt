package app.model

/**
 * Only practiceGuide has a default (empty); every other field must be supplied.
 */
data class Categories(
    @oc.b_2("id") var id: Int,
    @oc.b_2("name") var name: String,
    @oc.b_2("description") var description: String,
    @oc.b_2("contentImage") var contentImage: String,
    @oc.b_2("details") var details: String,
    @oc.b_2("practiceGuide") var practiceGuide: ArrayList<PracticeGuideItem> = arrayListOf(),
    @oc.b_2("audio") var audio: String
)
