package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.query.ObjectHolder;

public class NoteViewModel extends AndroidViewModel {

    public final ObjectHolder repository;
    /**
     * The same object as repository.value, cast once, so it reflects whatever repository.value
     * held at construction.
     */
    public final LiveData notes;

    public NoteViewModel(@NonNull Application application) {
        super(application);
        repository = new ObjectHolder(application);
        notes = (LiveData) repository.value;
    }

}
