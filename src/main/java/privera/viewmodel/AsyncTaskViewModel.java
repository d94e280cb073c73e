package privera.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.bridge.TaggedAdapter;
import app.dao.welverex.AlphabetItemBinding;
import app.model4.TranslatedVerse;
import app.repository.DataLoaderTask;

public class AsyncTaskViewModel extends AndroidViewModel {

    public final TaggedAdapter dataProvider;
    /** The same dua DAO holder, under the name the dua screens read it by. */
    public final TaggedAdapter repository;

    /** The dua DAO's holder, as the category screen reads it. */
    public TaggedAdapter getRepository() { return dataProvider; }

    public AsyncTaskViewModel(@NonNull Application application) {
        super(application);
        this.dataProvider = new TaggedAdapter(application, 27);
        this.repository = dataProvider;
    }

    public void runTask(TranslatedVerse data) {
        // Each call builds a new DataLoaderTask, since an AsyncTask can be executed only once.
        // The holder's DAO is PriveRa's dua DAO (kind 27).
        new DataLoaderTask((AlphabetItemBinding) dataProvider.getDao(), 0).execute(new TranslatedVerse[]{data});
    }

    /** The name the dua screens call to save an edited dua. */
    public void updateDua(TranslatedVerse data) {
        runTask(data);
    }
}
