/*
 * Holds one numbered text record: its Arabic text, a transliteration, an unsuffixed translation
 * and fourteen parallel translation fields suffixed DE through ZH, plus optional commentary fields
 * with the same suffixes. The constructor fills the number, the text fields and the category id.
 * Everything else keeps its Java default: id 0, all comment fields, translationText,
 * translationCode and bookmarkDateTime null, and both flags false. Those later fields change only
 * through their setters, so code reading them must expect null until the matching setter has run.
 * No method derives one field from another; each getter returns whatever was last stored.
 */
package app.model.dua;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultilingualVerse {
    /**
     * Stays 0 until setId assigns it; the constructor leaves it at that default.
     */
    private int id = 0;
    /**
     * Set only by the constructor or by setNumber; nothing here checks that it is positive or
     * unique.
     */
    @NonNull  private int number;
    @NonNull private String arabic;
    @NonNull private String transliteration;
    /**
     * The unsuffixed translation, kept apart from the fourteen suffixed fields that follow.
     */
    @NonNull private String translation;
    @NonNull private String translationDE;
    @NonNull private String translationES;
    @NonNull private String translationFR;
    @NonNull private String translationID;
    @NonNull private String translationIT;
    @NonNull private String translationJA;
    @NonNull private String translationMS;
    @NonNull private String translationNL;
    @NonNull private String translationPT;
    @NonNull private String translationRU;
    @NonNull private String translationTH;
    @NonNull private String translationTR;
    @NonNull private String translationUR;
    @NonNull private String translationZH;
    /**
     * The last constructor argument, and besides number the only non-text field that the
     * constructor sets.
     */
    @NonNull private int categoryId;
    /**
     * The unsuffixed commentary. Like every comment field below, it stays null until its setter is
     * called, because the constructor takes no comments.
     */
    @Nullable private String comment;
    /**
     * The constructor does not set this, and it is independent of translation and the suffixed
     * fields. It stays null until setTranslationText is called, and no getter falls back to
     * another translation while it is null.
     */
    @Nullable private String translationText;
    @Nullable private String commentDE;
    @Nullable private String commentES;
    @Nullable private String commentFR;
    @Nullable private String commentID;
    @Nullable private String commentIT;
    @Nullable private String commentJA;
    @Nullable private String commentMS;
    @Nullable private String commentNL;
    @Nullable private String commentPT;
    @Nullable private String commentRU;
    @Nullable private String commentTH;
    @Nullable private String commentTR;
    @Nullable private String commentUR;
    @Nullable private String commentZH;
    /**
     * Null until setBookmarkDateTime is called, and it is not cleared by setBookmarked(false).
     * Only callers keep the two bookmark fields in step.
     */
    @Nullable private String bookmarkDateTime;
    /**
     * Null until setTranslationCode is called. Nothing in this class uses it to choose among the
     * suffixed translation fields, so picking one by code is left to callers.
     */
    @Nullable private String translationCode;
    /**
     * Both flags are primitives, so they start false and can never hold null, whatever their
     * Nullable marks say.
     */
    @Nullable private boolean isBookmarked;
    @Nullable private boolean isTranslated;

    /**
     * Assigns its nineteen arguments to the fields of the same names. The suffixed arguments come
     * in the order DE, ES, FR, ID, IT, JA, MS, NL, PT, RU, TH, TR, UR, ZH. Because all of them are
     * Strings, swapping two still compiles but stores texts under the wrong suffixes.
     */
    public MultilingualVerse(@NonNull int number, @NonNull String arabic, @NonNull String transliteration, @NonNull String translation, @NonNull String translationDE, @NonNull String translationES, @NonNull String translationFR, @NonNull String translationID, @NonNull String translationIT, @NonNull String translationJA, @NonNull String translationMS, @NonNull String translationNL, @NonNull String translationPT, @NonNull String translationRU, @NonNull String translationTH, String translationTR, String translationUR, @NonNull String translationZH, int categoryId) {
        this.number = number;
        this.arabic = arabic;
        this.transliteration = transliteration;
        this.translation = translation;
        this.translationDE = translationDE;
        this.translationES = translationES;
        this.translationFR = translationFR;
        this.translationID = translationID;
        this.translationIT = translationIT;
        this.translationJA = translationJA;
        this.translationMS = translationMS;
        this.translationNL = translationNL;
        this.translationPT = translationPT;
        this.translationRU = translationRU;
        this.translationTH = translationTH;
        // The TR and UR arguments are the only string parameters without a NonNull mark, so a null
        // passed for them is stored as is.
        this.translationTR = translationTR;
        this.translationUR = translationUR;
        this.translationZH = translationZH;
        this.categoryId = categoryId;
    }

    @NonNull
    public String getArabic() {
        return arabic;
    }

    @Nullable
    public String getBookmarkDateTime() {
        return bookmarkDateTime;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Nullable
    public String getComment() {
        return comment;
    }

    @Nullable
    public String getCommentDE() {
        return commentDE;
    }

    @Nullable
    public String getCommentES() {
        return commentES;
    }

    @Nullable
    public String getCommentFR() {
        return commentFR;
    }

    @Nullable
    public String getCommentID() {
        return commentID;
    }

    @Nullable
    public String getCommentIT() {
        return commentIT;
    }

    @Nullable
    public String getCommentJA() {
        return commentJA;
    }

    @Nullable
    public String getCommentMS() {
        return commentMS;
    }

    @Nullable
    public String getCommentNL() {
        return commentNL;
    }

    @Nullable
    public String getCommentPT() {
        return commentPT;
    }

    @Nullable
    public String getCommentRU() {
        return commentRU;
    }

    @Nullable
    public String getCommentTH() {
        return commentTH;
    }

    @Nullable
    public String getCommentTR() {
        return commentTR;
    }

    @Nullable
    public String getCommentUR() {
        return commentUR;
    }

    @Nullable
    public String getCommentZH() {
        return commentZH;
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

    @Nullable
    public String getTranslationCode() {
        return translationCode;
    }

    @NonNull
    public String getTranslationDE() {
        return translationDE;
    }

    @NonNull
    public String getTranslationES() {
        return translationES;
    }

    @NonNull
    public String getTranslationFR() {
        return translationFR;
    }

    @NonNull
    public String getTranslationID() {
        return translationID;
    }

    @NonNull
    public String getTranslationIT() {
        return translationIT;
    }

    @NonNull
    public String getTranslationJA() {
        return translationJA;
    }

    @NonNull
    public String getTranslationMS() {
        return translationMS;
    }

    @NonNull
    public String getTranslationNL() {
        return translationNL;
    }

    @NonNull
    public String getTranslationPT() {
        return translationPT;
    }

    @NonNull
    public String getTranslationRU() {
        return translationRU;
    }

    @NonNull
    public String getTranslationTH() {
        return translationTH;
    }

    /**
     * This getter and getTranslationUR are the only translation getters without a nullness
     * annotation. They return whatever the constructor or setter stored, which may be null.
     */
    public String getTranslationTR() {
        return translationTR;
    }

    /**
     * Returns null unless setTranslationText has been called. It does not fall back to translation
     * or a suffixed field.
     */
    @Nullable
    public String getTranslationText() {
        return translationText;
    }

    public String getTranslationUR() {
        return translationUR;
    }

    @NonNull
    public String getTranslationZH() {
        return translationZH;
    }

    @NonNull
    public String getTransliteration() {
        return transliteration;
    }

    /**
     * Returns only the flag stored by setBookmarked, which is false by default; it never looks at
     * bookmarkDateTime.
     */
    public boolean isBookmarked() {
        return isBookmarked;
    }

    /**
     * Stays false until setTranslated(true) is called. Filling translationText or translationCode
     * does not change it.
     */
    public boolean isTranslated() {
        return isTranslated;
    }

    /**
     * This and the other setters store the value exactly as given with no runtime null check. A
     * null passed despite a NonNull mark is kept and later returned by the matching getter.
     */
    public void setArabic(@NonNull String arabic) {
        this.arabic = arabic;
    }

    public void setBookmarkDateTime(@Nullable String bookmarkDateTime) {
        this.bookmarkDateTime = bookmarkDateTime;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The comment setters accept null, which puts the field back to its initial state.
     */
    public void setComment(@Nullable String comment) {
        this.comment = comment;
    }

    public void setCommentDE(@Nullable String commentDE) {
        this.commentDE = commentDE;
    }

    public void setCommentES(@Nullable String commentES) {
        this.commentES = commentES;
    }

    public void setCommentFR(@Nullable String commentFR) {
        this.commentFR = commentFR;
    }

    public void setCommentID(@Nullable String commentID) {
        this.commentID = commentID;
    }

    public void setCommentIT(@Nullable String commentIT) {
        this.commentIT = commentIT;
    }

    public void setCommentJA(@Nullable String commentJA) {
        this.commentJA = commentJA;
    }

    public void setCommentMS(@Nullable String commentMS) {
        this.commentMS = commentMS;
    }

    public void setCommentNL(@Nullable String commentNL) {
        this.commentNL = commentNL;
    }

    public void setCommentPT(@Nullable String commentPT) {
        this.commentPT = commentPT;
    }

    public void setCommentRU(@Nullable String commentRU) {
        this.commentRU = commentRU;
    }

    public void setCommentTH(@Nullable String commentTH) {
        this.commentTH = commentTH;
    }

    public void setCommentTR(@Nullable String commentTR) {
        this.commentTR = commentTR;
    }

    public void setCommentUR(@Nullable String commentUR) {
        this.commentUR = commentUR;
    }

    public void setCommentZH(@Nullable String commentZH) {
        this.commentZH = commentZH;
    }

    /**
     * Replaces the default 0; nothing here prevents two records from getting the same id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Stores the flag only. translationText and translationCode keep their values, so callers must
     * update all three together.
     */
    public void setTranslated(boolean translated) {
        isTranslated = translated;
    }

    public void setTranslation(@NonNull String translation) {
        this.translation = translation;
    }

    /**
     * Only stores the code; no translation field changes in response.
     */
    public void setTranslationCode(@Nullable String translationCode) {
        this.translationCode = translationCode;
    }

    public void setTranslationDE(@NonNull String translationDE) {
        this.translationDE = translationDE;
    }

    public void setTranslationES(@NonNull String translationES) {
        this.translationES = translationES;
    }

    public void setTranslationFR(@NonNull String translationFR) {
        this.translationFR = translationFR;
    }

    public void setTranslationID(@NonNull String translationID) {
        this.translationID = translationID;
    }

    public void setTranslationIT(@NonNull String translationIT) {
        this.translationIT = translationIT;
    }

    public void setTranslationJA(@NonNull String translationJA) {
        this.translationJA = translationJA;
    }

    public void setTranslationMS(@NonNull String translationMS) {
        this.translationMS = translationMS;
    }

    public void setTranslationNL(@NonNull String translationNL) {
        this.translationNL = translationNL;
    }

    public void setTranslationPT(@NonNull String translationPT) {
        this.translationPT = translationPT;
    }

    public void setTranslationRU(@NonNull String translationRU) {
        this.translationRU = translationRU;
    }

    public void setTranslationTH(@NonNull String translationTH) {
        this.translationTH = translationTH;
    }

    /**
     * Like the matching constructor parameter, this takes a possibly null value with no
     * annotation.
     */
    public void setTranslationTR(String translationTR) {
        this.translationTR = translationTR;
    }

    /**
     * Replaces translationText only; translation and the suffixed fields keep their values.
     */
    public void setTranslationText(@Nullable String translationText) {
        this.translationText = translationText;
    }

    public void setTranslationUR(String translationUR) {
        this.translationUR = translationUR;
    }

    public void setTranslationZH(@NonNull String translationZH) {
        this.translationZH = translationZH;
    }

    /**
     * Changes the transliteration alone; the Arabic text and the translations are left as they
     * were.
     */
    public void setTransliteration(@NonNull String transliteration) {
        this.transliteration = transliteration;
    }
}
