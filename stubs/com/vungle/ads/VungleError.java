// Stand-in for the Vungle (Liftoff Monetize) SDK (not served here; ads load nothing): an SDK error.
package com.vungle.ads;

public class VungleError extends Exception {
    private final int code;

    public VungleError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() { return code; }

    public String getErrorMessage() { return getMessage(); }
}
