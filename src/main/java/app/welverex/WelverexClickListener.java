/*
 * Click listener whose index picks an action on a settings fragment. It can reset the seek bar to
 * 16 and save, show page 0, dismiss the fragment, or replace it with a new
 * TranslationSettingFragment, passing 0.
 */
package app.welverex;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.hinsulsetting.WelverexSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.hinsulsetting.TranslationSettingFragment;

public final class WelverexClickListener implements View.OnClickListener {
    public final int index;
    public final WelverexSettingFragment fragment;

    public WelverexClickListener(WelverexSettingFragment welverexSettingFragment, int i) {
        this.index = i;
        this.fragment = welverexSettingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        WelverexSettingFragment welverexSettingFragment = this.fragment;
        switch (i) {
            case 0:
                // The progress is set first and the settings model is then saved as it stands.
                welverexSettingFragment.binding.seekBar.setProgress(16);
                welverexSettingFragment.settingsStore.saveSettings(welverexSettingFragment.settingsModel);
                return;
            case 1:
                welverexSettingFragment.callback.showPage(0);
                // Case 1 ends with break instead of return; both leave the method, since nothing
                // follows the switch.
                break;
            case 2:
                welverexSettingFragment.callback.onDismissed();
                return;
            // Any index other than 0, 1 or 2, including negatives, opens the translation settings
            // page.
            default:
                welverexSettingFragment.callback.replaceFragment(new TranslationSettingFragment(), 0);
                return;
        }
    }
}
