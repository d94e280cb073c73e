/*
 * Shows the obbetro settings: a switch, a font size seek bar with a preview text and the current
 * obbetro title, all coloured from the theme in the stored Quran settings. onCreateView checks
 * that eleven child views exist, wraps them in a binding and loads the settings from
 * AppSharedPreferences. It sets each control's starting value and tints the switch, seek bar and
 * texts. It then attaches listener objects that each receive this fragment. An "obbetro" argument
 * can hide one icon, and onHiddenChanged reloads the settings to refresh the title when the
 * fragment is shown again.
 */
package com.selsavel.android.muslimandquranpro.ui.tafseersetting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bridge.ViewFinder;
import app.recordings.SettingsSwitchListener;
import app.obbetro.FontSizeSeekListener;
import app.obbetro.SettingsClickListener;
import app.ui.binding.ItemRowBinding2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter;

import audio.AudioFileUtils;

/**
 * Obbetro settings screen: an on/off switch, a font size seek bar and the current obbetro title,
 * all coloured from the Quran settings theme.
 */
public class ObbetroSettingsFragment extends Fragment {

    /**
     * Set in onAttach and used as the Context for the preferences wrapper and the theme lookup.
     */
    public FragmentActivity activity;
    /**
     * Snapshot of the stored Quran settings, read in onCreateView and again each time the fragment
     * is shown.
     */
    public SettingsModel settings;
    public ItemRowBinding2 binding;
    public ThemeQuran theme;
    public AppSharedPreferences preferences;
    /**
     * Parent fragment if present, else the host activity; whichever it is must implement
     * HomeNavigator, or the cast throws ClassCastException.
     */
    public HomeNavigator parentListener;

