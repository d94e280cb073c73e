package com.selsavel.android.muslimandquranpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import android.app.AlarmManager;
import android.content.Context;
import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.os.Looper;

import androidx.work.WorkManager;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.IslamicCalendarActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * A first start: splash, location, notifications and onboarding, then the home screen, which
     * names the city at the device's location (found by the geocode service, online). Its
     * background work sets the prayer alarms, and the Islamic calendar opens at today's Hijri year.
     */
    @Test
    public void theProgramStartsAndReachesItsHomeScreen() throws Exception {
        Activity last = StartProgram.run(false);
        assertEquals(Home2Activity.class, last.getClass());
        assertEquals("Mecca", ((TextView) last.findViewById(R.id.tvCityName)).getText().toString());

        // The first start's work, on WorkManager's threads in real time, sets the day's prayer
        // alarms and keeps their codes.
        WorkManager work = WorkManager.getInstance(last);
        for (int wait = 0; wait < 600 && !work.getWorkInfosForUniqueWork("SetAllPrayerAlarms").get().stream()
                .allMatch(info -> info.getState().isFinished()); wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<Integer> alarms = new AppSharedPreferences(last, 0).getRemindersCode();
        assertFalse(alarms.isEmpty());
        AlarmManager alarmManager = (AlarmManager) last.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().size() >= alarms.size());

        // The app came to the foreground: the prayer log's default entries are queued.
        assertFalse(work.getWorkInfosForUniqueWork("CalviVelDefaultEntry").get().isEmpty());

        // The framework's clock reads today, as the app's own does.
        IslamicCalendar today = new IslamicCalendar();
        today.setTimeInMillis(System.currentTimeMillis());
        assertEquals(today.get(Calendar.YEAR), Robolectric.buildActivity(IslamicCalendarActivity.class).setup().get().currentYear);
    }
}
