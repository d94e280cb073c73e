/*
 * Forwards single Tasbeeh writes to a TasbeehWriteTask bound to the CallbackAdapter repository's
 * DirectionStepBinding. The mode code chooses the operation: save and insert use 1, update uses 0
 * and remove uses 2.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.adapter.CallbackAdapter;
import app.tasks.TasbeehWriteTask;

import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh;

import tasbeehdao.DirectionStepBinding;

public class TasbeehViewModel extends AndroidViewModel {
    /**
     * Its target must be a DirectionStepBinding, or every write method throws ClassCastException.
     */
    public final CallbackAdapter repository;

    public TasbeehViewModel(@NonNull Application application) {
        super(application);
        repository = new CallbackAdapter(application, 11);
    }

    public final void save(Tasbeeh tasbeeh) {
        // Each call builds a fresh task and passes the Tasbeeh in a one-element array.
        new TasbeehWriteTask((DirectionStepBinding) repository.target, 1).execute(new Tasbeeh[]{tasbeeh});
    }

    /**
     * Behaves the same as save, since both paths create a mode-1 task.
     */
    public final void insert(Tasbeeh tasbeeh) {
        save(tasbeeh);
    }

    public final void update(Tasbeeh tasbeeh) {
        new TasbeehWriteTask((DirectionStepBinding) repository.target, 0).execute(new Tasbeeh[]{tasbeeh});
    }

    public final void remove(Tasbeeh tasbeeh) {
        new TasbeehWriteTask((DirectionStepBinding) repository.target, 2).execute(new Tasbeeh[]{tasbeeh});
    }
}
