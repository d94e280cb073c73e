/*
 * Mutable holder of four strings (chapter, category, title, text), all set by the constructor and
 * replaceable one at a time; it has no key or numeric field.
 */
package app.model4;

import androidx.annotation.NonNull;

public class ReadingItem {

    @NonNull
    private String chapter;

    @NonNull
    private String category;

    @NonNull
    private String title;

    @NonNull
    private String text;

    /**
     * All four parameters are Strings, so the order chapter, category, title, text is checked only
     * by position; swapping two still compiles.
     */
    public ReadingItem(@NonNull String chapter, @NonNull String category, @NonNull String title, @NonNull String text) {
        this.chapter = chapter;
        this.category = category;
        this.title = title;
        this.text = text;
    }

    @NonNull
    public String getCategory() {
        return category;
    }

    @NonNull
    public String getChapter() {
        return chapter;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public void setCategory(@NonNull String category) {
        this.category = category;
    }

    public void setChapter(@NonNull String chapter) {
        this.chapter = chapter;
    }

    public void setText(@NonNull String text) {
        this.text = text;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }
}
