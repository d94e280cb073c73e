package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.List;

import app.dao.welverex.CursorReader;

import app.dispatch.ActionDispatcher;

import com.selsavel.android.muslimandquranpro.data.db.reciter.ReciterDatabase;
import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker;

/**
 * The reciters of the recitation and translation settings: the screens read the speakers from the
 * reciter database through repository.dao.
 */
public class ReciterViewModel extends AndroidViewModel {
    public final Repository repository;

    public ReciterViewModel(@NonNull Application application) {
        super(application);
        repository = new Repository(ReciterDatabase.getInstance(application).getSpeakerDao());
    }

    /** The speaker whose translationId is key ("33_English": a translation's id and language), or null. */
    @SuppressWarnings("unchecked")
    public Speaker getSpeaker(String key) {
        List<Speaker> speakers = (List<Speaker>) DBUtil.performBlocking((RoomDatabase) repository.dao.getDatabase(), true, false, new CursorReader(25));
        for (Speaker speaker : speakers) {
            if (key.equals(speaker.getTranslationId())) {
                return speaker;
            }
        }
        return null;
    }

    public static final class Repository {
        public final ActionDispatcher dao;

        public Repository(ActionDispatcher dao) {
            this.dao = dao;
        }
    }
}
