/*
 * Handles clicks on the guide's settings page, with one listener per mode. Mode 0 dismisses the
 * settings and mode 1 returns the navigator to page 0. Modes 2 and 3 open the gender or
 * school-of-thought chooser, mode 4 restores the default font sizes, and any other mode opens the
 * translation settings. New pages go in through the fragment's navigator with replaceFragment.
 */
package app.pelverel;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelSettingsGenderOrSchoolFragment;
import com.selsavel.android.muslimandquranpro.ui.pelverel.TranslationSettingFragment;

public final class SettingFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final PelveRelSettingFragment fragment;

    public SettingFragmentClickListener(PelveRelSettingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode){
            case 0:
                fragment.navigator.onDismissed();

                break;
            case 1:
                fragment.navigator.showPage(0);
                break;

            case 2:
                // The isGender flag tells PelveRelSettingsGenderOrSchoolFragment which choice it
                // edits. Its click listener reads the flag with requireArguments, so these
                // arguments must be set before the fragment is shown.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGender",true);

                Fragment f = new PelveRelSettingsGenderOrSchoolFragment();
                f.setArguments(bundle);
                fragment.navigator.replaceFragment(f, 0);
                break;
            case 3:
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isGender",false);

                Fragment f2 = new PelveRelSettingsGenderOrSchoolFragment();
                f2.setArguments(bundle2);
                fragment.navigator.replaceFragment(f2, 0);
                break;
            case 4:
                ((AppCompatSeekBar) fragment.binding.seekBar).setProgress(0);
                fragment.guideSettings.setCardSubTitleFontSize(10);
                fragment.guideSettings.setCardTitleFontSize(15);
                fragment.guideSettings.setContentFontSize(14);
                fragment.guideSettings.setArabicFontSize(28);
                fragment.guideSettings.setTransliFontSize(14);
                fragment.guideSettings.setTransFontSize(14);

                fragment.preferences.setPelveRelSettings(fragment.guideSettings);
                break;
            default:
                // Any mode other than 0 to 4 opens the translation settings page.
                fragment.navigator.replaceFragment(new TranslationSettingFragment(), 0);
                break;
        }

    }
}
