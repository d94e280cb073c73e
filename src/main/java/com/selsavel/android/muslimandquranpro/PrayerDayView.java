package com.selsavel.android.muslimandquranpro;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import prayer.PrayerTimesSource;

/**
 * One page of the prayer times pager: the prayers of one day with their times and alarms, imsak
 * first when it is turned on. CustomViewPager takes its height from the page shown.
 */
public final class PrayerDayView extends FrameLayout {
    public final PrayerTimingsActivity activity;
    public final PrayerTimingsActivity owner;
    public final RecyclerView list;

    public PrayerDayView(PrayerTimingsActivity activity, PrayerTimingsActivity owner) {
        super(activity);
        this.activity = activity;
        this.owner = owner;
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setNestedScrollingEnabled(false);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the prayers of the given day; highlight is the row of the current prayer, -1 for none.
     */
    public void setDate(int highlight, Calendar date) {
        AppSharedPreferences preferences = new AppSharedPreferences(activity, 0);
        PrayerTimeSettingsModel settings = preferences.getPrayerTimingsSettingsDetails();
        ArrayList<String> times = new ArrayList<>(new PrayerTimesSource(activity).getPrayerTimes(activity, date));
        ArrayList<AlarmSettings> alarms = preferences.getPrayerAlarmSettings();
        ArrayList<String> names;
        if (settings.isImsakEnabled() && !times.isEmpty()) {
            // Imsak is fajr less the stored imsak time in seconds, as on the screen's header.
            DateFormat format = preferences.getTimeFormat() == 0
                    ? new SimpleDateFormat("hh:mm a", Locale.US) : new SimpleDateFormat("HH:mm", Locale.US);
            try {
                Calendar imsak = Calendar.getInstance();
                imsak.setTime(format.parse(times.get(0)));
                imsak.add(Calendar.MINUTE, -settings.getImsakTime() / 60);
                times.add(0, format.format(imsak.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (times.size() == 8) {
            names = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array._8_prayer_names)));
        } else {
            // The alarms count imsak first; without its row the list starts at fajr.
            names = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array._7_prayer_names)));
            alarms = new ArrayList<>(alarms.subList(1, alarms.size()));
        }
        PrayerListAdapter adapter = new PrayerListAdapter(activity, times, names, alarms, highlight);
        adapter.context = new common.PrayerTimesState(this, settings);
        list.setAdapter(adapter);
    }
}
