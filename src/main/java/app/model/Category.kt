package app.model

import com.google.gson.annotations.SerializedName
import com.selsavel.android.muslimandquranpro.ui.tajweed.PracticeGuideItem

/**
 * Only practiceGuide has a default (empty); every other field must be supplied.
 */
data class Categories(
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("description") var description: String,
    @SerializedName("contentImage") var contentImage: String,
    @SerializedName("details") var details: String,
    @SerializedName("practiceGuide") var practiceGuide: ArrayList<PracticeGuideItem> = arrayListOf(),
    @SerializedName("audio") var audio: String
)
