/*
 * Reads text attributes from a style resource into fields, then applies them to a TextPaint while
 * resolving the typeface in stages. updateDrawState calls updateMeasureState, which applies the
 * font at once if tryLoadCachedFont finds it. Otherwise it applies a fallback from
 * resolveFallbackTypeface and starts fetchFontAsync with an UpdateTextPaintCallback that reapplies
 * the font when it arrives. The font, fontResolved and fontLookupAttempted fields are shared by
 * these methods and by TextAppearanceFontCallback. Once fontResolved is true, later calls reuse
 * font instead of loading again.
 */
package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import c2.ConfigurationTypeface;

import f0.FontFamilyAttrs;

import i0.FontLoader;
import i0.FontRequestCallback;

import app.media.DimensionUtils;

import o5.ContextDrawableUtils;

import org.xmlpull.v1.XmlPullParser;

/**
 * Text appearance attributes read from a style, with the typeface resolved lazily.
 */
public final class TextAppearance {

    public ColorStateList textColor;

    public float textSize;

    public final String fontFamily;

    public final int fontId;

    public final ColorStateList shadowColor;

    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    public final int textStyle;

    public String fontVariationSettings;

    public final int typefaceIndex;

    public final boolean hasLetterSpacing;

    public final float letterSpacing;

    public Typeface font;

    /**
     * Set once a lookup has finished, whether it succeeded or failed. From then on
     * tryLoadCachedFont returns true at once.
     */
    public boolean fontResolved = false;
    /**
     * Limits the font-family XML parse in tryLoadCachedFont to one attempt per instance, even when
     * that attempt finds nothing.
     */
    public boolean fontLookupAttempted = false;

    public TextAppearance(Context context, int id) {
        TypedArray a =
                context.obtainStyledAttributes(id, f.TextAppearanceStyleable.TextAppearance);

        // Absent values give 0; getDimension returns pixels.
        this.textSize = a.getDimension(0, 0);

        this.textColor =
                DimensionUtils.getColorStateList(
                        context, a, 3);
        DimensionUtils.getColorStateList(context, a, 4);
        DimensionUtils.getColorStateList(context, a, 5);

        this.textStyle = a.getInt(2, Typeface.NORMAL);

        // The default of 1 maps to SANS_SERIF in resolveFallbackTypeface.
        this.typefaceIndex =
                a.getInt(1, 1);

        int fontFamilyId;
        // Index 12 wins over 10 when both are set. The same index feeds both fontId and
        // fontFamily, and a value that is not a resource reference leaves fontId at 0.
        if (a.hasValue(12)) {
            fontFamilyId = 12;
        } else {
            fontFamilyId = 10;
        }
        this.fontId = a.getResourceId(fontFamilyId, 0);
        this.fontFamily = a.getString(fontFamilyId);

        a.getBoolean(14, false);

        this.shadowColor =
                DimensionUtils.getColorStateList(context, a, 6);
        this.shadowDx = a.getFloat(7, 0);
        this.shadowDy = a.getFloat(8, 0);
        this.shadowRadius = a.getFloat(9, 0);

        // Must be recycled before the variable a is reused for the second attribute set.
        a.recycle();

        a = context.obtainStyledAttributes(id, h9.TextAppearanceAttrs.FontAttributes);

        // The spacing is applied only when the style sets it, so otherwise the paint keeps its own
        // letter spacing.
        this.hasLetterSpacing = a.hasValue(0);
        this.letterSpacing =
                a.getFloat(0, 0.0f);

        // Read only on API 26 and up, matching the guarded setFontVariationSettings call; index 3
        // is preferred over 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.fontVariationSettings =
                    a.getString(
                            a.hasValue(3)
                                    ? 3
                                    : 1);
        }

