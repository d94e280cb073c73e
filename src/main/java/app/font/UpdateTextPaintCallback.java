/*
 * Used by TextAppearance.updateMeasureState as the callback for fetchFontAsync. When a font
 * arrives, it applies it to the stored paint with the stored context and then forwards it
 * unchanged to the wrapped callback. A failure is only forwarded, so the fallback typeface already
 * on the paint stays.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import o5.ContextDrawableUtils;

public final class UpdateTextPaintCallback extends ContextDrawableUtils {

    public final TextAppearance textAppearance;
    public final Context context;
    public final TextPaint paint;
    public final ContextDrawableUtils callback;

    public UpdateTextPaintCallback(
            TextAppearance textAppearance,
            Context context,
            TextPaint paint,
            ContextDrawableUtils callback
    ) {
        super(0);
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // The paint is updated before forwarding, so the wrapped callback already sees the new
        // typeface.
        textAppearance.applyTypefaceToPaint(context, paint, typeface);
        callback.onFontRetrieved(typeface, fontResolvedSynchronously);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        callback.onFontRetrievalFailed(reason);
    }
}
