/*
 * Builds the recitation settings screen. onCreateView looks up every required child view in a
 * fixed order, wraps them in a Home2Holder, loads the stored SettingsModel and its colour theme,
 * tints the controls and attaches click handlers before returning the root view.
 * refreshSettingsViews turns the stored recitation values into switch states, labels taken from
 * string arrays and plurals, reciter names and the live media-volume position. The fields are
 * filled in order: onAttach sets activity, then onCreateView sets binding, preferences, settings,
 * homeNavigator and theme, so the refresh and navigation methods must run only after onCreateView.
 * openSettingList and openReciterList pass the settings object and a type code to a new list
 * fragment through homeNavigator.
 */
package com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.model.reciter.ReciterModel;
import com.selsavel.android.muslimandquranpro.data.model.reciter.StopAfterModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import viewbinding.Home2Holder;

import app.bridge.ViewFinder;

import app.dispatch.RecitationToggleListener;
import app.dispatch.RecitationActionListener;
import app.dispatch.VolumeSeekListener;

import audio.AudioFileUtils;

/**
 * This screen shows the recitation playback settings and themes them from the stored Quran theme.
 * Taps and toggles are handed to listeners keyed by integer codes. Its content comes from
 * AppSharedPreferences and is reloaded whenever the fragment is shown again.
 */
public class RecitationSettingFragment extends Fragment {
    /**
     * View holder built in onCreateView and set to null in onDestroyView, so any code that touches
     * views must run only while the fragment's view exists.
     */
    public Home2Holder binding;
    /**
     * Target of replaceFragment: the parent fragment when this fragment is nested, otherwise the
     * host activity.
     */
    public HomeNavigator homeNavigator;
    /**
     * Host captured in onAttach and used as the Context for preferences, the theme lookup and the
     * audio service.
     */
    public FragmentActivity activity;
    /**
     * Colour strings from this theme go through Color.parseColor, which throws
     * IllegalArgumentException on any string it cannot parse.
     */
    public ThemeQuran theme;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them from
     * saved state; inputs arrive through setArguments instead.
     */
    public RecitationSettingFragment() {

    }

    /**
     * Loaded in onCreateView and reloaded in onHiddenChanged; refreshSettingsViews reads it and
     * the list screens receive it.
     */
    public SettingsModel settings;
    /**
     * Created only in onCreateView, so onHiddenChanged depends on the view having been created
     * first.
     */
    public AppSharedPreferences preferences;

