package com.selsavel.android.muslimandquranpro.ui.islamicMedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Islamic media: the live page's featured channel opens that channel's page. */
@RunWith(RobolectricTestRunner.class)
public class IslamicMediaChannelsTest {

    /** Opens the media screen once the app has seeded its channel list. */
    private static IslamicMediaActivity openMedia() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Offline: the pages ask the video service only when connected.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The app seeds the channel list from its asset in a coroutine that it launches at start.
        for (int i = 0; i < 200 && !app.getSharedPreferences("Muslim&QuranProData", 0).contains("TV_CHANNELS_DATA"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        IslamicMediaActivity media = Robolectric.buildActivity(IslamicMediaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return media;
    }

    @Test
    public void theFeaturedChannelOpensItsDetails() throws Exception {
        IslamicMediaActivity media = openMedia();
        media.findViewById(R.id.layout_mecca_live).performClick();
        Intent details = shadowOf(media).getNextStartedActivity();
        assertEquals(IslamicMediaChannelDetailsActivity.class.getName(), details.getComponent().getClassName());

        IslamicMediaChannelDetailsActivity page = Robolectric.buildActivity(IslamicMediaChannelDetailsActivity.class, details).setup().get();
        assertEquals("Channel One", ((TextView) page.binding.webView).getText().toString());
        assertEquals("https://youtube.com/channel/example-mecca-live/live", page.liveUrl);
    }

    /** The radio page shows its player bar only once a channel plays: nothing plays at first. */
    @Test
    public void theRadioPlayerBarIsHiddenUntilAChannelPlays() throws Exception {
        IslamicMediaActivity media = openMedia();
        media.findViewById(R.id.tv_islamic_radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RadioFragment radio = (RadioFragment) media.getSupportFragmentManager().findFragmentById(R.id.islamic_media_place_holder);
        assertEquals(android.view.View.GONE, radio.binding.player.getVisibility());
    }
}
