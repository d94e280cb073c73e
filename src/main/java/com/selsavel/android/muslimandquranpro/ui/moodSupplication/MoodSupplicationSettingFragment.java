/*
 * Builds the mood supplication settings page and keeps it in step with the saved settings.
 * onCreateView inflates the layout, finds every required child view and wraps them in a
 * SwitchPanelBinding. It then loads the SettingsModel from AppSharedPreferences and copies it into
 * the switches, the font-size seek bar, the sample text and the language label. Only after that
 * does it attach listener objects, each built from this fragment and an int selector. onAttach
 * must run first, because it supplies the activity that is used as context. onHiddenChanged
 * re-reads the settings and refreshes only the language label.
 */
package com.selsavel.android.muslimandquranpro.ui.moodSupplication;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardSeekBarListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import app.mood.MoodSettingCheckedChangeListener;
import app.mood.SettingsClickListener;

import app.ui.binding.SwitchPanelBinding;

import java.util.Locale;

import app.bridge.ViewFinder;

import audio.AudioFileUtils;

public class MoodSupplicationSettingFragment extends Fragment {

    /**
     * Set during onCreateView to the parent fragment if there is one, otherwise to the activity.
     * Whichever it is must implement HomeNavigator, or the cast throws.
     */
    public HomeNavigator host;
    public SwitchPanelBinding binding;
    /**
     * Captured in onAttach and used as the Context for preferences and the language list. It is
     * null until the fragment is attached.
     */
    public FragmentActivity activity;
    public SettingsModel settings;
    public AppSharedPreferences preferences;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {

        View inflate = layoutInflater.inflate(R.layout.fragment_mood_supplication_setting, container, false);
        // i always holds the ID currently being looked up. When a lookup returns null, the nested
        // ifs fall through and the throw at the end names that ID.
        int i = R.id.back;
        ImageView back = (ImageView) ViewFinder.findChildView(R.id.back, inflate);
        if (back != null) {
            i = R.id.close;
            ImageView close = (ImageView) ViewFinder.findChildView(R.id.close, inflate);
            if (close != null) {
                i = R.id.language;
                TextView language = (TextView) ViewFinder.findChildView(R.id.language, inflate);
                if (language != null) {
                    i = R.id.layoutNotRecitation;
                    LinearLayout layoutNotRecitation = (LinearLayout) ViewFinder.findChildView(R.id.layoutNotRecitation, inflate);
                    if (layoutNotRecitation != null) {
                        i = R.id.layout_translation;
                        RelativeLayout layoutTranslation = (RelativeLayout) ViewFinder.findChildView(R.id.layout_translation, inflate);
                        if (layoutTranslation != null) {
                            i = R.id.seekbar_size;
                            AppCompatSeekBar seekBarSize = (AppCompatSeekBar) ViewFinder.findChildView(R.id.seekbar_size, inflate);
                            if (seekBarSize != null) {
                                i = R.id.switch_arabic_rec;
                                SwitchMaterial switchArabicRec = (SwitchMaterial) ViewFinder.findChildView(R.id.switch_arabic_rec, inflate);
                                if (switchArabicRec != null) {
                                    i = R.id.switch_translation;
                                    SwitchMaterial switchTranslation = (SwitchMaterial) ViewFinder.findChildView(R.id.switch_translation, inflate);
                                    if (switchTranslation != null) {
                                        i = R.id.switch_translation_rec;
                                        SwitchMaterial switchTranslationRec = (SwitchMaterial) ViewFinder.findChildView(R.id.switch_translation_rec, inflate);
                                        if (switchTranslationRec != null) {
                                            i = R.id.switch_transliteration;
                                            SwitchMaterial switchTransliteration = (SwitchMaterial) ViewFinder.findChildView(R.id.switch_transliteration, inflate);
                                            if (switchTransliteration != null) {
                                                i = R.id.tv_changing_text;
                                                TextView tvChangingText = (TextView) ViewFinder.findChildView(R.id.tv_changing_text, inflate);
                                                if (tvChangingText != null) {
                                                    i = R.id.tv_font_size;
                                                    TextView tvFontSize = (TextView) ViewFinder.findChildView(R.id.tv_font_size, inflate);
                                                    if (tvFontSize != null) {
                                                        i = R.id.tv_reset;
                                                        TextView tvReset = (TextView) ViewFinder.findChildView(R.id.tv_reset, inflate);
                                                        if (tvReset != null) {
                                                            this.binding = new SwitchPanelBinding((LinearLayout) inflate, back, close, language, layoutNotRecitation, layoutTranslation, seekBarSize, switchArabicRec, switchTranslation, switchTranslationRec, switchTransliteration, tvChangingText, tvReset);
                                                            // This relies on onAttach having already set
                                                            // activity. A fresh preferences object is made on
                                                            // every view creation.
                                                            this.preferences = new AppSharedPreferences(this.activity, 0);
                                                            if (getParentFragment() != null) {
                                                                this.host = (HomeNavigator) getParentFragment();
                                                            } else {
                                                                this.host = (HomeNavigator) this.activity;
                                                            }
                                                            // Settings are read once here. The switches below
                                                            // are set to true only when the saved flag is true;
                                                            // otherwise they keep the state the layout gives
                                                            // them.
                                                            this.settings = this.preferences.getMoodSupplicationSettings();
                                                            this.binding.switchTwo.setChecked(this.settings.isTranslation());
                                                            this.binding.switchFour.setChecked(this.settings.isTransliteration());
                                                            // Progress stores the font size minus 16, so a saved
                                                            // size of 30 gives progress 14. Because setMax(80)
                                                            // runs after setProgress, a saved size above 96 is
                                                            // clamped to progress 80. A size below 16 is clamped
                                                            // to 0, since ProgressBar keeps progress within its
                                                            // range.
                                                            this.binding.seekBar.setProgress(((int) this.settings.getArabicFontSize()) - 16);
                                                            this.binding.seekBar.setMax(80);
                                                            // The sample text is shown at the saved size.
                                                            // TextView.setTextSize(float) treats the value as
                                                            // sp.
                                                            this.binding.summaryView.setTextSize(this.settings.getArabicFontSize());
                                                            if (this.settings.getRecitation().isArabic()) {
                                                                this.binding.switchOne.setChecked(true);
                                                            }
                                                            if (this.settings.getRecitation().isTranslation()) {
                                                                this.binding.switchThree.setChecked(true);
                                                            }
                                                            // A null code means no language has been saved. Each
                                                            // loop stops at the first match. If nothing in the
                                                            // list matches, titleView keeps whatever text the
                                                            // layout gives it. For example, a device language of
                                                            // "de" shows the name of the item whose code is
                                                            // "de".
                                                            if (this.settings.getTranslationLanguage().getCode() == null) {
                                                                // No saved language: English devices show French, others their own language
                                                                String lang = Locale.getDefault().getLanguage();
                                                                for (LanguageItem obj : AudioFileUtils.getLanguages(this.activity)) {
                                                                    if (lang.equals("en")
                                                                            && obj.getCode().equals("fr")) {
                                                                        this.binding.titleView.setText(obj.getName());
                                                                        break;
                                                                    }
                                                                    if (!lang.equals("en") && lang.equals(obj.getCode())) {
                                                                        this.binding.titleView.setText(obj.getName());
                                                                        break;
                                                                    }
                                                                }
                                                            } else {
                                                                // A saved code must equal an item's code exactly,
                                                                // case included, for the label to change.
                                                                for (LanguageItem obj : AudioFileUtils.getLanguages(this.activity)) {
                                                                    if (obj.getCode().equals(this.settings.getTranslationLanguage().getCode())) {
                                                                        this.binding.titleView.setText(obj.getName());
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            // Listeners are attached only after every initial
                                                            // value is applied, so the setChecked and
                                                            // setProgress calls above do not fire them. The int
                                                            // passed with this fragment selects which control a
                                                            // shared listener class serves.
                                                            this.binding.switchTwo.setOnCheckedChangeListener(new MoodSettingCheckedChangeListener(this, 0));
                                                            this.binding.switchFour.setOnCheckedChangeListener(new MoodSettingCheckedChangeListener(this, 1));
                                                            this.binding.switchOne.setOnCheckedChangeListener(new MoodSettingCheckedChangeListener(this, 2));
                                                            this.binding.switchThree.setOnCheckedChangeListener(new MoodSettingCheckedChangeListener(this, 3));
                                                            this.binding.seekBar.setOnSeekBarChangeListener(new GreetingCardSeekBarListener(this, 4));
                                                            this.binding.valueView.setOnClickListener(new SettingsClickListener(this, 0));
                                                            this.binding.iconStart.setOnClickListener(new SettingsClickListener(this, 1));
                                                            this.binding.iconEnd.setOnClickListener(new SettingsClickListener(this, 2));
                                                            this.binding.switchRow.setOnClickListener(new SettingsClickListener(this, 3));
                                                            // iconStart is hidden only when this page sits
                                                            // inside MoodSupplicationSettingsBottomSheet. Under
                                                            // any other parent, or directly under an activity,
                                                            // it stays visible.
                                                            if (getParentFragment() instanceof MoodSupplicationSettingsBottomSheet) {
                                                                this.binding.iconStart.setVisibility(View.GONE);
                                                            }
                                                            Bundle arguments = getArguments();
                                                            // A missing "recitation" key reads as false. The
                                                            // bottom sheet passes its own arguments here only
                                                            // when they carry recitation=true, which hides
                                                            // contentRow.
                                                            if (arguments != null && arguments.getBoolean("recitation")) {
                                                                this.binding.contentRow.setVisibility(View.GONE);
                                                            }
                                                            return inflate;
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
        // Reached only when some lookup returned null. The message uses the full resource name of
        // the ID held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView, binding is null. Code that touches the views in
        // that window, including onHiddenChanged, would throw.
        this.binding = null;
    }

    @Override
    public final void onHiddenChanged(boolean z) {
        // z is false when the fragment becomes visible again. The settings may have changed while
        // it was hidden, so they are re-read. Only the language label is refreshed; the switches
        // and seek bar keep their current values.
        if (!z) {
            this.settings = this.preferences.getMoodSupplicationSettings();
            if (this.settings.getTranslationLanguage().getCode() == null) {
                String lang = Locale.getDefault().getLanguage();
                for (LanguageItem obj : AudioFileUtils.getLanguages(this.activity)) {
                    if (lang.equals("en") && obj.getCode().equals("fr")) {
                        this.binding.titleView.setText(obj.getName());
                        return;
                    } else if (!lang.equals("en") && lang.equals(obj.getCode())) {
                        this.binding.titleView.setText(obj.getName());
                        return;
                    }
                }
                // Returning here skips the saved-code loop below whenever no language was saved,
                // whether or not a fallback match was found.
                return;
            }
            for (LanguageItem obj : AudioFileUtils.getLanguages(this.activity)) {
                if (obj.getCode().equals(this.settings.getTranslationLanguage().getCode())) {
                    this.binding.titleView.setText(obj.getName());
                    return;
                }
            }
        }
    }
}