    /**
     * onAttach runs before onCreate and onCreateView, so activity is already set when they read
     * it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the host include this fragment in options-menu callbacks.
        setHasOptionsMenu(true);
    }

    /**
     * Each lookup sits inside the success branch of the one before it. The binding is built and
     * the view returned only when all lookups succeed; any miss falls out of every block to the
     * throw at the end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_recitation_setting, container, false);
        // i always holds the id of the view being looked up, for the error message
        int i = R.id.back;
        // The order of these checks decides which id is reported when several views are missing.
        // For example, if both close and img_up are absent, the message names close, because its
        // check runs first.
        ImageView back = (ImageView) ViewFinder.findChildView(i, view);
        if (back != null) {
            i = R.id.close;
            ImageView close = (ImageView) ViewFinder.findChildView(i, view);
            if (close != null) {
                i = R.id.img_down;
                ImageView imgDown = (ImageView) ViewFinder.findChildView(i, view);
                if (imgDown != null) {
                    i = R.id.img_up;
                    ImageView imgUp = (ImageView) ViewFinder.findChildView(i, view);
                    if (imgUp != null) {
                        i = R.id.layout_buttons;
                        RelativeLayout layoutButtons = (RelativeLayout) ViewFinder.findChildView(i, view);
                        if (layoutButtons != null) {
                            i = R.id.layout_follow;
                            LinearLayout layoutFollow = (LinearLayout) ViewFinder.findChildView(i, view);
                            if (layoutFollow != null) {
                                i = R.id.layout_juz;
                                RelativeLayout layoutJuz = (RelativeLayout) ViewFinder.findChildView(i, view);
                                if (layoutJuz != null) {
                                    i = R.id.layout_page;
                                    RelativeLayout layoutPage = (RelativeLayout) ViewFinder.findChildView(i, view);
                                    if (layoutPage != null) {
                                        i = R.id.layout_reciter;
                                        LinearLayout layoutReciter = (LinearLayout) ViewFinder.findChildView(i, view);
                                        if (layoutReciter != null) {
                                            i = R.id.layout_speed;
                                            RelativeLayout layoutSpeed = (RelativeLayout) ViewFinder.findChildView(i, view);
                                            if (layoutSpeed != null) {
                                                i = R.id.layout_stop;
                                                RelativeLayout layoutStop = (RelativeLayout) ViewFinder.findChildView(i, view);
                                                if (layoutStop != null) {
                                                i = R.id.layout_surah;
                                                RelativeLayout layoutSurah = (RelativeLayout) ViewFinder.findChildView(i, view);
                                                if (layoutSurah != null) {
                                                i = R.id.layout_verse;
                                                RelativeLayout layoutVerse = (RelativeLayout) ViewFinder.findChildView(i, view);
                                                if (layoutVerse != null) {
                                                i = R.id.sb_volume;
                                                AppCompatSeekBar sbVolume = (AppCompatSeekBar) ViewFinder.findChildView(i, view);
                                                if (sbVolume != null) {
                                                i = R.id.separator1;
                                                View separator1 = ViewFinder.findChildView(i, view);
                                                if (separator1 != null) {
                                                i = R.id.switch_screen;
                                                SwitchCompat switchScreen = (SwitchCompat) ViewFinder.findChildView(i, view);
                                                if (switchScreen != null) {
                                                i = R.id.switch_scroll;
                                                SwitchCompat switchScroll = (SwitchCompat) ViewFinder.findChildView(i, view);
                                                if (switchScroll != null) {
                                                i = R.id.tv_audio;
                                                TextView tvAudio = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvAudio != null) {
                                                i = R.id.tv_content;
                                                TextView tvContent = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvContent != null) {
                                                i = R.id.tv_end_juz;
                                                TextView tvEndJuz = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvEndJuz != null) {
                                                i = R.id.tv_end_juz1;
                                                TextView tvEndJuz1 = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvEndJuz1 != null) {
                                                i = R.id.tv_end_page;
                                                TextView tvEndPage = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvEndPage != null) {
                                                i = R.id.tv_end_page1;
                                                TextView tvEndPage1 = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvEndPage1 != null) {
                                                i = R.id.tv_end_surah;
                                                TextView tvEndSurah = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvEndSurah != null) {
                                                i = R.id.tv_end_surah1;
                                                TextView tvEndSurah1 = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvEndSurah1 != null) {
                                                i = R.id.tv_end_verse;
                                                TextView tvEndVerse = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvEndVerse != null) {
                                                i = R.id.tv_end_verse1;
                                                TextView tvEndVerse1 = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvEndVerse1 != null) {
                                                i = R.id.tv_follow_reciter;
                                                TextView tvFollowReciter = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvFollowReciter != null) {
                                                i = R.id.tv_follow_reciter1;
                                                TextView tvFollowReciter1 = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvFollowReciter1 != null) {
                                                i = R.id.tv_forward_rewind;
                                                TextView tvForwardRewind = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvForwardRewind != null) {
                                                i = R.id.tv_forward_rewind1;
                                                TextView tvForwardRewind1 = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvForwardRewind1 != null) {
                                                i = R.id.tv_main_reciter;
                                                TextView tvMainReciter = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvMainReciter != null) {
                                                i = R.id.tv_main_reciter1;
                                                TextView tvMainReciter1 = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvMainReciter1 != null) {
                                                i = R.id.tv_repetition;
                                                TextView tvRepetition = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvRepetition != null) {
                                                i = R.id.tv_reset;
                                                TextView tvReset = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvReset != null) {
                                                i = R.id.tv_screen_on;
                                                TextView tvScreenOn = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvScreenOn != null) {
                                                i = R.id.tv_speed_audio;
                                                TextView tvSpeedAudio = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvSpeedAudio != null) {
                                                i = R.id.tv_speed_audio1;
                                                TextView tvSpeedAudio1 = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvSpeedAudio1 != null) {
                                                i = R.id.tv_stop_after;
                                                TextView tvStopAfter = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvStopAfter != null) {
                                                i = R.id.tv_stop_after1;
                                                TextView tvStopAfter1 = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvStopAfter1 != null) {
                                                i = R.id.tv_volume;
                                                TextView tvVolume = (TextView) ViewFinder.findChildView(i, view);
                                                if (tvVolume != null) {
                                                // The root is cast to LinearLayout, so the layout's
                                                // top-level element must be one. Arguments follow
                                                // the constructor's parameter order, and swapping
                                                // two views of the same type would still compile but
                                                // connect the wrong widgets.
                                                binding = new Home2Holder(
                                                (LinearLayout) view,
                                                back,
                                                close,
                                                imgDown,
                                                imgUp,
                                                layoutButtons,
                                                layoutFollow,
                                                layoutJuz,
                                                layoutPage,
                                                layoutReciter,
                                                layoutSpeed,
                                                layoutStop,
                                                layoutSurah,
                                                layoutVerse,
                                                sbVolume,
                                                separator1,
                                                switchScreen,
                                                switchScroll,
                                                tvAudio,
                                                tvEndJuz,
                                                tvEndJuz1,
                                                tvEndPage,
                                                tvEndPage1,
                                                tvEndSurah,
                                                tvEndSurah1,
                                                tvEndVerse,
                                                tvEndVerse1,
                                                tvFollowReciter,
                                                tvFollowReciter1,
                                                tvForwardRewind,
                                                tvForwardRewind1,
                                                tvMainReciter,
                                                tvMainReciter1,
                                                tvRepetition,
                                                tvReset,
                                                tvScreenOn,
                                                tvSpeedAudio,
                                                tvSpeedAudio1,
                                                tvStopAfter,
                                                tvStopAfter1,
                                                tvVolume
                                                );

                                                // Settings are read here, before the theme lookup
                                                // and the refresh, because both of those depend on
                                                // them.
                                                preferences = new AppSharedPreferences(activity, 0);
                                                settings = preferences.getQuranSettings();
                                                // getParentFragment is non-null when this fragment
                                                // lives inside another fragment. In either branch
                                                // the cast throws ClassCastException if the host
                                                // does not implement HomeNavigator.
                                                if (getParentFragment() != null)
                                                    homeNavigator = (HomeNavigator) getParentFragment();
                                                else
                                                    homeNavigator = (HomeNavigator) activity;

                                                // The theme value stored in settings selects the
                                                // ThemeQuran whose colour strings drive all the
                                                // tinting below.
                                                theme = AudioFileUtils.getTheme(activity, settings.getTheme());
                                                // Each row of states pairs by index with a colour in
                                                // the arrays below. A negated attribute id means
                                                // that state must be absent, so row 0 matches
                                                // unchecked switches and row 1 matches checked ones.
                                                int[][] states = new int[][]{
                                                new int[]{-android.R.attr.state_checked},  // unchecked
                                                new int[]{android.R.attr.state_checked}  // checked
                                                };

                                                // Both thumb entries are white, so the thumb colour
                                                // stays the same when toggled.
                                                int[] colorThumb = new int[]{
                                                Color.WHITE,
                                                Color.WHITE
                                                };

                                                // The track is light gray when off and takes the
                                                // theme's tick colour when on; for example, a
                                                // checked switch uses colorTrack[1].
                                                int[] colorTrack = new int[]{
                                                Color.parseColor("#d9d9d9"),
                                                Color.parseColor(theme.settingsTintOptionsTick)
                                                };



                                                // The same state and colour arrays are applied to
                                                // the thumb and track drawables of both switches, so
                                                // the two switches look identical.
                                                com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, colorThumb, binding.switchScreen.getThumbDrawable());
                                                com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, colorTrack, binding.switchScreen.getTrackDrawable());

                                                com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, colorThumb, binding.switchScroll.getThumbDrawable());
                                                com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, colorTrack, binding.switchScroll.getTrackDrawable());
                                                // MULTIPLY blends the theme colour with the progress
                                                // drawable's existing colours rather than replacing
                                                // them.
                                                binding.sbVolume.getProgressDrawable().setColorFilter(Color.parseColor(theme.settingsTintOptionsTick), PorterDuff.Mode.MULTIPLY);
                                                binding.tvReset.setTextColor(Color.parseColor(theme.settingsBGNavBar));
                                                // SRC_IN replaces the icon's colour but keeps its
                                                // alpha, so the arrow shapes keep their outline in
                                                // the theme colour.
                                                binding.imgDown.setColorFilter(Color.parseColor(theme.settingsTintOptionsTick), PorterDuff.Mode.SRC_IN);
                                                binding.imgUp.setColorFilter(Color.parseColor(theme.settingsTintOptionsTick), PorterDuff.Mode.SRC_IN);
                                                binding.tvReset.setTextColor(Color.parseColor(theme.settingsTintNavBarAlteranate));
                                                binding.separator1.setBackgroundColor(Color.parseColor(theme.settingsTintNavBarAlteranate));
                                                // Two text roles are used. The plain option labels
                                                // and the views ending in 1 take the options-title
                                                // colour, while the value views without that suffix
                                                // share the section-header colour with tvRepetition.
                                                binding.tvRepetition.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));
                                                binding.tvVolume.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                binding.tvScreenOn.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                binding.tvAudio.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                binding.tvForwardRewind1.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                binding.tvSpeedAudio1.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                binding.tvMainReciter1.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                binding.tvFollowReciter1.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                binding.tvEndVerse1.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                binding.tvEndSurah1.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                binding.tvEndPage1.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                binding.tvEndJuz1.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                binding.tvStopAfter1.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                binding.tvForwardRewind.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));
                                                binding.tvSpeedAudio.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));
                                                binding.tvMainReciter.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));
                                                binding.tvFollowReciter.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));
                                                binding.tvEndVerse.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));
                                                binding.tvEndSurah.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));
                                                binding.tvEndPage.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));
                                                binding.tvEndJuz.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));
                                                binding.tvStopAfter.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));

                                                // Runs after tinting and before the click handlers
                                                // are attached, filling the views from the settings
                                                // just loaded.
                                                refreshSettingsViews();
                                                // Each handler receives this fragment and an integer
                                                // code. Across these twelve handlers the codes 0 to
                                                // 11 each appear exactly once, so the code alone
                                                // identifies which control was tapped.
                                                binding.tvReset.setOnClickListener(new RecitationActionListener(this, 4));
                                                binding.close.setOnClickListener(new RecitationActionListener(this, 7));
                                                binding.back.setOnClickListener(new RecitationActionListener(this, 8));
                                                binding.layoutButtons.setOnClickListener(new RecitationActionListener(this, 9));
                                                binding.layoutSpeed.setOnClickListener(new RecitationActionListener(this, 10));
                                                binding.layoutVerse.setOnClickListener(new RecitationActionListener(this, 11));
                                                binding.layoutSurah.setOnClickListener(new RecitationActionListener(this, 0));
                                                binding.layoutPage.setOnClickListener(new RecitationActionListener(this, 1));
                                                binding.layoutJuz.setOnClickListener(new RecitationActionListener(this, 2));
                                                binding.layoutStop.setOnClickListener(new RecitationActionListener(this, 3));
                                                binding.layoutReciter.setOnClickListener(new RecitationActionListener(this, 5));
                                                binding.layoutFollow.setOnClickListener(new RecitationActionListener(this, 6));
                                                // getArguments returns null when no arguments were
                                                // set, hence the check.
                                                Bundle b = getArguments();
                                                if (b != null) {
                                                // getBoolean yields false for a missing key, so the
                                                // back arrow stays visible unless the caller passes
                                                // recitation as true.
                                                if (b.getBoolean("recitation")) {
                                                binding.back.setVisibility(View.GONE);
                                                }
                                                }
                                                // Reached only when every lookup above succeeded.
                                                return view;
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a lookup returned null; getResourceName turns that id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Copies settings.getRecitation() into the views. It needs binding, settings and activity to
     * be set, and it installs new volume and switch listeners on every call.
     */
    public final void refreshSettingsViews() {
        // setChecked runs before the checked-change listeners are attached below. On the first
        // call from onCreateView no such listener exists yet, so loading the stored values
        // triggers none.
        binding.switchScreen.setChecked(settings.getRecitation().isScreenOn());
        binding.switchScroll.setChecked(settings.getRecitation().isAutoScroll());
        // Stored integers index the string arrays directly, and a value outside an array's bounds
        // throws ArrayIndexOutOfBoundsException. For example, getFwdRewind() returning 2 shows the
        // third forward_rewind_buttons entry.
        binding.tvForwardRewind.setText(getResources().getStringArray(R.array.forward_rewind_buttons)[settings.getRecitation().getFwdRewind()]);
        binding.tvSpeedAudio.setText(getResources().getStringArray(R.array.recitation_speed)[settings.getRecitation().getSpeed()]);

        // Value 0 shows the next-verse label, 1 shows a repeat count and any other value shows the
        // indefinite label. For example, 1 with getRepeatVerse() 3 formats repeat_verse with 3,
        // while 2 shows repeat_indefinite_times.
        int SelectedRepeat = settings.getRecitation().getRepeatEndVerse();
        if (SelectedRepeat == 0) {
            binding.tvEndVerse.setText(getString(R.string.play_next_verse));
        } else if (SelectedRepeat == 1) {
            binding.tvEndVerse.setText(getString(R.string.repeat_verse, settings.getRecitation().getRepeatVerse()));
        } else {
            binding.tvEndVerse.setText(getString(R.string.repeat_indefinite_times));
        }


        // The surah, page and juz values index the same forward_rewind_buttons array as the
        // forward/rewind setting.
        binding.tvEndSurah.setText(getResources().getStringArray(R.array.forward_rewind_buttons)[settings.getRecitation().getRepeatEndSurah()]);
        binding.tvEndPage.setText(getResources().getStringArray(R.array.forward_rewind_buttons)[settings.getRecitation().getRepeatEndPage()]);
        binding.tvEndJuz.setText(getResources().getStringArray(R.array.forward_rewind_buttons)[settings.getRecitation().getRepeatEndJuz()]);

        ///setup volume seekbar
        AudioManager audioManager = (AudioManager) activity
        .getSystemService(Context.AUDIO_SERVICE);
        // Max and progress both come from the music stream, so the bar mirrors the device volume;
        // with a max of 15 and a current volume of 7, the thumb sits just under half.
        binding.sbVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        binding.sbVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The listener receives the same AudioManager and the code 0.
        binding.sbVolume.setOnSeekBarChangeListener(new VolumeSeekListener(audioManager, 0));

        // One Gson instance is shared by the three model reads below.
        Gson gson = new Gson();
        // Codes 0 and 1 tell the shared listener class apart the screen-on and auto-scroll
        // switches.
        binding.switchScreen.setOnCheckedChangeListener(new RecitationToggleListener(this, 0));
        binding.switchScroll.setOnCheckedChangeListener(new RecitationToggleListener(this, 1));

        // The stored stop-after value and the Gson instance go to the helper, and the result is
        // cast to StopAfterModel.
        StopAfterModel model = (StopAfterModel) com.google.android.gms.internal.ads.c_2.l(StopAfterModel.class, gson, settings.getRecitation().getStopAfterModel());
        // Mode 0 shows never, 1 shows a minute count and any other mode shows a verse count.
        if (model.getMode() == 0) {
            binding.tvStopAfter.setText(getString(R.string.never));
        } else if (model.getMode() == 1) {
            // The count both selects the plural form and fills the placeholder. For example,
            // getMin() 1 uses the singular form with 1, while 30 uses whichever form the locale
            // gives for 30.
            binding.tvStopAfter.setText(getResources().getQuantityString(R.plurals.stop_after_minutes, model.getMin(), model.getMin()));
        } else {
            binding.tvStopAfter.setText(getResources().getQuantityString(R.plurals.stop_after_verses, model.getVerse(), model.getVerse()));
        }

        // The main reciter is read with the same helper-and-cast step as the stop-after model.
        ReciterModel mainReciter = (ReciterModel) com.google.android.gms.internal.ads.c_2.l(ReciterModel.class, gson, settings.getRecitation().getMainReciter());
        if (mainReciter.getId() <= 51) {
            binding.tvMainReciter.setText(mainReciter.getName());
        } else {
            binding.tvMainReciter.setText(getString(R.string.auto_generated_recitation));
        }

        // The follow reciter is read only when follow reciting is on; otherwise the none label is
        // shown and the stored follow value is never touched.
        if (settings.getRecitation().isFollwoReciting()) {
            ReciterModel followReciter = (ReciterModel) com.google.android.gms.internal.ads.c_2.l(ReciterModel.class, gson, settings.getRecitation().getFollowReciter());
            if (followReciter.getId() <= 51) {
                binding.tvFollowReciter.setText(followReciter.getName());
            } else {
                binding.tvFollowReciter.setText(getString(R.string.auto_generated_recitation));
            }
        } else {
            binding.tvFollowReciter.setText(getString(R.string.none));
        }
    }

