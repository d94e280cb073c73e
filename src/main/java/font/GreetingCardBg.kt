/*
 * Wraps the list of greeting card backgrounds found under the JSON key "BG".
 */
package font

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import java.util.ArrayList
import com.google.gson.annotations.SerializedName as JsonField

data class GreetingCardBg(

    @field:JsonField("BG")
    var bgs: ArrayList<Bg> = arrayListOf()

)
