package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.StartProgram;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerRoundTimings;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrayerCountdownTest {
    @Test
    public void thePrayerRingCountsDownToTheNextPrayerEachSecond() {
        // As the start leaves the device: offline at Mecca, the app language and the city chosen on the location screen.
        StartProgram.prepareDevice(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("Muslim&QuranProData", 0).edit()
                .putString("app_language", "en").commit();
        CityModel mecca = new CityModel(21.4225, 39.8262);
        mecca.setCityName("Mecca");
        mecca.setTimeZone(3);
        new AppSharedPreferences(RuntimeEnvironment.getApplication(), 0).setCityDetails(new Gson().toJson(mecca));
        // As the home screen's prayer times card opens it.
        PrayerTimingsActivity screen = Robolectric.buildActivity(PrayerTimingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PrayerRoundTimings ring = screen.binding.prayerRoundTimings;
        long left = ring.remainingMillis;
        float progress = ring.progress;
        assertTrue(left > 0 && left <= ring.startMillis);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left - 3000, ring.remainingMillis);
        assertTrue(ring.progress > progress);
    }
}
