/*
 * Plain data holder for a mood label and its description, with an optional bookmark flag and
 * bookmark timestamp that are set separately from construction.
 */
package app.model.dua;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MoodEntry {
    /**
     * Stays 0 until setId assigns a value; the constructor never touches it.
     */
    private int id = 0;
    @NonNull private String mood;
    @NonNull private String description;
    /**
     * Null until setBookmarkDateTime is called. Nothing here keeps it in step with isBookmarked,
     * so a bookmarked entry can still have no timestamp.
     */
    @Nullable private String bookmarkDateTime;
    /**
     * This is a primitive, so it starts false and can never hold null, whatever its Nullable mark
     * says.
     */
    @Nullable private boolean isBookmarked;

    public MoodEntry(@NonNull String mood, @NonNull String description) {
        this.mood = mood;
        this.description = description;
    }

    @Nullable
    public String getBookmarkDateTime() {
        return bookmarkDateTime;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getMood() {
        return mood;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public void setBookmarkDateTime(@Nullable String bookmarkDateTime) {
        this.bookmarkDateTime = bookmarkDateTime;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public void setDescription(@NonNull String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMood(@NonNull String mood) {
        this.mood = mood;
    }
}
