/*
 * Mirrors two switches into the fragment's settings, translation for type 0 and transliteration
 * otherwise, and saves after every change.
 */
package app.pelverel;

import android.widget.CompoundButton;

import com.selsavel.android.muslimandquranpro.ui.pelverel.pelveRelFragment;

final public class PelveRelCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // 0 = translation switch, otherwise transliteration switch
    public final int type;
    public final pelveRelFragment fragment;

    public PelveRelCheckedChangeListener(pelveRelFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.type) {
            case 0:
                pelveRelFragment fragment2 = fragment;

                // Sets one flag and then saves the whole settings object, so the other flag is
                // written again with its current value.
                fragment2.settings.setTranslation(checked);
                fragment2.prefs.saveSettings(fragment2.settings);
                return;
            default:
                pelveRelFragment fragment3 = fragment;

                fragment3.settings.setTransliteration(checked);
                fragment3.prefs.saveSettings(fragment3.settings);
                return;
        }
    }
}
