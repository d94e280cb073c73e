/*
 * Receives the code of a chosen language, or a request to reset the choice.
 */
package app.ui.settings;

public interface LanguageSelectListener {

    void onLanguageSelected(String languageCode);

    void onReset();
}
