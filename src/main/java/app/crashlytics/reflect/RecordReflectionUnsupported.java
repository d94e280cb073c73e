/*
 * Reports that record types are unavailable: isRecord answers false for every class, and the three
 * record-inspection methods throw UnsupportedOperationException, so callers must check isRecord
 * before asking for accessors, canonical constructors or component names.
 */
package app.crashlytics.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.bridge.ViewFinder;

public final class RecordReflectionUnsupported extends ViewFinder {
    @Override
    public final Method getAccessor(Class recordType, Field field) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Constructor<?> getCanonicalConstructor(Class recordType) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final String[] getComponentNames(Class recordType) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    /**
     * Returning false here keeps callers that test this first away from the three throwing
     * methods.
     */
    @Override
    public final boolean isRecord(Class recordType) {
        return false;
    }
}
