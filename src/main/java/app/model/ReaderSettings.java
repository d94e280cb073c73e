/*
 * Keeps reader display settings: whether Arabic and translation text show, three font sizes, a
 * translation language and a separate pair of show flags for recitation. Defaults are set at field
 * creation, so a fresh instance shows both texts at sizes 24, 15 and 13 and owns its own nested
 * objects.
 */
package app.model;

public class ReaderSettings {
    private boolean isArabic = true;
    private boolean isTranslation = true;
    private float arabicFontSize = 24;
    private float transFontSize = 15;
    private float narratedFontSize = 13;
    /**
     * Created eagerly so getTranslationLanguage does not return null unless a caller passes null
     * to the setter; its code starts null.
     */
    private TranslationLanguage translationLanguage = new TranslationLanguage();
    /**
     * Has its own Arabic and translation flags, independent of the outer ones, so turning off
     * Arabic here leaves isArabic unchanged.
     */
    private DisplaySettings recitation = new DisplaySettings();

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

    public static class DisplaySettings {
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

    public float getArabicFontSize() {
        return arabicFontSize;
    }

    public float getNarratedFontSize() {
        return narratedFontSize;
    }

    public DisplaySettings getRecitation() {
        return recitation;
    }

    public float getTransFontSize() {
        return transFontSize;
    }

    public TranslationLanguage getTranslationLanguage() {
        return translationLanguage;
    }

    public boolean isArabic() {
        return isArabic;
    }

    public boolean isTranslation() {
        return isTranslation;
    }

    public void setArabic(boolean arabic) {
        isArabic = arabic;
    }

    public void setArabicFontSize(float arabicFontSize) {
        this.arabicFontSize = arabicFontSize;
    }

    public void setNarratedFontSize(float narratedFontSize) {
        this.narratedFontSize = narratedFontSize;
    }

    /**
     * Stores the given object itself, so later changes made through the caller's reference show up
     * in these settings.
     */
    public void setRecitation(DisplaySettings recitation) {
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
}
