/*
 * Presents the translation languages as a searchable list and stores the one the user picks.
 * onCreateView loads UserSettings, works out the current language code, and finds its index in the
 * language list. It then builds a PrayerListAdapter with this fragment as its
 * LanguageSelectListener. onLanguageSelected writes the chosen code into that same UserSettings
 * object, saves it and refreshes the list. onReset makes the top button visible.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.TypedHolder;
import app.quran.ui.QuranFragmentBinding;
import app.pelverel.TranslationSettingClickListener;
import app.ui.settings.LanguageSelectListener;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import quran.navigation.DispatchRunnable;

import settings.UserSettings;

import audio.AudioFileUtils;

public class TranslationSettingFragment extends Fragment implements LanguageSelectListener {
    public HomeNavigator navigator;
    public PrayerListAdapter adapter;
    public AppSharedPreferences preferences;
    public UserSettings guideSettings;
    public FragmentActivity activity;
    public QuranFragmentBinding binding;
    /**
     * The index of the first language whose code matches the current one, ignoring case. It equals
     * the list size when nothing matches.
     */
    public int selectedPosition;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks from its host.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = QuranFragmentBinding.inflateTranslationSetting(inflater, container);

        // The activity captured in onAttach serves as the context, so onAttach must have run
        // first.
        this.preferences = new AppSharedPreferences(activity, Context.MODE_PRIVATE);
        this.guideSettings = this.preferences.getPelveRelSettings();

        if (getParentFragment() != null) {
            this.navigator = (HomeNavigator) getParentFragment();
        } else {
            this.navigator = (HomeNavigator) activity;
        }

        String code;
        // With no stored code the device language is used, except that English becomes fr. This is
        // the same substitution the settings page uses when naming the current language.
        if (this.guideSettings.getTranslationLanguage().getCode() == null) {
            code = Locale.getDefault().getLanguage();
            if (code.equals("en")) {
                code = "fr";
            }
        } else {
            code = this.guideSettings.getTranslationLanguage().getCode();
        }

        // For example, with languages ar, en, fr and code "fr", the loop counts past ar and en and
        // stops at 2. The language list is fetched again for the adapter below.
        this.selectedPosition = 0;
        for (LanguageItem cn : AudioFileUtils.getLanguages(this.activity)) {
            if (cn.getCode().equalsIgnoreCase(code)) {
                break;
            }
            this.selectedPosition++;
        }

        // The adapter receives the resolved code, the salah_guide_buttons color and this fragment
        // as its LanguageSelectListener.
        this.adapter = new PrayerListAdapter(this.activity, AudioFileUtils.getLanguages(this.activity), code,
                ContextCompat.getColor(this.activity, R.color.salah_guide_buttons),
                this);

        LinearLayoutManager viewManager = new LinearLayoutManager(this.activity);
        ((RecyclerView) this.binding.components).setLayoutManager(viewManager);
        ((RecyclerView) this.binding.components).setAdapter(this.adapter);

        ((RecyclerView) this.binding.components).post(new DispatchRunnable(20, this, viewManager));

        ((TextInputEditText) ((TypedHolder) this.binding.recyclerView).second).addTextChangedListener(new SearchTextWatcher(this, 15));
        ((ImageView) this.binding.searchLayout).setOnClickListener(new TranslationSettingClickListener(this, 0));
        ((ImageView) this.binding.noResultView).setOnClickListener(new TranslationSettingClickListener(this, 1));
        ((ImageView) ((TypedHolder) this.binding.recyclerView).first).setOnClickListener(new TranslationSettingClickListener(this, 2));

        // The binding's container is the root view handed back to the fragment manager.
        return ((LinearLayout) this.binding.container);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the views; anything that reads binding after this point sees null.
        binding = null;
    }

    @Override
    public final void onLanguageSelected(String str) {
        // The code and the popup flag are changed on the settings object held since onCreateView.
        // The whole object is then saved, so a later getPelveRelSettings sees the choice.
        this.guideSettings.getTranslationLanguage().setCode(str);
        this.guideSettings.getTranslationLanguage().setAppearPopup(false);
        this.preferences.setPelveRelSettings(this.guideSettings);
        // Rebinds every row, not just the old and new selection.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onReset() {
        ((RelativeLayout) this.binding.topButton).setVisibility(View.VISIBLE);
    }
}
