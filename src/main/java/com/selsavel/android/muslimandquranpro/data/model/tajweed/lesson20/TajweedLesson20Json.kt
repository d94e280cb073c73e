package com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson20

import app.model.Category
import app.model.CategoryElements
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Root JSON model for Tajweed Lesson 20
 */
data class TajweedLesson20Json(

    @JsonField("categories")
    var categories: ArrayList<Category> = arrayListOf(),

    @JsonField("category1Elements")
    var category1Elements: ArrayList<CategoryElements> = arrayListOf(),

    @JsonField("category2Elements")
    var category2Elements: ArrayList<CategoryElements> = arrayListOf(),

    @JsonField("category3Elements")
    var category3Elements: ArrayList<CategoryElements> = arrayListOf(),

    @JsonField("category4Elements")
    var category4Elements: ArrayList<CategoryElements> = arrayListOf(),

    @JsonField("totalAudios")
    var totalAudios: Int

) : Serializable
