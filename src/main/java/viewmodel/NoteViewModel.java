package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.room.z_2;

import app.data.query.ObjectHolder;

public class NoteViewModel extends AndroidViewModel {

    public final ObjectHolder repository;
    /**
     * The same object as repository.notes, cast once, so it reflects whatever repository.notes
     * held at construction.
     */
    public final z_2 notes;

    public NoteViewModel(@NonNull Application application) {
        super(application);
        repository = new ObjectHolder(application);
        notes = (z_2) repository.notes;
    }

}
