/*
 * Root JSON object for lesson one: Category and Elements lists plus audio fields, each bound by
 * its SerializedName key.
 */
package com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson1

import java.io.Serializable

import app.category.Category

import com.google.gson.annotations.SerializedName as b_2

data class TajweedLesson1Json (
    @b_2("categories") var categories: ArrayList<Category> = arrayListOf(),
    @b_2("elements") var elements: ArrayList<Elements> = arrayListOf(),
    @b_2("audio") var audio: String,
    @b_2("totalAudios") var totalAudios: Int
): Serializable
