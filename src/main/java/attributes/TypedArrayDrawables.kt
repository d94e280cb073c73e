package attributes

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

object TypedArrayDrawables {
    /** The drawable at [index]; the attribute must be set, in the XML, the theme or the default style. */
    @JvmStatic
    fun getDrawable(typedArray: TypedArray, index: Int): Drawable {
        require(typedArray.hasValue(index)) { "Attribute at index $index is not defined." }
        return typedArray.getDrawable(index)!!
    }
}
