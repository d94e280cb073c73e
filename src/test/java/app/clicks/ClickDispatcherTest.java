/*
 * Drives two screens through their click listeners under Robolectric. The Quran widget set-up
 * screen must hand its host the widget id when it closes. The prayer-log stats screen has a toggle
 * that swaps which of its two charts is visible and changes the label naming that chart.
 */
package app.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranAppWidgetConfigurationActivity;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseSmallAppWidgetProvider;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {
    @Test
    public void widgetSetUpHandsTheHostItsWidgetOnDone() {
        // The launcher binds a daily verse widget and opens its set-up screen with the widget's id.
        Application application = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName(application, QuranDailyVerseSmallAppWidgetProvider.class);
        int widgetId = 7;
        // Registering the binding with the shadow AppWidgetManager lets the set-up screen see
        // widget 7 as a bound daily verse widget, as it would be after a launcher adds it.
        shadowOf(AppWidgetManager.getInstance(application)).addBoundWidget(widgetId, provider);
        Intent intent = new Intent(application, QuranAppWidgetConfigurationActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        QuranAppWidgetConfigurationActivity screen = Robolectric.buildActivity(QuranAppWidgetConfigurationActivity.class, intent).setup().get();
        // Until the close button is tapped the result stays RESULT_CANCELED, which the widget
        // framework treats as an abandoned set-up.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        screen.findViewById(R.id.layout_close).performClick();
        // The tap sets RESULT_OK and returns the same EXTRA_APPWIDGET_ID so the host can match the
        // result to its widget. It then finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(widgetId, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void prayerLogStatsSwitchBetweenBarAndLineCharts() {
        // The app language is set at the start (onboarding); the stats screen formats its dates with it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit()
                .putString("app_language", "en").commit();
        CalviVelStatsActivity screen = Robolectric.buildActivity(CalviVelStatsActivity.class).setup().get();
        // Idling the main looper runs the work that setup queued, so the charts are in their
        // starting state before the toggle is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        View toggle = screen.findViewById(R.id.layout_chart);
        // The first tap hides chart1, shows chart2 and names the line graph. The second tap
        // reverses all three, so each tap flips the state rather than setting it.
        toggle.performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.chart1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chart2).getVisibility());
        assertEquals(screen.getString(R.string.line_graph), ((TextView) screen.findViewById(R.id.tv_chart)).getText().toString());
        toggle.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chart1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.chart2).getVisibility());
        assertEquals(screen.getString(R.string.bar_graph), ((TextView) screen.findViewById(R.id.tv_chart)).getText().toString());
    }
}
