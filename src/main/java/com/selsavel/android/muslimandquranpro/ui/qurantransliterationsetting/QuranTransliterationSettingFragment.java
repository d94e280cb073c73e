/*
 * Builds and wires the settings screen for Quran transliteration text. It looks up each required
 * view, wraps them in a binding, and fails fast by naming the first missing view. Saved Quran
 * settings read from preferences set the switch state, the font size slider, the sample text size
 * and the language label, and a theme chosen from those settings colors the switch, slider and
 * labels. User input goes to listener objects built with this fragment and an index. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.qurantransliterationsetting;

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

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter;

import app.recordings.SettingsSwitchListener;
import app.ui.binding.ItemRowBinding2;
import app.bridge.ViewFinder;
import audio.AudioFileUtils;
import ui.listeners.FontSizeSeekBarListener;
import ui.listeners.SettingsClickListener;

public class QuranTransliterationSettingFragment extends Fragment {
    /**
     * Created in onCreateView and used again by onHiddenChanged to reload settings.
     */
    public AppSharedPreferences preferences;
    /**
     * Snapshot of the saved Quran settings, replaced with a fresh read each time the fragment is
     * shown again after being hidden.
     */
    public SettingsModel settings;
    /**
     * Resolved from the settings' theme value; its color strings go through Color.parseColor,
     * which throws IllegalArgumentException on a string it cannot parse.
     */
    public ThemeQuran theme;

    /**
     * Either the parent fragment or, when there is none, the hosting activity; the cast throws
     * ClassCastException if that object does not implement HomeNavigator.
     */
    public HomeNavigator host;

    /**
     * Set in onAttach and used as the Context for preferences and theme lookup, so view creation
     * relies on attach having run first, which the fragment lifecycle ensures.
     */
    public FragmentActivity activity;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public ItemRowBinding2 binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts this fragment into options menu callbacks from its host.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_quran_transliteration_setting, container, false);
        // Each lookup stores its ID here first, so when a null check fails, the exception after
        // the nested ifs names exactly the view that was missing.
        int id;
        id = R.id.back;
        ImageView back = (ImageView) ViewFinder.findChildViewById(id, view);
        if (back != null) {
            id = R.id.close;
            ImageView close = (ImageView) ViewFinder.findChildViewById(id, view);
            if (close != null) {
                id = R.id.layout_transliteration;
                RelativeLayout layoutTransliteration = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                if (layoutTransliteration != null) {

                    id = R.id.seekbar_size;
                    AppCompatSeekBar seekBarSize = (AppCompatSeekBar) ViewFinder.findChildViewById(id, view);
                    if (seekBarSize != null) {

                        id = R.id.switch_transli_txt;
                        SwitchCompat switchCompat = (SwitchCompat) ViewFinder.findChildViewById(id, view);
                        if (switchCompat != null) {
                            id = R.id.tv_changing_text;
                            TextView tvChangingText = (TextView) ViewFinder.findChildViewById(id, view);
                            if (tvChangingText != null) {
                                id = R.id.tv_font_size;
                                TextView tvFontSize = (TextView) ViewFinder.findChildViewById(id, view);
                                if (tvFontSize != null) {
                                    id = R.id.tv_language;
                                    TextView tvLanguage = (TextView) ViewFinder.findChildViewById(id, view);
                                    if (tvLanguage != null) {
                                        id = R.id.tv_reset;
                                        TextView tvReset = (TextView) ViewFinder.findChildViewById(id, view);
                                        if (tvReset != null) {
                                            id = R.id.tv_transliteration;
                                            TextView tvTransliteration = (TextView) ViewFinder.findChildViewById(id, view);
                                            if (tvTransliteration != null) {
                                                id = R.id.tv_transliteration1;
                                                TextView tvTransliteration1 = (TextView) ViewFinder.findChildViewById(id, view);
                                                if (tvTransliteration1 != null) {
                                                    // The inflated root must be a LinearLayout,
                                                    // otherwise this cast throws.
                                                    LinearLayout root = (LinearLayout) view;
                                                    // Arguments are positional, so swapping two views of
                                                    // the same type would still compile but bind the
                                                    // wrong view to a field.
                                                    binding = new ItemRowBinding2(root,
                                                            back,
                                                            close,
                                                            layoutTransliteration,
                                                            seekBarSize,
                                                            switchCompat,
                                                            tvChangingText,
                                                            tvFontSize,
                                                            tvLanguage,
                                                            tvReset,
                                                            tvTransliteration,
                                                            tvTransliteration1);

                                                    preferences = new AppSharedPreferences(activity, 0);
                                                    settings = preferences.getQuranSettings();

                                                    // When nested inside another fragment, that parent
                                                    // is the host; at top level, the activity is used
                                                    // instead.
                                                    if (getParentFragment() != null)
                                                        host = (HomeNavigator) getParentFragment();
                                                    else
                                                        host = (HomeNavigator) activity;

                                                    theme = AudioFileUtils.getThemeQuran(activity, settings.getTheme());

                                                    // Android uses the first state set that matches, so
                                                    // entry 0 (not checked) pairs with the first color
                                                    // in each array below and entry 1 (checked) with the
                                                    // second.
                                                    int[][] states = new int[][]{
                                                            new int[]{-android.R.attr.state_checked},
                                                            new int[]{android.R.attr.state_checked}
                                                    };

                                                    // -1 is the color int 0xFFFFFFFF, opaque white, so
                                                    // the thumb looks the same whether the switch is
                                                    // checked or not.
                                                    int[] thumbColors = new int[]{
                                                            -1, -1
                                                    };

                                                    // The unchecked track is light grey and the checked
                                                    // track uses the theme's tick color, the same color
                                                    // the slider gets below.
                                                    int[] trackColors = new int[]{
                                                            Color.parseColor("#d9d9d9"), Color.parseColor(theme.settingsTintOptionsTick)
                                                    };

                                                    ThumbTrackTinter.tintThumbTrack(states, thumbColors, binding.compatSwitch.getThumbDrawable());
                                                    ThumbTrackTinter.tintThumbTrack(states, trackColors, binding.compatSwitch.getTrackDrawable());

                                                    // MULTIPLY blends the theme color with the
                                                    // drawable's existing pixels rather than replacing
                                                    // them.
                                                    binding.seekBar.getProgressDrawable().setColorFilter(Color.parseColor(theme.settingsTintOptionsTick), PorterDuff.Mode.MULTIPLY);

                                                    binding.textThree.setTextColor(Color.parseColor(theme.settingsBGNavBar));
                                                    binding.labelView.setTextColor(Color.parseColor(theme.settingsTintNavBarAlteranate));
                                                    binding.textFive.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                    binding.textTwo.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                    binding.textOne.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                    binding.textFour.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));

                                                    binding.compatSwitch.setChecked(settings.getTransliterationText().isDisplay());
                                                    // Progress is the font size minus 15, so a saved
                                                    // size of 20 gives progress 5, and progress 0 stands
                                                    // for size 15. This is set before setMax(45), and
                                                    // SeekBar clamps the current progress to a new
                                                    // maximum, so a size above 60 shows as 45. A size
                                                    // below 15 gives negative progress, which is clamped
                                                    // to 0.
                                                    binding.seekBar.setProgress((int) settings.getTransliterationText().getFont() - 15);
                                                    binding.seekBar.setMax(45);

                                                    // The sample text uses the saved size directly, not
                                                    // the slider offset, and setTextSize(float) reads it
                                                    // as scaled pixels.
                                                    binding.labelView.setTextSize(settings.getTransliterationText().getFont());

                                                    // Only language values 11 and 40 set a label; any
                                                    // other value leaves the layout's own text in place.
                                                    if (settings.getTransliterationText().getLanguage() == 11)
                                                        binding.textFour.setText("English\n" + "English");
                                                    else if (settings.getTransliterationText().getLanguage() == 40)
                                                        binding.textFour.setText("Turkish" + "\n" + "Türkçe");

                                                    // Listeners are attached after the initial
                                                    // setChecked and setProgress calls, so those
                                                    // programmatic changes do not reach them.
                                                    binding.compatSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 8));

                                                    binding.seekBar.setOnSeekBarChangeListener(new FontSizeSeekBarListener(this));

                                                    // Click listeners, told apart by index
                                                    binding.textThree.setOnClickListener(new SettingsClickListener(this, 0));
                                                    binding.container.setOnClickListener(new SettingsClickListener(this, 1));
                                                    binding.iconOne.setOnClickListener(new SettingsClickListener(this, 2));
                                                    binding.iconTwo.setOnClickListener(new SettingsClickListener(this, 3));

                                                    return root;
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
        // Reached only when a lookup returned null; id then holds that view's ID, and
        // getResourceName turns it into a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view tree; the next onCreateView
        // builds a new binding.
        binding = null;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Runs when the fragment becomes visible again. It rereads settings from preferences but
        // refreshes only the language label, so the switch, slider and sample size keep their
        // current values.
        if (!hidden) {
            settings = preferences.getQuranSettings();
            if (settings.getTransliterationText().getLanguage() == 11)
                binding.textFour.setText("English\n" + "English");
            else if (settings.getTransliterationText().getLanguage() == 40)
                binding.textFour.setText("Turkish" + "\n" + "Türkçe");
        }
    }
}
