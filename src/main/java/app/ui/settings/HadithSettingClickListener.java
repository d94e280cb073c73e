/*
 * Dispatches clicks on the hadith settings screen by index: 0 moves the seek bar to 12 and saves
 * the settings, 1 shows page 0 of the host, 2 dismisses the host and any other index opens a new
 * TranslationSettingFragment through the host.
 */
package app.ui.settings;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.hadithsetting.HadithSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.hadithsetting.TranslationSettingFragment;

public final class HadithSettingClickListener implements View.OnClickListener {

    public final HadithSettingFragment fragment;
    public final int index;

    public HadithSettingClickListener(HadithSettingFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0: {
                HadithSettingFragment f = this.fragment;
                // The save that follows writes f.settings as it stands; nothing in this method
                // writes the value 12 into the settings.
                f.binding.seekBar.setProgress(12);
                f.preferences.saveHadithSettings(f.settings);
                break;
            }
            case 1: {
                this.fragment.host.showPage(0);
                break;
            }
            case 2: {
                this.fragment.host.onDismissed();
                break;
            }
            default: {
                this.fragment.host.replaceFragment(new TranslationSettingFragment(), 0);
                break;
            }
        }
    }
}
