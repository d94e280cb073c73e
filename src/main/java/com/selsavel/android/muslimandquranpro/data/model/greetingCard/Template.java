/*
 * Mutable, Serializable description of a card template: background image, blur, overlay opacity
 * and tint, sticker colour, category and type. The constructor fills only three strings and the
 * category. The rest start at their field defaults and are changed through setters.
 */
package com.selsavel.android.muslimandquranpro.data.model.greetingCard;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Template implements Serializable {
    /**
     * Starts at 0 and is not set by the constructor; it changes only through setId.
     */
    private long id = 0;
    @NonNull private String backgroundImage;
    /**
     * blur, overlayOpacity and type are not set by the constructor, so a new template holds 0 for
     * each until their setters run.
     */
    @NonNull private float blur;
    @NonNull private float overlayOpacity;
    @NonNull private int category;
    /**
     * Starts true for every object built by the constructor; only setUserDefine clears it.
     */
    @NonNull private boolean isUserDefine = true;
    @NonNull private String stickerColor;
    @NonNull private String overlayTint;
    @NonNull private int type;


    public Template(@NonNull String backgroundImage, int category, @NonNull String stickerColor, @NonNull String overlayTint) {
        this.backgroundImage = backgroundImage;
        this.category = category;
        this.stickerColor = stickerColor;
        this.overlayTint = overlayTint;
    }

    @NonNull
    public String getBackgroundImage() {
        return backgroundImage;
    }

    public float getBlur() {
        return blur;
    }
    public int getCategory() {
        return category;
    }

    public long getId() {
        return id;
    }

    public float getOverlayOpacity() {
        return overlayOpacity;
    }
    @NonNull
    public String getOverlayTint() {
        return overlayTint;
    }

    public String getStickerColor() {
        return stickerColor;
    }

    public int getType() {
        return type;
    }

    public boolean isUserDefine() {
        return isUserDefine;
    }

    public void setBackgroundImage(@NonNull String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBlur(float blur) {
        this.blur = blur;
    }
    public void setCategory(int category) {
        this.category = category;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOverlayOpacity(float overlayOpacity) {
        this.overlayOpacity = overlayOpacity;
    }
    public void setOverlayTint(@NonNull String overlayTint) {
        this.overlayTint = overlayTint;
    }

    public void setStickerColor(@NonNull String stickerColor) {
        this.stickerColor = stickerColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The setter drops the is prefix of the field name, while the getter keeps it as isUserDefine.
     */
    public void setUserDefine(boolean userDefine) {
        isUserDefine = userDefine;
    }
}
