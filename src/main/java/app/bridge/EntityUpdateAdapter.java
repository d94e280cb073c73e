package app.bridge;

import app.model3.HadithNote;
import app.model4.BookmarkedTranslation;
import app.model4.DuaEntry;
import app.model4.TranslatedVerse;
import app.model.dua.MoodEntry;
import app.model.dua.MultilingualVerse;
import app.settings2.TasbeehSession;
import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;
import com.selsavel.android.muslimandquranpro.data.model.quran.Highlight;
import com.selsavel.android.muslimandquranpro.data.model.quran.Note;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh;
import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat;

// One adapter class for several entities; kind selects the entity and its update or delete query.
public final class EntityUpdateAdapter extends androidx.room.c_2 {
    /**
     * kind selects both the SQL text in b() and the binding branch in a(). Values 0 to 15 are
     * matched explicitly, and every other value, negative ones included, falls to the Zakat update
     * in both switches. The two switches must therefore gain or lose cases together, or a
     * statement would be paired with the wrong bindings.
     */
    public final int kind;

    public EntityUpdateAdapter(int i) {
        // The value is stored as given. Anything outside 0 to 15 behaves as the default Zakat
        // update, both in the SQL returned and in the binding.
        this.kind = i;
    }

    /**
     * Kind 11: the DELETE has one placeholder, so only the Tasbeeh id is bound. An id with no
     * matching row deletes nothing.
     */
    private final void bindTasbeehDelete(f4.c_2 sqliteStatement, Object obj) {
        sqliteStatement.c(1, ((Tasbeeh) obj).getId());
    }

    /**
     * Kind 12: binds the seven SET values in the column order of the SQL, then repeats the id at 8
     * for the WHERE.
     */
    private final void bindTasbeehUpdate(f4.c_2 sqliteStatement, Object obj) {
        Tasbeeh tasbeeh = (Tasbeeh) obj;
        sqliteStatement.c(1, tasbeeh.getId());
        if (tasbeeh.getTasbeehTitle() == null) {
            sqliteStatement.g(2);
        } else {
            sqliteStatement.i(2, tasbeeh.getTasbeehTitle());
        }
        // target, stepSize, order and tasbeehType are bound without a null check, unlike the title
        // and lastRecited.
        sqliteStatement.c(3, tasbeeh.getTarget());
        sqliteStatement.c(4, tasbeeh.getStepSize());
        sqliteStatement.c(5, tasbeeh.getOrder());
        sqliteStatement.c(6, tasbeeh.getTasbeehType());
        if (tasbeeh.getLastRecited() == null) {
            sqliteStatement.g(7);
        } else {
            sqliteStatement.i(7, tasbeeh.getLastRecited());
        }
        // The id is repeated at 8 for the WHERE. If a column is added to the SET list, this index
        // has to move.
        sqliteStatement.c(8, tasbeeh.getId());
    }

    /**
     * Kind 13: binds only the session id for the single-placeholder DELETE.
     */
    private final void bindTasbeehHistoryDelete(f4.c_2 sqliteStatement, Object obj) {
        sqliteStatement.c(1, ((TasbeehSession) obj).getId());
    }

    /**
     * Kind 14: binds six SET values, then repeats the id at 7 for the WHERE.
     */
    private final void bindTasbeehHistoryUpdate(f4.c_2 sqliteStatement, Object obj) {
        TasbeehSession tasbeehSession = (TasbeehSession) obj;
        sqliteStatement.c(1, tasbeehSession.getId());
        sqliteStatement.c(2, tasbeehSession.getTasbeehEntryId());
        // The start and end times are checked separately, so a row can hold a start time without
        // an end time, or the reverse.
        if (tasbeehSession.getStartTime() == null) {
            sqliteStatement.g(3);
        } else {
            sqliteStatement.c(3, tasbeehSession.getStartTime());
        }
        if (tasbeehSession.getEndTime() == null) {
            sqliteStatement.g(4);
        } else {
            sqliteStatement.c(4, tasbeehSession.getEndTime());
        }
        sqliteStatement.c(5, tasbeehSession.getTotalCounted());
        // doneReciting is stored as 1 or 0.
        sqliteStatement.c(6, tasbeehSession.isDoneReciting() ? 1L : 0L);
        // The id is repeated at 7 for the WHERE, after six SET columns.
        sqliteStatement.c(7, tasbeehSession.getId());
    }

    /**
     * Kind 15: binds only the Zakat id for the single-placeholder DELETE.
     */
    private final void bindZakatDelete(f4.c_2 sqliteStatement, Object obj) {
        sqliteStatement.c(1, ((Zakat) obj).getId());
    }

