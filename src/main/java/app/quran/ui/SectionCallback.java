/*
 * A function applied to a LongSparseArray that passes the map and the connection captured at
 * construction to one of two repository loaders, chosen by the mode. It returns Unit.INSTANCE, so
 * any result reaches the caller only through the map it passed in.
 */
package app.quran.ui;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.collection.LongSparseArray;

import androidx.sqlite.SQLiteConnection;

public final class SectionCallback implements Function1 {
    public final int mode;
    public final SQLiteConnection database;
    public final QuranFragmentBinding repository;

    public SectionCallback(QuranFragmentBinding repository, SQLiteConnection database, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.database = database;
    }

    // mode 0 loads verses into the given lookup, any other mode loads surahs
    @Override
    public final Object invoke(Object lookup) {
        switch (this.mode) {
            case 0:
                SQLiteConnection db = this.database;
                // The cast throws ClassCastException if the argument is not a LongSparseArray.
                LongSparseArray verseMap = (LongSparseArray) lookup;
                this.repository.loadVersesBySectionIds(db, verseMap);
                break;
            default:
                SQLiteConnection db2 = this.database;
                LongSparseArray surahMap = (LongSparseArray) lookup;
                this.repository.loadSurahsByNumbers(db2, surahMap);
                break;
        }
        return Unit.INSTANCE;
    }
}
