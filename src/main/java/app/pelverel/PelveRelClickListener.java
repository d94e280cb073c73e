/*
 * Routes taps from the fragment's views to an action picked by the integer given at construction:
 * some branches start WuduStepsActivity, PrayerActivity with a prayerId extra, or
 * MistakesMissedActivity with a model_type extra, and the rest drive a two-page onboarding sheet
 * or reset font sizes. The onboarding path runs in order: 13 or 14 show the sheet, 5 or 6 record a
 * gender in selectedGender and enable nextText, 7 moves from page1 to page2 once a gender exists,
 * 8 goes back, 9 or 10 record a school in selectedSchool and enable continueText, and 12 saves
 * both and dismisses the sheet. All of this state lives on the fragment, so every listener built
 * for the same fragment reads and writes the same fields.
 */
package app.pelverel;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.pelverel.MistakesMissedActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.WuduStepsActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.pelveRelFragment;

import androidx.core.content.ContextCompat;

public final class PelveRelClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; 0 to 22 have their own cases, and any other value, negatives
     * included, falls to the default, which opens PrayerActivity with prayerId 5.
     */
    public final int action;
    /**
     * Held by reference, so every view change, selection field and settings update made here lands
     * on the fragment itself and is seen by its other listeners.
     */
    public final pelveRelFragment fragment;

    public PelveRelClickListener(pelveRelFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                pelveRelFragment arabicFrgmt = this.fragment;
                // The Intent uses the fragment's activity as context and is launched through the
                // fragment, which must be attached to its activity for startActivity to succeed.
                arabicFrgmt.startActivity(new Intent(arabicFrgmt.activity, WuduStepsActivity.class));
                break;
            case 1:
                pelveRelFragment transliterationFrgmt = this.fragment;
                // Actions 1, 2, 3, 11, 18 to 22 and the default differ only in the prayerId extra:
                // 6, 7, 8, 9, 0 to 4 and 5 in that order, all under the key "prayerId".
                transliterationFrgmt.startActivity(new Intent(transliterationFrgmt.activity, PrayerActivity.class).putExtra("prayerId", 6));
                break;
            case 2:
                pelveRelFragment audioFrgmt = this.fragment;
                audioFrgmt.startActivity(new Intent(audioFrgmt.activity, PrayerActivity.class).putExtra("prayerId", 7));
                break;
            case 3:
                pelveRelFragment rulesFrgmt = this.fragment;
                rulesFrgmt.startActivity(new Intent(rulesFrgmt.activity, PrayerActivity.class).putExtra("prayerId", 8));
                break;
            case 4:
                pelveRelFragment genderFrgmt = this.fragment;
                // Goes back on the host activity first and then dismisses the onboarding sheet, so
                // both the screen and the sheet close on one tap.
                genderFrgmt.activity.onBackPressed();
                genderFrgmt.onboardingSheet.dismiss();
                break;
            case 5:
                pelveRelFragment onboardingFrgmt = this.fragment;
                // Highlights the female option (light blue layout, dark blue text background,
                // white text) and returns the male option to grey with no text tint and black
                // text, so only one option looks selected.
                onboardingFrgmt.femaleImageLayout.setBackgroundTintList(ContextCompat.getColorStateList(onboardingFrgmt.activity, R.color.light_blue));
                onboardingFrgmt.femaleText.setBackgroundTintList(ContextCompat.getColorStateList(onboardingFrgmt.activity, R.color.dark_blue));
                onboardingFrgmt.femaleText.setTextColor(ContextCompat.getColorStateList(onboardingFrgmt.activity, R.color.white_three));
                onboardingFrgmt.maleGenderLayout.setBackgroundTintList(ContextCompat.getColorStateList(onboardingFrgmt.activity, R.color.light_grey_2));
                onboardingFrgmt.maleText.setBackgroundTintList(null);
                onboardingFrgmt.maleText.setTextColor(ContextCompat.getColorStateList(onboardingFrgmt.activity, com.selsavel.android.muslimandquranpro.R.color.black));
                // Gender 1 is the value TranslationItemClickListener reads as female; anything
                // else there is read as male.
                onboardingFrgmt.selectedGender = 1;
                // Tinting and enabling nextText is what unlocks action 7; while selectedGender is
                // still 0, action 7 ignores the tap.
                onboardingFrgmt.nextText.setBackgroundTintList(ContextCompat.getColorStateList(onboardingFrgmt.activity, R.color.salah_guide_buttons));
                onboardingFrgmt.nextText.setClickable(true);
                break;
            case 6:
                pelveRelFragment guidefrgmt = this.fragment;
                // Mirror of action 5: the male option is highlighted and the female option greyed
                // out.
                guidefrgmt.maleGenderLayout.setBackgroundTintList(ContextCompat.getColorStateList(guidefrgmt.activity, R.color.light_blue));
                guidefrgmt.maleText.setBackgroundTintList(ContextCompat.getColorStateList(guidefrgmt.activity, R.color.dark_blue));
                guidefrgmt.maleText.setTextColor(ContextCompat.getColorStateList(guidefrgmt.activity, R.color.white_three));
                guidefrgmt.femaleImageLayout.setBackgroundTintList(ContextCompat.getColorStateList(guidefrgmt.activity, R.color.light_grey_2));
                guidefrgmt.femaleText.setBackgroundTintList(null);
                guidefrgmt.femaleText.setTextColor(ContextCompat.getColorStateList(guidefrgmt.activity, com.selsavel.android.muslimandquranpro.R.color.black));
                // Gender 2 marks the male choice.
                guidefrgmt.selectedGender = 2;
                guidefrgmt.nextText.setBackgroundTintList(ContextCompat.getColorStateList(guidefrgmt.activity, R.color.salah_guide_buttons));
                guidefrgmt.nextText.setClickable(true);
                break;
            case 7:
                pelveRelFragment settingsFrgmt = this.fragment;
                // With no gender chosen (0) the tap is dropped, so page2 cannot be reached without
                // a selection.
                if (settingsFrgmt.selectedGender != 0) {
                    settingsFrgmt.page1.setVisibility(View.GONE);
                    settingsFrgmt.page2.setVisibility(View.VISIBLE);
                    break;
                } else {
                    return;
                }
            case 8:
                pelveRelFragment backFrgmt = this.fragment;
                // Returns to page1 without clearing selectedGender or selectedSchool, so earlier
                // picks are kept.
                backFrgmt.page1.setVisibility(View.VISIBLE);
                backFrgmt.page2.setVisibility(View.GONE);
                break;
            case 9:
                pelveRelFragment homeFrgmt = this.fragment;
                // Highlights the shafi option, including its Arabic image tint, and greys the
                // hanafi option, the same pattern as the gender buttons.
                homeFrgmt.shafiSchoolLayout.setBackgroundTintList(ContextCompat.getColorStateList(homeFrgmt.activity, R.color.light_blue));
                homeFrgmt.shafiArabicImage.setImageTintList(ContextCompat.getColorStateList(homeFrgmt.activity, R.color.salah_guide_buttons));
                homeFrgmt.shafiText.setBackgroundTintList(ContextCompat.getColorStateList(homeFrgmt.activity, R.color.dark_blue));
                homeFrgmt.shafiText.setTextColor(ContextCompat.getColorStateList(homeFrgmt.activity, R.color.white_three));
                homeFrgmt.hanafiSchoolLayout.setBackgroundTintList(ContextCompat.getColorStateList(homeFrgmt.activity, R.color.light_grey_2));
                homeFrgmt.hanafiArabicImage.setImageTintList(ContextCompat.getColorStateList(homeFrgmt.activity, R.color.brownish_grey));
                homeFrgmt.hanafiText.setBackgroundTintList(null);
                homeFrgmt.hanafiText.setTextColor(ContextCompat.getColorStateList(homeFrgmt.activity, com.selsavel.android.muslimandquranpro.R.color.black));
                // School 1 is the value TranslationItemClickListener reads as shaffi; any other
                // value there means hanafi.
                homeFrgmt.selectedSchool = 1;
                homeFrgmt.continueText.setBackgroundTintList(ContextCompat.getColorStateList(homeFrgmt.activity, R.color.salah_guide_buttons));
                homeFrgmt.continueText.setClickable(true);
                break;
            case 10:
                pelveRelFragment settingFrgmt = this.fragment;
                // Mirror of action 9 with hanafi highlighted.
                settingFrgmt.hanafiSchoolLayout.setBackgroundTintList(ContextCompat.getColorStateList(settingFrgmt.activity, R.color.light_blue));
                settingFrgmt.hanafiArabicImage.setImageTintList(ContextCompat.getColorStateList(settingFrgmt.activity, R.color.salah_guide_buttons));
                settingFrgmt.hanafiText.setBackgroundTintList(ContextCompat.getColorStateList(settingFrgmt.activity, R.color.dark_blue));
                settingFrgmt.hanafiText.setTextColor(ContextCompat.getColorStateList(settingFrgmt.activity, R.color.white_three));
                settingFrgmt.shafiSchoolLayout.setBackgroundTintList(ContextCompat.getColorStateList(settingFrgmt.activity, R.color.light_grey_2));
                settingFrgmt.shafiArabicImage.setImageTintList(ContextCompat.getColorStateList(settingFrgmt.activity, R.color.brownish_grey));
                settingFrgmt.shafiText.setBackgroundTintList(null);
                settingFrgmt.shafiText.setTextColor(ContextCompat.getColorStateList(settingFrgmt.activity, com.selsavel.android.muslimandquranpro.R.color.black));
                // School 2 marks the hanafi choice.
                settingFrgmt.selectedSchool = 2;
                settingFrgmt.continueText.setBackgroundTintList(ContextCompat.getColorStateList(settingFrgmt.activity, R.color.salah_guide_buttons));
                settingFrgmt.continueText.setClickable(true);
                break;
            case 11:
                pelveRelFragment rakaatAndTasbeehFrgmt = this.fragment;
                rakaatAndTasbeehFrgmt.startActivity(new Intent(rakaatAndTasbeehFrgmt.activity, PrayerActivity.class).putExtra("prayerId", 9));
                break;
            case 12:
                pelveRelFragment fragmentObj = this.fragment;
                // Saving needs a non-zero school; a gender was already required to reach page2.
                // page1 is restored before dismissing so the sheet starts on its first page when
                // shown again.
                if (fragmentObj.selectedSchool != 0) {
                    fragmentObj.page1.setVisibility(View.VISIBLE);
                    fragmentObj.page2.setVisibility(View.GONE);
                    fragmentObj.settings.setGender(fragmentObj.selectedGender);
                    fragmentObj.settings.setSchoolOfThought(fragmentObj.selectedSchool);
                    // The shared settings object is changed in place and then written through
                    // prefs, so the stored copy carries both the gender and the school.
                    fragmentObj.prefs.setPelveRelSettings(fragmentObj.settings);
                    fragmentObj.onboardingSheet.dismiss();
                    break;
                } else {
                    return;
                }
            case 13:
                pelveRelFragment frgmt = this.fragment;
                // Shows the sheet only when it isn't already showing, so repeated taps don't call
                // show on a visible sheet.
                if (frgmt.onboardingSheet == null || !frgmt.onboardingSheet.isShowing()) {
                    frgmt.onboardingSheet.show();
                    break;
                }
                break;
            case 14:
                pelveRelFragment schoolFrgmt = this.fragment;
                // Same behaviour as action 13, reached from a different view.
                if (schoolFrgmt.onboardingSheet == null || !schoolFrgmt.onboardingSheet.isShowing()) {
                    schoolFrgmt.onboardingSheet.show();
                    break;
                }
                break;
            case 15:
                pelveRelFragment settingFr = this.fragment;
                // Resets to fixed defaults: seek bar progress 12, Arabic font 24, translation and
                // transliteration fonts 15; the seek bar and the stored settings are set
                // separately, so a change to one default must be matched in the other.
                settingFr.sizeSeekBar.setProgress(12);
                settingFr.settings.setArabicFontSize(24.0f);
                settingFr.settings.setTransFontSize(15.0f);
                settingFr.settings.setTransliFontSize(15.0f);
                // Persists the reset sizes so they survive beyond this screen.
                settingFr.prefs.setPelveRelSettings(settingFr.settings);
                break;
            case 16:
                pelveRelFragment missedFrgmt = this.fragment;
                // Passes model_type "mistakes"; action 17 opens the same activity with "missed".
                missedFrgmt.startActivity(new Intent(missedFrgmt.activity, MistakesMissedActivity.class).putExtra("model_type", "mistakes"));
                break;
            case 17:
                pelveRelFragment mistakesFrgmt = this.fragment;
                mistakesFrgmt.startActivity(new Intent(mistakesFrgmt.activity, MistakesMissedActivity.class).putExtra("model_type", "missed"));
                break;
            case 18:
                pelveRelFragment fajrFrgmt = this.fragment;
                fajrFrgmt.startActivity(new Intent(fajrFrgmt.activity, PrayerActivity.class).putExtra("prayerId", 0));
                break;
            case 19:
                pelveRelFragment dhuhrFrgmt = this.fragment;
                dhuhrFrgmt.startActivity(new Intent(dhuhrFrgmt.activity, PrayerActivity.class).putExtra("prayerId", 1));
                break;
            case 20:
                pelveRelFragment asrFrgmt = this.fragment;
                asrFrgmt.startActivity(new Intent(asrFrgmt.activity, PrayerActivity.class).putExtra("prayerId", 2));
                break;
            case 21:
                pelveRelFragment maghribFrgmt = this.fragment;
                maghribFrgmt.startActivity(new Intent(maghribFrgmt.activity, PrayerActivity.class).putExtra("prayerId", 3));
                break;
            case 22:
                pelveRelFragment ishaFrgmt = this.fragment;
                ishaFrgmt.startActivity(new Intent(ishaFrgmt.activity, PrayerActivity.class).putExtra("prayerId", 4));
                break;
            default:
                pelveRelFragment fragmentObj2 = this.fragment;
                // Fallback for every action value without its own case.
                fragmentObj2.startActivity(new Intent(fragmentObj2.activity, PrayerActivity.class).putExtra("prayerId", 5));
                break;
        }
    }
}
