/*
 * Scrolls the reader list so that one character offset in a verse's Arabic text lands at the top
 * of the viewport, then records the current verse range. The row at position must already have a
 * view holder. If it has none, run does nothing, and the current verse is not updated either.
 */
package app.quran.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

import java.util.List;

public final class ScrollToVerseLineRunnable implements Runnable {
    public final QuranActivity activity;
    public final int position;
    public final List offsets;
    public final int offsetIndex;
    public final int startIndex;
    public final int endIndex;

    public ScrollToVerseLineRunnable(QuranActivity activity, int position, List offsets, int offsetIndex, int startIndex, int endIndex) {
        this.activity = activity;
        this.position = position;
        this.offsets = offsets;
        this.offsetIndex = offsetIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final void run() {
        QuranActivity activity = this.activity;
        RecyclerView recyclerView = (PinchRecyclerView) activity.binding.recyclerView;
        int position = this.position;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            // Scroll so that the text line holding the given character offset sits at the top
            TextView view = (TextView) holder.itemView.findViewById(R.id.tv_arabic_txt);
            // offsets holds Integer character offsets and offsetIndex picks one of them. The
            // TextView's Layout maps that offset to the text line containing it, and then gives
            // that line's top in pixels within the view.
            int lineForOffset = view.getLayout().getLineForOffset((Integer) offsets.get(offsetIndex));
            float lineTop = view.getLayout().getLineTop(lineForOffset);
            // A negative offset places the row's start above the list's top edge. If the line
            // starts 120 px into the row, the row is placed at -120, so the line itself sits at
            // the top.
            activity.layoutManager.scrollToPositionWithOffset(position, -(int) lineTop);
            activity.setCurrentVerse(startIndex, endIndex);
        }
    }
}
