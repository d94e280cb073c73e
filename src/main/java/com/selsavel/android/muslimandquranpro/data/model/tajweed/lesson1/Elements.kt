/*
 * Holds one lesson element read from JSON. Each constructor property binds to the key named in its
 * SerializedName annotation. Serializable lets whole instances pass through Java serialization.
 */
package com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson1

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

/**
 * When the constructor is called without them, the three list properties start as empty lists.
 */
data class Elements(
    @b_2("id") var id: Int,
    @b_2("title") var title: String,
    @b_2("description") var description: String,
    @b_2("contentImage") var contentImage: String,
    @b_2("transliterationImage") var transliterationImage: String,
    @b_2("signImage") var signImage: String,
    @b_2("categories") var categories: ArrayList<Int> = arrayListOf(),
    @b_2("relatedElements") var relatedElements: ArrayList<Int> = arrayListOf(),
    @b_2("audio") var audio: String,
    @b_2("video") var video: String,
    @b_2("frames") var frames: ArrayList<Float> = arrayListOf(),
    @b_2("audioId") var audioId: Int
):Serializable
