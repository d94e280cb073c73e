/*
 * Handles clicks on the gender or school-of-thought settings page, with one listener per mode.
 * Modes 0 and 1 record which option is chosen, redraw the icons, write the choice into the
 * fragment's guideSettings and store the whole settings object through preferences. The "isGender"
 * argument decides whether that choice is a gender or a school of thought. Mode 2 returns the
 * navigator to page 0, and any other mode dismisses it.
 */
package app.pelverel;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelSettingsGenderOrSchoolFragment;

public final class GenderOrSchoolClickListener implements View.OnClickListener {
    public final int mode;
    public final PelveRelSettingsGenderOrSchoolFragment fragment;

    public GenderOrSchoolClickListener(PelveRelSettingsGenderOrSchoolFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode){
            case 0:
                // firstSelected = true pairs with gender 2 or school 1, and mode 1 pairs false with
                // gender 1 or school 2. The adapter reads gender 1 as female and school 1 as
                // shaffi.
                fragment.firstSelected = true;

                // updateIcons reads firstSelected, so the flag must be set before this call or the
                // icons show the previous choice.
                fragment.updateIcons();

                // requireArguments throws if the fragment has no arguments.
                // SettingFragmentClickListener puts an isGender boolean in the arguments when it
                // opens this page.
                if(fragment.requireArguments().getBoolean("isGender")){

                    fragment.guideSettings.setGender(2);
                }else {
                    fragment.guideSettings.setSchoolOfThought(1);
                }

                // The full settings object is stored after every choice, so nothing needs saving
                // when the page closes.
                fragment.preferences.setPelveRelSettings(fragment.guideSettings);
                break;

            case 1:
                fragment.firstSelected = false;

                fragment.updateIcons();

                if(fragment.requireArguments().getBoolean("isGender")){

                    fragment.guideSettings.setGender(1);
                }else {
                    fragment.guideSettings.setSchoolOfThought(2);
                }

                fragment.preferences.setPelveRelSettings(fragment.guideSettings);
                break;

            case 2:
                fragment.navigator.showPage(0);
                break;

            default:
                fragment.navigator.onDismissed();
                break;
        }

    }
}