    // Binds the entity's columns to the statement in the order of the query for this kind.
    @Override
    public final void a(f4.c_2 sqliteStatement, Object obj) {
        // Only the default Zakat branch uses this, to hold the nullable 1/0 form of isPaid.
        Integer valueOf;
        // Each case casts obj to that kind's entity class before binding anything. Passing another
        // type throws ClassCastException with the statement untouched.
        switch (this.kind) {
            case 0:
                Content content = (Content) obj;
                sqliteStatement.c(1, content.getId());
                // getNumber yields a wrapper that can be null. It is unboxed with intValue only on
                // the non-null branch, because unboxing null throws NullPointerException. abIndex
                // and kitabId follow the same pattern.
                if (content.getNumber() == null) {
                    sqliteStatement.g(2);
                } else {
                    sqliteStatement.c(2, content.getNumber().intValue());
                }
                sqliteStatement.c(3, content.getIndex());
                if (content.getAbIndex() == null) {
                    sqliteStatement.g(4);
                } else {
                    sqliteStatement.c(4, content.getAbIndex().intValue());
                }
                if (content.getEngName() == null) {
                    sqliteStatement.g(5);
                } else {
                    sqliteStatement.i(5, content.getEngName());
                }
                if (content.getArabicName() == null) {
                    sqliteStatement.g(6);
                } else {
                    sqliteStatement.i(6, content.getArabicName());
                }
                if (content.getArabicInfo() == null) {
                    sqliteStatement.g(7);
                } else {
                    sqliteStatement.i(7, content.getArabicInfo());
                }
                if (content.getEngInfo() == null) {
                    sqliteStatement.g(8);
                } else {
                    sqliteStatement.i(8, content.getEngInfo());
                }
                if (content.getNarratedBy() == null) {
                    sqliteStatement.g(9);
                } else {
                    sqliteStatement.i(9, content.getNarratedBy());
                }
                if (content.getTranslationNarratedBy() == null) {
                    sqliteStatement.g(10);
                } else {
                    sqliteStatement.i(10, content.getTranslationNarratedBy());
                }
                if (content.getEngText() == null) {
                    sqliteStatement.g(11);
                } else {
                    sqliteStatement.i(11, content.getEngText());
                }
                if (content.getArabicText() == null) {
                    sqliteStatement.g(12);
                } else {
                    sqliteStatement.i(12, content.getArabicText());
                }
                if (content.getTranslationText() == null) {
                    sqliteStatement.g(13);
                } else {
                    sqliteStatement.i(13, content.getTranslationText());
                }
                if (content.getTranslationCode() == null) {
                    sqliteStatement.g(14);
                } else {
                    sqliteStatement.i(14, content.getTranslationCode());
                }
                // Booleans are written as 1 for true and 0 for false, since SQLite has no separate
                // boolean type. The same encoding is used for every flag in this class.
                sqliteStatement.c(15, content.isTranslated() ? 1L : 0L);
                sqliteStatement.c(16, content.isHeader() ? 1L : 0L);
                sqliteStatement.c(17, content.isBookmarked() ? 1L : 0L);
                if (content.getBookmarkDateTime() == null) {
                    sqliteStatement.g(18);
                } else {
                    sqliteStatement.i(18, content.getBookmarkDateTime());
                }
                sqliteStatement.c(19, content.getBookId());
                if (content.getKitabId() == null) {
                    sqliteStatement.g(20);
                } else {
                    sqliteStatement.c(20, content.getKitabId().intValue());
                }
                // The id is bound twice: once at 1 for `SET id = ?` and again at the last
                // placeholder for `WHERE id = ?`. With 20 SET columns the WHERE key lands at 21.
                // Adding a column to the SQL pushes this final index up by one, along with every
                // index after the new column.
                sqliteStatement.c(21, content.getId());
                return;
            case 1:
                HadithNote hadithNote = (HadithNote) obj;
                sqliteStatement.c(1, hadithNote.getId());
                if (hadithNote.getDateTime() == null) {
                    sqliteStatement.g(2);
                } else {
                    sqliteStatement.i(2, hadithNote.getDateTime());
                }
                if (hadithNote.getTitle() == null) {
                    sqliteStatement.g(3);
                } else {
                    sqliteStatement.i(3, hadithNote.getTitle());
                }
                if (hadithNote.getDesc() == null) {
                    sqliteStatement.g(4);
                } else {
                    sqliteStatement.i(4, hadithNote.getDesc());
                }
                // contentId is unboxed only after the null check, so a note without a content
                // reference still binds.
                if (hadithNote.getContentId() == null) {
                    sqliteStatement.g(5);
                } else {
                    sqliteStatement.c(5, hadithNote.getContentId().intValue());
                }
                // WHERE key at 6, after five SET columns.
                sqliteStatement.c(6, hadithNote.getId());
                return;
            case 2:
                BookmarkedTranslation bookmarkedTranslation = (BookmarkedTranslation) obj;
                // This entity is keyed by `_id`, bound here and again at 14 for the WHERE. The
                // `id` column at 3 is filled from the nullable getId() like the neighbouring
                // fields and is not the key.
                sqliteStatement.c(1, bookmarkedTranslation.get_id());
                if (bookmarkedTranslation.getEn() == null) {
                    sqliteStatement.g(2);
                } else {
                    sqliteStatement.i(2, bookmarkedTranslation.getEn());
                }
                if (bookmarkedTranslation.getId() == null) {
                    sqliteStatement.g(3);
                } else {
                    sqliteStatement.i(3, bookmarkedTranslation.getId());
                }
                if (bookmarkedTranslation.getAz() == null) {
                    sqliteStatement.g(4);
                } else {
                    sqliteStatement.i(4, bookmarkedTranslation.getAz());
                }
                if (bookmarkedTranslation.getZh() == null) {
                    sqliteStatement.g(5);
                } else {
                    sqliteStatement.i(5, bookmarkedTranslation.getZh());
                }
                if (bookmarkedTranslation.getRu() == null) {
                    sqliteStatement.g(6);
                } else {
                    sqliteStatement.i(6, bookmarkedTranslation.getRu());
                }
                if (bookmarkedTranslation.getAr() == null) {
                    sqliteStatement.g(7);
                } else {
                    sqliteStatement.i(7, bookmarkedTranslation.getAr());
                }
                if (bookmarkedTranslation.getFr() == null) {
                    sqliteStatement.g(8);
                } else {
                    sqliteStatement.i(8, bookmarkedTranslation.getFr());
                }
                if (bookmarkedTranslation.getMs() == null) {
                    sqliteStatement.g(9);
                } else {
                    sqliteStatement.i(9, bookmarkedTranslation.getMs());
                }
                if (bookmarkedTranslation.getDe() == null) {
                    sqliteStatement.g(10);
                } else {
                    sqliteStatement.i(10, bookmarkedTranslation.getDe());
                }
                sqliteStatement.c(11, bookmarkedTranslation.isBookmarked() ? 1L : 0L);
                if (bookmarkedTranslation.getBookmarkDateTime() == null) {
                    sqliteStatement.g(12);
                } else {
                    sqliteStatement.i(12, bookmarkedTranslation.getBookmarkDateTime());
                }
                sqliteStatement.c(13, bookmarkedTranslation.getCategoryId());
                // The `_id` key is repeated at 14, after thirteen SET columns.
                sqliteStatement.c(14, bookmarkedTranslation.get_id());
                return;
            case 3:
                // Kinds 3 and 6 both write a table named `Dua`, but with different column lists
                // and keys: `_id` here and `id` in kind 6. Each kind must stay paired with its own
                // entity class and its own SQL.
                TranslatedVerse translatedVerse = (TranslatedVerse) obj;
                // Keyed by `_id`, which is bound again at 20 for the WHERE. getId() at 4 fills the
                // separate, non-key `id` column.
                sqliteStatement.c(1, translatedVerse.get_id());
                if (translatedVerse.getArabicTitle() == null) {
                    sqliteStatement.g(2);
                } else {
                    sqliteStatement.i(2, translatedVerse.getArabicTitle());
                }
                if (translatedVerse.getEn() == null) {
                    sqliteStatement.g(3);
                } else {
                    sqliteStatement.i(3, translatedVerse.getEn());
                }
                if (translatedVerse.getId() == null) {
                    sqliteStatement.g(4);
                } else {
                    sqliteStatement.i(4, translatedVerse.getId());
                }
                if (translatedVerse.getAz() == null) {
                    sqliteStatement.g(5);
                } else {
                    sqliteStatement.i(5, translatedVerse.getAz());
                }
                if (translatedVerse.getZh() == null) {
                    sqliteStatement.g(6);
                } else {
                    sqliteStatement.i(6, translatedVerse.getZh());
                }
                if (translatedVerse.getRu() == null) {
                    sqliteStatement.g(7);
                } else {
                    sqliteStatement.i(7, translatedVerse.getRu());
                }
                if (translatedVerse.getAr() == null) {
                    sqliteStatement.g(8);
                } else {
                    sqliteStatement.i(8, translatedVerse.getAr());
                }
                if (translatedVerse.getFr() == null) {
                    sqliteStatement.g(9);
                } else {
                    sqliteStatement.i(9, translatedVerse.getFr());
                }
                if (translatedVerse.getMs() == null) {
                    sqliteStatement.g(10);
                } else {
                    sqliteStatement.i(10, translatedVerse.getMs());
                }
                if (translatedVerse.getDe() == null) {
                    sqliteStatement.g(11);
                } else {
                    sqliteStatement.i(11, translatedVerse.getDe());
                }
                if (translatedVerse.getTrans() == null) {
                    sqliteStatement.g(12);
                } else {
                    sqliteStatement.i(12, translatedVerse.getTrans());
                }
                if (translatedVerse.getRef() == null) {
                    sqliteStatement.g(13);
                } else {
                    sqliteStatement.i(13, translatedVerse.getRef());
                }
                if (translatedVerse.getTranslationText() == null) {
                    sqliteStatement.g(14);
                } else {
                    sqliteStatement.i(14, translatedVerse.getTranslationText());
                }
                if (translatedVerse.getTranslationCode() == null) {
                    sqliteStatement.g(15);
                } else {
                    sqliteStatement.i(15, translatedVerse.getTranslationCode());
                }
                sqliteStatement.c(16, translatedVerse.isTranslated() ? 1L : 0L);
                sqliteStatement.c(17, translatedVerse.isBookmarked() ? 1L : 0L);
                if (translatedVerse.getBookmarkDateTime() == null) {
                    sqliteStatement.g(18);
                } else {
                    sqliteStatement.i(18, translatedVerse.getBookmarkDateTime());
                }
                sqliteStatement.c(19, translatedVerse.getChapterId());
                // The `_id` key is repeated at 20, after nineteen SET columns.
                sqliteStatement.c(20, translatedVerse.get_id());
                return;
            case 4:
                DuaEntry duaEntry = (DuaEntry) obj;
                sqliteStatement.c(1, duaEntry.getId());
                if (duaEntry.getDateTime() == null) {
                    sqliteStatement.g(2);
                } else {
                    sqliteStatement.i(2, duaEntry.getDateTime());
                }
                if (duaEntry.getTitle() == null) {
                    sqliteStatement.g(3);
                } else {
                    sqliteStatement.i(3, duaEntry.getTitle());
                }
                if (duaEntry.getDesc() == null) {
                    sqliteStatement.g(4);
                } else {
                    sqliteStatement.i(4, duaEntry.getDesc());
                }
                // duaId is unboxed only when non-null. The key is repeated at 6 for the WHERE.
                if (duaEntry.getDuaId() == null) {
                    sqliteStatement.g(5);
                } else {
                    sqliteStatement.c(5, duaEntry.getDuaId().intValue());
                }
                sqliteStatement.c(6, duaEntry.getId());
                return;
            case 5:
                MoodEntry moodEntry = (MoodEntry) obj;
                sqliteStatement.c(1, moodEntry.getId());
                if (moodEntry.getMood() == null) {
                    sqliteStatement.g(2);
                } else {
                    sqliteStatement.i(2, moodEntry.getMood());
                }
                if (moodEntry.getDescription() == null) {
                    sqliteStatement.g(3);
                } else {
                    sqliteStatement.i(3, moodEntry.getDescription());
                }
                sqliteStatement.c(4, moodEntry.isBookmarked() ? 1L : 0L);
                if (moodEntry.getBookmarkDateTime() == null) {
                    sqliteStatement.g(5);
                } else {
                    sqliteStatement.i(5, moodEntry.getBookmarkDateTime());
                }
                // WHERE key at 6, after five SET columns.
                sqliteStatement.c(6, moodEntry.getId());
                return;
            case 6:
                MultilingualVerse multilingualVerse = (MultilingualVerse) obj;
                sqliteStatement.c(1, multilingualVerse.getId());
                sqliteStatement.c(2, multilingualVerse.getNumber());
                if (multilingualVerse.getArabic() == null) {
                    sqliteStatement.g(3);
                } else {
                    sqliteStatement.i(3, multilingualVerse.getArabic());
                }
                if (multilingualVerse.getTransliteration() == null) {
                    sqliteStatement.g(4);
                } else {
                    sqliteStatement.i(4, multilingualVerse.getTransliteration());
                }
                if (multilingualVerse.getTranslation() == null) {
                    sqliteStatement.g(5);
                } else {
                    sqliteStatement.i(5, multilingualVerse.getTranslation());
                }
                if (multilingualVerse.getTranslationDE() == null) {
                    sqliteStatement.g(6);
                } else {
                    sqliteStatement.i(6, multilingualVerse.getTranslationDE());
                }
                if (multilingualVerse.getTranslationES() == null) {
                    sqliteStatement.g(7);
                } else {
                    sqliteStatement.i(7, multilingualVerse.getTranslationES());
                }
                if (multilingualVerse.getTranslationFR() == null) {
                    sqliteStatement.g(8);
                } else {
                    sqliteStatement.i(8, multilingualVerse.getTranslationFR());
                }
                if (multilingualVerse.getTranslationID() == null) {
                    sqliteStatement.g(9);
                } else {
                    sqliteStatement.i(9, multilingualVerse.getTranslationID());
                }
                if (multilingualVerse.getTranslationIT() == null) {
                    sqliteStatement.g(10);
                } else {
                    sqliteStatement.i(10, multilingualVerse.getTranslationIT());
                }
                if (multilingualVerse.getTranslationJA() == null) {
                    sqliteStatement.g(11);
                } else {
                    sqliteStatement.i(11, multilingualVerse.getTranslationJA());
                }
                if (multilingualVerse.getTranslationMS() == null) {
                    sqliteStatement.g(12);
                } else {
                    sqliteStatement.i(12, multilingualVerse.getTranslationMS());
                }
                if (multilingualVerse.getTranslationNL() == null) {
                    sqliteStatement.g(13);
                } else {
                    sqliteStatement.i(13, multilingualVerse.getTranslationNL());
                }
                if (multilingualVerse.getTranslationPT() == null) {
                    sqliteStatement.g(14);
                } else {
                    sqliteStatement.i(14, multilingualVerse.getTranslationPT());
                }
                if (multilingualVerse.getTranslationRU() == null) {
                    sqliteStatement.g(15);
                } else {
                    sqliteStatement.i(15, multilingualVerse.getTranslationRU());
                }
                if (multilingualVerse.getTranslationTH() == null) {
                    sqliteStatement.g(16);
                } else {
                    sqliteStatement.i(16, multilingualVerse.getTranslationTH());
                }
                if (multilingualVerse.getTranslationTR() == null) {
                    sqliteStatement.g(17);
                } else {
                    sqliteStatement.i(17, multilingualVerse.getTranslationTR());
                }
                if (multilingualVerse.getTranslationUR() == null) {
                    sqliteStatement.g(18);
                } else {
                    sqliteStatement.i(18, multilingualVerse.getTranslationUR());
                }
                if (multilingualVerse.getTranslationZH() == null) {
                    sqliteStatement.g(19);
                } else {
                    sqliteStatement.i(19, multilingualVerse.getTranslationZH());
                }
                if (multilingualVerse.getComment() == null) {
                    sqliteStatement.g(20);
                } else {
                    sqliteStatement.i(20, multilingualVerse.getComment());
                }
                if (multilingualVerse.getCommentDE() == null) {
                    sqliteStatement.g(21);
                } else {
                    sqliteStatement.i(21, multilingualVerse.getCommentDE());
                }
                if (multilingualVerse.getCommentES() == null) {
                    sqliteStatement.g(22);
                } else {
                    sqliteStatement.i(22, multilingualVerse.getCommentES());
                }
                if (multilingualVerse.getCommentFR() == null) {
                    sqliteStatement.g(23);
                } else {
                    sqliteStatement.i(23, multilingualVerse.getCommentFR());
                }
                if (multilingualVerse.getCommentID() == null) {
                    sqliteStatement.g(24);
                } else {
                    sqliteStatement.i(24, multilingualVerse.getCommentID());
                }
                if (multilingualVerse.getCommentIT() == null) {
                    sqliteStatement.g(25);
                } else {
                    sqliteStatement.i(25, multilingualVerse.getCommentIT());
                }
                if (multilingualVerse.getCommentJA() == null) {
                    sqliteStatement.g(26);
                } else {
                    sqliteStatement.i(26, multilingualVerse.getCommentJA());
                }
                if (multilingualVerse.getCommentMS() == null) {
                    sqliteStatement.g(27);
                } else {
                    sqliteStatement.i(27, multilingualVerse.getCommentMS());
                }
                if (multilingualVerse.getCommentNL() == null) {
                    sqliteStatement.g(28);
                } else {
                    sqliteStatement.i(28, multilingualVerse.getCommentNL());
                }
                if (multilingualVerse.getCommentPT() == null) {
                    sqliteStatement.g(29);
                } else {
                    sqliteStatement.i(29, multilingualVerse.getCommentPT());
                }
                if (multilingualVerse.getCommentRU() == null) {
                    sqliteStatement.g(30);
                } else {
                    sqliteStatement.i(30, multilingualVerse.getCommentRU());
                }
                if (multilingualVerse.getCommentTH() == null) {
                    sqliteStatement.g(31);
                } else {
                    sqliteStatement.i(31, multilingualVerse.getCommentTH());
                }
                if (multilingualVerse.getCommentTR() == null) {
                    sqliteStatement.g(32);
                } else {
                    sqliteStatement.i(32, multilingualVerse.getCommentTR());
                }
                if (multilingualVerse.getCommentUR() == null) {
                    sqliteStatement.g(33);
                } else {
                    sqliteStatement.i(33, multilingualVerse.getCommentUR());
                }
                if (multilingualVerse.getCommentZH() == null) {
                    sqliteStatement.g(34);
                } else {
                    sqliteStatement.i(34, multilingualVerse.getCommentZH());
                }
                if (multilingualVerse.getTranslationText() == null) {
                    sqliteStatement.g(35);
                } else {
                    sqliteStatement.i(35, multilingualVerse.getTranslationText());
                }
                if (multilingualVerse.getTranslationCode() == null) {
                    sqliteStatement.g(36);
                } else {
                    sqliteStatement.i(36, multilingualVerse.getTranslationCode());
                }
                sqliteStatement.c(37, multilingualVerse.isTranslated() ? 1L : 0L);
                sqliteStatement.c(38, multilingualVerse.isBookmarked() ? 1L : 0L);
                if (multilingualVerse.getBookmarkDateTime() == null) {
                    sqliteStatement.g(39);
                } else {
                    sqliteStatement.i(39, multilingualVerse.getBookmarkDateTime());
                }
                // MultilingualVerse has 40 SET columns, so the WHERE key sits at 41.
                sqliteStatement.c(40, multilingualVerse.getCategoryId());
                sqliteStatement.c(41, multilingualVerse.getId());
                return;
            case 7:
                // Kinds 4 and 7 use identical DuaNote SQL and the same binding order but take
                // different DuaEntry classes: app.model4 in kind 4 and app.model.dua here. A
                // change to that table's columns has to be made in both branches.
                app.model.dua.DuaEntry duaEntry2 = (app.model.dua.DuaEntry) obj;
                sqliteStatement.c(1, duaEntry2.getId());
                if (duaEntry2.getDateTime() == null) {
                    sqliteStatement.g(2);
                } else {
                    sqliteStatement.i(2, duaEntry2.getDateTime());
                }
                if (duaEntry2.getTitle() == null) {
                    sqliteStatement.g(3);
                } else {
                    sqliteStatement.i(3, duaEntry2.getTitle());
                }
                if (duaEntry2.getDesc() == null) {
                    sqliteStatement.g(4);
                } else {
                    sqliteStatement.i(4, duaEntry2.getDesc());
                }
                if (duaEntry2.getDuaId() == null) {
                    sqliteStatement.g(5);
                } else {
                    sqliteStatement.c(5, duaEntry2.getDuaId().intValue());
                }
                sqliteStatement.c(6, duaEntry2.getId());
                return;
            case 8:
                Note note = (Note) obj;
                sqliteStatement.c(1, note.getId());
                if (note.getDateTime() == null) {
                    sqliteStatement.g(2);
                } else {
                    sqliteStatement.i(2, note.getDateTime());
                }
                if (note.getTitle() == null) {
                    sqliteStatement.g(3);
                } else {
                    sqliteStatement.i(3, note.getTitle());
                }
                if (note.getDesc() == null) {
                    sqliteStatement.g(4);
                } else {
                    sqliteStatement.i(4, note.getDesc());
                }
                // verId, verseNo, surahId and juz are bound without a null check, unlike the text
                // fields around them.
                sqliteStatement.c(5, note.getVerId());
                sqliteStatement.c(6, note.getVerseNo());
                sqliteStatement.c(7, note.getSurahId());
                sqliteStatement.c(8, note.getJuz());
                if (note.getEngTitle() == null) {
                    sqliteStatement.g(9);
                } else {
                    sqliteStatement.i(9, note.getEngTitle());
                }
                if (note.getArabicTitle() == null) {
                    sqliteStatement.g(10);
                } else {
                    sqliteStatement.i(10, note.getArabicTitle());
                }
                // WHERE key at 11, after ten SET columns.
                sqliteStatement.c(11, note.getId());
                return;
            case 9:
                Verse verse = (Verse) obj;
                // Verse is keyed by verseId rather than an `id` column. It is bound here for the
                // first SET column and again at 28 for the WHERE, after 27 SET columns.
                sqliteStatement.c(1, verse.getVerseId());
                if (verse.getHizb() == null) {
                    sqliteStatement.g(2);
                } else {
                    sqliteStatement.i(2, verse.getHizb());
                }
                sqliteStatement.c(3, verse.getIndoPakPageNo());
                sqliteStatement.c(4, verse.getJuzNo());
                if (verse.getJuz() == null) {
                    sqliteStatement.g(5);
                } else {
                    sqliteStatement.i(5, verse.getJuz());
                }
                if (verse.getManzil() == null) {
                    sqliteStatement.g(6);
                } else {
                    sqliteStatement.i(6, verse.getManzil());
                }
                sqliteStatement.c(7, verse.getMushafPageNo());
                if (verse.getRuba() == null) {
                    sqliteStatement.g(8);
                } else {
                    sqliteStatement.i(8, verse.getRuba());
                }
                if (verse.getRuku() == null) {
                    sqliteStatement.g(9);
                } else {
                    sqliteStatement.i(9, verse.getRuku());
                }
                if (verse.getSajda() == null) {
                    sqliteStatement.g(10);
                } else {
                    sqliteStatement.i(10, verse.getSajda());
                }
                sqliteStatement.c(11, verse.getSurahNo());
                if (verse.getTranslation() == null) {
                    sqliteStatement.g(12);
                } else {
                    sqliteStatement.i(12, verse.getTranslation());
                }
                if (verse.getTransliteration() == null) {
                    sqliteStatement.g(13);
                } else {
                    sqliteStatement.i(13, verse.getTransliteration());
                }
                sqliteStatement.c(14, verse.getAbsoluteIndex());
                if (verse.getArabicClean() == null) {
                    sqliteStatement.g(15);
                } else {
                    sqliteStatement.i(15, verse.getArabicClean());
                }
                if (verse.getIndoPak() == null) {
                    sqliteStatement.g(16);
                } else {
                    sqliteStatement.i(16, verse.getIndoPak());
                }
                if (verse.getIndoPakTajweed() == null) {
                    sqliteStatement.g(17);
                } else {
                    sqliteStatement.i(17, verse.getIndoPakTajweed());
                }
                if (verse.getMushaf() == null) {
                    sqliteStatement.g(18);
                } else {
                    sqliteStatement.i(18, verse.getMushaf());
                }
                sqliteStatement.c(19, verse.getNo());
                if (verse.getUthmanic() == null) {
                    sqliteStatement.g(20);
                } else {
                    sqliteStatement.i(20, verse.getUthmanic());
                }
                sqliteStatement.c(21, verse.getSurahId());
                sqliteStatement.c(22, verse.isBookmarked() ? 1L : 0L);
                sqliteStatement.c(23, verse.isHighlight() ? 1L : 0L);
                if (verse.getBgColor() == null) {
                    sqliteStatement.g(24);
                } else {
                    sqliteStatement.i(24, verse.getBgColor());
                }
                if (verse.getFgColor() == null) {
                    sqliteStatement.g(25);
                } else {
                    sqliteStatement.i(25, verse.getFgColor());
                }
                sqliteStatement.c(26, verse.isNoteAdded() ? 1L : 0L);
                sqliteStatement.c(27, verse.isRead() ? 1L : 0L);
                // verseId is repeated as the WHERE key. Binding another field here would update
                // whichever row has that value as its verseId.
                sqliteStatement.c(28, verse.getVerseId());
                return;
            case 10:
                Highlight highlight = (Highlight) obj;
                sqliteStatement.c(1, highlight.getId());
                sqliteStatement.c(2, highlight.getVerId());
                sqliteStatement.c(3, highlight.getVerseNo());
                sqliteStatement.c(4, highlight.getSurahId());
                sqliteStatement.c(5, highlight.getJuz());
                if (highlight.getEngTitle() == null) {
                    sqliteStatement.g(6);
                } else {
                    sqliteStatement.i(6, highlight.getEngTitle());
                }
                if (highlight.getArabicTitle() == null) {
                    sqliteStatement.g(7);
                } else {
                    sqliteStatement.i(7, highlight.getArabicTitle());
                }
                if (highlight.getBgColor() == null) {
                    sqliteStatement.g(8);
                } else {
                    sqliteStatement.i(8, highlight.getBgColor());
                }
                if (highlight.getFgColor() == null) {
                    sqliteStatement.g(9);
                } else {
                    sqliteStatement.i(9, highlight.getFgColor());
                }
                if (highlight.getDateTime() == null) {
                    sqliteStatement.g(10);
                } else {
                    sqliteStatement.i(10, highlight.getDateTime());
                }
                // WHERE key at 11, after ten SET columns.
                sqliteStatement.c(11, highlight.getId());
                return;
            case 11:
                // The delete kinds 11, 13 and 15 bind only the id at 1, matching the single
                // placeholder in their DELETE. All other fields of the entity are ignored.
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
            default:
                // This branch serves kind 16 and every value outside 0 to 15. An unexpected kind
                // combined with a non-Zakat object therefore fails on this cast.
                Zakat zakat = (Zakat) obj;
                sqliteStatement.c(1, zakat.getId());
                // Each amount is checked on its own, so a record can leave any subset of asset and
                // liability fields empty without affecting the rest.
                if (zakat.getCashInHand() == null) {
                    sqliteStatement.g(2);
                } else {
                    sqliteStatement.a(2, zakat.getCashInHand());
                }
                if (zakat.getCashInBankAccount() == null) {
                    sqliteStatement.g(3);
                } else {
                    sqliteStatement.a(3, zakat.getCashInBankAccount());
                }
                if (zakat.getGold_18() == null) {
                    sqliteStatement.g(4);
                } else {
                    sqliteStatement.a(4, zakat.getGold_18());
                }
                if (zakat.getGold_22() == null) {
                    sqliteStatement.g(5);
                } else {
                    sqliteStatement.a(5, zakat.getGold_22());
                }
                if (zakat.getGold_24() == null) {
                    sqliteStatement.g(6);
                } else {
                    sqliteStatement.a(6, zakat.getGold_24());
                }
                if (zakat.getSilver() == null) {
                    sqliteStatement.g(7);
                } else {
                    sqliteStatement.a(7, zakat.getSilver());
                }
                if (zakat.getProperties() == null) {
                    sqliteStatement.g(8);
                } else {
                    sqliteStatement.a(8, zakat.getProperties());
                }
                if (zakat.getRentalIncomes() == null) {
                    sqliteStatement.g(9);
                } else {
                    sqliteStatement.a(9, zakat.getRentalIncomes());
                }
                if (zakat.getBusinessCash() == null) {
                    sqliteStatement.g(10);
                } else {
                    sqliteStatement.a(10, zakat.getBusinessCash());
                }
                if (zakat.getGoodsAndStocks() == null) {
                    sqliteStatement.g(11);
                } else {
                    sqliteStatement.a(11, zakat.getGoodsAndStocks());
                }
                if (zakat.getShares() == null) {
                    sqliteStatement.g(12);
                } else {
                    sqliteStatement.a(12, zakat.getShares());
                }
                if (zakat.getOtherInvestments() == null) {
                    sqliteStatement.g(13);
                } else {
                    sqliteStatement.a(13, zakat.getOtherInvestments());
                }
                if (zakat.getAgricultureByRain() == null) {
                    sqliteStatement.g(14);
                } else {
                    sqliteStatement.a(14, zakat.getAgricultureByRain());
                }
                if (zakat.getAgricultureByIrrigation() == null) {
                    sqliteStatement.g(15);
                } else {
                    sqliteStatement.a(15, zakat.getAgricultureByIrrigation());
                }
                if (zakat.getAgricultureByBoth() == null) {
                    sqliteStatement.g(16);
                } else {
                    sqliteStatement.a(16, zakat.getAgricultureByBoth());
                }
                if (zakat.getCattleCow() == null) {
                    sqliteStatement.g(17);
                } else {
                    sqliteStatement.a(17, zakat.getCattleCow());
                }
                if (zakat.getCattleCamel() == null) {
                    sqliteStatement.g(18);
                } else {
                    sqliteStatement.a(18, zakat.getCattleCamel());
                }
                if (zakat.getCattleSheep() == null) {
                    sqliteStatement.g(19);
                } else {
                    sqliteStatement.a(19, zakat.getCattleSheep());
                }
                if (zakat.getPreciousStones() == null) {
                    sqliteStatement.g(20);
                } else {
                    sqliteStatement.a(20, zakat.getPreciousStones());
                }
                if (zakat.getPension() == null) {
                    sqliteStatement.g(21);
                } else {
                    sqliteStatement.a(21, zakat.getPension());
                }
                if (zakat.getLoansToFamilyAndOthers() == null) {
                    sqliteStatement.g(22);
                } else {
                    sqliteStatement.a(22, zakat.getLoansToFamilyAndOthers());
                }
                if (zakat.getOtherAssets() == null) {
                    sqliteStatement.g(23);
                } else {
                    sqliteStatement.a(23, zakat.getOtherAssets());
                }
                if (zakat.getCreditCardPayment() == null) {
                    sqliteStatement.g(24);
                } else {
                    sqliteStatement.a(24, zakat.getCreditCardPayment());
                }
                if (zakat.getHomePayment() == null) {
                    sqliteStatement.g(25);
                } else {
                    sqliteStatement.a(25, zakat.getHomePayment());
                }
                if (zakat.getCarPayment() == null) {
                    sqliteStatement.g(26);
                } else {
                    sqliteStatement.a(26, zakat.getCarPayment());
                }
                if (zakat.getBusinessPayment() == null) {
                    sqliteStatement.g(27);
                } else {
                    sqliteStatement.a(27, zakat.getBusinessPayment());
                }
                if (zakat.getLoansOwedToFamilyAndOthers() == null) {
                    sqliteStatement.g(28);
                } else {
                    sqliteStatement.a(28, zakat.getLoansOwedToFamilyAndOthers());
                }
                if (zakat.getDebtToOthers() == null) {
                    sqliteStatement.g(29);
                } else {
                    sqliteStatement.a(29, zakat.getDebtToOthers());
                }
                if (zakat.getTotalAssets() == null) {
                    sqliteStatement.g(30);
                } else {
                    sqliteStatement.a(30, zakat.getTotalAssets());
                }
                if (zakat.getZakatDue() == null) {
                    sqliteStatement.g(31);
                } else {
                    sqliteStatement.a(31, zakat.getZakatDue());
                }
                if (zakat.getNisab() == null) {
                    sqliteStatement.g(32);
                } else {
                    sqliteStatement.a(32, zakat.getNisab());
                }
                if (zakat.getCurrency() == null) {
                    sqliteStatement.g(33);
                } else {
                    sqliteStatement.i(33, zakat.getCurrency());
                }
                // dateCreated, dateFrom and dateTill are bound without a null check, unlike every
                // amount field above.
                sqliteStatement.c(34, zakat.getDateCreated());
                sqliteStatement.c(35, zakat.getDateFrom());
                sqliteStatement.c(36, zakat.getDateTill());
                // isPaid has three states. null stays null, true becomes 1 and false becomes 0.
                // Going through a nullable Integer keeps an unknown paid status apart from false,
                // so it is never stored as 0.
                if (zakat.isPaid() == null) {
                    valueOf = null;
                } else {
                    valueOf = Integer.valueOf(zakat.isPaid().booleanValue() ? 1 : 0);
                }
                if (valueOf == null) {
                    sqliteStatement.g(37);
                } else {
                    sqliteStatement.c(37, valueOf.intValue());
                }
                // WHERE key at 38, after 37 SET columns.
                sqliteStatement.c(38, zakat.getId());
                return;
        }
    }

