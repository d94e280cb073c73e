/*
 * Starts a drag of one translation row when its handle is pressed, recording the row's bound
 * position on the shared adapter and handing the holder to the settings page's item touch helper.
 */
package app.translation;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {

    public final TranslationViewHolder holder;
    public final int position;
    public final TranslationViewHolder translationViewHolder;

    public DragTouchListener(TranslationViewHolder holder, int position, TranslationViewHolder translationViewHolder) {
        this.holder = holder;
        this.position = position;
        this.translationViewHolder = translationViewHolder;
    }

    /**
     * Only ACTION_DOWN does anything: the position fixed when the row was bound goes into both
     * dragPosition and pressedPosition before the drag starts.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TranslationViewHolder holder = DragTouchListener.this.holder;
        // remember the touched row and start dragging it
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            holder.adapter.dragPosition = position;
            holder.adapter.pressedPosition = position;
            holder.adapter.settingsFragment.itemTouchHelper.startDrag(translationViewHolder);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
