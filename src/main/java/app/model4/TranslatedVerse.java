/*
 * Mutable record of one verse: an arabicTitle, the nine keyed strings en through de, plus trans,
 * ref and a chapterId. The constructor sets those thirteen values. A second group (bookmark flag
 * and time, isTranslated, translationCode and translationText) starts at false or null and is
 * filled only through setters, so code that reads these must handle the unset state. The integer
 * _id likewise reads 0 until set_id is called.
 */
package app.model4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TranslatedVerse {

    @Nullable
    private String bookmarkDateTime;

    /**
     * A primitive, so it reads false until setBookmarked(true) is called.
     */
    @Nullable
    private boolean isBookmarked;

    /**
     * Also a primitive that starts false. It is stored apart from translationCode and
     * translationText, and no setter updates the others, so callers must change all three together
     * to keep them consistent.
     */
    @Nullable
    private boolean isTranslated;

    /**
     * Null until setTranslationCode is called; that setter accepts null, which clears it again.
     */
    @Nullable
    private String translationCode;

    /**
     * Null until setTranslationText is called, and it can be cleared the same way.
     */
    @Nullable
    private String translationText;

    /**
     * Integer key, separate from the String field id; it is not a constructor parameter.
     */
    private int _id = 0;

    @NonNull
    private String arabicTitle;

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

    /**
     * Set by the constructor. It is a separate field from translationText, which starts null and
     * changes only through its own setter.
     */
    @NonNull
    private String trans;

    @NonNull
    private String ref;

    @NonNull
    private int chapterId;

    /**
     * The order is arabicTitle, then the nine strings en through de, then trans, ref and
     * chapterId. With twelve String parameters in a row, a misordered call still compiles.
     */
    public TranslatedVerse(@NonNull String arabicTitle, @NonNull String en, @NonNull String id, @NonNull String az, @NonNull String zh, @NonNull String ru, @NonNull String ar, @NonNull String fr, @NonNull String ms, @NonNull String de, @NonNull String trans, @NonNull String ref, int chapterId) {
        this.arabicTitle = arabicTitle;
        this.en = en;
        this.id = id;
        this.az = az;
        this.zh = zh;
        this.ru = ru;
        this.ar = ar;
        this.fr = fr;
        this.ms = ms;
        this.de = de;
        this.trans = trans;
        this.ref = ref;
        this.chapterId = chapterId;
    }

    @NonNull
    public String getAr() {
        return ar;
    }

    @NonNull
    public String getArabicTitle() {
        return arabicTitle;
    }

    @NonNull
    public String getAz() {
        return az;
    }

    @Nullable
    public String getBookmarkDateTime() {
        return bookmarkDateTime;
    }

    public int getChapterId() {
        return chapterId;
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
    public String getRef() {
        return ref;
    }

    @NonNull
    public String getRu() {
        return ru;
    }

    @NonNull
    public String getTrans() {
        return trans;
    }

    @Nullable
    public String getTranslationCode() {
        return translationCode;
    }

    @Nullable
    public String getTranslationText() {
        return translationText;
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

    public boolean isTranslated() {
        return isTranslated;
    }

    public void setAr(@NonNull String ar) {
        this.ar = ar;
    }

    public void setArabicTitle(@NonNull String arabicTitle) {
        this.arabicTitle = arabicTitle;
    }

    public void setAz(@NonNull String az) {
        this.az = az;
    }

    /**
     * The parameter has no null annotation, so null is accepted and clears the bookmark time.
     */
    public void setBookmarkDateTime(String bookmarkDateTime) {
        this.bookmarkDateTime = bookmarkDateTime;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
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

    public void setRef(@NonNull String ref) {
        this.ref = ref;
    }

    public void setRu(@NonNull String ru) {
        this.ru = ru;
    }

    public void setTrans(@NonNull String trans) {
        this.trans = trans;
    }

    public void setTranslated(boolean translated) {
        isTranslated = translated;
    }

    public void setTranslationCode(@Nullable String translationCode) {
        this.translationCode = translationCode;
    }

    public void setTranslationText(@Nullable String translationText) {
        this.translationText = translationText;
    }

    public void setZh(@NonNull String zh) {
        this.zh = zh;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
