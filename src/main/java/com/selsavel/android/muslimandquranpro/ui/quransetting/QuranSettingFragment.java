/*
 * Builds and runs the Quran settings screen: it inflates the layout, checks that every required
 * child view exists and wraps them in a SettingsScreenBinding. It then colours the views from a
 * ThemeQuran, fills the labels from the stored SettingsModel and attaches listeners that handle
 * the switches, radio buttons and option rows. Settings are read from the "quran_settings" entry
 * of the "Muslim&QuranProData" preferences, and a default SettingsModel is saved there first
 * whenever that entry is absent. onHiddenChanged and notifyDone re-read that entry later to
 * refresh the layout label and the daily-verse time, so both need the binding that onCreateView
 * sets and onDestroyView clears.
 */
package com.selsavel.android.muslimandquranpro.ui.quransetting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.ActionCallback;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.GenderCheckListener;

import app.ui.binding.SettingsScreenBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.bridge.ViewFinder;

import quran.settings.QuranSettingClickListener;
import quran.settings.QuranSettingCheckListener;

import audio.AudioFileUtils;

/**
 * Also an ActionCallback, so other code can call notifyDone to have the daily-verse time label
 * redrawn from the stored settings.
 */
public class QuranSettingFragment extends Fragment implements ActionCallback {

