/*
 * Passes a font retrieval result on to a Callback unless cancelled is set. A failure hands over
 * the fallback typeface given at construction, and a success hands over the retrieved one.
 */
package app.font;

import android.graphics.Typeface;

import o5.ContextDrawableUtils;

public final class CancellableFontCallback extends ContextDrawableUtils {

    public final Callback callback;

    public final Typeface typeface;

    /**
     * Starts false, and nothing in this class sets it. Once it is true, both callbacks return
     * without calling back.
     */
    public boolean cancelled;

    public CancellableFontCallback(Callback callback, Typeface fallbackTypeface) {
        super(0);
        this.typeface = fallbackTypeface;
        this.callback = callback;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        if (cancelled) return;

        callback.onTypefaceResolved(typeface);
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean sync) {
        if (cancelled) return;

        callback.onTypefaceResolved(typeface);
    }
}
