/*
 * Turns a click on one verse row into a call on the reader activity. Each branch follows the same
 * path: take the holder's current position, drop the click if it is negative or past the end of
 * adapter.items, read the QuranItem there, pull verse, surah and section fields from it, and pass
 * them to a QuranActivity method reached by casting adapter.host. The branches that show Arabic
 * text also read adapter.settings to choose the text form and the font. Nothing is stored between
 * clicks, because all state lives in the adapter and the activity.
 */
package app.quran.ui;

import com.selsavel.android.muslimandquranpro.ui.quranrecitation.QuranHost;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;
import reader.Verse;
import com.selsavel.android.muslimandquranpro.ui.wordbyword.WordByWordActivity;

/**
 * Handles the action buttons of one verse row, chosen by action. 0 opens word-by-word, 1 shows
 * obbetro, 2 the highlight sheet, 3 the verse menu, 4 stops audio, 5 opens a greeting card, 6
 * copies text, 7 toggles a bookmark, 8 opens a note, and 9 or any other value toggles read status.
 * Every branch reads the row position at click time rather than at bind time, so it stays correct
 * after items move or are inserted.
 */
public final class VerseActionClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction and used only to pick the branch in onClick.
     */
    public final int action;
    /**
     * Supplies items, host, settings and formatPageNumber to the branches.
     */
    public final QuranAdapter adapter;
    /**
     * Only getBindingAdapterPosition is used from the holder; none of its views are read here.
     */
    public final QuranVerseViewHolder viewHolder;

    public VerseActionClickListener2(QuranAdapter adapter, QuranVerseViewHolder viewHolder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    int bindingAdapterPosition = this.viewHolder.getBindingAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, which is returned while the holder is not
                    // bound to an item. The >= 0 test rejects it too, so any negative position
                    // ends the click with no call. Every branch below repeats this check.
                    if (bindingAdapterPosition != -1 && bindingAdapterPosition >= 0) {
                        QuranAdapter adapter = this.adapter;
                        // The upper bound keeps items.get from throwing IndexOutOfBoundsException
                        // when the position is past the list's end. Every branch below repeats it.
                        if (bindingAdapterPosition < adapter.items.size()) {
                            QuranItem item = (QuranItem) adapter.items.get(bindingAdapterPosition);
                            QuranHost host = adapter.host;
                            int verseNumber = item.verse.no;
                            int surahNumber = item.surah.no;
                            // The host must be a QuranActivity, because the cast throws
                            // ClassCastException for any other QuranHost. The same holds in every
                            // branch.
                            Context context = (QuranActivity) host;
                            // If host is null, getClass throws NullPointerException here, before
                            // any activity is started.
                            context.getClass();
                            // The extras "surah" and "verse" carry the numbers read from the item;
                            // for surah 2, verse 255 they are 2 and 255.
                            context.startActivity(new Intent(context, WordByWordActivity.class).putExtra("surah", surahNumber)
                                    .putExtra("verse", verseNumber));
                        }
                    }
                    return;
                }
            case 1:
                {
                    int bindingAdapterPosition = this.viewHolder.getBindingAdapterPosition();
                    if (bindingAdapterPosition != -1 && bindingAdapterPosition >= 0) {
                        QuranAdapter adapter = this.adapter;
                        if (bindingAdapterPosition < adapter.items.size()) {
                            QuranItem item = (QuranItem) adapter.items.get(bindingAdapterPosition);
                            QuranHost host = adapter.host;
                            int verseNumber = item.verse.no;
                            int surahNumber = item.surah.no;
                            QuranActivity activity = (QuranActivity) host;
                            // The true argument is passed as is, and what it does lies inside
                            // showObbetro.
                            activity.showObbetro(surahNumber, verseNumber, true);
                            // The dialog is dismissed only after the obbetro is requested. It must
                            // already exist, or this line throws.
                            activity.dialog.dismiss();
                        }
                    }
                    return;
                }
            case 2:
                {
                    int bindingAdapterPosition = this.viewHolder.getBindingAdapterPosition();
                    if (bindingAdapterPosition != -1 && bindingAdapterPosition >= 0) {
                        QuranAdapter adapter = this.adapter;
                        if (bindingAdapterPosition < adapter.items.size()) {
                            QuranItem item = (QuranItem) adapter.items.get(bindingAdapterPosition);
                            QuranHost host = adapter.host;
                            Verse verse = item.verse;
                            int verseId = verse.verseId;
                            int verseNumber = verse.no;
                            ChapterInfo surah = item.surah;
                            int surahNumber = surah.no;
                            // sectionId is taken from the section's juzNo field.
                            int sectionId = item.section.juzNo;
                            // nameArabic holds the surah's transliteration field and name holds
                            // its name field, and the activity receives them in that order.
                            String nameArabic = surah.transliteration;
                            String name = surah.name;
                            ((QuranActivity) host).showHighlightSheet(verseId, bindingAdapterPosition, verseNumber, surahNumber, sectionId, nameArabic, name);
                        }
                    }
                    return;
                }
            case 3:
                {
                    int bindingAdapterPosition = this.viewHolder.getBindingAdapterPosition();
                    if (bindingAdapterPosition != -1 && bindingAdapterPosition >= 0) {
                        QuranAdapter adapter = this.adapter;
                        if (bindingAdapterPosition < adapter.items.size()) {
                            QuranItem item = (QuranItem) adapter.items.get(bindingAdapterPosition);
                            String glyph;
                            String fontName;
                            // The Arabic text type picks both the verse text and its font. Type 1
                            // gives the indoPak text with "mq", type 2 gives the uthmanic text
                            // with "kfgqpc_uthman_taha_naskh", and any other type gives the mushaf
                            // text with a per-page font. For a verse on mushaf page 5, that font
                            // is "QCF2" followed by formatPageNumber(5).
                            if (adapter.settings.getArabicText().getType() == 1) {
                                glyph = item.verse.indoPak;
                                fontName = "mq";
                            } else if (adapter.settings.getArabicText().getType() == 2) {
                                glyph = item.verse.uthmanic;
                                fontName = "kfgqpc_uthman_taha_naskh";
                            } else {
                                glyph = item.verse.mushaf;
                                fontName = "QCF2" + adapter.formatPageNumber(item.verse.mushafPageNo);
                            }
                            QuranHost host = adapter.host;
                            Verse verse = item.verse;
                            int verseId = verse.verseId;
                            int verseNumber = verse.no;
                            ChapterInfo surah = item.surah;
                            int surahNumber = surah.no;
                            int sectionId = item.section.juzNo;
                            String nameArabic = surah.transliteration;
                            String name = surah.name;
                            // extraText is the verse's arabicClean field, passed along with
                            // translation, transliteration and the glyph text and font chosen
                            // above.
                            String extraText = verse.arabicClean;
                            String translation = verse.translation;
                            String transliteration = verse.transliteration;
                            ((QuranActivity) host).showVerseMenu(-1, verseId, bindingAdapterPosition, verseNumber, surahNumber, sectionId, nameArabic, name, extraText, translation, transliteration, glyph, fontName);
                            // Only after showVerseMenu returns is the row at this position marked
                            // changed, so that the adapter rebinds it.
                            adapter.notifyItemChanged(bindingAdapterPosition);
                        }
                    }
                    return;
                }
            case 4:
                {
                    int bindingAdapterPosition = this.viewHolder.getBindingAdapterPosition();
                    if (bindingAdapterPosition != -1 && bindingAdapterPosition >= 0) {
                        QuranAdapter adapter = this.adapter;
                        if (bindingAdapterPosition < adapter.items.size()) {
                            QuranItem item = (QuranItem) adapter.items.get(bindingAdapterPosition);
                            // Only stopAudio is called. The bounds check still turns a click on an
                            // unbound row into a no-op.
                            QuranHost host = adapter.host;
                            int verseNumber = item.verse.no;
                            int surahNumber = item.surah.no;
                            ((QuranActivity) host).stopAudio();
                        }
                    }
                    return;
                }
            case 5:
                {
                    int bindingAdapterPosition = this.viewHolder.getBindingAdapterPosition();
                    if (bindingAdapterPosition != -1 && bindingAdapterPosition >= 0) {
                        QuranAdapter adapter = this.adapter;
                        if (bindingAdapterPosition < adapter.items.size()) {
                            QuranItem item = (QuranItem) adapter.items.get(bindingAdapterPosition);
                            String glyph;
                            String fontName;
                            // The text form and font are chosen exactly as in the verse-menu
                            // branch, so the card shows the same glyphs as that menu.
                            if (adapter.settings.getArabicText().getType() == 1) {
                                glyph = item.verse.indoPak;
                                fontName = "mq";
                            } else if (adapter.settings.getArabicText().getType() == 2) {
                                glyph = item.verse.uthmanic;
                                fontName = "kfgqpc_uthman_taha_naskh";
                            } else {
                                glyph = item.verse.mushaf;
                                fontName = "QCF2" + adapter.formatPageNumber(item.verse.mushafPageNo);
                            }
                            QuranHost host = adapter.host;
                            Verse verse = item.verse;
                            String transliteration = verse.transliteration;
                            String translation = verse.translation;
                            int verseNumber = verse.no;
                            // The card receives the glyph text, transliteration, translation, the
                            // surah's transliteration field, the font name and the verse number,
                            // in that argument order.
                            String nameArabic = item.surah.transliteration;
                            ((QuranActivity) host).openGreetingCard(glyph, transliteration, translation, nameArabic, fontName, verseNumber);
                        }
                    }
                    return;
                }
            case 6:
                {
                    int bindingAdapterPosition = this.viewHolder.getBindingAdapterPosition();
                    if (bindingAdapterPosition != -1 && bindingAdapterPosition >= 0) {
                        QuranAdapter adapter = this.adapter;
                        if (bindingAdapterPosition < adapter.items.size()) {
                            QuranItem item = (QuranItem) adapter.items.get(bindingAdapterPosition);
                            QuranHost host = adapter.host;
                            Verse verse = item.verse;
                            // Copies the verse's arabicClean form, not the font-specific glyph
                            // text used by the menu and card branches, together with
                            // transliteration and translation.
                            String extraText = verse.arabicClean;
                            String transliteration = verse.transliteration;
                            String translation = verse.translation;
                            ((QuranActivity) host).copyVerseText(extraText, transliteration, translation);
                        }
                    }
                    return;
                }
            case 7:
                {
                    int bindingAdapterPosition = this.viewHolder.getBindingAdapterPosition();
                    if (bindingAdapterPosition != -1 && bindingAdapterPosition >= 0) {
                        QuranAdapter adapter = this.adapter;
                        if (bindingAdapterPosition < adapter.items.size()) {
                            QuranItem item = (QuranItem) adapter.items.get(bindingAdapterPosition);
                            QuranHost host = adapter.host;
                            Verse verse = item.verse;
                            int verseId = verse.verseId;
                            int verseNumber = verse.no;
                            ChapterInfo surah = item.surah;
                            int surahNumber = surah.no;
                            // Passes the same seven values, in the same order, as the highlight
                            // branch, so highlight, bookmark and note calls all identify a verse
                            // the same way.
                            int sectionId = item.section.juzNo;
                            String nameArabic = surah.transliteration;
                            String name = surah.name;
                            ((QuranActivity) host).toggleBookmark(verseId, bindingAdapterPosition, verseNumber, surahNumber, sectionId, nameArabic, name);
                        }
                    }
                    return;
                }
            case 8:
                {
                    int bindingAdapterPosition = this.viewHolder.getBindingAdapterPosition();
                    if (bindingAdapterPosition != -1 && bindingAdapterPosition >= 0) {
                        QuranAdapter adapter = this.adapter;
                        if (bindingAdapterPosition < adapter.items.size()) {
                            QuranItem item = (QuranItem) adapter.items.get(bindingAdapterPosition);
                            QuranHost host = adapter.host;
                            Verse verse = item.verse;
                            int verseId = verse.verseId;
                            int verseNumber = verse.no;
                            ChapterInfo surah = item.surah;
                            int surahNumber = surah.no;
                            // These are the same arguments as toggleBookmark; only the activity
                            // method differs.
                            int sectionId = item.section.juzNo;
                            String nameArabic = surah.transliteration;
                            String name = surah.name;
                            ((QuranActivity) host).openNoteActivity(verseId, bindingAdapterPosition, verseNumber, surahNumber, sectionId, nameArabic, name);
                        }
                    }
                    return;
                }
            case 9:
                {
                    int bindingAdapterPosition = this.viewHolder.getBindingAdapterPosition();
                    if (bindingAdapterPosition != -1 && bindingAdapterPosition >= 0) {
                        QuranAdapter adapter = this.adapter;
                        if (bindingAdapterPosition < adapter.items.size()) {
                            QuranItem item = (QuranItem) adapter.items.get(bindingAdapterPosition);
                            QuranHost host = adapter.host;
                            // The verse id and the row position are all that toggleReadStatus
                            // receives.
                            int verseId = item.verse.verseId;
                            ((QuranActivity) host).toggleReadStatus(verseId, bindingAdapterPosition);
                        }
                    }
                    return;
                }
            default:
                {
                    int bindingAdapterPosition = this.viewHolder.getBindingAdapterPosition();
                    if (bindingAdapterPosition != -1 && bindingAdapterPosition >= 0) {
                        QuranAdapter adapter = this.adapter;
                        if (bindingAdapterPosition < adapter.items.size()) {
                            QuranItem item = (QuranItem) adapter.items.get(bindingAdapterPosition);
                            QuranHost host = adapter.host;
                            int verseId = item.verse.verseId;
                            ((QuranActivity) host).toggleReadStatus(verseId, bindingAdapterPosition);
                        }
                    }
                    return;
                }
        }
    }
}