    // Returns the SQL statement for this kind.
    @Override
    public final String b() {
        // Each string's placeholder count must equal the highest index that a() binds for the same
        // kind. SQLite numbers plain ? placeholders from 1 in order of appearance, so reordering a
        // SET list here means renumbering the matching branch in a().
        switch (this.kind) {
            case 0:
                // Every update sets the key column and also filters on it, so the key is rewritten
                // with the value it already has. An entity whose key matches no row changes
                // nothing. With OR ABORT, a constraint violation stops this statement and undoes
                // its own changes, while earlier statements in the same transaction stay in place.
                return "UPDATE OR ABORT `Content` SET `id` = ?,`number` = ?,`index` = ?,`abIndex` = ?,`engName` = ?,`arabicName` = ?,`arabicInfo` = ?,`engInfo` = ?,`narratedBy` = ?,`translationNarratedBy` = ?,`engText` = ?,`arabicText` = ?,`translationText` = ?,`translationCode` = ?,`isTranslated` = ?,`isHeader` = ?,`isBookmarked` = ?,`bookmarkDateTime` = ?,`bookId` = ?,`kitabId` = ? WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `HadithNote` SET `id` = ?,`dateTime` = ?,`title` = ?,`desc` = ?,`contentId` = ? WHERE `id` = ?";
            case 2:
                return "UPDATE OR ABORT `Chapter` SET `_id` = ?,`en` = ?,`id` = ?,`az` = ?,`zh` = ?,`ru` = ?,`ar` = ?,`fr` = ?,`ms` = ?,`de` = ?,`isBookmarked` = ?,`bookmarkDateTime` = ?,`categoryId` = ? WHERE `_id` = ?";
            case 3:
                return "UPDATE OR ABORT `Dua` SET `_id` = ?,`arabicTitle` = ?,`en` = ?,`id` = ?,`az` = ?,`zh` = ?,`ru` = ?,`ar` = ?,`fr` = ?,`ms` = ?,`de` = ?,`trans` = ?,`ref` = ?,`translationText` = ?,`translationCode` = ?,`isTranslated` = ?,`isBookmarked` = ?,`bookmarkDateTime` = ?,`chapterId` = ? WHERE `_id` = ?";
            case 4:
                return "UPDATE OR ABORT `DuaNote` SET `id` = ?,`dateTime` = ?,`title` = ?,`desc` = ?,`duaId` = ? WHERE `id` = ?";
            case 5:
                return "UPDATE OR ABORT `Category` SET `id` = ?,`mood` = ?,`description` = ?,`isBookmarked` = ?,`bookmarkDateTime` = ? WHERE `id` = ?";
            case 6:
                return "UPDATE OR ABORT `Dua` SET `id` = ?,`number` = ?,`arabic` = ?,`transliteration` = ?,`translation` = ?,`translationDE` = ?,`translationES` = ?,`translationFR` = ?,`translationID` = ?,`translationIT` = ?,`translationJA` = ?,`translationMS` = ?,`translationNL` = ?,`translationPT` = ?,`translationRU` = ?,`translationTH` = ?,`translationTR` = ?,`translationUR` = ?,`translationZH` = ?,`comment` = ?,`commentDE` = ?,`commentES` = ?,`commentFR` = ?,`commentID` = ?,`commentIT` = ?,`commentJA` = ?,`commentMS` = ?,`commentNL` = ?,`commentPT` = ?,`commentRU` = ?,`commentTH` = ?,`commentTR` = ?,`commentUR` = ?,`commentZH` = ?,`translationText` = ?,`translationCode` = ?,`isTranslated` = ?,`isBookmarked` = ?,`bookmarkDateTime` = ?,`categoryId` = ? WHERE `id` = ?";
            case 7:
                return "UPDATE OR ABORT `DuaNote` SET `id` = ?,`dateTime` = ?,`title` = ?,`desc` = ?,`duaId` = ? WHERE `id` = ?";
            case 8:
                return "UPDATE OR ABORT `VerseNote` SET `id` = ?,`dateTime` = ?,`title` = ?,`desc` = ?,`verId` = ?,`verseNo` = ?,`surahId` = ?,`juz` = ?,`engTitle` = ?,`arabicTitle` = ? WHERE `id` = ?";
            case 9:
                return "UPDATE OR ABORT `Verse` SET `verseId` = ?,`hizb` = ?,`indoPakPageNo` = ?,`juzNo` = ?,`juz` = ?,`manzil` = ?,`mushafPageNo` = ?,`ruba` = ?,`ruku` = ?,`sajda` = ?,`surahNo` = ?,`translation` = ?,`transliteration` = ?,`absoluteIndex` = ?,`arabicClean` = ?,`indoPak` = ?,`indoPakTajweed` = ?,`mushaf` = ?,`no` = ?,`uthmanic` = ?,`surahId` = ?,`isBookmarked` = ?,`isHighlight` = ?,`bgColor` = ?,`fgColor` = ?,`isNoteAdded` = ?,`isRead` = ? WHERE `verseId` = ?";
            case 10:
                return "UPDATE OR ABORT `VerseHighlight` SET `id` = ?,`verId` = ?,`verseNo` = ?,`surahId` = ?,`juz` = ?,`engTitle` = ?,`arabicTitle` = ?,`bgColor` = ?,`fgColor` = ?,`dateTime` = ? WHERE `id` = ?";
            case 11:
                return "DELETE FROM `Tasbeeh` WHERE `id` = ?";
            case 12:
                // Identifiers are backtick-quoted so that names that are SQL keywords, such as
                // `order` here, `index` in Content and `desc` in the note tables, parse as column
                // names.
                return "UPDATE OR ABORT `Tasbeeh` SET `id` = ?,`tasbeehTitle` = ?,`target` = ?,`stepSize` = ?,`order` = ?,`tasbeehType` = ?,`lastRecited` = ? WHERE `id` = ?";
            case 13:
                return "DELETE FROM `TasbeehHistory` WHERE `id` = ?";
            case 14:
                return "UPDATE OR ABORT `TasbeehHistory` SET `id` = ?,`tasbeehEntryId` = ?,`startTime` = ?,`endTime` = ?,`totalCounted` = ?,`doneReciting` = ? WHERE `id` = ?";
            case 15:
                return "DELETE FROM `Zakat` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `Zakat` SET `id` = ?,`cashInHand` = ?,`cashInBankAccount` = ?,`gold_18` = ?,`gold_22` = ?,`gold_24` = ?,`silver` = ?,`properties` = ?,`rentalIncomes` = ?,`businessCash` = ?,`goodsAndStocks` = ?,`shares` = ?,`otherInvestments` = ?,`agricultureByRain` = ?,`agricultureByIrrigation` = ?,`agricultureByBoth` = ?,`cattleCow` = ?,`cattleCamel` = ?,`cattleSheep` = ?,`preciousStones` = ?,`pension` = ?,`loansToFamilyAndOthers` = ?,`otherAssets` = ?,`creditCardPayment` = ?,`homePayment` = ?,`carPayment` = ?,`businessPayment` = ?,`loansOwedToFamilyAndOthers` = ?,`debtToOthers` = ?,`totalAssets` = ?,`zakatDue` = ?,`nisab` = ?,`currency` = ?,`dateCreated` = ?,`dateFrom` = ?,`dateTill` = ?,`isPaid` = ? WHERE `id` = ?";
        }
    }
}
