/*
 * Holds an English and an Arabic name in public fields, both null until assigned despite @NonNull.
 */
package app.model;

import androidx.annotation.NonNull;

public class NamePair {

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
}
