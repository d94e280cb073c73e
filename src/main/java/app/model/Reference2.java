/*
 * Holds a reference with a title, text and the long id of its content, with its own int id
 * starting at 0.
 */
package app.model;

import androidx.annotation.NonNull;

public class Reference2 {
    private int id = 0;
    @NonNull
    private String title;
    @NonNull
    private String text;
    @NonNull
    private long contentId;

    public Reference2(@NonNull String title, @NonNull String text, long contentId) {
        this.title = title;
        this.text = text;
        this.contentId = contentId;
    }

    public long getContentId() {
        return contentId;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    /**
     * Takes an int, which widens to the long field, so content ids beyond the int range can only
     * come through the constructor.
     */
    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(@NonNull String text) {
        this.text = text;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }
}
