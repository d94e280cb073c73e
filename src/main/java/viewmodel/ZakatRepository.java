package viewmodel;

import android.content.Context;

import androidx.room.Room;

import app.binding.ArticleVideoBinding;

import com.selsavel.android.muslimandquranpro.data.db.zakat.ZakatDatabase;

/**
 * The zakat calculator's data: the Zakat table's DAO of one shared ZakatDatabase, which is built
 * on first use from the application context and kept in ZakatDatabase.instance.
 */
public final class ZakatRepository {
    public final ArticleVideoBinding daoSession;

    public ZakatRepository(Context context) {
        daoSession = database(context).getZakatDao();
    }

    private static ZakatDatabase database(Context context) {
        synchronized (ZakatDatabase.class) {
            if (ZakatDatabase.instance == null) {
                ZakatDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), ZakatDatabase.class,
                        "zakat.db").allowMainThreadQueries().build();
            }
            return ZakatDatabase.instance;
        }
    }
}
