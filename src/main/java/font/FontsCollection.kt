/*
 * Names a set of font families read from the "fonts" JSON array.
 */
package font

import java.util.ArrayList
import com.google.gson.annotations.SerializedName as JsonField

data class FontsCollection(

    @field:JsonField("name")
    var name: String ,

    @field:JsonField("fonts")
    var fonts: ArrayList<Fonts> = arrayListOf()
)
