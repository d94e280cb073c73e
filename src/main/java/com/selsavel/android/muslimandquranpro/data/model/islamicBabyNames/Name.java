/*
 * A serializable record for one baby name: a gender code, the name text, its meaning, its origin
 * and optional details, plus a numeric id, an optional mainId and deletable and bookmarked flags.
 * The constructor sets the content fields and the deletable flag. id, mainId and the bookmark flag
 * keep their defaults until their setters are called, and no method checks or derives any value.
 */
package com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class Name implements Serializable {
    /**
     * Starts at 0 and the constructor never sets it, so every new instance reports id 0 until
     * setId is called.
     */
    private int id = 0;
    @NonNull private int gender;
    @NonNull private String name;
    @NonNull private String meaning;
    @NonNull private String origin;
    @Nullable private String details;
    /**
     * Boxed so it can hold null, and it stays null after construction; callers must null-check
     * before unboxing getMainId.
     */
    @Nullable private Integer mainId;
    @Nullable private boolean isDeletable;
    /**
     * The constructor leaves this flag out, so it starts false and only setBookmarked changes it.
     */
    @Nullable private boolean isBookmarked;

    /**
     * All content fields are taken here, but note that name, meaning and origin are three adjacent
     * Strings, so swapping two of them still compiles.
     */
    public Name(int gender, @NonNull String name, @NonNull String meaning, @NonNull String origin, @Nullable String details, boolean isDeletable) {
        this.gender = gender;
        this.name = name;
        this.meaning = meaning;
        this.origin = origin;
        this.details = details;
        this.isDeletable = isDeletable;
    }

    @Nullable
    public String getDetails() {
        return details;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public Integer getMainId() {
        return mainId;
    }

    @NonNull
    public String getMeaning() {
        return meaning;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getOrigin() {
        return origin;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public boolean isDeletable() {
        return isDeletable;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public void setDeletable(boolean deletable) {
        isDeletable = deletable;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMainId(@Nullable Integer mainId) {
        this.mainId = mainId;
    }

    public void setMeaning(@NonNull String meaning) {
        this.meaning = meaning;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
