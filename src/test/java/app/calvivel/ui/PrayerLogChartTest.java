/*
 * Calls the prayer-log chart helpers directly, without drawing a chart. StatusColorDataSet and
 * BarColorDataSet pick a bar's colour from its y value, and the two axis formatters turn x and y
 * values into label text.
 */
package app.calvivel.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import chartdata.BarPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrayerLogChartTest {
    private static ArrayList<BarPoint> bars(float... ys) {
        ArrayList<BarPoint> bars = new ArrayList<>();
        for (int i = 0; i < ys.length; i++) bars.add(new BarPoint(i, ys[i]));
        return bars;
    }

    @Test
    public void barsTakeTheirStatusColourAndTheLastDayItsModes() {
        // Statuses 2 to 6 (y) each have a colour; anything else takes the sixth.
        StatusColorDataSet set = new StatusColorDataSet(bars(2, 3, 6, 1, 4));
        set.setColors(new int[]{20, 30, 40, 50, 60, 99});
        set.colors = new int[]{-2, -3, -4, -5, -6, -99};
        // The bar at lastIndex takes its colour from the colors field, chosen by colorMode the way
        // the other bars are chosen by y.
        set.lastIndex = 4;
        set.colorMode = 5;
        // Traced: y 2, 3 and 6 take entries y-2 (20, 30, 60), and y 1 falls back to the sixth, 99.
        // The last bar gets -5 because mode 5 picks the fourth entry of colors.
        assertEquals(Arrays.asList(20, 30, 60, 99, -5),
                Arrays.asList(set.getColor(0), set.getColor(1), set.getColor(2), set.getColor(3), set.getColor(4)));
        set.colorMode = 0;
        // Mode 0 lies outside 2 to 6, so the last bar falls back to the sixth entry, -99.
        assertEquals(-99, set.getColor(4));
        // BarColorDataSet has no last-day case: y 5 gives the fourth entry, 50, and y 7 falls back
        // to the sixth, 99.
        BarColorDataSet plain = new BarColorDataSet(bars(5, 7));
        plain.setColors(new int[]{20, 30, 40, 50, 60, 99});
        assertEquals(50, plain.getColor(0));
        assertEquals(99, plain.getColor(1));
    }

    @Test
    public void axesLabelEveryOtherDayAndCountsLessTwo() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // English is stored so the month label can be expected as "Mar 13".
        activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putString("app_language", "en").commit();
        ArrayList<Long> days = new ArrayList<>();
        Calendar day = Calendar.getInstance(TimeZone.getDefault());
        day.set(2024, Calendar.MARCH, 11, 12, 0);
        // Three consecutive days, 11, 12 and 13 March, sit at indices 0 to 2.
        for (int i = 0; i < 3; i++) {
            days.add(day.getTimeInMillis());
            day.add(Calendar.DATE, 1);
        }
        DateAxisFormatter dates = new DateAxisFormatter(activity, days);
        // Even indices are labelled: 1.6 rounds to 2; 1 is odd, and 4 lies past the days.
        assertEquals("Mar 13", dates.format(1.6f));
        assertEquals("", dates.format(1f));
        assertEquals("", dates.format(4f));
        LabelAxisFormatter counts = new LabelAxisFormatter();
        // Traced: 5.7 loses its fraction to 5, and less two gives 3. A value of 1 would come to -1
        // and is shown as empty.
        assertEquals("", counts.format(1f));
        assertEquals("3", counts.format(5.7f));
    }
}
