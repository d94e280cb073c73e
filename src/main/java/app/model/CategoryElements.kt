package app.model

/**
 * id and header must be supplied; the four lists default to empty.
 */
data class CategoryElements(
    @oc.b_2("id") var id: Int,
    @oc.b_2("header") var header: String,
    @oc.b_2("letters") var letters: ArrayList<String> = arrayListOf(),
    @oc.b_2("audios") var audios: ArrayList<String> = arrayListOf(),
    @oc.b_2("audioIds") var audioIds: ArrayList<Int> = arrayListOf(),
    @oc.b_2("completeLineAudios") var completeLineAudios: ArrayList<String> = arrayListOf(),
)
