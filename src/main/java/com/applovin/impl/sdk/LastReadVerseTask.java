package com.applovin.impl.sdk;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

import java.util.List;

import app.quran.ui.ActivityBoundItem;

/**
 * The reader's second look at the first visible item, 50 ms after ReaderScrollListener scrolled it
 * into place: the first verse whose text still shows becomes the last read verse, as the listener
 * does for an item that is laid out already; verse 1 when its top is in view or it still isn't.
 */
public final class LastReadVerseTask implements Runnable {
    private final ActivityBoundItem listener;
    private final int position;
    private final List<Integer> offsets;
    private final List<Verse> verses;

    public LastReadVerseTask(ActivityBoundItem listener, int position, List<Integer> offsets, List<Verse> verses) {
        this.listener = listener;
        this.position = position;
        this.offsets = offsets;
        this.verses = verses;
    }

    @Override
    public void run() {
        QuranActivity activity = listener.activity;
        RecyclerView.ViewHolder holder = activity.binding.recyclerView.findViewHolderForAdapterPosition(position);
        int verseNo = 1;
        if (holder != null && holder.itemView.getTop() < 0) {
            int id = QuranActivity.settings.getArabicText().isDisplay() ? R.id.tv_arabic_txt
                    : QuranActivity.settings.getTransliterationText().isDisplay() ? R.id.tv_transliteration : R.id.tv_translation;
            TextView textView = holder.itemView.findViewById(id);
            int top = holder.itemView.getTop();
            int line = 0;
            for (int i = 0; i < textView.getLineCount(); i++) {
                if (top + textView.getLayout().getLineTop(i) > 0) {
                    line = i;
                    break;
                }
            }
            for (int i = 0; i < offsets.size(); i++) {
                if (textView.getLayout().getLineForOffset(offsets.get(i)) >= line) {
                    verseNo = verses.get(Math.min(i, verses.size() - 1)).getNo();
                    break;
                }
            }
        }
        activity.settingsPrefs.setLastReadSurah(activity.currentItem.surah.no);
        activity.settingsPrefs.setLastReadVerse(verseNo);
        activity.showObbetro(activity.currentItem.surah.no, verseNo, false);
    }
}
