/*
 * Routes taps on Home1Activity's views through one listener class, choosing the branch by an
 * action code fixed at construction, so each view gets its own instance. Most branches open
 * another activity or a bottom sheet from state the activity already holds. The sharing branch
 * instead recomputes today's prayer times from saved preferences and hands them to a system
 * chooser. Codes outside 0 to 15 fall to the default branch, which dismisses the activity's
 * primaryNotifier.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.core.PrayerTimesCalculator;
import app.prayer.PrayerTimesRepository;
import app.tasks.StringUtils;
import app.ui.binding.HomeBinding;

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

public final class Home1ClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; it is set once in the constructor and never changes
     * afterwards.
     */
    public final int action;
    public final Home1Activity activity;

    public Home1ClickListener(Home1Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar;
        switch (action) {
            case 0:
                int index = activity.ad;
                throw null;
            case 1:
                // Passes the second space-separated word of the next-prayer label, so the label
                // must contain a space or index 1 throws ArrayIndexOutOfBoundsException; a label
                // reading "Next Maghrib" passes "Maghrib".
                activity.openPrayerActivity(((HomeBinding) activity.binding.content).nextPrayerLabel.getText().toString().split(" ")[1]);
                return;
            case 2:
                int index3 = activity.ad;
                DialogFragment sheet3 = new GrandSettingsBottomSheet();
                // The tag lookup keeps a second copy from showing while one is already attached,
                // such as after a quick double tap; the unused new sheet is then just dropped.
                if (activity.getSupportFragmentManager().findFragmentByTag("GrandSettingsBottomSheet") == null) {
                    sheet3.show(activity.getSupportFragmentManager(), "GrandSettingsBottomSheet");
                }
                return;
            case 3:
                int index6 = activity.ad;
                activity.showSubscriptionSheet(0);
                return;
            case 4:
                int index5 = activity.ad;
                DialogFragment sheet2 = new LocationBottomSheet();
                if (activity.getSupportFragmentManager().findFragmentByTag("LocationBottomSheet") == null) {
                    sheet2.show(activity.getSupportFragmentManager(), "LocationBottomSheet");
                }
                return;
            case 5:
                // Background mode 1 sends only the image flag; every other mode sends displayCount
                // under the prayerIndex key instead.
                if (activity.backgroundMode == 1) {
                    activity.startActivity(new Intent(activity, AboutImageActivity.class).putExtra("image", true));
                } else {
                    activity.startActivity(new Intent(activity, AboutImageActivity.class).putExtra("prayerIndex", activity.displayCount));
                }
                return;
            case 6:
                int index2 = activity.ad;
                DialogFragment sheet1 = new CustomizePrayerCardBottomSheet();
                // Arguments are built only when no sheet with this tag exists, so a duplicate tap
                // computes nothing.
                if (activity.getSupportFragmentManager().findFragmentByTag("CustomizePrayerCardBottomSheet") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("prayerIndex", activity.currentPrayerIndex);
                    // Calendars go in as epoch milliseconds because a Bundle holds no Calendar
                    // objects; keys pair with fields as written: prePrayerCal from calendar,
                    // nextPrayerCal from gregorianCalendar, the time keys from dayStartTime and
                    // dayEndTime.
                    bundle.putLong("prePrayerCal", activity.calendar.getTimeInMillis());
                    bundle.putLong("nextPrayerCal", activity.gregorianCalendar.getTimeInMillis());
                    bundle.putLong("prePrayerTime", activity.dayStartTime.getTimeInMillis());
                    bundle.putLong("nextPrayerTime", activity.dayEndTime.getTimeInMillis());
                    bundle.putInt("nextPrayerIndex", activity.currentSkyIndex);
                    // Copied into a fresh ArrayList, the concrete type putStringArrayList takes,
                    // so the sheet receives its own list rather than the activity's.
                    ArrayList<String> toNextPrayerList = new ArrayList<>();
                    toNextPrayerList.addAll(activity.skyDayItems);
                    bundle.putStringArrayList("timings", toNextPrayerList);
                    sheet1.setArguments(bundle);
                    sheet1.show(activity.getSupportFragmentManager(), "CustomizePrayerCardBottomSheet");
                }
                return;
            case 7:
                int index1 = activity.ad;
                // Action codes 7, 8 and 9 all open the same prayer timings screen with no extras.
                activity.startActivity(new Intent(activity, PrayerTimingsActivity.class));
                return;
            case 8:
                int index4 = activity.ad;
                activity.startActivity(new Intent(activity, PrayerTimingsActivity.class));
                return;
            case 9:
                int index8 = activity.ad;
                activity.startActivity(new Intent(activity, PrayerTimingsActivity.class));
                return;
            case 10:
                int index9 = activity.ad;
                activity.startActivity(new Intent(activity, IslamicCalendarActivity.class));
                return;
            case 11:
                int index10 = activity.ad;
                activity.startActivity(new Intent(activity, QiblaDirectionActivity.class));
                return;
            case 12:
                // Share today's prayer times as plain text
                int index7 = activity.ad;
                // Click handling is turned off first, so further taps on the share button are
                // ignored while this share proceeds.
                activity.binding.content.shareButton.setClickable(false);
                CityModel cityModel = activity.preferences.getCity();
                calendar = Calendar.getInstance();
                // Locale.US keeps the English three-letter month abbreviation whatever the device
                // language; the pattern yields month, two-digit day, then four-digit year.
                String date = new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Long.valueOf(calendar.getTimeInMillis()));
                StringBuilder value = new StringBuilder("Prayer Timings for ");
                // A null city name falls back to the localized unknown-city string; the country is
                // appended after a comma only when it is not null.
                if (cityModel.getCityName() == null) {
                    value.append(activity.getString(R.string.unknown_city));
                } else {
                    value.append(cityModel.getCityName());
                }
                if (cityModel.getCountryName() != null) {
                    HomeUtils.appendCountryName(value, ", ", cityModel);
                }
                StringUtils.appendAll(value, " for ", date, ":\n\n");
                PrayerTimeSettingsModel prayerTimeSettingsModel = activity.preferences.getPrayerTimeSettings();
                PrayerTimesCalculator pt = new PrayerTimesCalculator();
                CalculationMethod method;
                // Method index 1 takes the method from c_2.j(1) and passes it to c_2.y with the
                // saved settings; any other index looks the method up by position in c_2.r().
                if (prayerTimeSettingsModel.getCalMethodIndex() == 1) {
                    method = (CalculationMethod) c_2.j(1);
                    c_2.y(prayerTimeSettingsModel, method);
                } else {
                    method = (CalculationMethod) c_2.r().get(prayerTimeSettingsModel.getCalMethodIndex());
                }
                pt.prayerSettings = method;
                pt.timeFormat = activity.preferences.getTimeFormat();
                pt.highLatitudeMethod = prayerTimeSettingsModel.getHighLatitudeMethod();
                pt.asrSchool = prayerTimeSettingsModel.getAsarCalculationIndex();
                // c_2.d receives the calculator after method, time format, high-latitude method
                // and Asr school are already set on it.
                pt.adjustmentMode = c_2.d(prayerTimeSettingsModel, pt);
                // Times are computed for the current date at the saved city's latitude, longitude
                // and time zone, with verified times loaded for activity.today passed last.
                ArrayList<String> prayerTimes = pt.getPrayerTimes(calendar, cityModel.getLatitude(), cityModel.getLongitude(), cityModel.getTimeZone(), PrayerTimesRepository.loadVerifiedTimes(activity, activity.today));
                for (int i = 0; i < prayerTimes.size(); i++) {
                    // Each name is taken from the resource array at the same index as its time, so
                    // the array needs at least as many entries as getPrayerTimes returns; every
                    // line reads "Name: time".
                    value.append(activity.getResources().getStringArray(R.array._7_prayer_names)[i]);
                    value.append(": ");
                    value.append(prayerTimes.get(i));
                    value.append("\n");
                }
                // A fixed attribution footer with a link closes the text after a blank line.
                value.append("\nShared via Muslim & Quran Pro app for Android\nhttps://prayerapp.example/");
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", value.toString());
                // Wrapping in createChooser shows the system picker titled with share_via on each
                // share instead of going to a remembered default app.
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_via)));
                return;
            case 13:
                int index11 = activity.ad;
                activity.showLogPrayerSheet();
                return;
            case 14:
                // Only closes the Friday tasks dialog; nothing else changes.
                activity.fridayTasksDialog.dismiss();
                return;
            case 15:
                // Quran mode 1 and surah 18 are stored before the Quran screen starts, so they are
                // in place when it opens; the Friday dialog is dismissed afterwards.
                activity.preferences.setQuranMode(1);
                activity.preferences.setSelectedSurah(18);
                activity.startActivity(new Intent(activity, QuranActivity.class));
                activity.fridayTasksDialog.dismiss();
                return;
            default:
                // Any code other than 0 to 15 ends here.
                activity.primaryNotifier.dismiss();
        }
    }
}
