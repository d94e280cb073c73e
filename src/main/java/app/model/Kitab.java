/*
 * Holds a kitab with a number, an index, English and Arabic names and the id of its book, all set
 * by the constructor; its own id starts at 0 and changes only through setId.
 */
package app.model;

import androidx.annotation.NonNull;

public class Kitab {

    private int id = 0;
    @NonNull
    private int number;
    /**
     * Kept apart from number: the constructor takes both and stores each unchanged, so neither is
     * derived from the other.
     */
    @NonNull
    private int index;
    @NonNull
    private String engName;
    @NonNull
    private String arabicName;
    @NonNull
    private int bookId;


    public Kitab(int number, int index, @NonNull String engName, @NonNull String arabicName, int bookId) {
        this.number = number;
        this.index = index;
        this.engName = engName;
        this.arabicName = arabicName;
        this.bookId = bookId;
    }

    @NonNull
    public String getArabicName() {
        return arabicName;
    }

    public int getBookId() {
        return bookId;
    }

    @NonNull
    public String getEngName() {
        return engName;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getNumber() {
        return number;
    }

    public void setArabicName(@NonNull String arabicName) {
        this.arabicName = arabicName;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setEngName(@NonNull String engName) {
        this.engName = engName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
