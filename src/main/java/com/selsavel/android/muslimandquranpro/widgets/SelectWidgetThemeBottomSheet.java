/*
 * Builds a bottom sheet that lists seventeen widget colour themes and marks the one already saved
 * for a single widget kind. The host passes that kind as the "settingsFor" argument. onCreateView
 * reads it, builds the theme list in a fixed order, asks AppSharedPreferences for the saved theme
 * of that kind and flags the list entry whose name matches. The list, the kind and a holder
 * wrapping this fragment then go to MixedContentAdapter, which backs the RecyclerView, and the
 * back button gets its own click listener built around the fragment. The view references live in
 * binding from onCreateView until onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.MixedContentAdapter;
import app.clicks.ThemeColors;
import app.clicks.ThemeListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import app.recordings.SheetShowListener;
import app.recordings.SwitchClickListener;
import app.bridge.ApplicationHolder;
import app.bridge.ViewFinder;
import app.obbetro.DispatchHolder;

import recycler.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shown as a modal bottom sheet through BottomSheetDialogFragment. All setup happens in
 * onCreateView, so the arguments Bundle must be set before the sheet is shown.
 */
public class SelectWidgetThemeBottomSheet extends BottomSheetDialogFragment {
    /**
     * Holds the root layout, the back button and the theme list. It is non-null only from a
     * successful onCreateView until onDestroyView.
     */
    public DispatchHolder binding;
    public Context context;
    /**
     * Rebuilt with new objects on every onCreateView, so a flag set for an earlier view never
     * carries over to a new one.
     */
    public ArrayList<ThemeColors> themes;
    public ThemeListener listener;
    /**
     * Widget kind key taken from the arguments. It picks which saved theme the switch reads and is
     * also handed to the adapter.
     */
    public String settingsFor;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView in the fragment lifecycle, so this field is already
        // set when the preference store and the adapter are built from it.
        this.context = context;
    }

    /**
     * Inflates the sheet layout and checks that the four views it needs exist, then fills and
     * wires the list. It either returns the root layout or throws, and never returns null.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_select_widget_theme, container, false);
        // id always names the view about to be looked up. Each nested check updates it before its
        // lookup, so when a lookup returns null the exception at the end can report which view was
        // missing.
        int id = R.id.action_back;
        ImageButton actionBack = (ImageButton) ViewFinder.find(R.id.action_back, view);
        if (actionBack != null) {
            id = R.id.rv_data;
            RecyclerView rvData = (RecyclerView) ViewFinder.find(R.id.rv_data, view);
            if (rvData != null) {
                id = R.id.toolbar;
                RelativeLayout toolbar = (RelativeLayout) ViewFinder.find(R.id.toolbar, view);
                if (toolbar != null) {
                    id = R.id.tv_widget_bg;
                    // tv_widget_bg is only checked for presence and is not stored in binding, yet
                    // a layout without it still fails setup.
                    TextView tvWidgetBg = (TextView) ViewFinder.find(R.id.tv_widget_bg, view);
                    if (tvWidgetBg != null) {
                        // The root of the inflated layout must itself be a ConstraintLayout, or
                        // this cast throws ClassCastException.
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        // binding.first and binding.second are later cast to ImageButton and
                        // RecyclerView, so the argument order here has to match those casts.
                        binding = new DispatchHolder(rootView, actionBack, rvData);

                        // The host activity must implement ThemeListener, otherwise this cast
                        // throws ClassCastException while the view is being created.
                        listener = (ThemeListener) getActivity();

                        // In a DialogFragment the dialog is created before onCreateView, so
                        // getDialog() can be called here. The listener fires when the sheet
                        // appears.
                        getDialog().setOnShowListener(new SheetShowListener(3));
                        // The Bundle is the one given through setArguments. When it is null,
                        // settingsFor keeps whatever value it already had, which is null on first
                        // creation.
                        final Bundle bundle = getArguments();
                        if (bundle != null) {
                            settingsFor = bundle.getString("settingsFor");
                        }

                        // Entries are added in a fixed order: black, white, then the fifteen
                        // coloured themes.
                        themes = new ArrayList<ThemeColors>();

                        // Colours are written as #RRGGBB, or as #AARRGGBB with a leading alpha
                        // byte. In every constructor call the third value is the second one
                        // prefixed with alpha 80, a half-transparent copy: #ffffff becomes
                        // #80ffffff.
                        themes.add(new ThemeColors(getString(R.string.black), "#1c1c1e",
                                "#ffffff", "#80ffffff", "#2d2d2f"));

                        // The white theme is filled in field by field and has no fifth color
                        String whiteName = getString(R.string.white);
                        ThemeColors whiteTheme = new ThemeColors(0);
                        whiteTheme.themeName = whiteName;
                        whiteTheme.backgroundColor = "#ffffff";
                        whiteTheme.textColor = "#333333";
                        whiteTheme.hintColor = "#808080";
                        whiteTheme.isDefault = false;
                        themes.add(whiteTheme);

                        // Yellow bone is the only light theme built through the constructor, so it
                        // pairs the dark text colour #433b2a with #80433b2a, the same colour at
                        // alpha 80.
                        themes.add(new ThemeColors(getString(R.string.yellow_bone), "#dfd8ca",
                                "#433b2a", "#80433b2a", "#EBE4D5"));

                        themes.add(new ThemeColors(getString(R.string.brunswick_green), "#184d47",
                                "#ffffff", "#80ffffff", "#1C5952"));

                        themes.add(new ThemeColors(getString(R.string.midnight_green_eagle_green), "#045762",
                                "#ffffff", "#80ffffff", "#04616E"));

                        themes.add(new ThemeColors(getString(R.string.police_blue), "#395b64",
                                "#ffffff", "#80ffffff", "#406670"));

                        themes.add(new ThemeColors(getString(R.string.dark_spring_green), "#1c6758",
                                "#ffffff", "#80ffffff", "#1F7362"));

                        themes.add(new ThemeColors(getString(R.string.arsenic_green), "#3b484d",
                                "#ffffff", "#80ffffff", "#455359"));

                        themes.add(new ThemeColors(getString(R.string.dark_puce), "#4a413a",
                                "#ffffff", "#80ffffff", "#574C44"));

                        themes.add(new ThemeColors(getString(R.string.brown_cola), "#3b2f20",
                                "#ffffff", "#80ffffff", "#473927"));


                        themes.add(new ThemeColors(getString(R.string.rifle_green), "#4a503d",
                                "#ffffff", "#80ffffff", "#555C46"));


                        themes.add(new ThemeColors(getString(R.string.purple_taupe), "#52414c",
                                "#ffffff", "#80ffffff", "#5E4B57"));

                        themes.add(new ThemeColors(getString(R.string.purple_wenge), "#6f4c5b",
                                "#ffffff", "#80ffffff", "#7D5566"));


                        themes.add(new ThemeColors(getString(R.string.falu_red), "#8c1c13",
                                "#ffffff", "#80ffffff", "#98332B"));

                        themes.add(new ThemeColors(getString(R.string.orange_crayola), "#b85c38",
                                "#ffffff", "#80ffffff", "#C4623B"));

                        themes.add(new ThemeColors(getString(R.string.stone_blue), "#324a5f",
                                "#ffffff", "#80ffffff", "#39546B"));

                        themes.add(new ThemeColors(getString(R.string.yankees_blue), "#1b2a41",
                                "#ffffff", "#80ffffff", "#20324D"));

                        // Only one preference read happens per view creation: the getter chosen by
                        // the switch below.
                        AppSharedPreferences appSharedPreferences = new AppSharedPreferences(context, 0);
                        ThemeColors globalWidgetTheme = null;
                        // Each case maps one widget kind key to the getter for that widget's saved
                        // theme. Keys match exactly and case-sensitively. An unknown key matches
                        // no case and leaves globalWidgetTheme null, so no entry is marked. A null
                        // settingsFor makes this string switch throw NullPointerException, so
                        // callers must always pass the argument.
                        switch (settingsFor) {
                            case "QuranDailyVerseLarge":
                                globalWidgetTheme = appSharedPreferences.getQuranDailyVerseLargeWidgetTheme();
                                break;
                            case "QuranDailyVerseSmall":
                                globalWidgetTheme = appSharedPreferences.getQuranDailyVerseSmallWidgetTheme();
                                break;

                            case "DailyDuasLarge":
                                globalWidgetTheme = appSharedPreferences.getDailyDuasLargeWidgetTheme();
                                break;
                            case "DailyDuasSmall":
                                globalWidgetTheme = appSharedPreferences.getDailyDuasSmallWidgetTheme();
                                break;

                            case "RamadanMedium":
                                globalWidgetTheme = appSharedPreferences.getRamadanMediumWidgetTheme();
                                break;
                            case "RamadanSmall":
                                globalWidgetTheme = appSharedPreferences.getRamadanSmallWidgetTheme();
                                break;

                            case "HadithLarge":
                                globalWidgetTheme = appSharedPreferences.getHadithLargeWidgetTheme();
                                break;

                            case "PrayerTimingsStyle1Large":
                                globalWidgetTheme = appSharedPreferences.getPrayerTimingsStyle1LargeWidgetTheme();
                                break;
                            case "PrayerTimingsStyle1Small":
                                globalWidgetTheme = appSharedPreferences.getPrayerTimingsStyle1SmallWidgetTheme();
                                break;
                            case "PrayerTimingsStyle1Medium":
                                globalWidgetTheme = appSharedPreferences.getPrayerTimingsStyle1MediumWidgetTheme();
                                break;

                            case "PrayerTimingsStyle2Large":
                                globalWidgetTheme = appSharedPreferences.getPrayerTimingsStyle2LargeWidgetTheme();
                                break;
                            case "PrayerTimingsStyle2Small":
                                globalWidgetTheme = appSharedPreferences.getPrayerTimingsStyle2SmallWidgetTheme();
                                break;
                            case "PrayerTimingsStyle2Medium":
                                globalWidgetTheme = appSharedPreferences.getPrayerTimingsStyle2MediumWidgetTheme();
                                break;
                            case "PrayerTimingsStyle2ExtraSmallPortrait":
                                globalWidgetTheme = appSharedPreferences.getPrayerTimingsStyle2ExtraSmallPortraitWidgetTheme();
                                break;
                            case "PrayerTimingsStyle2ExtraSmallLandscape":
                                globalWidgetTheme = appSharedPreferences.getPrayerTimingsStyle2ExtraSmallLandscapeWidgetTheme();
                                break;

                            case "PrayerTimingsStyle3Small":
                                globalWidgetTheme = appSharedPreferences.getPrayerTimingsStyle3SmallWidgetTheme();
                                break;
                            case "PrayerTimingsStyle3Smallest":
                                globalWidgetTheme = appSharedPreferences.getPrayerTimingsStyle3SmallestWidgetTheme();
                                break;

                            case "PrayerTimingsStyle4Small":
                                globalWidgetTheme = appSharedPreferences.getPrayerTimingsStyle4SmallWidgetTheme();
                                break;

                            case "PrayerLogsMedium":
                                globalWidgetTheme = appSharedPreferences.getPrayerLogsMediumWidgetTheme();
                                break;
                            // The key is spelled Calender while the getter is spelled Calendar.
                            // The key has to stay exactly as callers send it.
                            case "PrayerLogsLargeCalender":
                                globalWidgetTheme = appSharedPreferences.getPrayerLogsLargeCalendarWidgetTheme();
                                break;

                            case "QuranLastReadSmall":
                                globalWidgetTheme = appSharedPreferences.getQuranLastReadSmallWidgetTheme();
                                break;

                            case "QuranAudioSmall":
                                globalWidgetTheme = appSharedPreferences.getQuranAudioSmallWidgetTheme();
                                break;
                            case "QuranDailyVerseEnglishMedium":
                                globalWidgetTheme = appSharedPreferences.getQuranDailyVerseEnglishMediumWidgetTheme();
                                break;
                            case "QuranDailyVerseArabicMedium":
                                globalWidgetTheme = appSharedPreferences.getQuranDailyVerseArabicMediumWidgetTheme();
                                break;

                            case "NinetyNineNamesLarge":
                                globalWidgetTheme = appSharedPreferences.getNinetyNineNamesLargeWidgetTheme();
                                break;
                            case "NinetyNineNamesSmall":
                                globalWidgetTheme = appSharedPreferences.getNinetyNineNamesSmallWidgetTheme();
                                break;
                            case "NinetyNineNamesMedium":
                                globalWidgetTheme = appSharedPreferences.getNinetyNineNamesMediumWidgetTheme();
                                break;

                            case "IslamicEventsLargeCalender":
                                // This key also uses the Calender spelling, and here the getter
                                // name matches it.
                                globalWidgetTheme = appSharedPreferences.getIslamicEventsLargeCalenderWidgetTheme();
                                break;
                            case "IslamicEventsLarge":
                                globalWidgetTheme = appSharedPreferences.getIslamicEventsLargeWidgetTheme();
                                break;
                            case "IslamicEventsSmall":
                                globalWidgetTheme = appSharedPreferences.getIslamicEventsSmallWidgetTheme();
                                break;
                            case "IslamicEventsMedium":
                                globalWidgetTheme = appSharedPreferences.getIslamicEventsMediumWidgetTheme();
                                break;

                            // HadithTodaySmall and HadithTodayExtraSmall read getters that drop
                            // the word Today, so renaming a key means checking this mapping by
                            // hand.
                            case "HadithTodaySmall":
                                globalWidgetTheme = appSharedPreferences.getHadithSmallWidgetTheme();
                                break;
                            case "HadithLastReadSmall":
                                globalWidgetTheme = appSharedPreferences.getHadithLastReadSmallWidgetTheme();
                                break;
                            case "HadithTodayExtraSmall":
                                globalWidgetTheme = appSharedPreferences.getHadithExtraSmallWidgetTheme();
                                break;
                            case "HadithLastReadExtraSmall":
                                globalWidgetTheme = appSharedPreferences.getHadithLastReadExtraSmallWidgetTheme();
                                break;
                            case "HadithEnglishMedium":
                                globalWidgetTheme = appSharedPreferences.getHadithEnglishMediumWidgetTheme();
                                break;
                            case "HadithArabicMedium":
                                globalWidgetTheme = appSharedPreferences.getHadithArabicMediumWidgetTheme();
                                break;

                            case "KhatamUlQuranSmall":
                                globalWidgetTheme = appSharedPreferences.getKhatamUlQuranSmallWidgetTheme();
                                break;
                            case "RamadanDuaLarge":
                                globalWidgetTheme = appSharedPreferences.getRamadanDuaLargeWidgetTheme();
                                break;

                            case "RamadanTimetableLarge":
                                globalWidgetTheme = appSharedPreferences.getRamadanTimetableLargeWidgetTheme();
                                break;
                            case "RamadanTrackerLarge":
                                globalWidgetTheme = appSharedPreferences.getRamadanTrackerLargeWidgetTheme();
                                break;

                            case "RamadanExtraSmall":
                                globalWidgetTheme = appSharedPreferences.getRamadanExtraSmallWidgetTheme();
                                break;

                            case "DailyDuasExtraSmall":
                                globalWidgetTheme = appSharedPreferences.getDailyDuasExtraSmallWidgetTheme();
                                break;

                            case "DailyDuasMedium":
                                globalWidgetTheme = appSharedPreferences.getDailyDuasMediumWidgetTheme();
                                break;

                            case "DailyDuasEnglishMedium":
                                globalWidgetTheme = appSharedPreferences.getDailyDuasEnglishMediumWidgetTheme();
                                break;

                            case "VideosAndArticlesLarge":
                                globalWidgetTheme = appSharedPreferences.getVideosAndArticlesLargeWidgetTheme();
                                break;

                            case "VideosAndArticlesMedium":
                                globalWidgetTheme = appSharedPreferences.getVideosAndArticlesMediumWidgetTheme();
                                break;
                        }
                        // Mark the theme currently saved for this widget
                        if (globalWidgetTheme != null) {
                            // Matching uses themeName only, compared with the names just loaded
                            // through getString. The saved theme's name must equal that text
                            // exactly, or nothing is flagged. Objects.equals lets either name be
                            // null without throwing.
                            for (ThemeColors theme : themes) {
                                if (Objects.equals(theme.themeName, globalWidgetTheme.themeName)) {
                                    theme.isDefault = true;
                                    // Stops at the first match, so if two entries shared a name
                                    // only the earlier one would be flagged.
                                    break;
                                }
                            }
                        }

                        // The adapter receives the same list instance after flagging, so the saved
                        // theme's flag is already set when it reads the entries. It also gets the
                        // widget kind and a holder wrapping this fragment.
                        MixedContentAdapter mixedContentAdapter = new MixedContentAdapter(
                                context, settingsFor, themes, new ApplicationHolder(SelectWidgetThemeBottomSheet.this, 5)
                        );
                        ((RecyclerView) binding.second).setAdapter(mixedContentAdapter);
                        // Called after setAdapter on the same RecyclerView. The view is read back
                        // from binding.second, so binding has to be assigned first, as it is
                        // above.
                        RecyclerViewUtils.setUp((RecyclerView) binding.second);

                        ((ImageButton) binding.first).setOnClickListener(
                                new SwitchClickListener(SelectWidgetThemeBottomSheet.this, 7)
                        );
                        // Only this return skips the throw below, which is reached just when one
                        // of the four lookups returns null.
                        return rootView;
                    }
                }
            }
        }
        // For example, if rv_data is absent, id was set to R.id.rv_data just before that lookup.
        // The message then ends with that view's full resource name from getResourceName, in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so clearing binding here drops the references to the
        // destroyed views. A later onCreateView assigns a fresh holder.
        binding = null;
    }
}
