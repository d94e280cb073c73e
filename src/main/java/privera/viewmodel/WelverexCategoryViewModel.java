package privera.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.dao.welverex.ChapterDao;
import app.dao.welverex.CursorReader;
import app.repository.DuaRepository;

import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase_Impl;

import java.util.List;

public class WelverexCategoryViewModel extends AndroidViewModel {

    public final DuaRepository repository;

    public WelverexCategoryViewModel(@NonNull Application application) {
        super(application);
        repository = new DuaRepository(application);
    }

    public List getAllCategories() {
        // Both methods cast repository.dao to ChapterDao, so a repository holding another DAO type
        // throws ClassCastException. This one reads through the DAO's database field, while
        // getCategoryById calls the DAO directly.
        return (List) androidx.room.util.DBUtil.performBlocking((PriveRaDatabase_Impl) repository.dao.database, true, false,
                new CursorReader(1));
    }

    public List getCategoryById(int categoryId) {
        return ((ChapterDao) repository.dao).findByCategory(categoryId);
    }

    /** Every chapter, as the dua screen reads them. */
    public List<Object> getAllChapters() {
        return (List<Object>) getAllCategories();
    }

    /** The chapters of one category, as the dua screen reads them. */
    public List<Object> getChaptersByCategory(int categoryId) {
        return (List<Object>) getCategoryById(categoryId);
    }

    /** The chapters of one category, as the home dua card reads them. */
    public List getChapters(int categoryId) {
        return getCategoryById(categoryId);
    }
}
