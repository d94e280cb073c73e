/*
 * Checked-change listener whose index picks which setting a switch controls on a settings
 * fragment: the translation flag, the transliteration flag, or one of two recitation flags. Each
 * accepted change is written into the fragment's settings model and saved at once. The two
 * recitation switches guard each other, so unchecking one while the other is off shows an alert
 * and turns it back on instead of saving.
 */
package app.welverex;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import core.HomeUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hinsulsetting.WelverexSettingFragment;

public final class WelverexSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final WelverexSettingFragment fragment;

    public WelverexSwitchListener(WelverexSettingFragment welverexSettingFragment, int i) {
        this.index = i;
        this.fragment = welverexSettingFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Index 0 sets translation, 1 transliteration, 2 recitation Arabic tied to switchOne, and
        // any other index recitation translation tied to switchThree.
        switch (this.index) {
            case 0:
                WelverexSettingFragment welverexSettingFragment = this.fragment;
                welverexSettingFragment.settingsModel.setTranslation(z);
                welverexSettingFragment.settingsStore.saveSettings(welverexSettingFragment.settingsModel);
                return;
            case 1:
                WelverexSettingFragment welverexSettingFragment2 = this.fragment;
                welverexSettingFragment2.settingsModel.setTransliteration(z);
                welverexSettingFragment2.settingsStore.saveSettings(welverexSettingFragment2.settingsModel);
                return;
            case 2:
                WelverexSettingFragment welverexSettingFragment3 = this.fragment;
                // At least one recitation option must stay enabled.
                if (!z && !welverexSettingFragment3.binding.switchThree.isChecked()) {
                    FragmentActivity activity = welverexSettingFragment3.activity;
                    // getParentFragment() must be non-null with a view, because the alert is given
                    // that view.
                    HomeUtils.showDialogAlert(activity, welverexSettingFragment3.getString(R.string.recitation_setting_alert), welverexSettingFragment3.getParentFragment().getView());
                    // Turning switchOne back on leaves the stored Arabic recitation flag
                    // unchanged. If this listener is attached to switchOne, the call re-enters it
                    // with z true and saves Arabic as true.
                    welverexSettingFragment3.binding.switchOne.setChecked(true);
                    return;
                } else {
                    welverexSettingFragment3.settingsModel.getRecitation().setArabic(z);
                    welverexSettingFragment3.settingsStore.saveSettings(welverexSettingFragment3.settingsModel);
                    return;
                }
            default:
                WelverexSettingFragment welverexSettingFragment4 = this.fragment;
                // Mirror of the case above: with switchOne off, unchecking this switch is refused
                // and switchThree is turned back on.
                if (!z && !welverexSettingFragment4.binding.switchOne.isChecked()) {
                    FragmentActivity activity2 = welverexSettingFragment4.activity;
                    HomeUtils.showDialogAlert(activity2, welverexSettingFragment4.getString(R.string.recitation_setting_alert), welverexSettingFragment4.getParentFragment().getView());
                    welverexSettingFragment4.binding.switchThree.setChecked(true);
                    return;
                } else {
                    // Reached when the switch is turned on, or when it is turned off while
                    // switchOne is still checked.
                    welverexSettingFragment4.settingsModel.getRecitation().setTranslation(z);
                    welverexSettingFragment4.settingsStore.saveSettings(welverexSettingFragment4.settingsModel);
                    return;
                }
        }
    }
}
