// Stand-in for Firebase's component runtime (firebase-components, not served here): the error a
// component container throws for a dependency that was not declared.
package com.google.firebase.components;

public class DependencyException extends RuntimeException {
    public DependencyException(String message) {
        super(message);
    }
}
