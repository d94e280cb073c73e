/*
 * Holds a numbered entry with English and Arabic names; other models here use it as their book
 * field.
 */
package app.model;

import androidx.annotation.NonNull;

public class Surah {

    /**
     * Not set by the constructor, so it stays 0 until setId assigns it.
     */
    private int id = 0;
    /**
     * The number given to the constructor is stored as is and kept separate from id.
     */
    @NonNull
    private int number;
    @NonNull
    private String engName;
    @NonNull
    private String arabicName;

    public Surah(int number, @NonNull String engName, @NonNull String arabicName) {
        this.number = number;
        this.engName = engName;
        this.arabicName = arabicName;
    }

    @NonNull
    public String getArabicName() {
        return arabicName;
    }

    @NonNull
    public String getEngName() {
        return engName;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public void setArabicName(@NonNull String arabicName) {
        this.arabicName = arabicName;
    }

    public void setEngName(@NonNull String engName) {
        this.engName = engName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
