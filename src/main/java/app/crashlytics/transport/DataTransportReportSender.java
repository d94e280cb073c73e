/*
 * Hands crash reports to the DataTransport scheduler and tracks a rate level for a bounded
 * single-thread executor. The constructor sizes the executor's queue from the settings'
 * maxQueueSize, truncated to an int, and fixes the start time that decides priority. sendReport
 * builds an EventRequest at HIGHEST priority and schedules it with a ReportCallback that gets this
 * sender, the task source and whether the report came within two seconds of creation.
 */
package app.crashlytics.transport;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.datatransport.Priority;
import com.google.android.gms.tasks.TaskCompletionSource;

import reporting.ReportCallback;

import transport.StringSetWriter;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.crashreport.GridSpanSizeLookup;
import app.core.TypedHolder;
import reports.ReportData;
import events.EventRequest;
import settings.AppSettings;

public final class DataTransportReportSender {
    public final ArrayBlockingQueue<Runnable> queue;
    public final int queueCapacity;
    public final double maxQueueSize;
    public final long startTimeMs;
    public final StringSetWriter transport;
    public final double refillRatePerSecond;
    public final TypedHolder fallbackLogger;
    public final long refillIntervalMs;
    public final ThreadPoolExecutor executor;
    public int currentRateLevel;
    public long lastUpdateTimeMs;

    public DataTransportReportSender(StringSetWriter transport, AppSettings settings, TypedHolder fallbackLogger) {
        this.maxQueueSize = settings.maxQueueSize;
        this.refillRatePerSecond = settings.refillRatePerSecond;
        this.refillIntervalMs = 1000L * settings.refillIntervalSeconds;
        this.transport = transport;
        this.fallbackLogger = fallbackLogger;
        this.startTimeMs = SystemClock.elapsedRealtime();
        this.queueCapacity = (int) this.maxQueueSize;
        this.queue = new ArrayBlockingQueue<>(this.queueCapacity);
        // With one core thread and one maximum thread, queued work runs one task at a time, and
        // getCurrentRateLevel counts the queue as full once it holds queueCapacity items.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
        this.currentRateLevel = 0;
        this.lastUpdateTimeMs = 0L;
    }

    // Raises the level (up to 100) while the queue is full and lowers it (down to 0) otherwise,
    // by one step per elapsed refill interval.
    public int getCurrentRateLevel() {
        // On the first call the clock only starts here, so elapsed is 0 and the current level
        // comes back unchanged.
        if (this.lastUpdateTimeMs == 0L) {
            this.lastUpdateTimeMs = System.currentTimeMillis();
        }
        // This counts whole intervals since the last change, truncated: with a 60000 ms interval
        // and 150000 ms elapsed, elapsed is 2. refillIntervalMs must be nonzero for this long
        // division.
        int elapsed = (int) ((System.currentTimeMillis() - this.lastUpdateTimeMs) / this.refillIntervalMs);
        int newRate = this.queue.size() == this.queueCapacity
                ? Math.min(100, this.currentRateLevel + elapsed)
                : Math.max(0, this.currentRateLevel - elapsed);
        // The timestamp moves only when the level changes, so partial intervals keep adding up
        // across calls that change nothing.
        if (this.currentRateLevel != newRate) {
            this.currentRateLevel = newRate;
            this.lastUpdateTimeMs = System.currentTimeMillis();
        }
        return newRate;
    }

    public void sendReport(ReportData report, TaskCompletionSource tcs) {
        String message = "Sending report through Google DataTransport: " + report.reportName;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
        // true while less than two seconds have passed since this sender was created
        boolean highPriority = SystemClock.elapsedRealtime() - this.startTimeMs < 2000L;
        GridSpanSizeLookup target = report.target;
        EventRequest event = new EventRequest(target, Priority.HIGHEST, null);
        ReportCallback callback = new ReportCallback(highPriority, this, tcs, report);
        this.transport.schedule(event, callback);
    }
}
