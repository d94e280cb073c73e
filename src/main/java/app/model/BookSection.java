/*
 * Holds a section of a book: a heading, a detail string and the id of the book it belongs to, plus
 * its own id.
 */
package app.model;

import androidx.annotation.NonNull;

public class BookSection {

    /**
     * Starts at 0 and is not set by the constructor; only setId changes it.
     */
    private int id = 0;
    @NonNull
    private String heading;
    @NonNull
    private String detail;
    @NonNull
    private int bookId;

    public BookSection(@NonNull String heading, @NonNull String detail, int bookId) {
        this.heading = heading;
        this.detail = detail;
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }

    @NonNull
    public String getDetail() {
        return detail;
    }

    @NonNull
    public String getHeading() {
        return heading;
    }

    public int getId() {
        return id;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setDetail(@NonNull String detail) {
        this.detail = detail;
    }

    public void setHeading(@NonNull String heading) {
        this.heading = heading;
    }

    public void setId(int id) {
        this.id = id;
    }
}
