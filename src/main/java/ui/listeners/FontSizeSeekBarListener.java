/*
 * The font size is the seek bar progress plus 15, so progress 0 gives 15 and progress 10 gives 25.
 * Each step changes only the preview and the in-memory settings object. Preferences are written
 * once per drag, when the finger lifts.
 */
package ui.listeners;

import android.widget.SeekBar;

import com.selsavel.android.muslimandquranpro.ui.qurantransliterationsetting.QuranTransliterationSettingFragment;

/**
 * Updates the transliteration preview and font size while the seek bar moves and stores the settings when tracking stops.
 */
public final class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final QuranTransliterationSettingFragment fragment;

    public FontSizeSeekBarListener(QuranTransliterationSettingFragment fragment) {
        this.fragment = fragment;
    }

    public final void onProgressChanged(SeekBar seekBar, int i, boolean flag) {
        QuranTransliterationSettingFragment quranTransliterationSettingFragment = this.fragment;
        quranTransliterationSettingFragment.binding.previewText.setTextSize(seekBar.getProgress() + 15.0F);
        quranTransliterationSettingFragment.settings.getTransliterationText().setFont(seekBar.getProgress() + 15.0F);
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        QuranTransliterationSettingFragment quranTransliterationSettingFragment = this.fragment;
        // Saves the same settings object that onProgressChanged has already updated, so the last
        // size shown is the one stored.
        quranTransliterationSettingFragment.preferences.saveSettings(quranTransliterationSettingFragment.settings);
    }
}
