package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class PrayerTimesCalculatorTest {
    private static List<String> timesAt(double latitude, int timeFormat) {
        CalculationMethod method = new CalculationMethod();
        method.setFajrAngle(18);
        method.setIshaAngle(17);
        PrayerTimesCalculator calculator = new PrayerTimesCalculator();
        calculator.prayerSettings = method;
        calculator.timeFormat = timeFormat;
        Calendar equinox = Calendar.getInstance();
        equinox.set(2024, Calendar.MARCH, 20);
        return calculator.getPrayerTimes(equinox, latitude, 0, 0, new ArrayList<>());
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static void assertNear(String expected, String actual) {
        assertTrue(expected + " but was " + actual, Math.abs(minutes(expected) - minutes(actual)) <= 2);
    }

    @Test
    public void equinoxOnTheEquatorFollowsTheSun() {
        // Fajr, sunrise, dhuhr, asr, maghrib, isha and midnight on the equator at longitude 0
        // (UTC): the sun culminates overhead at 12:07 (equation of time) and moves 15 degrees an
        // hour, so a shadow as long as its object (asr) comes three hours later, the 0.833 degree
        // horizon 3 minutes past six hours, and 18 and 17 degrees below it 72 and 68 minutes
        // further out; midnight lies halfway from isha to fajr.
        List<String> times = timesAt(0, 1);
        assertEquals(7, times.size());
        assertNear("04:55", times.get(0));
        assertNear("06:04", times.get(1));
        assertNear("12:07", times.get(2));
        assertNear("15:08", times.get(3));
        assertNear("18:11", times.get(4));
        assertNear("19:15", times.get(5));
        assertNear("00:05", times.get(6));
    }

    @Test
    public void twelveHourFormatCarriesTheSuffix() {
        List<String> times = timesAt(0, 0);
        assertTrue(times.get(1), times.get(1).endsWith(" AM"));
        assertTrue(times.get(4), times.get(4).startsWith("06:") && times.get(4).endsWith(" PM"));
    }
}
