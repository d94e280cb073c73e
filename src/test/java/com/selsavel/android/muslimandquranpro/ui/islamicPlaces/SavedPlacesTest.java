package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.binding.IslamicPlaceDetailsBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedPlacesTest {
    @Test
    public void aStarredPlaceIsSavedReadBackAsAPlaceAndUnstarredById() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView star = new ImageView(activity);
        IslamicPlaceDetailsFragment details = new IslamicPlaceDetailsFragment();
        details.binding = new IslamicPlaceDetailsBinding(new LinearLayout(activity), new ImageView(activity),
                new ImageView(activity), star, new ImageView(activity), new RelativeLayout(activity),
                new LottieAnimationView(activity), new LottieAnimationView(activity), new LinearLayout(activity),
                new TextView(activity), new TextView(activity), new TextView(activity), new TextView(activity),
                new TextView(activity));
        // As the details page opens: the saved places, then this place.
        details.preferences = new AppSharedPreferences(activity, 0);
        details.favoritePlaces = (ArrayList) details.preferences.getIslamicPlaces();
        details.place = new IslamicPlace("mosque-1", "Central Mosque", "1 Main Street", 21.42, 39.82, 350.0, 1);
        new DetailsClickListener(details, 2).onClick(star);

        // A later opening reads the list back and finds the place by its id.
        ArrayList saved = new AppSharedPreferences(activity, 0).getIslamicPlaces();
        assertEquals(1, saved.size());
        assertTrue(new ArrayList<Object>(saved).stream().anyMatch(new StringMatchPredicate("mosque-1", 0)));
        assertEquals("Central Mosque", ((IslamicPlace) saved.get(0)).getTitle());

        details.favoritePlaces = saved;
        details.place = new IslamicPlace("mosque-1", "Central Mosque", "1 Main Street", 21.42, 39.82, 350.0, 1);
        new DetailsClickListener(details, 2).onClick(star);
        assertTrue(new AppSharedPreferences(activity, 0).getIslamicPlaces().isEmpty());
    }

    /** The places screen opens on its categories, saved places first, and a tap on them sets their markers. */
    @Test
    public void thePlacesScreenShowsTheSavedPlacesOnTheMap() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.4225);
        here.setLongitude(39.8262);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        app.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putString("islamic_places", new Gson().toJson(List.of(
                new IslamicPlace("mosque-1", "Central Mosque", "1 Main Street", 21.42, 39.82, 350.0, 1)))).commit();

        IslamicPlacesActivity places = Robolectric.buildActivity(IslamicPlacesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The user's arrow is on the map, and the categories open with the saved places first.
        Marker arrow = places.userMarkerGroup.markers.iterator().next();
        assertEquals(21.4225, arrow.getPosition().latitude, 1e-9);
        CategoriesFragment categories = (CategoriesFragment) places.getSupportFragmentManager().findFragmentById(R.id.fl_fragments);
        RecyclerView grid = (RecyclerView) categories.binding.rv;
        assertEquals(16, grid.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.saved_places), ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The sheet stands at the height that the screen sets through its guideline: the header and one row of tiles.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(categories.topMargin, places.getMapHeight());

        View tile = grid.getChildAt(0);
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The places are clustered and drawn on worker threads, then set on the main one.
        for (int i = 0; i < 500 && places.placesRepository.getMarkerCollection().getMarkers().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000);   // real time, for the worker threads
        }
        Marker mosque = places.placesRepository.getMarkerCollection().getMarkers().iterator().next();
        assertEquals(new IslamicPlace("mosque-1", "Central Mosque", "1 Main Street", 21.42, 39.82, 350.0, 1).latLng, mosque.getPosition());
    }

    /** Online, the mosques tile lists the mosques near the device from the nearby search, nearest first, and one's page gives directions to it. */
    @Test
    public void theMosquesTileListsTheMosquesNearTheDeviceAndGivesDirectionsToOne() {
        Context app = RuntimeEnvironment.getApplication();
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.4225);
        here.setLongitude(39.8262);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);

        IslamicPlacesActivity places = Robolectric.buildActivity(IslamicPlacesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CategoriesFragment categories = (CategoriesFragment) places.getSupportFragmentManager().findFragmentById(R.id.fl_fragments);
        tap((RecyclerView) categories.binding.rv, 0);   // no saved places: the mosques come first
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> list(places) != null && !list(places).getPlaces().isEmpty());
        IslamicPlacesListFragment mosques = list(places);
        // Masjid al-Haram, Aisha, al-Khayf and Nimrah lie within the search's 50 km; Medina's lies beyond it.
        assertEquals(4, mosques.getPlaces().size());
        assertEquals("Masjid al-Haram", ((IslamicPlace) mosques.getPlaces().get(0)).getTitle());

        // A tap on the next one opens its page, which asks for directions to it: Mina lies east.
        tap((RecyclerView) mosques.binding.bottomLeftSize, 1);
        IslamicPlaceDetailsFragment details = (IslamicPlaceDetailsFragment) places.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IslamicPlaceDetailsFragment).findFirst().get();
        assertEquals("Masjid al-Khayf", details.place.getTitle());
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> details.placeHistory != null);
        assertEquals(1, details.placeHistory.size());
        assertTrue(details.placeHistory.get(0).instruction, details.placeHistory.get(0).instruction.contains("east"));
        assertTrue(details.binding.layoutDirection.isClickable());
    }

    /** Before any list is shown (location not yet allowed), "Show list" has no list to bring back and stays hidden. */
    @Test
    public void showListIsHiddenUntilThereIsAListToShow() {
        IslamicPlacesActivity places = Robolectric.buildActivity(IslamicPlacesActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((View) places.binding.leftEdge).getVisibility());   // the ask for location
        assertFalse(((View) places.binding.bottomLeftSize).isShown());
    }

    /** A type tapped in the map type button's sheet is set on the map. */
    @Test
    public void aMapTypeTappedInItsSheetIsSetOnTheMap() {
        IslamicPlacesActivity places = Robolectric.buildActivity(IslamicPlacesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) places.binding.topRightSize).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMapTypesBottomSheet sheet = (GoogleMapTypesBottomSheet) places.getSupportFragmentManager().findFragmentByTag("GoogleMapTypesBottomSheet");
        sheet.getDialog().findViewById(R.id.layout3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE, places.map.getMapType());
    }

    /** Opened again after terrain was picked, the map type sheet highlights terrain, the type the map shows. */
    @Test
    public void theMapTypeSheetHighlightsTheTypeTheMapShows() {
        IslamicPlacesActivity places = Robolectric.buildActivity(IslamicPlacesActivity.class).setup().get();
        for (int open = 0; open < 2; open++) {
            shadowOf(Looper.getMainLooper()).idle();
            ((View) places.binding.topRightSize).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (open == 0) ((GoogleMapTypesBottomSheet) places.getSupportFragmentManager().findFragmentByTag("GoogleMapTypesBottomSheet"))
                    .getDialog().findViewById(R.id.layout2).performClick();
        }
        assertEquals(com.google.android.gms.maps.GoogleMap.MAP_TYPE_TERRAIN, places.map.getMapType());
        GoogleMapTypesBottomSheet sheet = (GoogleMapTypesBottomSheet) places.getSupportFragmentManager().findFragmentByTag("GoogleMapTypesBottomSheet");
        assertEquals(places.getColor(R.color.islamic_places1), sheet.binding.tv2.getCurrentTextColor());
    }

    static IslamicPlacesListFragment list(IslamicPlacesActivity places) {
        return (IslamicPlacesListFragment) places.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IslamicPlacesListFragment).findFirst().orElse(null);
    }

    static void tap(RecyclerView view, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));   // a frame lays the rows out
        View row = view.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));   // the tap is confirmed once no second one comes
    }
}
