package com.selsavel.android.muslimandquranpro.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Native graphics: the home screen draws its cards' text (Robolectric's legacy text has no bounds).
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class HomeTapsTest {
    /** The home screen as the splash opens it: its header's taps open their screens and sheets. */
    static Home2Activity openHome() {
        // The manifest's start-up provider, as at the start: WorkManager and the process lifecycle.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        // The location screen saved the city before the home screen opens.
        CityModel mecca = new CityModel(21.4225, 39.8262);
        mecca.setCityName("Mecca");
        mecca.setTimeZone(3);
        new AppSharedPreferences(RuntimeEnvironment.getApplication(), 0).setCityDetails(new Gson().toJson(mecca));
        Home2Activity home = Robolectric.buildActivity(Home2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home2Activity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView feed = home.findViewById(R.id.cardsRecycler);
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1600);
        return home;
    }

    /** Each section of the feed's module grid opens its screen. */
    @Test
    public void moduleGridOpensEachSection() {
        Home2Activity home = openHome();
        RecyclerView grid = home.findViewById(R.id.cardsRecycler).findViewById(R.id.rv_module);
        // The grid is as tall as all its rows (a fixed height hid the rows after the second).
        assertEquals(grid.getAdapter().getItemCount(), grid.getChildCount());
        ArrayList<String> opened = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
            grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
            ModuleIconViewHolder holder = (ModuleIconViewHolder) grid.findViewHolderForAdapterPosition(i);
            ((View) holder.binding.cardView).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            opened.add(next == null ? "nothing" : next.getComponent().getShortClassName());
        }
        // Prayer timings, Quran, qibla, ..., the customise menu last.
        assertFalse(opened.toString(), opened.contains("nothing"));
        assertEquals(".ui.prayer.PrayerTimingsActivity", opened.get(0));
        assertEquals(".ui.qibladirection.QiblaDirectionActivity", opened.get(2));
        assertEquals(".ui.home.MainMenuActivity", opened.get(opened.size() - 1));
    }

    /** A card's more button opens its sheet of actions (the header's date read), whose rows act. */
    @Test
    public void moreButtonOpensTheCardsActions() {
        Home2Activity home = openHome();
        RecyclerView feed = home.findViewById(R.id.cardsRecycler);
        feed.scrollToPosition(home.cardItems.indexOf(6));
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1600);
        ((View) ((GridViewHolder) feed.findViewHolderForAdapterPosition(home.cardItems.indexOf(6))).binding.d).performClick();
        assertTrue(home.moreActionsDialog.isShowing());
        RecyclerView actions = home.moreActionsDialog.findViewById(R.id.rv_data);
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        actions.layout(0, 0, 1080, 1600);
        // "Open this verse in the Quran" opens the reader at the verse of the day.
        actions.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent reader = shadowOf(home).getNextStartedActivity();
        assertEquals(QuranActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(home.currentVerse.getVerseNo(), reader.getIntExtra("verseNo", 0));

        // The hadith card's more button opens its actions too.
        home.moreActionsDialog.dismiss();
        home.cardAdapter.homeView.setStatusVisibility(7);
        assertTrue(home.moreActionsDialog.isShowing());
    }

    /** The customize card's "Upgrade to Premium" shows the subscription sheet at its offer. */
    @Test
    public void premiumOfferShowsTheSubscriptionSheet() {
        Home2Activity home = openHome();
        home.cardAdapter.cardListener.onCardAction(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, home.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet").requireArguments().getInt("position"));
    }

    /** The main menu lists the active sections; the feed card screen's new order is the feed's. */
    @Test
    public void mainMenuListsTheSectionsAndTheFeedTakesANewCardOrder() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertEquals(menu.shownIds.size() + 1, menu.greetingAdapter.getItemCount());

        Home2Activity home = openHome();
        home.startActivityForResult(new Intent(home, FeedCardsActivity.class), 0);
        ArrayList<Integer> order = new ArrayList<>(java.util.Arrays.asList(6, 0, 8));
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("cards", order));
        assertEquals(java.util.Arrays.asList(-1, 6, 0, 8, 19), home.cardItems);
    }

    /** The greeting, 99 names and kalima cards' share buttons send the card's image. */
    @Test
    public void cardShareButtonsSendTheCardsImage() {
        Home2Activity home = openHome();
        RecyclerView feed = home.findViewById(R.id.cardsRecycler);
        for (int card : new int[] {13, 14, 16}) {
            feed.scrollToPosition(home.cardItems.indexOf(card));
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 1600);
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(home.cardItems.indexOf(card));
            ((View) (card == 13 ? ((HadithBookmarkCardHolder) holder).binding.components : card == 14
                    ? ((SecondaryCardsViewHolder) holder).binding.titleView : ((HomeCardsViewHolder) holder).binding.h)).performClick();
            Intent send = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue(new java.io.File(home.getCacheDir(), "images/image.png").length() > 0);
        }
    }

    @Test
    public void headerTapsOpenTheirScreens() {
        Home2Activity home = openHome();
        // The settings button and the date lie in the window, above the feed.
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(home.findViewById(R.id.ivSettings));
        TextView date = home.findViewById(R.id.headerText);
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(date);
        assertFalse(date.getText().toString().isEmpty());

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

    /** The location sheet's icons say what their taps do: Clear empties the typed city, Close shuts the sheet. */
    @Test
    public void theLocationSheetsClearAndCloseDoWhatTheirIconsSay() {
        Home2Activity home = homeInMecca();
        home.findViewById(R.id.locationView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LocationBottomSheet sheet = (LocationBottomSheet) home.getSupportFragmentManager().findFragmentByTag("LocationBottomSheet");
        EditText search = sheet.requireView().findViewById(R.id.et_search);
        search.setText("Lon");
        View clear = sheet.requireView().findViewById(R.id.close);
        assertEquals("Clear", clear.getContentDescription());
        clear.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(home.getString(R.string.use_my_current_location), sheet.requireView().findViewById(R.id.clear_icon).getContentDescription());
        View close = sheet.requireView().findViewById(R.id.gps);
        assertEquals("Close", close.getContentDescription());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("LocationBottomSheet"));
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
        // Its card then shows the way there: the map image with the places icons, fetched once the route is known.
        StartProgram.waitFor(() -> home.homeAdapter.placeImageUrl != null);
        RecyclerView feed = home.findViewById(R.id.cardsRecycler);
        int position = home.homeAdapter.itemTypes.indexOf(9);
        RecyclerView.ViewHolder card = home.homeAdapter.createViewHolder(feed, home.homeAdapter.getItemViewType(position));
        card.itemView.setLayoutParams(new RecyclerView.LayoutParams(1080, 1000));
        home.homeAdapter.bindViewHolder(card, position);
        card.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        card.itemView.layout(0, 0, 1080, 1000);
        android.widget.ImageView map = (android.widget.ImageView) ((CardViewHolder2) card).binding.imageTwo;
        StartProgram.waitFor(() -> map.getDrawable() != null);
        assertNotNull(map.getDrawable());
    }

    static Home2Activity homeInMecca() {
        // The manifest's start-up provider, as at the start: WorkManager and the process lifecycle.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        CityModel mecca = new CityModel(21.4225, 39.8262);
        mecca.setCityName("Mecca");
        mecca.setTimeZone(3);
        new AppSharedPreferences(RuntimeEnvironment.getApplication(), 0).setCityDetails(new Gson().toJson(mecca));
        return Robolectric.buildActivity(Home2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home2Activity.class)).setup().get();
    }
}
