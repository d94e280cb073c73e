/*
 * Runs one of three installation jobs on a_2, chosen by kind at construction; kinds 0 and 1 both
 * just call a(). The default job reads the persisted entry, picks a follow-up call by registration
 * status, writes the result back, then routes it to h or i by its new status. Each read and write
 * holds both the static monitor a_2.m and a process lock from CrashlyticsHolder.acquire. The
 * status-dependent call runs between the two locked sections.
 */
package installations;

import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.a_2;
import com.google.firebase.installations.local.PersistedInstallation$RegistrationStatus;

import calendar.CrashlyticsHolder;
import firebase.FirebaseApp;
import installations.store.PersistedInstallationEntry;

import java.io.IOException;

public final class RegistrationTask implements Runnable {
    public final int kind;
    public final a_2 installations;

    public RegistrationTask(a_2 installations, int kind) {
        this.kind = kind;
        this.installations = installations;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.installations.a();
                return;
            case 1:
                this.installations.a();
                return;
            default:
                a_2 firebaseInstallations = this.installations;
                Object lock = a_2.m;
                PersistedInstallationEntry entry;
                synchronized (lock) {
                    FirebaseApp firebaseApp = firebaseInstallations.a;
                    firebaseApp.ensureNotDeleted();
                    // The process lock may be null, so release is guarded, and the finally block
                    // frees it even when reading throws.
                    CrashlyticsHolder processLock = CrashlyticsHolder.acquire(firebaseApp.applicationContext);
                    try {
                        entry = firebaseInstallations.c.f();
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                PersistedInstallationEntry updated;
                try {
                    // Entries in REGISTER_ERROR or UNREGISTERED go to g. All other entries go to b
                    // only when d.a accepts them; otherwise the job ends with nothing written.
                    if (entry.registrationStatus == PersistedInstallation$RegistrationStatus.REGISTER_ERROR || entry.registrationStatus == PersistedInstallation$RegistrationStatus.UNREGISTERED) {
                        updated = firebaseInstallations.g(entry);
                    } else {
                        if (!firebaseInstallations.d.a(entry)) {
                            return;
                        }
                        updated = firebaseInstallations.b(entry);
                    }
                } catch (FirebaseInstallationsException e) {
                    // A FirebaseInstallationsException is handed to h and stops the job before
                    // anything is saved.
                    firebaseInstallations.h(e);
                    return;
                }
                // The monitor was released while g or b ran, so the entry is written back under a
                // fresh acquisition of both locks.
                synchronized (lock) {
                    FirebaseApp firebaseApp = firebaseInstallations.a;
                    firebaseApp.ensureNotDeleted();
                    CrashlyticsHolder processLock = CrashlyticsHolder.acquire(firebaseApp.applicationContext);
                    try {
                        firebaseInstallations.c.e(updated);
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                synchronized (firebaseInstallations) {
                    if (!(firebaseInstallations.k.size() == 0 || TextUtils.equals(entry.installationId, updated.installationId))) {
                        for (Object listener : firebaseInstallations.k) {
                            if (listener == null) {
                                throw new NullPointerException();
                            }
                            throw new ClassCastException();
                        }
                    }
                }
                // Only a REGISTERED result updates the cached id in j, under the instance monitor
                // rather than the static lock.
                if (updated.registrationStatus == PersistedInstallation$RegistrationStatus.REGISTERED) {
                    String installationId = updated.installationId;
                    synchronized (firebaseInstallations) {
                        firebaseInstallations.j = installationId;
                    }
                }
                PersistedInstallation$RegistrationStatus status = updated.registrationStatus;
                // REGISTER_ERROR fails with a FirebaseInstallationsException, NOT_GENERATED or
                // ATTEMPT_MIGRATION fail with an IOException asking for a retry, and every other
                // status passes the entry to i.
                if (status == PersistedInstallation$RegistrationStatus.REGISTER_ERROR) {
                    firebaseInstallations.h(new FirebaseInstallationsException());
                } else if (status == PersistedInstallation$RegistrationStatus.NOT_GENERATED || status == PersistedInstallation$RegistrationStatus.ATTEMPT_MIGRATION) {
                    firebaseInstallations.h(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    firebaseInstallations.i(updated);
                }
                return;
        }
    }
}
