/*
 * Holds one recitation session as a mutable record: the entry it belongs to, start and end times
 * as Long values, a count and a done flag. The constructor fills every field but id, and setId
 * supplies id later. Each field has a plain getter and setter, and none of them checks its input.
 */
package app.settings;

import androidx.annotation.NonNull;

/**
 * id is 0 after construction until setId is called. There is no no-argument constructor.
 */
public class TasbeehSession {
    @NonNull
    private Long endTime;
    private int id;
    @NonNull
    private int tasbeehEntryId;
    @NonNull
    private Long startTime;
    @NonNull
    private int totalCounted;
    @NonNull
    private boolean doneReciting;

    /**
     * startTime and endTime are stored as given. Nothing requires endTime to be at or after
     * startTime.
     */
    public TasbeehSession(int tasbeehEntryId, @NonNull Long startTime, @NonNull Long endTime, int totalCounted, boolean doneReciting) {
        this.id = 0;
        this.tasbeehEntryId = tasbeehEntryId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalCounted = totalCounted;
        this.doneReciting = doneReciting;
    }

    @NonNull
    public Long getEndTime() {
        return this.endTime;
    }

    public int getId() {
        return this.id;
    }

    @NonNull
    public Long getStartTime() {
        return this.startTime;
    }

    public int getTasbeehEntryId() {
        return this.tasbeehEntryId;
    }

    /**
     * Returns whatever the constructor or setTotalCounted last stored, with no range limit.
     */
    public int getTotalCounted() {
        return this.totalCounted;
    }

    public boolean isDoneReciting() {
        return this.doneReciting;
    }

    /**
     * doneReciting and totalCounted are independent; nothing here sets one from the other.
     */
    public void setDoneReciting(boolean doneReciting) {
        this.doneReciting = doneReciting;
    }

    /**
     * Only endTime changes, and it is not compared with startTime.
     */
    public void setEndTime(@NonNull Long endTime) {
        this.endTime = endTime;
    }

    /**
     * Any int is accepted, including one that another session already uses.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setStartTime(@NonNull Long startTime) {
        this.startTime = startTime;
    }

    public void setTasbeehEntryId(int tasbeehEntryId) {
        this.tasbeehEntryId = tasbeehEntryId;
    }

    public void setTotalCounted(int totalCounted) {
        this.totalCounted = totalCounted;
    }
}
