package mellalor.listeners;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.mellalor.MellaLorFragment;
import com.selsavel.android.muslimandquranpro.ui.mellalor.QuranScriptSettingFragment;

/**
 * Click listener for the Quran Arabic text settings.
 * <p>
 * action = 0 - reset the font size seek bar and save the settings
 * action = 1 - open the script settings page
 * action = 2 - go back to the previous page
 * default - close
 */
public final class QuranArabicClickListener implements View.OnClickListener {

    public final int action;

    public final MellaLorFragment fragment;

    public QuranArabicClickListener(MellaLorFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Progress 15 gives a text size of 30 (15 + 15) through ArabicSeekBarListener. The
                // save is done here because setProgress never triggers onStopTrackingTouch.
                fragment.binding.fontSizeSeekBar.setProgress(15);
                fragment.settingsStore.saveSettings(fragment.settings);
                break;
            case 1:
                fragment.homeNavigator.openFragment(new QuranScriptSettingFragment(), 1);
                break;
            case 2:
                fragment.homeNavigator.goBack(1);
                break;
            default:
                fragment.homeNavigator.close();
                break;
        }
    }
}
