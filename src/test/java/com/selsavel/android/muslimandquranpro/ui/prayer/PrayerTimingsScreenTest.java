package com.selsavel.android.muslimandquranpro.ui.prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.StartProgram;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.widgets.WidgetsTest;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2LargeAppWidgetProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import prayer.PrayerTimesSource;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimingsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        firstStart(app);
    }

    /**
     * What the first start leaves for the prayer screens: the app language (the splash screen),
     * the city (the location step; Mecca) and the work scheduler that the manifest's start-up
     * provider initialises.
     */
    public static void firstStart(Application app) {
        androidx.startup.AppInitializer.getInstance(app).initializeComponent(androidx.work.WorkManagerInitializer.class);
        app.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putString("app_language", "en").commit();
        CityModel mecca = new CityModel(21.4225, 39.8262);
        mecca.setCityName("Mecca");
        mecca.setCountryName("Saudi Arabia");
        mecca.setCountryCode("SA");
        mecca.setTimeZone(3);
        new AppSharedPreferences(app, 0).setCityDetails(new Gson().toJson(mecca));
    }

    /**
     * The device's clock at 23:30, after the day's last time and before midnight: as on a device in UTC, the
     * location step gave the city that zone, so the last, Qiyam, falls near 21:20. Returns the zone to set back.
     */
    public static java.util.TimeZone afterTheDaysLastPrayer(Application app) {
        CityModel city = new AppSharedPreferences(app, 0).getCityDetails();
        city.setTimeZone(0);
        new AppSharedPreferences(app, 0).setCityDetails(new Gson().toJson(city));
        return StartProgram.clockAt(23, 30);
    }

    private PrayerTimingsActivity open() {
        PrayerTimingsActivity screen = Robolectric.buildActivity(PrayerTimingsActivity.class,
                new Intent(app, PrayerTimingsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theRingCountsDownToTheNextPrayerEachSecond() {
        PrayerRoundTimings ring = open().binding.prayerRoundTimings;
        long left = ring.remainingMillis;
        float progress = ring.progress;
        assertTrue(left > 0 && left <= ring.startMillis);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(left - 3000, ring.remainingMillis);
        assertTrue(ring.progress > progress);
    }

    @Test
    public void showsTheSetCityAndItsNextPrayerTime() {
        PrayerTimingsActivity screen = open();
        assertEquals("Mecca, Saudi Arabia", screen.binding.tvLocMsg.getText().toString());
        // The next prayer is one of the city's times today, or tomorrow's Fajr.
        Calendar day = Calendar.getInstance();
        List<String> times = new ArrayList<>(new PrayerTimesSource(app).getPrayerTimes(app, day));
        day.add(Calendar.DATE, 1);
        times.add(new PrayerTimesSource(app).getPrayerTimes(app, day).get(0));
        String next = screen.binding.tvNextPrayer.getText().toString();
        assertTrue(next, times.stream().anyMatch(time -> next.endsWith(" " + time)));
    }

    /**
     * An Asr method chosen in the settings sheet is saved; after the day's last prayer time, closing the sheet then
     * redraws the screen and the prayer widgets.
     */
    @Test
    public void anAsrMethodChosenInTheSettingsSheetIsSaved() {
        java.util.TimeZone zone = afterTheDaysLastPrayer(app);
        try {
            PrayerTimingsActivity screen = open();
            // The toolbar's settings button opens the prayer settings sheet on its first page.
            screen.binding.backButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PrayerSettingsBottomSheet sheet = (PrayerSettingsBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("PrayerSettingsBottomSheet");
            ((PrayerTimingsSettingFragment) page(sheet, PrayerTimingsSettingFragment.class)).binding.layoutAsr.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PrayerTimingsSettingListFragment list = (PrayerTimingsSettingListFragment) page(sheet, PrayerTimingsSettingListFragment.class);
            RecyclerView options = list.binding.recyclerView;
            options.measure(0, 0);
            options.layout(0, 0, 1080, 1920);
            // Row 1 is Hanafi.
            options.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals(1, new AppSharedPreferences(app, 0).getPrayerTimingsSettingsDetails().getAsarCalculationIndex());
            list.binding.close.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.binding.tvNextPrayer.getText().toString(), screen.binding.tvNextPrayer.getText().toString().startsWith("Next: Fajr"));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aFajrCorrectionMovesOnlyFajr() {
        Calendar day = Calendar.getInstance();
        List<String> before = new PrayerTimesSource(app).getPrayerTimes(app, day);
        // As the corrections page saves "Fajr +10": the value, and the picker's position (60 is 0).
        AppSharedPreferences preferences = new AppSharedPreferences(app, 0);
        PrayerTimeSettingsModel settings = preferences.getPrayerTimingsSettingsDetails();
        settings.getManualCorrectionsList().get(0).setCorrectValue(10);
        settings.getManualCorrectionsList().get(0).setCorrectedValueIndex(70);
        preferences.setPrayerTimingsSettingsDetails(settings);
        List<String> after = new PrayerTimesSource(app).getPrayerTimes(app, day);
        assertEquals(minutes(before.get(0)) + 10, minutes(after.get(0)));
        assertEquals(before.subList(1, 7), after.subList(1, 7));
    }

    /**
     * A prayer's row opens its alarm page, whose prayer log part names that prayer; at 23:30, after
     * the day's last prayer, the page opens and the placed style 2 large widget shows that prayer
     * as now and tomorrow's Fajr as next, with the time left to it.
     */
    @Test
    @Config(shadows = WidgetsTest.PartialUpdates.class)
    public void aPrayersAlarmPageNamesItInItsPrayerLogPart() {
        java.util.TimeZone zone = afterTheDaysLastPrayer(app);
        try {
            // The placed widget draws at once, and again as the alarm page opens (f_2.W).
            ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(app));
            View widget = launcher.getViewFor(launcher.createWidget(PrayerTimingsStyle2LargeAppWidgetProvider.class, R.layout.prayer_timings_style_2_large_appwidget_layout));
            PrayerTimingsActivity screen = open();
            RecyclerView day = screen.binding.customViewPager.headerView.list;
            day.measure(0, 0);
            day.layout(0, 0, 1080, 1920);
            // Without the imsak row, the first row is Fajr.
            day.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PrayerAlarmBottomSheet sheet = (PrayerAlarmBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("PrayerAlarmBottomSheet");
            PrayerAlarmSettingFragment page = (PrayerAlarmSettingFragment) sheet.getChildFragmentManager().getFragments().get(0);
            assertEquals("Fajr prayer log", ((TextView) page.binding.secondWidget).getText().toString());
            assertEquals("Remind me to log Fajr", ((TextView) page.binding.thirdWidget).getText().toString());
            Calendar now = Calendar.getInstance();
            List<String> today = new PrayerTimesSource(app).getPrayerTimes(app, now);
            now.add(Calendar.DATE, 1);
            String fajr = new PrayerTimesSource(app).getPrayerTimes(app, now).get(0);
            assertEquals("Qiyam " + today.get(6), ((TextView) widget.findViewById(R.id.tv_prayer_now)).getText().toString());
            assertEquals("Fajr " + fajr, ((TextView) widget.findViewById(R.id.tv_prayer_next)).getText().toString());
            // "- 03:01": the minutes from now to tomorrow's Fajr.
            String shown = ((TextView) widget.findViewById(R.id.tv_time_left)).getText().toString();
            int left = minutes(fajr) + 24 * 60 - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE);
            assertTrue(shown, Math.abs(minutes(shown.substring(2)) - left) <= 1);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** Two prayers' alarms go off with snooze on, the app in the background: each notification's snooze snoozes its own prayer. */
    @Test
    public void eachAlarmNotificationsSnoozeSnoozesItsOwnPrayer() {
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.emptyList());
        AppSharedPreferences preferences = new AppSharedPreferences(app, 0);
        ArrayList<com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings> alarms = preferences.getPrayerAlarmSettings();
        alarms.get(3).setAlarmSnooze(true);   // as the snooze page saves it
        alarms.get(4).setAlarmSnooze(true);
        preferences.setPrayerAlarmSettings(alarms);
        for (int prayer : new int[] {3, 4}) {
            new com.selsavel.android.muslimandquranpro.receivers.RemindersReceiver().onReceive(app, new Intent().putExtra("prayer_id", prayer)
                    .putExtra("type", 0).putExtra("time", System.currentTimeMillis()).putExtra("requestCode", prayer));
        }
        android.app.NotificationManager notifications = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification first = shadowOf(notifications).getNotification(30);   // prayer 3, type 0
        assertEquals(3, shadowOf(first.actions[0].actionIntent).getSavedIntent().getIntExtra("prayer_id", -1));
    }

    /** Minutes after midnight of a morning time ("05:03 AM"). */
    private static int minutes(String time) {
        String[] parts = time.split("[: ]");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static Fragment page(PrayerSettingsBottomSheet sheet, Class<?> type) {
        for (Fragment fragment : sheet.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the sheet");
    }
}
