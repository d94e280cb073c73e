package com.selsavel.android.muslimandquranpro.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.selsavel.android.muslimandquranpro.StartProgram;
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity;
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTapsTest {
    /** The home screen as the splash opens it: its header's taps open their screens and sheets. */
    @Test
    public void headerTapsOpenTheirScreens() {
        androidx.startup.AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .initializeComponent(androidx.work.WorkManagerInitializer.class);
        // The location screen saved the city before the home screen opens.
        CityModel mecca = new CityModel(21.4225, 39.8262);
        mecca.setCityName("Mecca");
        mecca.setTimeZone(3);
        new AppSharedPreferences(RuntimeEnvironment.getApplication(), 0).setCityDetails(new Gson().toJson(mecca));
        Home2Activity home = Robolectric.buildActivity(Home2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home2Activity.class)).setup().get();

        home.findViewById(R.id.prayerTimesView).performClick();
        assertEquals(PrayerTimingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.qiblaCompass).performClick();
        assertEquals(QiblaDirectionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Prayer Timings for Mecca for ") && text.contains(
                home.getResources().getStringArray(R.array._7_prayer_names)[0] + ": "));

        home.findViewById(R.id.ivSettings).performClick();
        home.findViewById(R.id.locationView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("GrandSettingsBottomSheet"));
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("LocationBottomSheet"));
    }

    /** Online, a city typed in the location sheet is found; chosen, the home screen shows it and its times. */
    @Test
    public void aCityTypedInTheLocationSheetIsFoundAndShown() {
        Home2Activity home = homeInMecca();
        StartProgram.goOnline(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.locationView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LocationBottomSheet sheet = (LocationBottomSheet) home.getSupportFragmentManager().findFragmentByTag("LocationBottomSheet");
        ((EditText) sheet.requireView().findViewById(R.id.et_search)).setText("lon");
        RecyclerView found = sheet.requireView().findViewById(R.id.rv_data);
        StartProgram.waitFor(() -> found.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, found.getAdapter().getItemCount());
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        StartProgram.waitFor(() -> "London".equals(((TextView) home.findViewById(R.id.tvCityName)).getText().toString()));
        CityModel london = new AppSharedPreferences(home, 0).getCityDetails();
        assertEquals("London", london.getCityName());
        assertEquals(51.5072, london.getLatitude(), 1e-4);
        assertEquals(0.0, london.getTimeZone(), 0);
    }

    /** Online, the home card's nearby mosque is the one nearest to the device. */
    @Test
    public void theNearestMosqueIsFoundForTheHomeCard() {
        Home2Activity home = homeInMecca();
        StartProgram.goOnline(RuntimeEnvironment.getApplication());
        home.searchNearbyMosques(new LatLng(21.465, 39.79));
        StartProgram.waitFor(() -> home.islamicPlace != null);
        assertEquals("Masjid Aisha", home.islamicPlace.getTitle());
    }

    static Home2Activity homeInMecca() {
        androidx.startup.AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .initializeComponent(androidx.work.WorkManagerInitializer.class);
        CityModel mecca = new CityModel(21.4225, 39.8262);
        mecca.setCityName("Mecca");
        mecca.setTimeZone(3);
        new AppSharedPreferences(RuntimeEnvironment.getApplication(), 0).setCityDetails(new Gson().toJson(mecca));
        return Robolectric.buildActivity(Home2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home2Activity.class)).setup().get();
    }
}
