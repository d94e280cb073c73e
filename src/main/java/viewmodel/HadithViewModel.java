/*
 * Android view model over an ApplicationHolder whose DAO drives hadith reads and writes.
 * getContentPair joins two Room live queries, each for one id, into a MediatorLiveData of pairs
 * through two PairObserver instances. Writes run asynchronously through ContentTask. Reading and
 * writing both go through repository.dao, so every caller shares one data path.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;

import app.bridge.ApplicationHolder;
import kd.AdStateListener;
import app.bridge.HadithBookmarkState;
import app.task.ContentTask;

import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;

public class HadithViewModel extends AndroidViewModel {

    public final ApplicationHolder repository;

    public HadithViewModel(@NonNull Application application) {
        super(application);
        repository = new ApplicationHolder(application);
    }

    /**
     * Each query lists the Reference, HadithNote and Content tables, so a change to any of them
     * reruns both queries. The mediator emits only after both results are non-null, and id1's
     * result is always first in the pair.
     */
    public final MediatorLiveData getContentPair(int id1, int id2) {
        MediatorLiveData pair = new MediatorLiveData();
        HadithBookmarkState dao1 = (HadithBookmarkState) repository.dao;
        LiveData data1 = ((RoomDatabase) dao1.database).getInvalidationTracker().createLiveData(new String[]{"Reference", "HadithNote", "Content"}, true,
                new AdStateListener(dao1, id1, 1));
        HadithBookmarkState dao2 = (HadithBookmarkState) repository.dao;
        LiveData data2 = ((RoomDatabase) dao2.database).getInvalidationTracker().createLiveData(new String[]{"Reference", "HadithNote", "Content"}, true,
                new AdStateListener(dao2, id2, 1));
        // Each observer holds the other source: when data2 emits B while data1 holds A, order 1
        // yields Pair(A, B), and order 0 gives the same order when data1 fires. The sources are
        // observed only while the returned mediator has an active observer.
        pair.addSource(data1, new PairObserver(data2, pair, 0));
        pair.addSource(data2, new PairObserver(data1, pair, 1));
        return pair;
    }

    /** getContentPair under the names the home screens' daily hadith cards call. */
    public final MediatorLiveData getHadith(int id1, int id2) {
        return getContentPair(id1, id2);
    }

    public final MediatorLiveData getCardData(int id1, int id2) {
        return getContentPair(id1, id2);
    }

    /** The repository under the name the hadith bookmarks screen reads it by. */
    public final ApplicationHolder getBookmarkRepository() {
        return repository;
    }

    /**
     * The content is handed to a ContentTask built with the DAO and 2, which runs it off the
     * caller's thread.
     */
    public final void insertContent(Content content) {
        new ContentTask((HadithBookmarkState) repository.dao, 2).execute(new Content[]{content});
    }

    /** The hadith screens write a changed row (translation, bookmark) back under this name. */
    public final void updateContent(Content content) {
        insertContent(content);
    }
}
