/*
 * Mutable record of a calendar event: the day and month it falls on, a title, an optional link, an
 * id, and important and deletable flags. No year is stored, so the same day and month describe the
 * event in every year. Every field is read and written through its own getter and setter.
 */
package app.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CalendarEvent {
    private int day;
    private int id;
    private boolean isDeletable;
    private boolean isImportant;
    private int month;
    @Nullable
    private String link;
    @NonNull
    private String title;

    public CalendarEvent(int day, int month, @NonNull String title, @Nullable String link, boolean isImportant, boolean isDeletable) {
        // The full constructor always starts the id at 0; it changes only through setId.
        this.id = 0;
        this.day = day;
        this.month = month;
        this.title = title;
        this.link = link;
        this.isImportant = isImportant;
        this.isDeletable = isDeletable;
    }

    public int getDay() {
        return this.day;
    }

    public int getId() {
        return this.id;
    }

    @Nullable
    public String getLink() {
        return this.link;
    }

    public int getMonth() {
        return this.month;
    }

    @NonNull
    public String getTitle() {
        return this.title;
    }

    public boolean isDeletable() {
        return this.isDeletable;
    }

    public boolean isImportant() {
        return this.isImportant;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDeletable(boolean deletable) {
        this.isDeletable = deletable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImportant(boolean important) {
        this.isImportant = important;
    }

    public void setLink(@Nullable String link) {
        this.link = link;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    /**
     * Leaves every field at its Java default: day, month and id 0, both flags false, and title and
     * link null, so title stays null until setTitle is called.
     */
    public CalendarEvent() {
    }
}