    /**
     * Holds the views found in onCreateView; it is null before that and again after onDestroyView,
     * and every later method reads it without a null check.
     */
    public SettingsScreenBinding binding;
    /**
     * Set in onCreateView to the parent fragment if there is one, otherwise to the host activity.
     */
    public HomeNavigator listener;
    /**
     * Captured in onAttach and used as the Context for preferences, theme lookup and
     * AppSharedPreferences, so it must be set before onCreateView runs.
     */
    public FragmentActivity activity;
    /**
     * Colour scheme resolved from the stored theme setting; its colour strings are passed to
     * Color.parseColor, so each one must be a valid colour string.
     */
    public ThemeQuran theme;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host activity for later calls that need a Context.
        activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this fragment as contributing to the options menu.
        setHasOptionsMenu(true);
    }

    /**
     * A missing view causes a NullPointerException naming the first missing ID in lookup order, so
     * the checks must stay ahead of any use of the views. Once every view is found, the method
     * builds the binding, styles the views, shows the stored settings and wires listeners, then
     * returns the inflated root.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quran_settings, container, false);
        // Every child view is required; the first missing one is reported by the exception below
        int id = R.id.close;
        // Each lookup first stores its ID in id; breaking out of this block skips straight to the
        // exception with that ID still held.
        missingId:
        {
            ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
            if (close == null) {
                break missingId;
            }
            id = R.id.layout_daily_verse;
            RelativeLayout layoutDailyVerse = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_daily_verse, view);
            if (layoutDailyVerse == null) {
                break missingId;
            }
            id = R.id.layout_quran_type;
            RelativeLayout layoutQuranType = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_quran_type, view);
            if (layoutQuranType == null) {
                break missingId;
            }
            id = R.id.rb_juz;
            RadioButton rbJuz = (RadioButton) ViewFinder.findChildViewById(R.id.rb_juz, view);
            if (rbJuz == null) {
                break missingId;
            }
            id = R.id.rb_surah;
            RadioButton rbSurah = (RadioButton) ViewFinder.findChildViewById(R.id.rb_surah, view);
            if (rbSurah == null) {
                break missingId;
            }
            id = R.id.rg;
            RadioGroup rg = (RadioGroup) ViewFinder.findChildViewById(R.id.rg, view);
            if (rg == null) {
                break missingId;
            }
            id = R.id.separator1;
            View separator1 = ViewFinder.findChildViewById(R.id.separator1, view);
            if (separator1 == null) {
                break missingId;
            }
            id = R.id.separator2;
            View separator2 = ViewFinder.findChildViewById(R.id.separator2, view);
            if (separator2 == null) {
                break missingId;
            }
            id = R.id.switch_manzil;
            SwitchCompat switchManzil = (SwitchCompat) ViewFinder.findChildViewById(R.id.switch_manzil, view);
            if (switchManzil == null) {
                break missingId;
            }
            id = R.id.switch_sajda;
            SwitchCompat switchSajda = (SwitchCompat) ViewFinder.findChildViewById(R.id.switch_sajda, view);
            if (switchSajda == null) {
                break missingId;
            }
            id = R.id.tv_appearance;
            TextView tvAppearance = (TextView) ViewFinder.findChildViewById(R.id.tv_appearance, view);
            if (tvAppearance == null) {
                break missingId;
            }
            id = R.id.tv_arabic_txt;
            TextView tvArabicTxt = (TextView) ViewFinder.findChildViewById(R.id.tv_arabic_txt, view);
            if (tvArabicTxt == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewFinder.findChildViewById(R.id.tv_content, view);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_daily_verse;
            TextView tvDailyVerse = (TextView) ViewFinder.findChildViewById(R.id.tv_daily_verse, view);
            if (tvDailyVerse == null) {
                break missingId;
            }
            id = R.id.tv_daily_verse1;
            TextView tvDailyVerse1 = (TextView) ViewFinder.findChildViewById(R.id.tv_daily_verse1, view);
            if (tvDailyVerse1 == null) {
                break missingId;
            }
            id = R.id.tv_manzil;
            TextView tvManzil = (TextView) ViewFinder.findChildViewById(R.id.tv_manzil, view);
            if (tvManzil == null) {
                break missingId;
            }
            id = R.id.tv_menu;
            TextView tvMenu = (TextView) ViewFinder.findChildViewById(R.id.tv_menu, view);
            if (tvMenu == null) {
                break missingId;
            }
            id = R.id.tv_miscellaneous;
            TextView tvMiscellaneous = (TextView) ViewFinder.findChildViewById(R.id.tv_miscellaneous, view);
            if (tvMiscellaneous == null) {
                break missingId;
            }
            id = R.id.tv_next;
            TextView tvNext = (TextView) ViewFinder.findChildViewById(R.id.tv_next, view);
            if (tvNext == null) {
                break missingId;
            }
            id = R.id.tv_quran_layout;
            TextView tvSolneRex = (TextView) ViewFinder.findChildViewById(R.id.tv_quran_layout, view);
            if (tvSolneRex == null) {
                break missingId;
            }
            id = R.id.tv_quran_layout1;
            TextView tvSolneRex1 = (TextView) ViewFinder.findChildViewById(R.id.tv_quran_layout1, view);
            if (tvSolneRex1 == null) {
                break missingId;
            }
            id = R.id.tv_recitation;
            TextView tvRecitation = (TextView) ViewFinder.findChildViewById(R.id.tv_recitation, view);
            if (tvRecitation == null) {
                break missingId;
            }
            id = R.id.tv_sajda;
            TextView tvSajda = (TextView) ViewFinder.findChildViewById(R.id.tv_sajda, view);
            if (tvSajda == null) {
                break missingId;
            }
            id = R.id.tv_obbetro;
            TextView tvObbetro = (TextView) ViewFinder.findChildViewById(R.id.tv_obbetro, view);
            if (tvObbetro == null) {
                break missingId;
            }
            id = R.id.tv_theme;
            TextView tvTheme = (TextView) ViewFinder.findChildViewById(R.id.tv_theme, view);
            if (tvTheme == null) {
                break missingId;
            }
            id = R.id.tv_translation;
            TextView tvTranslation = (TextView) ViewFinder.findChildViewById(R.id.tv_translation, view);
            if (tvTranslation == null) {
                break missingId;
            }
            id = R.id.tv_transliteration;
            TextView tvTransliteration = (TextView) ViewFinder.findChildViewById(R.id.tv_transliteration, view);
            if (tvTransliteration == null) {
                break missingId;
            }
            // The inflated root is cast to LinearLayout, so the layout's root element must be one.
            // The argument order must match the SettingsScreenBinding constructor.
            binding = new SettingsScreenBinding((LinearLayout) view, close, layoutDailyVerse, layoutQuranType,
                    rbJuz, rbSurah, rg, separator1, separator2, switchManzil, switchSajda, tvAppearance,
                    tvArabicTxt, tvContent, tvDailyVerse, tvDailyVerse1, tvManzil, tvMenu, tvMiscellaneous,
                    tvNext, tvSolneRex, tvSolneRex1, tvRecitation, tvSajda, tvObbetro, tvTheme,
                    tvTranslation, tvTransliteration);
            // Whichever host is chosen must implement HomeNavigator, or the cast throws
            // ClassCastException.
            listener = getParentFragment() != null ? (HomeNavigator) getParentFragment() : (HomeNavigator) activity;

            ((RadioGroup) binding.radioGroup).setOnCheckedChangeListener(new GenderCheckListener(this, 2));

            // Makes sure "quran_settings" exists by saving a default SettingsModel before it is
            // read back, so the read below never sees the null default.
            SharedPreferences appSharedPreferences = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
            SharedPreferences.Editor appDataEditor = appSharedPreferences.edit();
            SettingsModel appSettingsModel = new SettingsModel();
            if (appSharedPreferences.getString("quran_settings", null) == null)
                HomeUtils.saveSettings(appSettingsModel, appDataEditor, "quran_settings");
            // The stored string and the SettingsModel class are passed to c_2.l, and the result is
            // cast to SettingsModel.
            SettingsModel settings = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), appSharedPreferences.getString("quran_settings", null));
            // The theme setting from the stored model picks the palette used for every colour
            // below.
            theme = AudioFileUtils.resolveTheme(activity, settings.getTheme());

            // Section headers share one colour, and option titles share another.
            binding.textOne.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));
            binding.textThree.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));
            ((TextView) binding.textEight).setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));

            binding.textTwo.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
            ((TextView) binding.toolbar).setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
            ((TextView) binding.textSixteen).setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
            ((TextView) binding.textTwelve).setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
            ((TextView) binding.textFourteen).setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
            ((TextView) binding.textNine).setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
            ((TextView) binding.textFifteen).setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
            ((TextView) binding.textSeven).setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
            binding.textFour.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
            ((TextView) binding.textTen).setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
            binding.textSix.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
            ((TextView) binding.textThirteen).setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));

            ((TextView) binding.textEleven).setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));
            binding.textFive.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));

            // Both viewOne and viewTwo get the nav-bar background colour.
            binding.viewOne.setBackgroundColor(Color.parseColor(theme.settingsBGNavBar));
            binding.viewTwo.setBackgroundColor(Color.parseColor(theme.settingsBGNavBar));

            ((RadioButton) binding.radioOne).setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
            ((RadioButton) binding.radioOne).setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));


            // A negated state attribute matches views where that state is off. ColorStateList
            // takes the first matching row, so row 0 means unchecked and row 1 means checked.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked},    // unchecked
                    new int[]{android.R.attr.state_checked}   // checked
            };

            // Indexes match the rows of states: unchecked tracks are a fixed grey, and checked
            // tracks use the theme's tick colour.
            int[] trackColors = new int[]{
                    android.graphics.Color.parseColor("#d9d9d9"),
                    android.graphics.Color.parseColor(theme.settingsTintOptionsTick)
            };

            // The thumb stays white in both states; there are two entries so that each row of
            // states has a colour.
            int[] thumbColors = new int[]{
                    android.graphics.Color.parseColor("#ffffff"),
                    android.graphics.Color.parseColor("#ffffff"),
            };
            // switchOne's thumb and track and switchTwo's thumb go through ThumbTrackTinter, while
            // switchTwo's track gets a ColorStateList built from the same states and colours.
            com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, thumbColors, ((SwitchCompat) binding.switchOne).getThumbDrawable());
            com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, trackColors, ((SwitchCompat) binding.switchOne).getTrackDrawable());
            com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, thumbColors, ((SwitchCompat) binding.switchTwo).getThumbDrawable());
            ((SwitchCompat) binding.switchTwo).getTrackDrawable().setTintList(new ColorStateList(states, trackColors));

            // This second read of the settings goes through AppSharedPreferences. The model it
            // returns is shared by both switch listeners below.
            AppSharedPreferences appPreference = new AppSharedPreferences(activity, 0);
            SettingsModel settingsModel = appPreference.getQuranSettings();
            // Maps the layout type to a label: 1 is verse-by-verse rows, 2 is two columns, 3 is
            // page by page. Any other value, 0 included, falls through to continuous.
            if (settingsModel.getLayoutType() == 1) {
                ((TextView) binding.textEleven).setText(getString(R.string.verse_by_verse_rows));
            } else if (settingsModel.getLayoutType() == 2) {
                ((TextView) binding.textEleven).setText(getString(R.string._2_columns_splits));
            } else if (settingsModel.getLayoutType() == 3) {
                ((TextView) binding.textEleven).setText(getString(R.string.page_by_page));
            } else {
                ((TextView) binding.textEleven).setText(getString(R.string.no_paging_continuous));
            }

            // When the daily verse is on, the label shows its stored time. A time format of 0
            // selects the 12-hour pattern, so hour 9 and minute 5 show as "09:05 AM"; any other
            // value gives "09:05". When it is off, the label shows "never".
            if (settingsModel.isDailyVerse()) {
                SimpleDateFormat formatHours = appPreference.getTimeFormat() == 0 ? new SimpleDateFormat("hh:mm a", Locale.US) : new SimpleDateFormat("HH:mm", Locale.US);
                Calendar calendar = Calendar.getInstance();
                // Clearing resets every field to its base value first, so only the hour and minute
                // set below affect the formatted result.
                calendar.clear();
                calendar.set(Calendar.HOUR, settingsModel.getDailyVerseHour());
                calendar.set(Calendar.MINUTE, settingsModel.getDailyVerseMinute());
                calendar.set(Calendar.SECOND, 0);
                binding.textFive.setText(formatHours.format(calendar.getTimeInMillis()));
            } else {
                binding.textFive.setText(getString(R.string.never));
            }

            ((SwitchCompat) binding.switchTwo).setChecked(settingsModel.isSajdaSign());
            ((SwitchCompat) binding.switchOne).setChecked(settingsModel.isManzilSign());

            ((SwitchCompat) binding.switchTwo).setOnCheckedChangeListener(new QuranSettingCheckListener(0, settingsModel, appPreference));
            ((SwitchCompat) binding.switchOne).setOnCheckedChangeListener(new QuranSettingCheckListener(1, settingsModel, appPreference));

            // A header-button action of 1 selects radioTwo and gives it the rounded background.
            // Any other value selects radioOne instead. The unselected button's background is
            // cleared, so only one button is highlighted.
            if (settingsModel.getHeaderBtnAction() == 1) {
                ((RadioButton) binding.radioTwo).setBackgroundResource(R.drawable.bg_12_corners);
                ((RadioButton) binding.radioOne).setBackgroundResource(0);
                ((RadioButton) binding.radioTwo).setChecked(true);
            } else {
                ((RadioButton) binding.radioOne).setBackgroundResource(R.drawable.bg_12_corners);
                ((RadioButton) binding.radioTwo).setBackgroundResource(0);
                ((RadioButton) binding.radioOne).setChecked(true);
            }

            // Each clickable row gets a QuranSettingClickListener with this fragment and its own
            // index from 2 to 9; the close view and root view take 0 and 1 below.
            binding.textTwo.setOnClickListener(new QuranSettingClickListener(this, 2));
            ((TextView) binding.toolbar).setOnClickListener(new QuranSettingClickListener(this, 3));
            ((TextView) binding.textSixteen).setOnClickListener(new QuranSettingClickListener(this, 4));
            ((TextView) binding.textTwelve).setOnClickListener(new QuranSettingClickListener(this, 5));
            ((TextView) binding.textFourteen).setOnClickListener(new QuranSettingClickListener(this, 6));
            ((RelativeLayout) binding.containerPanel).setOnClickListener(new QuranSettingClickListener(this, 7));
            ((TextView) binding.textFifteen).setOnClickListener(new QuranSettingClickListener(this, 8));
            ((TextView) binding.textSeven).setOnClickListener(new QuranSettingClickListener(this, 9));
            // The numbers given to each QuranSettingClickListener are unique across these ten
            // views.
            binding.rootRelative.setOnClickListener(new QuranSettingClickListener(this, 0));
            binding.imageOne.setOnClickListener(new QuranSettingClickListener(this, 1));
            return view;
        }
        // Only reached through a break, with id holding the first missing view's ID, which is
        // turned into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The binding is dropped together with the view, so anything that runs afterwards would see a
     * null binding.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


    /**
     * Becoming visible again re-reads the stored settings and refreshes only the layout-type
     * label; becoming hidden does nothing. A default entry is saved first if it is absent, as in
     * onCreateView.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            SharedPreferences appSharedPreferences = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
            SharedPreferences.Editor appDataEditor = appSharedPreferences.edit();
            SettingsModel appSettingsModel = new SettingsModel();
            if (appSharedPreferences.getString("quran_settings", null) == null)
                HomeUtils.saveSettings(appSettingsModel, appDataEditor, "quran_settings");
            SettingsModel settingsModel = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), appSharedPreferences.getString("quran_settings", null));
            // Uses the same 1/2/3/other mapping as onCreateView, so a label change must be made in
            // both places.
            if (settingsModel.getLayoutType() == 1) {
                ((TextView) binding.textEleven).setText(getString(R.string.verse_by_verse_rows));
            } else if (settingsModel.getLayoutType() == 2) {
                ((TextView) binding.textEleven).setText(getString(R.string._2_columns_splits));
            } else if (settingsModel.getLayoutType() == 3) {
                ((TextView) binding.textEleven).setText(getString(R.string.page_by_page));
            } else {
                ((TextView) binding.textEleven).setText(getString(R.string.no_paging_continuous));
            }
        }
    }

    /**
     * Re-reads the settings from the "Muslim&QuranProData" preferences, saving a default entry
     * first if it is missing, then redraws only the daily-verse time label. It dereferences
     * binding, so it needs a live view.
     */
    @Override
    public final void notifyDone() {
        SharedPreferences appSharedPreferences = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor appDataEditor = appSharedPreferences.edit();
        SettingsModel appSettingsModel = new SettingsModel();
        if (appSharedPreferences.getString("quran_settings", null) == null)
            HomeUtils.saveSettings(appSettingsModel, appDataEditor, "quran_settings");
        SettingsModel settings = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), appSharedPreferences.getString("quran_settings", null));
        if (settings.isDailyVerse()) {
            // The time format is read here straight from the "time_format" int, with 0 as the
            // default. 0 selects "hh:mm a"; any other value selects "HH:mm".
            SimpleDateFormat formatHours = appSharedPreferences.getInt("time_format", 0) == 0 ? new SimpleDateFormat("hh:mm a", Locale.US) : new SimpleDateFormat("HH:mm", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(Calendar.HOUR, settings.getDailyVerseHour());
            calendar.set(Calendar.MINUTE, settings.getDailyVerseMinute());
            calendar.set(Calendar.SECOND, 0);
            binding.textFive.setText(formatHours.format(calendar.getTimeInMillis()));
        } else {
            binding.textFive.setText(getString(R.string.never));
        }
    }
}
