/*
 * Mutable reader settings holding flags for showing Arabic, translation and transliteration text,
 * plus their font sizes, the chosen translation language and the recitation options. The nested
 * settings objects are created with the instance, so their getters return non-null values unless a
 * setter stores null. Setters keep the given reference as is.
 */
package app.settings;

public class ReaderSettings {

    /**
     * All three text kinds start enabled.
     */
    private boolean isArabic = true;

    private boolean isTranslation = true;

    private boolean isTransli = true;

    /**
     * Defaults are 24 for Arabic and 15 for translation and transliteration; the setters accept
     * any float without range checks.
     */
    private float arabicFontSize = 24;

    private float transFontSize = 15;

    private float transliFontSize = 15;

    /**
     * Created eagerly so a fresh instance can be changed through getTranslationLanguage() and
     * getRecitation() without a setter call first.
     */
    private TranslationLanguage translationLanguage = new TranslationLanguage();

    private RecitationSettings recitation = new RecitationSettings();

    public boolean isArabic() {
        return isArabic;
    }

    public void setArabic(boolean arabic) {
        this.isArabic = arabic;
    }

    public boolean isTranslation() {
        return isTranslation;
    }

    public void setTranslation(boolean translation) {
        isTranslation = translation;
    }

    public boolean isTransli() {
        return isTransli;
    }

    public void setTransli(boolean transli) {
        isTransli = transli;
    }

    public float getArabicFontSize() {
        return arabicFontSize;
    }

    public void setArabicFontSize(float arabicFontSize) {
        this.arabicFontSize = arabicFontSize;
    }

    public float getTransFontSize() {
        return transFontSize;
    }

    public void setTransFontSize(float transFontSize) {
        this.transFontSize = transFontSize;
    }

    public float getTransliFontSize() {
        return transliFontSize;
    }

    public void setTransliFontSize(float transliFontSize) {
        this.transliFontSize = transliFontSize;
    }

    public TranslationLanguage getTranslationLanguage() {
        return translationLanguage;
    }

    public void setTranslationLanguage(TranslationLanguage translationLanguage) {
        this.translationLanguage = translationLanguage;
    }

    public RecitationSettings getRecitation() {
        return recitation;
    }

    public void setRecitation(RecitationSettings recitation) {
        this.recitation = recitation;
    }

    /**
     * Recitation options, with Arabic and translation both enabled by default.
     */
    public static class RecitationSettings {

        private boolean isArabic = true;

        private boolean isTranslation = true;

        public boolean isArabic() {
            return isArabic;
        }

        public void setArabic(boolean arabic) {
            isArabic = arabic;
        }

        public boolean isTranslation() {
            return isTranslation;
        }

        public void setTranslation(boolean translation) {
            isTranslation = translation;
        }
    }

    public static class TranslationLanguage {

        /**
         * code stays null until set, so a fresh instance has no language chosen, and the popup
         * flag starts true.
         */
        private String code;
        private boolean appearPopup = true;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isAppearPopup() {
            return appearPopup;
        }

        public void setAppearPopup(boolean appearPopup) {
            this.appearPopup = appearPopup;
        }
    }
}
