package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.selsavel.android.muslimandquranpro.R;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Hajj & Umrah guide menu: its sections open from the root order file's fixed lines. */
@RunWith(RobolectricTestRunner.class)
public class HajjAndUmrahActivityTest {

    @Test
    public void theHomeCardOpensTheHajjGuideAndTheMenuOpensTheUmrahGuide() {
        // The home screen's hajj card starts the menu with "hajj_guide", which opens that section.
        HajjAndUmrahActivity menu = Robolectric.buildActivity(HajjAndUmrahActivity.class,
                new Intent().putExtra("hajj_guide", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent hajj = shadowOf(menu).getNextStartedActivity();
        assertEquals(HajjAndUmrahGridCardMenuActivity.class.getName(), hajj.getComponent().getClassName());
        assertEquals("Hajj Guide", hajj.getStringExtra("toolbarTitle"));
        assertEquals("hajjAndUmrahGuide/AllOrdersTxtFiles/Hajj_Order.txt", hajj.getStringExtra("filePath"));

        menu.findViewById(R.id.layout_umrah_guide).performClick();
        Intent umrah = shadowOf(menu).getNextStartedActivity();
        assertEquals("Umrah Guide", umrah.getStringExtra("toolbarTitle"));
        assertEquals("Umrah", umrah.getStringExtra("directory"));

        // The books' language chips show each language's name beside its flag.
        menu.findViewById(R.id.layout_hajj_umrah_books).performClick();
        HajjAndUmrahBooksActivity books = Robolectric.buildActivity(HajjAndUmrahBooksActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView english = ((RecyclerView) books.findViewById(R.id.rv_language)).getChildAt(0).findViewById(R.id.name);
        assertEquals("English", english.getText().toString());
        assertShownInWindow(english);
    }

    /** The menu's upgrade strip names its offer, and a tap shows the subscription sheet. */
    @Test
    public void theUpgradeStripNamesItsOfferAndOpensTheSubscriptionSheet() {
        HajjAndUmrahActivity menu = Robolectric.buildActivity(HajjAndUmrahActivity.class, new Intent()).setup().get();
        android.widget.TextView offer = menu.findViewById(R.id.tv_premium);
        assertEquals(menu.getString(R.string.upgrade_to_premium), offer.getText().toString());
        assertShownInWindow(offer);
        menu.findViewById(R.id.layout_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") != null);
    }

    @Test
    public void theIntroductionOpensItsSubMenuAndAnEntryOpensItsPage() {
        // The introduction's asset pack is fetched from the store as the sub menu opens, into files/assetpacks.
        File pack = new File(RuntimeEnvironment.getApplication().getFilesDir(), "assetpacks/assets_introduction/assets");
        HajjAndUmrahActivity menu = Robolectric.buildActivity(HajjAndUmrahActivity.class).setup().get();
        menu.findViewById(R.id.layout_introduction).performClick();
        Intent section = shadowOf(menu).getNextStartedActivity();
        assertEquals(HajjAndUmrahSubMenuActivity.class.getName(), section.getComponent().getClassName());

        HajjAndUmrahSubMenuActivity subMenu = Robolectric.buildActivity(HajjAndUmrahSubMenuActivity.class, section).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView entries = subMenu.findViewById(R.id.rv_data_1);
        assertEquals(1, entries.getAdapter().getItemCount());
        assertShownInWindow(entries);
        entries.getLayoutManager().findViewByPosition(0).performClick();
        Intent page = shadowOf(subMenu).getNextStartedActivity();
        assertEquals(HajjAndUmrahWebViewActivity.class.getName(), page.getComponent().getClassName());

        HajjAndUmrahWebViewActivity reader = Robolectric.buildActivity(HajjAndUmrahWebViewActivity.class, page).setup().get();
        assertEquals(pack.getPath() + "/Introduction/What_Are_Hajj_And_Umrah.html", reader.getFilePath());
        assertTrue(new File(reader.getFilePath()).isFile());
    }

    @Test
    public void eachLandmarksSectionAndTheHajjGuideFetchTheirPacksAndListTheirPages() {
        HajjAndUmrahActivity menu = Robolectric.buildActivity(HajjAndUmrahActivity.class).setup().get();
        int[] landmarks = {R.id.layout_grand_mosque, R.id.layout_historical_places, R.id.layout_prophet_mosque, R.id.layout_historical_places_medina};
        for (int section : landmarks) {
            menu.findViewById(section).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            HajjAndUmrahGridPictureMenuActivity places = Robolectric.buildActivity(HajjAndUmrahGridPictureMenuActivity.class,
                    shadowOf(menu).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, places.menuItems.size());
            subMenuItem place = (subMenuItem) places.menuItems.get(0);
            assertTrue(place.getImagePath(), new File(place.getImagePath()).isFile());
            assertTrue(place.getFilePath(), new File(place.getFilePath()).isFile());
        }

        menu.findViewById(R.id.layout_hajj_guide).performClick();
        HajjAndUmrahGridCardMenuActivity hajj = Robolectric.buildActivity(HajjAndUmrahGridCardMenuActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView days = hajj.findViewById(R.id.rv_data1);
        assertEquals(1, days.getAdapter().getItemCount());
        assertShownInWindow(days);
        days.getLayoutManager().findViewByPosition(0).findViewById(R.id.card).performClick();
        Intent dayPage = shadowOf(hajj).getNextStartedActivity();
        subMenuItem day = (subMenuItem) dayPage.getSerializableExtra("item");
        assertTrue(day.getFilePath(), new File(day.getFilePath()).isFile());

        // The day's page opens its settings sheet, holding the saved recitation choices.
        HajjAndUmrahWebViewActivity page = Robolectric.buildActivity(HajjAndUmrahWebViewActivity.class, dayPage).setup().get();
        page.findViewById(R.id.layout_settings_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSettingsSheet().isShowing());
        assertEquals(page.getSettings().getRecitation().isArabic(),
                ((androidx.appcompat.widget.SwitchCompat) page.getSettingsSheet().findViewById(R.id.switch_arabic_rec)).isChecked());
    }

    /** The list has a height and starts inside the window with its first row's room (40 px) in view, not pushed below by the views above. */
    public static void assertShownInWindow(android.view.View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        int window = list.getRootView().getHeight();
        assertTrue(list.isShown() && list.getHeight() > 0 && at[1] >= 0 && at[1] + Math.min(list.getHeight(), 40) <= window);
    }

    /** A page's map opens at its place, with the user's marker where the device is and both in view. */
    @Test
    public void aPagesMapOpensAtItsPlace() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location medina = new Location(LocationManager.GPS_PROVIDER);
        medina.setLatitude(24.4672);
        medina.setLongitude(39.6111);
        medina.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(medina);

        // As a page's map button opens it: Mina, with the Kaaba icon.
        HajjAndUmrahMapsActivity map = Robolectric.buildActivity(HajjAndUmrahMapsActivity.class, new Intent()
                .putExtra("latLong", "21.4133,39.8933").putExtra("mapIconKabah", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(24.4672, 39.6111), map.marker.getPosition());
        LatLng middle = map.googleMap.getCameraPosition().target;
        assertTrue(middle.latitude > 21.4133 && middle.latitude < 24.4672 && middle.longitude > 39.6111 && middle.longitude < 39.8933);
    }

    /** Opens the books list from the Hajj and Umrah menu, online, as the user does. */
    private static HajjAndUmrahBooksActivity openBooks() {
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(RuntimeEnvironment.getApplication());
        HajjAndUmrahActivity menu = Robolectric.buildActivity(HajjAndUmrahActivity.class).setup().get();
        menu.findViewById(R.id.layout_hajj_umrah_books).performClick();
        return Robolectric.buildActivity(HajjAndUmrahBooksActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /** The books list's download fetches the book's PDF, and a second tap opens it in the PDF screen. */
    @Test
    public void aBookDownloadsFromTheBooksListAndOpensInThePdfScreen() {
        HajjAndUmrahBooksActivity books = openBooks();
        RecyclerView rows = books.findViewById(R.id.rv_books);
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_download_book).performClick();
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> ((HajjBook) books.bookItems.get(0)).downloadable);

        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_download_book).performClick();
        PdfOpenerActivity reader = Robolectric.buildActivity(PdfOpenerActivity.class,
                shadowOf(books).getNextStartedActivity()).setup().get();
        assertEquals("Hajj_And_Umrah_Guide", reader.binding.toolbarTitle.getText().toString());
        assertTrue(new File(books.getExternalFilesDir("Download"), "HajjAndUmrahGuide/books/Hajj_And_Umrah_Guide.pdf").length() > 0);
        // The pages themselves are not drawn here: the tests' JVM has no PDF engine.
    }

    /** A book download that fails (the server lacks the file) sets its row back, and the next tap downloads it. */
    @Test
    public void aFailedBookDownloadSetsItsRowBackForAnotherTry() {
        // The progress holder, a process-wide singleton, hands its last value to each new list.
        GuideStateHolder.instance = null;
        HajjAndUmrahBooksActivity books = openBooks();
        RecyclerView rows = books.findViewById(R.id.rv_books);
        HajjBook book = (HajjBook) books.bookItems.get(0);
        book.downloadTask.url = "https://books.example/missing/";
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_download_book).performClick();
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> !book.downloading);
        assertFalse(book.downloading);

        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_download_book).performClick();
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> book.downloadable);
        assertTrue(book.downloadable);
        GuideStateHolder.instance = null;
    }
}
