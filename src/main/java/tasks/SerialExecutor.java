/*
 * Runs work on a wrapped ExecutorService in one of two ways: chained, so each queued step starts
 * only after the previous task has finished, or directly.
 */
package tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {

    @NonNull
    public final ExecutorService executor;
    @NonNull
    public final Object lock = new Object();
    @NonNull
    public Task<Void> lastTask = Tasks.forResult(null);

    public SerialExecutor(@NonNull ExecutorService executor) {
        this.executor = executor;
    }

    @NonNull
    public final Task<Void> enqueue(@NonNull Runnable runnable) {
        synchronized (lock) {
            // continueWithTask waits for lastTask to complete, even if it failed. The new task
            // replaces lastTask under the lock, so the next enqueue waits on this one.
            return lastTask = lastTask.continueWithTask(executor, new com.mbridge.msdk.config.component.vc.a_2(runnable, 23));
        }
    }

    @Override
    public final void execute(@NonNull Runnable command) {
        // Goes straight to the executor without waiting for tasks queued by enqueue.
        executor.execute(command);
    }

}
