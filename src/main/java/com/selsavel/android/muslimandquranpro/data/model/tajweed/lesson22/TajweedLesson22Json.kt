package com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson22

import app.model.AllElements
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField
import guidemodel.PracticeGuideSection as PracticeGuideItem

/**
 * Root JSON model for Tajweed Lesson 22
 */
data class TajweedLesson22Json(

    @JsonField("allElements")
    var allElements: ArrayList<AllElements> = arrayListOf(),

    @JsonField("practiceGuide")
    var practiceGuide: ArrayList<PracticeGuideItem> = arrayListOf(),

    @JsonField("audio")
    var audio: String? = null,

    @JsonField("totalAudios")
    var totalAudios: Int? = null

) : Serializable
