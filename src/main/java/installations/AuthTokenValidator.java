/*
 * Decides from a persisted installation entry whether its auth token needs replacing, using an
 * expiry window of one hour.
 */
package installations;

import android.text.TextUtils;

import installations.store.PersistedInstallationEntry;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class AuthTokenValidator {
    public static AuthTokenValidator instance;
    public static final long expirationThresholdSeconds = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern tokenPattern = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final io.reactivex.rxjava3.internal.operators.observable.f_2 store;

    public AuthTokenValidator(io.reactivex.rxjava3.internal.operators.observable.f_2 store) {
        this.store = store;
    }

    // Returns true when the token is missing or expires within the threshold.
    public final boolean isTokenValid(PersistedInstallationEntry entry) {
        if (TextUtils.isEmpty(entry.authToken)) {
            return true;
        }
        // Creation time and lifetime are in seconds. For example, a token created at 1000 with a
        // lifetime of 3600 expires at 4600; at a current time of 1200 s the limit is 4800, so the
        // method returns true.
        long expiresAt = entry.tokenCreationTimestamp + entry.expiresInSeconds;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        if (expiresAt < timeUnit.toSeconds(System.currentTimeMillis()) + expirationThresholdSeconds) {
            return true;
        }
        return false;
    }
}
