package com.mbridge.msdk.config.dynamic.utils.image;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

import java.util.List;

/**
 * QuranActivity's retry of a verse scroll in the page layouts: once the verse's row is laid out,
 * the text line holding the verse's character offset is scrolled to the top of the list (the text
 * shown first: Arabic, else transliteration, else translation). A row still not laid out is left.
 */
public final class VerseLineScrollTask implements Runnable {
    private final QuranActivity activity;
    private final int position;
    private final List<Integer> offsets;
    private final int index;

    public VerseLineScrollTask(QuranActivity activity, int position, List<Integer> offsets, int index) {
        this.activity = activity;
        this.position = position;
        this.offsets = offsets;
        this.index = index;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder holder = activity.binding.getRvData().findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        View row = holder.itemView;
        TextView text;
        if (QuranActivity.settings.getArabicText().isDisplay()) {
            text = row.findViewById(R.id.tv_arabic_txt);
        } else if (QuranActivity.settings.getTransliterationText().isDisplay()) {
            text = row.findViewById(R.id.tv_transliteration);
        } else {
            text = row.findViewById(R.id.tv_translation);
        }
        int line = text.getLayout().getLineForOffset(offsets.get(index));
        activity.layoutManager.scrollToPositionWithOffset(position, -text.getLayout().getLineTop(line));
    }
}
