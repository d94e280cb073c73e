/*
 * Holds a note with a date-time string, a title, a description and a content id, all fixed by the
 * constructor except the note's own id.
 */
package app.model;

import androidx.annotation.NonNull;

public class HadithNote {
    /**
     * Stays 0 until setId is called; the constructor never sets it.
     */
    private int id = 0;
    @NonNull
    private String dateTime;
    @NonNull
    private String title;
    @NonNull
    private String desc;
    @NonNull
    private int contentId;

    public HadithNote(@NonNull String dateTime, @NonNull String title, @NonNull String desc, int contentId) {
        this.dateTime = dateTime;
        this.title = title;
        this.desc = desc;
        this.contentId = contentId;
    }

    /**
     * Autoboxes the int field, so the returned Integer is never null, even though the field and
     * the setter use a plain int.
     */
    @NonNull
    public Integer getContentId() {
        return contentId;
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

    @NonNull
    public String getTitle() {
        return title;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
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

    public void setTitle(@NonNull String title) {
        this.title = title;
    }
}
