package languagesetting;

import app.ui.settings.LanguageSelectListener;

/**
 * Owner of a searchable language list that also shows its own empty state when a search finds no
 * language.
 */
public interface LanguageSetting extends LanguageSelectListener {
    void showNoData();
}
