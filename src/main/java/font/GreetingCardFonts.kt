/*
 * Top-level holder for every font collection, read from the "FontsCollection" key.
 */
package font

import java.util.ArrayList
import com.google.gson.annotations.SerializedName as JsonField

data class GreetingCardFonts(

    @field:JsonField("FontsCollection")
    var fontsCollection: ArrayList<FontsCollection> = arrayListOf()

)
