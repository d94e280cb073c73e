/*
 * Maps one lesson's JSON onto several lists and two optional audio values. The lists are
 * categories, the full element list, study and practice audio items for each of three numbered
 * categories, a mixed practice set, and two guide-section lists. Each property is bound to its
 * JSON key by the aliased SerializedName.
 */
package com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6

import java.io.Serializable

import app.model.lesson.AllElements

import app.model.lesson.AudioItem

import app.model.lesson.Categories

import guidemodel.PracticeGuideSection as PracticeGuideItem

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and audio and
 * totalAudios stay null when not given. Serializing an instance needs each list's element type to
 * be Serializable too.
 */
data class TajweedLesson6Json(
    @b_2("categories") var categories: ArrayList<Categories> = ArrayList(),
    @b_2("allElements") var allElements: ArrayList<AllElements> = ArrayList(),
    @b_2("category1Elements") var category1Elements: ArrayList<AudioItem> = ArrayList(),
    @b_2("category2Elements") var category2Elements: ArrayList<AudioItem> = ArrayList(),
    @b_2("category3Elements") var category3Elements: ArrayList<AudioItem> = ArrayList(),
    @b_2("category1PracticeElements") var category1PracticeElements: ArrayList<AudioItem> = ArrayList(),
    @b_2("category2PracticeElements") var category2PracticeElements: ArrayList<AudioItem> = ArrayList(),
    @b_2("category3PracticeElements") var category3PracticeElements: ArrayList<AudioItem> = ArrayList(),
    @b_2("mixedPracticeElements") var mixedPracticeElements: ArrayList<AudioItem> = ArrayList(),
    @b_2("practiceGuide") var practiceGuide: ArrayList<PracticeGuideItem> = ArrayList(),
    @b_2("subLessonPracticeGuide") var subLessonPracticeGuide: ArrayList<PracticeGuideItem> = ArrayList(),
    @b_2("audio") var audio: String? = null,
    @b_2("totalAudios") var totalAudios: Int? = null
) : Serializable
