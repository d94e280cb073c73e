/*
 * Holds one result record of four strings, a book name, a kitab name, a title and a text, each set
 * by the constructor and replaceable through its setter.
 */
package app.model;

import androidx.annotation.NonNull;

public class BelvaLinResult {
    @NonNull
    private String bookName;
    @NonNull
    private String kitabName;
    @NonNull
    private String title;
    @NonNull
    private String text;

    public BelvaLinResult(@NonNull String bookName, @NonNull String kitabName, @NonNull String title, @NonNull String text) {
        this.bookName = bookName;
        this.kitabName = kitabName;
        this.title = title;
        this.text = text;
    }

    @NonNull
    public String getBookName() {
        return bookName;
    }

    @NonNull
    public String getKitabName() {
        return kitabName;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public void setBookName(@NonNull String bookName) {
        this.bookName = bookName;
    }

    public void setKitabName(@NonNull String kitabName) {
        this.kitabName = kitabName;
    }

    public void setText(@NonNull String text) {
        this.text = text;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }
}
