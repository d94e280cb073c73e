package reader;

import app.ui.surah.SurahSelectListener;

/**
 * The Quran reader's answer to its theme list: a picked row sets the theme, a locked row asks for
 * the subscription.
 */
public interface QuranCallback extends SurahSelectListener {
    void onThemeSelected(int themeIndex);

    void onSensorTypeChanged();

    @Override
    default void onSurahSelected(int id) {
        onThemeSelected(id);
    }

    @Override
    default void onLocked() {
        onSensorTypeChanged();
    }
}
