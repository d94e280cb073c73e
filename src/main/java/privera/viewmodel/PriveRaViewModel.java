package privera.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.room.util.DBUtil;

import app.dao.welverex.CursorReader;

import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase;

import java.util.List;

import app.model4.TranslatedNames;

public class PriveRaViewModel extends AndroidViewModel {

    public final List<TranslatedNames> verses;
    /** The same list as the dua search names it: the categories. */
    public final List<TranslatedNames> categories;

    public PriveRaViewModel(@NonNull Application application) {
        super(application);
        // verses is read once in the constructor, and this class never refreshes it.
        // The category DAO's getAll: every Category row as TranslatedNames.
        this.verses = (List) DBUtil.performBlocking(PriveRaDatabase.getInstance(application), true, false, new CursorReader(0));
        this.categories = verses;
    }
}
