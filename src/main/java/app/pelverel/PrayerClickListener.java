/*
 * Handles many views of the prayer activity through one class, with the type choosing the branch,
 * and keeps its state in the activity's fields. Types 5 and 6 pick a gender, 7 moves to the second
 * page, 8 goes back, and 9 and any type from 10 up pick a school. Type 1 confirms: it saves both
 * picks, calls ensurePackDownloaded and closes the settings sheet. Types 0 and 3 hide or show the
 * benefits dialog, 2 runs back handling and 4 leaves the activity. selectedGender and
 * selectedSchool use 0 for no choice, and both the next and confirm steps check that value before
 * acting.
 */
package app.pelverel;

import android.app.Dialog;
import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity;

import androidx.core.content.ContextCompat;

/**
 * One instance per view, so a single class covers both the settings pages and the activity's own
 * buttons.
 */
final public class PrayerClickListener implements View.OnClickListener {
    // selects which view of the activity this listener handles
    public final int type;
    public final PrayerActivity activity;

    public PrayerClickListener(PrayerActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        PrayerActivity prayerActivity = activity;


        switch (this.type) {
            case 0:

                prayerActivity.benefitsSheet.dismiss();
                return;
            case 1:

                // Confirm acts only once a school is picked. It resets to page one, stores both
                // selections, saves, calls ensurePackDownloaded and then closes the settings
                // sheet.
                if (prayerActivity.selectedSchool != 0) {
                    prayerActivity.pageOneLayout.setVisibility(View.VISIBLE);
                    prayerActivity.pageTwoLayout.setVisibility(View.GONE);
                    prayerActivity.userSettings.setGender(prayerActivity.selectedGender);
                    prayerActivity.userSettings.setSchoolOfThought(prayerActivity.selectedSchool);
                    // Saving happens before ensurePackDownloaded and the dismiss, so the stored
                    // settings already hold both picks when those run.
                    prayerActivity.preferences.saveSettings(prayerActivity.userSettings);
                    prayerActivity.ensurePackDownloaded();
                    prayerActivity.settingsSheet.dismiss();
                }
                return;
            case 2:

                int i2 = PrayerActivity.DEFAULT_PRAYER_ID;
                // Uses the activity's back handling rather than finishing it directly.
                prayerActivity.onBackPressed();
                return;
            case 3:

                Dialog dialog = prayerActivity.benefitsSheet;
                // Returns early when the dialog is already on screen, so a second tap does not
                // call show again.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                prayerActivity.benefitsSheet.show();
                return;
            case 4:

                int i3 = PrayerActivity.DEFAULT_PRAYER_ID;
                // Leaving the setup finishes the activity and then closes the settings sheet.
                prayerActivity.finish();
                prayerActivity.settingsSheet.dismiss();
                return;
            case 5:

                // Female pick: the female layout turns light blue and its label dark blue with
                // light text, while the male layout goes grey and the male label loses its tint.
                prayerActivity.imageFemaleLayout.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.light_blue));
                prayerActivity.femaleText.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.dark_blue));
                prayerActivity.femaleText.setTextColor(ContextCompat.getColorStateList(prayerActivity, R.color.white_three));
                prayerActivity.imageMaleLayout.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.light_grey_2));
                prayerActivity.maleText.setBackgroundTintList(null);
                prayerActivity.maleText.setTextColor(ContextCompat.getColorStateList(prayerActivity, com.selsavel.android.muslimandquranpro.R.color.black));
                // 1 marks the female option and 2 the male one. Type 7 tests for a non-zero value.
                prayerActivity.selectedGender = 1;
                // The next button is tinted and made clickable here, but its visibility is left
                // unchanged.
                prayerActivity.nextText.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.salah_guide_buttons));
                prayerActivity.nextText.setClickable(true);
                return;
            case 6:

                // Mirror of type 5 for the male option, storing 2.
                prayerActivity.imageMaleLayout.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.light_blue));
                prayerActivity.maleText.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.dark_blue));
                prayerActivity.maleText.setTextColor(ContextCompat.getColorStateList(prayerActivity, R.color.white_three));
                prayerActivity.imageFemaleLayout.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.light_grey_2));
                prayerActivity.femaleText.setBackgroundTintList(null);
                prayerActivity.femaleText.setTextColor(ContextCompat.getColorStateList(prayerActivity, com.selsavel.android.muslimandquranpro.R.color.black));
                prayerActivity.selectedGender = 2;
                prayerActivity.nextText.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.salah_guide_buttons));
                prayerActivity.nextText.setClickable(true);
                return;
            case 7:

                // Moves to page two only if a gender is set. With selectedGender at 0 the tap is
                // ignored.
                if (prayerActivity.selectedGender != 0) {
                    prayerActivity.pageOneLayout.setVisibility(View.GONE);
                    prayerActivity.pageTwoLayout.setVisibility(View.VISIBLE);
                }
                return;
            case 8:

                // Back to page one. Both selections are kept.
                prayerActivity.pageOneLayout.setVisibility(View.VISIBLE);
                prayerActivity.pageTwoLayout.setVisibility(View.GONE);
                return;
            case 9:

                // Shafi pick: highlights its layout, Arabic image and label, and greys the Hanfi
                // ones, clearing the Hanfi label's tint.
                prayerActivity.shafiImageLayout.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.light_blue));
                prayerActivity.shafiArabicImage.setImageTintList(ContextCompat.getColorStateList(prayerActivity, R.color.salah_guide_buttons));
                prayerActivity.shafiText.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.dark_blue));
                prayerActivity.shafiText.setTextColor(ContextCompat.getColorStateList(prayerActivity, R.color.white_three));
                prayerActivity.hanfiImageLayout.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.light_grey_2));
                prayerActivity.hanfiArabicImage.setImageTintList(ContextCompat.getColorStateList(prayerActivity, R.color.brownish_grey));
                prayerActivity.hanfiText.setBackgroundTintList(null);
                prayerActivity.hanfiText.setTextColor(ContextCompat.getColorStateList(prayerActivity, com.selsavel.android.muslimandquranpro.R.color.black));
                // Schools use 1 for Shafi and 2 for Hanfi. Type 1 refuses to save while this is 0.
                prayerActivity.selectedSchool = 1;
                prayerActivity.continueText.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.salah_guide_buttons));
                prayerActivity.continueText.setClickable(true);
                return;
            // Any type from 10 up lands here and selects the Hanfi option, mirroring type 9 and
            // storing 2.
            default:

                prayerActivity.hanfiImageLayout.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.light_blue));
                prayerActivity.hanfiArabicImage.setImageTintList(ContextCompat.getColorStateList(prayerActivity, R.color.salah_guide_buttons));
                prayerActivity.hanfiText.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.dark_blue));
                prayerActivity.hanfiText.setTextColor(ContextCompat.getColorStateList(prayerActivity, R.color.white_three));
                prayerActivity.shafiImageLayout.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.light_grey_2));
                prayerActivity.shafiArabicImage.setImageTintList(ContextCompat.getColorStateList(prayerActivity, R.color.brownish_grey));
                prayerActivity.shafiText.setBackgroundTintList(null);
                prayerActivity.shafiText.setTextColor(ContextCompat.getColorStateList(prayerActivity, com.selsavel.android.muslimandquranpro.R.color.black));
                prayerActivity.selectedSchool = 2;
                prayerActivity.continueText.setBackgroundTintList(ContextCompat.getColorStateList(prayerActivity, R.color.salah_guide_buttons));
                prayerActivity.continueText.setClickable(true);
        }
    }
}
