/*
 * Carries a FontLoader result back to a TextAppearance and then to the given callback with sync
 * false. On success it stores the font restyled with textStyle. On failure it leaves font
 * untouched. Either way it sets fontResolved before forwarding, so later lookups return at once.
 */
package app.font;

import android.graphics.Typeface;

import i0.FontRequestCallback;

import o5.ContextDrawableUtils;

public final class TextAppearanceFontCallback extends FontRequestCallback {

    public final TextAppearance textAppearance;
    public final ContextDrawableUtils callback;

    public TextAppearanceFontCallback(TextAppearance textAppearance, ContextDrawableUtils callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        textAppearance.font = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;

        callback.onFontRetrieved(textAppearance.font, false);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        textAppearance.fontResolved = true;
        callback.onFontRetrievalFailed(reason);
    }
}
