package com.selsavel.android.muslimandquranpro.ui.home;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;


import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
