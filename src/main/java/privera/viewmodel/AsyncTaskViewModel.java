package privera.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.bridge.TaggedAdapter;
import app.dao.welverex.VerseDao;
import app.model4.TranslatedVerse;
import app.repository.DataLoaderTask;

public class AsyncTaskViewModel extends AndroidViewModel {

    public final TaggedAdapter dataProvider;

    /** The dua DAO's holder, as the category screen reads it. */
    public TaggedAdapter getRepository() { return dataProvider; }

    public AsyncTaskViewModel(@NonNull Application application) {
        super(application);
        this.dataProvider = new TaggedAdapter(application, 27);
    }

    public void runTask(TranslatedVerse data) {
        // Each call builds a new DataLoaderTask, since an AsyncTask can be executed only once.
        // payload is cast to VerseDao, so it must hold one.
        new DataLoaderTask((VerseDao) dataProvider.payload, 0).execute(new TranslatedVerse[]{data});
    }
}
