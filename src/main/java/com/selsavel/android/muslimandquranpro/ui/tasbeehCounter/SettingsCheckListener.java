package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

/**
 * A class to handle switch changes
 *
 */

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final CountingSettingsFragment fragment;
    public final int action;

    /**
     * The constructor method
     *
     * @param fragment the CountingSettingsFragment
     */
    public SettingsCheckListener(@NonNull CountingSettingsFragment fragment, int action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * A method invoked when the checked state changes
     *
     * @param buttonView the changed view
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Action 0 sets sound and any other value sets haptics. The settings are saved on every
        // change, so the stored copy follows the switch immediately.
        switch (action){
            case 0:
                fragment.settings.setSoundOn(isChecked);
                fragment.preferences.setTasbihCounterSettings(fragment.settings);
                break;
            default:
                fragment.settings.setHapticOn(isChecked);
                fragment.preferences.setTasbihCounterSettings(fragment.settings);
                break;
        }
    }
}
