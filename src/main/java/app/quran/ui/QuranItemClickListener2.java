/*
 * Handles clicks on verse row controls. Each click reads the holder's current adapter position and
 * stops if it is not inside the adapter's item list. Otherwise it fetches that row's QuranItem and
 * forwards chosen verse and surah fields to a method of the host activity. The kind fixed at
 * construction picks the action: kinds 6 and 7 share the same mark toggle, and any value outside 0
 * to 9 takes the last branch. Every handler casts adapter.host to QuranActivity, so the listener
 * only works when the adapter's host is that activity.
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
 * Click listener for the verse rows; {@code kind} selects which verse action is performed.
 */
public final class QuranItemClickListener2 implements android.view.View.OnClickListener {
    public final int kind;
    public final QuranAdapter adapter;
    /**
     * Queried on each click rather than at bind time, so the action applies to the row's position
     * at the moment of the click.
     */
    public final QuranVerseViewHolder2 holder;

    public QuranItemClickListener2(final QuranAdapter adapter,
                                   final QuranVerseViewHolder2 holder, final int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                QuranResumeListener(view);
                break;
            case 1:
                RefPage(view);
                break;
            case 2:
                onShareImage(view);
                break;
            case 3:
                onCopy(view);
                break;
            case 4:
                onBookmark(view);
                break;
            case 5:
                onNote(view);
                break;
            case 6:
                onMark(view);
                break;
            case 7:
                onMark(view);
                break;
            case 8:
                onWordByWord(view);
                break;
            case 9:
                onGoToVerse(view);
                break;
            default:
                TasbeehArabicReview(view);
                break;
        }

    }

    private final void QuranResumeListener(View view) {
        // getBindingAdapterPosition returns -1 while the holder is unbound or an update is
        // pending; with the size check, this keeps items.get from throwing when the list shrank
        // after binding.
        int position = holder.getBindingAdapterPosition();
        if (position != -1 && position >= 0 && position < adapter.items.size()) {
            QuranItem item = (QuranItem) adapter.items.get(position);

            int nextVerse = item.verse.no;

            ChapterInfo surah = item.surah;
            int chapterNumber = surah.no;

            // The cast to QuranActivity throws ClassCastException if the host is any other
            // QuranHost implementation.
            QuranHost host = adapter.host;
            QuranActivity activity = (QuranActivity) host;
            activity.stopAudio();
        }

    }

    private final void RefPage(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != -1 && position >= 0 && position < adapter.items.size()) {
            QuranItem item = (QuranItem) adapter.items.get(position);

            QuranHost host = adapter.host;
            Verse verse = item.verse;
            int verseId = verse.verseId;
            int number = verse.no;
            ChapterInfo surah = item.surah;
            int chapterNumber = surah.no;
            int sectionIndex = item.section.juzNo;
            // arabicName is filled from the surah's transliteration, not from an Arabic-script
            // field; surahName comes from the name field.
            String arabicName = surah.transliteration;
            String surahName = surah.name;
            QuranActivity activity = (QuranActivity) host;
            // Same seven-argument order as showNoteSheet and showBookmarkSheet: verse id, adapter
            // position, verse number within the surah, surah number, juz number, then the two
            // surah names.
            activity.showHighlightSheet(verseId, position, number, chapterNumber, sectionIndex, arabicName, surahName);
        }

    }

    private final void onShareImage(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != -1 && position >= 0 && position < adapter.items.size()) {
            QuranItem item = (QuranItem) adapter.items.get(position);

            // The glyph text and the font that renders it depend on the chosen Arabic script.
            String glyphText;
            String fontName;
            // Type 1 selects the IndoPak text with font mq, type 2 the Uthmanic text with the
            // Uthman Taha Naskh font. Every other type uses the mushaf glyphs, whose font differs
            // per page, so the font name is built from the verse's mushaf page number.
            if (adapter.settings.getArabicText().getType() == 1) {
                glyphText = item.verse.indoPak;
                fontName = "mq";
            } else if (adapter.settings.getArabicText().getType() == 2) {
                glyphText = item.verse.uthmanic;
                fontName = "kfgqpc_uthman_taha_naskh";
            } else {
                glyphText = item.verse.mushaf;
                fontName = "QCF2" + adapter.formatPageNumber(item.verse.mushafPageNo);
            }

            QuranHost host = adapter.host;
            Verse verse = item.verse;
            String translation = verse.translation;
            String transliteration = verse.transliteration;
            int number = verse.no;
            // Only the verse number within the surah and the surah transliteration identify the
            // verse in the shared image; no verse id or adapter position is passed.
            String arabicName = item.surah.transliteration;
            ((QuranActivity) host).shareVerseImage(glyphText, translation, transliteration, arabicName, fontName, number);
        }

    }

    private final void onCopy(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != -1 && position >= 0 && position < adapter.items.size()) {
            QuranItem item = (QuranItem) adapter.items.get(position);

            QuranHost host = adapter.host;
            Verse verse = item.verse;
            // Copying uses the plain arabicClean, not the script-specific glyph text used for
            // images.
            String arabicText = verse.arabicClean;
            String translation = verse.translation;
            String transliteration = verse.transliteration;
            ((QuranActivity) host).copyVerse(arabicText, translation, transliteration);
        }

    }

    private final void onNote(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != -1 && position >= 0 && position < adapter.items.size()) {
            QuranItem item = (QuranItem) adapter.items.get(position);

            QuranHost host = adapter.host;
            Verse verse = item.verse;
            int verseId = verse.verseId;
            int number = verse.no;
            ChapterInfo surah = item.surah;
            int chapterNumber = surah.no;
            int sectionIndex = item.section.juzNo;
            String arabicName = surah.transliteration;
            String surahName = surah.name;
            ((QuranActivity) host).showNoteSheet(verseId, position, number, chapterNumber, sectionIndex, arabicName, surahName);
        }

    }

    private final void onBookmark(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != -1 && position >= 0 && position < adapter.items.size()) {
            QuranItem item = (QuranItem) adapter.items.get(position);

            QuranHost host = adapter.host;
            Verse verse = item.verse;
            int verseId = verse.verseId;
            int number = verse.no;
            ChapterInfo surah = item.surah;
            int chapterNumber = surah.no;
            int sectionIndex = item.section.juzNo;
            String arabicName = surah.transliteration;
            String surahName = surah.name;
            ((QuranActivity) host).showBookmarkSheet(verseId, position, number, chapterNumber, sectionIndex, arabicName, surahName);
        }

    }

    private final void onMark(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != -1 && position >= 0 && position < adapter.items.size()) {
            QuranItem item = (QuranItem) adapter.items.get(position);

            QuranHost host = adapter.host;
            // Only the verse id and the adapter position are passed, so the activity gets both the
            // verse to mark and the row it sits in.
            int verseId = item.verse.verseId;
            ((QuranActivity) host).toggleVerseMark(verseId, position);
        }

    }

    private final void onWordByWord(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != -1 && position >= 0 && position < adapter.items.size()) {
            QuranItem item = (QuranItem) adapter.items.get(position);

            QuranHost host = adapter.host;
            int verseNumber = item.verse.no;
            int chapterNumber = item.surah.no;
            Context context = (QuranActivity) host;
            // The extras are ints under the keys surah and verse, carrying the surah number and
            // the verse number within it; the receiving screen must read them under those keys as
            // ints.
            context.startActivity(new Intent(context, WordByWordActivity.class).putExtra("surah", chapterNumber)
                    .putExtra("verse", verseNumber));
        }

    }

    private final void onGoToVerse(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != -1 && position >= 0 && position < adapter.items.size()) {
            QuranItem item = (QuranItem) adapter.items.get(position);

            QuranHost host = adapter.host;
            int verseNumber = item.verse.no;
            int chapterNumber = item.surah.no;
            QuranActivity activity = (QuranActivity) host;
            // Navigation runs before the verse menu sheet is closed.
            activity.goToVerse(chapterNumber, verseNumber, true);
            // dismiss runs on the activity's dialog field, so that field must be non-null whenever
            // this action can be clicked, or the click throws NullPointerException.
            activity.dialog.dismiss();
        }

    }

    private final void TasbeehArabicReview(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != -1 && position >= 0 && position < adapter.items.size()) {
            QuranItem item = (QuranItem) adapter.items.get(position);

            // The glyph text and the font that renders it depend on the chosen Arabic script.
            String glyphText;
            String fontName;
            // Same script-to-text and font choice as onShareImage, so the glyph text and font
            // passed here match those of a shared image.
            if(adapter.settings.getArabicText().getType() == 1){
                glyphText = item.verse.indoPak;
                fontName = "mq";
            } else if(adapter.settings.getArabicText().getType() == 2) {
                glyphText = item.verse.uthmanic;
                fontName = "kfgqpc_uthman_taha_naskh";
            }else {
                glyphText = item.verse.mushaf;
                fontName = "QCF2" + adapter.formatPageNumber(item.verse.mushafPageNo);
            }

            QuranHost host = adapter.host;
            Verse verse = item.verse;
            int verseId = verse.verseId;
            int number = verse.no;
            ChapterInfo surah = item.surah;
            int chapterNumber = surah.no;
            int sectionIndex = item.section.juzNo;
            String arabicName = surah.transliteration;
            String surahName = surah.name;
            // Unlike the sheet handlers, this call gets the plain arabicClean text, translation
            // and transliteration, plus the script-specific glyph text and its font, after the
            // same identifiers.
            String arabicText = verse.arabicClean;
            String transliteration = verse.transliteration;
            String translation = verse.translation;
            ((QuranActivity) host).showBelneRel(-1, verseId, position, number, chapterNumber, sectionIndex,
                    arabicName, surahName, arabicText, transliteration, translation, glyphText, fontName);
            // Rebinds this row after the activity call so the adapter redraws it with any state
            // that call changed.
            adapter.notifyItemChanged(position);
        }

    }
}
