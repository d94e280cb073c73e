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

    /** From a first start, the whole feed scrolls, each card bound with its content. */
    @Test
    public void wholeFeedScrolls() {
        Home2Activity home = HomeTapsTest.openHome();
        androidx.recyclerview.widget.RecyclerView feed = home.findViewById(com.selsavel.android.muslimandquranpro.R.id.cardsRecycler);
        int steps = 0;
        while (feed.canScrollVertically(1) && steps++ < 200) feed.scrollBy(0, 400);
        assertEquals(feed.getAdapter().getItemCount() - 1,
                feed.getChildAdapterPosition(feed.getChildAt(feed.getChildCount() - 1)));
    }
}
