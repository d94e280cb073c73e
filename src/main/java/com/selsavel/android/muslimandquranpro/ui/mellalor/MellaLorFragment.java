/*
 * Shows the Quran Arabic-text settings screen: it inflates the layout, checks that each required
 * child view exists, and wraps them in an ItemRowBinding2. It then loads the stored Quran settings
 * through AppSharedPreferences, resolves a theme from them, tints the switch, seek bar and labels,
 * and fills the controls from the Arabic-text settings. User input goes to SettingsSwitchListener,
 * ArabicSeekBarListener and QuranArabicClickListener, each given this fragment. onAttach must run
 * before onCreateView because the captured activity feeds the preference store, navigator and
 * theme, and onHiddenChanged relies on settingsStore and binding from onCreateView.
 */
package com.selsavel.android.muslimandquranpro.ui.mellalor;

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

import app.ui.binding.ItemRowBinding2;

import app.bridge.ViewFinder;

import app.recordings.SettingsSwitchListener;

import mellalor.listeners.QuranArabicClickListener;

import mellalor.listeners.ArabicSeekBarListener;

import audio.AudioFileUtils;

public class MellaLorFragment extends Fragment {

    /**
     * Built in onCreateView and cleared in onDestroyView, so it is null outside that span.
     */
    public ItemRowBinding2 binding;
    /**
     * Snapshot of the stored Quran settings, read in onCreateView and read again each time the
     * fragment is shown after being hidden.
     */
    public SettingsModel settings;
    /**
     * Host activity captured in onAttach; null until then, and used as the context for preferences
     * and theme lookup.
     */
    public FragmentActivity activity;
    public AppSharedPreferences settingsStore;
    public HomeNavigator homeNavigator;
    /**
     * Theme resolved from the settings' theme value; its hex strings go to Color.parseColor, which
     * throws IllegalArgumentException on a malformed colour.
     */
    public ThemeQuran theme;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quran_arabic_setting, container, false);
        // Each required view is looked up in turn, and id always holds the ID being checked. When
        // a lookup returns null the nested ifs fall through to the throw at the end, naming that
        // view. The binding is built only when all eleven children are found.
        int id = R.id.back;
        ImageView back = (ImageView) ViewFinder.findChildViewById(R.id.back, view);
        if (back != null) {
            id = R.id.close;
            ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
            if (close != null) {
                id = R.id.layout_script;
                RelativeLayout layoutScript = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_script, view);
                if (layoutScript != null) {
                    id = R.id.script;
                    TextView script = (TextView) ViewFinder.findChildViewById(R.id.script, view);
                    if (script != null) {
                        id = R.id.seekbar_size;
                        AppCompatSeekBar seekBarSize = (AppCompatSeekBar) ViewFinder.findChildViewById(R.id.seekbar_size, view);
                        if (seekBarSize != null) {
                            id = R.id.switch_arabic_txt;
                            SwitchCompat switchArabicTxt = (SwitchCompat) ViewFinder.findChildViewById(R.id.switch_arabic_txt, view);
                            if (switchArabicTxt != null) {
                                id = R.id.tv_arabic_txt;
                                TextView tvArabicTxt = (TextView) ViewFinder.findChildViewById(R.id.tv_arabic_txt, view);
                                if (tvArabicTxt != null) {
                                    id = R.id.tv_changing_text;
                                    TextView tvChangingText = (TextView) ViewFinder.findChildViewById(R.id.tv_changing_text, view);
                                    if (tvChangingText != null) {
                                        id = R.id.tv_font_size;
                                        TextView tvFontSize = (TextView) ViewFinder.findChildViewById(R.id.tv_font_size, view);
                                        if (tvFontSize != null) {
                                            id = R.id.tv_reset;
                                            TextView tvReset = (TextView) ViewFinder.findChildViewById(R.id.tv_reset, view);
                                            if (tvReset != null) {
                                                id = R.id.tv_script;
                                                TextView tvScript = (TextView) ViewFinder.findChildViewById(R.id.tv_script, view);
                                                if (tvScript != null) {
                                                    // The inflated root itself is cast to LinearLayout,
                                                    // so a layout with another root type fails here with
                                                    // ClassCastException.
                                                    LinearLayout root = (LinearLayout) view;
                                                    binding = new ItemRowBinding2(root, back, close, layoutScript, script, seekBarSize,
                                                            switchArabicTxt, tvArabicTxt, tvChangingText, tvFontSize, tvReset, tvScript);
                                                    settingsStore = new AppSharedPreferences(activity, 0);
                                                    settings = settingsStore.getQuranSettings();
                                                    // A nested fragment reports to its parent and a
                                                    // top-level one to its activity; whichever is chosen
                                                    // must implement HomeNavigator or the cast throws
                                                    // ClassCastException.
                                                    if (getParentFragment() != null) {
                                                        homeNavigator = (HomeNavigator) getParentFragment();
                                                    } else {
                                                        homeNavigator = (HomeNavigator) activity;
                                                    }
                                                    theme = AudioFileUtils.resolveTheme(activity, settings.getTheme());
                                                    // Two state rows matched by index to the colour
                                                    // arrays below: row 0 is unchecked (the negated
                                                    // attribute) and row 1 is checked.
                                                    int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
                                                    int[] thumbColors = new int[]{
                                                            Color.WHITE,
                                                            Color.WHITE
                                                    };
                                                    // The track is light grey when off and the theme's
                                                    // tick colour when on, while the thumb stays white
                                                    // in both states.
                                                    int[] trackColors = new int[]{
                                                            Color.parseColor("#d9d9d9"),
                                                            Color.parseColor(theme.settingsTintOptionsTick)
                                                    };

                                                    ThumbTrackTinter.tintThumbTrack(states, thumbColors, binding.compatSwitch.getThumbDrawable());
                                                    ThumbTrackTinter.tintThumbTrack(states, trackColors, binding.compatSwitch.getTrackDrawable());
                                                    // seek bar
                                                    binding.seekBar.getProgressDrawable()
                                                            .setColorFilter(Color.parseColor(theme.settingsTintOptionsTick),
                                                            PorterDuff.Mode.MULTIPLY);
                                                    binding.textFour.setTextColor(Color.parseColor(theme.settingsBGNavBar));
                                                    binding.textOne.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                    binding.textFive.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                    binding.textThree.setTextColor(Color.parseColor(theme.settingsTextColorOptionsTitle));
                                                    binding.labelView.setTextColor(Color.parseColor(theme.settingsTextColorSectionHeader));

                                                    // The controls mirror getArabicText(): the switch
                                                    // takes isDisplay() and the preview size takes
                                                    // getFont().
                                                    binding.compatSwitch.setChecked(settings.getArabicText().isDisplay());
                                                    // The seek bar holds the font size minus 15, so font
                                                    // 25 becomes progress 10. setMax(45) runs afterwards
                                                    // and clamps any larger progress: font 70 gives 55
                                                    // and shows as 45. A font under 15 gives a negative
                                                    // value, which ProgressBar raises to 0.
                                                    binding.seekBar.setProgress((int)settings.getArabicText().getFont() - 15);
                                                    binding.seekBar.setMax(45);
                                                    // The preview uses the raw stored font, not the
                                                    // offset value, as its size in sp.
                                                    binding.textTwo.setTextSize(settings.getArabicText().getFont());
                                                    // Types 1, 2 and 3 pick the indopak, uthmanic and
                                                    // mushaf_al_madina strings; any other value leaves
                                                    // the label's layout text.
                                                    if (settings.getArabicText().getType() == 1) {
                                                        binding.labelView.setText(getString(R.string.indopak));
                                                    } else if (settings.getArabicText().getType() == 2) {
                                                        binding.labelView.setText(getString(R.string.uthmanic));
                                                    } else if (settings.getArabicText().getType() == 3) {
                                                        binding.labelView.setText(getString(R.string.mushaf_al_madina));
                                                    }
                                                    // Each listener gets this fragment; the four click
                                                    // listeners also get a distinct number from 0 to 3,
                                                    // one per view.
                                                    binding.compatSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 3));
                                                    binding.seekBar.setOnSeekBarChangeListener(new ArabicSeekBarListener(this));
                                                    binding.textFour.setOnClickListener(new QuranArabicClickListener(this, 0));
                                                    binding.container.setOnClickListener(new QuranArabicClickListener(this, 1));
                                                    binding.iconOne.setOnClickListener(new QuranArabicClickListener(this, 2));
                                                    binding.iconTwo.setOnClickListener(new QuranArabicClickListener(this, 3));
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
        // Reached only when a lookup failed; getResourceName turns the stored ID into its full
        // resource name for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view tree be collected while the fragment object lives on;
        // any later access to binding sees null.
        binding = null;
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        // Stores getActivity() rather than the passed context; onCreateView uses this value.
        activity = getActivity();
    }

    /**
     * Hiding does nothing. When the fragment becomes visible again, settings are re-read from
     * storage and only the script label is refreshed, while the switch, seek bar and preview keep
     * what onCreateView set. A type outside 1 to 3 leaves the previous label in place.
     */
    @Override public final void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            settings = settingsStore.getQuranSettings();
            if (settings.getArabicText().getType() == 1) {
                binding.labelView.setText(getString(R.string.indopak));
            } else {
                if (settings.getArabicText().getType() == 2) {
                    binding.labelView.setText(getString(R.string.uthmanic));
                } else {
                    if (settings.getArabicText().getType() == 3) {
                        binding.labelView.setText(getString(R.string.mushaf_al_madina));
                    }
                }
            }
        }
    }

}
