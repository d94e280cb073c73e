package com.selsavel.android.muslimandquranpro.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;


import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Native graphics: the home screen draws its cards' text (Robolectric's legacy text has no bounds).
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class HomeFeedCardsTest {
    @Test
    public void prayerHeaderStaysFirstAndACardNotDueIsDroppedOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        ArrayList<Integer> cards = new ArrayList<>(Arrays.asList(2, 5, 2, 19));
        CardsController feed = new CardsController(activity, activity, cards);

        feed.setPrayerTimes("Asr 15:30", 0L, new ArrayList<>(), new ArrayList<>(), 3);
        feed.setPrayerTimes("Asr 15:30", 0L, new ArrayList<>(), new ArrayList<>(), 3);
        assertEquals(Arrays.asList(-1, 2, 5, 2, 19), cards);

        // Outside its hours the Friday card (2) goes; only its first row.
        feed.loadSection(2);
        assertEquals(Arrays.asList(-1, 5, 2, 19), cards);
        feed.onIndexChanged(7);
        assertEquals(Arrays.asList(-1, 5, 2, 19), cards);
    }

    @Test
    public void theArticlesCardReadsEveryEntryOfAListNewestFirst() {
        StringBuilder contents = new StringBuilder();
        for (long seconds : new long[] {100, 300, 200}) {
            contents.append(contents.length() == 0 ? "" : ",").append("{\"title\":\"t").append(seconds)
                    .append("\",\"category\":\"Faith\",\"source\":\"s\",\"content_type\":\"article\",\"thumbnail_url\":\"u\",\"url\":\"u\",\"publish_date\":{\"_seconds\":")
                    .append(seconds).append("}}");
        }
        ArrayList<Long> order = new ArrayList<>();
        for (PlaceInfo entry : Home1Activity.Companion.parseVideos("{\"result\":{\"contents\":[" + contents + "]}}")) {
            order.add(entry.url);
        }
        assertEquals(Arrays.asList(300L, 200L, 100L), order);
    }

    /** From a first start, the whole feed scrolls, each card bound with its content. */
    @Test
    public void wholeFeedScrolls() throws java.io.IOException {
        Home2Activity home = HomeTapsTest.openHome();
        androidx.recyclerview.widget.RecyclerView feed = home.findViewById(com.selsavel.android.muslimandquranpro.R.id.cardsRecycler);
        int steps = 0;
        while (feed.canScrollVertically(1) && steps++ < 200) feed.scrollBy(0, 400);
        // The gallery card shows the picture of today's season where it is shipped (another waits
        // for its download).
        String picked = new com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences(home, 0).getDailyGalleryImage();
        boolean shipped = java.util.Arrays.asList(home.getAssets().list("islamicGallery")).contains("ig-" + picked + ".jpg");
        assertEquals(shipped, home.cardAdapter.galleryVisible && home.cardAdapter.isGalleryLoading);
        assertEquals(feed.getAdapter().getItemCount() - 1,
                feed.getChildAdapterPosition(feed.getChildAt(feed.getChildCount() - 1)));
    }

    /** The day's picture that is not shipped: offline the card says so; online its try again downloads it, shown from then on. */
    @Test
    public void galleryCardsTryAgainDownloadsTheDaysPicture() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.clear();
        today.set(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DATE));
        com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences preferences =
                new com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication(), 0);
        preferences.setDailyGalleryImageDate(today.getTimeInMillis());
        preferences.setDailyGalleryImage("everyday-2");
        Home2Activity home = HomeTapsTest.openHome();
        assertTrue(!home.cardAdapter.galleryVisible);
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(org.robolectric.RuntimeEnvironment.getApplication());
        int position = home.cardItems.indexOf(15);
        IslamicGalleryViewHolder card = (IslamicGalleryViewHolder) home.cardAdapter.createViewHolder(home.findViewById(
                com.selsavel.android.muslimandquranpro.R.id.cardsRecycler), home.cardAdapter.getItemViewType(position));
        home.cardAdapter.bindViewHolder(card, position);
        card.binding.h.performClick();
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> home.cardAdapter.isGalleryFromStorage);
        assertEquals("everyday-2", home.cardAdapter.galleryImageName);
        // The next start shows the stored picture at once.
        assertTrue(HomeTapsTest.openHome().cardAdapter.isGalleryFromStorage);
    }

    /** The event card shows tomorrow's event on the eve (9 Muharram: Ashura), and is left out on a day with none. */
    @Test
    public void eventCardShowsTomorrowsEventAndIsLeftOutOnADayWithNone() {
        Home2Activity home = HomeTapsTest.openHome();
        home.islamicCalendar = new android.icu.util.IslamicCalendar(1447, 0, 9);
        home.loadUpcomingEvent();
        assertEquals("Day of Ashura", home.cardAdapter.islamicEvent.getTitle());
        assertEquals(home.getString(com.selsavel.android.muslimandquranpro.R.string.tomorrow_is), home.cardAdapter.islamicEvent.getPreTitle());

        home.cardAdapter.updateItems(new ArrayList<>(Arrays.asList(3)));
        home.islamicCalendar = new android.icu.util.IslamicCalendar(1447, 0, 20);
        home.loadUpcomingEvent();
        assertEquals(Arrays.asList(-1, 19), home.cardItems);
    }

    /** The header lists the current prayer first; a prayer already past is tomorrow's, never "later today". */
    @Test
    public void headerListsPastPrayersAsTomorrows() {
        Home2Activity home = HomeTapsTest.openHome();
        java.util.Calendar now = java.util.Calendar.getInstance();
        ArrayList<?> items = home.cardAdapter.prayerTimes;
        assertEquals(home.getString(com.selsavel.android.muslimandquranpro.R.string.now), ((DateItem) items.get(0)).title);
        for (Object item : items.subList(1, items.size())) {
            assertTrue(((DateItem) item).title, ((DateItem) item).calendar.after(now));
        }
        // The header's row lays out every prayer side by side (one full-width row hid the others).
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(com.selsavel.android.muslimandquranpro.R.id.rv_prayer_list);
        assertEquals(items.size(), list.getChildCount());
    }
}
