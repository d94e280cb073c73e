/*
 * Mutable record of one dated entry with a title, a description and an integer duaId. Its own key,
 * id, starts at 0 and changes only through setId.
 */
package app.model4;

import androidx.annotation.NonNull;

public class DuaEntry {

    private int id = 0;

    /**
     * Held as a plain String; no date format is checked here.
     */
    @NonNull
    private String dateTime;
    @NonNull
    private String title;
    @NonNull
    private String desc;
    @NonNull
    private int duaId;

    public DuaEntry(@NonNull String dateTime, @NonNull String title, @NonNull String desc, int duaId) {
        this.dateTime = dateTime;
        this.title = title;
        this.desc = desc;
        this.duaId = duaId;
    }

    @NonNull
    public String getDateTime() {
        return dateTime;
    }

    @NonNull
    public String getDesc() {
        return desc;
    }

    /**
     * Returns Integer although the field is an int, so each call autoboxes the value. Compare two
     * results with equals or after unboxing, not with ==.
     */
    @NonNull
    public Integer getDuaId() {
        return duaId;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getTitle() {
        return title;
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

    public void setTitle(@NonNull String title) {
        this.title = title;
    }
}
