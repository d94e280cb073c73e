/*
 * Android view model holding two independent objects built from the application: a TaggedHolder as
 * preferences and a Repository wrapping the hadith database's book-about DAO. Repository only
 * carries that DAO, and its package-private constructor means only this package can create one.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.bridge.TaggedAdapter;
import app.dao.welverex.TaggedHolder;

import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase;

public class PreferencesViewModel extends AndroidViewModel {

    public final TaggedHolder preferences;
    /** The hadith search's repository: the search task runs its queries on its DAO's database. */
    public final Repository repository;

    public static final class Repository {
        public final TaggedAdapter dao;

        Repository(TaggedAdapter dao) { this.dao = dao; }
    }

    public PreferencesViewModel(@NonNull Application application) {
        super(application);
        preferences = new TaggedHolder(application);
        repository = new Repository(HadithDatabase.getInstance(application).getBookAboutDao());
    }

}
