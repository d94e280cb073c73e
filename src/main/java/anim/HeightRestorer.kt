package anim

import app.ui.binding.HomeBinding
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity

/**
 * Posted after a list was laid out at a tall height, so that all its rows are made once: puts the
 * list's own height back. Kind 2 is Home1Activity's cards list.
 */
class HeightRestorer(private val height: Int, private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                val list = ((target as Home1Activity).binding.content as HomeBinding).cardsList
                list.layoutParams.height = height
                list.requestLayout()
            }
        }
    }
}
