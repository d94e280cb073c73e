/*
 * Three integers, letter, index and audioId, that Gson maps from same-named JSON keys.
 */
package lesson

import com.google.gson.annotations.SerializedName as b_2

data class PracticeData(
    @field:b_2("letter")
    var letter: Int,
    @field:b_2("index")
    var index: Int,
    @field:b_2("audioId")
    var audioId: Int
)
