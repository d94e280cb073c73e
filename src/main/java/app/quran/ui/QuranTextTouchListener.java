/*
 * Turns a finger-up on a verse TextView into a character offset. The offset goes, with the row
 * position and its QuranItem, to one of three QuranAdapter callbacks chosen by kind. The three
 * switch branches differ only in that callback. Every event is consumed by returning true, so the
 * view keeps delivering the gesture here and its own touch handling never runs.
 */
package app.quran.ui;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;

/**
 * Maps a tap on a verse text to a character offset and passes it to the adapter;
 * {@code kind} selects the adapter callback.
 */
public final class QuranTextTouchListener implements android.view.View.OnTouchListener {
    /**
     * kind 0 calls openArabicVerse and kind 1 calls openVerseFromTranslation. Every other value calls
     * openVerseFromTransliteration.
     */
    public final int kind;
    public final QuranAdapter adapter;
    /**
     * Source of the row position at tap time; any holder type works, since only
     * getBindingAdapterPosition is used.
     */
    public final RecyclerView.ViewHolder holder;

    public QuranTextTouchListener(final QuranAdapter adapter,
                                  final RecyclerView.ViewHolder holder, final int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                int motion = motionEvent.getActionMasked();
                // 1 is ACTION_UP, so the offset is resolved from where the finger lifts, not from
                // where it went down.
                if (motion == 1) {
                    TextView textview = ((TextView) (view));
                    // getLayout is null before the text has been laid out, and the tap is then
                    // skipped without any callback.
                    Layout layout = textview.getLayout();
                    int x = (int) motionEvent.getX();
                    int y = (int) motionEvent.getY();
                    if (layout != null) {
                        int line = layout.getLineForVertical(y);
                        // The int x is widened back to float here; the earlier cast only dropped
                        // sub-pixel precision, so 120.7 is looked up as 120.
                        int offset = layout.getOffsetForHorizontal(line, x);
                        // -1 means NO_POSITION: the holder has no current adapter position, so
                        // nothing is reported.
                        int position = this.holder.getBindingAdapterPosition();
                        if (position != -1) {
                            QuranAdapter quranAdapter = this.adapter;
                            if (position > -1 || position < quranAdapter.items.size()) {
                                quranAdapter.openArabicVerse(position, offset, (QuranItem) quranAdapter.items.get(position));
                            }
                        }
                    }
                }

                break;
            case 1:
                int motion1 = motionEvent.getActionMasked();
                if (motion1 == 1) {
                    TextView textview = ((TextView) (view));
                    Layout layout = textview.getLayout();
                    int x = (int) motionEvent.getX();
                    int y = (int) motionEvent.getY();
                    if (layout != null) {
                        int line = layout.getLineForVertical(y);
                        int offset = layout.getOffsetForHorizontal(line, x);
                        int position = this.holder.getBindingAdapterPosition();
                        if (position != -1) {
                            QuranAdapter quranAdapter = this.adapter;
                            if (position > -1 || position < quranAdapter.items.size()) {
                                quranAdapter.openVerseFromTranslation(position, offset, (QuranItem) quranAdapter.items.get(position));
                            }
                        }
                    }
                }

                break;
            default:
                int motion2 = motionEvent.getActionMasked();
                if (motion2 == 1) {
                    TextView textview = ((TextView) (view));
                    Layout layout = textview.getLayout();
                    int x = (int) motionEvent.getX();
                    int y = (int) motionEvent.getY();
                    if (layout != null) {
                        int line = layout.getLineForVertical(y);
                        int offset = layout.getOffsetForHorizontal(line, x);
                        int position = this.holder.getBindingAdapterPosition();
                        if (position != -1) {
                            QuranAdapter quranAdapter = this.adapter;
                            if (position > -1 || position < quranAdapter.items.size()) {
                                quranAdapter.openVerseFromTransliteration(position, offset, (QuranItem) quranAdapter.items.get(position));
                            }
                        }
                    }
                }

                break;
        }
        return true;
    }
}
