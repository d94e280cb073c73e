/*
 * Mutable holder for one record of nine text values under the keys en, id, az, zh, ru, ar, fr, ms
 * and de, plus a category number and bookmark state. The constructor fills the nine strings and
 * categoryId. The integer _id, the bookmark flag and bookmarkDateTime are not constructor
 * parameters, so they start at 0, false and null and must be set afterwards through their setters.
 * Each getter returns the stored field directly, with no checks.
 */
package app.model4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BookmarkedTranslation {

    /**
     * Stays null until setBookmarkDateTime is called.
     */
    @Nullable
    private String bookmarkDateTime;

    /**
     * A primitive, so it reads false until setBookmarked(true) is called.
     */
    @Nullable
    private boolean isBookmarked;

    /**
     * Integer key, separate from the String field id below; the constructor never sets it, so it
     * reads 0 until set_id assigns one.
     */
    private int _id = 0;

    @NonNull
    private String en;
    @NonNull
    private String id;
    @NonNull
    private String az;
    @NonNull
    private String zh;
    @NonNull
    private String ru;
    @NonNull
    private String ar;
    @NonNull
    private String fr;
    @NonNull
    private String ms;
    @NonNull
    private String de;

    @NonNull
    private int categoryId;

    /**
     * Takes the nine strings in the order en, id, az, zh, ru, ar, fr, ms, de, matching the fields.
     * Because all nine share one type, swapping two arguments still compiles and silently stores
     * each value under the wrong name, so callers must keep this order.
     */
    public BookmarkedTranslation(@NonNull String en, @NonNull String id, @NonNull String az, @NonNull String zh, @NonNull String ru, @NonNull String ar, @NonNull String fr, @NonNull String ms, @NonNull String de, int categoryId) {
        this.en = en;
        this.id = id;
        this.az = az;
        this.zh = zh;
        this.ru = ru;
        this.ar = ar;
        this.fr = fr;
        this.ms = ms;
        this.de = de;
        this.categoryId = categoryId;
    }

    @NonNull
    public String getAr() {
        return ar;
    }

    @NonNull
    public String getAz() {
        return az;
    }

    @Nullable
    public String getBookmarkDateTime() {
        return bookmarkDateTime;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @NonNull
    public String getDe() {
        return de;
    }

    @NonNull
    public String getEn() {
        return en;
    }

    @NonNull
    public String getFr() {
        return fr;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getMs() {
        return ms;
    }

    @NonNull
    public String getRu() {
        return ru;
    }

    @NonNull
    public String getZh() {
        return zh;
    }

    public int get_id() {
        return _id;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public void setAr(@NonNull String ar) {
        this.ar = ar;
    }

    public void setAz(@NonNull String az) {
        this.az = az;
    }

    /**
     * Unlike the text setters, this parameter has no null annotation, so passing null clears the
     * stored time.
     */
    public void setBookmarkDateTime(String bookmarkDateTime) {
        this.bookmarkDateTime = bookmarkDateTime;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDe(@NonNull String de) {
        this.de = de;
    }

    public void setEn(@NonNull String en) {
        this.en = en;
    }

    public void setFr(@NonNull String fr) {
        this.fr = fr;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setMs(@NonNull String ms) {
        this.ms = ms;
    }

    public void setRu(@NonNull String ru) {
        this.ru = ru;
    }

    public void setZh(@NonNull String zh) {
        this.zh = zh;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
