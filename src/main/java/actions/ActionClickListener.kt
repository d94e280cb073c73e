package actions

import android.view.View
import com.selsavel.android.muslimandquranpro.presentation.home.HomeActivity

/**
 * Click listener of HomeActivity's views, chosen by kind: 12 is the menu button, which opens the
 * side drawer, or closes it when it is open.
 */
class ActionClickListener(private val activity: HomeActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            12 -> activity.drawer.setProgress(if (activity.drawer.isMenuHidden) 1f else 0f, true)
        }
    }
}
