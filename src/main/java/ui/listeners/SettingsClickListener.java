/*
 * Serves several buttons of the settings fragment, chosen by the action code fixed at
 * construction. Code 0 sets the font-size bar to 0 and saves the settings, code 1 opens a new list
 * fragment through the host with argument 1, code 2 calls goBack(1) on the host, and any other
 * code closes the host.
 */
package ui.listeners;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.qurantransliterationsetting.QuranTransliterationListFragment;
import com.selsavel.android.muslimandquranpro.ui.qurantransliterationsetting.QuranTransliterationSettingFragment;

public final class SettingsClickListener implements View.OnClickListener
{
    public final int action;
    public final QuranTransliterationSettingFragment fragment;

    public SettingsClickListener(QuranTransliterationSettingFragment quranTransliterationSettingFragment, int i) {
        this.action = i;
        this.fragment = quranTransliterationSettingFragment;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Reset the font size and store the settings
                QuranTransliterationSettingFragment quranTransliterationSettingFragment = this.fragment;
                quranTransliterationSettingFragment.binding.fontSizeSeekBar.setProgress(0);
                quranTransliterationSettingFragment.preferences.saveSettings(quranTransliterationSettingFragment.settings);
                break;
            case 1:
                // A new list fragment is created on every click.
                this.fragment.host.open(new QuranTransliterationListFragment() , 1);
                break;
            case 2:
                this.fragment.host.goBack(1);
                break;
            default:
                this.fragment.host.close();
                break;
        }

    }
}
