/*
 * Holds a reference that starts empty and, once filled, holds a delegate of the same type that
 * every query forwards to. Until then getLogger returns the shared noOpLogger, and isReady and
 * hasSession return false. Opening a session only logs the request and queues it on the deferred
 * dependency, to run when the dependency becomes available.
 */
package app.crashlytics;

import android.util.Log;

import app.crashreport.ClickHandler;
import app.tasks.StringUtils;

import db.DeferredDependency;

import java.util.concurrent.atomic.AtomicReference;

import sessions.OpenSessionHandler;

public final class NativeSessionController {

    public final DeferredDependency dispatcher;
    /**
     * AtomicReference makes a value stored by one thread visible to reads on other threads.
     */
    public final AtomicReference deferredSession = new AtomicReference<>(null);
    public static final CrashlyticsLogger noOpLogger = new CrashlyticsLogger();

    public NativeSessionController(DeferredDependency dispatcher) {
        this.dispatcher = dispatcher;
        // A callback is registered right away, built with this controller and the constant 12.
        dispatcher.whenAvailable(new com.mbridge.msdk.config.component.vc.a_2(this, 12));
    }

    public final CrashlyticsLogger getLogger(String sessionId) {
        NativeSessionController session = (NativeSessionController) deferredSession.get();
        if (session == null) {
            return noOpLogger;
        }
        return session.getLogger(sessionId);
    }

    public final boolean isReady() {
        NativeSessionController session = (NativeSessionController) deferredSession.get();
        return session != null && session.isReady();
    }

    public final boolean hasSession(String sessionId) {
        NativeSessionController session = (NativeSessionController) deferredSession.get();
        return session != null && session.hasSession(sessionId);
    }

    public final void openNativeSession(String sessionId, long timestamp, ClickHandler sessionConfigs) {
        String message = StringUtils.format("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        OpenSessionHandler pending = new OpenSessionHandler(sessionId, timestamp, sessionConfigs);
        dispatcher.whenAvailable(pending);
    }
}
