/*
 * Mutable, Serializable description of one text box on a template: its text, colour, font, size,
 * alignment, opacity, rotation, spacing, shadow and optional rect string. Most fields carry
 * starting values, so a new box has empty text in the default font at size 20. Color, rect and
 * shadowColor stay null until set.
 */
package com.selsavel.android.muslimandquranpro.data.model.greetingCard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class TextBox implements Serializable {
    /**
     * Starts at 0 and changes only through setId; templateId likewise starts at 0.
     */
    private long id = 0;
    @NonNull private long templateId;
    @NonNull private String text="";
    /**
     * alignment starts at 1 and opacity at 255. The class checks neither range, so the setters
     * store any int.
     */
    @NonNull private int alignment = 1;
    @NonNull private int opacity = 255;
    /**
     * As a primitive int it cannot hold null and reads 0 until setPosition runs; shadowOpacity
     * behaves the same way.
     */
    @Nullable private int position;
    @NonNull private String color;
    @NonNull private float rotation = 0F;
    @Nullable private String rect;
    /**
     * New boxes use this font name and size 20 until setFontName or setFontSize replaces them.
     */
    @NonNull private String fontName = "ADAM.CGPRO";
    @NonNull private int fontSize = 20;
    @Nullable private int shadowOpacity;

    /**
     * May stay null, and getShadowColor returns it as it is.
     */
    @Nullable private String shadowColor;
    /**
     * Letter spacing starts at 0 and the line-height multiplier at 1; the getters return them
     * unchanged.
     */
    @NonNull   private float letterSpacing = 0F;
    @NonNull private float lineHeightMultiple = 1F;

    public int getAlignment() {
        return alignment;
    }
    @NonNull
    public String getColor() {
        return color;
    }

    @NonNull
    public String getFontName() {
        return fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public long getId() {
        return id;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public float getLineHeightMultiple() {
        return lineHeightMultiple;
    }

    public int getOpacity() {
        return opacity;
    }

    public int getPosition() {
        return position;
    }

    @Nullable
    public String getRect() {
        return rect;
    }

    public float getRotation() {
        return rotation;
    }

    @Nullable
    public String getShadowColor() {
        return shadowColor;
    }

    public int getShadowOpacity() {
        return shadowOpacity;
    }

    public long getTemplateId() {
        return templateId;
    }

    @NonNull
    public String getText() {
        return text;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setColor(@NonNull String color) {
        this.color = color;
    }

    public void setFontName(@NonNull String fontName) {
        this.fontName = fontName;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setLineHeightMultiple(float lineHeightMultiple) {
        this.lineHeightMultiple = lineHeightMultiple;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRect(@Nullable String rect) {
        this.rect = rect;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setShadowColor(@Nullable String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowOpacity(int shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setText(@NonNull String text) {
        this.text = text;
    }
}
