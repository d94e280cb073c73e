/*
 * Maps one lesson's JSON onto lesson elements, guide sections, practice data, an audio string and
 * an audio count, each bound to its key by the aliased SerializedName.
 */
package com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson4

import java.io.Serializable

import lesson.LessonElements

import lesson.PracticeData

import guidemodel.PracticeGuideSection as PracticeGuideItem

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the lists have defaults, so every constructor call must pass audio and totalAudios.
 */
data class TajweedLesson4Json(
    @b_2("elements") var elements: ArrayList<LessonElements> = ArrayList(),
    @b_2("practiceGuide") var practiceGuide: ArrayList<PracticeGuideItem> = ArrayList(),
    @b_2("practiceData") var practiceData: ArrayList<PracticeData> = ArrayList(),
    @b_2("audio") var audio: String,
    @b_2("totalAudios") var totalAudios: Int
) : Serializable
