package app.model

import com.google.gson.annotations.SerializedName

/**
 * id and header must be supplied; the four lists default to empty.
 */
data class CategoryElements(
    @SerializedName("id") var id: Int,
    @SerializedName("header") var header: String,
    @SerializedName("letters") var letters: ArrayList<String> = arrayListOf(),
    @SerializedName("audios") var audios: ArrayList<String> = arrayListOf(),
    @SerializedName("audioIds") var audioIds: ArrayList<Int> = arrayListOf(),
    @SerializedName("completeLineAudios") var completeLineAudios: ArrayList<String> = arrayListOf(),
)
