/*
 * Keeps the translation font size in step with a seek bar, updating the preview and the settings
 * object on each change and saving the settings when the drag ends.
 */
package app.translation;

import android.widget.SeekBar;

import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationSettingFragment;

public final class FontSizeListener implements SeekBar.OnSeekBarChangeListener {

        public final QuranTranslationSettingFragment fragment;

        public FontSizeListener(QuranTranslationSettingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Size is progress plus 15: progress 0 gives 15, progress 10 gives 25.
            fragment.getBinding().tvFasting.setTextSize(seekBar.getProgress() + 15.0F);
            fragment.settings.getTranslationText().setFont(seekBar.getProgress() + 15.0F);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

           fragment.settingsPref.saveSettings(fragment.settings);
        }
    }
