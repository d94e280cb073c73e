/*
 * Holds one lesson's data read from JSON, with each field bound by Gson to the key named in its
 * annotation and the whole object Java-serializable.
 */
package com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson8

import app.model.lesson.AudioItem
import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2
import guidemodel.PracticeGuideSection as PracticeGuideItem

/**
 * The three lists default to empty, so only audio and totalAudios must be supplied when the class
 * is built directly in Kotlin.
 */
data class TajweedLesson8Json (
    @field:b_2("elements")
    var elements:ArrayList<AudioItem> = arrayListOf(),
    @field:b_2("practiceGuide")
    var practiceGuide:ArrayList<PracticeGuideItem> = arrayListOf(),
    @field:b_2("practiceData")
    var practiceData:ArrayList<AudioItem> = arrayListOf(),

    @field:b_2("audio")
    var audio: String,

    @field:b_2("totalAudios")
    var totalAudios: Int): Serializable
