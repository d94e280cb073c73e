/*
 * Plain data holder that pairs a category's numeric id and name with a number; each value can be
 * read and replaced through a getter and setter with no validation.
 */
package app.model.dua;

import androidx.annotation.NonNull;

public class CategoryItem {
    @NonNull private int categoryId;
    @NonNull private String category;
    @NonNull private int number;

    /**
     * Stores the three arguments as given. Nothing links categoryId to category, so callers must
     * keep the two matched.
     */
    public CategoryItem(@NonNull int categoryId, @NonNull String category, @NonNull int number) {
        this.categoryId = categoryId;
        this.category = category;
        this.number = number;
    }

    @NonNull
    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @NonNull
    public int getNumber() {
        return number;
    }

    public void setCategory(@NonNull String category) {
        this.category = category;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setNumber(@NonNull int number) {
        this.number = number;
    }
}
