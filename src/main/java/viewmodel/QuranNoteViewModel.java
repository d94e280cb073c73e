package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.adapter.MultiListener;

/**
 * The Quran verse notes: the repository's target is the Quran database's note DAO, which the note
 * screens query and write through.
 */
public class QuranNoteViewModel extends AndroidViewModel {
    public final MultiListener repository;

    public QuranNoteViewModel(@NonNull Application application) {
        super(application);
        repository = new MultiListener(application, 0);
    }
}
