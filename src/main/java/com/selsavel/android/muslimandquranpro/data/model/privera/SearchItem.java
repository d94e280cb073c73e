/*
 * A serializable search result row. The constructor sets only index, type and the query text. The
 * category, chapter and dua fields are filled afterwards through setters, one field each. Any
 * field never set keeps its default: categoryId 0, and the Strings and boxed Integers null.
 */
package com.selsavel.android.muslimandquranpro.data.model.privera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class SearchItem implements Serializable {

    @NonNull
    private int index;
    @NonNull
    private int type;
    @NonNull
    private String mQuery;
    @NonNull
    private String categoryEngName;
    @Nullable
    private String chapterEngName;
    @NonNull
    private int categoryId;
    /**
     * chapterId and duaId are boxed so a result can carry no chapter or no dua; callers must
     * null-check them before unboxing.
     */
    @Nullable
    private Integer chapterId;
    @Nullable
    private Integer duaId;
    @Nullable
    private String duaTextArabic;
    @Nullable
    private String duaTextTransliteration;
    @Nullable
    private String duaTextEng;

    /**
     * Only the three positional fields are required. A caller building a result must also call the
     * setters for the category, chapter or dua values it has, or those values stay null or zero.
     */
    public SearchItem(int index, int type, @NonNull String mQuery) {
        this.index = index;
        this.type = type;
        this.mQuery = mQuery;
    }

    /**
     * Returns null if setCategoryEngName was never called, since the constructor does not set this
     * field.
     */
    @NonNull
    public String getCategoryEngName() {
        return categoryEngName;
    }

    /**
     * Returns 0 when setCategoryId was never called, which cannot be told apart from a real id of
     * 0.
     */
    public int getCategoryId() {
        return categoryId;
    }

    @Nullable
    public String getChapterEngName() {
        return chapterEngName;
    }

    @Nullable
    public Integer getChapterId() {
        return chapterId;
    }

    @Nullable
    public Integer getDuaId() {
        return duaId;
    }

    @Nullable
    public String getDuaTextArabic() {
        return duaTextArabic;
    }

    @Nullable
    public String getDuaTextEng() {
        return duaTextEng;
    }

    @Nullable
    public String getDuaTextTransliteration() {
        return duaTextTransliteration;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    @NonNull
    public String getmQuery() {
        return mQuery;
    }

    public void setCategoryEngName(@NonNull String categoryEngName) {
        this.categoryEngName = categoryEngName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setChapterEngName(@Nullable String chapterEngName) {
        this.chapterEngName = chapterEngName;
    }

    public void setChapterId(@Nullable Integer chapterId) {
        this.chapterId = chapterId;
    }

    public void setDuaId(@Nullable Integer duaId) {
        this.duaId = duaId;
    }

    public void setDuaTextArabic(@Nullable String duaTextArabic) {
        this.duaTextArabic = duaTextArabic;
    }

    public void setDuaTextEng(@Nullable String duaTextEng) {
        this.duaTextEng = duaTextEng;
    }

    public void setDuaTextTransliteration(@Nullable String duaTextTransliteration) {
        this.duaTextTransliteration = duaTextTransliteration;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmQuery(@NonNull String mQuery) {
        this.mQuery = mQuery;
    }
}
