package com.selsavel.android.muslimandquranpro.data.model.tajweed

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonField

/**
 * No defaults, so all ten values must be supplied; each key matches its JsonField name exactly.
 */
data class TajweedTitleData(
    @field:JsonField("id") var id: Int,
    @field:JsonField("title") var title: String,
    @field:JsonField("description") var description: String,
    @field:JsonField("image") var image: String,
    @field:JsonField("primaryBackgroundColor") var primaryBackgroundColor: String,
    @field:JsonField("secondaryBackgroundColor") var secondaryBackgroundColor: String,
    @field:JsonField("textColor") var textColor: String,
    @field:JsonField("details") var details: String,
    @field:JsonField("titleImage") var titleImage: String,
    @field:JsonField("isLocked") var isLocked: Boolean
) :
    Serializable
