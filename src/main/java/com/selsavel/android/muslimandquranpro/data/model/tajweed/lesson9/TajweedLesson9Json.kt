/*
 * Holds another lesson's data read from JSON, with each field mapped to its key through Gson
 * annotations. Element lists come in small, big and biggest groups, each paired with a footer
 * list, alongside categories, header elements and a practice guide.
 */
package com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson9

import app.model.lesson.AudioItem
import java.io.Serializable
import app.model.lesson.Categories as TajweedCategory
import com.google.gson.annotations.SerializedName as b_2
import guidemodel.PracticeGuideSection as PracticeGuideItem

/**
 * Every list defaults to empty, so only totalAudios must be supplied when the class is built
 * directly in Kotlin, and the object can be passed whole through Java serialization.
 */
data class TajweedLesson9Json (

    @field:b_2("categories")
     var categories:ArrayList<TajweedCategory> = arrayListOf(),

    @field:b_2("headerElements")
    var headerElements:ArrayList<AudioItem> = arrayListOf(),

    @field:b_2("smallElements")
    var smallElements:ArrayList<AudioItem> = arrayListOf(),
    @field:b_2("smallElementsFooter")
    var smallElementsFooter:ArrayList<AudioItem> = arrayListOf(),

    @field:b_2("bigElements")
    var bigElements:ArrayList<AudioItem> = arrayListOf(),
    @field:b_2("bigElementsFooter")
    var bigElementsFooter:ArrayList<AudioItem> = arrayListOf(),

    @field:b_2("biggestElements")
    var biggestElements:ArrayList<AudioItem> = arrayListOf(),
    @field:b_2("biggestElementsFooter")
    var biggestElementsFooter:ArrayList<AudioItem> = arrayListOf(),

    @field:b_2("practiceGuide")
    var practiceGuide:ArrayList<PracticeGuideItem> = arrayListOf(),

    @field:b_2("totalAudios")
    var totalAudios: Int
): Serializable
