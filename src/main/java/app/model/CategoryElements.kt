/*
 * Holds a header and lists of letters and audio references for Gson, with each JSON key matching
 * its property name and each list empty when Kotlin callers omit it.
 */
package app.model

data class CategoryElements(
    @com.google.gson.annotations.SerializedName("id") var id: Int,
    @com.google.gson.annotations.SerializedName("header") var header: String,
    @com.google.gson.annotations.SerializedName("letters") var letters: ArrayList<String> = arrayListOf(),
    @com.google.gson.annotations.SerializedName("audios") var audios: ArrayList<String> = arrayListOf(),
    @com.google.gson.annotations.SerializedName("audioIds") var audioIds: ArrayList<Int> = arrayListOf(),
    @com.google.gson.annotations.SerializedName("completeLineAudios") var completeLineAudios: ArrayList<String> = arrayListOf(),
)
