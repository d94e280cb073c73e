/*
 * Sends a tap on a Quran list item's audio control to the hosting QuranActivity, reached through
 * the view holder's adapter host. That host must be a QuranActivity, or the cast throws
 * ClassCastException on tap.
 */
package app.quran.ui;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;

// modes 0 and 1 stop playback, any other mode plays the item's verse
public final class QuranItemClickListener implements View.OnClickListener {

    /**
     * Provides the adapter whose host is cast to QuranActivity on every tap.
     */
    public final QuranVerseViewHolder2 holder;
    /**
     * Provides the verse and surah numbers for playback; its fields are read when the tap happens,
     * not when the listener is built.
     */
    public final QuranItem item;

    public final int mode;

    public QuranItemClickListener(QuranVerseViewHolder2 holder, QuranItem item, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {

            case 0:
                ((QuranActivity) holder.adapter.host).stopAudio();
                break;

            case 1:
                ((QuranActivity) holder.adapter.host).stopAudio();
                break;

            // playVerseAudio receives item.verse.no first and item.surah.no
            // second.
            case 2:
                ((QuranActivity) holder.adapter.host).playVerseAudio(item.verse.no, item.surah.no);
                break;
            default:
                ((QuranActivity) holder.adapter.host).playVerseAudio(item.verse.no, item.surah.no);
                break;
        }
    }
}
