package com.selsavel.android.muslimandquranpro.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsScreenTest;
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The other versions of the home screen, started as their callers start them. */
/* Native graphics: the daily cards measure their text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenVersionsTest {
    @Before
    public void savedCity() {
        PrayerTimingsScreenTest.firstStart(RuntimeEnvironment.getApplication());
    }

    /** A widget's "trial expired" overlay opens Home1Activity at its purchase page (WidgetTrial). */
    @Test
    public void home1FromAWidgetOverlayShowsThePurchasePageFeedAndMenu() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home1Activity.class).putExtra("display_subscription", true);
        Home1Activity home = Robolectric.buildActivity(Home1Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet"));

        RecyclerView cards = home.findViewById(R.id.cardsRecycler);
        assertTrue(cards.getAdapter().getItemCount() > 0);
        // The verse of the day is any verse of the Quran, picked by the date.
        assertNotNull(home.currentVerse.getUthmanic());
        // The gallery card's picture of the day is the shipped image of today's season.
        assertTrue(home.preferences.getDailyGalleryImage().length() > 0);

        // The prayer card's info button opens the page about its picture (mosque) or its prayer (sky).
        home.findViewById(R.id.actionFive).performClick();
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutImageActivity.class.getName(), about.getComponent().getClassName());
        Robolectric.buildActivity(AboutImageActivity.class, about).setup();

        home.findViewById(R.id.actionEleven).performClick();
        assertEquals(QiblaDirectionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(home.findViewById(R.id.actionTwo));
        home.findViewById(R.id.actionTwo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("GrandSettingsBottomSheet"));
    }

    /** Home1's prayer card shows its prayer and time once, and a tap on the prayer's method opens that prayer's page. */
    @Test
    public void home1sPrayerMethodOpensThatPrayersPage() {
        Home1Activity home = Robolectric.buildActivity(Home1Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup card = home.findViewById(R.id.cardDetailsView);
        String prayer = ((android.widget.TextView) home.findViewById(R.id.dateTextView)).getText().toString();
        int shown = 0;
        for (int i = 0; i < card.getChildCount(); i++) {
            android.view.View child = card.getChildAt(i);
            if (child.getVisibility() == android.view.View.VISIBLE && child instanceof android.widget.TextView
                    && ((android.widget.TextView) child).getText().toString().equals(prayer)) shown++;
        }
        assertEquals(1, shown);

        android.widget.TextView method = home.findViewById(R.id.prayerMethodText);
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(method);
        String[] names = home.getResources().getStringArray(R.array._7_prayer_names);
        String current = null;
        for (String name : names) {
            if (method.getText().toString().equals(home.getString(R.string.view_prayer_method, name))) current = name;
        }
        assertNotNull(method.getText().toString(), current);
        method.performClick();
        // Fajr to Isha open their page (ids 0 to 4); sunrise and qiyam have none.
        int prayerId = java.util.Arrays.asList(home.getResources().getStringArray(R.array._5_prayer_names)).indexOf(current);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(prayerId < 0 ? null : com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity.class.getName(),
                opened == null ? null : opened.getComponent().getClassName());
        if (opened != null) assertEquals(prayerId, opened.getIntExtra("prayerId", -1));
    }

    /** Home1's salah guide card's sheet names the prayer of its header's method, and opens that prayer's page. */
    @Test
    public void home1sSalahGuideSheetNamesItsHeadersPrayer() {
        Home1Activity home = Robolectric.buildActivity(Home1Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(home.findViewById(R.id.cardsRecycler), home.cardItems.indexOf(17)).itemView.findViewById(R.id.hadith_bookmarks_share).performClick();
        HajjGuideViewHolder row = (HajjGuideViewHolder) laidOut(home.primaryNotifier.findViewById(R.id.rv_data), 0);
        String method = ((android.widget.TextView) home.findViewById(R.id.prayerMethodText)).getText().toString();
        assertEquals(method, row.binding.label.getText().toString());
        row.itemView.performClick();
        int prayerId = java.util.Arrays.asList(home.getResources().getStringArray(R.array._5_prayer_names)).indexOf(method.split(" ")[1]);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(prayerId < 0 ? null : com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity.class.getName(),
                opened == null ? null : opened.getComponent().getClassName());
    }

    /** Home1's nearest mosque card: its Try again searches from the device's location and finds the nearest mosque. */
    @Test
    public void home1sMosqueCardsTryAgainFindsTheNearestMosque() {
        com.selsavel.android.muslimandquranpro.StartProgram.prepareDevice(RuntimeEnvironment.getApplication());
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(21.465);
        here.setLongitude(39.79);
        here.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        Home1Activity home = Robolectric.buildActivity(Home1Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(home.findViewById(R.id.cardsRecycler), home.cardItems.indexOf(9)).itemView.findViewById(R.id.tv_try_again).performClick();
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> home.cardAdapter.islamicPlace != null);
        assertEquals("Masjid Aisha", home.cardAdapter.islamicPlace.getTitle());
    }

    /** Online, Home1 downloads the mosque pictures it doesn't bundle, in the order it saved; the prayer card shows one when its turn comes. */
    @Test
    public void home1DownloadsTheMosquePicturesAndShowsOneInItsTurn() {
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(RuntimeEnvironment.getApplication());
        Home1Activity home = Robolectric.buildActivity(Home1Activity.class).setup().get();
        java.util.ArrayList<Integer> order = home.preferences.getMosqueImages();
        assertEquals(13, order.size());   // all but the two bundled ones
        java.io.File picture = new java.io.File(home.getExternalFilesDir("Download"),
                "MosqueImages/" + audio.AudioFileUtils.getMosqueImage(home, order.get(0)).calculationMethod);
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> picture.length() > 0);
        home.preferences.setMosqueIndex(0);
        home.loadMosqueImage();
        android.widget.ImageView sky = home.findViewById(R.id.skyImage);
        assertEquals(64, ((android.graphics.drawable.BitmapDrawable) sky.getDrawable()).getBitmap().getWidth());   // the served picture, not a bundled one (96 px)
    }

    /** The prayer card's customize sheet shows its date type row, which opens the date selection sheet, and opens its gradient picker; a tapped gradient becomes the card's. The default card shows the current sky's picture. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")   // a phone's height: the row lies under the card's tall preview
    public void aGradientTappedInThePickerBecomesThePrayerCards() {
        Home1Activity home = Robolectric.buildActivity(Home1Activity.class).setup().get();
        home.findViewById(R.id.actionSix).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CustomizePrayerCardBottomSheet card = (CustomizePrayerCardBottomSheet) home.getSupportFragmentManager().findFragmentByTag("CustomizePrayerCardBottomSheet");
        assertNotNull(((android.widget.ImageView) card.requireView().findViewById(R.id.image)).getDrawable());   // the default card: the sky of this prayer's hour
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(card.requireView().findViewById(R.id.layout_date_type));
        card.requireView().findViewById(R.id.layout_date_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(card.getChildFragmentManager().findFragmentByTag("DateSelectionBottomSheet"));
        card.requireView().findViewById(R.id.ic_color_selector).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = card.getChildFragmentManager().findFragmentByTag("PrayerCardGradientColorBottomSheet");
        RecyclerView gradients = picker.requireView().findViewById(R.id.rvColors);
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(gradients);
        gradients.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(3, card.settings.getGradientIndex());
    }

    /** The gallery card's picture of the day follows the Islamic season: Hajj days, Eid al-Fitr, the days after Eid al-Adha. */
    @Test
    public void theGalleryCardPicksTheSeasonsPicture() {
        Home1Activity home = Robolectric.buildActivity(Home1Activity.class).setup().get();
        home.islamicCalendar = new android.icu.util.IslamicCalendar(1447, 11, 8);
        assertEquals("eid-al-adha", home.pickSeasonalGreeting());
        home.islamicCalendar = new android.icu.util.IslamicCalendar(1447, 9, 1);
        assertEquals("eid-al-fitr", home.pickSeasonalGreeting());
        home.islamicCalendar = new android.icu.util.IslamicCalendar(1447, 11, 13);
        assertEquals("tashreeq", home.pickSeasonalGreeting());
    }

    /** Home4's header: a tap on its prayer's method opens that prayer's page; a card's more button opens the card's sheet. */
    @Test
    public void home4sPrayerMethodOpensThatPrayersPageAndACardsSheetOpens() {
        Home4Activity home = Robolectric.buildActivity(Home4Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView method = home.findViewById(R.id.prayerMethodText);
        method.performClick();
        int prayerId = java.util.Arrays.asList(home.getResources().getStringArray(R.array._5_prayer_names)).indexOf(method.getText().toString().split(" ")[1]);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(prayerId < 0 ? null : com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity.class.getName(),
                opened == null ? null : opened.getComponent().getClassName());
        if (opened != null) assertEquals(prayerId, opened.getIntExtra("prayerId", -1));
        // The verse card's more button (the sheet reads the current prayer from the method text too).
        RecyclerView feed = home.binding.content.recyclerView;
        ((android.view.View) ((GridViewHolder) laidOut(feed, home.adapter.itemTypes.indexOf(6))).binding.d).performClick();
        assertTrue(home.bottomSheetDialog.isShowing());
    }

    /** The feed's row at position, laid out (and the feed itself). */
    static RecyclerView.ViewHolder laidOut(RecyclerView feed, int position) {
        feed.scrollToPosition(position);
        feed.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1600);
        return feed.findViewHolderForAdapterPosition(position);
    }

    /** A prayer's log reminder opens Home4Activity with the prayer and its time: the log sheet opens for that day. */
    @Test
    public void home4OpensThePrayerLogSheetAndItsMenuOpensAScreen() {
        Calendar time = Calendar.getInstance();
        time.set(2026, Calendar.MARCH, 5, 14, 35, 20);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home4Activity.class)
                .putExtra("index", 2).putExtra("time", time.getTimeInMillis());
        Home4Activity home = Robolectric.buildActivity(Home4Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("LogPrayerBottomSheet");
        assertEquals(2, sheet.requireArguments().getInt("prayer_id"));
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2026, Calendar.MARCH, 5);
        assertEquals(day.getTimeInMillis(), sheet.requireArguments().getLong("prayer_date"));
        assertNotNull(home.dailyVerse.getTranslation());
        assertEquals("Version 1.6.7", ((android.widget.TextView) home.findViewById(R.id.tv_version)).getText().toString());
        // Its header shows the date, the countdown and the calculation method that it sets.
        for (int id : new int[] {R.id.dateText, R.id.countdownText, R.id.prayerMethodText}) {
            com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(home.findViewById(id));
            assertTrue(((android.widget.TextView) home.findViewById(id)).getText().length() > 0);
        }

        // The drawer menu's third item.
        home.onIndexChanged(2);
        assertEquals(QiblaDirectionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
