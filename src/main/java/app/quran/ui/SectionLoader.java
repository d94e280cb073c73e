/*
 * Loads every Section row that matches two flags and pairs each row with its verses and its
 * starting surah, returning a list of QuranContent. The same prepared statement runs twice. The
 * first pass gathers section ids and start surah numbers into two LongSparseArray maps, and these
 * maps go to the repository loaders. The second pass, after a reset, reads each row again and
 * looks up its entries. The statement is closed in finally, and any throwable is rethrown
 * unchanged.
 */
package app.quran.ui;

import com.selsavel.android.muslimandquranpro.data.model.quran.QuranContent;
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranSection;
import com.selsavel.android.muslimandquranpro.data.model.quran.Surah;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.collection.LongSparseArray;

public final class SectionLoader implements Function1 {
    public final QuranFragmentBinding repository;
    public final boolean indoPak;
    public final boolean noPaging;

    public SectionLoader(QuranFragmentBinding repository, boolean indoPak, boolean noPaging) {
        this.repository = repository;
        this.indoPak = indoPak;
        this.noPaging = noPaging;
    }

    @Override
    public final Object invoke(Object database) {
        try {
            // The flags are bound as integers, true as 1 and false as 0, so a row matches only
            // when both stored values equal these.
            final int indoPakInt = this.indoPak ? 1 : 0;
            final int noPagingInt = this.noPaging ? 1 : 0;
            SQLiteConnection db = (SQLiteConnection) database;

            QuranFragmentBinding repo = this.repository;

            final String sql = "SELECT * FROM Section WHERE isIndoPakSection = ? AND isNoPaging = ?";
            // The statement is prepared outside the inner try, so if prepare throws there is
            // nothing to close and the exception goes straight to the outer catch.
            final SQLiteStatement stmt = db.prepare(sql);

            try {
                stmt.bindLong(1, indoPakInt);
                stmt.bindLong(2, noPagingInt);

                // Column indexes are resolved once by name before the loops. getColumnIndexOrThrow
                // throws if a name is absent from the result, so a schema change fails here
                // instead of reading the wrong column.
                final int COL_SECTION_ID = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sectionId");
                final int COL_DISPLAY_PAGE_NO = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "displayPageNo");
                final int COL_END_INDEX = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "endIndex");
                final int COL_END_JUZ_NUMBER = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "endJuzNumber");
                final int COL_END_JUZ_VERSE_NUMBER = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "endJuzVerseNumber");
                final int COL_END_SURAH_NO = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "endSurahNo");
                final int COL_END_VERSE_NO = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "endVerseNo");
                final int COL_HAS_JUZ_NO_IN_TITLE = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hasJuzNoInTitle");
                final int COL_HAS_MULTIPLE_JUZ = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hasMultipleJuz");
                final int COL_HAS_MULTIPLE_JUZ_IN_PAGE = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hasMultipleJuzInPage");
                final int COL_HAS_SURAH_NO_IN_TITLE = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hasSurahNoInTitle");
                final int COL_IS_INDO_PAK_SECTION = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isIndoPakSection");
                final int COL_IS_NO_PAGING = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isNoPaging");
                final int COL_JUZ_NO = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "juzNo");
                final int COL_PAGE_NO = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pageNo");
                final int COL_SECTION_NO = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sectionNo");
                final int COL_START_INDEX = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "startIndex");
                final int COL_START_SURAH_NO = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "startSurahNo");
                final int COL_START_VERSE_NO = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "startVerseNo");

                // verseMap maps each section id to an empty ArrayList at first, and surahMap maps
                // start surah numbers to null until the repository loaders run.
                LongSparseArray verseMap = new LongSparseArray();
                LongSparseArray surahMap = new LongSparseArray();

                // First pass: collect the keys of the related verses and surahs.
                while (stmt.step()) {
                    Long sectionKey = null;
                    if (!stmt.isNull(COL_SECTION_ID)) {
                        sectionKey = stmt.getLong(COL_SECTION_ID);
                    }
                    // The containsKey check keeps the first list when several rows share a section
                    // id, so those rows end up with one list object.
                    if (sectionKey != null && !verseMap.containsKey(sectionKey)) {
                        verseMap.put(sectionKey, new ArrayList<>());
                    }
                    Long surahKey = null;
                    if (!stmt.isNull(COL_START_SURAH_NO)) {
                        surahKey = stmt.getLong(COL_START_SURAH_NO);
                    }
                    if (surahKey != null) {
                        // A repeated surah number just overwrites null with null, so each number
                        // appears once as a key.
                        surahMap.put(surahKey, null);
                    }
                }
                // reset rewinds the statement so the second loop reads the same rows again. Bound
                // values are kept, because reset does not clear bindings.
                stmt.reset();

                // Both loaders run once for all rows, before the second pass, so each row's
                // lookups below are map reads instead of queries per row.
                repo.loadVersesBySectionIds(db, verseMap);
                repo.loadSurahsByNumbers(db, surahMap);

                // Second pass: build one QuranContent per row.
                ArrayList<QuranContent> result = new ArrayList<>();
                while (stmt.step()) {
                    QuranSection section = null;

                    // A QuranSection is built when at least one column is non-null, and a row
                    // whose columns are all null gets a null section.
                    if (!stmt.isNull(COL_SECTION_ID) || !stmt.isNull(COL_DISPLAY_PAGE_NO)
                            || !stmt.isNull(COL_END_INDEX) || !stmt.isNull(COL_END_JUZ_NUMBER)
                            || !stmt.isNull(COL_END_JUZ_VERSE_NUMBER) || !stmt.isNull(COL_END_SURAH_NO)
                            || !stmt.isNull(COL_END_VERSE_NO) || !stmt.isNull(COL_HAS_JUZ_NO_IN_TITLE)
                            || !stmt.isNull(COL_HAS_MULTIPLE_JUZ) || !stmt.isNull(COL_HAS_MULTIPLE_JUZ_IN_PAGE)
                            || !stmt.isNull(COL_HAS_SURAH_NO_IN_TITLE) || !stmt.isNull(COL_IS_INDO_PAK_SECTION)
                            || !stmt.isNull(COL_IS_NO_PAGING) || !stmt.isNull(COL_JUZ_NO)
                            || !stmt.isNull(COL_PAGE_NO) || !stmt.isNull(COL_SECTION_NO)
                            || !stmt.isNull(COL_START_INDEX) || !stmt.isNull(COL_START_SURAH_NO)
                            || !stmt.isNull(COL_START_VERSE_NO)) {
                        section = new QuranSection();
                        // Inside this branch a null column still reads as 0 through getLong. Each
                        // value is narrowed to int by the cast, which keeps only the low 32 bits,
                        // and a flag is true for any nonzero value.
                        section.setSectionId((int) stmt.getLong(COL_SECTION_ID));
                        section.setDisplayPageNo((int) stmt.getLong(COL_DISPLAY_PAGE_NO));
                        section.setEndIndex((int) stmt.getLong(COL_END_INDEX));
                        section.setEndJuzNumber((int) stmt.getLong(COL_END_JUZ_NUMBER));
                        section.setEndJuzVerseNumber((int) stmt.getLong(COL_END_JUZ_VERSE_NUMBER));
                        section.setEndSurahNo((int) stmt.getLong(COL_END_SURAH_NO));
                        section.setEndVerseNo((int) stmt.getLong(COL_END_VERSE_NO));
                        section.setHasJuzNoInTitle(((int) stmt.getLong(COL_HAS_JUZ_NO_IN_TITLE)) != 0);
                        section.setHasMultipleJuz(((int) stmt.getLong(COL_HAS_MULTIPLE_JUZ)) != 0);
                        section.setHasMultipleJuzInPage(((int) stmt.getLong(COL_HAS_MULTIPLE_JUZ_IN_PAGE)) != 0);
                        section.setHasSurahNoInTitle(((int) stmt.getLong(COL_HAS_SURAH_NO_IN_TITLE)) != 0);
                        section.setIsIndoPakSection(((int) stmt.getLong(COL_IS_INDO_PAK_SECTION)) != 0);
                        section.setIsNoPaging(((int) stmt.getLong(COL_IS_NO_PAGING)) != 0);
                        section.setJuzNo((int) stmt.getLong(COL_JUZ_NO));
                        section.setPageNo((int) stmt.getLong(COL_PAGE_NO));
                        section.setSectionNo((int) stmt.getLong(COL_SECTION_NO));
                        section.setStartIndex((int) stmt.getLong(COL_START_INDEX));
                        section.setStartSurahNo((int) stmt.getLong(COL_START_SURAH_NO));
                        section.setStartVerseNo((int) stmt.getLong(COL_START_VERSE_NO));
                    }

                    // A row with a null sectionId gets a fresh empty list. Otherwise it gets the
                    // map's list, which rows sharing that id also receive, so they share one list
                    // object.
                    Long sectionLookupKey = null;
                    if (!stmt.isNull(COL_SECTION_ID)) {
                        sectionLookupKey = stmt.getLong(COL_SECTION_ID);
                    }
                    ArrayList verses;
                    if (sectionLookupKey != null) {
                        verses = (ArrayList) verseMap.get(sectionLookupKey);
                    } else {
                        verses = new ArrayList<>();
                    }

                    Long surahLookupKey = null;
                    if (!stmt.isNull(COL_START_SURAH_NO)) {
                        surahLookupKey = stmt.getLong(COL_START_SURAH_NO);
                    }
                    // surah stays null when the row has no start surah number or when the map
                    // holds null for it.
                    Surah surah = null;
                    if (surahLookupKey != null) {
                        surah = (Surah) surahMap.get(surahLookupKey);
                    }

                    // Each row yields one QuranContent, so the result has one entry per row, in
                    // the order step returned the rows.
                    QuranContent content = new QuranContent();
                    content.section = section;
                    content.verses = verses;
                    content.surah = surah;
                    result.add(content);
                }
                // The list is returned inside try, and the finally still closes the statement
                // before the list reaches the caller.
                return result;
            } finally {
                stmt.close();
            }
        } catch (Throwable thrown) {
            // Going through rethrow lets checked exceptions leave invoke, which declares none,
            // without being wrapped. The leading throw only ends this path, since rethrow itself
            // always throws.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. T is
        // inferred as RuntimeException at the call site.
        throw (T) thrown;
    }
}
