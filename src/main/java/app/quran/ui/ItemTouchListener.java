/*
 * Routes touch events for list rows by a fixed kind. Kinds 0, 1 and 2 treat the owner as a
 * QuranAdapter. When the finger lifts, they turn the touch point on a TextView into a character
 * offset and pass it, with the row's item, to one of three adapter callbacks. Any other kind
 * treats owner and holder as tasbeeh row holders and starts an ItemTouchHelper drag on finger
 * down.
 */
package app.quran.ui;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.EditTasbeehActivity;
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.TasbeehListViewHolder;

/**
 * Touch listener; kinds 0 to 2 map a tap on a verse text to a character offset,
 * any other kind starts dragging a tasbeeh row.
 */
public final class ItemTouchListener implements android.view.View.OnTouchListener {
    public final int kind;
    /**
     * For kinds 0 to 2 this must be a QuranAdapter, otherwise a TasbeehListViewHolder; any other
     * type throws ClassCastException at the first touch, not at construction.
     */
    public final Object owner;
    /**
     * Supplies the row position at touch time; for the drag kind it must also be a
     * TasbeehListViewHolder, because it is the holder passed to startDrag.
     */
    public final RecyclerView.ViewHolder holder;

    public ItemTouchListener(final Object owner, final RecyclerView.ViewHolder holder, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                return ArabicTouch(view, motionEvent);
            case 1:
                return ZeroTouch(view, motionEvent);
            case 2:
                return AppTouch(view, motionEvent);
            default:
                return BindingAdapterPosition(view, motionEvent);
        }

    }

    private final boolean ArabicTouch(View v, MotionEvent motionEvent) {
        QuranAdapter adapter = (QuranAdapter) this.owner;
        // On finger up, find the character under the touch point.
        if (motionEvent.getActionMasked() == 1) {
            // The cast assumes the listener sits on a TextView; getLayout stays null until the
            // text is laid out, and then the tap is ignored.
            TextView textview = (TextView)v;
            Layout layout = textview.getLayout();
            int positionX = (int)motionEvent.getX();
            int positionY = (int)motionEvent.getY();
            if (layout != null) {
                int line = layout.getLineForVertical(positionY);
                int offset = layout.getOffsetForHorizontal(line, (float) positionX);
                // -1 is NO_POSITION, meaning the holder is not bound to an adapter position, so
                // the tap is dropped.
                int position = this.holder.getBindingAdapterPosition();
                if (position != -1) {
                    if (position > -1 || position < adapter.items.size()) {
                        adapter.openArabicVerse(position, offset, (QuranItem)adapter.items.get(position));
                    }
                }
            }
        }

        // Returns true for every event, down included, so this listener keeps receiving the
        // gesture through ACTION_UP and the view's own touch handling does not run.
        return true;
    }

    /**
     * Same tap-to-offset mapping as ArabicTouch, but the offset goes to openVerseFromTranslation.
     */
    private final boolean ZeroTouch(View v, MotionEvent motionEvent) {
        QuranAdapter adapter = (QuranAdapter) this.owner;
        if (motionEvent.getActionMasked() == 1) {
            TextView textview = (TextView)v;
            Layout layout = textview.getLayout();
            int positionX = (int)motionEvent.getX();
            int positionY = (int)motionEvent.getY();
            if (layout != null) {
                int line = layout.getLineForVertical(positionY);
                int offset = layout.getOffsetForHorizontal(line, (float) positionX);
                int position = this.holder.getBindingAdapterPosition();
                if (position != -1) {
                    if (position > -1 || position < adapter.items.size()) {
                        adapter.openVerseFromTranslation(position, offset, (QuranItem)adapter.items.get(position));
                    }
                }
            }
        }

        return true;
    }


    /**
     * Same tap-to-offset mapping as ArabicTouch, but the offset goes to openVerseFromTransliteration.
     */
    private final boolean AppTouch(View v, MotionEvent motionEvent) {
        QuranAdapter adapter = (QuranAdapter) this.owner;
        if (motionEvent.getActionMasked() == 1) {
            TextView textview = (TextView)v;
            Layout layout = textview.getLayout();
            int positionX = (int)motionEvent.getX();
            int positionY = (int)motionEvent.getY();
            if (layout != null) {
                int line = layout.getLineForVertical(positionY);
                int offset = layout.getOffsetForHorizontal(line, (float) positionX);
                int position = this.holder.getBindingAdapterPosition();
                if (position != -1) {
                    if (position > -1 || position < adapter.items.size()) {
                        adapter.openVerseFromTransliteration(position, offset, (QuranItem)adapter.items.get(position));
                    }
                }
            }
        }

        return true;
    }

    private boolean BindingAdapterPosition(final View v, final MotionEvent motionEvent) {
        // The ItemTouchHelper is reached through the owner holder's adapter, whose secondaryData
        // must be the EditTasbeehActivity.
        TasbeehListViewHolder holderEdit = (TasbeehListViewHolder)this.owner;
        TasbeehListViewHolder holder = (TasbeehListViewHolder)this.holder;
        // Start dragging the row as soon as the finger goes down.
        boolean down = motionEvent.getAction() == 0;
        if (down) {
            ((EditTasbeehActivity)holderEdit.adapter.secondaryData).itemTouchHelper.startDrag(holder);
        }
        // Returns false so the event is not consumed and the view's normal touch handling still
        // runs alongside the drag.
        return false;
    }
}
