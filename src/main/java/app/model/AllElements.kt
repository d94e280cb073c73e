/*
 * Holds one letter entry, with its reading and writing forms and an audio reference, filled by
 * Gson from the matching JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AllElements(

	@SerializedName("id")
	var id: Int,


	@SerializedName("readingLetter")
	var readingLetter: String,

	@SerializedName("writingLetter")
	var writingLetter: String,

	@SerializedName("audio")
	var audio: String,


	@SerializedName("audioId")
	var audioId: Int


)
