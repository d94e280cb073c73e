package layout

import android.view.ViewGroup
import android.widget.LinearLayout

/** The home screens' top card's layout params: the full width of its column and the given height. */
class CardLayoutParams(height: Int) : LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
