/*
 * Holds an id and English and Arabic names in public fields; with no constructor, they start as 0
 * and null.
 */
package app.model;

import androidx.annotation.NonNull;

public class NameItem {
    @NonNull
    public int id;
    @NonNull
    public String engName;
    @NonNull
    public String arabicName;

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
}
