/*
 * Reacts to the three display switches (translation for action 0, Arabic for 1, transliteration
 * for any other action) by storing the flag, saving settings and redrawing the activity's titles
 * and content. Before a turn-off is accepted, firstSwitch and secondSwitch are checked; if both
 * are off, an alert is shown at anchorView, thirdSwitch is checked again and nothing is saved, so
 * at least one section stays visible.
 */
package ui.kalima.listeners;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import core.HomeUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final KalimaContentActivity activity;
    /**
     * firstSwitch and secondSwitch are the two inspected on a turn-off; thirdSwitch is the one
     * restored when it is refused.
     */
    public final SwitchCompat firstSwitch;
    public final SwitchCompat secondSwitch;
    public final View anchorView;
    public final SwitchCompat thirdSwitch;

    public SettingSwitchListener(KalimaContentActivity kalimaContentActivity,
                                 SwitchCompat switchCompat, SwitchCompat switchCompat2,
                                 View anchorView, SwitchCompat switchCompat4, int action) {
        this.action = action;
        this.activity = kalimaContentActivity;
        this.firstSwitch = switchCompat;
        this.secondSwitch = switchCompat2;
        this.anchorView = anchorView;
        this.thirdSwitch = switchCompat4;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                if (!z) {
                    int indexOf = KalimaContentActivity.defaultIndex;
                    // A refused turn-off returns before saving; the setChecked(true) inside the
                    // filter fires the checked-change listener again with z true.
                    if (filterTranslationSwitches(this.activity, this.firstSwitch, this.secondSwitch, this.anchorView, this.thirdSwitch)) {
                        return;
                    }
                }
                updateTranslationSetting(z);
                return;
            case 1:
                if (!z) {
                    int indexOf2 = KalimaContentActivity.defaultIndex;
                    if (filterTranslationSwitches(this.activity, this.firstSwitch, this.secondSwitch, this.anchorView, this.thirdSwitch)) {
                        return;
                    }
                }
                updateArabicSetting(z);
                return;
            default:
                if (!z) {
                    int indexOf3 = KalimaContentActivity.defaultIndex;
                    if (filterTranslationSwitches(this.activity, this.firstSwitch, this.secondSwitch, this.anchorView, this.thirdSwitch)) {
                        return;
                    }
                }
                updateTransliSetting(z);
                return;
        }
    }

    private boolean filterTranslationSwitches(KalimaContentActivity kalimaContentActivity, SwitchCompat compoundButton,
                                              SwitchCompat compoundButton2, View view, SwitchCompat compoundButton3) {
        // Prevent turning off the last remaining display option
        if (!compoundButton.isChecked() && !compoundButton2.isChecked()) {
            HomeUtils.showDialogAlert(kalimaContentActivity, kalimaContentActivity.getString(R.string.display_setting_alert1),view);
            compoundButton3.setChecked(true);
            return true;
        }
        return false;
    }

    /**
     * The settings object is changed before updateTitles and updateContentViews so the redraw sees
     * the new flag; the save persists it across launches.
     */
    private void updateTranslationSetting(boolean z) {
        activity.settings.setTranslation(z);
        activity.preferences.saveSettings(activity.settings);
        activity.updateTitles();
        activity.updateContentViews();
    }

    private void updateArabicSetting(boolean z) {
        activity.settings.setArabic(z);
        activity.preferences.saveSettings(activity.settings);
        activity.updateTitles();
        activity.updateContentViews();
    }

    private void updateTransliSetting(boolean z) {
        activity.settings.setTransli(z);
        activity.preferences.saveSettings(activity.settings);
        activity.updateTitles();
        activity.updateContentViews();
    }
}
