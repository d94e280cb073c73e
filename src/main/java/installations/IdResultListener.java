/*
 * Completes a string task with the installation id when a persisted state arrives with the
 * UNREGISTERED, REGISTERED or REGISTER_ERROR status.
 */
package installations;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation$RegistrationStatus;

import installations.store.PersistedInstallationEntry;

public final class IdResultListener implements ResultListener {
    public final TaskCompletionSource<String> taskSource;

    public IdResultListener(TaskCompletionSource<String> taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final boolean handleException(Exception exception) {
        // Exceptions are declined and leave the task open.
        return false;
    }

    @Override
    public final boolean handleState(PersistedInstallationEntry state) {
        // Any other status returns false, so the task stays incomplete; trySetResult keeps the
        // first id if the task was already completed.
        if (state.registrationStatus != PersistedInstallation$RegistrationStatus.UNREGISTERED && state.registrationStatus != PersistedInstallation$RegistrationStatus.REGISTERED && state.registrationStatus != PersistedInstallation$RegistrationStatus.REGISTER_ERROR) {
            return false;
        }
        this.taskSource.trySetResult(state.installationId);
        return true;
    }
}
