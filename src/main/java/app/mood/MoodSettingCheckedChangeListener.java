/*
 * Saves the mood supplication setting toggles of MoodSupplicationSettingFragment, with mode
 * choosing which setting an instance controls. Modes 0 and 1 write the translation and
 * transliteration flags into the fragment's settings object and persist it at once through
 * preferences.save. Mode 2 handles Arabic recitation, tied to switchOne, and any other mode
 * handles translation recitation, tied to switchThree. Together these two keep at least one
 * recitation option on: turning off the last one shows an alert and re-checks the switch instead
 * of saving.
 */
package app.mood;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import core.HomeUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationSettingFragment;

public final class MoodSettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final int mode;
    private final MoodSupplicationSettingFragment fragment;

    public MoodSettingCheckedChangeListener(MoodSupplicationSettingFragment fragment2, int part2) {
        mode = part2;
        fragment = fragment2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton that, boolean sto) {
        switch (mode) {
            case 0:
                fragment.settings.setTranslation(sto);
                fragment.preferences.save(fragment.settings);
                break;
            case 1:
                fragment.settings.setTransliteration(sto);
                fragment.preferences.save(fragment.settings);
                break;
            case 2:
                // At least one of the two recitation switches must stay on
                if (sto || fragment.binding.switchThree.isChecked()) {
                    fragment.settings.getRecitation().setArabic(sto);
                    fragment.preferences.save(fragment.settings);
                } else {
                    FragmentActivity activity = fragment.activity;
                    // The alert is anchored to the parent fragment's view, so this fragment has to
                    // be hosted inside another fragment.
                    View view = fragment.getParentFragment().getView();
                    String str = fragment.getString(R.string.recitation_setting_alert);
                    HomeUtils.showDialogAlert(activity, str, view);
                    // Re-checking switchOne undoes the user's toggle; the off state was never
                    // written to settings.
                    fragment.binding.switchOne.setChecked(true);
                }
                break;
            default:
                if (sto || fragment.binding.switchOne.isChecked()) {
                    fragment.settings.getRecitation().setTranslation(sto);
                    fragment.preferences.save(fragment.settings);
                } else {
                    FragmentActivity activity2 = fragment.activity;
                    View view2 = fragment.getParentFragment().getView();
                    String str2 = fragment.getString(R.string.recitation_setting_alert);
                    HomeUtils.showDialogAlert(activity2, str2, view2);
                    // This mirrors mode 2, with the roles of the two switches swapped.
                    fragment.binding.switchThree.setChecked(true);
                }
                break;
        }
    }
}
