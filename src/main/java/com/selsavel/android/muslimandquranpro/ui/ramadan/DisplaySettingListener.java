/*
 * Reacts to the three display switches of the duas screen (translation, Arabic, transliteration)
 * by updating the shared settings object, saving it through settingsStore and pushing it to the
 * list adapter. Turning a switch off is refused when both of the other switches passed in are
 * already off. In that case an alert anchored on anchorView is shown and revertSwitch is checked
 * again.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import core.HomeUtils;

import com.selsavel.android.muslimandquranpro.R;

public final class DisplaySettingListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 writes the translation flag, 1 the Arabic flag, and any other value the transliteration
     * flag.
     */
    public final int action;
    public final RamadanDuasActivity activity;
    public final SwitchCompat firstSwitch;
    public final SwitchCompat secondSwitch;
    public final View anchorView;
    /**
     * Checked again when a switch-off is refused.
     */
    public final SwitchCompat revertSwitch;

    public DisplaySettingListener(RamadanDuasActivity activity, SwitchCompat firstSwitch, SwitchCompat secondSwitch, View anchorView, SwitchCompat revertSwitch, int action) {
        this.action = action;
        this.activity = activity;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.anchorView = anchorView;
        this.revertSwitch = revertSwitch;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.action;
        RamadanDuasActivity ramadanDuasActivity = this.activity;
        SwitchCompat switchCompat = this.revertSwitch;
        View view = this.anchorView;
        CompoundButton second = this.secondSwitch;
        CompoundButton first = this.firstSwitch;
        // At least one of the display options must stay enabled.
        switch (i) {
            case 0:
                if (!z) {
                    int defaultIndex = RamadanDuasActivity.DEFAULT_INDEX;
                    // Only the two other switches are tested, since the one being toggled is
                    // already off here. Example: Arabic and transliteration are off and
                    // translation is unchecked, so the alert shows and the saved setting stays as
                    // it was.
                    if (!first.isChecked() && !second.isChecked()) {
                        HomeUtils.showDialogAlert(ramadanDuasActivity, ramadanDuasActivity.getString(R.string.display_setting_alert1), view);
                        // The return skips the save, so the stored flag does not change. Checking
                        // the switch again fires any change listener attached to revertSwitch,
                        // this time with z true.
                        switchCompat.setChecked(true);
                        return;
                    }
                }
                // The settings are saved before the adapter receives them, so the stored and
                // displayed states match after each accepted change.
                ramadanDuasActivity.settings.setTranslation(z);
                ramadanDuasActivity.settingsStore.saveSettings(ramadanDuasActivity.settings);
                ramadanDuasActivity.duaAdapter.setDisplaySettings(ramadanDuasActivity.settings);
                return;
            case 1:
                if (!z) {
                    int defaultIndex = RamadanDuasActivity.DEFAULT_INDEX;
                    if (!first.isChecked() && !second.isChecked()) {
                        HomeUtils.showDialogAlert(ramadanDuasActivity, ramadanDuasActivity.getString(R.string.display_setting_alert1), view);
                        switchCompat.setChecked(true);
                        return;
                    }
                }
                ramadanDuasActivity.settings.setArabic(z);
                ramadanDuasActivity.settingsStore.saveSettings(ramadanDuasActivity.settings);
                ramadanDuasActivity.duaAdapter.setDisplaySettings(ramadanDuasActivity.settings);
                return;
            default:
                if (!z) {
                    int defaultIndex = RamadanDuasActivity.DEFAULT_INDEX;
                    if (!first.isChecked() && !second.isChecked()) {
                        HomeUtils.showDialogAlert(ramadanDuasActivity, ramadanDuasActivity.getString(R.string.display_setting_alert1), view);
                        switchCompat.setChecked(true);
                        return;
                    }
                }
                ramadanDuasActivity.settings.setTransli(z);
                ramadanDuasActivity.settingsStore.saveSettings(ramadanDuasActivity.settings);
                ramadanDuasActivity.duaAdapter.setDisplaySettings(ramadanDuasActivity.settings);
                return;
        }
    }
}
