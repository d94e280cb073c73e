/*
 * Reacts to a recitation switch (Arabic for action 0, translation otherwise) and stores the new
 * state in the activity's settings, saving them at once. A turn-off is checked first: if
 * checkSwitch is also off, an alert anchored at anchorView is shown, recitationSwitch is checked
 * again and nothing is saved, keeping at least one recitation enabled.
 */
package ui.kalima.listeners;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import core.HomeUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;

public final class RecitationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final KalimaContentActivity activity;
    /**
     * Examined only when turning off; if it is off too, the change is refused.
     */
    public final SwitchCompat checkSwitch;
    public final View anchorView;
    /**
     * Checked again by setChecked(true) when a turn-off is refused.
     */
    public final SwitchCompat recitationSwitch;

    public RecitationSwitchListener(KalimaContentActivity activity, SwitchCompat checkSwitch,
                                    View anchorView, SwitchCompat recitationSwitch, int action) {
        this.action = action;
        this.activity = activity;
        this.checkSwitch = checkSwitch;
        this.anchorView = anchorView;
        this.recitationSwitch = recitationSwitch;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                if (!z) {
                    int indexOf = KalimaContentActivity.defaultIndex;
                    // On refusal nothing is saved here; setChecked(true) changes the switch state,
                    // which fires its checked-change listener again with z true, so the enabled
                    // state is what ends up saved if this listener is attached to that switch.
                    if (filterRecitationSwitches(this.activity, this.checkSwitch, this.anchorView, this.recitationSwitch)) {
                        return;
                    }
                }
                updateRecitationSettingSet(this.activity, z, false);
                return;
            default:
                if (!z) {
                    int indexOf2 = KalimaContentActivity.defaultIndex;
                    if (filterRecitationSwitches(this.activity, this.checkSwitch, this.anchorView, this.recitationSwitch)) {
                        return;
                    }
                }
                updateRecitationSettingSet(this.activity, z, true);
                return;
        }
    }

    private boolean filterRecitationSwitches(KalimaContentActivity kalimaContentActivity, SwitchCompat compoundButton,
                                             View view,SwitchCompat compoundButton2) {
        // Prevent turning off both recitations
        if (!compoundButton.isChecked()) {
            HomeUtils.showDialogAlert(kalimaContentActivity,kalimaContentActivity.getString(R.string.dua_recitation_setting_alert),view);
            compoundButton2.setChecked(true);
            return true;
        }
        return false;
    }

    /**
     * z2 selects the field: false writes the Arabic recitation flag, true the translation one; the
     * whole settings object is saved each time.
     */
    private void updateRecitationSettingSet(KalimaContentActivity activity, boolean z, boolean z2) {
        if (!z2) {
            activity.settings.getRecitation().setArabic(z);
            activity.preferences.saveSettings(activity.settings);
        } else {
            activity.settings.getRecitation().setTranslation(z);
            activity.preferences.saveSettings(activity.settings);
        }
    }
}
