/*
 * Checks that the calculation-method list rebuilds its custom row from preferences when it is
 * shown again after being hidden. The steps must run in this order: add the list, hide it, save
 * new custom angles, show it again, then read the adapter's rows. Rows 1 and last are checked, so
 * the custom row must pick up the saved Fajr and Isha angles while the other methods keep their
 * own.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import static org.junit.Assert.assertEquals;

import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.IslamicDateAdjustmentTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculationMethodListTest {
    @Test
    public void theCustomRowTakesTheAnglesSavedOnItsPageWhenTheListShowsAgain() {
        // The settings sheet's page host.
        IslamicDateAdjustmentTest.Host host = Robolectric.buildActivity(IslamicDateAdjustmentTest.Host.class).setup().get();
        PrayerCalculationMethodFragment list = new PrayerCalculationMethodFragment();
        // commitNow runs the transaction at once, so the list is attached and its adapter is
        // filled before the hide transaction starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        // The custom method's page (opened over the list) stores new angles, and going back shows
        // the list again.
        host.getSupportFragmentManager().beginTransaction().hide(list).commitNow();
        AppSharedPreferences preferences = new AppSharedPreferences(host, 0);
        PrayerTimeSettingsModel settings = preferences.getPrayerTimingsSettingsDetails();
        settings.getPrayerCustomMethod().setFajrAngle(15.5);
        settings.getPrayerCustomMethod().setIshaAngle(16.5);
        // The whole settings object is written back while the list is hidden, so only a reload
        // when the list is shown can bring in the new angles.
        preferences.setPrayerTimingsSettingsDetails(settings);
        // Showing the list is the only trigger here; if the rows were not rebuilt on show, row 1
        // would still hold the old angles.
        host.getSupportFragmentManager().beginTransaction().show(list).commitNow();

        List<?> rows = (List<?>) list.adapter.data;
        assertEquals("Custom Method", ((CalculationMethod) rows.get(1)).getMethodName());
        // A delta of 0 needs exact equality, which works because 15.5 and 16.5 are exact in binary
        // floating point.
        assertEquals(15.5, ((CalculationMethod) rows.get(1)).getFajrAngle(), 0);
        assertEquals(16.5, ((CalculationMethod) rows.get(1)).getIshaAngle(), 0);
        // The other methods keep their own angles.
        assertEquals(18.0, ((CalculationMethod) rows.get(rows.size() - 1)).getFajrAngle(), 0);
    }
}
