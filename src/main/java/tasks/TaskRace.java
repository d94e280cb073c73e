/*
 * Combines two tasks into one returned task. A single continuation is attached to both, and it
 * shares a completion flag, the result source and a cancellation source.
 */
package tasks;

import androidx.annotation.NonNull;
import androidx.privacysandbox.ads.adservices.measurement.d_2;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import holders.PrayerTimeSettingHolder;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskRace {

    @NonNull
    public static final d_2 DIRECT_EXECUTOR =
            new d_2(0);

    @NonNull
    public static <T> Task<T> race(@NonNull Task<T> first, @NonNull Task<T> second) {
        CancellationTokenSource cancellationSource = new CancellationTokenSource();
        // Created with the cancellation token, so cancelling the source cancels the returned task
        // if nothing has completed it yet.
        TaskCompletionSource<T> resultSource = new TaskCompletionSource<>(cancellationSource.getToken());
        AtomicBoolean completed = new AtomicBoolean(false);

        // Both tasks feed the same continuation, which owns the shared result source.
        PrayerTimeSettingHolder continuation = new PrayerTimeSettingHolder(resultSource, completed, cancellationSource, 17);

        // Attached to first and then to second, though either may finish first; each attachment
        // runs the continuation on DIRECT_EXECUTOR.
        first.continueWithTask(DIRECT_EXECUTOR, continuation);
        second.continueWithTask(DIRECT_EXECUTOR, continuation);

        return resultSource.getTask();
    }

}
