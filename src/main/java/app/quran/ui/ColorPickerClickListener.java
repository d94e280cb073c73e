/*
 * Handles a tap on the highlight option for one verse. It closes the activity's action dialog,
 * works out the verse's current colors, builds a fixed palette of eighteen highlight choices for
 * that verse and shows them in the color dialog's list. All fields are set once in the constructor
 * and read only in onClick. The activity's dialog, colorRecycler, colorDialog and colorAdapter are
 * shared state. onClick replaces colorAdapter on every tap, so the recycler and the color dialog
 * must already exist on the activity.
 */
package app.quran.ui;

import android.view.View;

import com.selsavel.android.muslimandquranpro.data.model.quran.Highlight;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import input.InputUtils;

import java.util.ArrayList;
import java.util.List;

public final class ColorPickerClickListener implements View.OnClickListener {

    public final QuranActivity activity;
    /**
     * The verse's stored highlight, or null when it has none; null selects the uncolored defaults
     * in onClick.
     */
    public final Highlight colorScheme;
    public final ThemeQuran theme;
    public final int surah;
    public final int verseNo;
    public final int page;
    public final int position;
    public final String engTitle;
    public final String arabicTitle;
    public final int juz;
    /**
     * Not read here; it is passed through unchanged to the adapter, along with juz and surah.
     */
    public final int surahCount;

    public ColorPickerClickListener(QuranActivity activity, Highlight colorScheme, ThemeQuran theme, int surah, int verseNo, int page, int position, String engTitle, String arabicTitle, int juz, int surahCount) {
        this.activity = activity;
        this.colorScheme = colorScheme;
        this.theme = theme;
        this.surah = surah;
        this.verseNo = verseNo;
        this.page = page;
        this.position = position;
        this.engTitle = engTitle;
        this.arabicTitle = arabicTitle;
        this.juz = juz;
        this.surahCount = surahCount;
    }

    @Override
    public void onClick(View v) {
        // The action dialog is closed before the color dialog is shown at the end of this method.
        activity.dialog.dismiss();
        String bgColor, fgColor;
        int surahListId;
        // With no stored highlight, the current colors are a transparent background (#00ffffff has
        // alpha 00) plus the theme's Arabic text color, and 0 stands in as the highlight id.
        if (colorScheme == null) {
            bgColor = "#00ffffff";
            fgColor = theme.quranTextColorContentArabic;
            surahListId = 0;
        } else {
            // With a stored highlight, its id is reused, so every palette entry below carries the
            // same id, and its own colors become the current colors.
            surahListId = colorScheme.getId();
            bgColor = colorScheme.getBgColor();
            fgColor = colorScheme.getFgColor();
        }

        // The first entry repeats the no-highlight colors, so it represents clearing the
        // highlight. The other seventeen each pair a different background with the same dark text
        // color. Every entry carries the same verse, page, position and titles and an empty last
        // argument; only the colors differ.
        ArrayList<Highlight> colorItems = new ArrayList<>();
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#00ffffff", theme.quranTextColorContentArabic, ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#ff8d6e", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#ff8f8f", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#fca3a3", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#ffceb6", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#fcd9a3", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#efe9a8", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#e3efa8", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#d0efa8", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#beefa8", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#7586c6", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#7785b7", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#77b7b6", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#77abb7", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#75b6c6", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#93c9d6", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#a0dadc", "#6c4d11", ""));
        colorItems.add(new Highlight(surahListId, surah, verseNo, page, position, engTitle, arabicTitle, "#a0dcaf", "#6c4d11", ""));

        // bgColor and fgColor carry the verse's current colors into the adapter. The activity is
        // passed twice, once as context and once as a separate argument.
        activity.colorAdapter = new VerseHighlightAdapter(activity, colorItems, activity, bgColor, fgColor, juz, surahCount, surah);
        // The recycler is configured with the value 6 before the adapter is attached and before
        // the dialog is shown.
        InputUtils.configureRecycler(activity.colorRecycler, 6);
        activity.colorRecycler.setAdapter(activity.colorAdapter);
        activity.colorDialog.show();
    }
}
