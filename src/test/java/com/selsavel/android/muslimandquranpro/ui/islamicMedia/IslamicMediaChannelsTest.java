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
import com.selsavel.android.muslimandquranpro.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Islamic media: the live page's featured channel opens that channel's page. */
@RunWith(RobolectricTestRunner.class)
public class IslamicMediaChannelsTest {

    @Test
    public void theFeaturedChannelOpensItsDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Offline (the test says so): the pages ask the video service only when connected.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        IslamicMediaChannelDetailsActivity page = Robolectric.buildActivity(IslamicMediaChannelDetailsActivity.class, featuredChannelTapped(app)).setup().get();
        assertEquals("Channel One", ((TextView) page.binding.webView).getText().toString());
        assertEquals("https://youtube.com/channel/example-mecca-live/live", page.liveUrl);
    }

    /** Online, the channel's page shows its about text and its live video. */
    @Test
    public void theChannelPageShowsItsLiveVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartProgram.goOnline(app);
        IslamicMediaChannelDetailsActivity page = Robolectric.buildActivity(IslamicMediaChannelDetailsActivity.class, featuredChannelTapped(app)).setup().get();
        StartProgram.waitFor(() -> page.isLive);
        assertEquals("mecca-live-1", page.videoId);
        assertEquals("Makkah live prayers", page.binding.tvSubTitle.getText().toString());
        assertEquals("The Grand Mosque, day and night.", page.binding.tvAboutChannel.getText().toString());
    }

    /** The live page as the app opens it, and the page that its featured channel's tap starts. */
    static Intent featuredChannelTapped(Application app) throws Exception {
        // The app seeds the channel list from its asset in a coroutine that it launches at start.
        for (int i = 0; i < 200 && !app.getSharedPreferences("Muslim&QuranProData", 0).contains("TV_CHANNELS_DATA"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        IslamicMediaActivity media = Robolectric.buildActivity(IslamicMediaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        media.findViewById(R.id.layout_mecca_live).performClick();
        Intent details = shadowOf(media).getNextStartedActivity();
        assertEquals(IslamicMediaChannelDetailsActivity.class.getName(), details.getComponent().getClassName());
        return details;
    }
}
