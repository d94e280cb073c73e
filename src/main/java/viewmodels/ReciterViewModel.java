package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.dispatch5.ActionDispatcher;

import com.selsavel.android.muslimandquranpro.data.db.reciter.ReciterDatabase;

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

    public static final class Repository {
        public final ActionDispatcher dao;

        public Repository(ActionDispatcher dao) {
            this.dao = dao;
        }
    }
}
