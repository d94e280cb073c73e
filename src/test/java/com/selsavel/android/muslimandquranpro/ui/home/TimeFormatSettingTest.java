/*
 * Exercises the home settings sheet's general page and the pages and widgets it affects. The first
 * test checks the time format choice: it is stored as "time_format" (1 for 24-hour, 0 for AM/PM)
 * and shows up in the rows read from f_2.b; it also checks that the sheet's Prayer, Quran and
 * verse options pages are shown in the window. The second test places four prayer widgets late in
 * the day and checks, in both formats, that they pair the last prayer with tomorrow's Fajr and
 * count down to it. The third test picks French from the language list and checks that the
 * reopened home, the prayer timings screen and the Quran reader's settings use it. Each test
 * starts from PrayerTimingsScreenTest.firstStart, opens the sheet from ivSettings and finds its
 * pages among the sheet's child fragments.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsScreenTest;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1SmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1LargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2ExtraSmallLandscapeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle3.PrayerTimingsStyle3SmallestAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.WidgetsTest;
import com.bumptech.glide.f_2;
import org.robolectric.shadows.ShadowAppWidgetManager;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

// Native graphics: the home screen draws its cards' text (Robolectric's legacy text has no bounds).
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class TimeFormatSettingTest {
    /** The settings sheet's time format: the choice is saved and a placed prayer widget's rows are rebuilt in it. */
    @Test
    public void theChosenTimeFormatIsSavedAndReachesThePrayerWidget() {
        Application app = RuntimeEnvironment.getApplication();
        // This runs before the widget is placed and the home is built, so both start from the
        // first-start state it prepares.
        PrayerTimingsScreenTest.firstStart(app);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // A placed small style-1 widget gives the format change a widget to rebuild.
        shadowOf(widgets).createWidget(PrayerTimingsStyle1SmallAppWidgetProvider.class,
                R.layout.prayer_timings_style_1_small_appwidget_layout);

        Home2Activity home = Robolectric.buildActivity(Home2Activity.class, new Intent(app, Home2Activity.class)).setup().get();
        home.findViewById(R.id.ivSettings).performClick();
        // The idle lets the sheet's transaction run, so the lookup by tag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("GrandSettingsBottomSheet");
        Fragment general = null;
        // The loop keeps the last GeneralSettingFragment it finds; if there is none, general stays
        // null and the next step throws.
        for (Fragment page : sheet.getChildFragmentManager().getFragments()) {
            if (page instanceof GeneralSettingFragment) general = page;
        }

        // The choice says what it is (it had no word and no height).
        TextView hours24 = general.requireView().findViewById(R.id.rb_24_hr);
        assertTrue(hours24.getText().length() > 0 && hours24.getHeight() > 0);
        hours24.performClick();
        // Reading with a default of -1 tells a stored 0 apart from no value at all.
        assertEquals(1, app.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).getInt("time_format", -1));
        // The rows the widget refresh sends (today's times, f_2.b); Robolectric applies no partial widget update.
        String time = com.bumptech.glide.f_2.b.get(0);
        // The pattern requires a one- or two-digit hour, a colon and two minute digits; having no
        // "M" rules out an AM/PM suffix. For example, "17:05" passes and "5:05 PM" fails.
        assertTrue(time, time.matches("\\d{1,2}:\\d{2}.*") && !time.contains("M"));

        general.requireView().findViewById(R.id.rb_am_pm).performClick();
        assertEquals(0, app.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).getInt("time_format", -1));
        time = com.bumptech.glide.f_2.b.get(0);
        // The time text itself is the assertion message, so a failure shows what was drawn.
        assertTrue(time, time.contains("AM") || time.contains("PM"));
        assertFalse(time.isEmpty());

        // The Prayer page shows its calculation method's text in the sheet (it lay below the sheet, 0 px high).
        sheet.requireView().findViewById(R.id.layout_prayer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flag makes the test fail if no Prayer settings page is visible after the tap, rather
        // than passing silently.
        boolean prayerPageShown = false;
        for (Fragment page : sheet.getChildFragmentManager().getFragments()) {
            // The sheet's child manager holds several pages, so isVisible picks out the one that
            // was actually switched to.
            if (page instanceof com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsSettingFragment && page.isVisible()) {
                com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(page.requireView().findViewById(R.id.tv_info));
                prayerPageShown = true;
            }
        }
        assertTrue(prayerPageShown);

        // The Quran page shows the reader's layout that the code sets (it lay below the sheet, 0 px high),
        // and its verse options row opens its page with the options listed (it threw on opening).
        sheet.requireView().findViewById(R.id.layout_quran).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet variable is declared as a Fragment, so it is cast to reach tabPager, whose
        // visible fragment is the page just opened.
        Fragment quran = ((GrandSettingsBottomSheet) sheet).tabPager.getVisibleFragment();
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(quran.requireView().findViewById(R.id.tv_quran_layout1));
        quran.requireView().findViewById(R.id.tv_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After tv_menu is tapped, the pager's visible fragment is the verse options page, and its
        // list is checked for being in the window.
        Fragment verseOptions = ((GrandSettingsBottomSheet) sheet).tabPager.getVisibleFragment();
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(verseOptions.requireView().findViewById(R.id.rv_data));
    }

    /**
     * After the day's last prayer (23:30), before midnight: the placed prayer widgets show it as now and
     * tomorrow's Fajr as next, counting down to it, and the time format redraws them (index 7 threw or drew nothing).
     */
    @Test
    @org.robolectric.annotation.Config(shadows = WidgetsTest.PartialUpdates.class)
    public void afterTheLastPrayerTheWidgetsShowTomorrowsFajrAsNextInEitherFormat() {
        Application app = RuntimeEnvironment.getApplication();
        PrayerTimingsScreenTest.firstStart(app);
        // The returned zone is restored in the finally block, so the changed default time zone
        // does not leak into later tests.
        java.util.TimeZone zone = PrayerTimingsScreenTest.afterTheDaysLastPrayer(app);
        try {
            ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(app));
            // getViewFor returns each placed widget's view. The PartialUpdates shadow named in
            // this test's Config is what the shown views are read through after the widgets
            // redraw.
            View large = launcher.getViewFor(launcher.createWidget(PrayerTimingsStyle1LargeAppWidgetProvider.class, R.layout.prayer_timings_style_1_large_appwidget_layout));
            View small = launcher.getViewFor(launcher.createWidget(PrayerTimingsStyle1SmallAppWidgetProvider.class, R.layout.prayer_timings_style_1_small_appwidget_layout));
            View landscape = launcher.getViewFor(launcher.createWidget(PrayerTimingsStyle2ExtraSmallLandscapeAppWidgetProvider.class, R.layout.prayer_timings_style_2_extra_small_landscape_appwidget_layout));
            View smallest = launcher.getViewFor(launcher.createWidget(PrayerTimingsStyle3SmallestAppWidgetProvider.class, R.layout.prayer_timings_style_3_smallest_appwidget_layout));
            // The 12-hour pass uses the state left by the first start. The 24-hour pass opens the
            // home and taps rb_24_hr, which must redraw all four widgets before the same checks
            // run.
            for (String format : new String[] {"12 hour", "24 hour"}) {
                if (format.equals("24 hour")) {
                    Home2Activity home = Robolectric.buildActivity(Home2Activity.class, new Intent(app, Home2Activity.class)).setup().get();
                    home.findViewById(R.id.ivSettings).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    for (Fragment page : home.getSupportFragmentManager().findFragmentByTag("GrandSettingsBottomSheet").getChildFragmentManager().getFragments()) {
                        if (page instanceof GeneralSettingFragment) page.requireView().findViewById(R.id.rb_24_hr).performClick();
                    }
                }
                Calendar tomorrow = Calendar.getInstance();
                tomorrow.add(Calendar.DATE, 1);
                // The expected strings pair element 6 of f_2.t for today with Qiyam and element 0
                // for tomorrow with Fajr, so the widgets are compared against the same values in
                // the current format.
                String qiyam = f_2.t(app, Calendar.getInstance()).get(6), fajr = f_2.t(app, tomorrow).get(0);
                assertEquals(format, "Qiyam " + qiyam + ", Fajr " + fajr, WidgetsTest.shown(large, R.id.tv_prayer_now) + ", " + WidgetsTest.shown(large, R.id.tv_prayer_next));
                // The text is split on runs of dashes, spaces and colons, and elements 1 and 2 are
                // read as hours and minutes. For example, a text such as "- 06:12" splits into "",
                // "06" and "12", which gives 6 * 60 + 12 = 372 minutes.
                String[] left = WidgetsTest.shown(large, R.id.tv_time_left).split("[- :]+");
                // The expected value is the number of minutes from now until the Calendar returned
                // by f_2.L for tomorrow's Fajr. The 1.1-minute tolerance absorbs the dropped
                // seconds and the time the test takes to run.
                assertEquals(format, (f_2.L(fajr, tomorrow, app).getTimeInMillis() - System.currentTimeMillis()) / 60000.0,
                        Integer.parseInt(left[1]) * 60 + Integer.parseInt(left[2]), 1.1);
                // The small widget's three texts are joined with spaces; "(+1)" in the name marks
                // that the next Fajr is tomorrow's.
                assertEquals(format, "Next Fajr(+1) " + fajr, WidgetsTest.shown(small, R.id.tv_next_now) + " " + WidgetsTest.shown(small, R.id.tv_prayer1_name) + " " + WidgetsTest.shown(small, R.id.tv_prayer1_time));
                assertEquals(format, "Fajr@" + fajr + ", Qiyam " + qiyam, WidgetsTest.shown(landscape, R.id.tv_prayer_time_main) + ", "
                        + WidgetsTest.shown(landscape, R.id.tv_prayer_name_secondary) + " " + WidgetsTest.shown(landscape, R.id.tv_prayer_time_secondary));
                assertEquals(format, "Fajr " + fajr, WidgetsTest.shown(smallest, R.id.tv_prayer_name) + " " + WidgetsTest.shown(smallest, R.id.tv_prayer_time));
            }
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /**
     * The settings sheet's language: the languages whose words ship are listed, the one tapped is
     * saved, and the home screen opened again, and the section its grid opens, show its words.
     */
    @Test
    public void aLanguageChosenFromTheListIsSavedAndShown() {
        Application app = RuntimeEnvironment.getApplication();
        PrayerTimingsScreenTest.firstStart(app);
        Home2Activity home = Robolectric.buildActivity(Home2Activity.class, new Intent(app, Home2Activity.class)).setup().get();
        home.findViewById(R.id.ivSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("GrandSettingsBottomSheet");
        for (Fragment page : sheet.getChildFragmentManager().getFragments()) {
            if (page instanceof GeneralSettingFragment) page.requireView().findViewById(R.id.tv_language).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        AppLanguageFragment languages = null;
        for (Fragment page : sheet.getChildFragmentManager().getFragments()) {
            if (page instanceof AppLanguageFragment) languages = (AppLanguageFragment) page;
        }
        // Only the languages with shipped words are listed, so exactly two rows are expected.
        assertEquals(2, languages.adapter.getItemCount());   // English and French
        RecyclerView list = languages.binding.recyclerList;
        list.measure(0, 0);
        // The layout box is tall enough that both rows get view holders.
        list.layout(0, 0, 1000, 4000);
        // The default locale is saved first because choosing a language may change it; the finally
        // block puts it back for later tests.
        Locale before = Locale.getDefault();
        try {
            list.findViewHolderForAdapterPosition(1).itemView.performClick();   // French
            // imageOne is tapped after the row, and only then is the saved language read.
            languages.binding.imageOne.performClick();
            assertEquals("fr", app.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).getString("app_language", null));

            // The home screen opened again: its header and grid, then the grid's first section.
            Home2Activity again = HomeTapsTest.openHome();
            assertEquals("Horaires de prière", ((TextView) again.findViewById(R.id.prayerTimesView)).getText().toString());
            RecyclerView grid = again.findViewById(R.id.cardsRecycler).findViewById(R.id.rv_module);
            // In the grid, position 1 is the Quran card and position 0 opens prayer timings, as
            // the checks below expect.
            ModuleIconViewHolder first = (ModuleIconViewHolder) grid.findViewHolderForAdapterPosition(1);
            assertEquals("Le Coran", ((TextView) first.binding.label).getText().toString());
            ((View) ((ModuleIconViewHolder) grid.findViewHolderForAdapterPosition(0)).binding.cardView).performClick();
            // Robolectric records the started intent without launching it, so the test builds the
            // activity from that intent to see the section in French.
            Intent section = shadowOf(again).getNextStartedActivity();
            PrayerTimingsActivity prayers = Robolectric.buildActivity(PrayerTimingsActivity.class, section).setup().get();
            assertEquals("Calendrier des prières", ((TextView) prayers.findViewById(R.id.btn_timetable)).getText().toString());
            assertTrue(prayers.binding.tvNowPrayer.getText().toString().startsWith("En cours : "));

            // The grid's Quran, then the reader's settings sheet: its layout's words are French too.
            ((View) first.binding.cardView).performClick();
            QuranActivity reader = Robolectric.buildActivity(QuranActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ((View) reader.binding.getActionSettings()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The last child fragment of the reader's settings sheet is the page whose
            // tv_appearance text is checked.
            java.util.List<Fragment> pages = reader.getSupportFragmentManager().findFragmentByTag("QuranSettingsBottomSheet").getChildFragmentManager().getFragments();
            assertEquals("Apparence", ((TextView) pages.get(pages.size() - 1).requireView().findViewById(R.id.tv_appearance)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }
}
