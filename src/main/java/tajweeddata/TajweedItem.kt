package tajweeddata

import java.io.Serializable

/**
 * One row of the hamzatul wasl lesson (Lesson15.json, read through TajweedItemListTypeToken): its
 * title, its description and the names of its four letter images, which HajjAndUmrahGuideAdapter's
 * mode 7 shows.
 */
data class TajweedItem(
    var title: String = "",
    var description: String = "",
    var images: ArrayList<String> = ArrayList()
) : Serializable
