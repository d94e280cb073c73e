package app.task;

import app.bridge.HadithBookmarkState;
import app.bridge.RoomQueryRunner;
import app.core2.TaskHolder;
import app.dao.welverex.ChapterDao;
import app.dispatch.ConnectionActionLambda;
import app.model.dua.MoodEntry;
import app.model4.BookmarkedTranslation;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;

import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase_Impl;
import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReadWriteLock;

import jobs.ClusterLoadTask;

import map.cluster.MapEventHandler;
import map.cluster2.ClusterResult;
import map.cluster2.ClusterResultHandler;
import map.clustering.ClusterManager;
import map.clustering.ClusterStore;

import collection.IndexedMap;

import util.DateTimeUtils;

/**
 * Runs one of four jobs chosen by mode. Mode 0 and the default mode each toggle the bookmark of
 * one row looked up by id. Mode 1 fetches clusters for a level. Mode 2 writes the given contents.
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
                // The row is read in one call and written back in a second call. The new bookmark
                // state is the inverse of the value read here.
                MoodEntry entry = (MoodEntry) androidx.room.util.DBUtil.performBlocking((RoomDatabase) dao.primary, true, false, new RoomQueryRunner(pageId, 27));
                entry.setBookmarked(!entry.isBookmarked());
                // The date is cleared on unbookmark and stamped with the current time on bookmark,
                // so only bookmarked rows carry a date.
                if (!entry.isBookmarked()) {
                    entry.setBookmarkDateTime(null);
                } else {
                    entry.setBookmarkDateTime(DateTimeUtils.currentDateTime());
                }
                androidx.room.util.DBUtil.performBlocking((RoomDatabase) dao.primary, false, true, new ConnectionActionLambda(17, dao, new MoodEntry[]{entry}));
                break;
            }
            case 1: {
                ClusterManager clusterer = ((MapEventHandler) this.target).clusterer;
                ((ReadWriteLock) clusterer.lock).writeLock().lock();

                Set clusters;
                // The write lock is taken before the try block, so the finally block's unlock
                // always pairs with a lock that was actually acquired.
                try {
                    float level = ((Float[]) params)[0];
                    ClusterStore store = clusterer.store;
                    Executor executor = store.executor;
                    // The float level is truncated toward zero. For example, 3.7 selects index 3.
                    int index = (int) level;
                    clusters = store.getCluster(index);
                    IndexedMap cache = store.cache;
                    // Load the neighbouring indices in the background when they are not cached yet
                    int neighbour = index + 1;
                    if (cache.get(neighbour) == null) {
                        // Only the queueing happens under the lock. The load itself runs later on
                        // the store's executor. For index 3, indices 4 and 2 are queued if they
                        // are not cached.
                        executor.execute(new ClusterLoadTask(neighbour, 8, store));
                    }

                    neighbour = index - 1;
                    if (cache.get(neighbour) == null) {
                        executor.execute(new ClusterLoadTask(neighbour, 8, store));
                    }
                } finally {
                    clusterer.unlock();
                }

                // This set reaches onPostExecute on the main thread.
                return clusters;
            }
            case 2: {
                Content[] contents = (Content[]) params;
                HadithBookmarkState bookmarkState = (HadithBookmarkState) this.target;
                androidx.room.util.DBUtil.performBlocking((RoomDatabase) bookmarkState.database, false, true, new ConnectionActionLambda(11, bookmarkState, contents));
                break;
            }
            default: {
                Integer[] ids = (Integer[]) params;
                ChapterDao dao = (ChapterDao) this.target;
                int translationId = ids[0];
                // Same read-toggle-write sequence as mode 0, applied to a translation.
                BookmarkedTranslation translation = (BookmarkedTranslation) androidx.room.util.DBUtil.performBlocking((PriveRaDatabase_Impl) dao.database, true, false, new RoomQueryRunner(translationId, 14));
                translation.setBookmarked(!translation.isBookmarked());
                if (!translation.isBookmarked()) {
                    translation.setBookmarkDateTime(null);
                } else {
                    translation.setBookmarkDateTime(DateTimeUtils.currentDateTime());
                }
                androidx.room.util.DBUtil.performBlocking((PriveRaDatabase_Impl) dao.database, false, true, new ConnectionActionLambda(12, dao, new BookmarkedTranslation[]{translation}));
            }
        }

        // Only mode 1 returns a value. onPostExecute uses a result only in mode 1.
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        switch (mode) {
            case 1: {
                Set clusters = (Set) result;
                ClusterResultHandler handler = ((MapEventHandler) this.target).clusterRenderer.handler;
                // The projection and clusters are swapped in together under the handler's monitor.
                // Message 0 is sent after the monitor is released.
                synchronized (handler) {
                    handler.result = new ClusterResult(handler.projection, clusters);
                }

                handler.sendEmptyMessage(0);
                break;
            }
            default:
                super.onPostExecute(result);
        }
    }

    /**
     * Shortcut constructor that always selects the cluster mode.
     */
    public ContentTask(MapEventHandler handler) {
        this.mode = 1;
        this.target = handler;
    }
}
