/*
 * A Paint subclass whose variant field, fixed at construction, decides how setAlpha and
 * setTextLocales behave: variant 0 applies its own handling, and any other value passes the call
 * to Paint unchanged.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import app.graphics.ColorUtils;

public final class PaintCompat extends Paint {
    public final int variant;

    public PaintCompat() {
        super();
        this.variant = 0;
    }

    public PaintCompat(int v, int v1) {
        super(v);
        this.variant = v1;
    }

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; this paint also gets a PorterDuff transfer mode and variant
     * 0.
     */
    public PaintCompat(PorterDuff.Mode mode) {
        super(1);
        this.variant = 0;
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    private final void applyLocales(LocaleList localeList0) {
    }

    @Override
    public void setAlpha(int v) {
        switch(this.variant) {
            case 0: {
                // Below API 30 the shift pair clears the top byte of the current color and the
                // converted alpha is OR-ed into it, so RGB is kept: if toAlpha(v) is 0x80, color
                // 0xFF112233 becomes 0x80112233.
                int defaultAlpha = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? this.getColor() << 8 >>> 8 | ColorUtils.toAlpha(v) << 24 : ColorUtils.toAlpha(v);
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    this.setColor(defaultAlpha);
                    return;
                }
                super.setAlpha(defaultAlpha);
                return;
            }
            default: {
                super.setAlpha(v);
            }
        }
    }

    @Override
    public void setTextLocales(LocaleList localeList0) {
        switch(this.variant) {
            case 0: {
                // applyLocales has an empty body, so variant 0 leaves the paint's locales as they
                // were.
                this.applyLocales(localeList0);
                return;
            }
            default: {
                super.setTextLocales(localeList0);
            }
        }
    }
}
