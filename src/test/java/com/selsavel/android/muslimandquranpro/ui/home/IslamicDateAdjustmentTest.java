/*
 * Drives the Islamic date adjustment page under Robolectric. The first test checks that a manual
 * offset tapped in the page's row list is saved to preferences and shown in both the selected row
 * and the offset label. The second checks that an offset chosen from the home's settings sheet
 * reaches the home header once the sheet closes. The third checks that automatic mode takes its
 * offset from the stored country list for the city's country code. Each test seeds the
 * "Muslim&QuranProData" preferences the app reads, attaches or opens the page, and idles the main
 * looper so posted work has run before asserting.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.LiveQueries;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IslamicDateAdjustmentTest {
    /** The settings sheet's page host, as GrandSettingsBottomSheet is for this page. */
    public static class Host extends AppCompatActivity implements HomeNavigator {
        /**
         * The navigation callbacks do nothing, so taps on the page can only change preferences and
         * adapter state; they cannot move to another page.
         */
        @Override
        public void showPage(int position) {
        }

        @Override
        public void replaceFragment(Fragment fragment, int containerId) {
        }

        @Override
        public void onDismissed() {
        }
    }

    @Test
    public void tappedOffsetIsStoredAndShown() {
        // setup() takes the activity through create, start and resume, so a fragment committed to
        // it afterwards reaches the resumed state straight away.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AppSharedPreferences preferences = new AppSharedPreferences(host, 0);
        // The splash screen stores the app language at the first start.
        host.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putString("app_language", "en").commit();
        // Automatic mode is turned off first because, as the third test shows, automatic mode
        // hides the row list that this test taps.
        preferences.setIslamicDateAuto(false);
        IslamicDateAdjustmentFragment page = new IslamicDateAdjustmentFragment();
        // commitNow attaches the page synchronously; the idle that follows runs anything the page
        // posted while it was being created.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Rows are the offsets -2..2: a stored 0 selects the middle row.
        assertEquals(2, page.offsetAdapter.selectedPosition);
        RecyclerView rows = (RecyclerView) page.binding.rvDate;
        // Measuring with unspecified specs and laying out in a phone-sized box makes the
        // RecyclerView create its view holders; without this step,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // A position maps to the offset (position - 2), so position 3 is +1.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The value is read through a fresh wrapper, so the check goes through stored preferences
        // rather than the page's in-memory state.
        assertEquals(1, new AppSharedPreferences(host, 0).getIslamicDateAdjustment());
        assertEquals(3, page.offsetAdapter.selectedPosition);
        // The expected label comes from the plural resource with quantity 1 and argument 1, so the
        // check follows whatever English wording the resources hold.
        assertEquals(host.getResources().getQuantityString(
                com.selsavel.android.muslimandquranpro.R.plurals.islamic_date_offset, 1, 1),
                ((TextView) page.binding.tvDateOffset).getText().toString());
    }

    /** From the home's settings, a day added to the Islamic date shows in the home's header once the sheet closes. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void anAddedDayShowsInTheHomesHeader() {
        // The settings icon opens the GrandSettingsBottomSheet, which is then looked up by that
        // tag once the looper has run.
        Home2Activity home = HomeTapsTest.openHome();
        // The splash screen stores the app language at the first start.
        home.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putString("app_language", "en").commit();
        home.findViewById(com.selsavel.android.muslimandquranpro.R.id.ivSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GrandSettingsBottomSheet sheet = (GrandSettingsBottomSheet) home.getSupportFragmentManager().findFragmentByTag("GrandSettingsBottomSheet");
        // The sheet's pages are its child fragments; tapping the general page's tvFastingTitle row
        // moves the pager to the adjustment page, which the test then reads as the visible
        // fragment.
        for (Fragment page : sheet.getChildFragmentManager().getFragments()) {
            if (page instanceof GeneralSettingFragment) ((GeneralSettingFragment) page).binding.tvFastingTitle.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        IslamicDateAdjustmentFragment adjustment = (IslamicDateAdjustmentFragment) sheet.tabPager.getVisibleFragment();
        ((SwitchCompat) adjustment.binding.switchAuto).setChecked(false);
        RecyclerView rows = (RecyclerView) adjustment.binding.rvDate;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();   // +1
        // The header is read only after the dismissal has been processed by the idle below.
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // The expected header is built independently with ICU's IslamicCalendar from the home's
        // today plus one day. The calendar's add rolls the month and year over, so the expected
        // day, month and year stay right even at the end of a month. MONTH is zero-based, which
        // matches indexing MONTH_NAMES directly.
        android.icu.util.IslamicCalendar hijri = new android.icu.util.IslamicCalendar();
        hijri.setTime(home.today.getTime());
        hijri.add(java.util.Calendar.DATE, 1);
        assertEquals(hijri.get(java.util.Calendar.DATE) + " " + core.HomeUtils.MONTH_NAMES[hijri.get(java.util.Calendar.MONTH)] + ", " + hijri.get(java.util.Calendar.YEAR),
                ((TextView) home.findViewById(com.selsavel.android.muslimandquranpro.R.id.headerText)).getText().toString());
    }

    @Test
    public void automaticOffsetFollowsTheCitysCountry() throws InterruptedException {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The application seeds the bundled offsets on its own thread at start: written over below.
        LiveQueries.idleUntil(() -> host.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).contains("islamic_date_offset"));
        // The single-entry list gives SA an adjustment of -1.
        host.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putString("app_language", "en")
                // The country offsets as the app stores the server's list.
                .putString("islamic_date_offset", "{\"version\":\"1\",\"data\":[{\"code\":\"SA\",\"adjustment\":-1,\"country\":\"Saudi Arabia\"}]}")
                .commit();
        AppSharedPreferences preferences = new AppSharedPreferences(host, 0);
        // The city's code is the lowercase "sa" while the list holds "SA"; the assertions below
        // expect the two to match.
        preferences.setCityDetails("{\"countryCode\":\"sa\",\"latitude\":21.42,\"longitude\":39.82}");
        preferences.setIslamicDateAuto(false);
        IslamicDateAdjustmentFragment page = new IslamicDateAdjustmentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        SwitchCompat automatic = (SwitchCompat) page.binding.switchAuto;
        // setChecked fires the switch's listener. The expected outcome is: automatic mode is
        // stored as on, -1 is stored as the offset, row 1 (that is, -1 + 2) is selected, and the
        // rows are hidden.
        automatic.setChecked(true);
        assertTrue(host.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).getBoolean("islamic_date_auto", false));
        assertEquals(-1, new AppSharedPreferences(host, 0).getIslamicDateAdjustment());
        assertEquals(1, page.offsetAdapter.selectedPosition);
        assertEquals(View.GONE, ((RecyclerView) page.binding.rvDate).getVisibility());

        // A country with no offset listed turns automatic off again, back to no offset.
        automatic.setChecked(false);
        // The switch is turned off before the city changes so that the next setChecked(true) is a
        // real change and fires the listener again; PK has no entry in the stored list.
        preferences.setCityDetails("{\"countryCode\":\"PK\",\"latitude\":24.86,\"longitude\":67.0}");
        automatic.setChecked(true);
        // Reading with a default of true means the check passes only if false was actually stored.
        assertFalse(host.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).getBoolean("islamic_date_auto", true));
        assertEquals(0, new AppSharedPreferences(host, 0).getIslamicDateAdjustment());
    }
}
