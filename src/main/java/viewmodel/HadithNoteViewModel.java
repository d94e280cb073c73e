/*
 * Builds a HadithBookmarkState once per view model, with the hadith note DAO as its source and a
 * Room live query as its data. The query reruns whenever the HadithNote table is invalidated.
 * notes is that same LiveData, so screens observing it see each change without requerying
 * themselves.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.room.GenericFunction;
import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;

import app.bridge.ActivityBinding;
import app.bridge.HadithBookmarkState;

import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase;

public class HadithNoteViewModel extends AndroidViewModel {

    public final HadithBookmarkState holder;
    public final LiveData notes;

    public HadithNoteViewModel(@NonNull Application application) {
        super(application);
        HadithBookmarkState state = new HadithBookmarkState(0);
        ActivityBinding dao = HadithDatabase.getInstance(application).getHadithNoteDao();
        state.source = dao;
        // Room's invalidation tracker creates LiveData that reruns the given callable inside a
        // transaction (the true argument) each time one of the listed tables changes; only
        // HadithNote is listed here.
        state.liveData = ((RoomDatabase) dao.database).getInvalidationTracker().createLiveData(new String[]{"HadithNote"}, true, new GenericFunction(27));
        holder = state;
        notes = (LiveData) holder.liveData;
    }

    /** The note screens read the state as the repository and its source as the DAO. */
    public HadithBookmarkState getRepository() { return holder; }

}
