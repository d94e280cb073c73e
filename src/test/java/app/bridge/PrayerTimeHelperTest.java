package app.bridge;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen reads a calculated prayer time, in the clock the general settings chose, on a given day. */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimeHelperTest {
    private static void assertAt(Calendar time, int year, int month, int day, int hour, int minute) {
        assertEquals(year, time.get(Calendar.YEAR));
        assertEquals(month, time.get(Calendar.MONTH));
        assertEquals(day, time.get(Calendar.DAY_OF_MONTH));
        assertEquals(hour, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, time.get(Calendar.MINUTE));
    }

    @Test
    public void aPrayerTimeIsReadInTheChosenClockOnTheGivenDay() {
        Context context = RuntimeEnvironment.getApplication();
        PrayerTimeHelper helper = new PrayerTimeHelper(context, 5);
        // The 12-hour clock, the settings' default.
        assertAt(helper.getRightTimingCalendar(20, Calendar.MARCH, 2024, "06:12 PM"), 2024, Calendar.MARCH, 20, 18, 12);
        // The 24-hour clock, stored as the general settings' radio button stores it.
        context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putInt("time_format", 1).apply();
        assertAt(helper.getRightTimingCalendar(1, Calendar.JANUARY, 2025, "04:55"), 2025, Calendar.JANUARY, 1, 4, 55);
    }
}
