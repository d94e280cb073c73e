/*
 * Holds one note record: its id, a date-time string, title, description, the dua id it belongs to,
 * a count, a category name with an optional category id, and a number. The constructor fills every
 * field at once, and the getters and setters then read or replace single values with no checks and
 * no derived state. Implementing Serializable lets the whole record be written out as one value.
 */
package com.selsavel.android.muslimandquranpro.data.model.moodSupplication;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class NoteWithCount implements Serializable {
    private int id;
    @NonNull
    private String dateTime;
    @NonNull
    private String title;
    @NonNull
    private String desc;
    @NonNull
    private int duaId;
    @NonNull
    private int count;
    @NonNull
    private String category;
    /**
     * Boxed so it can hold null when a note has no category id, and getCategoryId and
     * setCategoryId pass that null through unchanged.
     */
    private Integer categoryId;
    @NonNull
    private int number;
    /**
     * The number argument is an Integer unboxed into an int field, so it must not be null or this
     * assignment throws NullPointerException. The categoryId argument, by contrast, is stored
     * exactly as passed.
     */
    public NoteWithCount(int id, @NonNull String dateTime, @NonNull String title, @NonNull String desc, int duaId, int count, @NonNull String category, Integer categoryId, Integer number) {
        this.id = id;
        this.dateTime = dateTime;
        this.title = title;
        this.desc = desc;
        this.duaId = duaId;
        this.count = count;
        this.category = category;
        this.categoryId = categoryId;
        this.number = number;
    }

    @NonNull
    public String getCategory() {
        return category;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public int getCount() {
        return count;
    }

    @NonNull
    public String getDateTime() {
        return dateTime;
    }

    @NonNull
    public String getDesc() {
        return desc;
    }

    public int getDuaId() {
        return duaId;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public int getNumber() {
        return number;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public void setCategory(@NonNull String category) {
        this.category = category;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDateTime(@NonNull String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDesc(@NonNull String desc) {
        this.desc = desc;
    }

    public void setDuaId(int duaId) {
        this.duaId = duaId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(@NonNull int number) {
        this.number = number;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }
}
