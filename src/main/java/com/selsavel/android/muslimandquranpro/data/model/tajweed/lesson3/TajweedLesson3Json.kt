package com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson3

import content.model.Category
import content.model.Element
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField
import guidemodel.PracticeGuideSection as PracticeGuideItem

/**
 * Root JSON mapper for Tajweed Lesson 3
 */
data class TajweedLesson3Json(

    @JsonField("categories")
    var categories: ArrayList<Category> = arrayListOf(),

    @JsonField("elements")
    var elements: ArrayList<Element> = arrayListOf(),

    @JsonField("practiceGuide")
    var practiceGuide: ArrayList<PracticeGuideItem> = arrayListOf(),

    @JsonField("practiceData")
    var practiceData: ArrayList<Int> = arrayListOf(),

    @JsonField("audio")
    var audio: String,

    @JsonField("totalAudios")
    var totalAudios: Int

) : Serializable
