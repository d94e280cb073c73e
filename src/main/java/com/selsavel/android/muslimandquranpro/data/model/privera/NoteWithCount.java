/*
 * A serializable flat record. It carries a note's title, description and date-time text together
 * with its dua id, a count, category and chapter labels and ids, and a reference title and text.
 * The constructor sets all twelve fields at once. The getters and setters then read and write them
 * one by one, with no checks and no derived values.
 */
package com.selsavel.android.muslimandquranpro.data.model.privera;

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
     * chapter, categoryId and chapterId carry no nullability mark. The two Integer ids are boxed
     * so they can be null, so getCategoryId and getChapterId need a null check before unboxing.
     */
    private String chapter;
    private Integer categoryId;
    private Integer chapterId;
    @NonNull
    private String refTitle;
    @NonNull
    private String refText;

    /**
     * The order of arguments matters because neighbouring parameters share types: id, duaId and
     * count are ints, categoryId and chapterId are Integers, and most of the rest are Strings. A
     * swapped pair of arguments therefore compiles and silently stores values in the wrong fields.
     */
    public NoteWithCount(int id, @NonNull String dateTime, @NonNull String title, @NonNull String desc, int duaId, int count, @NonNull String category, String chapter, Integer categoryId, Integer chapterId, @NonNull String refTitle, @NonNull String refText) {
        this.id = id;
        this.dateTime = dateTime;
        this.title = title;
        this.desc = desc;
        this.duaId = duaId;
        this.count = count;
        this.category = category;
        this.chapter = chapter;
        this.categoryId = categoryId;
        this.chapterId = chapterId;
        this.refTitle = refTitle;
        this.refText = refText;
    }

    @NonNull
    public String getCategory() {
        return category;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getChapter() {
        return chapter;
    }

    public Integer getChapterId() {
        return chapterId;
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
    public String getRefText() {
        return refText;
    }

    @NonNull
    public String getRefTitle() {
        return refTitle;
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

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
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

    public void setRefText(@NonNull String refText) {
        this.refText = refText;
    }

    public void setRefTitle(@NonNull String refTitle) {
        this.refTitle = refTitle;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }
}
