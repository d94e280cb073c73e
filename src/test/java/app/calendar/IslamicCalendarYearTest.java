package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.DateConverterBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.IslamicCalendarActivity;
import com.selsavel.android.muslimandquranpro.util.YearView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class IslamicCalendarYearTest {

    @Test
    public void aMonthTappedInTheYearViewOpensThatMonth() {
        IslamicCalendarActivity calendar = open();
        RecyclerView years = (RecyclerView) calendar.binding.d;
        // The list opens on the current Hijri year.
        YearViewHolder shown = (YearViewHolder) years.getChildViewHolder(years.getChildAt(0));
        YearView yearView = shown.binding.yearView;
        assertEquals(calendar.currentYear, yearView.year);
        // The list lies under the Today / Jump to / Date converter controls, which carry their words.
        assertEquals(calendar.getString(R.string.today), ((TextView) calendar.binding.f).getText().toString());
        int[] list = new int[2];
        years.getLocationInWindow(list);
        int[] jumpTo = new int[2];
        calendar.binding.h.getLocationInWindow(jumpTo);
        assertTrue(jumpTo[1] + calendar.binding.h.getHeight() <= list[1]);
        assertTrue(years.getHeight() > 0);
        assertTrue(list[1] + years.getHeight() <= calendar.getWindow().getDecorView().getHeight());

        // Drawing lays the twelve months out; a tap inside the third one opens Rabi' al-Awwal.
        yearView.draw(new Canvas(Bitmap.createBitmap(yearView.getWidth(), yearView.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect third = yearView.monthBounds[2];
        long now = SystemClock.uptimeMillis();
        yearView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, third.centerX(), third.centerY(), 0));
        yearView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, third.centerX(), third.centerY(), 0));

        Intent opened = shadowOf(calendar).getNextStartedActivity();
        assertEquals(CalendarMonthActivity.class.getName(), opened.getComponent().getClassName());
        DateTime month = (DateTime) opened.getSerializableExtra("details");
        assertEquals(calendar.currentYear, month.getYear());
        assertEquals(3, month.getMonthOfYear());
    }

    /** The year view lays out Hijri months: today's red mark falls in today's Hijri month. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theYearViewMarksTodayInItsHijriMonth() {
        IslamicCalendarActivity calendar = open();
        RecyclerView years = (RecyclerView) calendar.binding.d;
        YearView yearView = ((YearViewHolder) years.getChildViewHolder(years.getChildAt(0))).binding.yearView;
        Bitmap drawn = Bitmap.createBitmap(yearView.getWidth(), yearView.getHeight(), Bitmap.Config.ARGB_8888);
        yearView.draw(new Canvas(drawn));
        Rect marked = todaysMark(drawn);
        android.icu.util.IslamicCalendar today = new android.icu.util.IslamicCalendar();
        assertFalse(marked.isEmpty());
        assertTrue(yearView.monthBounds[today.get(android.icu.util.Calendar.MONTH)].contains(marked));
    }

    @Test
    public void theDateConverterOpensOnTodayWithItsHijriDateInTheWindow() {
        IslamicCalendarActivity calendar = open();
        calendar.binding.g.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DateConverterBottomSheet converter = (DateConverterBottomSheet) calendar.getSupportFragmentManager().findFragmentByTag("DateConverterBottomSheet");
        TextView hijri = converter.requireView().findViewById(R.id.tvDate2);
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(hijri);
        // Today's Hijri year, with no date adjustment set.
        android.icu.util.IslamicCalendar today = new android.icu.util.IslamicCalendar();
        today.setTime(new java.util.Date());
        String year = " " + today.get(android.icu.util.Calendar.YEAR);
        assertTrue(hijri.getText().toString(), hijri.getText().toString().endsWith(year));
    }

    /** With a date adjustment of a day, the converter turned to Hijri and its day picker scrolled still shows today beside the adjusted Hijri date. */
    @Test
    public void theConverterTurnedToHijriKeepsTodaysDates() {
        new com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences(RuntimeEnvironment.getApplication(), 0).setIslamicDateAdjustment(1);
        IslamicCalendarActivity calendar = open();
        calendar.binding.g.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DateConverterBottomSheet converter = (DateConverterBottomSheet) calendar.getSupportFragmentManager().findFragmentByTag("DateConverterBottomSheet");
        String gregorian = converter.binding.tvFastingDuaArabic.getText().toString();
        String hijri = ((TextView) converter.binding.tvFastingDuaTranslation).getText().toString();
        converter.binding.fastingDuaTitle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The day picker comes to rest where it is, as after a scroll.
        new app.calendar.DateConverterScrollListener(converter, 2).onScrollStateChange((android.widget.NumberPicker) converter.binding.ivMoreCounterUnused,
                android.widget.NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(gregorian, converter.binding.tvFastingDuaArabic.getText().toString());
        assertEquals(hijri, ((TextView) converter.binding.tvFastingDuaTranslation).getText().toString());
    }

    /** The calendar as the home screens open it (no extras), after the start set the app language that its year view draws month names in. */
    private static IslamicCalendarActivity open() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit()
                .putString("app_language", "en").commit();
        IslamicCalendarActivity calendar = Robolectric.buildActivity(IslamicCalendarActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return calendar;
    }

    /** The bounds of today's red mark in a drawn year view (empty when none is drawn). */
    public static Rect todaysMark(Bitmap drawn) {
        Rect marked = new Rect();
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                int pixel = drawn.getPixel(x, y);
                if (Color.red(pixel) > 200 && Color.green(pixel) < 80 && Color.blue(pixel) < 80) {
                    marked.union(x, y, x + 1, y + 1);
                }
            }
        }
        return marked;
    }
}
