package com.selsavel.android.muslimandquranpro.ui.ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsScreenTest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prayer.PrayerTimesSource;

@RunWith(RobolectricTestRunner.class)
public class RamadanTimingsTest {
    @Test
    public void theSetCitysRamadanDaysShowSuhoorAndIftar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrayerTimingsScreenTest.firstStart(app);
        RamadanTimingsActivity screen = Robolectric.buildActivity(RamadanTimingsActivity.class,
                new Intent(app, RamadanTimingsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String subtitle = ((TextView) screen.findViewById(R.id.sub_title)).getText().toString();
        assertTrue(subtitle, subtitle.startsWith("Mecca, "));
        RecyclerView days = screen.findViewById(R.id.rv_data);
        assertEquals(30, days.getAdapter().getItemCount());

        // The first day's iftar is the city's Maghrib on that day (the list writes am/pm small).
        View first = days.getLayoutManager().findViewByPosition(0);
        assertEquals("01", ((TextView) first.findViewById(R.id.tv_number)).getText().toString());
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("dd MMMM yyyy", Locale.US).parse(
                ((TextView) first.findViewById(R.id.tv_date)).getText() + " " + subtitle.substring("Mecca, ".length())));
        assertEquals(new PrayerTimesSource(app).getPrayerTimes(app, day).get(4).toLowerCase(Locale.US),
                ((TextView) first.findViewById(R.id.tv_iftar)).getText().toString().toLowerCase(Locale.US));
    }
}
