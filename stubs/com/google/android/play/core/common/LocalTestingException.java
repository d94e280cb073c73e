// Stand-in for Play Core's common classes (com.google.android.play, not served here): the error of
// local testing of asset packs.
package com.google.android.play.core.common;

public class LocalTestingException extends Exception {
    public LocalTestingException(String message) { super(message); }
}
