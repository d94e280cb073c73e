/*
 * Robolectric tests of the prayer alarm's sound choices. The first test drives PrayerAdapter
 * directly in a bare RecyclerView and records each PrayerAlarmCallback call as a string, so the
 * exact order of pick, stop and play events can be compared. The second test prepares a first
 * start and shows PrayerAlarmBottomSheet over the prayer timings screen with a date and prayer
 * number. It then taps the time row to reach PrayerSoundSettingFragment in the sheet's child
 * fragments.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import static com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.TitledImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmSoundListTest {
    @Test
    public void aTapPicksASoundAndThePlayButtonPreviewsOrStopsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrayerAdapter adapter = new PrayerAdapter(activity, new ArrayList<>(Arrays.asList(
                new TitledImage(0, "Silent"), new TitledImage(2, "Adhan Makkah"))));
        List<String> events = new ArrayList<>();
        adapter.listener = new PrayerAlarmCallback() {
            public void onCancel() { events.add("stop"); }
            public void onLabelChanged(int i, String str) { events.add("play " + i + " " + str); }
            public void onSoundSelected(int i) { events.add("pick " + i); }
        };
        // Row 0 (Silent) is the chosen sound and row 1 (Adhan Makkah) is marked as playing, which
        // sets what the taps below report.
        adapter.selectedIndex = 0;
        adapter.playingIndex = 1;
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An exact 1080 by 1920 measure and layout creates view holders for both rows without
        // waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        PrayerItemViewHolder silent = (PrayerItemViewHolder) list.findViewHolderForAdapterPosition(0);
        PrayerItemViewHolder adhan = (PrayerItemViewHolder) list.findViewHolderForAdapterPosition(1);
        // The silent sound has nothing to preview; the chosen one carries the check mark.
        assertEquals(View.GONE, silent.playStopLayout.getVisibility());
        // The check mark follows selectedIndex: visible on row 0, gone on row 1.
        assertEquals(View.VISIBLE, silent.checkedIcon.getVisibility());
        assertEquals(View.GONE, adhan.checkedIcon.getVisibility());
        assertEquals("Adhan Makkah", adhan.titleView.getText().toString());
        // Tapping the row that is already chosen adds no event, which is why the expected list has
        // no "pick 0".
        silent.contentLayout.performClick();
        adhan.contentLayout.performClick();
        // Row 1 is the playing row, so its play button reports a stop.
        adhan.playStopLayout.performClick();
        // With nothing playing, the same button reports a play of row 1 with its title.
        adapter.playingIndex = -1;
        adhan.playStopLayout.performClick();
        // Expected trace: the adhan row tap gives "pick 1", the first button tap gives "stop", and
        // the second gives "play 1 Adhan Makkah".
        assertEquals(Arrays.asList("pick 1", "stop", "play 1 Adhan Makkah"), events);
    }

    /** A prayer's alarm sheet shows the prayer's time, and its sound row lists the sounds (both lay below the sheet, 0 px high). */
    @Test
    public void theAlarmSheetShowsThePrayerTimeAndItsSoundRowListsTheSounds() {
        Application app = RuntimeEnvironment.getApplication();
        // Stores the first-start state the timings screen needs before it can be built.
        PrayerTimingsScreenTest.firstStart(app);
        PrayerTimingsActivity screen = Robolectric.buildActivity(PrayerTimingsActivity.class, new Intent(app, PrayerTimingsActivity.class)).setup().get();
        PrayerAlarmBottomSheet sheet = new PrayerAlarmBottomSheet();
        Bundle arguments = new Bundle();
        arguments.putLong("date", System.currentTimeMillis());
        // Prayer number 1 and the current time select which prayer's time the sheet shows.
        arguments.putInt("num", 1);
        sheet.setArguments(arguments);
        sheet.show(screen.getSupportFragmentManager(), "PrayerAlarmBottomSheet");
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's content lives in its first child fragment, not in the sheet's own view.
        View page = sheet.getChildFragmentManager().getFragments().get(0).requireView();
        assertShownInWindow(page.findViewById(R.id.time));

        // The time row swaps in the sound page, so the loop below finds PrayerSoundSettingFragment
        // among the child fragments once the looper has run.
        page.findViewById(R.id.layout_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PrayerSoundSettingFragment sounds = null;
        for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
            if (f instanceof PrayerSoundSettingFragment) sounds = (PrayerSoundSettingFragment) f;
        }
        assertShownInWindow(sounds.requireView().findViewById(R.id.rv_sound));
    }
}
