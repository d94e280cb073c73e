/*
 * Plain mutable record of optional attributes for a name: it is created empty and filled one field
 * at a time through setters, and each getter returns whatever its setter last stored, or null if
 * that setter never ran.
 */
package app.names;

import androidx.annotation.Nullable;

public class NameDetails {
    @Nullable
    private String endOn;
    /**
     * Boxed so that null can mark an unset value apart from 0.
     */
    @Nullable
    private Integer gender;
    @Nullable
    private String meaning;
    /**
     * Boxed for the same reason: null means the count was never set, which differs from zero.
     */
    @Nullable
    private Integer noOfCharacters;
    @Nullable
    private String origin;
    @Nullable
    private String startWith;
    @Nullable
    private String sureName;

    /**
     * Leaves all seven fields null because no field is required, so readers must null-check every
     * getter.
     */
    public NameDetails() {

    }

    @Nullable
    public String getEndOn() {
        return endOn;
    }

    @Nullable
    public Integer getGender() {
        return gender;
    }

    @Nullable
    public String getMeaning() {
        return meaning;
    }

    @Nullable
    public Integer getNoOfCharacters() {
        return noOfCharacters;
    }

    @Nullable
    public String getOrigin() {
        return origin;
    }

    @Nullable
    public String getStartWith() {
        return startWith;
    }

    @Nullable
    public String getSureName() {
        return sureName;
    }

    public void setEndOn(@Nullable String endOn) {
        this.endOn = endOn;
    }

    public void setGender(@Nullable Integer gender) {
        this.gender = gender;
    }

    public void setMeaning(@Nullable String meaning) {
        this.meaning = meaning;
    }

    public void setNoOfCharacters(@Nullable Integer noOfCharacters) {
        this.noOfCharacters = noOfCharacters;
    }

    public void setOrigin(@Nullable String origin) {
        this.origin = origin;
    }

    public void setStartWith(@Nullable String startWith) {
        this.startWith = startWith;
    }

    public void setSureName(@Nullable String sureName) {
        this.sureName = sureName;
    }
}
