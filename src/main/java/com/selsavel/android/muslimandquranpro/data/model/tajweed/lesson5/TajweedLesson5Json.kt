/*
 * Maps one lesson's JSON onto letter sections, guide sections, an audio string and an audio count,
 * binding each key through the aliased SerializedName.
 */
package com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson5

import java.io.Serializable

import app.alphabet.LetterSection

import guidemodel.PracticeGuideSection as PracticeGuideItem

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the lists, audio and totalAudios must be passed.
 */
data class TajweedLesson5Json(
    @b_2("elements") var elements: ArrayList<LetterSection> = ArrayList(),
    @b_2("practiceGuide") var practiceGuide: ArrayList<PracticeGuideItem> = ArrayList(),
    @b_2("audio") var audio: String,
    @b_2("totalAudios") var totalAudios: Int
) : Serializable
