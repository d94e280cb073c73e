/*
 * Carries a saved note together with the content it points to and a count, as one serializable,
 * settable record. It holds the note id, date string, title and description, the referenced
 * content id and number, book and kitab names and ids, and a reference title and text. The only
 * constructor takes every field, so each @NonNull string must be supplied when the object is
 * created and no empty instance can be built.
 */
package com.selsavel.android.muslimandquranpro.data.model.hadith;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class NoteWithCount implements Serializable {

    private int id;
    @NonNull
    private String dateTime, title, desc, bookName;
    /**
     * Has no annotation, so kitabName may be null. kitabId may be null as well, since it is boxed
     * and a missing kitab is null rather than 0.
     */
    private String kitabName;
    @NonNull
    private String refTitle,refText;
    @NonNull
    private int contentId,contentNumber,count,bookId;
    private Integer kitabId;

    /**
     * Parameters are grouped as note fields, then content ids and count, then book and kitab, then
     * reference strings, which does not follow the field declarations. Several ints and several
     * strings sit side by side, so swapped arguments compile unnoticed.
     */
    public NoteWithCount(int id, @NonNull String dateTime, @NonNull String title, @NonNull String desc,  int contentId, int contentNumber, int count,  @NonNull String bookName, String kitabName, int bookId, Integer kitabId,  @NonNull String refTitle, @NonNull String refText) {
        this.id = id;
        this.dateTime = dateTime;
        this.title = title;
        this.desc = desc;
        this.contentId = contentId;
        this.contentNumber = contentNumber;
        this.count = count;
        this.bookName = bookName;
        this.kitabName = kitabName;
        this.bookId = bookId;
        this.kitabId = kitabId;
        this.refTitle = refTitle;
        this.refText = refText;
    }

    public int getBookId() {
        return bookId;
    }

    @NonNull
    public String getBookName() {
        return bookName;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentNumber() {
        return contentNumber;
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

    public int getId() {
        return id;
    }

    /**
     * Returns the boxed value, so assigning it to an int throws NullPointerException when no kitab
     * id is set.
     */
    public Integer getKitabId() {
        return kitabId;
    }

    public String getKitabName() {
        return kitabName;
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

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(@NonNull String bookName) {
        this.bookName = bookName;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContentNumber(int contentNumber) {
        this.contentNumber = contentNumber;
    }

    /**
     * Stores the value as given. Nothing here rejects negatives or keeps count in step with other
     * data.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setDateTime(@NonNull String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDesc(@NonNull String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKitabId(Integer kitabId) {
        this.kitabId = kitabId;
    }

    public void setKitabName(String kitabName) {
        this.kitabName = kitabName;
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
