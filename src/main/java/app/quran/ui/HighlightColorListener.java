package app.quran.ui;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

/**
 * The verse action sheet's highlight button: opens the highlight colour sheet for the verse. The
 * verse's current highlight and the reader theme are kept as the sheet showed them.
 */
public final class HighlightColorListener implements View.OnClickListener {
    public final QuranActivity activity;
    public final Object highlight;
    public final Object theme;
    public final int contentId;
    public final int verseNo;
    public final int surahNo;
    public final int juz;
    public final String engTitle;
    public final String arabicTitle;
    public final int adapterPosition;
    public final int position;

    public HighlightColorListener(QuranActivity activity, Object highlight, Object theme, int contentId, int verseNo,
            int surahNo, int juz, String engTitle, String arabicTitle, int adapterPosition, int position) {
        this.activity = activity;
        this.highlight = highlight;
        this.theme = theme;
        this.contentId = contentId;
        this.verseNo = verseNo;
        this.surahNo = surahNo;
        this.juz = juz;
        this.engTitle = engTitle;
        this.arabicTitle = arabicTitle;
        this.adapterPosition = adapterPosition;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.showHighlightSheet(contentId, position, verseNo, surahNo, juz, engTitle, arabicTitle);
    }
}
