/*
 * Completes an installation token task from a persisted state that is registered and whose token
 * is not near expiry, and fails the task on any reported exception.
 */
package installations;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation$RegistrationStatus;

import installations.store.PersistedInstallationEntry;

public final class TokenResultListener implements ResultListener {
    public final AuthTokenValidator validator;
    public final TaskCompletionSource<InstallationTokenResult> taskSource;

    public TokenResultListener(AuthTokenValidator validator, TaskCompletionSource<InstallationTokenResult> taskSource) {
        this.validator = validator;
        this.taskSource = taskSource;
    }

    @Override
    public final boolean handleException(Exception exception) {
        this.taskSource.trySetException(exception);
        return true;
    }

    @Override
    public final boolean handleState(PersistedInstallationEntry state) {
        // isTokenValid returns true for a missing or soon-expiring token, so those states, like
        // unregistered ones, return false and leave the task open.
        if (state.registrationStatus != PersistedInstallation$RegistrationStatus.REGISTERED || this.validator.isTokenValid(state)) {
            return false;
        }
        TaskCompletionSource<InstallationTokenResult> source = this.taskSource;
        String token = state.authToken;
        if (token == null) {
            throw new NullPointerException("Null token");
        }
        InstallationTokenResult installationTokenResult = new InstallationTokenResult(token, state.expiresInSeconds, state.tokenCreationTimestamp);
        // setResult, unlike the trySetException used in handleException, throws
        // IllegalStateException if the task was already completed.
        source.setResult(installationTokenResult);
        return true;
    }
}
