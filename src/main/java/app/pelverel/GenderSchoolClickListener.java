/*
 * Drives a two-page gender and school picker inside a bottom sheet, with one listener per button
 * and the type choosing the branch. Types 1 and 2 pick a gender, 3 moves to page two, 4 goes back,
 * and 5 and 6 pick a school. Any type outside 0–6 is the final confirm, which saves both picks
 * through the host activity and dismisses the sheet. The choices stay in the sheet's pendingGender
 * and pendingSchool fields until that confirm, with 0 meaning nothing chosen, and the next and
 * confirm steps check those fields before acting.
 */
package app.pelverel;

import android.view.View;
import android.widget.LinearLayout;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.pelverel.GenderAndSchoolSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelActivity;

import androidx.core.content.ContextCompat;

/**
 * The type is fixed at construction, so one class can serve several buttons of the same sheet,
 * each instance bound to one branch.
 */
final public class GenderSchoolClickListener implements View.OnClickListener {
    // selects which button of the bottom sheet this listener handles
    public final int type;
    /**
     * Holds the views, context, host and pending choices that every branch reads or writes.
     */
    public final GenderAndSchoolSettingsBottomSheet sheet;

    public GenderSchoolClickListener(GenderAndSchoolSettingsBottomSheet sheet, int type) {
        this.sheet = sheet;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {

        switch (this.type) {
            case 0:

                // Cancelling finishes the host activity as well as dismissing the sheet. The host
                // must be a PelveRelActivity or the cast throws.
                GenderAndSchoolSettingsBottomSheet sheet2 = sheet;

                ((PelveRelActivity) sheet2.host).finish();
                sheet2.dismiss();
                return;
            // Female pick: the female layout turns light blue and its label dark blue with light
            // text, while the male layout goes light grey and the male label loses its tint and
            // turns black.
            case 1:

                GenderAndSchoolSettingsBottomSheet sheet3 = sheet;

                sheet3.views.imageFemaleLayout.setBackgroundTintList(ContextCompat.getColorStateList(sheet3.context, R.color.light_blue));
                sheet3.views.femaleText.setBackgroundTintList(ContextCompat.getColorStateList(sheet3.context, R.color.dark_blue));
                sheet3.views.femaleText.setTextColor(ContextCompat.getColorStateList(sheet3.context, R.color.white_three));
                sheet3.views.imageMaleLayout.setBackgroundTintList(ContextCompat.getColorStateList(sheet3.context, R.color.light_grey_2));
                sheet3.views.maleText.setBackgroundTintList(null);
                sheet3.views.maleText.setTextColor(ContextCompat.getColorStateList(sheet3.context, com.selsavel.android.muslimandquranpro.R.color.black));
                // 1 stands for the female option and 2 for the male one, leaving 0 as no choice.
                // Type 3 checks for that 0.
                sheet3.pendingGender = 1;
                // Only after a pick is the next button tinted, made clickable and shown. Type 3
                // still tests pendingGender itself.
                sheet3.views.nextText.setBackgroundTintList(ContextCompat.getColorStateList(sheet3.context, R.color.salah_guide_buttons));
                sheet3.views.nextText.setClickable(true);
                sheet3.views.nextText.setVisibility(View.VISIBLE);
                return;
            // Mirror of type 1 with the roles swapped: the male option is highlighted and the
            // female one greyed.
            case 2:
                GenderAndSchoolSettingsBottomSheet sheet4 = sheet;

                sheet4.views.imageMaleLayout.setBackgroundTintList(ContextCompat.getColorStateList(sheet4.context, R.color.light_blue));
                sheet4.views.maleText.setBackgroundTintList(ContextCompat.getColorStateList(sheet4.context, R.color.dark_blue));
                sheet4.views.maleText.setTextColor(ContextCompat.getColorStateList(sheet4.context, R.color.white_three));
                sheet4.views.imageFemaleLayout.setBackgroundTintList(ContextCompat.getColorStateList(sheet4.context, R.color.light_grey_2));
                sheet4.views.femaleText.setBackgroundTintList(null);
                sheet4.views.femaleText.setTextColor(ContextCompat.getColorStateList(sheet4.context, com.selsavel.android.muslimandquranpro.R.color.black));
                // Overwrites any earlier pick, so tapping back and forth simply leaves the last
                // tapped gender pending.
                sheet4.pendingGender = 2;
                sheet4.views.nextText.setBackgroundTintList(ContextCompat.getColorStateList(sheet4.context, R.color.salah_guide_buttons));
                sheet4.views.nextText.setClickable(true);
                sheet4.views.nextText.setVisibility(View.VISIBLE);
                return;
            // Advances to page two only when a gender has been chosen. With pendingGender still 0
            // the tap does nothing.
            case 3:
                GenderAndSchoolSettingsBottomSheet sheet5 = sheet;

                if (sheet5.pendingGender != 0) {
                    ((LinearLayout) sheet5.views.pageOneLayout).setVisibility(View.GONE);
                    ((LinearLayout) sheet5.views.pageTwoLayout).setVisibility(View.VISIBLE);
                }
                return;
            // Returns to page one without clearing either pending value, so earlier picks survive
            // going back and forth.
            case 4:
                GenderAndSchoolSettingsBottomSheet sheet6 = sheet;

                ((LinearLayout) sheet6.views.pageOneLayout).setVisibility(View.VISIBLE);
                ((LinearLayout) sheet6.views.pageTwoLayout).setVisibility(View.GONE);
                return;
            case 5:
                GenderAndSchoolSettingsBottomSheet sheet7 = sheet;

                // Shafi pick: besides the layout and label, the Arabic image is tinted too, and
                // the Hanfi image turns brownish grey.
                sheet7.views.imageShafiLayout.setBackgroundTintList(ContextCompat.getColorStateList(sheet7.context, R.color.light_blue));
                sheet7.views.arabicShafiImage.setImageTintList(ContextCompat.getColorStateList(sheet7.context, R.color.salah_guide_buttons));
                sheet7.views.shafiText.setBackgroundTintList(ContextCompat.getColorStateList(sheet7.context, R.color.dark_blue));
                sheet7.views.shafiText.setTextColor(ContextCompat.getColorStateList(sheet7.context, R.color.white_three));
                sheet7.views.imageHanfiLayout.setBackgroundTintList(ContextCompat.getColorStateList(sheet7.context, R.color.light_grey_2));
                sheet7.views.arabicHanfiImage.setImageTintList(ContextCompat.getColorStateList(sheet7.context, R.color.brownish_grey));
                sheet7.views.hanfiText.setBackgroundTintList(null);
                sheet7.views.hanfiText.setTextColor(ContextCompat.getColorStateList(sheet7.context, com.selsavel.android.muslimandquranpro.R.color.black));
                // School values follow the gender scheme: 1 for Shafi, 2 for Hanfi, 0 for none
                // yet.
                sheet7.pendingSchool = 1;
                // The continue button becomes tinted, clickable and visible only once a school
                // exists. The confirm branch still checks pendingSchool.
                sheet7.views.continueText.setBackgroundTintList(ContextCompat.getColorStateList(sheet7.context, R.color.salah_guide_buttons));
                sheet7.views.continueText.setClickable(true);
                sheet7.views.continueText.setVisibility(View.VISIBLE);
                return;
            // Mirror of type 5 for the Hanfi option, storing 2.
            case 6:
                GenderAndSchoolSettingsBottomSheet sheet8 = sheet;

                sheet8.views.imageHanfiLayout.setBackgroundTintList(ContextCompat.getColorStateList(sheet8.context, R.color.light_blue));
                sheet8.views.arabicHanfiImage.setImageTintList(ContextCompat.getColorStateList(sheet8.context, R.color.salah_guide_buttons));
                sheet8.views.hanfiText.setBackgroundTintList(ContextCompat.getColorStateList(sheet8.context, R.color.dark_blue));
                sheet8.views.hanfiText.setTextColor(ContextCompat.getColorStateList(sheet8.context, R.color.white_three));
                sheet8.views.imageShafiLayout.setBackgroundTintList(ContextCompat.getColorStateList(sheet8.context, R.color.light_grey_2));
                sheet8.views.arabicShafiImage.setImageTintList(ContextCompat.getColorStateList(sheet8.context, R.color.brownish_grey));
                sheet8.views.shafiText.setBackgroundTintList(null);
                sheet8.views.shafiText.setTextColor(ContextCompat.getColorStateList(sheet8.context, com.selsavel.android.muslimandquranpro.R.color.black));
                sheet8.pendingSchool = 2;
                sheet8.views.continueText.setBackgroundTintList(ContextCompat.getColorStateList(sheet8.context, R.color.salah_guide_buttons));
                sheet8.views.continueText.setClickable(true);
                sheet8.views.continueText.setVisibility(View.VISIBLE);
                return;
            // Confirm step for any type outside 0–6. With pendingSchool still 0 the tap is ignored
            // and the sheet stays open.
            default:
                GenderAndSchoolSettingsBottomSheet sheet9 = sheet;

                // Page one is made visible again before the save, so the layout is back at its
                // first page when the sheet closes.
                if (sheet9.pendingSchool != 0) {
                    ((LinearLayout) sheet9.views.pageOneLayout).setVisibility(View.VISIBLE);
                    ((LinearLayout) sheet9.views.pageTwoLayout).setVisibility(View.GONE);
                    // The pending values are copied out of the sheet first, then written into the
                    // host's settings object.
                    ToolbarListener toolbarListener2 = sheet9.host;
                    int pendingGender = sheet9.pendingGender;
                    int pendingSchool = sheet9.pendingSchool;
                    // The host must be a PelveRelActivity. The settings are written through its
                    // fields, not the sheet's.
                    PelveRelActivity pelveRelActivity = (PelveRelActivity) toolbarListener2;
                    pelveRelActivity.userSettings.setGender(pendingGender);
                    pelveRelActivity.userSettings.setSchoolOfThought(pendingSchool);
                    // Both setters run before saveSettings, so gender and school are saved
                    // together in one call.
                    pelveRelActivity.settingsPreferences.saveSettings(pelveRelActivity.userSettings);
                    sheet9.dismiss();
                }
        }
    }
}
