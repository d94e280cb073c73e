/*
 * Plain mutable record of one fasting day: a status code, a date, a cloud sync flag, an optional
 * last-updated time and notes, and an id that starts at 0. Setters store values without checks.
 * The Date getters return the stored objects, so changing a returned Date changes the entry.
 */
package app.fasting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public class FastingEntry {

    private int fastingStatus;

    @NonNull
    private Date date;

    private boolean isSyncedWithCloud;

    @Nullable
    private Date lastUpdated;

    @Nullable
    private String notes;

    private int id = 0;

    @NonNull
    public Date getDate() {
        return date;
    }

    public int getFastingStatus() {
        return fastingStatus;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public Date getLastUpdated() {
        return lastUpdated;
    }

    @Nullable
    public String getNotes() {
        return notes;
    }

    public boolean isSyncedWithCloud() {
        return isSyncedWithCloud;
    }

    public void setDate(@NonNull Date date) {
        this.date = date;
    }

    public void setFastingStatus(int fastingStatus) {
        this.fastingStatus = fastingStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdated(@Nullable Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setNotes(@Nullable String notes) {
        this.notes = notes;
    }

    public void setSyncedWithCloud(boolean syncedWithCloud) {
        isSyncedWithCloud = syncedWithCloud;
    }
}
