package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

/** The prayer settings that the calculator applies: Asr school, high latitudes, corrections, fixed Isha, given times. */
public class PrayerTimeSettingsTest {
    private static PrayerTimesCalculator calculator(int ishaSelector, double ishaAngle) {
        CalculationMethod method = new CalculationMethod();
        method.setFajrAngle(18);
        method.setIshaAngle(ishaAngle);
        method.setIshaSeletor(ishaSelector);
        method.setMaghribSelector(ishaSelector);
        PrayerTimesCalculator calculator = new PrayerTimesCalculator();
        calculator.prayerSettings = method;
        calculator.timeFormat = 1;
        return calculator;
    }

    private static List<String> times(PrayerTimesCalculator calculator, int month, int day, double latitude, ArrayList<String> given) {
        Calendar date = Calendar.getInstance();
        date.set(2024, month, day);
        return calculator.getPrayerTimes(date, latitude, 0, 0, given);
    }

    private static List<String> equinox(PrayerTimesCalculator calculator) {
        return times(calculator, Calendar.MARCH, 20, 0, new ArrayList<>());
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static void assertNear(int expected, String actual) {
        assertTrue(expected + " min but was " + actual, Math.abs(expected - minutes(actual)) <= 2);
    }

    @Test
    public void hanafiAsrWaitsForAShadowTwiceTheObject() {
        PrayerTimesCalculator hanafi = calculator(0, 17);
        hanafi.asrSchool = 1;
        // On the equator at the equinox the sun stands atan(1/2) above the horizon 4.23 hours
        // after the 12:07 noon.
        assertNear(16 * 60 + 21, equinox(hanafi).get(3));
    }

    @Test
    public void correctionsAndTheSeasonalHourMoveTheTimes() {
        PrayerTimesCalculator corrected = calculator(0, 17);
        corrected.adjustments = new int[]{5, 0, 0, 0, -3, 0, 0};
        assertNear(5 * 60, equinox(corrected).get(0));
        assertNear(18 * 60 + 8, equinox(corrected).get(4));
        // Mode 1 (summer time) adds an hour to each of them.
        corrected.adjustmentMode = 1;
        assertNear(13 * 60 + 7, equinox(corrected).get(2));
    }

    @Test
    public void fixedIshaFollowsMaghribByItsMinutes() {
        // Umm al-Qura keeps its 90 minutes where the Isha angle goes.
        List<String> times = equinox(calculator(1, 90));
        assertEquals(90, minutes(times.get(5)) - minutes(times.get(4)));
        // A custom method (as the custom method page stores it): Maghrib 3 minutes after sunset,
        // Isha 90 after that; its Isha angle stays set but unused.
        PrayerTimesCalculator custom = calculator(1, 18);
        custom.prayerSettings.setMaghribMinutes(3);
        custom.prayerSettings.setIshaMinutes(90);
        times = equinox(custom);
        assertEquals(93, minutes(times.get(5)) - minutes(times.get(4)));
    }

    @Test
    public void aFajrTheSunNeverReachesComesFromTheNightShare() {
        // At 60 degrees north at midsummer the sun stays above -18 degrees all night.
        PrayerTimesCalculator none = calculator(0, 17);
        none.highLatitudeMethod = 0;
        assertEquals("-----", times(none, Calendar.JUNE, 21, 60, new ArrayList<>()).get(0));
        // The angle-based rule puts Fajr 18/60 of the night before sunrise.
        List<String> times = times(calculator(0, 17), Calendar.JUNE, 21, 60, new ArrayList<>());
        int night = 24 * 60 - (minutes(times.get(4)) - minutes(times.get(1)));
        assertNear(minutes(times.get(1)) - night * 18 / 60, times.get(0));
    }

    @Test
    public void givenTimesReplaceTheComputedOnesAndSetMidnight() {
        // A source's six times (e.g. a mosque's timetable); midnight lies halfway from Isha to Fajr.
        List<String> times = times(calculator(0, 17), Calendar.MARCH, 20, 0,
                new ArrayList<>(Arrays.asList("04:30", "06:00", "12:10", "15:30", "18:20", "19:40")));
        assertEquals(Arrays.asList("04:30", "06:00", "12:10", "15:30", "18:20", "19:40", "00:05"), times);
    }
}