    public ObbetroSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_obbetro_settings, container, false);
        // missingId is advanced before each lookup so the exception at the end names the first
        // view that was not found.
        int missingId = R.id.back;
        ImageView backView = (ImageView) ViewFinder.findChildViewById(R.id.back, view);
        if (backView != null) {
            missingId = R.id.close;
            ImageView closeView = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
            if (closeView != null) {
                missingId = R.id.layout_obbetro;
                RelativeLayout obbetroLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_obbetro, view);
                if (obbetroLayout != null) {
                    missingId = R.id.seekbar_size;
                    AppCompatSeekBar sizeSeekBar = (AppCompatSeekBar) ViewFinder.findChildViewById(R.id.seekbar_size, view);
                    if (sizeSeekBar != null) {
                        missingId = R.id.switch_obbetro_txt;
                        SwitchCompat obbetroSwitch = (SwitchCompat) ViewFinder.findChildViewById(R.id.switch_obbetro_txt, view);
                        if (obbetroSwitch != null) {
                            missingId = R.id.obbetro;
                            TextView obbetroView = (TextView) ViewFinder.findChildViewById(R.id.obbetro, view);
                            if (obbetroView != null) {
                                missingId = R.id.tv_changing_text;
                                TextView changingTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_changing_text, view);
                                if (changingTextView != null) {
                                    missingId = R.id.tv_font_size;
                                    TextView fontSizeView = (TextView) ViewFinder.findChildViewById(R.id.tv_font_size, view);
                                    if (fontSizeView != null) {
                                        missingId = R.id.tv_reset;
                                        TextView resetView = (TextView) ViewFinder.findChildViewById(R.id.tv_reset, view);
                                        if (resetView != null) {
                                            missingId = R.id.tv_obbetro;
                                            TextView obbetroTitleView = (TextView) ViewFinder.findChildViewById(R.id.tv_obbetro, view);
                                            if (obbetroTitleView != null) {
                                                missingId = R.id.tv_obbetro1;
                                                TextView obbetroSecondView = (TextView) ViewFinder.findChildViewById(R.id.tv_obbetro1, view);
                                                if (obbetroSecondView != null) {
                                                    LinearLayout rootLayout = (LinearLayout) view;
                                                    binding = new ItemRowBinding2(rootLayout, backView, closeView,
                                                            obbetroLayout, sizeSeekBar, obbetroSwitch, obbetroView,
                                                            changingTextView, fontSizeView, resetView,
                                                            obbetroTitleView, obbetroSecondView);

                                                    preferences = new AppSharedPreferences(activity, 0);

                                                    settings = preferences.getQuranSettings();

                                                    if (getParentFragment() != null) {
                                                        parentListener = (HomeNavigator) getParentFragment();
                                                    }else {
                                                        parentListener = (HomeNavigator) activity;
                                                    }

                                                    // Each control starts from the saved obbetro values.
                                                    binding.switchObbetroTxt.setChecked(settings.getObbetro().isObbetro());

                                                    // The seek bar stores the font size minus 6, so size
                                                    // 18 gives progress 12, and the cast drops any
                                                    // fraction. Progress is set while the default
                                                    // maximum of 100 still applies, and setMax(24) then
                                                    // clamps it: sizes above 30 show as 24 and sizes
                                                    // below 6 as 0.
                                                    binding.seekbarSize.setProgress((int) settings.getObbetro().getObbetroFontSize() - 6);
                                                    // With a maximum of 24 the bar covers font sizes 6
                                                    // to 30.
                                                    binding.seekbarSize.setMax(24);

                                                    // The preview text uses the stored size, which
                                                    // setTextSize(float) reads as scaled pixels.
                                                    binding.textOne.setTextSize(settings.getObbetro().getObbetroFontSize());
                                                    binding.labelView.setText(settings.getObbetro().getObbetroTitle());

                                                    // Every colour below comes from a theme string
                                                    // parsed by Color.parseColor.
                                                    theme = AudioFileUtils.resolveTheme(activity, settings.getTheme());

                                                    // Row 0 matches the unchecked state through the
                                                    // negated attribute, and row 1 matches the checked
                                                    // state; each colour array below follows the same
                                                    // order.
                                                    int[][] states = new int[][]{
                                                            new int[]{-android.R.attr.state_checked},
                                                            new int[]{android.R.attr.state_checked}
                                                    };

                                                    // The thumb stays white in both states.
                                                    int[] colorThumbOn = new int[]{
                                                            Color.WHITE,
                                                            Color.WHITE
                                                    };

                                                    // The track is light grey when off and the theme's
                                                    // tick colour when on.
                                                    int[] colorTrackOn = new int[]{
                                                            Color.parseColor("#d9d9d9"),
                                                            Color.parseColor(theme.settingsTintOptionsTick)
                                                    };

                                                    ThumbTrackTinter.tintThumbTrack(
                                                            states, colorThumbOn, binding.switchObbetroTxt.getThumbDrawable());

                                                    ThumbTrackTinter.tintThumbTrack(
                                                            states, colorTrackOn, binding.switchObbetroTxt.getTrackDrawable());

                                                    // MULTIPLY combines the tick colour with the
                                                    // progress drawable's own pixels instead of painting
                                                    // over them, so its darker parts stay darker.
                                                    binding.seekbarSize.getProgressDrawable().setColorFilter(Color.parseColor(theme.settingsTintOptionsTick), PorterDuff.Mode.MULTIPLY);

                                                    // Five text views are coloured from three theme
                                                    // entries, and three of them share the options-title
                                                    // colour.
                                                    binding.textThree.setTextColor(Color.parseColor(theme.settingsBGNavBar));
                                                    binding.textOne.setTextColor(Color.parseColor(theme.settingsTintNavBarAlteranate));
                                                    binding.textFive.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                    binding.textFour.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                    binding.textTwo.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));

                                                    // The switch and seek bar listeners receive this
                                                    // fragment, and SettingsClickListener gets a
                                                    // different number for each of its four views.
                                                    binding.switchObbetroTxt.setOnCheckedChangeListener(new SettingsSwitchListener(this, 10));
                                                    binding.seekbarSize.setOnSeekBarChangeListener(new FontSizeSeekListener(this));

                                                    binding.textThree.setOnClickListener(new SettingsClickListener(this, 0));
                                                    binding.layoutObbetro.setOnClickListener(new SettingsClickListener(this, 1));


                                                    binding.iconOne.setOnClickListener(new SettingsClickListener(this, 2));
                                                    binding.iconTwo.setOnClickListener(new SettingsClickListener(this, 3));

                                                    // When the "obbetro" argument is true, iconOne is
                                                    // hidden. If the argument is missing, it counts as
                                                    // false.
                                                    Bundle arguments = getArguments();
                                                    if(arguments != null) {
                                                        boolean isObbetroOn = arguments.getBoolean("obbetro");
                                                        if (isObbetroOn) {
                                                            binding.iconOne.setVisibility(View.GONE);
                                                        }
                                                    }

                                                    return rootLayout;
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
        // getResourceName returns the full resource name of the first id that was missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the binding points into a destroyed view hierarchy; a new one is built
        // on the next onCreateView.
        binding = null;
    }

    /**
     * Runs when a hide or show transaction changes this fragment's visibility. On show, the
     * settings are read again so the title label matches what is stored now; the switch and seek
     * bar keep their earlier values.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            settings = preferences.getQuranSettings();
            binding.labelView.setText(settings.getObbetro().getObbetroTitle());
        }
    }


}
