/*
 * Reacts to a recitation switch in the web view activity. Action 0 drives the Arabic flag and any
 * other action drives the translation flag of activity.settings.getRecitation(). Turning the
 * switch on, or off while primarySwitch is still on, writes the flag and saves the settings
 * through activity.settingsManager. Turning it off while primarySwitch is off shows an alert
 * anchored at anchorView, sets secondarySwitch back on and returns without saving.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.selsavel.android.muslimandquranpro.R;

import core.HomeUtils;

public final class RecitationCheckedListener implements CompoundButton.OnCheckedChangeListener
{

    public final int action;
    public final HajjAndUmrahWebViewActivity activity;
    public final androidx.appcompat.widget.SwitchCompat primarySwitch;
    public final SwitchCompat secondarySwitch;
    public final View anchorView;

    public RecitationCheckedListener(HajjAndUmrahWebViewActivity activity, androidx.appcompat.widget.SwitchCompat primarySwitch, View anchorView, SwitchCompat secondarySwitch, int action){
        this.action = action;
        this.activity = activity;
        this.primarySwitch = primarySwitch;
        this.anchorView = anchorView;
        this.secondarySwitch = secondarySwitch;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        switch (action) {
            case 0:
                // Switching on is always accepted, and the flag is written as true.
                if (isChecked)
                    activity.settings.getRecitation().setArabic(isChecked);
                else if (primarySwitch.isChecked()){
                    activity.settings.getRecitation().setArabic(isChecked);
                }
                else {
                    // Example: primarySwitch off and the user switches this off. The flag is left
                    // untouched, the alert appears, and setChecked(true) fires whatever change
                    // listener secondarySwitch carries.
                    HomeUtils.showDialogAlert(activity,activity.getString(R.string.dua_recitation_setting_alert), anchorView);
                    secondarySwitch.setChecked(true);
                    // Returning here skips saveSettings, so nothing is persisted on the refused
                    // path.
                    return;
                }
                // Reached only after the flag was written.
                activity.settingsManager.saveSettings(activity.settings);
                break;
            // Every action other than 0 takes this branch, which mirrors case 0 for the
            // translation flag.
            default:
                if (isChecked)
                    activity.settings.getRecitation().setTranslation(isChecked);
                else if (primarySwitch.isChecked()){
                    activity.settings.getRecitation().setTranslation(isChecked);
                }
                else {
                    HomeUtils.showDialogAlert(activity,activity.getString(R.string.dua_recitation_setting_alert), anchorView);
                    secondarySwitch.setChecked(true);
                    return;
                }
                activity.settingsManager.saveSettings(activity.settings);
        }
    }
}
