/*
 * Mutable record for one chapter entry: three integer keys (_id, categoryId, chapterId), a type
 * number, and four strings (category, chapter, arabicTitle, en). Among the classes here that carry
 * an integer key, only this one takes _id in its constructor instead of starting it at 0.
 */
package app.model4;

import androidx.annotation.NonNull;

public class ChapterInfo {

    @NonNull
    private int _id;

    @NonNull
    private int chapterId;

    @NonNull
    private int categoryId;

    @NonNull
    private String category;

    @NonNull
    private String chapter;

    @NonNull
    private String arabicTitle;

    @NonNull
    private String en;

    /**
     * Plain int with no range check; whatever the constructor or setType receives is stored as is.
     */
    @NonNull
    private int type;

    /**
     * The parameters list categoryId before chapterId, while the fields list chapterId first. Each
     * assignment matches by name, so callers must pass the category number before the chapter
     * number.
     */
    public ChapterInfo(int _id, int categoryId, int chapterId, @NonNull String category, @NonNull String chapter, @NonNull String arabicTitle, @NonNull String en, int type) {
        this._id = _id;
        this.chapterId = chapterId;
        this.categoryId = categoryId;
        this.category = category;
        this.chapter = chapter;
        this.arabicTitle = arabicTitle;
        this.en = en;
        this.type = type;
    }

    @NonNull
    public String getArabicTitle() {
        return arabicTitle;
    }

    @NonNull
    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @NonNull
    public String getChapter() {
        return chapter;
    }

    public int getChapterId() {
        return chapterId;
    }

    @NonNull
    public String getEn() {
        return en;
    }

    public int getType() {
        return type;
    }

    /**
     * Spelled get_Id and set_Id with a capital I, unlike get_id in the other classes, so callers
     * must use this exact spelling.
     */
    public int get_Id() {
        return _id;
    }

    public void setArabicTitle(@NonNull String arabicTitle) {
        this.arabicTitle = arabicTitle;
    }

    public void setCategory(@NonNull String category) {
        this.category = category;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setChapter(@NonNull String chapter) {
        this.chapter = chapter;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setEn(@NonNull String en) {
        this.en = en;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void set_Id(int _id) {
        this._id = _id;
    }
}
