/*
 * Handles clicks on the prayer timings screen, with the action code given at construction choosing
 * what a click does. Codes 0, 2 and 3 open a bottom sheet unless one with the same tag is already
 * added, 1 opens a date picker on the shown day, 4 and 5 step the day pager forward or back, 6
 * goes back, 7 shares the shown day's timings as text, and any other code opens location or app
 * settings. All state is read from the activity's binding, fields and saved preferences.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.core.PrayerTimesCalculator;
import app.prayer.PrayerTimesRepository;

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.CalendarBottomSheet;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class PrayerTimingsClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value outside 0 to 7 reaches the default branch.
     */
    public final int action;
    public final PrayerTimingsActivity activity;

    public PrayerTimingsClickListener(PrayerTimingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                LocationBottomSheet locationBottomSheet = new LocationBottomSheet();
                // The tag check keeps a second sheet from being shown when the button is tapped
                // again before the first one has been added.
                if (activity.getSupportFragmentManager().findFragmentByTag("LocationBottomSheet") == null) locationBottomSheet.show(activity.getSupportFragmentManager(), "LocationBottomSheet");
                break;
            }
            case 1: {
                Calendar c = Calendar.getInstance();
                // Date of the visible page: the current moment plus the day offset stored in
                // dayOffsets for the current pager item.
                int dayOffset = activity.dayOffsets.get(activity.binding.customViewPager.getCurrentItem());
                c.add(Calendar.DATE, dayOffset);

                Bundle b = new Bundle();
                // The picker gets the date as epoch milliseconds and two colour values under the
                // keys color and color1.
                b.putLong("date", c.getTimeInMillis());
                b.putInt("color", activity.getColor(R.color.prayer_timings_primary));
                b.putInt("color1", activity.getColor(R.color.prayer_timings_calendar_title));
                // "initial" and "end" limit the selectable range to the activity's minDate and
                // maxDate.
                b.putLong("initial", activity.minDate.getTimeInMillis());
                b.putLong("end", activity.maxDate.getTimeInMillis());

                CalendarBottomSheet calendarBottomSheet = new CalendarBottomSheet();
                calendarBottomSheet.setArguments(b);

                if (activity.getSupportFragmentManager().findFragmentByTag("CalendarBottomSheet") == null)
                    calendarBottomSheet.show(activity.getSupportFragmentManager(), "CalendarBottomSheet");

                break;
            }
            case 2: {
                PrayerTimeTableBottomSheet prayerTimeTableBottomSheet = new PrayerTimeTableBottomSheet();
                if (activity.getSupportFragmentManager().findFragmentByTag("PrayerTimeTableBottomSheet") == null)
                    prayerTimeTableBottomSheet.show(activity.getSupportFragmentManager(), "PrayerTimeTableBottomSheet");
                break;
            }
            case 3: {
                PrayerSettingsBottomSheet prayerSettingsBottomSheet = new PrayerSettingsBottomSheet();
                if (activity.getSupportFragmentManager().findFragmentByTag("PrayerSettingsBottomSheet") == null)
                    prayerSettingsBottomSheet.show(activity.getSupportFragmentManager(), "PrayerSettingsBottomSheet");
                break;
            }
            case 4: {
                // ViewPager clamps the item to the adapter's range, so tapping past the last page
                // leaves the pager where it is; true animates the move.
                activity.binding.customViewPager.setCurrentItem(activity.binding.customViewPager.getCurrentItem() + 1, true);
                break;
            }
            case 5: {
                activity.binding.customViewPager.setCurrentItem(activity.binding.customViewPager.getCurrentItem() - 1, true);
                break;
            }
            case 6: {
                activity.onBackPressed();
                break;
            }
            case 7: {
                // Disables the share row while the share text is built and the chooser is opened.
                activity.binding.shareRow.setEnabled(false);

                AppSharedPreferences appSharedPreferences = new AppSharedPreferences(activity, 0);
                CityModel cityModel = appSharedPreferences.getCityDetails();


                Calendar date = Calendar.getInstance();
                date.clear();

                // The date is parsed back from the text in tvDate with the pattern E, MMMM dd,yyyy
                // in the US locale and reformatted as MMM dd, yyyy. If parsing fails, dateText
                // stays empty and date stays cleared.
                String dateText = "";
                try {
                    date.setTime(new SimpleDateFormat("E, MMMM dd,yyyy", Locale.US).parse(activity.binding.tvDate.getText().toString()));
                    dateText = new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(date.getTime());

                } catch (ParseException e) {
                    e.printStackTrace();
                }



                StringBuilder details = new StringBuilder("Prayer Timings for ");

                // A missing city name falls back to the unknown_city string; the country is
                // appended only when it is present.
                if (cityModel.getCityName() != null) details.append(cityModel.getCityName());
                else details.append(activity.getString(R.string.unknown_city));

                if (cityModel.getCountryName() != null)
                    HomeUtils.appendCountryName(details, ", ", cityModel);

                details.append(" for ").append(dateText).append(":\n\n");

                PrayerTimeSettingsModel prayerTimeSettingsModel = appSharedPreferences.getPrayerTimingsSettingsDetails();


                PrayerTimesCalculator calculator = new PrayerTimesCalculator();
                CalculationMethod method;
                // Calculation method index 1 is handled apart from the others, which pick a method
                // from a list by their index; the time format, high-latitude method and asr school
                // then come from the saved settings.
                if (prayerTimeSettingsModel.getCalMethodIndex() == 1) {
                    method = (CalculationMethod) c_2.j(1);
                    c_2.y(prayerTimeSettingsModel, method);
                } else
                    method = c_2.r().get(prayerTimeSettingsModel.getCalMethodIndex());
                calculator.prayerSettings = method;
                calculator.timeFormat = appSharedPreferences.getTimeFormat();
                calculator.highLatitudeMethod = prayerTimeSettingsModel.getHighLatitudeMethod();
                calculator.asrSchool = prayerTimeSettingsModel.getAsarCalculationIndex();
                calculator.adjustmentMode = c_2.d(prayerTimeSettingsModel, calculator);


                // Times are computed for the parsed date at the saved city's latitude, longitude
                // and time zone, together with the verified times loaded for that date.
                ArrayList<String> times = calculator.getPrayerTimes(date, cityModel.getLatitude(), cityModel.getLongitude(), cityModel.getTimeZone(), PrayerTimesRepository.loadVerifiedTimes(activity, date));


                // Each time is labelled with the name at the same index in _7_prayer_names, so
                // there must not be more times than names in that array.
                for (int b = 0; b < times.size(); b++) {
                    details.append(activity.getResources().getStringArray(R.array._7_prayer_names)[b]);
                    details.append(": ").append(times.get(b)).append("\n");
                }
                details.append("\nShared via Muslim & Quran Pro app for Android\nhttps://prayer-app.example/");


                // Sends the text as text/plain through an ACTION_SEND chooser.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, details.toString());
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));


                break;
            }
            default: {
                // With the GPS provider off, opens the location source settings; otherwise opens
                // this app's details page. Request codes 1005 and 1007 let the activity tell the
                // two results apart.
                if (!activity.locationUpdater.locationManager.isProviderEnabled("gps")) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(intent, 1005);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivityForResult(intent, 1007);
                }
            }
        }
    }
}
