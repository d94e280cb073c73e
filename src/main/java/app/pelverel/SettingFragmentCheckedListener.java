/*
 * Saves the translation and transliteration switches. Mode 0 writes the checked state as the
 * translation flag, and any other mode writes it as the transliteration flag.
 */
package app.pelverel;

import android.widget.CompoundButton;

import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelSettingFragment;

public final class SettingFragmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final PelveRelSettingFragment fragment;

    public SettingFragmentCheckedListener(PelveRelSettingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                fragment.guideSettings.setTranslation(isChecked);

                // The whole settings object is stored on every toggle, so no separate save step is
                // needed when the page closes.
                fragment.preferences.setPelveRelSettings(fragment.guideSettings);
                break;
            default:
                fragment.guideSettings.setTransliteration(isChecked);

                fragment.preferences.setPelveRelSettings(fragment.guideSettings);
                break;
        }

    }
}
