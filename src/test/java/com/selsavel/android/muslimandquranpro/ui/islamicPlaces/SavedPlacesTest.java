package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.binding.IslamicPlaceDetailsBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

        details.favoritePlaces = (ArrayList) saved;
        details.place = new IslamicPlace("mosque-1", "Central Mosque", "1 Main Street", 21.42, 39.82, 350.0, 1);
        new DetailsClickListener(details, 2).onClick(star);
        assertTrue(new AppSharedPreferences(activity, 0).getIslamicPlaces().isEmpty());
    }
}
