/*
 * Holds display and search preferences, with defaults set in the field initializers: translation
 * and transliteration shown, Arabic text size 32 and the two other text sizes 15. Three nested
 * objects group the recitation, search and translation-language choices. Each nested object is
 * created eagerly, so its getter returns an object unless a setter has replaced it with null.
 */
package com.selsavel.android.muslimandquranpro.data.model.privera;

import java.io.Serializable;

public class SettingsModel {
    private boolean isTranslation = true;
    private boolean isTransliteration = true;
    /**
     * The sizes are plain floats with no range check, so the setters accept any value, including
     * zero or a negative number.
     */
    private float arabicFontSize = 32;
    private float transFontSize = 15;
    /**
     * Separate from transFontSize; both default to 15 and change independently.
     */
    private float translFontSize = 15;
    /**
     * Created here, so getTranslationLanguage returns an object from the start; its code is still
     * null until setCode is called.
     */
    private TranslationLanguage translationLanguage = new TranslationLanguage();
    private Recitation recitation = new Recitation();
    private Search search = new Search();

    public float getArabicFontSize() {
        return arabicFontSize;
    }

    /**
     * Returns the held object itself rather than a copy, so setting a flag on the result changes
     * this model directly.
     */
    public Recitation getRecitation() {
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

    public void setRecitation(Recitation recitation) {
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
     * Two independent flags, Arabic and translation, both true by default; nothing here stops both
     * from being turned off.
     */
    public static class Recitation {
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

    /**
     * Five independent on/off flags, each with its own getter and setter. Category, chapter and
     * Arabic default to true; translation and transliteration default to false. No rule keeps at
     * least one flag on.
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

    /**
     * The code starts null and only setCode fills it, so any caller reading getCode must handle
     * null. appearPopup defaults to true.
     */
    public static class TranslationLanguage {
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
}
