/*
 * Routes taps on the home screen to actions chosen by an integer code fixed at construction, so
 * one listener class serves many views. Most codes start another activity, show a bottom sheet
 * only when no sheet with the same tag is already attached, or call back into Home2Activity. Code
 * 4 builds a shareable text of today's prayer times from the stored city and calculation settings.
 * Any code below 0 or above 15 falls to the default and dismisses the message dialog. The listener
 * reads and writes the activity's fields directly, so those fields must be set before a tap
 * arrives.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.IslamicCalendarActivity;
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity;
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.ui.binding.HomeBinding;
import app.core.PrayerTimesCalculator;
import app.prayer.PrayerTimesRepository;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 15 each have their own case, and every other
     * value takes the default.
     */
    public final int action;
    public final Home2Activity activity;

    public HomeClickListener(Home2Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0, 1 and 13 all open PrayerTimingsActivity with no extras.
        switch (action) {
            // Prayer Timings
            case 0:
                activity.startActivity(new Intent(activity, PrayerTimingsActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, PrayerTimingsActivity.class));
                break;
            // Go to Islamic calendar
            case 2:
                activity.startActivity(new Intent(activity, IslamicCalendarActivity.class));
                break;
            // Go to Qibla direction
            case 3:
                activity.startActivity(new Intent(activity, QiblaDirectionActivity.class));
                break;
            // Share prayer times
            case 4:
                ((HomeBinding) activity.binding.content).shareButton.setClickable(false);
                CityModel cityModel = activity.settings.getCityDetails();
                // Get calendar instance
                Calendar time = Calendar.getInstance();
                // The US locale keeps the short month name in English whatever the device
                // language; the pattern gives month, two-digit day and four-digit year.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
                String formatted = sdf.format(time.getTimeInMillis());
                StringBuilder title = new StringBuilder().append("Prayer Timings for ");
                // A null city name is replaced by the localized unknown_city text; a null country
                // adds nothing, so the heading then shows only the city part.
                if (cityModel.getCityName() == null) {
                    title.append(activity.getString(R.string.unknown_city));
                }
                else {
                    title.append(cityModel.getCityName());
                }
                if (cityModel.getCountryName() != null) {
                    HomeUtils.appendCountryName(title, ", ", cityModel);
                }
                // The heading ends with a colon and a blank line, which separates it from the
                // per-prayer lines.
                title.append(" for ").append(formatted).append(":\n\n");
                PrayerTimeSettingsModel prayerTimeSettingsModel = activity.settings.getPrayerTimingsSettingsDetails();
                PrayerTimesCalculator prayerTimesCalculator = new PrayerTimesCalculator();
                // Set Calculation method
                CalculationMethod calculationMethod;
                // Method index 1 is handled on its own: the method is fetched with c_2.j(1) and
                // then passed with the stored settings to c_2.y. Every other index is looked up by
                // position in the list from c_2.r(), so it must lie within that list.
                if (prayerTimeSettingsModel.getCalMethodIndex() == 1) {
                    // Get the method
                    calculationMethod = (CalculationMethod) c_2.j(1);
                    // Update method with latest values
                    c_2.y(prayerTimeSettingsModel, calculationMethod);
                }
                else {
                    calculationMethod = (CalculationMethod) c_2.r().get(prayerTimeSettingsModel.getCalMethodIndex());
                }

                // All five calculator fields are set before getPrayerTimes is called below;
                // adjustmentMode comes from c_2.d, which receives the calculator already carrying
                // the first four fields.
                prayerTimesCalculator.prayerSettings = calculationMethod;
                prayerTimesCalculator.timeFormat = activity.settings.getTimeFormat();
                prayerTimesCalculator.highLatitudeMethod = prayerTimeSettingsModel.getHighLatitudeMethod();
                prayerTimesCalculator.asrSchool = prayerTimeSettingsModel.getAsarCalculationIndex();
                prayerTimesCalculator.adjustmentMode = c_2.d(prayerTimeSettingsModel, prayerTimesCalculator);

                // Times are computed for the current moment using the stored coordinates and time
                // zone, with the day's verified times.
                ArrayList<String> prayerTimes = prayerTimesCalculator.getPrayerTimes(time, cityModel.getLatitude(), cityModel.getLongitude(), cityModel.getTimeZone(),
                        PrayerTimesRepository.loadVerifiedTimes(activity, time));
                // Each returned time is labelled with the name at the same position in the
                // _7_prayer_names array, so that array needs at least as many entries as there are
                // times; for example, seven times give seven "Name: time" lines.
                for (int i = 0; i < prayerTimes.size(); i++) {
                    title.append(activity.getResources().getStringArray(R.array._7_prayer_names)[i]).append(": ").append(prayerTimes.get(i)).append("\n");
                }
                title.append("\nShared via Muslim & Quran Pro app for Android\n").append("https://homepage.example/");

                // ACTION_SEND with type text/plain offers the message to any app that accepts
                // plain text, and the chooser is titled with the share_via string.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, title.toString());
                sendIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_via)));
                break;
            case 5:
                activity.showSupport();
                break;
            case 6:
                // Passes the second space-separated word of the city label, so a label "Cairo
                // Egypt" gives "Egypt"; the label must contain at least one space.
                activity.selectCountry(((HomeBinding) activity.binding.content).tvCityName.getText().toString().split(" ")[1]);
                break;
            case 7:
                // Show Grand Settings
                DialogFragment newFragment = new GrandSettingsBottomSheet();
                // The tag lookup stops a second tap from stacking another copy of the sheet; the
                // new fragment is created either way but is shown only when no fragment with this
                // tag is attached.
                if (activity.getSupportFragmentManager().findFragmentByTag("GrandSettingsBottomSheet") == null) {
                    newFragment.show(activity.getSupportFragmentManager(), "GrandSettingsBottomSheet");
                }
                break;
            case 8:
                activity.openSection(0);
                break;
            // Select new location
            case 9:
                // Show bottom sheet
                DialogFragment cityBottomFragment = new LocationBottomSheet();
                // Same tag check as for the settings sheet, applied here to the location sheet.
                if (activity.getSupportFragmentManager().findFragmentByTag("LocationBottomSheet") == null) {
                    cityBottomFragment.show(activity.getSupportFragmentManager(), "LocationBottomSheet");
                }
                break;
            case 10:
                activity.motionController.animateTo(1.0F, true);
                break;
            // About prayer timing
            case 11:
                // About mode 1 opens AboutImageActivity with the boolean image extra; any other
                // mode passes aboutPrayerIndex under the prayerIndex key instead.
                if (activity.aboutMode == 1) {
                    activity.startActivity(new Intent(activity, AboutImageActivity.class).putExtra("image", true));
                }
                else {
                    activity.startActivity(new Intent(activity, AboutImageActivity.class).putExtra("prayerIndex", activity.aboutPrayerIndex));
                }
                break;
            // Edit prayer card
            case 12:
                DialogFragment newFragment2 = new CustomizePrayerCardBottomSheet();
                if (activity.getSupportFragmentManager().findFragmentByTag("CustomizePrayerCardBottomSheet") == null) {
                    // Arguments are built only when the sheet will actually be shown; the four
                    // Calendar values travel as epoch milliseconds.
                    Bundle bundle = new Bundle();
                    bundle.putInt("prayerIndex", activity.prayerIndex);
                    bundle.putLong("prePrayerCal", activity.prePrayerCal.getTimeInMillis());
                    bundle.putLong("nextPrayerCal", activity.nextPrayerCal.getTimeInMillis());
                    bundle.putLong("prePrayerTime", activity.prePrayerTime.getTimeInMillis());
                    bundle.putLong("nextPrayerTime", activity.nextPrayerTime.getTimeInMillis());
                    bundle.putInt("nextPrayerIndex", activity.nextPrayerIndex);
                    // putStringArrayList needs an ArrayList, so prayerTimings is copied into a new
                    // one; later changes to prayerTimings do not reach this copy.
                    ArrayList<String> listPrayerTimes = new ArrayList<>();
                    listPrayerTimes.addAll(activity.prayerTimings);
                    bundle.putStringArrayList("timings", listPrayerTimes);
                    newFragment2.setArguments(bundle);

                    newFragment2.show(activity.getSupportFragmentManager(), "CustomizePrayerCardBottomSheet");
                }
                break;
            // Go to manage prayer time
            case 13:
                activity.startActivity(new Intent(activity, PrayerTimingsActivity.class));
                break;
            case 14:
                activity.quranReminderDialog.dismiss();
                break;
            case 15:
                // Surah 18, verse 1 are stored before QuranActivity starts, and the reminder
                // dialog is closed afterwards.
                activity.settings.setQuranVerse(1);
                activity.settings.setQuranSurah(18);
                activity.startActivity(new Intent(activity, QuranActivity.class));
                activity.quranReminderDialog.dismiss();
                break;
            default:
                // Any code outside 0 to 15 ends here.
                activity.messageDialog.dismiss();
        }
    }
}
