/*
 * Groups a section's letters under its header strings and numeric id, mapped from JSON by Gson
 * through the annotated field names.
 */
package app.alphabet

import com.google.gson.annotations.SerializedName as JsonField

data class LetterSection(
    @JsonField("id")  var id: Int,
    @JsonField("header")  var header: ArrayList<String> = arrayListOf(),
    @JsonField("letters")  var letters: ArrayList<Letter> = arrayListOf()
) {
    override fun toString(): String = "Elements(id=$id, header=$header, letters=$letters)"
}
