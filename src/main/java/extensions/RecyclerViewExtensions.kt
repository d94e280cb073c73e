package extensions

import androidx.recyclerview.widget.RecyclerView
import recycler.RecyclerViewUtils

/** Gives the list a vertical linear layout, as RecyclerViewUtils.setupLinear does. */
fun RecyclerView.setUpLinear() = RecyclerViewUtils.setupLinear(this)
