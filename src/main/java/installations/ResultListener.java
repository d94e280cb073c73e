/*
 * Receives either a persisted installation state or an exception; both methods return a boolean.
 */
package installations;

import installations.store.PersistedInstallationEntry;

public interface ResultListener {
    boolean handleException(Exception exception);

    boolean handleState(PersistedInstallationEntry persistedInstallationEntry);
}
