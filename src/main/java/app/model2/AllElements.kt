package app.model2

import oc.JsonField

/**
 * Each property is read from the JSON key of the same name.
 */
data class AllElements(

	@JsonField("id")
	var id: Int,


	@JsonField("readingLetter")
	var readingLetter: String,

	@JsonField("writingLetter")
	var writingLetter: String,

	@JsonField("audio")
	var audio: String,


	@JsonField("audioId")
	var audioId: Int


)