    /**
     * Fragments that are hidden and shown through transactions are not restarted, so this callback
     * is where settings are reread from preferences. That way, values stored while the screen was
     * hidden appear once it is visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // This must be reread before the refresh, since refreshSettingsViews reads only the
            // field and never the preferences directly.
            settings = preferences.getQuranSettings();
            refreshSettingsViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the holder stops the fragment from keeping the destroyed view tree alive while
        // the fragment instance itself lives on.
        binding = null;
    }


    /**
     * Puts the current settings under "model" as a Serializable and the list type under "type",
     * then asks the navigator to swap in the list fragment, passing 1. This fragment later reloads
     * from preferences in onHiddenChanged, not from the object handed over here.
     */
    public final void openSettingList(int type) {
        Fragment settingListFragment = new SettingListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", settings);
        bundle.putInt("type", type);
        settingListFragment.setArguments(bundle);
        // homeNavigator must already be set, which happens only in onCreateView.
        homeNavigator.replaceFragment(settingListFragment, 1);

    }

    /**
     * Uses the same bundle keys and replaceFragment argument as openSettingList, with
     * ReciterListFragment as the target.
     */
    public final void openReciterList(int type) {
        Fragment reciterListFragment = new ReciterListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", settings);
        bundle.putInt("type", type);
        reciterListFragment.setArguments(bundle);
        homeNavigator.replaceFragment(reciterListFragment, 1);
    }

}
