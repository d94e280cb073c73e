/*
 * Holds one content item read from JSON, each property bound to the key in its SerializedName
 * annotation; categories holds integer ids, relatedElements holds strings, and audio is paired
 * with a numeric audioId.
 */
package content.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * When Gson skips the constructor, the list defaults are not applied, and absent keys leave the
 * non-null String properties null.
 */
data class Element(
        @field:JsonField("id")
        var id: Int,

        @field:JsonField("title")
        var title: String,

        @field:JsonField("description")
        var description: String,

        @field:JsonField("contentImage")
        var contentImage: String,

        @field:JsonField("transliterationImage")
        var transliterationImage: String,

        @field:JsonField("signImage")
        var signImage: String,

        @field:JsonField("categories")
        var categories: ArrayList<Int> = arrayListOf(),

        @field:JsonField("relatedElements")
        var relatedElements: ArrayList<String> = arrayListOf(),

        @field:JsonField("tintColor")
        var tintColor: String,

        @field:JsonField("audio")
        var audio: String,

        @field:JsonField("audioId")
        var audioId: Int
)