        a.recycle();
    }

    /**
     * Sets typeface and size through updateMeasureState, then picks colors for the paint's
     * drawableState. With no textColor the paint becomes opaque black 0xFF000000, and with no
     * shadowColor the shadow color is 0, which is fully transparent.
     */
    public void updateDrawState(
            Context context,
            TextPaint drawState,
            ContextDrawableUtils callback) {
        updateMeasureState(context, drawState, callback);

        int color = 0xFF000000;
        ColorStateList textColor = this.textColor;
        if (textColor != null) {
            color = textColor.getColorForState(drawState.drawableState, textColor.getDefaultColor());
        }
        drawState.setColor(color);

        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        ColorStateList shadowColor = this.shadowColor;
        int shadowColorValue = 0;
        if (shadowColor != null) {
            shadowColorValue =
                    shadowColor.getColorForState(drawState.drawableState, shadowColor.getDefaultColor());
        }

        drawState.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
    }

    public void updateMeasureState(Context context,
                                   TextPaint paint,
                                   ContextDrawableUtils fontCallback) {
        // tryLoadCachedFont runs first so that fontResolved reflects its result. The null check
        // keeps a resolved state that has no font from reaching the paint.
        if (tryLoadCachedFont(context) && fontResolved) {
            Typeface font = this.font;
            if (font != null) {
                applyTypefaceToPaint(context, paint, font);
                return;
            }
        }
        // Apply a fallback now and update the paint again once the font is loaded.
        resolveFallbackTypeface();
        // Uses the field font that resolveFallbackTypeface just filled, not the block-local font
        // above.
        applyTypefaceToPaint(context, paint, font);
        fetchFontAsync(context, new UpdateTextPaintCallback(this, context, paint, fontCallback));
    }

    /**
     * Keeps any existing font. Otherwise it tries fontFamily by name, and if font is still null it
     * picks a generic family from typefaceIndex (1 sans serif, 2 serif, 3 monospace, anything else
     * default) and applies textStyle. For example, no family with typefaceIndex 2 and textStyle
     * BOLD gives a bold serif.
     */
    public void resolveFallbackTypeface() {
        if (font == null && fontFamily != null) {
            font = Typeface.create(fontFamily, textStyle);
        }
        if (font == null) {
            switch (typefaceIndex) {
                case 1: font = Typeface.SANS_SERIF;
                    break;
                case 2: font = Typeface.SERIF;
                    break;
                case 3: font = Typeface.MONOSPACE;
                    break;
                default:
                    font = Typeface.DEFAULT;
                    break;
            }
            font = Typeface.create(font, textStyle);
        }
    }

    public void applyTypefaceToPaint(Context context, TextPaint paint, Typeface typeface) {
        // Prefer the typeface resolved for the current configuration, if any.
        Typeface newTypeface = ConfigurationTypeface.resolve(
                context.getResources().getConfiguration(), typeface);
        // A null from ConfigurationTypeface.resolve keeps the passed typeface.
        if (newTypeface != null) {
            typeface = newTypeface;
        }
        paint.setTypeface(typeface);
        // Simulate the requested styles that the typeface itself lacks.
        int fake = textStyle & ~typeface.getStyle();
        // Fakes only the styles the typeface lacks. For textStyle BOLD_ITALIC (3) on a BOLD (1)
        // typeface, fake is 3 & ~1 = 2, so no fake bold is set and the skew is -0.25 for italic.
        paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        paint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        paint.setTextSize(textSize);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            paint.setFontVariationSettings(fontVariationSettings);
        }

        if (hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }
    }

    /**
     * Reports the font synchronously (sync true) when it is already resolved or there is no font
     * resource id. Otherwise it asks FontLoader to load fontId, and the result comes back through
     * TextAppearanceFontCallback.
     */
    public void fetchFontAsync(
            Context context, ContextDrawableUtils callback) {
        if (!tryLoadCachedFont(context))  {
            resolveFallbackTypeface();
        }

        int id = fontId;
        // With no font resource, the fallback from resolveFallbackTypeface is final.
        if (id == 0) { // Not a font resource id.
            fontResolved = true;
        }
        if (fontResolved) { // Font already resolved; return its value.
            callback.onFontRetrieved(font, true);
            return;
        }

        FontRequestCallback callbackWrapper = new TextAppearanceFontCallback(this, callback);

        try {
            if (context.isRestricted()) {
                // A restricted context does not load anything; reason -4 is reported through the
                // wrapper instead.
                callbackWrapper.callbackFailAsync(-4);
                return;
            }
            FontLoader.requestFont(context, id, new TypedValue(), 0, callbackWrapper, false, false);
        } catch (Resources.NotFoundException e) {
            fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance","Error loading font " + fontFamily, e);
            fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Attempt to retrieve this object's font from some local store.
     *
     * @return {@code true} if a suitable value was found; {@code false} if not.
     */
    public boolean tryLoadCachedFont(Context context) {
        // Every later call returns here once a lookup has finished, even if font is null.
        if (fontResolved) return true;

        int id = fontId;
        if (id == 0) return false; // Not a font resource ID.

        // A restricted context skips the request and goes straight to the XML fallback.
        Typeface font = context.isRestricted()
                ? null
                : FontLoader.requestFont(context, id, new TypedValue(), 0, null, false, true);
        if (font != null) {
            this.font = font;
            return fontResolved = true;
        }
        // Preloading failed; attempt to extract the font family name from the font resource XML.
        if (!fontLookupAttempted) {
            fontLookupAttempted = true;
            Resources res = context.getResources();
            int fontResourceId = fontId;
            String familyName = null;
            // Only font resources are supported.
            if (fontResourceId != 0 && res.getResourceTypeName(fontResourceId).equals("font")) {
                try {
                    XmlPullParser parser = res.getXml(fontResourceId);
                    // Walks the XML events to the first font-family start tag and reads the family
                    // name from index 7 of its attributes. Any throwable leaves familyName null.
                    while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                        if (parser.getEventType() == XmlPullParser.START_TAG &&
                                parser.getName().equals("font-family")) {
                            AttributeSet set = Xml.asAttributeSet(parser);
                            TypedArray typedArray = res.obtainAttributes(set, FontFamilyAttrs.FontFamily);
                            String foundName = typedArray.getString(7);
                            typedArray.recycle();
                            familyName = foundName;
                            break;
                        }
                        parser.next();
                    }
                } catch (Throwable t) {
                    // Ignored; the fallback font stays in use.
                }
            }
            if (familyName != null) {
                Typeface family = Typeface.create(familyName, Typeface.NORMAL);
                // A result equal to Typeface.DEFAULT is ignored, which leaves the local font null.
                if (family != Typeface.DEFAULT) {
                    font = Typeface.create(family, textStyle);
                }
            }
        }
        // This is the local font, which can be non-null here only when the XML lookup produced a
        // family.
        if (font != null) {
            this.font = font;
            return fontResolved = true;
        }
        return false;
    }
}
