/*
 * Groups display preferences: whether translation and transliteration are shown, three font sizes,
 * a translation language, recitation toggles and search toggles. Each nested group is a separate
 * object created with defaults when its field is initialised, so a new SettingsModel is usable
 * without any setup. Callers change a group either through that group's own setters or by swapping
 * in a whole new group object with a setter here. The getters return the live nested objects, so
 * edits made through them change this model directly.
 */
package com.selsavel.android.muslimandquranpro.data.model.moodSupplication;

import java.io.Serializable;

public class SettingsModel {

    private boolean isTranslation = true;
    private boolean isTransliteration = true;

    /**
     * Default sizes are 32 for arabicFontSize and 15 for both transFontSize and translFontSize.
     * They are plain floats, and no unit or range is enforced here.
     */
    private float arabicFontSize = 32;
    private float transFontSize = 15;
    private float translFontSize = 15;

    /**
     * Created eagerly, so getTranslationLanguage returns null only after setTranslationLanguage
     * has been given null.
     */
    private TranslationLanguage translationLanguage = new TranslationLanguage();

    private RecitationSettings recitation = new RecitationSettings();

    private Search search = new Search();

    public float getArabicFontSize() {
        return arabicFontSize;
    }

    /**
     * Returns the stored instance itself, so toggling its flags changes this model without calling
     * a setter.
     */
    public RecitationSettings getRecitation() {
        return recitation;
    }

    public Search getSearch() {
        return search;
    }

    public float getTransFontSize() {
        return transFontSize;
    }

    public float getTranslFontSize() {
        return translFontSize;
    }

    public TranslationLanguage getTranslationLanguage() {
        return translationLanguage;
    }

    public boolean isTranslation() {
        return isTranslation;
    }

    public boolean isTransliteration() {
        return isTransliteration;
    }

    public void setArabicFontSize(float arabicFontSize) {
        this.arabicFontSize = arabicFontSize;
    }

    public void setRecitation(RecitationSettings recitation) {
        this.recitation = recitation;
    }

    public void setSearch(Search search) {
        this.search = search;
    }

    public void setTransFontSize(float transFontSize) {
        this.transFontSize = transFontSize;
    }

    public void setTranslFontSize(float translFontSize) {
        this.translFontSize = translFontSize;
    }

    public void setTranslation(boolean translation) {
        isTranslation = translation;
    }

    public void setTranslationLanguage(TranslationLanguage translationLanguage) {
        this.translationLanguage = translationLanguage;
    }

    public void setTransliteration(boolean transliteration) {
        isTransliteration = transliteration;
    }

    /**
     * Search flags default to category, chapter and Arabic set true, and translation and
     * transliteration set false.
     */
    public static class Search implements Serializable {
        private boolean isCategory = true;
        private boolean isChapter = true;
        private boolean isArabic = true;
        private boolean isTranslation = false;
        private boolean isTransliteration = false;

        public boolean isArabic() {
            return isArabic;
        }

        public boolean isCategory() {
            return isCategory;
        }

        public boolean isChapter() {
            return isChapter;
        }

        public boolean isTranslation() {
            return isTranslation;
        }

        public boolean isTransliteration() {
            return isTransliteration;
        }

        public void setArabic(boolean arabic) {
            isArabic = arabic;
        }

        public void setCategory(boolean category) {
            isCategory = category;
        }

        public void setChapter(boolean chapter) {
            isChapter = chapter;
        }

        public void setTranslation(boolean translation) {
            isTranslation = translation;
        }

        public void setTransliteration(boolean transliteration) {
            isTransliteration = transliteration;
        }
    }

    public static class TranslationLanguage {
        /**
         * Starts null until setCode is called, so anything reading getCode must handle null.
         */
        private String code;
        private boolean appearPopup = true;

        public String getCode() {
            return code;
        }

        public boolean isAppearPopup() {
            return appearPopup;
        }

        public void setAppearPopup(boolean appearPopup) {
            this.appearPopup = appearPopup;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * Both flags default to true. They are separate from the top-level isTranslation, so switching
     * one off leaves the other unchanged.
     */
    public static class RecitationSettings {
        private boolean isArabic = true;
        private boolean isTranslation = true;

        public boolean isArabic() {
            return isArabic;
        }

        public boolean isTranslation() {
            return isTranslation;
        }

        public void setArabic(boolean arabic) {
            isArabic = arabic;
        }

        public void setTranslation(boolean translation) {
            isTranslation = translation;
        }
    }
}
