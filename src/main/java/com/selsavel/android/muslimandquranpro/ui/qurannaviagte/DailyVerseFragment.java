/*
 * Builds a list of one Quran verse per day, newest first, covering the days from the stored
 * install time up to today, and shows it in a RecyclerView coloured by the saved Quran theme.
 * onAttach must run first, because onCreateView reads preferences through the activity it stores.
 * onCreateView checks the layout's views and applies theme colours. It then takes each day's verse
 * index from that day's distance to a start date held in integer resources, marks days unread from
 * stored timestamps, and either hands the rows to the adapter or shows the empty view.
 * onDestroyView drops the binding, so nothing may use it once the view is gone.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import app.recordings.MultiViewAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import core.HomeUtils;

import app.bridge.ViewFinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener;

import app.ui.binding.DailyVerseBinding;

import recycler.RecyclerViewUtils;

import tasks.TaskRunnable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import audio.AudioFileUtils;

import quran.navigation.DailyVerseScrollListener;

public class DailyVerseFragment extends Fragment {

    /**
     * Host activity captured in onAttach; onCreateView uses it as the Context for preferences,
     * settings and surah name lookups.
     */
    public FragmentActivity activity;
    public MultiViewAdapter adapter;
    /**
     * Resolved in each onCreateView from the saved settings and passed to the adapter's
     * constructor.
     */
    public ThemeQuran theme;
    public int verseIndex;
    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    public DailyVerseBinding binding;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. Each required child is
        // then looked up in turn, and missingId always names the last one tried, so the exception
        // at the end reports which view is absent.
        View view = inflater.inflate(R.layout.fragment_quran_daily_verse, container, false);
        int missingId = R.id.daily_verse_empty;
        RelativeLayout dailyVerseEmpty = (RelativeLayout) ViewFinder.findChildViewById(R.id.daily_verse_empty, view);
        if (dailyVerseEmpty != null) {
            missingId = R.id.icon;
            // The icon and textView views are only checked for presence; they are not kept in the
            // binding.
            if ((RelativeLayout) ViewFinder.findChildViewById(R.id.icon, view) != null) {
                missingId = R.id.icon1;
                ImageView icon1 = (ImageView) ViewFinder.findChildViewById(R.id.icon1, view);
                if (icon1 != null) {
                    missingId = R.id.icon2;
                    ImageView icon2 = (ImageView) ViewFinder.findChildViewById(R.id.icon2, view);
                    if (icon2 != null) {
                        // Casting the root means the layout's top element must be a
                        // RelativeLayout; it is passed both as the root and as the fifth binding
                        // argument.
                        RelativeLayout rootLayout = (RelativeLayout) view;
                        missingId = R.id.rv_data;
                        RecyclerView rvData = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, view);
                        if (rvData != null) {
                            missingId = R.id.textView;
                            if ((TextView) ViewFinder.findChildViewById(R.id.textView, view) != null) {
                                missingId = R.id.top;
                                FloatingActionButton top = (FloatingActionButton) ViewFinder.findChildViewById(R.id.top, view);
                                if (top != null) {
                                    missingId = R.id.view;
                                    View navBarView = ViewFinder.findChildViewById(R.id.view, view);
                                    if (navBarView != null) {
                                        binding = new DailyVerseBinding(rootLayout, dailyVerseEmpty, icon1, icon2,
                                                rootLayout, rvData, top, navBarView);

                                        Context context = activity;
                                        // Settings live in this named preference file, opened in
                                        // private mode (0).
                                        SharedPreferences prefs = context.getSharedPreferences("Muslim&QuranProData",0);
                                        SharedPreferences.Editor editor = prefs.edit();

                                        SettingsModel modelSettings = new SettingsModel();
                                        // On a first run the key is absent, so a default
                                        // SettingsModel is written under it before the read below.
                                        if (prefs.getString("quran_settings", null) == null){
                                            com.selsavel.android.muslimandquranpro.ui.home.HomeUtils.saveSettings(modelSettings, editor, "quran_settings");
                                        }

                                        // The result is cast to SettingsModel, and only its theme
                                        // is used to pick the colours.
                                        SettingsModel settingsModel = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(
                                                SettingsModel.class, new Gson(), prefs.getString("quran_settings", null));
                                        theme = AudioFileUtils.resolveTheme(context, settingsModel.getTheme());

                                        // Color.parseColor throws IllegalArgumentException for a
                                        // theme string that is not a valid colour, which would
                                        // abort view creation.
                                        binding.layoutMain.setBackgroundColor(Color.parseColor(theme.indexScreenBGView));
                                        binding.top.setColorFilter(Color.parseColor(theme.indexScreenTextColorTitle), PorterDuff.Mode.SRC_IN);
                                        binding.iconPrimary.setColorFilter(Color.parseColor(theme.generalMessagePrimaryTint), PorterDuff.Mode.SRC_IN);
                                        binding.iconSecondary.setColorFilter(Color.parseColor(theme.generalMessageSecondaryTint), PorterDuff.Mode.SRC_IN);
                                        binding.navBarView.setBackgroundColor(Color.parseColor(theme.quranBGNavBar));

                                        adapter = new MultiViewAdapter(16, this, theme);
                                        RecyclerViewUtils.setUpRecyclerView(binding.rvData);
                                        binding.rvData.setAdapter(adapter);
                                        binding.rvData.addOnScrollListener(new DailyVerseScrollListener(this));

                                        AppSharedPreferences appSharedPreferences = new AppSharedPreferences(activity, Context.MODE_PRIVATE);

                                        Calendar calendarToday = Calendar.getInstance();
                                        Calendar calendarInstallDate = Calendar.getInstance();
                                        // A missing install time falls back to 0, the epoch, so
                                        // the day count then spans every day since 1970.
                                        calendarInstallDate.setTimeInMillis(appSharedPreferences.preferences.getLong("app_install_time", 0L));
                                        long diff = calendarToday.getTimeInMillis() - calendarInstallDate.getTimeInMillis();
                                        // The TimeUnit conversion truncates toward zero: 36 hours
                                        // gives 1 day, and a negative gap shorter than a day gives
                                        // 0, which still passes the check below.
                                        int nDiffInDays = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

                                        // A negative count, meaning the install time is at least a
                                        // day ahead of now, skips the list and shows the empty
                                        // view.
                                        if (nDiffInDays >= 0) {
                                            List<Long> readDailyVerseList;
                                            SettingsModel settingsModelQuran = appSharedPreferences.getQuranSettings();

                                            // Today's date at the configured daily-verse hour and
                                            // minute; clear() zeroes the seconds and milliseconds.
                                            Calendar calendarDailyVerseTime = Calendar.getInstance();
                                            calendarDailyVerseTime.clear();
                                            calendarDailyVerseTime.set(calendarToday.get(Calendar.YEAR), calendarToday.get(Calendar.MONTH),
                                                    calendarToday.get(Calendar.DATE), settingsModelQuran.getDailyVerseHour(), settingsModelQuran.getDailyVerseMinute());
                                            long diffFromDailyVerseTime = calendarToday.getTimeInMillis() - calendarDailyVerseTime.getTimeInMillis();

                                            // calendarDate holds local midnight of the newest
                                            // listed day. These midnight values serve both as row
                                            // dates and as the keys compared against the read
                                            // list.
                                            int nStartDayIndex = 0;
                                            Calendar calendarDate = Calendar.getInstance();
                                            calendarDate.clear();
                                            calendarDate.set(calendarToday.get(Calendar.YEAR), calendarToday.get(Calendar.MONTH),
                                                    calendarToday.get(Calendar.DATE));

                                            // Before today's verse time, today is not shown yet,
                                            // so the walk starts at yesterday and covers one day
                                            // fewer. Example: with 2 days since install, after the
                                            // verse time the rows are today, yesterday and the day
                                            // before; earlier in the day only yesterday and the
                                            // day before.
                                            if (diffFromDailyVerseTime < 0) {
                                                calendarDate.add(Calendar.DAY_OF_MONTH, -1);
                                                nStartDayIndex = 1;
                                            }

                                            // May be null; the unread test below treats null as no
                                            // day read.
                                            readDailyVerseList = appSharedPreferences.getDailyUnreadVerses();

                                            final ArrayList<String> arraySurahName = HomeUtils.loadSurahNames(activity);
                                            final ArrayList<String> arraySurahNameTransliteration = HomeUtils.loadSurahNameTransliterations(activity);
                                            ArrayList<DailyVerseListModel> dailyVerseListModels = new ArrayList<>();

                                            // Reference day for verse numbering. The month
                                            // resource is 1-based, hence the minus one for
                                            // Calendar's 0-based months.
                                            Calendar calendarStartDate = Calendar.getInstance();
                                            calendarStartDate.clear();
                                            calendarStartDate.set(getResources().getInteger(R.integer.daily_verse_year),
                                                    getResources().getInteger(R.integer.daily_verse_month) - 1,
                                                    getResources().getInteger(R.integer.daily_verse_date));

                                            // Runs nDiffInDays + 1 - nStartDayIndex times and
                                            // moves calendarDate back one day per pass, so rows
                                            // come out newest first.
                                            for (int ii = nStartDayIndex; ii <= nDiffInDays; ii++) {

                                                int nDailyVerse;
                                                DailyVerseListModel dailyVerseListModel = new DailyVerseListModel();
                                                // The absolute day distance from the reference day
                                                // means dates before it also map to a non-negative
                                                // index.
                                                long slotDiff = Math.abs(calendarDate.getTimeInMillis() - calendarStartDate.getTimeInMillis());
                                                slotDiff = TimeUnit.DAYS.convert(slotDiff, TimeUnit.MILLISECONDS);
                                                // Cycle through the verse list every 6236 days
                                                if (slotDiff >= 6236) {
                                                    // Example: a distance of 6240 days gives index 4.
                                                    // Indices run from 0 to 6235, so both resource
                                                    // arrays need at least 6236 entries.
                                                    nDailyVerse = (int) slotDiff % 6236;
                                                } else {
                                                    nDailyVerse = (int) slotDiff;
                                                }
                                                // Surah and ayah come from parallel resource arrays
                                                // read at the same index.
                                                int[] arraySurah = getResources().getIntArray(R.array.daily_quran_surah_no);
                                                dailyVerseListModel.setSurah(arraySurah[nDailyVerse]);
                                                int[] arrayAyah = getResources().getIntArray(R.array.daily_quran_verse_no);
                                                dailyVerseListModel.setAyah(arrayAyah[nDailyVerse]);
                                                // Surah numbers are 1-based while the name lists are
                                                // 0-based, hence the minus one; the label is the
                                                // name, a colon, then the ayah.
                                                dailyVerseListModel.setSurahNameEng(arraySurahNameTransliteration.get(dailyVerseListModel.getSurah() - 1) + ": " + dailyVerseListModel.getAyah());

                                                    dailyVerseListModel.setSurahNameArabic(arraySurahName.get(dailyVerseListModel.getSurah() - 1)
                                                            + ": " + HomeUtils.toArabicNumeralText(dailyVerseListModel.getAyah()));

                                                dailyVerseListModel.setDateMilliSec(calendarDate.getTimeInMillis());
                                                // A day is unread unless its exact midnight
                                                // timestamp appears in the stored list; a timestamp
                                                // from any other time of day never matches.
                                                dailyVerseListModel.setUnread(readDailyVerseList == null || !readDailyVerseList.contains(calendarDate.getTimeInMillis()));
                                                dailyVerseListModels.add(dailyVerseListModel);
                                                calendarDate.add(Calendar.DAY_OF_MONTH, -1);

                                            }


                                            // The list is empty when the verse time has not yet
                                            // passed on the install day itself, since the loop
                                            // then starts beyond nDiffInDays.
                                            if (!dailyVerseListModels.isEmpty()) {
                                                adapter.items = dailyVerseListModels;
                                                adapter.notifyDataSetChanged();
                                                // Posted to the view's message queue, so the task
                                                // runs on the UI thread after onCreateView returns
                                                // rather than inside it.
                                                binding.rvData.post(new TaskRunnable(this, 15));
                                                binding.dailyVerseEmpty.setVisibility(View.GONE);
                                            } else {
                                                binding.dailyVerseEmpty.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            binding.dailyVerseEmpty.setVisibility(View.VISIBLE);
                                        }
                                        // The top button is wired in both the list and the empty
                                        // case.
                                        binding.top.setOnClickListener(new BackClickListener(this, 20));
                                        return rootLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the resource name of missingId goes into
        // the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView(){
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released here and must not be used
        // afterwards.
        binding = null;
    }

}
