package settings;

/**
 * The salah guide's settings, kept as JSON in the preferences. Gender and school of thought are 0
 * until the user picks one (1 or 2), and the guide asks for them while either is 0. The font sizes
 * start at the values that the settings screen's reset restores.
 */
public class UserSettings {
    private int gender;
    private int schoolOfThought;
    private boolean isTranslation = true, isTransliteration = true;
    private float arabicFontSize = 28, transFontSize = 14, transliFontSize = 14;
    private float cardTitleFontSize = 15, cardSubTitleFontSize = 10, contentFontSize = 14;
    private TranslationLanguage translationLanguage = new TranslationLanguage();

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getSchoolOfThought() {
        return schoolOfThought;
    }

    public void setSchoolOfThought(int schoolOfThought) {
        this.schoolOfThought = schoolOfThought;
    }

    public boolean isTranslation() {
        return isTranslation;
    }

    public void setTranslation(boolean translation) {
        isTranslation = translation;
    }

    public boolean isTransliteration() {
        return isTransliteration;
    }

    public void setTransliteration(boolean transliteration) {
        isTransliteration = transliteration;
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

    public float getCardTitleFontSize() {
        return cardTitleFontSize;
    }

    public void setCardTitleFontSize(float cardTitleFontSize) {
        this.cardTitleFontSize = cardTitleFontSize;
    }

    public float getCardSubTitleFontSize() {
        return cardSubTitleFontSize;
    }

    public void setCardSubTitleFontSize(float cardSubTitleFontSize) {
        this.cardSubTitleFontSize = cardSubTitleFontSize;
    }

    public float getContentFontSize() {
        return contentFontSize;
    }

    public void setContentFontSize(float contentFontSize) {
        this.contentFontSize = contentFontSize;
    }

    public TranslationLanguage getTranslationLanguage() {
        return translationLanguage;
    }

    /**
     * The language of the guide's translation: no code until one is chosen, and the chooser pops
     * up until it is told not to.
     */
    public static class TranslationLanguage {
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
