/*
 * Plain data holder for one phrase: an Arabic text with its translation, the name and numeric id
 * of its category, a number and an integer type. The constructor sets all seven values together,
 * and each one can be read or replaced through its own getter and setter. No method checks or
 * derives anything, so keeping categoryId and category consistent is up to the callers.
 */
package app.model.dua;

import androidx.annotation.NonNull;

public class ArabicPhrase {
    @NonNull private int id;
    @NonNull private int categoryId;
    @NonNull private int number;
    @NonNull private String category;
    @NonNull private String arabic;
    @NonNull private String translation;
    @NonNull private int type;

    /**
     * Copies each argument straight into the field of the same name. No field has a default, so
     * every instance starts fully populated.
     */
    public ArabicPhrase(int id, int categoryId, int number, @NonNull String category, @NonNull String arabic, @NonNull String translation, int type) {
        this.id = id;
        this.categoryId = categoryId;
        this.number = number;
        this.category = category;
        this.arabic = arabic;
        this.translation = translation;
        this.type = type;
    }

    @NonNull
    public String getArabic() {
        return arabic;
    }

    @NonNull
    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    @NonNull
    public String getTranslation() {
        return translation;
    }

    public int getType() {
        return type;
    }

    public void setArabic(@NonNull String arabic) {
        this.arabic = arabic;
    }

    public void setCategory(@NonNull String category) {
        this.category = category;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTranslation(@NonNull String translation) {
        this.translation = translation;
    }

    public void setType(int type) {
        this.type = type;
    }
}
