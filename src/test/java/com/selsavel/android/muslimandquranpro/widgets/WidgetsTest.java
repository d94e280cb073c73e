/*
 * Checks the app's home screen widgets under Robolectric, from the manifest down to the views a
 * launcher would show. placedWidgets reads every widget receiver and its appwidget-provider XML,
 * and the first test drives each set-up screen to an OK result. Other tests place widgets with
 * ShadowAppWidgetManager.createWidget, which runs the provider's update and inflates its
 * RemoteViews. The PartialUpdates shadow merges later partial updates into those same inflated
 * views, so the text, images and click intents read back are current. Prayer tests move the clock
 * and default time zone through PrayerTimingsScreenTest helpers and restore the zone in finally.
 * The @After hook clears any test purchase set on BillingClient.
 */
package com.selsavel.android.muslimandquranpro.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;

import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.xmlpull.v1.XmlPullParser;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.StartProgram;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity;
import com.selsavel.android.muslimandquranpro.widgets.islamicPlaces.IslamicPlacesLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.islamicPlaces.IslamicPlacesMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.islamicPlaces.IslamicPlacesSmallAppWidgetProvider;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesActivity;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsScreenTest;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuasActivity;
import com.selsavel.android.muslimandquranpro.ui.videosAndArticles.ArticleAndVideosActivity;
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasAppWidgetConfigurationActivity;
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasExtraSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.islamicGallery.IslamicGalleryLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.islamicGallery.IslamicGallerySmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsLargeCalenderAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsLargeWidgetService;
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsLargeCalenderWidgetService;
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithLastReadSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithTodaySmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ninetyninenames.NinetyNineNamesLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanDuaLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanExtraSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanSmallAppWidgetProvider;
import android.appwidget.AppWidgetProvider;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import java.util.Calendar;
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.PrayerLogsLargeCalenderAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.PrayerLogsLargeCalenderWidgetService;
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.PrayerLogsMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1MediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2LargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2ExtraSmallPortraitAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2MediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2SmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithArabicMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithEnglishMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithTodayExtraSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranLastReadSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity;
import app.calvivel.ui.CheckableItemHolder;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1SmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2ExtraSmallLandscapeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle3.PrayerTimingsStyle3SmallestAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranAudioSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseArabicMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseEnglishMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanTrackerLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanTrackerLargeWidgetService;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanTimetableLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanTimetableLargeWidgetService;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle4.PrayerTimingsStyle4SmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesSmallAppWidgetProvider;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * This is the android XML namespace; getAttributeValue and getAttributeResourceValue need it
     * to read android: attributes from the provider XML.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** The manifest's widget receivers: each with its appwidget-provider file's layout and set-up screen. */
    static List<String[]> placedWidgets(Application application) throws Exception {
        List<String[]> widgets = new ArrayList<>();
        // GET_META_DATA is needed so that receiver.metaData is filled. Without it every receiver
        // would be skipped below and the list would be empty.
        for (ActivityInfo receiver : application.getPackageManager().getPackageInfo(application.getPackageName(),
                PackageManager.GET_RECEIVERS | PackageManager.GET_META_DATA).receivers) {
            // getInt returns 0 when the key is absent, so receivers without an
            // android.appwidget.provider resource are not widgets and are skipped.
            if (receiver.metaData == null || receiver.metaData.getInt("android.appwidget.provider") == 0) continue;
            XmlResourceParser info = application.getResources().getXml(receiver.metaData.getInt("android.appwidget.provider"));
            // next() is advanced past the document start and any prolog events until the first
            // start tag, which must be the provider's root element.
            while (info.next() != XmlPullParser.START_TAG) { }
            assertEquals("appwidget-provider", info.getName());
            // Every provider must name an initial layout; the receiver's name is the failure
            // message.
            assertNotEquals(receiver.name, 0, info.getAttributeResourceValue(ANDROID, "initialLayout", 0));
            // The configure attribute is null when the provider declares no set-up screen; the
            // caller decides which receivers may lack one.
            widgets.add(new String[] {receiver.name, info.getAttributeValue(ANDROID, "configure")});
        }
        return widgets;
    }

    @Test
    public void eachPlacedWidgetOpensItsSetUpScreenAndDoneKeepsIt() throws Exception {
        // The launcher binds the widget to its provider and opens the provider's set-up screen with
        // the widget's id; Done answers OK with that id, backing out leaves it cancelled.
        Application application = RuntimeEnvironment.getApplication();
        List<String[]> widgets = placedWidgets(application);
        // This is the number of widget receivers in the manifest, so adding or removing a widget
        // means changing this count.
        assertEquals(52, widgets.size());
        int widgetId = 100;
        for (String[] widget : widgets) {
            if (widget[1] == null) {
                // Only the gallery widgets and the small videos widget may have no set-up screen.
                // Any other receiver without one fails, with its name as the message.
                assertTrue(widget[0], widget[0].contains("IslamicGallery") || widget[0].contains("VideosAndArticlesSmall"));
                continue;
            }
            AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
            provider.provider = new ComponentName(application.getPackageName(), widget[0]);
            // The pre-increment gives each widget its own id, from 101 upward. The widget is bound
            // to its provider before its screen starts, as a launcher does.
            shadowOf(AppWidgetManager.getInstance(application)).addBoundWidget(++widgetId, provider);
            Intent intent = new Intent().setClassName(application, widget[1])
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(widget[1]), intent).setup().get();
            // Before Done, the result must be RESULT_CANCELED, so a user who backs out leaves the
            // placement cancelled.
            assertEquals(widget[0], Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
            View done = screen.findViewById(R.id.layout_close);
            // Set-up screens name their Done view either layout_close or done; layout_close is
            // tried first.
            done = done != null ? done : screen.findViewById(R.id.done);
            com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(done);
            done.performClick();
            assertEquals(widget[0], Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // The widget id is read back with -1 as the default, so a result Intent without the
            // extra fails.
            assertEquals(widget[0], widgetId, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void choosingAThemeStoresItForThePlacedWidget() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        // The component must be the small daily duas provider, since the stored theme checked
        // below is that widget's theme.
        provider.provider = new ComponentName(application, DailyDuasSmallAppWidgetProvider.class);
        int widgetId = 7;
        shadowOf(AppWidgetManager.getInstance(application)).addBoundWidget(widgetId, provider);
        Intent intent = new Intent(application, DailyDuasAppWidgetConfigurationActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        DailyDuasAppWidgetConfigurationActivity screen = Robolectric.buildActivity(DailyDuasAppWidgetConfigurationActivity.class, intent).setup().get();
        screen.findViewById(R.id.layout_theme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) takes the first fragment the screen holds, which the cast requires to be the
        // theme sheet.
        SelectWidgetThemeBottomSheet sheet = (SelectWidgetThemeBottomSheet) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView themes = sheet.requireView().findViewById(R.id.rv_data);
        themes.measure(0, 0);
        // The list is measured and laid out so its view holders exist; position 2 is the third
        // theme.
        themes.layout(0, 0, 1000, 2000);
        themes.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String yellowBone = screen.getString(R.string.yellow_bone);
        // A new AppSharedPreferences reads the stored value back, and the screen's theme label
        // must show the same name.
        assertEquals(yellowBone, new AppSharedPreferences(application, 0).getDailyDuasSmallWidgetTheme().themeName);
        assertEquals(yellowBone, ((TextView) screen.findViewById(R.id.tv_theme_name)).getText().toString());
    }

    /** The launcher's widget host: a partial update merges into the placed widget's shown views. */
    @Implements(AppWidgetManager.class)
    public static class PartialUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int[] widgetIds, RemoteViews views) {
            // The array form forwards each id to the single-id form, so both entry points behave
            // alike.
            for (int widgetId : widgetIds) partiallyUpdateAppWidget(widgetId, views);
        }

        @Implementation
        protected void partiallyUpdateAppWidget(int widgetId, RemoteViews views) {
            // The partial RemoteViews are reapplied onto the widget's already inflated view, so
            // views the update leaves alone keep their content. Ids with no inflated view are
            // skipped.
            if (getViewFor(widgetId) != null) views.reapply(RuntimeEnvironment.getApplication(), getViewFor(widgetId));
        }
    }

    public static String shown(View widget, int id) {
        // Reads a TextView's text by view id from an inflated widget; an id missing from the
        // layout makes findViewById return null and this line throw.
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    @Config(shadows = PartialUpdates.class)
    public void placedWidgetsShowTheirData() {
        // The launcher places each widget: the provider's update draws its data.
        Application application = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(application));
        // createWidget places the widget, runs its provider's update and returns the new id;
        // getViewFor returns the views that update inflated.
        View events = launcher.getViewFor(launcher.createWidget(IslamicEventsMediumAppWidgetProvider.class, R.layout.islamic_events_medium_appwidget_layout));
        assertFalse(shown(events, R.id.tv_title_1).isEmpty());
        // Each of the next three events counts the days from today to its shown date.
        for (int[] slot : new int[][] {{R.id.tv_date_1, R.id.tv_days_left_1}, {R.id.tv_date_2, R.id.tv_days_left_2}, {R.id.tv_date_3, R.id.tv_days_left_3}}) {
            // The shown date is parsed with an English full date pattern. A date three days ahead
            // gives days = 3 and the expected text "3 Days to Go", while today's date gives 0 and
            // "Today".
            long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(shown(events, slot[0]), DateTimeFormatter.ofPattern("EEEE, dd MMMM yyyy", Locale.US)));
            assertEquals(days == 0 ? "Today" : days + " Days to Go", shown(events, slot[1]));
        }
        // The location screen saved the city on the first start.
        PrayerTimingsScreenTest.firstStart(application);
        View prayer = launcher.getViewFor(launcher.createWidget(PrayerTimingsStyle4SmallAppWidgetProvider.class, R.layout.prayer_timings_style_4_small_appwidget_layout));
        // The prayer line must hold the " @" that separates the prayer name from its time; the
        // shown text is the failure message.
        assertTrue(shown(prayer, R.id.tv_prayer_name_time), shown(prayer, R.id.tv_prayer_name_time).contains(" @"));
        assertEquals("Mecca, Saudi Arabia", shown(prayer, R.id.tv_location));
    }

    /**
     * After the day's last prayer, before midnight, each placed prayer widget shows tomorrow's Fajr, from tomorrow's
     * list, as next (the style 2 medium widget placed alone first: nothing else has loaded tomorrow's list), today's
     * last as now where it has the line, and the style 4 widget counts down to that Fajr.
     */
    @Test
    @Config(shadows = PartialUpdates.class)
    public void afterTheDaysLastPrayerThePrayerWidgetsShowTomorrowsFajrNext() {
        Application application = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(application));
        PrayerTimingsScreenTest.firstStart(application);
        // The helper returns the default time zone it replaced. The finally block puts that zone
        // back, so later tests do not run in the moved zone.
        java.util.TimeZone zone = PrayerTimingsScreenTest.afterTheDaysLastPrayer(application);
        try {
            Calendar now = Calendar.getInstance(), tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DATE, 1);
            // The expected times are element 0 of the list for tomorrow and element 6 of the list
            // for today, matching the Fajr and Qiyam labels asserted below.
            String fajr = com.bumptech.glide.f_2.t(application, tomorrow).get(0), qiyam = com.bumptech.glide.f_2.t(application, now).get(6);
            View medium = launcher.getViewFor(launcher.createWidget(PrayerTimingsStyle2MediumAppWidgetProvider.class, R.layout.prayer_timings_style_2_medium_appwidget_layout));
            // The three views are joined with spaces into one string, so a single assertion checks
            // the next label, the prayer name and the time together.
            assertEquals("Next prayer Fajr " + fajr, shown(medium, R.id.tv_next_now) + " " + shown(medium, R.id.tv_prayer_name_main) + " " + shown(medium, R.id.tv_prayer_time_main));
            for (Object[] style2 : new Object[][] {{PrayerTimingsStyle2SmallAppWidgetProvider.class, R.layout.prayer_timings_style_2_small_appwidget_layout},
                    {PrayerTimingsStyle2ExtraSmallPortraitAppWidgetProvider.class, R.layout.prayer_timings_style_2_extra_small_portrait_appwidget_layout}}) {
                @SuppressWarnings("unchecked")
                View shown = launcher.getViewFor(launcher.createWidget((Class<? extends AppWidgetProvider>) style2[0], (int) style2[1]));
                // Each small style 2 widget shows tomorrow's Fajr as next and today's Qiyam as
                // now, across four views joined with spaces.
                assertEquals("Next prayer Fajr@" + fajr + " Now prayer Qiyam@" + qiyam, shown(shown, R.id.tv_next_now_main) + " " + shown(shown, R.id.tv_prayer_time_main) + " " + shown(shown, R.id.tv_next_now_secondary) + " " + shown(shown, R.id.tv_prayer_name_time_secondary));
            }
            View style1 = launcher.getViewFor(launcher.createWidget(PrayerTimingsStyle1MediumAppWidgetProvider.class, R.layout.prayer_timings_style_1_medium_appwidget_layout));
            assertEquals("Next prayer Fajr @" + fajr, shown(style1, R.id.tv_next_now) + " " + shown(style1, R.id.tv_prayer_main));
            View style4 = launcher.getViewFor(launcher.createWidget(PrayerTimingsStyle4SmallAppWidgetProvider.class, R.layout.prayer_timings_style_4_small_appwidget_layout));
            assertEquals("To Fajr @" + fajr, shown(style4, R.id.tv_prayer_name_time));
            // The countdown is split on spaces, with its first and third words read as hours and
            // minutes; Fajr's time splits on ':' and space into hour and minute.
            String[] left = shown(style4, R.id.tv_time_left).split(" "), at = fajr.split("[: ]");
            // Minutes to tomorrow's Fajr are the minutes left today plus Fajr's minutes past
            // midnight. At 22:10 with Fajr at 04:30, that is 1440 − 1330 + 270 = 380, matching a
            // countdown of 6 and 20. The delta of 1 allows for a minute's turn between the two
            // readings.
            assertEquals(24 * 60 - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE) + Integer.parseInt(at[0]) * 60 + Integer.parseInt(at[1]),
                    Integer.parseInt(left[0]) * 60 + Integer.parseInt(left[2]), 1.0);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** Between midnight and Fajr, with the evening before's last prayer long past, the style 1 widget shows Fajr next. */
    @Test
    @Config(shadows = PartialUpdates.class)
    public void afterMidnightBeforeFajrTheStyle1WidgetShowsFajrNext() {
        Application application = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(application));
        PrayerTimingsScreenTest.firstStart(application);
        java.util.TimeZone zone = PrayerTimingsScreenTest.afterTheDaysLastPrayer(application);
        try {
            StartProgram.clockAt(0, 30);
            // Fajr is read for the calendar at the moved clock, which after midnight is the new
            // day, so it is the Fajr still to come.
            String fajr = com.bumptech.glide.f_2.t(application, Calendar.getInstance()).get(0);
            View style1 = launcher.getViewFor(launcher.createWidget(PrayerTimingsStyle1MediumAppWidgetProvider.class, R.layout.prayer_timings_style_1_medium_appwidget_layout));
            assertEquals("Next prayer Fajr @" + fajr, shown(style1, R.id.tv_next_now) + " " + shown(style1, R.id.tv_prayer_main));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** The prayer log calendar widget, placed before the app's first start has stored a language, names the month. */
    @Test
    @Config(shadows = PartialUpdates.class)
    public void theLogCalendarWidgetPlacedBeforeTheFirstStartNamesTheMonth() {
        Application application = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(application));
        // The expected month is taken in the default locale, since no language has been stored
        // yet.
        Calendar today = Calendar.getInstance();
        View logs = launcher.getViewFor(launcher.createWidget(PrayerLogsLargeCalenderAppWidgetProvider.class, R.layout.prayer_logs_large_calender_appwidget_layout));
        assertEquals(today.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + today.get(Calendar.YEAR), shown(logs, R.id.tv_date));
    }

    @Test
    @Config(shadows = PartialUpdates.class)
    public void placedWidgetsDrawTheirContentAndTheirTapsOpenTheirScreens() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(application));
        PrayerTimingsScreenTest.firstStart(application);
        StartProgram.goOnline(application);
        Calendar today = Calendar.getInstance();
        // Each provider, layout and a text that its update draws, and the screen that a tap (on iv_bg
        // or the given view) opens.
        Object[][] widgets = {
                {PrayerTimingsStyle1SmallAppWidgetProvider.class, R.layout.prayer_timings_style_1_small_appwidget_layout, R.id.tv_next_now},
                {PrayerTimingsStyle2ExtraSmallLandscapeAppWidgetProvider.class, R.layout.prayer_timings_style_2_extra_small_landscape_appwidget_layout, R.id.tv_prayer_time_main},
                {PrayerTimingsStyle3SmallestAppWidgetProvider.class, R.layout.prayer_timings_style_3_smallest_appwidget_layout, R.id.tv_prayer_time},
                {PrayerTimingsStyle1MediumAppWidgetProvider.class, R.layout.prayer_timings_style_1_medium_appwidget_layout, R.id.tv_prayer6_time},
                {PrayerTimingsStyle2LargeAppWidgetProvider.class, R.layout.prayer_timings_style_2_large_appwidget_layout, R.id.tv_prayer7_time},
                {PrayerTimingsStyle2ExtraSmallPortraitAppWidgetProvider.class, R.layout.prayer_timings_style_2_extra_small_portrait_appwidget_layout, R.id.tv_prayer_time_main, PrayerTimingsActivity.class, R.id.content},
                {QuranDailyVerseLargeAppWidgetProvider.class, R.layout.quran_daily_verse_large_appwidget_layout, R.id.tv_arabic, QuranActivity.class},
                {QuranDailyVerseEnglishMediumAppWidgetProvider.class, R.layout.quran_daily_verse_english_medium_appwidget_layout, R.id.tv_surah_and_ayat},
                {QuranDailyVerseArabicMediumAppWidgetProvider.class, R.layout.quran_daily_verse_arabic_medium_appwidget_layout, R.id.tv_arabic},
                {QuranDailyVerseSmallAppWidgetProvider.class, R.layout.quran_daily_verse_small_appwidget_layout, R.id.tv_surah},
                {QuranAudioSmallAppWidgetProvider.class, R.layout.quran_audio_small_appwidget_layout, R.id.tv_surah, QuranActivity.class},
                {DailyDuasLargeAppWidgetProvider.class, R.layout.daily_duas_large_appwidget_layout, R.id.tv_dua_arabic, WelverexDuaActivity.class},
                {DailyDuasExtraSmallAppWidgetProvider.class, R.layout.daily_duas_extra_small_appwidget_layout, R.id.tv_dua_ref},
                {HadithLargeAppWidgetProvider.class, R.layout.hadith_large_appwidget_layout, R.id.tv_english, HadithContentActivity.class},
                {HadithTodaySmallAppWidgetProvider.class, R.layout.hadith_today_small_appwidget_layout, R.id.tv_book_name},
                {HadithTodayExtraSmallAppWidgetProvider.class, R.layout.hadith_today_extra_small_appwidget_layout, R.id.tv_hadith_number},
                {HadithArabicMediumAppWidgetProvider.class, R.layout.hadith_arabic_medium_appwidget_layout, R.id.tv_arabic},
                {HadithEnglishMediumAppWidgetProvider.class, R.layout.hadith_english_medium_appwidget_layout, R.id.tv_english},
                {QuranLastReadSmallAppWidgetProvider.class, R.layout.quran_last_read_small_appwidget_layout, R.id.tv_surah, QuranActivity.class, R.id.content},
                {HadithLastReadSmallAppWidgetProvider.class, R.layout.hadith_last_read_small_appwidget_layout, R.id.tv_title},
                {RamadanExtraSmallAppWidgetProvider.class, R.layout.ramadan_extra_small_appwidget_layout, R.id.tv_iftar_time},
                {RamadanDuaLargeAppWidgetProvider.class, R.layout.ramadan_dua_large_appwidget_layout, R.id.tv_hijri_date, RamadanDuasActivity.class},
                {NinetyNineNamesLargeAppWidgetProvider.class, R.layout.ninety_nine_names_large_appwidget_layout, R.id.tv_meaning, NinetyNineNamesActivity.class},
                {VideosAndArticlesLargeAppWidgetProvider.class, R.layout.articles_and_videos_large_appwidget_layout, R.id.tv_title_1, ArticleAndVideosActivity.class},
                {VideosAndArticlesSmallAppWidgetProvider.class, R.layout.articles_and_videos_small_appwidget_layout, R.id.tv_source},
                {IslamicEventsSmallAppWidgetProvider.class, R.layout.islamic_events_small_appwidget_layout, R.id.tv_event_name, IslamicEventsActivity.class},
                {IslamicEventsLargeCalenderAppWidgetProvider.class, R.layout.islamic_events_large_calender_appwidget_layout, R.id.tv_islamic_date},
        };
        // Each row holds the provider, its layout and a text view that must not be empty. A fourth
        // entry names the screen a tap must open, and a fifth names the view to tap instead of
        // iv_bg.
        for (Object[] widget : widgets) {
            @SuppressWarnings("unchecked")
            View shown = launcher.getViewFor(launcher.createWidget((Class<? extends AppWidgetProvider>) widget[0], (int) widget[1]));
            assertFalse(widget[0].toString(), shown(shown, (int) widget[2]).isEmpty());
            if (widget.length > 3) {
                // The tap fires the click intent the provider set on that view, and the
                // application shadow records the activity it starts.
                shown.findViewById(widget.length > 4 ? (int) widget[4] : R.id.iv_bg).performClick();
                // Only the started component's class name is compared, not the Intent's extras.
                assertEquals(((Class<?>) widget[3]).getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
            }
        }

        // The prayer logs medium widget asks for the current prayer: Yes opens its log sheet, and the
        // status picked there (On time) marks Yes on the widget.
        View log = launcher.getViewFor(launcher.createWidget(PrayerLogsMediumAppWidgetProvider.class, R.layout.prayer_logs_medium_appwidget_layout));
        // The Yes colour is taken before the log, so the change after the log can be checked
        // without naming a colour.
        int unmarked = ((TextView) log.findViewById(R.id.tv_yes)).getCurrentTextColor();
        log.findViewById(R.id.tv_yes).performClick();
        Intent logPrayer = shadowOf(application).getNextStartedActivity();
        // The prayer_id extra indexes _5_prayer_names, and the widget's question must be
        // log_your_prayer formatted with that name. A missing extra gives -1, and the array lookup
        // throws.
        assertEquals(application.getString(R.string.log_your_prayer, application.getResources().getStringArray(R.array._5_prayer_names)[logPrayer.getIntExtra("prayer_id", -1)]),
                shown(log, R.id.tv_log_your_prayer));
        LogPrayerActivity logScreen = Robolectric.buildActivity(LogPrayerActivity.class, logPrayer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by its tag; its list lives in the sheet's dialog, so it is looked up
        // there.
        RecyclerView options = ((LogPrayerBottomSheet) logScreen.getSupportFragmentManager().findFragmentByTag("LogPrayerBottomSheet")).getDialog().findViewById(R.id.rv_entry);
        options.measure(0, 0);
        // The list is laid out so its first view holder exists before it is tapped.
        options.layout(0, 0, 1080, 1920);
        ((CheckableItemHolder) options.findViewHolderForAdapterPosition(0)).contentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only a change of colour is checked, so any colour other than the unmarked one passes.
        assertNotEquals(unmarked, ((TextView) log.findViewById(R.id.tv_yes)).getCurrentTextColor());

        // The places widgets: with none saved, that no mosque is found; then the nearest saved mosque
        // (type 1; a nearer shop is no mosque), its address and distance.
        View places = launcher.getViewFor(launcher.createWidget(IslamicPlacesSmallAppWidgetProvider.class, R.layout.islamic_places_small_appwidget_layout));
        assertEquals("No mosques found near you.", shown(places, R.id.tv_main));
        // The places are stored as Gson JSON under islamic_places in the preferences file the
        // widget is expected to read. commit writes before the next widget is placed.
        application.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putString("islamic_places", new Gson().toJson(List.of(
                new IslamicPlace("p2", "Masjid Aisha", "At Taneem, Mecca", 21.4673, 39.7889, 6200, 1),
                new IslamicPlace("p1", "Masjid al-Haram", "Al Haram, Mecca", 21.4225, 39.8262, 850.4, 1),
                new IslamicPlace("p8", "Islamic Book House", "Mecca", 21.42, 39.829, 300, 4)))).commit();
        places = launcher.getViewFor(launcher.createWidget(IslamicPlacesMediumAppWidgetProvider.class, R.layout.islamic_places_medium_appwidget_layout));
        // Among type 1 entries, 850.4 is nearer than 6200 and is chosen, even though the type 4
        // entry at 300 is nearer still. 850.4 is shown as "850 meters".
        assertEquals("Masjid al-Haram Al Haram, Mecca 850 meters", shown(places, R.id.tv_name) + " " + shown(places, R.id.tv_address) + " " + shown(places, R.id.tv_distance));
        places.findViewById(R.id.iv_bg).performClick();
        assertEquals(IslamicPlacesActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());

        // Each videos widget's thumbnails load through Glide: the article's (newest but one) from the
        // app's file host, drawn; the video's host is none that answers, so its slot draws the placeholder.
        for (Object[] videos : new Object[][] {{VideosAndArticlesLargeAppWidgetProvider.class, R.layout.articles_and_videos_large_appwidget_layout, R.id.iv_image_break_play_1, R.id.iv_image_2},
                {VideosAndArticlesMediumAppWidgetProvider.class, R.layout.articles_and_videos_medium_appwidget_layout, R.id.iv_image_break_play_1, R.id.iv_image_2},
                {VideosAndArticlesSmallAppWidgetProvider.class, R.layout.articles_and_videos_small_appwidget_layout, R.id.iv_play_break, 0}}) {
            @SuppressWarnings("unchecked")
            View shown = launcher.getViewFor(launcher.createWidget((Class<? extends AppWidgetProvider>) videos[0], (int) videos[1]));
            ImageView placeholder = shown.findViewById((int) videos[2]), image = shown.findViewById((int) videos[3]);
            // The thumbnails arrive after the update returns, so the test waits on the condition,
            // then asserts each part with the provider's name as the message.
            StartProgram.waitFor(() -> placeholder.getDrawable() != null && (image == null || image.getDrawable() instanceof BitmapDrawable));
            assertNotNull(videos[0].toString(), placeholder.getDrawable());
            assertTrue(videos[0].toString(), image == null || image.getDrawable() instanceof BitmapDrawable);
        }

        // The calendar widgets: the month's title, and the day cells that their services hand the launcher.
        View logs = launcher.getViewFor(launcher.createWidget(PrayerLogsLargeCalenderAppWidgetProvider.class, R.layout.prayer_logs_large_calender_appwidget_layout));
        // This widget's month name is in English, matching the language the first start stored.
        assertEquals(today.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " " + today.get(Calendar.YEAR), shown(logs, R.id.tv_date));
        View tracker = launcher.getViewFor(launcher.createWidget(RamadanTrackerLargeAppWidgetProvider.class, R.layout.ramadan_tracker_large_appwidget_layout));
        // The Ramadan year must read as a capitalised word followed by a four digit Hijri year
        // starting with 14.
        assertTrue(shown(tracker, R.id.tv_ramadan_year), shown(tracker, R.id.tv_ramadan_year).matches("[A-Z].* 14\\d\\d"));
        for (Class<? extends RemoteViewsService> service : List.of(PrayerLogsLargeCalenderWidgetService.class, RamadanTrackerLargeWidgetService.class, IslamicEventsLargeCalenderWidgetService.class)) {
            // Each service is started and asked for its factory with an empty Intent;
            // onDataSetChanged loads the rows before getCount is read.
            RemoteViewsService.RemoteViewsFactory days = Robolectric.setupService(service).onGetViewFactory(new Intent());
            days.onDataSetChanged();
            // The last row's RemoteViews are applied into a throwaway FrameLayout so its text can
            // be read. A day of 28 or more shows that the rows run to a month's end.
            View lastDay = days.getViewAt(days.getCount() - 1).apply(application, new FrameLayout(application));
            assertTrue(service.getName(), Integer.parseInt(shown(lastDay, R.id.tv_date)) >= 28);
        }
        // The Ramadan timetable: this Hijri year's Ramadan, its thirty days with their times.
        View timetable = launcher.getViewFor(launcher.createWidget(RamadanTimetableLargeAppWidgetProvider.class, R.layout.ramadan_timetable_large_appwidget_layout));
        assertTrue(shown(timetable, R.id.tv_hijri_month), shown(timetable, R.id.tv_hijri_month).matches("Ramadan 14\\d\\d"));
        RemoteViewsService.RemoteViewsFactory ramadan = Robolectric.setupService(RamadanTimetableLargeWidgetService.class).onGetViewFactory(new Intent());
        ramadan.onDataSetChanged();
        // The timetable must have thirty rows, so index 29 is the last day and its iftar time
        // starts with hh:mm.
        assertEquals(30, ramadan.getCount());
        assertTrue(shown(ramadan.getViewAt(29).apply(application, new FrameLayout(application)), R.id.tv_iftar_time).matches("\\d\\d:\\d\\d.*"));
        // Its first row is the first of that Ramadan.
        android.icu.util.Calendar firstDay = new android.icu.util.IslamicCalendar();
        firstDay.setTime(new java.util.Date());
        int hijriYear = firstDay.get(Calendar.YEAR);
        firstDay.clear();
        firstDay.set(hijriYear, android.icu.util.IslamicCalendar.RAMADAN, 1);
        // The first row's day must be that Gregorian date, formatted as day and month name in
        // English.
        assertEquals(new java.text.SimpleDateFormat("dd MMMM", Locale.US).format(firstDay.getTime()), shown(ramadan.getViewAt(0).apply(application, new FrameLayout(application)), R.id.tv_month_day));
        // The large events widget lists the coming events through its service; a tap opens the events.
        View events = launcher.getViewFor(launcher.createWidget(IslamicEventsLargeAppWidgetProvider.class, R.layout.islamic_events_large_appwidget_layout));
        // Tapping content on the large events widget must start IslamicEventsActivity.
        events.findViewById(R.id.content).performClick();
        assertEquals(IslamicEventsActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        RemoteViewsService.RemoteViewsFactory eventRows = Robolectric.setupService(IslamicEventsLargeWidgetService.class).onGetViewFactory(new Intent());
        eventRows.onDataSetChanged();
        // The last event row must have a title, which shows the factory filled rows to the end of
        // its count.
        assertFalse(shown(eventRows.getViewAt(eventRows.getCount() - 1).apply(application, new FrameLayout(application)), R.id.tv_title).isEmpty());
    }

    /**
     * Offline, with the day's picture picked earlier today (everyday-2) neither bundled nor downloaded, each gallery
     * widget's later update draws a bundled picture of the day.
     */
    @Test
    public void offlineTheGalleryWidgetsDrawABundledPictureInPlaceOfTheDaysPicture() {
        Application application = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(application));
        Calendar today = Calendar.getInstance();
        Calendar midnight = Calendar.getInstance();
        midnight.clear();
        // midnight holds today's date with every time field cleared, so the stored date marks the
        // day's start and the picture counts as picked earlier today.
        midnight.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        AppSharedPreferences preferences = new AppSharedPreferences(application, 0);
        preferences.setDailyGalleryImageDate(midnight.getTimeInMillis());
        preferences.setDailyGalleryImage("everyday-2");
        for (Object[] gallery : new Object[][] {{IslamicGalleryLargeAppWidgetProvider.class, R.layout.islamic_gallery_large_appwidget_layout},
                {IslamicGallerySmallAppWidgetProvider.class, R.layout.islamic_gallery_small_appwidget_layout}}) {
            @SuppressWarnings("unchecked")
            ImageView image = launcher.getViewFor(launcher.createWidget((Class<? extends AppWidgetProvider>) gallery[0], (int) gallery[1])).findViewById(R.id.iv_image);
            // The bundled picture is drawn after the update returns, so the test waits for a
            // bitmap before asserting with the provider's name.
            StartProgram.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
            assertTrue(gallery[0].toString(), image.getDrawable() instanceof BitmapDrawable);
        }
    }

    @After
    public void sellNothing() {
        // Resetting to an empty purchase list after every test keeps the trial test's purchase
        // from hiding overlays in tests that run later.
        BillingClient.setPurchasesForTest(Collections.emptyList());
    }

    @Test
    @Config(shadows = PartialUpdates.class)
    public void aWidgetShowsItsTrialOverlayAfterSixHoursUntilAPurchaseIsFound() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(application);
        ShadowAppWidgetManager launcher = shadowOf(manager);
        PrayerTimingsScreenTest.firstStart(application);
        // A widget placed just now is within its trial, so its overlay must start hidden.
        int first = launcher.createWidget(RamadanSmallAppWidgetProvider.class, R.layout.ramadan_small_appwidget_layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.getViewFor(first).findViewById(R.id.layout_trial_expired).getVisibility());

        // Placed seven hours ago, nothing bought: the overlay shows.
        application.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit()
                .putLong(RamadanSmallAppWidgetProvider.PLACE_TIME_KEY, System.currentTimeMillis() - 7 * 3600000L).commit();
        // Calling onUpdate directly does what the launcher's periodic update would, with the place
        // time now seven hours back, past the six-hour trial.
        launcher.getAppWidgetProviderFor(first).onUpdate(application, manager, new int[] {first});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.getViewFor(first).findViewById(R.id.layout_trial_expired).getVisibility());

        // A videos widget's failed thumbnail redraws the overlay by the same hours: it stays.
        application.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit()
                .putLong(VideosAndArticlesSmallAppWidgetProvider.PLACE_TIME_KEY, System.currentTimeMillis() - 7 * 3600000L).commit();
        View videos = launcher.getViewFor(launcher.createWidget(VideosAndArticlesSmallAppWidgetProvider.class, R.layout.articles_and_videos_small_appwidget_layout));
        // The small videos widget's thumbnail slot must get a drawable, whose redraw must keep the
        // overlay shown, since its own place time is also seven hours back.
        StartProgram.waitFor(() -> ((ImageView) videos.findViewById(R.id.iv_play_break)).getDrawable() != null);
        assertNotNull(((ImageView) videos.findViewById(R.id.iv_play_break)).getDrawable());
        assertEquals(View.VISIBLE, videos.findViewById(R.id.layout_trial_expired).getVisibility());

        // The places medium and large widgets show it too, once their trial is over.
        for (Object[] places : new Object[][] {{IslamicPlacesMediumAppWidgetProvider.class, IslamicPlacesMediumAppWidgetProvider.PLACE_TIME_KEY, R.layout.islamic_places_medium_appwidget_layout},
                {IslamicPlacesLargeAppWidgetProvider.class, IslamicPlacesLargeAppWidgetProvider.PLACE_TIME_KEY, R.layout.islamic_places_large_appwidget_layout}}) {
            @SuppressWarnings("unchecked")
            int placed = launcher.createWidget((Class<? extends AppWidgetProvider>) places[0], (int) places[2]);
            assertEquals(View.GONE, launcher.getViewFor(placed).findViewById(R.id.layout_trial_expired).getVisibility());
            application.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putLong((String) places[1], System.currentTimeMillis() - 7 * 3600000L).commit();
            launcher.getAppWidgetProviderFor(placed).onUpdate(application, manager, new int[] {placed});
            assertEquals(View.VISIBLE, launcher.getViewFor(placed).findViewById(R.id.layout_trial_expired).getVisibility());
        }

        // The store reports a purchase (a test's own): the next update takes the overlay off.
        BillingClient.setPurchasesForTest(Collections.singletonList(new Purchase(
                "{\"productId\":\"com.selsavel.mqp.premiumyearlysub\",\"purchaseToken\":\"token-1\",\"purchaseState\":0}", "")));
        launcher.getAppWidgetProviderFor(first).onUpdate(application, manager, new int[] {first});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.getViewFor(first).findViewById(R.id.layout_trial_expired).getVisibility());
    }
}
