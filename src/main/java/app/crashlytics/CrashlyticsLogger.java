/*
 * Logger gated by Android log levels on the FirebaseCrashlytics tag. INFO (4) and above always
 * pass, so warn always logs, while debug and verbose need that tag enabled for their level.
 */
package app.crashlytics;

public final class CrashlyticsLogger {

    public static final CrashlyticsLogger instance = new CrashlyticsLogger();

    public boolean isLoggable(int level) {
        return 4 <= level || android.util.Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void debug(String msg) {
        if (isLoggable(3)) {
            android.util.Log.d("FirebaseCrashlytics", msg, null);
        }
    }

    public void verbose(String msg) {
        if (isLoggable(2)) {
            android.util.Log.v("FirebaseCrashlytics", msg, null);
        }
    }

    public void warn(String msg, Exception e) {
        if (isLoggable(5)) {
            android.util.Log.w("FirebaseCrashlytics", msg, e);
        }
    }
}
