/*
 * Writes an array of Tasbeeh rows through Room on a background thread, choosing the TasbeehWriter
 * kind from the mode set at construction. Each branch runs the writer inside a transaction on the
 * binding's database via performBlocking, and the task result is always null.
 */
package app.tasks;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh;

import tasbeehdao.DirectionStepBinding;
import dao.TasbeehWriter;

public final class TasbeehWriteTask extends AsyncTask {

    // Selects which database write runs in the background.
    public final int mode;
    public final DirectionStepBinding owner;

    public TasbeehWriteTask(DirectionStepBinding owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object doInBackground(Object... notes) {
        switch (this.mode) {
            case 0: {
                // Mode 0 maps to writer kind 1, mode 1 to kind 2, and every other mode to kind 0.
                // All three need a Tasbeeh[] passed as the argument array itself, or the cast
                // fails.
                Tasbeeh[] tasbeehs = (Tasbeeh[]) notes;
                DirectionStepBinding binding = this.owner;
                DBUtil.performBlocking((RoomDatabase) binding.database, false, true, new TasbeehWriter(binding, tasbeehs, 1));
                break;
            }
            case 1: {
                Tasbeeh[] tasbeehs = (Tasbeeh[]) notes;
                DirectionStepBinding binding = this.owner;
                DBUtil.performBlocking((RoomDatabase) binding.database, false, true, new TasbeehWriter(binding, tasbeehs, 2));
                break;
            }
            default: {
                Tasbeeh[] tasbeehs = (Tasbeeh[]) notes;
                DirectionStepBinding binding = this.owner;
                DBUtil.performBlocking((RoomDatabase) binding.database, false, true, new TasbeehWriter(binding, tasbeehs, 0));
                break;
            }
        }
        return null;
    }
}
