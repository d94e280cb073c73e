/*
 * Mutable holder for reading options: which of the Arabic, translation and transliteration texts
 * show, their font sizes, and whether the zoom gesture message has been shown. It also holds two
 * nested groups, one for recitation and one for translation language. A new instance shows all
 * three texts at sizes 24, 15 and 15, with the message not yet shown.
 */
package app.settings;

public class ReadingSettings {

    private boolean isArabic = true, isTranslation = true, isTransli = true;
    private boolean isZoomGestureMessageDisplayed = false;
    /**
     * Sizes are plain floats; the setters do no range checks.
     */
    private float arabicFontSize = 24, transFontSize = 15, transliFontSize = 15;
    /**
     * The nested objects are created with the settings and returned by reference from the getters,
     * so callers that change them change this instance; the setters replace them and accept null.
     */
    private TranslationLanguage translationLanguage = new TranslationLanguage();
    private RecitationSettings recitation = new RecitationSettings();

    public float getArabicFontSize() {
        return arabicFontSize;
    }

    public RecitationSettings getRecitation() {
        return recitation;
    }

    public float getTransFontSize() {
        return transFontSize;
    }

    public TranslationLanguage getTranslationLanguage() {
        return translationLanguage;
    }

    public float getTransliFontSize() {
        return transliFontSize;
    }

    public boolean isArabic() {
        return isArabic;
    }

    public boolean isTranslation() {
        return isTranslation;
    }

    public boolean isTransli() {
        return isTransli;
    }

    public boolean isZoomGestureMessageDisplayed() {
        return isZoomGestureMessageDisplayed;
    }

    public void setArabic(boolean arabic) {
        isArabic = arabic;
    }

    public void setArabicFontSize(float arabicFontSize) {
        this.arabicFontSize = arabicFontSize;
    }

    public void setRecitation(RecitationSettings recitation) {
        this.recitation = recitation;
    }

    public void setTransFontSize(float transFontSize) {
        this.transFontSize = transFontSize;
    }

    public void setTranslation(boolean translation) {
        isTranslation = translation;
    }

    public void setTranslationLanguage(TranslationLanguage translationLanguage) {
        this.translationLanguage = translationLanguage;
    }

    public void setTransli(boolean transli) {
        isTransli = transli;
    }

    public void setTransliFontSize(float transliFontSize) {
        this.transliFontSize = transliFontSize;
    }

    public void setZoomGestureMessageDisplayed(boolean zoomGestureMessageDisplayed) {
        isZoomGestureMessageDisplayed = zoomGestureMessageDisplayed;
    }

    /**
     * Recitation flags for Arabic and translation, both true by default and independent of the
     * reading flags above.
     */
    public static class RecitationSettings {
        private boolean isArabic = true, isTranslation = true;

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


    public static class TranslationLanguage {
        /**
         * Null until setCode is called; nothing here checks its value.
         */
        private String code;
        /**
         * Defaults to true for a new TranslationLanguage.
         */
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
