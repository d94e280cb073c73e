/*
 * Holds the reader's display and recitation preferences as a mutable bean. It records which of the
 * Arabic, translation and transliteration texts show, their font sizes, a translation language,
 * recitation flags, keep-screen-on and an at-end id. Every field starts with a default, so a new
 * instance is usable before any setter runs. The setters store values without checks, and
 * setRecitation and setTranslationLanguage replace the nested holders by reference, so a later
 * getter returns exactly what was passed, null included.
 */
package settings;

public class ReadingSettings {
    private boolean isArabic = true;
    private boolean isTranslation = true;
    private boolean isTransli = true;
    /**
     * The Arabic text defaults to 24, and the translation and transliteration texts default to 15.
     * The class applies no unit or range.
     */
    private float arabicFontSize = 24f;
    private float transFontSize = 15f;
    private float transliFontSize = 15f;
    /**
     * Created eagerly, so the getter returns a holder until a setter stores something else.
     */
    private TranslationLanguage translationLanguage = new TranslationLanguage();
    private RecitationSettings recitation = new RecitationSettings();
    private boolean keepScreenOn = false;
    /**
     * Defaults to 0. Nothing in this class interprets the value.
     */
    private int atEndId = 0;

    public float getArabicFontSize() {
        return arabicFontSize;
    }

    public int getAtEndId() {
        return atEndId;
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

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public boolean isTranslation() {
        return isTranslation;
    }

    public boolean isTransli() {
        return isTransli;
    }

    public void setArabic(boolean arabic) {
        isArabic = arabic;
    }

    public void setArabicFontSize(float arabicFontSize) {
        this.arabicFontSize = arabicFontSize;
    }

    public void setAtEndId(int atEndId) {
        this.atEndId = atEndId;
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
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

    public static class TranslationLanguage {
        /**
         * Has no default, so it stays null until setCode is called.
         */
        private String code;
        /**
         * Defaults to true.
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

    /**
     * Recitation flags, separate from the outer display flags of the same names. Both default to
     * true.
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
