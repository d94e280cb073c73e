package app.repository;

import android.app.Application;

import app.dao.welverex.ChapterDao;

import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase;

/**
 * The chapters of the dua database: its chapter DAO, read as dao by the category view model and
 * as chapterDao by the dua screen's bookmark button.
 */
public class DuaRepository {
    public final ChapterDao dao;
    public final ChapterDao chapterDao;

    public DuaRepository(Application application) {
        dao = chapterDao = PriveRaDatabase.getInstance(application).chapterDao();
    }
}
