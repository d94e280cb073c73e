/*
 * Reacts to the two recitation switches of the duas screen. Action 0 updates the Arabic recitation
 * flag and any other value the translation recitation flag inside settings.getRecitation(), and
 * the settings are then saved through settingsStore. Turning a switch off is refused while
 * otherSwitch is also off, with an alert on anchorView and revertSwitch checked again. Unlike the
 * display switches, only the save follows and no adapter refresh is made.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import core.HomeUtils;

import com.selsavel.android.muslimandquranpro.R;

public final class RecitationSettingListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final RamadanDuasActivity activity;
    public final SwitchCompat otherSwitch;
    public final View anchorView;
    public final SwitchCompat revertSwitch;

    public RecitationSettingListener(RamadanDuasActivity ramadanDuasActivity, SwitchCompat switchCompat, View view, SwitchCompat revert, int i) {
        this.action = i;
        this.activity = ramadanDuasActivity;
        this.otherSwitch = switchCompat;
        this.anchorView = view;
        this.revertSwitch = revert;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.action;
        RamadanDuasActivity ramadanDuasActivity = this.activity;
        SwitchCompat switchCompat = this.revertSwitch;
        View view = this.anchorView;
        CompoundButton other = this.otherSwitch;
        // At least one recitation option must stay enabled.
        switch (i) {
            case 0:
                if (!z) {
                    int defaultIndex = RamadanDuasActivity.DEFAULT_INDEX;
                    ramadanDuasActivity.getClass();
                    // Only one other switch is tested, since there are two recitation options.
                    // Example: translation is off and Arabic was just switched off, so the alert
                    // shows and the stored Arabic flag is left unchanged.
                    if (!other.isChecked()) {
                        HomeUtils.showDialogAlert(ramadanDuasActivity, ramadanDuasActivity.getString(R.string.dua_recitation_setting_alert), view);
                        // The early return skips the save; checking the switch again fires any
                        // change listener on revertSwitch, this time with z true.
                        switchCompat.setChecked(true);
                        return;
                    }
                }
                ramadanDuasActivity.settings.getRecitation().setArabic(z);
                ramadanDuasActivity.settingsStore.saveSettings(ramadanDuasActivity.settings);
                return;
            default:
                if (!z) {
                    int defaultIndex = RamadanDuasActivity.DEFAULT_INDEX;
                    ramadanDuasActivity.getClass();
                    if (!other.isChecked()) {
                        HomeUtils.showDialogAlert(ramadanDuasActivity, ramadanDuasActivity.getString(R.string.dua_recitation_setting_alert), view);
                        switchCompat.setChecked(true);
                        return;
                    }
                }
                ramadanDuasActivity.settings.getRecitation().setTranslation(z);
                ramadanDuasActivity.settingsStore.saveSettings(ramadanDuasActivity.settings);
                return;
        }
    }
}
