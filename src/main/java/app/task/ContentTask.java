/*
 * Each mode expects a matching target type: TaskHolder for mode 0, HadithBookmarkState for mode 2,
 * and ChapterDao for every other mode, 1 included. A mismatch throws ClassCastException at the
 * cast. The toggle modes read the row in a read-only call, change it in memory and write it in a
 * separate transactional call. All modes return null.
 */
package app.task;

import app.bridge.HadithBookmarkState;
import app.bridge.RoomQueryRunner;
import app.core.TaskHolder;
import app.dao.welverex.ChapterDao;
import app.dispatch.ConnectionActionLambda;
import app.model.dua.MoodEntry;
import app.model4.BookmarkedTranslation;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;

import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase_Impl;
import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;

import util.DateTimeUtils;

/**
 * Runs one of the jobs chosen by mode. Mode 0 and the default mode each toggle the bookmark of
 * one row looked up by id. Mode 2 writes the given contents. Mode 1, maps-utils' cluster task that
 * the release build merged in here, stays out (README).
 */
public final class ContentTask extends AsyncTask {

    public final int mode;
    public final Object target;

    public ContentTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                Integer[] ids = (Integer[]) params;
                TaskHolder dao = (TaskHolder) this.target;
                int pageId = ids[0];
                // The id must match a row, because the result is used without a null check.
                MoodEntry entry = (MoodEntry) androidx.room.util.DBUtil.performBlocking((RoomDatabase) dao.primary, true, false, new RoomQueryRunner(pageId, 27));
                entry.setBookmarked(!entry.isBookmarked());
                // The date is cleared when the row is unbookmarked and stamped with the current
                // time when it is bookmarked, so after the write a date is set only while the flag
                // is true.
                if (!entry.isBookmarked()) {
                    entry.setBookmarkDateTime(null);
                } else {
                    entry.setBookmarkDateTime(DateTimeUtils.currentDateTime());
                }
                androidx.room.util.DBUtil.performBlocking((RoomDatabase) dao.primary, false, true, new ConnectionActionLambda(17, dao, new MoodEntry[]{entry}));
                break;
            }
            case 2: {
                Content[] contents = (Content[]) params;
                HadithBookmarkState bookmarkState = (HadithBookmarkState) this.target;
                // All the given contents are written in one transaction.
                androidx.room.util.DBUtil.performBlocking((RoomDatabase) bookmarkState.database, false, true, new ConnectionActionLambda(11, bookmarkState, contents));
                break;
            }
            default: {
                Integer[] ids = (Integer[]) params;
                ChapterDao dao = (ChapterDao) this.target;
                int translationId = ids[0];
                // Reads through dao.database cast to PriveRaDatabase_Impl instead of RoomDatabase,
                // with the same read-only flags as mode 0.
                BookmarkedTranslation translation = (BookmarkedTranslation) androidx.room.util.DBUtil.performBlocking((PriveRaDatabase_Impl) dao.database, true, false, new RoomQueryRunner(translationId, 14));
                translation.setBookmarked(!translation.isBookmarked());
                if (!translation.isBookmarked()) {
                    // Same date rule as mode 0: no bookmark means no date.
                    translation.setBookmarkDateTime(null);
                } else {
                    translation.setBookmarkDateTime(DateTimeUtils.currentDateTime());
                }
                androidx.room.util.DBUtil.performBlocking((PriveRaDatabase_Impl) dao.database, false, true, new ConnectionActionLambda(12, dao, new BookmarkedTranslation[]{translation}));
            }
        }

        return null;
    }
}
