/*
 * Reacts to one of four switches on the hadith settings screen, chosen by index: 0 and 1 change
 * the top-level translation and Arabic flags, 2 changes the recitation Arabic flag and any other
 * index changes the recitation translation flag. Turning a switch off while the other switch of
 * its pair is also off is met with an alert dialog and nothing is saved; otherwise the new value
 * goes into the fragment's settings object, which is then saved whole through the fragment's
 * preferences.
 */
package app.ui.settings;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import core.HomeUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hadithsetting.HadithSettingFragment;

public final class HadithSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final HadithSettingFragment fragment;
    /**
     * Chooses the branch in onCheckedChanged; 3 and every larger value take the default branch.
     */
    public final int index;

    public HadithSettingCheckedListener(HadithSettingFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    // Each pair of options must keep at least one of them enabled.
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (index) {
            case 0: {
                HadithSettingFragment f = this.fragment;
                if (!isChecked && !f.binding.switchTwo.isChecked()) {
                    FragmentActivity activity = f.activity;
                    // The dialog is anchored to the parent fragment's root view, so the fragment
                    // must sit inside a parent fragment that has a view when this runs.
                    View root = f.getParentFragment().getView();
                    String text = f.getString(R.string.display_setting_alert);
                    HomeUtils.showDialogAlert(activity, text, root);
                    f.binding.switchThree.setChecked(true);
                } else {
                    // Only the else branches write to settings, and each write is saved at once,
                    // so the stored preferences follow each change that was accepted.
                    f.settings.setTranslation(isChecked);
                    f.preferences.saveHadithSettings(f.settings);
                }
                break;
            }
            case 1: {
                HadithSettingFragment f = this.fragment;
                if (!isChecked && !f.binding.switchThree.isChecked()) {
                    FragmentActivity activity = f.activity;
                    View root = f.getParentFragment().getView();
                    String text = f.getString(R.string.display_setting_alert);
                    HomeUtils.showDialogAlert(activity, text, root);
                    f.binding.switchTwo.setChecked(true);
                } else {
                    f.settings.setArabic(isChecked);
                    f.preferences.saveHadithSettings(f.settings);
                }
                break;
            }
            // Indices 2 and 3 edit the nested recitation settings and use the recitation alert
            // text instead of the display one.
            case 2: {
                HadithSettingFragment f = this.fragment;
                if (!isChecked && !f.binding.switchFour.isChecked()) {
                    FragmentActivity activity = f.activity;
                    View root = f.getParentFragment().getView();
                    String text = f.getString(R.string.recitation_setting_alert);
                    HomeUtils.showDialogAlert(activity, text, root);
                    f.binding.switchOne.setChecked(true);
                } else {
                    f.settings.getRecitation().setArabic(isChecked);
                    f.preferences.saveHadithSettings(f.settings);
                }
                break;
            }
            default: {
                HadithSettingFragment f = this.fragment;
                if (!isChecked && !f.binding.switchOne.isChecked()) {
                    FragmentActivity activity = f.activity;
                    View root = f.getParentFragment().getView();
                    String text = f.getString(R.string.recitation_setting_alert);
                    HomeUtils.showDialogAlert(activity, text, root);
                    f.binding.switchFour.setChecked(true);
                } else {
                    f.settings.getRecitation().setTranslation(isChecked);
                    f.preferences.saveHadithSettings(f.settings);
                }
                break;
            }
        }
    }
}
