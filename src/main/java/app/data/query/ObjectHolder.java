package app.data.query;

import android.app.Application;

import androidx.room.GenericFunction;
import androidx.room.RoomDatabase;




import com.selsavel.android.muslimandquranpro.data.db.fasting.FastingDatabase;
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase;

import app.bridge.TaggedDelegate;










/**
 * One holder whose two fields mean different things depending on kind, which each constructor
 * fixes. Methods cast target and value to the types their kind's constructor stored, so calling a
 * method meant for another kind throws ClassCastException.
 */
public final class ObjectHolder {
    public final int kind;

    public Object target;

    public Object value;

    public ObjectHolder(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public ObjectHolder(Application application) {
        this.kind = 12;
        TaggedDelegate contentDao = HadithDatabase.getInstance(application).getContentDao();
        this.target = contentDao;
        this.value = ((RoomDatabase) contentDao.delegate).getInvalidationTracker().createLiveData(new String[]{"Book"}, false, new GenericFunction(25));
    }

    /** Kind 12: the hadith content DAO, under the name the hadith screen reads it by. */
    public Object getDao() {
        return target;
    }

    public ObjectHolder(FastingDatabase di) {
        this.kind = 0;
        this.target = di;
        this.value = new ColumnInfoFactory(0);
    }

    /** Kind 0: the fasting DAO's insert adapter. */
    public Object getFastingEntryInsertAdapter() {
        return value;
    }

    /** Kind 4: the home screen's root card, as the drawer's slide callback reads it. */
    public Object getRoot() {
        return value;
    }

    public void release() {
        this.target = null;
        this.value = null;
    }
}
