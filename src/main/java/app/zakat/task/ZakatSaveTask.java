/*
 * Runs one of three database operations on Zakat records off the main thread, chosen by mode. Mode
 * 0, mode 1 and any other value pass operation code 0, 1 or 2 to a CallbackDispatcher. Each branch
 * casts the task parameters to Zakat[] and runs the dispatcher on the binding's root database
 * through DBUtil.performBlocking.
 */
package app.zakat.task;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.binding.ArticleVideoBinding;
import app.binding.CallbackDispatcher;

import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat;

public final class ZakatSaveTask extends AsyncTask {
    public final int mode;
    public final ArticleVideoBinding repository;

    public ZakatSaveTask(ArticleVideoBinding repository, int mode) {
        super();
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch(this.mode) {
            case 0: {
                // The cast succeeds only when the task was given an actual Zakat[] array;
                // otherwise it throws ClassCastException.
                Zakat[] zakats = (Zakat[])params;
                ArticleVideoBinding binding = this.repository;
                // The flags passed to performBlocking are the same in every mode, so only the
                // dispatcher's operation code differs.
                DBUtil.performBlocking((RoomDatabase)binding.root, false, true, new CallbackDispatcher(binding, zakats, 0));
                break;
            }
            case 1: {
                Zakat[] zakats = (Zakat[])params;
                ArticleVideoBinding binding = this.repository;
                DBUtil.performBlocking((RoomDatabase)binding.root, false, true, new CallbackDispatcher(binding, zakats, 1));
                break;
            }
            default: {
                Zakat[] zakats = (Zakat[])params;
                ArticleVideoBinding binding = this.repository;
                DBUtil.performBlocking((RoomDatabase)binding.root, false, true, new CallbackDispatcher(binding, zakats, 2));
                break;
            }
        }

        // No result value is produced for any mode.
        return null;
    }
}
