/*
 * Renders a text sticker: a background drawable sized around the text, with the text laid out by
 * StaticLayout on top and cut with an ellipsis when it overflows. Setters for font, size, color,
 * shadow and alignment update the shared textPaint and the fields that draw, measureHeight and
 * updateLayout read, so they should run before updateLayout sizes the background and moves the
 * sticker through the inherited matrix. loadTypeface resolves fonts from bundled resources,
 * assets, a JSON font catalog or files in the app's external downloads folder. draw then uses the
 * background's size, scaled by the matrix, as the text box.
 */
package com.selsavel.android.muslimandquranpro.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsavel.android.muslimandquranpro.R;

import androidx.core.content.res.ResourcesCompat;
import app.media.DimensionUtils;
import font.FontsCollection;
import font.Fonts;
import font.GreetingCardFonts;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class TextSticker extends Sticker2 {
    public final Context context;
    /**
     * Shared paint: measureHeight overwrites its text size, and the setters change its color,
     * typeface, alpha and shadow.
     */
    public final TextPaint textPaint;
    /**
     * Fixed at construction from the first background's intrinsic size; draw stretches every later
     * background into it.
     */
    public final Rect bounds;
    public float textSize;
    public Layout.Alignment alignment;
    public Drawable background;
    public String text;
    public String color;
    public String fontName;
    /**
     * Not read by draw, which limits lines by height instead.
     */
    public int maxLines;
    public boolean flipped = false;
    public int shadowRadius = 0;
    public String shadowColor;
    public float scale = 1;
    public float translateX = 0;
    public float lineSpacingMultiplier = 1;
    public float lineSpacingExtra = 0;
    /**
     * Passed to every StaticLayout built here; loadTypeface clears it when the "mq" font is
     * chosen.
     */
    public boolean includePad = true;
    public float measureTextSize;

    /**
     * Sizes come from dpToPx, so they follow the user's font scale; with scaledDensity 2.0 the
     * default textSize is 50 × 2 = 100 px.
     */
    public TextSticker(Context context) {
        this.context = context;
        background = null;
        background = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bounds = new Rect(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        new Rect(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        measureTextSize = dpToPx(4);
        textSize = dpToPx(50);
        alignment = Layout.Alignment.ALIGN_CENTER;
        textPaint.setTextSize(textSize);
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is painted into a new ARGB
     * bitmap at its intrinsic size, which must be positive or createBitmap throws.
     */
    public static Bitmap toBitmap(final Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // Maps a font collection name to its folder name.
    public static String collectionFolder(String collectionName) {
        // A String switch is case-sensitive and throws on null; any other name maps to the empty
        // string.
        switch (collectionName) {
            case "Monospaced Collections":
                return "03 - Monospaced Collections";
            case "Serif Collections":
                return "01 - Serif Collections";
            case "Handdrawn Collections":
                return "08 - Handdrawn Collections";
            case "Stencil & Grunge Collections":
                return "10 - Stencil & Grunge Collections";
            case "Comic Collections":
                return "07 - Comic Collections";
            case "Calligraphic Collections":
                return "05 - Calligraphic Collections";
            case "Gothic Collections":
                return "06 - Gothic Collections";
            case "Script Collections":
                return "04 - Script Collections";
            case "SansSerif Collections":
                return "02 - SansSerif Collections";
            case "Typewriter Collections":
                return "11 - Typewriter Collections";
            case "Pixel Collections":
                return "09 - Pixel Collections";
            default:
                return "";
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // First pass draws the background under the full sticker matrix, so it scales, rotates and
        // moves with the sticker.
        canvas.save();
        canvas.concat(matrix);
        if (background != null) {
            background.setBounds(bounds);
            background.draw(canvas);
        }
        canvas.restore();

        canvas.save();
        // Second pass uses a separate matrix holding only rotation and translation, so glyphs are
        // never scaled; the sticker's scale instead widens the wrap width.
        final Matrix matrix = new Matrix();
        // postRotate before postTranslate turns the text about its own top-left corner before
        // moving it to the sticker's position.
        matrix.postRotate(getRotation());
        // For example, a 300 px wide background at matrix scale 1.5 gives a 450 px layout width.
        final int width = (int) (getWidth() * getScale(this.matrix));
        final int height = (int) (getHeight2() * getScale(this.matrix));
        this.matrix.getValues(matrixValues);
        final float dx = this.matrixValues[Matrix.MTRANS_X];
        this.matrix.getValues(matrixValues);
        final float dy = this.matrixValues[Matrix.MTRANS_Y];
        matrix.postTranslate(dx, dy);

        String text = this.text;
        // Also resets textPaint's size to textSize, since measureHeight writes the size it is
        // given into the shared paint.
        final int textHeight = measureHeight(text, width, textSize);
        if (textHeight > height) {
            TextPaint tmp = new TextPaint(textPaint);
            tmp.setTextSize(textSize);
            StaticLayout layout =
                    StaticLayout.Builder.obtain(text, 0, text.length(), tmp, width)
                            .setAlignment(alignment)
                            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                            .setIncludePad(includePad)
                            .build();
            if (layout.getLineCount() > 0) {
                int lastLine = layout.getLineForVertical(height) - 1;
                if (lastLine >= 0) {
                    int start = layout.getLineStart(lastLine);
                    int end = layout.getLineEnd(lastLine);
                    float lineWidth = layout.getLineWidth(lastLine);
                    float ellipseWidth = tmp.measureText("…");

                    // Drops one character per pass from the end of that line until its measured
                    // width plus the ellipsis fits; with width 200, a 190 px line and a 15 px
                    // ellipsis, 205 > 200 starts the trimming.
                    while (width < lineWidth + ellipseWidth) {
                        lineWidth = tmp.measureText(text.subSequence(start, --end + 1).toString());
                    }
                    // Everything after the cut, later lines included, is replaced by one ellipsis;
                    // only the local copy changes, so this.text keeps the full string.
                    text = text.subSequence(0, end) + "…";
                }
            }

        }

        TextPaint textPaint1 = textPaint;
        // Uses the shared paint, whose size measureHeight just set to textSize.
        StaticLayout staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint1, width)
                .setAlignment(alignment)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(includePad)
                .build();
        canvas.concat(matrix);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // getWidth and getHeight2 read the background, so they need it non-null and fail after
        // release.
        return background.getIntrinsicWidth();
    }

    @Override
    public int getHeight2() {
        return background.getIntrinsicHeight();
    }

    @Override
    public void release() {
        if (background != null) {
            background = null;
        }
    }

    @Override
    public Sticker2 setTintColor(String tintColor) {
        // Tinting a text sticker recolors its text through setColor.
        setColor(tintColor);
        return this;
    }

    @Override
    public String getTintColor() {
        return color;
    }

    public float dpToPx(float dp) {
        // scaledDensity includes the user's font scale, so these sizes grow with the system
        // text-size setting.
        return dp * context.getResources().getDisplayMetrics().scaledDensity;
    }


    /**
     * Wraps text at width with the same alignment, spacing and padding as draw, and returns the
     * total laid-out height in pixels.
     */
    public int measureHeight(CharSequence text, int width, float size) {
        TextPaint paint = this.textPaint;
        paint.setTextSize(size);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(includePad)
                .build();
        return layout.getHeight();
    }

    public Typeface loadTypeface(String fontName) {

        // Quran page fonts are read from the external downloads folder by name, for example
        // QCF2001 from ".../Fonts for 604 Pages/QCF2001.ttf".
        if (fontName.startsWith("QCF2")) {
            File f = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/mushafalmadinah_604_fonts/Fonts for 604 Pages/" + fontName + ".ttf");
            return Typeface.createFromFile(f);
        }

        switch (fontName) {
            case "noorehuda":
                return ResourcesCompat.getFont(context, R.font.noorehuda);
            case "sf_pro_text_regular":
                return ResourcesCompat.getFont(context, R.font.sf_pro_text_regular);

            case "mq":
                // Side effect: every later layout of this sticker drops the extra font padding.
                this.includePad = false;
                return ResourcesCompat.getFont(context, R.font.mq);
            case "kfgqpc_uthman_taha_naskh":
                return ResourcesCompat.getFont(context, R.font.kfgqpc_uthman_taha_naskh);


            case "ADAM.CGPRO":
                return Typeface.createFromAsset(context.getAssets(), "greetingCards/Fonts/ADAM.CGPRO.otf");
            case "Gilroy-Medium":
                return Typeface.createFromAsset(context.getAssets(), "greetingCards/Fonts/Gilroy-Medium.ttf");
            default:

                GreetingCardFonts fonts = new GreetingCardFonts();
                try {
                    // The catalog is parsed on each call that reaches this branch; on an
                    // IOException fonts stays an empty GreetingCardFonts.
                    InputStream is = context.getAssets().open("greetingCards/Fonts/fonts.json");
                    byte[] buffer = new byte[is.available()];
                    is.read(buffer);
                    is.close();
                    String jsonString = new String(buffer, StandardCharsets.UTF_8);
                    Gson gson = new Gson();
                    java.lang.reflect.Type type = new TypeToken<GreetingCardFonts>() {
                    }.getType();
                    fonts = gson.fromJson(jsonString, type);
                } catch (IOException e) {
                }
                ArrayList<FontsCollection> fontsCollection = fonts.getFontsCollection();
                String filePath = "";
                String fileName = "";
                String ext = "";
                boolean local = false;
                for (FontsCollection c : fontsCollection) {
                    ArrayList<Fonts> fonts2 = c.getFonts();
                    for (Fonts f : fonts2) {
                        // Within a font, the styles are tried in the order medium, bold, italic,
                        // regular, then single font, each compared to fontName ignoring case.
                        if (f.getMedium() != null && f.getMedium().getFontName().equalsIgnoreCase(fontName)) {
                            // Styled fonts get a subfolder named after the font, for example "01 -
                            // Serif Collections/Amiri"; a single-file font in the branch below
                            // lives directly in the collection folder.
                            filePath = collectionFolder(c.getName()) + "/" + f.getName();
                            fileName = f.getMedium().getDisplayName();
                            ext = f.getMedium().getExtension();
                            local = f.getMedium().isLocal();
                            break;
                        } else if (f.getBold() != null && f.getBold().getFontName().equalsIgnoreCase(fontName)) {
                            filePath = collectionFolder(c.getName()) + "/" + f.getName();
                            fileName = f.getBold().getDisplayName();
                            ext = f.getBold().getExtension();
                            local = f.getBold().isLocal();
                            break;
                        } else if (f.getItalic() != null && f.getItalic().getFontName().equalsIgnoreCase(fontName)) {
                            filePath = collectionFolder(c.getName()) + "/" + f.getName();
                            fileName = f.getItalic().getDisplayName();
                            ext = f.getItalic().getExtension();
                            local = f.getItalic().isLocal();
                            break;
                        } else if (f.getRegular() != null && f.getRegular().getFontName().equalsIgnoreCase(fontName)) {
                            filePath = collectionFolder(c.getName()) + "/" + f.getName();
                            fileName = f.getRegular().getDisplayName();
                            ext = f.getRegular().getExtension();
                            local = f.getRegular().isLocal();
                            break;
                        } else if (f.getFont() != null && f.getFont().getFontName().equalsIgnoreCase(fontName)) {
                            filePath = collectionFolder(c.getName());
                            fileName = f.getFont().getDisplayName();
                            ext = f.getFont().getExtension();
                            local = f.getFont().isLocal();
                            break;
                        }
                    }
                }
                // Local fonts load from the assets folder by display name and extension; others
                // load from the downloaded catalog, for example ".../GreetingCardData/Fonts/01 -
                // Serif Collections/Amiri/Amiri-Bold.ttf".
                if (local) {
                    return Typeface.createFromAsset(context.getAssets(), "greetingCards/Fonts/" + fileName + "." + ext);
                } else {
                    File f = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/GreetingCardData/Fonts/" + filePath + "/" + fileName + "." + ext);
                    return Typeface.createFromFile(f);
                }
        }
    }

    public void setAlpha(int alpha) {
        this.textPaint.setAlpha(alpha);
    }

    public void setColor(String color) {
        this.color = color;
        // parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and named colors, and throws
        // IllegalArgumentException on anything else.
        int colorInt = Color.parseColor(color);
        this.textPaint.setColor(colorInt);
    }

    public void updateLayout(float containerWidth, float containerHeight, String strPositions, float scalingFactor, int verticalAlignment) {
        // Keeps the current background image so it can be rescaled to the new size below.
        final Bitmap bitmap = toBitmap(background);

        // Minimum size of the background
        int newEmojiWidth = (int) DimensionUtils.dpToPx(context, 35);

        int newEmojiHeight = (int) DimensionUtils.dpToPx(context, 25);

        // text must be non-null here; empty text keeps the 35×25 dp minimum size.
        if (!text.equalsIgnoreCase("")) {
            // Set emoji size based on text content
            int layoutWidth = (int) containerWidth;
            Paint textPaint = new TextPaint();
            int height = measureHeight(this.text, layoutWidth, textSize);
            Rect bounds = new Rect();
            // Measuring uses the sticker's textSize. The height above is taken at the real
            // textSize and full container width.
            textPaint.setTextSize(textSize);
            textPaint.setLetterSpacing(this.lineSpacingExtra);
            textPaint.setTypeface(loadTypeface(this.fontName));
            // getTextBounds measures the text as one line, so bounds.height() serves as a per-line
            // height for estimating the line count.
            textPaint.getTextBounds(this.text, 0, this.text.length(), bounds);
            TextPaint textPaint1 = new TextPaint();
            textPaint1.setTextSize(textSize);
            textPaint1.setLetterSpacing(this.lineSpacingExtra);
            textPaint1.setTypeface(loadTypeface(this.fontName));
            StaticLayout layout =
                    StaticLayout.Builder.obtain(text, 0, text.length(), textPaint1, layoutWidth)
                            .setAlignment(this.alignment)
                            .setLineSpacing(this.lineSpacingExtra, this.lineSpacingMultiplier)
                            .setIncludePad(this.includePad)
                            .build();

            // Shrink the width until the line count changes
            int numberOfLines = (int) Math.ceil(layout.getHeight() / (float) Math.max(1, bounds.height()));
            // Narrows the wrap width one pixel at a time while the estimated line count stays the
            // same, stopping at width 1.
            while ((int) Math.ceil(layout.getHeight() / (float) Math.max(1, bounds.height())) == numberOfLines && layoutWidth > 1) {
                layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint1, --layoutWidth)
                        .setAlignment(this.alignment)
                        .setLineSpacing(this.lineSpacingExtra, this.lineSpacingMultiplier)
                        .setIncludePad(this.includePad)
                        .build();
            }
            // Steps back to the narrowest width that kept the original count: if the text fills 2
            // lines down to 180 px and needs 3 at 179, the loop ends at 179 and this restores 180.
            layoutWidth++;
            int padding = (int) DimensionUtils.dpToPx(context, 4);
            // The height comes from the full container width, not the narrowed width; the 4 dp
            // padding is added and the result never drops below the minimum.
            newEmojiHeight = height + padding > newEmojiHeight ? height + padding : newEmojiHeight;
            newEmojiWidth = layoutWidth + padding > newEmojiWidth ? layoutWidth + padding : newEmojiWidth;
        }

        // The bitmap is rescaled, not re-cropped, so the background's image stretches to fit the
        // new box.
        background = new BitmapDrawable(
                context.getResources(),
                Bitmap.createScaledBitmap(
                        bitmap,
                        newEmojiWidth,
                        newEmojiHeight,
                        true
                )
        );


        // Position
        final Matrix matrix = this.matrix;
        // strPositions is a JSON array whose first entry is [x, y] in frame units, scaled by
        // scalingFactor and then converted from dp; a second entry's first value is the frame
        // width.
        if (strPositions != null) {
            JSONArray simplePositions;
            try {
                simplePositions = new JSONArray(strPositions);
                float frameX = (float) simplePositions.getJSONArray(0).getDouble(0);
                float frameY = (float) simplePositions.getJSONArray(0).getDouble(1);

                float newX = DimensionUtils.dpToPx(context, frameX * scalingFactor);
                float newY = DimensionUtils.dpToPx(context, frameY * scalingFactor);

                // When a frame width is given, center horizontally within it
                if (simplePositions.length() == 2) {
                    float frameWidth = (float) simplePositions.getJSONArray(1).getDouble(0);
                    newX += (DimensionUtils.dpToPx(context, frameWidth * scalingFactor) - newEmojiWidth) / 2;
                }

                // postTranslate adds to the matrix's current translation, so calling updateLayout
                // twice moves the sticker twice.
                matrix.postTranslate(newX, newY);
            } catch (JSONException e) {
                // A malformed position string ends in an unchecked exception.
                throw new RuntimeException(e);
            }
        } else {
            // Centers horizontally; verticalAlignment 0 places the sticker 16 dp from the top, 1
            // centers it, and anything else puts it 12 dp above the bottom. With containerHeight
            // 1000 and height 200, value 1 gives y = 400.
            matrix.postTranslate((containerWidth - newEmojiWidth) / 2, verticalAlignment == 0
                    ? DimensionUtils.dpToPx(context, 16)
                    : (verticalAlignment == 1 ? (containerHeight - newEmojiHeight) / 2 : containerHeight - newEmojiHeight - DimensionUtils.dpToPx(context, 12))
            );
        }
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
        // Loading may set includePad to false, as for "mq", which changes later measurements.
        this.textPaint.setTypeface(loadTypeface(fontName));
    }

    public void setTextSize(float textSizeDp) {

        float textSizePx = dpToPx(textSizeDp);
        TextPaint textPaint = this.textPaint;
        textPaint.setTextSize(textSizePx);
        // Stores the size the paint reports back, in pixels.
        this.textSize = textPaint.getTextSize();
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
        int radius = this.shadowRadius;
        int shadowColorInt = Color.parseColor(shadowColor);
        // Uses the current shadowRadius, so set that first; the shadow shifts upward by the
        // radius, and a radius of 0 removes the shadow layer.
        this.textPaint.setShadowLayer(radius, 0, -radius, shadowColorInt);
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setAlignment2(int alignmentValue) {
        // 0 maps to ALIGN_NORMAL, 1 to ALIGN_CENTER, and every other value to ALIGN_OPPOSITE.
        this.alignment = alignmentValue == 0 ? Layout.Alignment.ALIGN_NORMAL : (alignmentValue == 1 ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_OPPOSITE);
    }
}
