/*
 * Click handler built from a holder, a QuranItem and a mode; the mode picks which host callback
 * runs. Modes 0 and 1 call onVerseClicked with no arguments, while mode 2 and any other value pass
 * the item's verse and surah numbers to onVerseSelected.
 */
package app.quran.ui;

import com.selsavel.android.muslimandquranpro.ui.quranrecitation.QuranHost;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;

public final class VerseClickListener implements View.OnClickListener {
    public final int mode;
    public final QuranItem item;
    public final QuranVerseViewHolder owner;

    public VerseClickListener(QuranVerseViewHolder owner, QuranItem item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case casts owner.adapter.host to QuranActivity, so a host of any other QuranHost
        // type throws ClassCastException on click.
        switch (this.mode) {
            case 0: {
                QuranHost host = this.owner.adapter.host;
                QuranItem item = this.item;
                int verseNo = item.verse.no;
                int surahNo = item.surah.no;
                ((QuranActivity) host).onVerseClicked();
                return;
            }
            case 1: {
                QuranHost host = this.owner.adapter.host;
                QuranItem item = this.item;
                int verseNo = item.verse.no;
                int surahNo = item.surah.no;
                ((QuranActivity) host).onVerseClicked();
                return;
            }
            // Verse and surah numbers are read from the item when the click happens, not when the
            // listener is built.
            case 2: {
                QuranHost host = this.owner.adapter.host;
                QuranItem item = this.item;
                int verseNo = item.verse.no;
                int surahNo = item.surah.no;
                ((QuranActivity) host).onVerseSelected(verseNo, surahNo);
                return;
            }
            default: {
                QuranHost host = this.owner.adapter.host;
                QuranItem item = this.item;
                int verseNo = item.verse.no;
                int surahNo = item.surah.no;
                ((QuranActivity) host).onVerseSelected(verseNo, surahNo);
                return;
            }
        }
    }
}
