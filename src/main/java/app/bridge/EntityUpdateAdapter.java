/*
 * Maps entity objects onto the positional parameters of SQL UPDATE and DELETE statements for a
 * Room database. Each instance serves one table, chosen by the integer given to the constructor.
 * Room's base adapter asks createQuery for the SQL, prepares it, and calls bind to fill the
 * placeholders for each entity, so both methods switch on the same kind and must agree on
 * parameter count and order. Every UPDATE sets all columns, primary key included, and matches the
 * row by that key in the WHERE clause, so the key is bound twice, first and last. Nullable fields
 * become SQL NULL, booleans become 1 or 0, and any kind outside 0 to 15 falls through to the Zakat
 * update.
 */
package app.bridge;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import app.model.HadithNote;
import app.model4.BookmarkedTranslation;
import app.model4.DuaEntry;
import app.model4.TranslatedVerse;
import app.model.dua.MoodEntry;
import app.model.dua.MultilingualVerse;
import app.settings.TasbeehSession;
import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;
import com.selsavel.android.muslimandquranpro.data.model.quran.Highlight;
import com.selsavel.android.muslimandquranpro.data.model.quran.Note;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh;
import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat;

// One adapter class for several entities; kind selects the entity and its update or delete query.
public final class EntityUpdateAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    /**
     * Fixed at construction and read by both bind and createQuery, so one instance always pairs
     * one SQL string with one binding layout. Values 0 to 15 each have their own case; every other
     * value, negative ones included, selects the Zakat update in the default branches.
     */
    public final int kind;

    /**
     * No range check is made here, so an unexpected value does not fail at construction; it
     * silently becomes the Zakat update, and bind will then cast every entity to Zakat.
     */
    public EntityUpdateAdapter(int i) {
        this.kind = i;
    }

    /**
     * Used for kind 11, whose DELETE has a single placeholder, so only the id goes to index 1. A
     * non-Tasbeeh object throws ClassCastException before anything is bound.
     */
    private final void bindTasbeehDelete(SQLiteStatement sqliteStatement, Object obj) {
        sqliteStatement.bindLong(1, ((Tasbeeh) obj).getId());
    }

    /**
     * Used for kind 12: eight placeholders, the seven SET columns in query order followed by the
     * id again for the WHERE clause.
     */
    private final void bindTasbeehUpdate(SQLiteStatement sqliteStatement, Object obj) {
        Tasbeeh tasbeeh = (Tasbeeh) obj;
        sqliteStatement.bindLong(1, tasbeeh.getId());
        // A null title is written as NULL rather than passed to bindText, so the column is cleared
        // instead of the call failing; lastRecited at index 7 follows the same rule.
        if (tasbeeh.getTasbeehTitle() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindText(2, tasbeeh.getTasbeehTitle());
        }
        // Target, step size, order and type are bound as longs with no null check, so these
        // getters must yield a value for every Tasbeeh updated.
        sqliteStatement.bindLong(3, tasbeeh.getTarget());
        sqliteStatement.bindLong(4, tasbeeh.getStepSize());
        sqliteStatement.bindLong(5, tasbeeh.getOrder());
        sqliteStatement.bindLong(6, tasbeeh.getTasbeehType());
        if (tasbeeh.getLastRecited() == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindText(7, tasbeeh.getLastRecited());
        }
        // Second use of the id, for WHERE `id` = ?. Because index 1 writes the same id, the key
        // never changes; if no row has this id, the statement changes nothing.
        sqliteStatement.bindLong(8, tasbeeh.getId());
    }

    /**
     * Used for kind 13; the DELETE has one placeholder, the session id at index 1.
     */
    private final void bindTasbeehHistoryDelete(SQLiteStatement sqliteStatement, Object obj) {
        sqliteStatement.bindLong(1, ((TasbeehSession) obj).getId());
    }

    /**
     * Used for kind 14: seven placeholders, six SET columns and then the id for the WHERE clause.
     */
    private final void bindTasbeehHistoryUpdate(SQLiteStatement sqliteStatement, Object obj) {
        TasbeehSession tasbeehSession = (TasbeehSession) obj;
        sqliteStatement.bindLong(1, tasbeehSession.getId());
        sqliteStatement.bindLong(2, tasbeehSession.getTasbeehEntryId());
        // Start and end times are checked for null before being bound as longs, so a session with
        // either time absent stores NULL in that column instead of failing on unboxing.
        if (tasbeehSession.getStartTime() == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindLong(3, tasbeehSession.getStartTime());
        }
        if (tasbeehSession.getEndTime() == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindLong(4, tasbeehSession.getEndTime());
        }
        sqliteStatement.bindLong(5, tasbeehSession.getTotalCounted());
        // SQLite has no boolean column type, so the done flag is stored as 1 for true and 0 for
        // false.
        sqliteStatement.bindLong(6, tasbeehSession.isDoneReciting() ? 1L : 0L);
        // The id again, matching WHERE `id` = ? as the seventh placeholder.
        sqliteStatement.bindLong(7, tasbeehSession.getId());
    }

    /**
     * Used for kind 15: deletes the Zakat row whose id is bound at index 1, the only placeholder
     * in that query.
     */
    private final void bindZakatDelete(SQLiteStatement sqliteStatement, Object obj) {
        sqliteStatement.bindLong(1, ((Zakat) obj).getId());
    }

    // Binds the entity's columns to the statement in the order of the query for this kind.
    @Override
    public final void bind(SQLiteStatement sqliteStatement, Object obj) {
        // Only the default (Zakat update) branch assigns this; it holds isPaid mapped to 1, 0 or
        // null. It is declared before the switch because all cases share one scope.
        Integer valueOf;
        // Each case casts obj to the class its kind expects, so a mismatched object throws
        // ClassCastException before any parameter is bound. Indices are 1-based, as in SQLite, and
        // must follow the placeholder order of the string createQuery returns for the same kind.
        switch (this.kind) {
            case 0:
                // Kind 0 writes a Content row: 21 placeholders, the 20 SET columns from id to
                // kitabId and then the id for the WHERE clause.
                Content content = (Content) obj;
                sqliteStatement.bindLong(1, content.getId());
                // Number is a nullable boxed value: null becomes NULL, otherwise intValue is bound
                // through bindLong, widened to a long. abIndex at 4 and kitabId at 20 follow the
                // same path.
                if (content.getNumber() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindLong(2, content.getNumber().intValue());
                }
                sqliteStatement.bindLong(3, content.getIndex());
                if (content.getAbIndex() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindLong(4, content.getAbIndex().intValue());
                }
                if (content.getEngName() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, content.getEngName());
                }
                if (content.getArabicName() == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindText(6, content.getArabicName());
                }
                if (content.getArabicInfo() == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindText(7, content.getArabicInfo());
                }
                if (content.getEngInfo() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindText(8, content.getEngInfo());
                }
                if (content.getNarratedBy() == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindText(9, content.getNarratedBy());
                }
                if (content.getTranslationNarratedBy() == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindText(10, content.getTranslationNarratedBy());
                }
                if (content.getEngText() == null) {
                    sqliteStatement.bindNull(11);
                } else {
                    sqliteStatement.bindText(11, content.getEngText());
                }
                if (content.getArabicText() == null) {
                    sqliteStatement.bindNull(12);
                } else {
                    sqliteStatement.bindText(12, content.getArabicText());
                }
                if (content.getTranslationText() == null) {
                    sqliteStatement.bindNull(13);
                } else {
                    sqliteStatement.bindText(13, content.getTranslationText());
                }
                if (content.getTranslationCode() == null) {
                    sqliteStatement.bindNull(14);
                } else {
                    sqliteStatement.bindText(14, content.getTranslationCode());
                }
                // The three flags become 1 or 0; for example a translated, non-header, bookmarked
                // entry binds 1, 0 and 1 at indices 15, 16 and 17.
                sqliteStatement.bindLong(15, content.isTranslated() ? 1L : 0L);
                sqliteStatement.bindLong(16, content.isHeader() ? 1L : 0L);
                sqliteStatement.bindLong(17, content.isBookmarked() ? 1L : 0L);
                if (content.getBookmarkDateTime() == null) {
                    sqliteStatement.bindNull(18);
                } else {
                    sqliteStatement.bindText(18, content.getBookmarkDateTime());
                }
                // Book id is bound as a long without a null check, unlike the nullable kitab id
                // that follows.
                sqliteStatement.bindLong(19, content.getBookId());
                if (content.getKitabId() == null) {
                    sqliteStatement.bindNull(20);
                } else {
                    sqliteStatement.bindLong(20, content.getKitabId().intValue());
                }
                // Id repeated as the 21st placeholder for WHERE `id` = ?, locating the row that
                // index 1 rewrites with the same value.
                sqliteStatement.bindLong(21, content.getId());
                return;
            case 1:
                // Kind 1 writes a HadithNote row with six placeholders; contentId is a nullable
                // boxed number, so a note without a linked content stores NULL at index 5.
                HadithNote hadithNote = (HadithNote) obj;
                sqliteStatement.bindLong(1, hadithNote.getId());
                if (hadithNote.getDateTime() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, hadithNote.getDateTime());
                }
                if (hadithNote.getTitle() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, hadithNote.getTitle());
                }
                if (hadithNote.getDesc() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, hadithNote.getDesc());
                }
                if (hadithNote.getContentId() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindLong(5, hadithNote.getContentId().intValue());
                }
                // Id again as the sixth placeholder for the WHERE clause.
                sqliteStatement.bindLong(6, hadithNote.getId());
                return;
            case 2:
                // Kind 2 writes the `Chapter` table keyed on `_id`. Its getId() is a separate text
                // column named `id` at index 3, not the row key, so it is null-checked and bound
                // as text.
                BookmarkedTranslation bookmarkedTranslation = (BookmarkedTranslation) obj;
                sqliteStatement.bindLong(1, bookmarkedTranslation.get_id());
                if (bookmarkedTranslation.getEn() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, bookmarkedTranslation.getEn());
                }
                if (bookmarkedTranslation.getId() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, bookmarkedTranslation.getId());
                }
                if (bookmarkedTranslation.getAz() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, bookmarkedTranslation.getAz());
                }
                if (bookmarkedTranslation.getZh() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, bookmarkedTranslation.getZh());
                }
                if (bookmarkedTranslation.getRu() == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindText(6, bookmarkedTranslation.getRu());
                }
                if (bookmarkedTranslation.getAr() == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindText(7, bookmarkedTranslation.getAr());
                }
                if (bookmarkedTranslation.getFr() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindText(8, bookmarkedTranslation.getFr());
                }
                if (bookmarkedTranslation.getMs() == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindText(9, bookmarkedTranslation.getMs());
                }
                if (bookmarkedTranslation.getDe() == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindText(10, bookmarkedTranslation.getDe());
                }
                // Bookmark flag as 1 or 0, bookmark time as text or NULL, and category id as a
                // long without a null check, in that order.
                sqliteStatement.bindLong(11, bookmarkedTranslation.isBookmarked() ? 1L : 0L);
                if (bookmarkedTranslation.getBookmarkDateTime() == null) {
                    sqliteStatement.bindNull(12);
                } else {
                    sqliteStatement.bindText(12, bookmarkedTranslation.getBookmarkDateTime());
                }
                sqliteStatement.bindLong(13, bookmarkedTranslation.getCategoryId());
                // The `_id` key again as the 14th placeholder for WHERE `_id` = ?.
                sqliteStatement.bindLong(14, bookmarkedTranslation.get_id());
                return;
            case 3:
                // Kind 3 writes the `Dua` table keyed on `_id`, with 20 placeholders; as in kind
                // 2, getId() is the text column `id`, here at index 4.
                TranslatedVerse translatedVerse = (TranslatedVerse) obj;
                sqliteStatement.bindLong(1, translatedVerse.get_id());
                if (translatedVerse.getArabicTitle() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, translatedVerse.getArabicTitle());
                }
                if (translatedVerse.getEn() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, translatedVerse.getEn());
                }
                if (translatedVerse.getId() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, translatedVerse.getId());
                }
                if (translatedVerse.getAz() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, translatedVerse.getAz());
                }
                if (translatedVerse.getZh() == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindText(6, translatedVerse.getZh());
                }
                if (translatedVerse.getRu() == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindText(7, translatedVerse.getRu());
                }
                if (translatedVerse.getAr() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindText(8, translatedVerse.getAr());
                }
                if (translatedVerse.getFr() == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindText(9, translatedVerse.getFr());
                }
                if (translatedVerse.getMs() == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindText(10, translatedVerse.getMs());
                }
                if (translatedVerse.getDe() == null) {
                    sqliteStatement.bindNull(11);
                } else {
                    sqliteStatement.bindText(11, translatedVerse.getDe());
                }
                if (translatedVerse.getTrans() == null) {
                    sqliteStatement.bindNull(12);
                } else {
                    sqliteStatement.bindText(12, translatedVerse.getTrans());
                }
                if (translatedVerse.getRef() == null) {
                    sqliteStatement.bindNull(13);
                } else {
                    sqliteStatement.bindText(13, translatedVerse.getRef());
                }
                if (translatedVerse.getTranslationText() == null) {
                    sqliteStatement.bindNull(14);
                } else {
                    sqliteStatement.bindText(14, translatedVerse.getTranslationText());
                }
                if (translatedVerse.getTranslationCode() == null) {
                    sqliteStatement.bindNull(15);
                } else {
                    sqliteStatement.bindText(15, translatedVerse.getTranslationCode());
                }
                // Translated and bookmarked flags at 16 and 17 as 1 or 0; the bookmark time at 18
                // may be NULL, while chapter id at 19 is bound directly.
                sqliteStatement.bindLong(16, translatedVerse.isTranslated() ? 1L : 0L);
                sqliteStatement.bindLong(17, translatedVerse.isBookmarked() ? 1L : 0L);
                if (translatedVerse.getBookmarkDateTime() == null) {
                    sqliteStatement.bindNull(18);
                } else {
                    sqliteStatement.bindText(18, translatedVerse.getBookmarkDateTime());
                }
                sqliteStatement.bindLong(19, translatedVerse.getChapterId());
                // `_id` again as the 20th placeholder for WHERE `_id` = ?.
                sqliteStatement.bindLong(20, translatedVerse.get_id());
                return;
            case 4:
                // Kind 4 writes `DuaNote` with six placeholders using the DuaEntry imported from
                // app.model4. Kind 7 uses identical SQL with a different DuaEntry class, so each
                // kind accepts only its own class.
                DuaEntry duaEntry = (DuaEntry) obj;
                sqliteStatement.bindLong(1, duaEntry.getId());
                if (duaEntry.getDateTime() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, duaEntry.getDateTime());
                }
                if (duaEntry.getTitle() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, duaEntry.getTitle());
                }
                if (duaEntry.getDesc() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, duaEntry.getDesc());
                }
                if (duaEntry.getDuaId() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindLong(5, duaEntry.getDuaId().intValue());
                }
                // Id again as the sixth placeholder for the WHERE clause.
                sqliteStatement.bindLong(6, duaEntry.getId());
                return;
            case 5:
                // Kind 5 writes a MoodEntry into the `Category` table: six placeholders, with the
                // bookmark flag stored as 1 or 0 at index 4.
                MoodEntry moodEntry = (MoodEntry) obj;
                sqliteStatement.bindLong(1, moodEntry.getId());
                if (moodEntry.getMood() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, moodEntry.getMood());
                }
                if (moodEntry.getDescription() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, moodEntry.getDescription());
                }
                // A bookmarked entry binds 1 here; the bookmark time at 5 is NULL when absent,
                // whatever the flag holds.
                sqliteStatement.bindLong(4, moodEntry.isBookmarked() ? 1L : 0L);
                if (moodEntry.getBookmarkDateTime() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, moodEntry.getBookmarkDateTime());
                }
                // Id again as the sixth placeholder for WHERE `id` = ?.
                sqliteStatement.bindLong(6, moodEntry.getId());
                return;
            case 6:
                // Kind 6 also targets a table named `Dua`, but keyed on `id` and with a 40-column
                // list that differs from kind 3's, so 41 placeholders are bound here.
                MultilingualVerse multilingualVerse = (MultilingualVerse) obj;
                sqliteStatement.bindLong(1, multilingualVerse.getId());
                // The number is bound as a long with no null check, unlike the text columns after
                // it.
                sqliteStatement.bindLong(2, multilingualVerse.getNumber());
                if (multilingualVerse.getArabic() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, multilingualVerse.getArabic());
                }
                if (multilingualVerse.getTransliteration() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, multilingualVerse.getTransliteration());
                }
                if (multilingualVerse.getTranslation() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, multilingualVerse.getTranslation());
                }
                // Language-specific translations fill indices 6 to 19 in a fixed order (DE, ES,
                // FR, ID, IT, JA, MS, NL, PT, RU, TH, TR, UR, ZH); each missing one becomes NULL.
                if (multilingualVerse.getTranslationDE() == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindText(6, multilingualVerse.getTranslationDE());
                }
                if (multilingualVerse.getTranslationES() == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindText(7, multilingualVerse.getTranslationES());
                }
                if (multilingualVerse.getTranslationFR() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindText(8, multilingualVerse.getTranslationFR());
                }
                if (multilingualVerse.getTranslationID() == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindText(9, multilingualVerse.getTranslationID());
                }
                if (multilingualVerse.getTranslationIT() == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindText(10, multilingualVerse.getTranslationIT());
                }
                if (multilingualVerse.getTranslationJA() == null) {
                    sqliteStatement.bindNull(11);
                } else {
                    sqliteStatement.bindText(11, multilingualVerse.getTranslationJA());
                }
                if (multilingualVerse.getTranslationMS() == null) {
                    sqliteStatement.bindNull(12);
                } else {
                    sqliteStatement.bindText(12, multilingualVerse.getTranslationMS());
                }
                if (multilingualVerse.getTranslationNL() == null) {
                    sqliteStatement.bindNull(13);
                } else {
                    sqliteStatement.bindText(13, multilingualVerse.getTranslationNL());
                }
                if (multilingualVerse.getTranslationPT() == null) {
                    sqliteStatement.bindNull(14);
                } else {
                    sqliteStatement.bindText(14, multilingualVerse.getTranslationPT());
                }
                if (multilingualVerse.getTranslationRU() == null) {
                    sqliteStatement.bindNull(15);
                } else {
                    sqliteStatement.bindText(15, multilingualVerse.getTranslationRU());
                }
                if (multilingualVerse.getTranslationTH() == null) {
                    sqliteStatement.bindNull(16);
                } else {
                    sqliteStatement.bindText(16, multilingualVerse.getTranslationTH());
                }
                if (multilingualVerse.getTranslationTR() == null) {
                    sqliteStatement.bindNull(17);
                } else {
                    sqliteStatement.bindText(17, multilingualVerse.getTranslationTR());
                }
                if (multilingualVerse.getTranslationUR() == null) {
                    sqliteStatement.bindNull(18);
                } else {
                    sqliteStatement.bindText(18, multilingualVerse.getTranslationUR());
                }
                if (multilingualVerse.getTranslationZH() == null) {
                    sqliteStatement.bindNull(19);
                } else {
                    sqliteStatement.bindText(19, multilingualVerse.getTranslationZH());
                }
                // The comments follow at 20 to 34: the base comment first, then the same fourteen
                // languages in the same order as the translations, so the two blocks line up
                // column for column.
                if (multilingualVerse.getComment() == null) {
                    sqliteStatement.bindNull(20);
                } else {
                    sqliteStatement.bindText(20, multilingualVerse.getComment());
                }
                if (multilingualVerse.getCommentDE() == null) {
                    sqliteStatement.bindNull(21);
                } else {
                    sqliteStatement.bindText(21, multilingualVerse.getCommentDE());
                }
                if (multilingualVerse.getCommentES() == null) {
                    sqliteStatement.bindNull(22);
                } else {
                    sqliteStatement.bindText(22, multilingualVerse.getCommentES());
                }
                if (multilingualVerse.getCommentFR() == null) {
                    sqliteStatement.bindNull(23);
                } else {
                    sqliteStatement.bindText(23, multilingualVerse.getCommentFR());
                }
                if (multilingualVerse.getCommentID() == null) {
                    sqliteStatement.bindNull(24);
                } else {
                    sqliteStatement.bindText(24, multilingualVerse.getCommentID());
                }
                if (multilingualVerse.getCommentIT() == null) {
                    sqliteStatement.bindNull(25);
                } else {
                    sqliteStatement.bindText(25, multilingualVerse.getCommentIT());
                }
                if (multilingualVerse.getCommentJA() == null) {
                    sqliteStatement.bindNull(26);
                } else {
                    sqliteStatement.bindText(26, multilingualVerse.getCommentJA());
                }
                if (multilingualVerse.getCommentMS() == null) {
                    sqliteStatement.bindNull(27);
                } else {
                    sqliteStatement.bindText(27, multilingualVerse.getCommentMS());
                }
                if (multilingualVerse.getCommentNL() == null) {
                    sqliteStatement.bindNull(28);
                } else {
                    sqliteStatement.bindText(28, multilingualVerse.getCommentNL());
                }
                if (multilingualVerse.getCommentPT() == null) {
                    sqliteStatement.bindNull(29);
                } else {
                    sqliteStatement.bindText(29, multilingualVerse.getCommentPT());
                }
                if (multilingualVerse.getCommentRU() == null) {
                    sqliteStatement.bindNull(30);
                } else {
                    sqliteStatement.bindText(30, multilingualVerse.getCommentRU());
                }
                if (multilingualVerse.getCommentTH() == null) {
                    sqliteStatement.bindNull(31);
                } else {
                    sqliteStatement.bindText(31, multilingualVerse.getCommentTH());
                }
                if (multilingualVerse.getCommentTR() == null) {
                    sqliteStatement.bindNull(32);
                } else {
                    sqliteStatement.bindText(32, multilingualVerse.getCommentTR());
                }
                if (multilingualVerse.getCommentUR() == null) {
                    sqliteStatement.bindNull(33);
                } else {
                    sqliteStatement.bindText(33, multilingualVerse.getCommentUR());
                }
                if (multilingualVerse.getCommentZH() == null) {
                    sqliteStatement.bindNull(34);
                } else {
                    sqliteStatement.bindText(34, multilingualVerse.getCommentZH());
                }
                // Translation text and code at 35 and 36, separate from the per-language columns
                // above; both may be NULL.
                if (multilingualVerse.getTranslationText() == null) {
                    sqliteStatement.bindNull(35);
                } else {
                    sqliteStatement.bindText(35, multilingualVerse.getTranslationText());
                }
                if (multilingualVerse.getTranslationCode() == null) {
                    sqliteStatement.bindNull(36);
                } else {
                    sqliteStatement.bindText(36, multilingualVerse.getTranslationCode());
                }
                // Translated and bookmarked flags as 1 or 0 at 37 and 38, followed by the bookmark
                // time, which may be NULL.
                sqliteStatement.bindLong(37, multilingualVerse.isTranslated() ? 1L : 0L);
                sqliteStatement.bindLong(38, multilingualVerse.isBookmarked() ? 1L : 0L);
                if (multilingualVerse.getBookmarkDateTime() == null) {
                    sqliteStatement.bindNull(39);
                } else {
                    sqliteStatement.bindText(39, multilingualVerse.getBookmarkDateTime());
                }
                // Category id bound directly as a long, the last of the 40 SET columns.
                sqliteStatement.bindLong(40, multilingualVerse.getCategoryId());
                // Id again as the 41st placeholder, matching WHERE `id` = ?.
                sqliteStatement.bindLong(41, multilingualVerse.getId());
                return;
            case 7:
                // Written with its full package because the simple name DuaEntry already refers to
                // the app.model4 class; the binding is the same six-parameter layout as kind 4.
                app.model.dua.DuaEntry duaEntry2 = (app.model.dua.DuaEntry) obj;
                sqliteStatement.bindLong(1, duaEntry2.getId());
                if (duaEntry2.getDateTime() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, duaEntry2.getDateTime());
                }
                if (duaEntry2.getTitle() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, duaEntry2.getTitle());
                }
                if (duaEntry2.getDesc() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, duaEntry2.getDesc());
                }
                if (duaEntry2.getDuaId() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindLong(5, duaEntry2.getDuaId().intValue());
                }
                // Id again for the WHERE clause, the sixth placeholder.
                sqliteStatement.bindLong(6, duaEntry2.getId());
                return;
            case 8:
                // Kind 8 writes a Note into `VerseNote`: 11 placeholders, the text fields nullable
                // and the verse position fields numeric.
                Note note = (Note) obj;
                sqliteStatement.bindLong(1, note.getId());
                if (note.getDateTime() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, note.getDateTime());
                }
                if (note.getTitle() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, note.getTitle());
                }
                if (note.getDesc() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, note.getDesc());
                }
                // Verse id, verse number, surah id and juz are bound as longs without null checks,
                // so every note updated must carry them.
                sqliteStatement.bindLong(5, note.getVerId());
                sqliteStatement.bindLong(6, note.getVerseNo());
                sqliteStatement.bindLong(7, note.getSurahId());
                sqliteStatement.bindLong(8, note.getJuz());
                if (note.getEngTitle() == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindText(9, note.getEngTitle());
                }
                if (note.getArabicTitle() == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindText(10, note.getArabicTitle());
                }
                // Id again as the 11th placeholder for WHERE `id` = ?.
                sqliteStatement.bindLong(11, note.getId());
                return;
            case 9:
                // Kind 9 writes the `Verse` table, whose key is `verseId` rather than `id`; that
                // key opens and closes the 28 placeholders.
                Verse verse = (Verse) obj;
                sqliteStatement.bindLong(1, verse.getVerseId());
                if (verse.getHizb() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, verse.getHizb());
                }
                // Page and juz numbers are bound directly as longs, while the juz, hizb, manzil,
                // ruba, ruku and sajda text columns around them may be NULL.
                sqliteStatement.bindLong(3, verse.getIndoPakPageNo());
                sqliteStatement.bindLong(4, verse.getJuzNo());
                if (verse.getJuz() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, verse.getJuz());
                }
                if (verse.getManzil() == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindText(6, verse.getManzil());
                }
                sqliteStatement.bindLong(7, verse.getMushafPageNo());
                if (verse.getRuba() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindText(8, verse.getRuba());
                }
                if (verse.getRuku() == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindText(9, verse.getRuku());
                }
                if (verse.getSajda() == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindText(10, verse.getSajda());
                }
                sqliteStatement.bindLong(11, verse.getSurahNo());
                if (verse.getTranslation() == null) {
                    sqliteStatement.bindNull(12);
                } else {
                    sqliteStatement.bindText(12, verse.getTranslation());
                }
                if (verse.getTransliteration() == null) {
                    sqliteStatement.bindNull(13);
                } else {
                    sqliteStatement.bindText(13, verse.getTransliteration());
                }
                // The absolute index is bound without a null check; the several text forms of the
                // verse at 15 to 18 and 20 are each NULL when missing.
                sqliteStatement.bindLong(14, verse.getAbsoluteIndex());
                if (verse.getArabicClean() == null) {
                    sqliteStatement.bindNull(15);
                } else {
                    sqliteStatement.bindText(15, verse.getArabicClean());
                }
                if (verse.getIndoPak() == null) {
                    sqliteStatement.bindNull(16);
                } else {
                    sqliteStatement.bindText(16, verse.getIndoPak());
                }
                if (verse.getIndoPakTajweed() == null) {
                    sqliteStatement.bindNull(17);
                } else {
                    sqliteStatement.bindText(17, verse.getIndoPakTajweed());
                }
                if (verse.getMushaf() == null) {
                    sqliteStatement.bindNull(18);
                } else {
                    sqliteStatement.bindText(18, verse.getMushaf());
                }
                sqliteStatement.bindLong(19, verse.getNo());
                if (verse.getUthmanic() == null) {
                    sqliteStatement.bindNull(20);
                } else {
                    sqliteStatement.bindText(20, verse.getUthmanic());
                }
                sqliteStatement.bindLong(21, verse.getSurahId());
                // Bookmark and highlight flags at 22 and 23, then the two colour strings, then the
                // note-added and read flags at 26 and 27, each flag as 1 or 0.
                sqliteStatement.bindLong(22, verse.isBookmarked() ? 1L : 0L);
                sqliteStatement.bindLong(23, verse.isHighlight() ? 1L : 0L);
                if (verse.getBgColor() == null) {
                    sqliteStatement.bindNull(24);
                } else {
                    sqliteStatement.bindText(24, verse.getBgColor());
                }
                if (verse.getFgColor() == null) {
                    sqliteStatement.bindNull(25);
                } else {
                    sqliteStatement.bindText(25, verse.getFgColor());
                }
                sqliteStatement.bindLong(26, verse.isNoteAdded() ? 1L : 0L);
                sqliteStatement.bindLong(27, verse.isRead() ? 1L : 0L);
                // `verseId` again as the 28th placeholder for WHERE `verseId` = ?.
                sqliteStatement.bindLong(28, verse.getVerseId());
                return;
            case 10:
                // Kind 10 writes a Highlight into `VerseHighlight`: 11 placeholders, the numeric
                // position fields first and the nullable titles, colours and time after them.
                Highlight highlight = (Highlight) obj;
                sqliteStatement.bindLong(1, highlight.getId());
                sqliteStatement.bindLong(2, highlight.getVerId());
                sqliteStatement.bindLong(3, highlight.getVerseNo());
                sqliteStatement.bindLong(4, highlight.getSurahId());
                sqliteStatement.bindLong(5, highlight.getJuz());
                if (highlight.getEngTitle() == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindText(6, highlight.getEngTitle());
                }
                if (highlight.getArabicTitle() == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindText(7, highlight.getArabicTitle());
                }
                if (highlight.getBgColor() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindText(8, highlight.getBgColor());
                }
                if (highlight.getFgColor() == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindText(9, highlight.getFgColor());
                }
                if (highlight.getDateTime() == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindText(10, highlight.getDateTime());
                }
                // Id again as the 11th placeholder for the WHERE clause.
                sqliteStatement.bindLong(11, highlight.getId());
                return;
            case 11:
                // Kinds 11 to 15 hand off to the private helpers above, which cast and bind in the
                // same way as the inline cases.
                bindTasbeehDelete(sqliteStatement, obj);
                return;
            case 12:
                bindTasbeehUpdate(sqliteStatement, obj);
                return;
            case 13:
                bindTasbeehHistoryDelete(sqliteStatement, obj);
                return;
            case 14:
                bindTasbeehHistoryUpdate(sqliteStatement, obj);
                return;
            case 15:
                bindZakatDelete(sqliteStatement, obj);
                return;
            // Reached for kind 16 and for any value outside 0 to 15, including negatives, because
            // there is no explicit Zakat-update case.
            default:
                // Zakat update with 38 placeholders: the id, 31 numeric amount fields, currency,
                // three dates, the paid flag, and the id again.
                Zakat zakat = (Zakat) obj;
                sqliteStatement.bindLong(1, zakat.getId());
                // Amount fields at 2 to 32 are nullable and go through bindDouble when present, so
                // an amount left empty is stored as NULL, not 0.
                if (zakat.getCashInHand() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindDouble(2, zakat.getCashInHand());
                }
                if (zakat.getCashInBankAccount() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindDouble(3, zakat.getCashInBankAccount());
                }
                if (zakat.getGold_18() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindDouble(4, zakat.getGold_18());
                }
                if (zakat.getGold_22() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindDouble(5, zakat.getGold_22());
                }
                if (zakat.getGold_24() == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindDouble(6, zakat.getGold_24());
                }
                if (zakat.getSilver() == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindDouble(7, zakat.getSilver());
                }
                if (zakat.getProperties() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindDouble(8, zakat.getProperties());
                }
                if (zakat.getRentalIncomes() == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindDouble(9, zakat.getRentalIncomes());
                }
                if (zakat.getBusinessCash() == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindDouble(10, zakat.getBusinessCash());
                }
                if (zakat.getGoodsAndStocks() == null) {
                    sqliteStatement.bindNull(11);
                } else {
                    sqliteStatement.bindDouble(11, zakat.getGoodsAndStocks());
                }
                if (zakat.getShares() == null) {
                    sqliteStatement.bindNull(12);
                } else {
                    sqliteStatement.bindDouble(12, zakat.getShares());
                }
                if (zakat.getOtherInvestments() == null) {
                    sqliteStatement.bindNull(13);
                } else {
                    sqliteStatement.bindDouble(13, zakat.getOtherInvestments());
                }
                if (zakat.getAgricultureByRain() == null) {
                    sqliteStatement.bindNull(14);
                } else {
                    sqliteStatement.bindDouble(14, zakat.getAgricultureByRain());
                }
                if (zakat.getAgricultureByIrrigation() == null) {
                    sqliteStatement.bindNull(15);
                } else {
                    sqliteStatement.bindDouble(15, zakat.getAgricultureByIrrigation());
                }
                if (zakat.getAgricultureByBoth() == null) {
                    sqliteStatement.bindNull(16);
                } else {
                    sqliteStatement.bindDouble(16, zakat.getAgricultureByBoth());
                }
                if (zakat.getCattleCow() == null) {
                    sqliteStatement.bindNull(17);
                } else {
                    sqliteStatement.bindDouble(17, zakat.getCattleCow());
                }
                if (zakat.getCattleCamel() == null) {
                    sqliteStatement.bindNull(18);
                } else {
                    sqliteStatement.bindDouble(18, zakat.getCattleCamel());
                }
                if (zakat.getCattleSheep() == null) {
                    sqliteStatement.bindNull(19);
                } else {
                    sqliteStatement.bindDouble(19, zakat.getCattleSheep());
                }
                if (zakat.getPreciousStones() == null) {
                    sqliteStatement.bindNull(20);
                } else {
                    sqliteStatement.bindDouble(20, zakat.getPreciousStones());
                }
                if (zakat.getPension() == null) {
                    sqliteStatement.bindNull(21);
                } else {
                    sqliteStatement.bindDouble(21, zakat.getPension());
                }
                if (zakat.getLoansToFamilyAndOthers() == null) {
                    sqliteStatement.bindNull(22);
                } else {
                    sqliteStatement.bindDouble(22, zakat.getLoansToFamilyAndOthers());
                }
                if (zakat.getOtherAssets() == null) {
                    sqliteStatement.bindNull(23);
                } else {
                    sqliteStatement.bindDouble(23, zakat.getOtherAssets());
                }
                if (zakat.getCreditCardPayment() == null) {
                    sqliteStatement.bindNull(24);
                } else {
                    sqliteStatement.bindDouble(24, zakat.getCreditCardPayment());
                }
                if (zakat.getHomePayment() == null) {
                    sqliteStatement.bindNull(25);
                } else {
                    sqliteStatement.bindDouble(25, zakat.getHomePayment());
                }
                if (zakat.getCarPayment() == null) {
                    sqliteStatement.bindNull(26);
                } else {
                    sqliteStatement.bindDouble(26, zakat.getCarPayment());
                }
                if (zakat.getBusinessPayment() == null) {
                    sqliteStatement.bindNull(27);
                } else {
                    sqliteStatement.bindDouble(27, zakat.getBusinessPayment());
                }
                if (zakat.getLoansOwedToFamilyAndOthers() == null) {
                    sqliteStatement.bindNull(28);
                } else {
                    sqliteStatement.bindDouble(28, zakat.getLoansOwedToFamilyAndOthers());
                }
                if (zakat.getDebtToOthers() == null) {
                    sqliteStatement.bindNull(29);
                } else {
                    sqliteStatement.bindDouble(29, zakat.getDebtToOthers());
                }
                if (zakat.getTotalAssets() == null) {
                    sqliteStatement.bindNull(30);
                } else {
                    sqliteStatement.bindDouble(30, zakat.getTotalAssets());
                }
                if (zakat.getZakatDue() == null) {
                    sqliteStatement.bindNull(31);
                } else {
                    sqliteStatement.bindDouble(31, zakat.getZakatDue());
                }
                if (zakat.getNisab() == null) {
                    sqliteStatement.bindNull(32);
                } else {
                    sqliteStatement.bindDouble(32, zakat.getNisab());
                }
                // Currency is the only text column in this row, also NULL when absent.
                if (zakat.getCurrency() == null) {
                    sqliteStatement.bindNull(33);
                } else {
                    sqliteStatement.bindText(33, zakat.getCurrency());
                }
                // The three date fields are bound as longs without null checks, so every Zakat
                // updated must hold them.
                sqliteStatement.bindLong(34, zakat.getDateCreated());
                sqliteStatement.bindLong(35, zakat.getDateFrom());
                sqliteStatement.bindLong(36, zakat.getDateTill());
                // Paid is a nullable Boolean turned into a nullable Integer: null stays null, true
                // becomes 1, false becomes 0. For example Boolean.FALSE yields 0, which is then
                // bound as 0 at index 37.
                if (zakat.isPaid() == null) {
                    valueOf = null;
                } else {
                    valueOf = Integer.valueOf(zakat.isPaid().booleanValue() ? 1 : 0);
                }
                // The second step turns that Integer into the statement parameter: NULL when
                // unknown, else the 1 or 0 as a long.
                if (valueOf == null) {
                    sqliteStatement.bindNull(37);
                } else {
                    sqliteStatement.bindLong(37, valueOf.intValue());
                }
                // Id again as the 38th placeholder, matching WHERE `id` = ?.
                sqliteStatement.bindLong(38, zakat.getId());
                return;
        }
    }

    // Returns the SQL statement for this kind.
    @Override
    public final String createQuery() {
        // Each branch returns a constant string; the table and column names are quoted in
        // backticks and must match the database schema, and the order of placeholders is what bind
        // follows for the same kind.
        switch (this.kind) {
            case 0:
                // UPDATE OR ABORT makes SQLite stop this statement and undo its own changes on a
                // constraint violation, raising an error, while earlier statements in the same
                // transaction keep their effect.
                return "UPDATE OR ABORT `Content` SET `id` = ?,`number` = ?,`index` = ?,`abIndex` = ?,`engName` = ?,`arabicName` = ?,`arabicInfo` = ?,`engInfo` = ?,`narratedBy` = ?,`translationNarratedBy` = ?,`engText` = ?,`arabicText` = ?,`translationText` = ?,`translationCode` = ?,`isTranslated` = ?,`isHeader` = ?,`isBookmarked` = ?,`bookmarkDateTime` = ?,`bookId` = ?,`kitabId` = ? WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `HadithNote` SET `id` = ?,`dateTime` = ?,`title` = ?,`desc` = ?,`contentId` = ? WHERE `id` = ?";
            case 2:
                // The `Chapter` table here has both `_id`, used as the key, and a separate `id`
                // column that is set like any other field.
                return "UPDATE OR ABORT `Chapter` SET `_id` = ?,`en` = ?,`id` = ?,`az` = ?,`zh` = ?,`ru` = ?,`ar` = ?,`fr` = ?,`ms` = ?,`de` = ?,`isBookmarked` = ?,`bookmarkDateTime` = ?,`categoryId` = ? WHERE `_id` = ?";
            case 3:
                // This `Dua` update is keyed on `_id` and carries per-language text columns plus
                // translation and bookmark fields, 19 SET columns in all.
                return "UPDATE OR ABORT `Dua` SET `_id` = ?,`arabicTitle` = ?,`en` = ?,`id` = ?,`az` = ?,`zh` = ?,`ru` = ?,`ar` = ?,`fr` = ?,`ms` = ?,`de` = ?,`trans` = ?,`ref` = ?,`translationText` = ?,`translationCode` = ?,`isTranslated` = ?,`isBookmarked` = ?,`bookmarkDateTime` = ?,`chapterId` = ? WHERE `_id` = ?";
            case 4:
                return "UPDATE OR ABORT `DuaNote` SET `id` = ?,`dateTime` = ?,`title` = ?,`desc` = ?,`duaId` = ? WHERE `id` = ?";
            case 5:
                return "UPDATE OR ABORT `Category` SET `id` = ?,`mood` = ?,`description` = ?,`isBookmarked` = ?,`bookmarkDateTime` = ? WHERE `id` = ?";
            case 6:
                // Also named `Dua`, but keyed on `id` with a different set of 40 columns than kind
                // 3, so each applies only to a table that has its own column list.
                return "UPDATE OR ABORT `Dua` SET `id` = ?,`number` = ?,`arabic` = ?,`transliteration` = ?,`translation` = ?,`translationDE` = ?,`translationES` = ?,`translationFR` = ?,`translationID` = ?,`translationIT` = ?,`translationJA` = ?,`translationMS` = ?,`translationNL` = ?,`translationPT` = ?,`translationRU` = ?,`translationTH` = ?,`translationTR` = ?,`translationUR` = ?,`translationZH` = ?,`comment` = ?,`commentDE` = ?,`commentES` = ?,`commentFR` = ?,`commentID` = ?,`commentIT` = ?,`commentJA` = ?,`commentMS` = ?,`commentNL` = ?,`commentPT` = ?,`commentRU` = ?,`commentTH` = ?,`commentTR` = ?,`commentUR` = ?,`commentZH` = ?,`translationText` = ?,`translationCode` = ?,`isTranslated` = ?,`isBookmarked` = ?,`bookmarkDateTime` = ?,`categoryId` = ? WHERE `id` = ?";
            case 7:
                // Same text as kind 4; the two kinds differ only in which entity class bind casts
                // to.
                return "UPDATE OR ABORT `DuaNote` SET `id` = ?,`dateTime` = ?,`title` = ?,`desc` = ?,`duaId` = ? WHERE `id` = ?";
            case 8:
                return "UPDATE OR ABORT `VerseNote` SET `id` = ?,`dateTime` = ?,`title` = ?,`desc` = ?,`verId` = ?,`verseNo` = ?,`surahId` = ?,`juz` = ?,`engTitle` = ?,`arabicTitle` = ? WHERE `id` = ?";
            case 9:
                // Keyed on `verseId`; the WHERE placeholder is the 28th, after the 27 SET columns.
                return "UPDATE OR ABORT `Verse` SET `verseId` = ?,`hizb` = ?,`indoPakPageNo` = ?,`juzNo` = ?,`juz` = ?,`manzil` = ?,`mushafPageNo` = ?,`ruba` = ?,`ruku` = ?,`sajda` = ?,`surahNo` = ?,`translation` = ?,`transliteration` = ?,`absoluteIndex` = ?,`arabicClean` = ?,`indoPak` = ?,`indoPakTajweed` = ?,`mushaf` = ?,`no` = ?,`uthmanic` = ?,`surahId` = ?,`isBookmarked` = ?,`isHighlight` = ?,`bgColor` = ?,`fgColor` = ?,`isNoteAdded` = ?,`isRead` = ? WHERE `verseId` = ?";
            case 10:
                return "UPDATE OR ABORT `VerseHighlight` SET `id` = ?,`verId` = ?,`verseNo` = ?,`surahId` = ?,`juz` = ?,`engTitle` = ?,`arabicTitle` = ?,`bgColor` = ?,`fgColor` = ?,`dateTime` = ? WHERE `id` = ?";
            case 11:
                // Deletes by id with one placeholder; if no row matches, nothing is removed and no
                // error is raised.
                return "DELETE FROM `Tasbeeh` WHERE `id` = ?";
            case 12:
                // Eight placeholders, seven SET columns plus the WHERE id, matching the helper
                // used for kind 12.
                return "UPDATE OR ABORT `Tasbeeh` SET `id` = ?,`tasbeehTitle` = ?,`target` = ?,`stepSize` = ?,`order` = ?,`tasbeehType` = ?,`lastRecited` = ? WHERE `id` = ?";
            case 13:
                return "DELETE FROM `TasbeehHistory` WHERE `id` = ?";
            case 14:
                // Seven placeholders, six SET columns plus the WHERE id, matching the helper used
                // for kind 14.
                return "UPDATE OR ABORT `TasbeehHistory` SET `id` = ?,`tasbeehEntryId` = ?,`startTime` = ?,`endTime` = ?,`totalCounted` = ?,`doneReciting` = ? WHERE `id` = ?";
            case 15:
                // Single-placeholder delete matching bindZakatDelete.
                return "DELETE FROM `Zakat` WHERE `id` = ?";
            default:
                // Default SQL for kind 16 and any other unhandled value, pairing with the default
                // Zakat branch in bind; 37 SET columns plus the WHERE id.
                return "UPDATE OR ABORT `Zakat` SET `id` = ?,`cashInHand` = ?,`cashInBankAccount` = ?,`gold_18` = ?,`gold_22` = ?,`gold_24` = ?,`silver` = ?,`properties` = ?,`rentalIncomes` = ?,`businessCash` = ?,`goodsAndStocks` = ?,`shares` = ?,`otherInvestments` = ?,`agricultureByRain` = ?,`agricultureByIrrigation` = ?,`agricultureByBoth` = ?,`cattleCow` = ?,`cattleCamel` = ?,`cattleSheep` = ?,`preciousStones` = ?,`pension` = ?,`loansToFamilyAndOthers` = ?,`otherAssets` = ?,`creditCardPayment` = ?,`homePayment` = ?,`carPayment` = ?,`businessPayment` = ?,`loansOwedToFamilyAndOthers` = ?,`debtToOthers` = ?,`totalAssets` = ?,`zakatDue` = ?,`nisab` = ?,`currency` = ?,`dateCreated` = ?,`dateFrom` = ?,`dateTill` = ?,`isPaid` = ? WHERE `id` = ?";
        }
    }
}
