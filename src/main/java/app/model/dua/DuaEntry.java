/*
 * Plain data holder for a dated entry with a title, a description and the id of a related dua. The
 * constructor sets those four values. The entry's own id stays 0 until setId is called, so fresh
 * instances are not told apart by id.
 */
package app.model.dua;

import androidx.annotation.NonNull;

public class DuaEntry {
    private int id = 0;
    @NonNull private String dateTime;
    @NonNull private String title;
    @NonNull private String desc;
    @NonNull private int duaId;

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
     * Returns the int field autoboxed to Integer, so the result is never null.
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
