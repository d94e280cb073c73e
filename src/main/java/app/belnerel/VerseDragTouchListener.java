/*
 * Starts an ItemTouchHelper drag of the row as soon as a finger touches the drag handle, first
 * copying the option's switch state into the adapter's sectionChanged and dragging flags.
 */
package app.belnerel;

import android.view.MotionEvent;
import android.view.View;

public final class VerseDragTouchListener implements View.OnTouchListener {

    public final VerseOptionViewHolder holder;
    public final VerseOption option;
    public final VerseOptionViewHolder itemHolder;

    public VerseDragTouchListener(VerseOptionViewHolder holder, VerseOption option, VerseOptionViewHolder itemHolder) {
        this.holder = holder;
        this.option = option;
        this.itemHolder = itemHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BelneRelAdapter adapter = holder.adapter;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Remember the section the option started in, then start dragging it.
            adapter.sectionChanged = adapter.dragging = this.option.isSwitchChecked;
            adapter.fragment.itemTouchHelper.startDrag(this.itemHolder);
        }
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }
}
