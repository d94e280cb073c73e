/*
 * Models one category for Gson, with each property bound by SerializedName to the JSON key of the
 * same name.
 */
package app.model

import guidemodel.PracticeGuideSection as PracticeGuideItem

data class Category(
    @com.google.gson.annotations.SerializedName("id") var id: Int,
    @com.google.gson.annotations.SerializedName("name") var name: String,
    @com.google.gson.annotations.SerializedName("description") var description: String,
    @com.google.gson.annotations.SerializedName("contentImage") var contentImage: String,
    @com.google.gson.annotations.SerializedName("details") var details: String,
    @com.google.gson.annotations.SerializedName("practiceGuide") var practiceGuide: ArrayList<PracticeGuideItem> = arrayListOf(),
    @com.google.gson.annotations.SerializedName("audio") var audio: String
)
