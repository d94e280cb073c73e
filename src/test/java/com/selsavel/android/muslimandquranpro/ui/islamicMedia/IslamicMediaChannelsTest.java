package com.selsavel.android.muslimandquranpro.ui.islamicMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/** Islamic media: the live page's channels, the radio stations and the recordings' months. */
@RunWith(RobolectricTestRunner.class)
public class IslamicMediaChannelsTest {

    /** Opens the media screen offline (the test says so) once the app has seeded its channel list. */
    private static IslamicMediaActivity openMedia() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Offline: the pages ask the video service only when connected.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return seededMedia(app);
    }

    /** The live page as the app opens it, once the app has seeded its channel list. */
    private static IslamicMediaActivity seededMedia(Application app) throws Exception {
        // The app seeds the channel list from its asset in a coroutine that it launches at start.
        for (int i = 0; i < 200 && !app.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).contains("TV_CHANNELS_DATA"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        IslamicMediaActivity media = Robolectric.buildActivity(IslamicMediaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return media;
    }

    /** The page that the live page's featured channel's tap starts. */
    private static Intent featuredChannelTapped(IslamicMediaActivity media) {
        media.findViewById(R.id.layout_mecca_live).performClick();
        Intent details = shadowOf(media).getNextStartedActivity();
        assertEquals(IslamicMediaChannelDetailsActivity.class.getName(), details.getComponent().getClassName());
        return details;
    }

    /** The featured channel opens that channel's page; the other channels fill the grid. */
    @Test
    public void theFeaturedChannelOpensItsDetails() throws Exception {
        IslamicMediaActivity media = openMedia();
        LiveStreamingFragment live = (LiveStreamingFragment) media.getSupportFragmentManager().findFragmentById(R.id.islamic_media_place_holder);
        assertEquals(2, live.adapter.getItemCount());
        // The title that the screen sets shows, though the code hides the toolbar (its action bar).
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(media.findViewById(R.id.toolbar_title));

        IslamicMediaChannelDetailsActivity page = Robolectric.buildActivity(IslamicMediaChannelDetailsActivity.class, featuredChannelTapped(media)).setup().get();
        assertEquals("Channel One", page.binding.webView.getText().toString());
        assertEquals("https://youtube.com/channel/example-mecca-live/live", page.liveUrl);
    }

    /** Online, the channel's page shows its about text and its live video. */
    @Test
    public void theChannelPageShowsItsLiveVideo() throws Exception {
        // The channel tapped on the live page, opened offline: its own channel requests, each of
        // which cancels the request before it (Dispatcher.activeCall), are done before the tap.
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        Intent tapped = featuredChannelTapped(openMedia());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        StartProgram.goOnline(app);
        IslamicMediaChannelDetailsActivity page = Robolectric.buildActivity(IslamicMediaChannelDetailsActivity.class, tapped).setup().get();
        StartProgram.waitFor(() -> page.isLive);
        assertEquals("mecca-live-1", page.videoId);
        assertEquals("Makkah live prayers", page.binding.tvSubTitle.getText().toString());
        assertEquals("The Grand Mosque, day and night.", page.binding.tvAboutChannel.getText().toString());
    }

    /** Online, the Mecca tile is titled with its live video; the second channel, not live, gets no title. */
    @Test
    public void theMeccaTileShowsItsLiveVideosTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartProgram.goOnline(app);
        IslamicMediaActivity media = seededMedia(app);
        TextView mecca = media.findViewById(R.id.tv_mecca_live_title);
        StartProgram.waitFor(() -> mecca.getText().length() > 0);
        assertEquals("Makkah live prayers", mecca.getText().toString());
        assertEquals("", ((TextView) media.findViewById(R.id.tv_medina_live_title)).getText().toString());
    }

    /** The radio tab lists the stations (the Friday sermons too on Friday late mornings, Mecca time). */
    @Test
    public void theRadioTabListsTheStations() throws Exception {
        IslamicMediaActivity media = openMedia();
        media.findViewById(R.id.tv_islamic_radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RadioFragment radio = (RadioFragment) media.getSupportFragmentManager().findFragmentById(R.id.islamic_media_place_holder);
        int stations = radio.channels.size();
        assertTrue(String.valueOf(stations), stations == (radio.getInHoliday() ? 6 : 13));
        assertEquals("Yousef Bin Noah Ahmad", radio.channels.get(stations - 1).name);
    }

    /** The recordings tab reads the month table that a date picked in its filter is looked up in. */
    @Test
    public void theRecordingsTabIndexesTheHijriMonths() throws Exception {
        IslamicMediaActivity media = openMedia();
        media.findViewById(R.id.tv_recordings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordingsFragment recordings = (RecordingsFragment) media.getSupportFragmentManager().findFragmentById(R.id.islamic_media_place_holder);
        assertTrue(recordings.monthsByKey.containsKey("1431-1"));
        assertTrue(recordings.monthsByKey.containsKey("1446-9"));
    }

    /** Online, the recordings tab lists the latest day's recordings, Makkah's and Madeenah's. */
    @Test
    public void theRecordingsTabListsTheLatestRecordings() throws Exception {
        RecordingsFragment recordings = openRecordings();
        assertEquals(2, recordings.getFilteredRecordings().size());
        assertEquals("Al-Fatihah", recordings.getFilteredRecordings().get(0).title);
        assertEquals("Madeenah, isha", recordings.getFilteredRecordings().get(1).subtitle);
    }

    /** Online, a recording's "Play audio" plays its audio and hides the loader. */
    @Test
    public void aRecordingsPlayAudioPlaysIt() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        RecordingsFragment recordings = openRecordings();
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) recordings.views.bottomLeftSize;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The row names the recording's reciter before its date.
        assertTrue(((app.recordings.ChannelViewHolder2) list.findViewHolderForAdapterPosition(0)).binding.tvWithDate.getText().toString()
                .matches("Imam of (Makkah|Madeenah) \\d+-\\d+-\\d+"));
        ((app.recordings.ChannelViewHolder2) list.findViewHolderForAdapterPosition(0)).binding.contentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PlayOptionsBottomSheet options = (PlayOptionsBottomSheet) recordings.getChildFragmentManager().findFragmentByTag("PlayOptionsBottomSheet");
        options.getDialog().findViewById(R.id.layout_audio).performClick();
        StartProgram.waitFor(() -> recordings.isPlaying);
        assertTrue(recordings.mediaPlayer.isPlaying());
        assertEquals(android.view.View.GONE, ((android.view.View) recordings.views.topLeftCorner).getVisibility());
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

    /** Online, the recordings tab as a user opens it, once it lists the latest recordings. */
    static RecordingsFragment openRecordings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartProgram.goOnline(app);
        // The first start stores the app's language, which the tab's dates are written in.
        app.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putString("app_language", "en").commit();
        IslamicMediaActivity media = seededMedia(app);
        media.findViewById(R.id.tv_recordings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordingsFragment recordings = (RecordingsFragment) media.getSupportFragmentManager().findFragmentById(R.id.islamic_media_place_holder);
        StartProgram.waitFor(() -> !recordings.getFilteredRecordings().isEmpty());
        return recordings;
    }
}
