/*
 * Mutable, Serializable description of one sticker: a name, colour, rotation and optional rect
 * string tied to a template id, read and written through plain getters and setters.
 */
package com.selsavel.android.muslimandquranpro.data.model.greetingCard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class Sticker implements Serializable {
    private long id = 0;
    @NonNull private String name;
    /**
     * A boxed Long that starts null. getTemplateId unboxes it, so it throws NullPointerException
     * until setTemplateId has run.
     */
    @NonNull private Long templateId;
    /**
     * Boxed but initialised to 0F, so getRotation is safe before any setter runs. Name and color,
     * by contrast, stay null until set.
     */
    @NonNull private Float rotation = 0F;
    @NonNull private String color;
    @Nullable private String rect;

    @NonNull
    public String getColor() {
        return color;
    }

    public long getId() {
        return id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public String getRect() {
        return rect;
    }

    public float getRotation() {
        return rotation;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setColor(@NonNull String color) {
        this.color = color;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setRect(@Nullable String rect) {
        this.rect = rect;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }
}
